/*
 * Backs a room-management screen: it loads room details, uploads an audio file, and submits room
 * edits. Each goes through ChatRoomModel with a MySubscriber whose next callback publishes to a
 * LiveData exposed by a getter. getRoomInfo and roomDetails both feed the one ChatRoomInfo
 * LiveData, so the last successful reply from either wins. Failures are swallowed or only logged,
 * so observers get no value on error.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 房间管理
 *
 */
public class RoomManageModelView extends BaseViewModel {
    private ChatRoomModel mChatRoomModel = new ChatRoomModel();
    //房间信息
    private MutableLiveData<ChatRoomInfo> mChatRoomInfo = new MutableLiveData<>();
    //上传文件结果
    private MutableLiveData<UploadFilesResult> filesResultMutableLiveData = new MutableLiveData<>();
    //修改房间信息结果
    private MutableLiveData<BaseData> baseDataMutableLiveData = new MutableLiveData<>();

    public RoomManageModelView(@NonNull Application application) {
        super(application);
    }

    //房间详情
    public void getRoomInfo(int roomId) {
        Map<String, Object> map = new HashMap<>();
        // The key here is lowercase "roomid" for enterChatRoom, while roomDetails sends "roomId";
        // keep each spelling with its own call when editing.
        map.put("roomid", roomId);
        mChatRoomModel.enterChatRoom(map, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                ChatRoomInfo bean = (ChatRoomInfo) object;
                // Only code 0 replies are published; any other code is dropped without notice.
                if (bean.getCode() == 0) {
                    mChatRoomInfo.setValue(bean);
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    public void roomDetails(int roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mChatRoomModel.roomDetails(map, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                ChatRoomInfo bean = (ChatRoomInfo) object;
                if (bean.getCode() == 0) {
                    mChatRoomInfo.setValue(bean);
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    public MutableLiveData<ChatRoomInfo> getmChatRoomInfo() {
        return mChatRoomInfo;
    }

    //上传文件
    public void uploadFile(String fileDir) {
        // The loading indicator shown here is closed in both next and error, so either outcome
        // clears it; any new exit path must also call closeLoading.
        showLoading();

        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(fileDir);
        //创建RequestBody ，用于封装构建RequestBody
        parts.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("audio/*"), file)));
        mChatRoomModel.uploadFile(parts, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                UploadFilesResult bean = (UploadFilesResult) object;
                closeLoading();
                filesResultMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData baseData) {
                Log.e("BaseData", baseData.toString());
                closeLoading();
            }
        });
    }

    public MutableLiveData<UploadFilesResult> getFilesResultMutableLiveData() {
        return filesResultMutableLiveData;
    }

    //修改房间信息
    public void updateChatRoom(RequestBody requestBody) {
        // The caller builds the whole body; every reply reaching next is published regardless of
        // its code, and failures are only logged.
        mChatRoomModel.updateChatRoom(requestBody, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                baseDataMutableLiveData.setValue(object);
            }

            @Override
            public void error(BaseData baseData) {
                Log.e("BaseData", baseData.toString());
            }
        });
    }

    public MutableLiveData<BaseData> getBaseDataMutableLiveData() {
        return baseDataMutableLiveData;
    }
}
