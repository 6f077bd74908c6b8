/*
 * Contract for IM traffic in live rooms; all ten methods are abstract, so every implementer must
 * handle each one.
 */
package com.melvifen.by.mvp.listener;

import com.p.component_data.bean.CommonContributeListBean;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.SilenceInfo;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;

import java.util.List;

/**
 * Unlike CtMsgCallback, member updates arrive here already parsed into contribute-list beans with
 * an int count. Gift messages also carry the contribute list and a count passed as a String.
 */
public interface LiveMsgCallback {
    // 成员列表变化
    void updateMembers(List<CommonContributeListBean> members, int num);

    // 用户进入
    void joinMsg(CustomMessage message);

    //更新成员资料回调
    void updateMemberInfo(List<TIMGroupMemberInfo> users);

    // 静音
    void setSilence(long seconds);

    // 收到礼物
    void receivedGiftMsg(LiveGiftMsg giftMsg, List<CommonContributeListBean> contributeList, String scount);

    // 多场直播
    void adminSowing(String imgUrl);

    // 用户被禁言
    void getSilence(CustomMessage<SilenceInfo> message);

    // 离开
    void getOutRoomMsg(CustomMessage message);

    // 管理设置
    void adminSet(CustomMessage message);

    //图片消息被接收
    void receivedCustomText(CustomMessage message);


}
