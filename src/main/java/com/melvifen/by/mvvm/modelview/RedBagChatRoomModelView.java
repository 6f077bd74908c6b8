/*
 * Drives the red-envelope features of a chat room on top of ChatRoomModelView: sending an
 * envelope, claiming one, and paging through sent or received envelope records. Each request
 * method packs its arguments into a map and hands it to a ChatRoomModel call with an anonymous
 * MySubscriber. The subscriber's next callback publishes the result to one of three LiveData
 * fields, which the screen reads through the getters. The two record-list calls share one
 * LiveData, so whichever answers last is what observers see. Failures are never published; they
 * only reach the optional Errorinterface listener.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.bean.RedBagRecodListBean;
import com.melvifen.by.mvvm.bean.RedEnvelopeResult;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.HashMap;
import java.util.Map;

public class RedBagChatRoomModelView extends ChatRoomModelView {

    private ChatRoomModel mChatRoomModel = new ChatRoomModel();
    private Activity activity;
    private MutableLiveData<BaseData> sendRedEnvelopeMutableLiveData;
    private MutableLiveData<RedEnvelopeResult> getRedEnvelopeMutableLiveData;
    private MutableLiveData<RedBagRecodListBean> redEnvelopeListMutableLiveData;
    /**
     * Read when a failure callback fires, not when the request starts, so a listener set after a
     * call is still used; while it is null, every failure is silently dropped.
     */
    private RedBagChatRoomModelView.Errorinterface errorinterface;

    public RedBagChatRoomModelView(Activity activity) {
        super(activity);
        this.activity = activity;
        sendRedEnvelopeMutableLiveData = new MutableLiveData<>();
        getRedEnvelopeMutableLiveData = new MutableLiveData<>();
        redEnvelopeListMutableLiveData = new MutableLiveData<>();
    }

    /**
     * Only a reply with code 0 is published, so observers of the send LiveData never see a
     * rejected send; other codes are neither published nor passed to the error listener.
     */
    public void sendRedEnvelope(int roomId, String redEnvelopeName, int totalMoney, int number) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("name", redEnvelopeName);
        map.put("totalMoney", totalMoney);
        map.put("number", number);
        mChatRoomModel.sendRedEnvelope(map, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                if (object.getCode() == 0) {
                    sendRedEnvelopeMutableLiveData.setValue(object);
                }
            }

            @Override
            public void error(BaseData object) {
                if (errorinterface != null) {
                    errorinterface.error();
                }
            }
        });
    }

    public MutableLiveData<BaseData> getSendRedEnvelopeMutableLiveData() {
        return sendRedEnvelopeMutableLiveData;
    }

    /**
     * Unlike sendRedEnvelope, every reply reaching next is cast to RedEnvelopeResult and published
     * whatever its code, so observers must check the code themselves.
     */
    public void getRedEnvelope(int roomId, String redEnvelopeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("redEnvelopeId", redEnvelopeId);
        mChatRoomModel.getRedEnvelope(map, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                RedEnvelopeResult redEnvelopeResult = (RedEnvelopeResult) object;
                getRedEnvelopeMutableLiveData.setValue(redEnvelopeResult);
            }

            @Override
            public void error(BaseData object) {
                if (errorinterface != null) {
                    errorinterface.error();
                }
            }
        });
    }

    public MutableLiveData<RedEnvelopeResult> getGetRedEnvelopeMutableLiveData() {
        return getRedEnvelopeMutableLiveData;
    }

    public void redEnvelopeList(int pageSize, int pageIndex) {
        // Paging values go in as strings, e.g. pageSize 20 and pageIndex 1 become "20" and "1",
        // whereas the send and claim calls put raw ints into an Object map.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageIndex", String.valueOf(pageIndex));
        mChatRoomModel.redEnvelopeList(map, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                RedBagRecodListBean redBagRecodListBean = (RedBagRecodListBean) object;
                redEnvelopeListMutableLiveData.setValue(redBagRecodListBean);
            }

            @Override
            public void error(BaseData object) {
                if (errorinterface != null) {
                    errorinterface.error();
                }
            }
        });
    }

    /**
     * Writes into the same LiveData as redEnvelopeList, so one observer serves both the sent and
     * received lists and cannot tell them apart by the value alone.
     */
    public void redEnvelopesReceivedList(int pageSize, int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageIndex", String.valueOf(pageIndex));
        mChatRoomModel.redEnvelopesReceivedList(map, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                RedBagRecodListBean redBagRecodListBean = (RedBagRecodListBean) object;
                redEnvelopeListMutableLiveData.setValue(redBagRecodListBean);
            }

            @Override
            public void error(BaseData object) {
                if (errorinterface != null) {
                    errorinterface.error();
                }
            }
        });
    }

    public MutableLiveData<RedBagRecodListBean> getRedEnvelopeListMutableLiveData() {
        return redEnvelopeListMutableLiveData;
    }

    /**
     * Carries no detail of the failure, because every caller drops the BaseData handed to error
     * before calling it.
     */
    public interface Errorinterface {
        void error();
    }

    public void setErrorInterface(RedBagChatRoomModelView.Errorinterface errorinterface) {
        this.errorinterface = errorinterface;
    }
}
