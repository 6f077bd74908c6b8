/*
 * Loads the one-to-one chat history with the given user id through the chat UI kit and turns its
 * custom messages into SmallCMsgBean items for a list screen. The constructor points the
 * C2CChatManagerKit from getInstance at that conversation. getData keeps only custom-element
 * messages whose payload parses as JSON, stamps each with its message time, and posts the whole
 * list once the load succeeds.
 */
package com.melvifen.by.mvvm.modelview;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.melvifen.by.databinding.ActivityAppCustomerHelperBinding;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.SmallCMsgBean;

import java.util.ArrayList;
import java.util.List;

public class AppCustomerHelperViewModel extends BaseViewModel
{
    private AppCompatActivity activity;
    private ActivityAppCustomerHelperBinding binding;
    private C2CChatManagerKit mC2CChatManager;
    /**
     * Receives a new list on each successful load. Item order follows the provider's data source.
     */
    private MutableLiveData<List<SmallCMsgBean>> mList = new MutableLiveData<>();
    private String id;
    private Gson mGson;

    public AppCustomerHelperViewModel(AppCompatActivity activity, ActivityAppCustomerHelperBinding binding, String id)
    {
        super(activity.getApplication(), activity);
        this.activity = activity;
        this.binding = binding;
        mC2CChatManager = C2CChatManagerKit.getInstance();
        this.id = id;
        // Marks the conversation as C2C with the given id before any load, because getData does
        // not name a chat of its own.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);
        mC2CChatManager.setCurrentChatInfo(chatInfo);
        mGson = new Gson();
    }

    public MutableLiveData<List<SmallCMsgBean>> getList()
    {
        return mList;
    }

    public void getData()
    {
        // Created before the asynchronous call and filled inside the callback, so the list is
        // posted only after every message has been examined.
        List<SmallCMsgBean> objects = new ArrayList<>();
        mC2CChatManager.loadChatMessages(null, new IUIKitCallBack()
        {
            @Override
            public void onSuccess(Object data)
            {
                // Casts the callback data to ChatProvider, so the kit must deliver that type on
                // success.
                ChatProvider mData = (ChatProvider) data;
                for (MessageInfo messageInfo : mData.getDataSource())
                {
                    // Messages whose element is not a TIMCustomElem are skipped.
                    if (messageInfo.getElement() instanceof TIMCustomElem)
                    {
                        TIMCustomElem customElem = (TIMCustomElem) messageInfo.getElement();
                        byte[] msg = customElem.getData();
                        // Decodes the payload with the platform default charset and parses it as
                        // JSON. A malformed or empty payload is skipped.
                        String sm = new String(msg);
                        SmallCMsgBean smallCMsgBean;
                        try
                        {
                            smallCMsgBean = mGson.fromJson(sm, SmallCMsgBean.class);
                        } catch (JsonParseException e)
                        {
                            continue;
                        }
                        if (smallCMsgBean == null)
                        {
                            continue;
                        }
                        // The time comes from the chat message, so the item shows the message's
                        // time whatever the payload holds.
                        smallCMsgBean.setTime(messageInfo.getMsgTime());
                        objects.add(smallCMsgBean);
                    }
                }
                // A history that is empty, or that has no parseable custom messages, still posts
                // an empty list.
                mList.setValue(objects);
            }

            // Load errors are logged and shown; they post nothing, so observers keep their
            // previous value.
            @Override
            public void onError(String module, int errCode, String errMsg)
            {
                Log.e("AppCustomerHelperViewModel", "loadChatMessages failed: " + module + " " + errCode + " " + errMsg);
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
