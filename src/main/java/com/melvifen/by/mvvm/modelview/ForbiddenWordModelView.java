/*
 * Loads and lifts chat-room restrictions through ChatRoomModel. getList and getRoomBlackList both
 * publish a BannListBean into the same single LiveData, so observers see whichever list loaded
 * last and must keep track of which request they made. The two remove methods publish nothing;
 * they only show a short toast when the response code is 0. No token is read here, and every map
 * is forwarded unchanged.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.BannListBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.Map;

public class ForbiddenWordModelView extends BaseViewModel {
    /**
     * Written by both list requests; nothing here tells observers which list a value came from.
     */
    private MutableLiveData<BannListBean> mMutableLiveData = new MutableLiveData<>();
    private ChatRoomModel mChatRoomModel = new ChatRoomModel();

    public MutableLiveData<BannListBean> getMutableLiveData() {
        return mMutableLiveData;
    }


    public ForbiddenWordModelView(@NonNull Application application) {
        super(application);
    }

    public void getList(Map<String, Object> objectMap) {
        mChatRoomModel.chatBannedList(objectMap, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                BannListBean bannListBean = (BannListBean) data;
                mMutableLiveData.setValue(bannListBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Writes into the same holder as getList, so a blacklist result replaces a banned-list result
     * and the other way round.
     */
    public void getRoomBlackList(Map<String, Object> objectMap) {
        mChatRoomModel.roomBlackList(objectMap, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                BannListBean bannListBean = (BannListBean) data;
                mMutableLiveData.setValue(bannListBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * 取消禁言
     */
    public void removeChatBannedList(Map<String, Object> objectMap){
        mChatRoomModel.removeChatBannedList(objectMap, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Code 0 is the only case that counts as success. Any other code reaching next is
                // dropped without a message, and so is every error.
                if (baseData.getCode()==0){
                    ToastUtil.toastShortMessage("取消禁言成功");
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * 取消黑名单
     */
    public void removeRoomBlackList(Map<String, Object> objectMap){
        mChatRoomModel.removeRoomBlackList(objectMap, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Same rule as removeChatBannedList: a toast appears only for code 0, and no
                // holder is updated, so a caller that wants a fresh list must ask for it again.
                if (baseData.getCode()==0){
                    ToastUtil.toastShortMessage("取消黑名单成功");
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
