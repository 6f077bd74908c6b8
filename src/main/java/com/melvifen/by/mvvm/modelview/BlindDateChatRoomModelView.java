/*
 * Adds blind-date room requests to the chat room view model it extends: switching the room's
 * stage, choosing a liked user, and showing faces or choices. Each request builds a map with
 * roomId plus only the optional numbers that are non-zero, and sends it through this class's own
 * ChatRoomModel. Stage switches and choices are posted to LiveData only when the reply code is 0.
 * A failed choice instead calls the optional Errorinterface registered through setErrorInterface.
 * showFace and showChooseLike publish nothing.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.HashMap;
import java.util.Map;

public class BlindDateChatRoomModelView extends ChatRoomModelView
{
    private Activity activity;
    /**
     * Optional. While it is null, a failed choose-like request has no visible effect.
     */
    private BlindDateChatRoomModelView.Errorinterface errorinterface;
    private MutableLiveData<BaseData> blindDateChatRoomChangeStateSwitchMutableLiveData;
    private MutableLiveData<BaseData> chooseLikeUserMutableLiveData;
    /**
     * Created for each instance; every request in this class goes through it.
     */
    private ChatRoomModel mChatRoomModel = new ChatRoomModel();


    public BlindDateChatRoomModelView(Activity activity)
    {
        super(activity);
        this.activity = activity;
        blindDateChatRoomChangeStateSwitchMutableLiveData = new MutableLiveData<>();
        chooseLikeUserMutableLiveData = new MutableLiveData<>();
    }

    /**
     * Sends only the room id. Observers receive the reply only when its code is 0.
     */
    public void stateSwitch(int roomid)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomid);
        mChatRoomModel.stateSwitch(map, new MySubscriber()
        {
            @Override
            public void next(BaseData baseData)
            {
                if (baseData.getCode() == 0)
                {
                    blindDateChatRoomChangeStateSwitchMutableLiveData.setValue(baseData);
                }
            }

            @Override
            public void error(BaseData baseData)
            {

            }
        });
    }

    public MutableLiveData<BaseData> getBlindDateChatRoomChangeStateSwitch()
    {
        return blindDateChatRoomChangeStateSwitchMutableLiveData;
    }

    /**
     * Zero means "absent" for mike, blindDateid and chooseMike, so those keys are left out of the
     * map, while roomId is always sent. Example: chooseLikeUser(3, 10, 0, 5) sends {microphoneNum:
     * 3, roomId: 10, chooseMicrophoneNum: 5}.
     */
    public void chooseLikeUser(int mike, int roomid, int blindDateid, int chooseMike)
    {
        Map<String, Object> map = new HashMap<>();
        if (mike != 0)
            map.put("microphoneNum", mike);
        map.put("roomId", roomid);
        if (blindDateid != 0)
            map.put("blindDateUserId", blindDateid);
        if (chooseMike != 0)
            map.put("chooseMicrophoneNum", chooseMike);

        mChatRoomModel.chooseLikeUser(map, new MySubscriber()
        {
            @Override
            public void next(BaseData baseData)
            {
                if (baseData.getCode() == 0)
                {
                    chooseLikeUserMutableLiveData.setValue(baseData);
                }
            }

            @Override
            public void error(BaseData baseData)
            {
                // Only the error path calls the interface. A reply that reaches next with a
                // non-zero code neither posts nor calls it.
                if (errorinterface != null)
                {
                    errorinterface.error();
                }
            }
        });
    }

    public MutableLiveData<BaseData> getChooseLikeUserMutableLiveData()
    {
        return chooseLikeUserMutableLiveData;
    }

    /**
     * microphoneNum is omitted when mike is 0; roomId is always sent.
     */
    public void showFace(int mike, int roomid)
    {
        Map<String, Object> map = new HashMap<>();
        if (mike != 0)
            map.put("microphoneNum", mike);
        map.put("roomId", roomid);
        mChatRoomModel.showFace(map, new MySubscriber()
        {
            @Override
            public void next(BaseData baseData)
            {
                baseData.getCode();
            }

            @Override
            public void error(BaseData baseData)
            {

            }
        });
    }

    /**
     * Builds the same map as showFace and differs only in which model method it calls.
     */
    public void showChooseLike(int mike, int roomid)
    {
        Map<String, Object> map = new HashMap<>();
        if (mike != 0)
            map.put("microphoneNum", mike);
        map.put("roomId", roomid);
        mChatRoomModel.showChooseLike(map, new MySubscriber()
        {
            @Override
            public void next(BaseData baseData)
            {
                baseData.getCode();
            }

            @Override
            public void error(BaseData baseData)
            {

            }
        });
    }


    public void setErrorInterface(BlindDateChatRoomModelView.Errorinterface errorinterface)
    {
        this.errorinterface = errorinterface;
    }

    /**
     * Takes no arguments, so the listener learns only that a choose-like request failed, not why.
     */
    public interface Errorinterface
    {
        void error();
    }
}
