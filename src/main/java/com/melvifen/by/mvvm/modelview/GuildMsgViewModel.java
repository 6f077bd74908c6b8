/*
 * Reads a one-to-one conversation through the IM kit and turns its custom messages into
 * GuildeMsgBean items, and it also sends agree or reject decisions through GuildMsgModel. getList
 * points the chat manager at the conversation id given to the constructor, loads the messages and
 * keeps only custom elements. It parses each payload as JSON, stamps it with the message time and
 * publishes the list. requestJoinOrRefuse sets the raw server response on success and shows the
 * server message as a toast on failure.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.databinding.ActivityGuildMsgBinding;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.GuildeMsgBean;
import com.melvifen.by.mvvm.model.GuildMsgModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuildMsgViewModel extends BaseViewModel {
    private C2CChatManagerKit mC2CChatManager;
    private String id;
    private ActivityGuildMsgBinding binding;
    private Gson mGson;
    private MutableLiveData<List<GuildeMsgBean>> mListMutableLiveData;
    private GuildMsgModel mGuildMsgModel;
    private MutableLiveData<BaseData> requestJoinOrRefuseData;

    public MutableLiveData<BaseData> getRequestJoinOrRefuseData() {
        return requestJoinOrRefuseData;
    }

    public GuildMsgViewModel(@NonNull Application application, AppCompatActivity activity, String id) {
        super(application, activity);
        // getInstance returns a shared manager, so the setCurrentChatInfo call in getList replaces
        // whichever chat it was set to before.
        mC2CChatManager = C2CChatManagerKit.getInstance();
        this.id = id;
        mGson = new Gson();
        mListMutableLiveData = new MutableLiveData<>();
        mGuildMsgModel = new GuildMsgModel();
        requestJoinOrRefuseData = new MutableLiveData<>();
    }

    public MutableLiveData<List<GuildeMsgBean>> getListMutableLiveData() {
        return mListMutableLiveData;
    }

    public void getList() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);
        // This must come before loadChatMessages so that the load targets the conversation with
        // this id.
        mC2CChatManager.setCurrentChatInfo(chatInfo);
        mC2CChatManager.loadChatMessages(null, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ChatProvider provider = (ChatProvider) data;
                List<GuildeMsgBean> list = new ArrayList<>();
                for (MessageInfo info : provider.getDataSource()) {
                    if (info.getElement() instanceof TIMCustomElem) {
                        TIMCustomElem timCustomElem = (TIMCustomElem) info.getElement();
                        // new String(byte[]) decodes with the platform default charset, which is
                        // UTF-8 on Android.
                        String timdata = new String(timCustomElem.getData());
                        Log.e("timdata", "data" + timdata);
                        // Malformed JSON makes Gson throw JsonSyntaxException, and an empty
                        // payload makes fromJson return null, so setTime would then throw.
                        GuildeMsgBean guildeMsgBean = mGson.fromJson(timdata, GuildeMsgBean.class);
                        // The time comes from the IM message rather than from the JSON payload.
                        guildeMsgBean.setTime(info.getMsgTime());
                        list.add(guildeMsgBean);
                    }
                }
                // When no custom messages exist an empty list is still set, so every successful
                // load notifies observers.
                mListMutableLiveData.setValue(list);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e("GuildMsgViewModel", "loadChatMessages failed: " + module + " " + errCode + " " + errMsg);
                // On failure the list holder is left unchanged and the user sees only the toast.
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    /**
     * Both arguments go into the map under their own names; the value of agreeOrReject is whatever
     * the caller passes.
     */
    public void requestJoinOrRefuse(String agreeOrReject, int unionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("agreeOrReject", agreeOrReject);
        params.put("unionId", unionId);
        mGuildMsgModel.agreeOrRejectUnion(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // Sets the whole BaseData, so observers can read its code and message themselves.
                requestJoinOrRefuseData.setValue(data);
            }

            @Override
            public void error(BaseData data) {
                // Only the server message is shown; requestJoinOrRefuseData is not updated on
                // error.
                ToastUtil.toastShortMessage(data.getMsg());
            }
        });
    }
}
