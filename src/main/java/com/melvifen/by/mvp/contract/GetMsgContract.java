/*
 * Declares a view, model and presenter for a message request that yields SendMsgResult. The model
 * also offers fillInInvitationCode, which emits LoginResult and has no matching view or presenter
 * method here.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.SendMsgResult;

import io.reactivex.Flowable;

import java.util.Map;

public class GetMsgContract {
    public interface MsgView{
        void reMsg(SendMsgResult sendMsgResult);
    }

    public interface MsgModel{
        Flowable<SendMsgResult> getMsg(Map<String,Object> map);

        Flowable<LoginResult> fillInInvitationCode(Map<String,Object> map);
    }

    public interface MsgPresenter{
        void getMsg(Map<String,Object> map);
    }
}
