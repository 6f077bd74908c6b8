/*
 * Creates or edits a room activity picture entry in two stages. First it uploads the small and
 * large image files whose local paths are in the form map. Then it swaps those paths for the
 * server paths and sends either the add request or the edit request. The isEdit flag, set by
 * sumbit or edit, decides which second request runs when the upload returns. Each final outcome,
 * including delete and switch replies, is posted to one shared BaseData LiveData, so observers see
 * success and failure on the same stream.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.RoomActivityModel;
import com.melvifen.by.mvvm.model.UploadFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddActiveDetailsModelView extends BaseViewModel {
    private RoomActivityModel mRoomActivityModel = new RoomActivityModel();
    private UploadFileModel mUploadFileModel = new UploadFileModel();
    /**
     * Read only when the upload reply arrives, so it reflects whichever of sumbit or edit was
     * called last at that moment.
     */
    private boolean isEdit = false;
    private MutableLiveData<BaseData> mBaseDataMutableLiveData = new MutableLiveData<>();
    public AddActiveDetailsModelView(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BaseData> getBaseDataMutableLiveData() {
        return mBaseDataMutableLiveData;
    }

    /**
     * Expects local file paths under "icon" and "image". Both files are uploaded, and both keys
     * are overwritten with server paths before the add request is sent.
     */
    public void sumbit(Map<String,String> map)
    {
        isEdit = false;
        sumbitImage(map.get("icon"),map.get("image"),map);
    }

    /**
     * Uploads both images even when the map marks one as unchanged. The unchanged picture's key is
     * removed afterwards, so the edit request carries only modified pictures.
     */
    public void edit(Map<String,String> map)
    {
        isEdit = true;
        sumbitImage(map.get("icon"),map.get("image"),map);
    }

    /**
     * Builds one multipart part per file, all under the same field name "fileNames", with each
     * file name passed through StringUtils.hanzi2base64. The small image goes first, and this
     * order matters: the reply handler reads returned path 0 as the icon and path 1 as the image.
     */
    private void sumbitImage(String smlImg,String bigImg,Map<String,String> map) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        File smallImg = new File(smlImg);
        File bigImg1 = new File(bigImg);
        RequestBody multipartBody2 = RequestBody.create(MediaType.parse("audio/*"), smallImg);
        MultipartBody.Part bodylogBig = MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(smallImg.getName()), multipartBody2);
        parts.add(bodylogBig);
        RequestBody multipartBody3 = RequestBody.create(MediaType.parse("audio/*"), bigImg1);
        MultipartBody.Part bodylogBig1 = MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(bigImg1.getName()), multipartBody3);
        parts.add(bodylogBig1);

        mUploadFileModel.uploadFile(parts, new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                UploadFilesResult data = (UploadFilesResult) baseData;
                // Overwrites the caller's own map in place. Example: if the server returns [a, b],
                // "icon" becomes a and "image" becomes b.
                map.put("icon",data.getData().get(0));
                map.put("image",data.getData().get(1));
                if(isEdit)
                {
                    Log.e("map",map.toString());
                    // A flag of "0" marks a picture as unchanged, so its newly uploaded path is
                    // removed and the edit request leaves that field out. Any other value, or a
                    // missing flag, keeps the new path.
                    if("0".equals(map.get("isModifySmallPic")))
                    {
                        map.remove("icon");
                    }
                    if("0".equals(map.get("isModifyBigPic")))
                    {
                        map.remove("image");
                    }
                    editActivityData(map);

                }
                else {
                    sumbitActivityData(map);
                }
            }

            // If the upload fails the failure is posted, and neither the add nor the edit request
            // is sent.
            @Override
            public void error(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }

        });

    }

    /**
     * Sends the map, which by now holds server image paths rather than local ones, as the add
     * request.
     */
    private void sumbitActivityData(Map<String,String> map)
    {
        mRoomActivityModel.addActivityPicture(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }
        });
    }
    /**
     * Sends the edit request. At this point "icon" and "image" are present only for pictures
     * flagged as modified.
     */
    private void editActivityData(Map<String,String> map)
    {
        mRoomActivityModel.editActivityPicture(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }
        });
    }
   /**
    * Does not change isEdit or upload anything. Its result goes to the same LiveData as add and
    * edit.
    */
   public void deleteActivityPicture(Map<String,String> map)
    {

        mRoomActivityModel.deleteActivityPicture(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }
        });
    }
    /**
     * Calls the same model method as ActiveListModelView, but here the result lands on the stream
     * shared with add, edit and delete.
     */
    public void activityPictureSwitch(Map<String,String> map)
    {

        mRoomActivityModel.activityPictureSwitch(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }
        });
    }
}
