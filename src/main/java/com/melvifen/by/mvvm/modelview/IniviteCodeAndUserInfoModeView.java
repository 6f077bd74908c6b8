/*
 * Collects a nickname, invite code, gender and optional avatar path from a layout binding and
 * sends them as a profile update. Callers set gender and avatar path through setSex and
 * setHeadPath before calling sumbit. With an avatar, the file is uploaded first and the returned
 * path is chained into the profile post; otherwise the post goes out directly. A successful post
 * is published through getBaseDataMutableLiveData, and a failed post shows a toast.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.UploadFilesResult;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.databinding.ViewIniviteLayoutBinding;
import com.melvifen.by.mvvm.model.IniviteCodeAndUserInfoModel;
import com.melvifen.by.mvvm.model.UploadFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IniviteCodeAndUserInfoModeView extends ViewModel {
    private ViewIniviteLayoutBinding binding;
    private Activity mActivity;
    private String headPath;
    private IniviteCodeAndUserInfoModel mUserInfoModel;
    private MutableLiveData<LoginResult> mBaseDataMutableLiveData;
    private UploadFileModel mUploadFileModel;
    /**
     * Defaults to 1 and is sent unchanged as "gender".
     */
    private int sex=1;
    public IniviteCodeAndUserInfoModeView(ViewIniviteLayoutBinding binding, Activity activity){
        this.binding=binding;
        this.mActivity=activity;
        mUserInfoModel=new IniviteCodeAndUserInfoModel();
        mUploadFileModel=new UploadFileModel();
        mBaseDataMutableLiveData=new MutableLiveData<>();
    }

    public MutableLiveData<LoginResult> getBaseDataMutableLiveData() {
        return mBaseDataMutableLiveData;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * A null or empty path makes sumbit skip the upload and post without "headPortrait".
     */
    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    /**
     * Newlines are removed and the name is trimmed, so a whitespace-only nickname shows a toast
     * and sends no request; the invite code is passed on as typed.
     */
    public void sumbit(){
        String name=binding.nikeNameEdt.getText().toString();
        String iniviteCode=binding.etInputCode.getText().toString();
        getSex();
        String edname = name.replace("\n", "").trim();
        if (TextUtils.isEmpty(edname)) {
            ToastUtil.toastShortMessage("昵称不能为空");
            return;
        }
        if(TextUtils.isEmpty(headPath)){
            postInfo("",edname,iniviteCode);
        }else{
            updateFile(edname,iniviteCode);
        }

    }

    /**
     * Sends the avatar as a single multipart part named "fileNames", with its file name converted
     * by StringUtils.hanzi2base64.
     */
    private void updateFile(String name,String iniviteCode) {
        List<MultipartBody.Part> parts=new ArrayList<>();
        File file=new File(headPath);
        MultipartBody.Part filePart= MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()),RequestBody.create(MediaType.parse("audio/*"), file));

        parts.add(filePart);
        mUploadFileModel.uploadFile(parts,new MySubscriber(){
            @Override
            public void next(BaseData data) {
                UploadFilesResult result=(UploadFilesResult)data;
                // Uses the first entry of the returned data list as the avatar path for the
                // profile post.
                String path=result.getData().get(0);
                postInfo(path,name,iniviteCode);
            }

            @Override
            public void error(BaseData data) {
                // On upload failure only a log line is written, so postInfo is never called and no
                // LiveData value is posted.
                Log.e("BaseData",data.toString());
            }
        });

    }
    /**
     * The key "headPortrait" is added only when path is non-empty.
     */
    private void postInfo(String path,String name,String iniviteCode){
        Map<String,Object> map=new HashMap<>();
        if(!TextUtils.isEmpty(path)){
            map.put("headPortrait",path);
        }

        map.put("nickName",name);
        // A non-empty application-wide sChannelCode replaces whatever invite code the user typed.
        if (!TextUtils.isEmpty(BanyouApplication.sChannelCode)) {
            map.put("invitationCode", BanyouApplication.sChannelCode);
        } else{
            map.put("invitationCode", iniviteCode);
        }

        map.put("gender",sex);
        mUserInfoModel.postUserInfo(map,new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // Observers of getBaseDataMutableLiveData receive the LoginResult cast from the
                // response.
                mBaseDataMutableLiveData.setValue((LoginResult) data);
            }

            @Override
            public void error(BaseData data) {
                ToastUtils.showToastShort(data.getMsg());
            }
        });
    }
    
}
