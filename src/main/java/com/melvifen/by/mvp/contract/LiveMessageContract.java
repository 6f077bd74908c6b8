/*
 * Declares a single round trip that sends a message. The presenter takes a parameter map, and the
 * model returns a Flowable of BaseObject<SendLiveMsgInfo>. The view receives that wrapper as it
 * is, without unwrapping.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SendLiveMsgInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class LiveMessageContract {

    public interface LiveMsgView{

        void sendResult(BaseObject<SendLiveMsgInfo> baseObject);
    }

    public interface LiveMsgPresenter{

        void sendLiveMsg(Map<String, Object> params);
    }

    public interface LiveMsgModel{

        Flowable<BaseObject<SendLiveMsgInfo>> sendLiveMsg(Map<String, Object> params);
    }
}
