/*
 * Stateless model with two BanyouModule calls: getMsg yields a SendMsgResult, and
 * fillInInvitationCode yields a LoginResult.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.SendMsgResult;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetMsgContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetMsgModel implements GetMsgContract.MsgModel {

    @Override
    public Flowable<SendMsgResult> getMsg(Map<String, Object> map) {
        return BanyouModule.getInstance().getMsg(map);
    }

    @Override
    public Flowable<LoginResult> fillInInvitationCode(Map<String,Object> map){
        // Both methods pass their maps and results through unchanged.
        return BanyouModule.getInstance().fillInInvitationCode(map);
    }
}
