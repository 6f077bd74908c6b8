/*
 * Contract through which chat-room IM traffic reaches a room screen. Sixteen methods are abstract
 * and must be implemented; every other method is a default with an empty body, so an implementer
 * overrides only the pushes it cares about. Some methods hand over a raw CustomMessage for the
 * implementer to parse, while others receive an already parsed bean, a microphone list, a
 * JSONObject or a number of seconds. updateMembers is the only method declared to throw
 * JSONException, so whatever dispatches to it has to deal with that exception.
 */
package com.melvifen.by.mvp.listener;

import com.p.component_data.bean.ApplyRoomVSRoomBean;
import com.p.component_data.bean.BarrageBean;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.p.component_data.bean.ChatRoomHotValue;
import com.p.component_data.bean.ChatRoomRankMsgInfo;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.ChatTopUserList;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.EndRoomVsRoomPkBean;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.LevelUpgradePromptUserBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.SilenceInfo;
import com.p.component_data.bean.StartRoomPkBean;
import com.p.component_data.bean.StartRoomVsRoomPkBean;
import com.p.component_data.bean.UpdateRoomInfo;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.melvifen.by.mvp.view.fragment.chatroom.CtGiftReceivedInfo;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two pairs need care. joinMsg has a one-argument abstract form and a two-argument default form
 * that also takes a JoinRoomBean. changeMicro is abstract, while changeMicroCallBack also takes a
 * room id and defaults to empty. A class that overrides only the abstract form of either pair
 * silently ignores any call to the other form. New push kinds can be added as default methods
 * without breaking existing implementers.
 */
public interface CtMsgCallback {
    // 成员列表变化
    void updateMembers(JSONObject json) throws JSONException;

    // 用户进入
    void joinMsg(CustomMessage message);

    //图片消息被接收
    void receivedCustomText(CustomMessage message);

    //用户进入
    default void joinMsg(CustomMessage message,JoinRoomBean joinRoomBean){
    }

    //更新成员资料回调
    void updateMemberInfo(List<TIMGroupMemberInfo> users);

    // 静音
    void setSilence(long seconds);

    // 收到礼物
    void receivedGiftMsg(LiveGiftMsg giftMsg,List<CtGiftReceivedInfo> receivers);

    // 活动图片消息
    void chatActivityPictureMessage(JSONObject msg);

    // 用户被禁言
    void getSilence(CustomMessage<SilenceInfo> message);

    // 麦位变化
    void changeMicro(ArrayList<MicroInfo> microInfoArrayList);

    // 离开
    void getOutRoomMsg(CustomMessage message);

    // 申请上麦
    void requestSeat(CustomMessage message);

    // 管理设置
    void adminSet(CustomMessage message);

    // 主播禁麦
    void controllerMic(CustomMessage message);

    // 开关麦
    void ocMic(CustomMessage message);

    //响应上麦请求
    void responseSeat(CustomMessage message);

    //用户邀请上麦
    void inviteMicCallBack(CustomMessage message);

    //麦位变化
    default void changeMicroCallBack(ArrayList<MicroInfo> microInfoArrayList, int roomId){
    }

    //主播一键清屏
    default void getClearScreenCallBack(CustomMessage message){
    }

    //获取直播间礼物信息通知
    default void getChatRoomRankCallBack(ChatRoomRankMsgInfo chatRoomRankMsgInfo){
    }

    //是否开启直播间礼物排行榜
    default void getIsOpenChatRoomRankCallBack(CustomMessage message){
    }

    //房间锁状态变化
    default void getSetRoomLockCallBack(CustomMessage message){
    }

    //热值改变
    default void getCtHeatValueCallBack(ChatRoomHotValue chatRoomHotValue){
    }

    //在线列表推送
    default void getCtOnlineListCallBack(ChatTopUserList topUserInfo){
    }

    //平台弹幕
    default void getChatPlatformBarrageCallBack(ChatShowAllGiftBean chatShowAllGiftBean){
    }

    //聊天室弹幕
    default void getBarrageBeanCallBack(BarrageBean barrageBean){
    }

    //管理员拒绝上麦
    default void getAdminRejectMicrophoneCallBack(CustomMessage message){
    }

    //申请上麦人的列表
    default void getApplyForMicrophoneListCallBack(CustomMessage message){
    }

    //单场直播间，收到礼物通知
    default void getChatShowRoomGiftBeanCallBack(ChatShowRoomGiftBean chatShowRoomGiftBean){
    }

    //单场直播间(盲盒超级魔盒)，收到礼物通知
    default void getChatShowBlindSuperBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean chatShowRoomGiftBean){
    }

    //单场直播间(盲盒)，收到礼物通知
    default void getChatShowBlindBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean chatShowRoomGiftBean){
    }

    //聊天室中升级提示(当前用户)
    default void getLevelUpgradePromptUserCallBack(LevelUpgradePromptUserBean levelUpgradePromptUserBean){
    }

    //聊天室中升级提示(全平台)
    default void getLevelUpgradePromptPlatformCallBack(LevelUpgradePromptUserBean levelUpgradePromptUserBean){
    }

    //聊天室piPk，申请挑战规则提示
    default void getChatRoomApplyForPkMsgCallBack(ApplyRoomVSRoomBean applyRoomVSRoomBean){
    }

    //聊天室piPk，拒绝挑战规则提示
    default void getChatRoomRejectPkCallBack(CustomMessage message){
    }

    //聊天室piPk，取消申请挑战规则提示
    default void getChatRoomCancelPkCallBack(CustomMessage message){
    }

    //开始piPk
    default void getStartChatRoomPkCallBack(StartRoomVsRoomPkBean startRoomVsRoomPkBean){
    }

    //挑战内 PK互动
    default void getInternalPkMsg(StartRoomPkBean startRoomPkBean){
    }

    //结束pk
    default void getEndChatRoomPkCallBack(EndRoomVsRoomPkBean endRoomVsRoomPkBean){
    }

    //是否使用背景卡
    default void getUsedVipCardCallBack(CustomMessage message){
    }

    //房间是否被收藏
    default void getCollectionRoomCallBack(CustomMessage message){
    }

    //房间更新通知(修改房间信息)
    default void updateRoomInfoCallBack(UpdateRoomInfo updateRoomInfoBean){
    }

    //房主动态表情
    default void getSendDynamicExpressionCallBack(SendSmallEmojiBean sendSmallEmojiBean){
    }

    //房主开启/关闭，相亲状态开关 推送
    default void getChatBlindDateStateSwitchCallBack(ChatBlindDateStateSwitch chatBlindDateStateSwitch){
    }

    //红包雨
    default void getRedEnvelopeCallBack(RedEnvelope redEnvelope){
    }

    //红包雨成功
    default void getRedEnvelopeSuccessCallBack(CustomMessage redEnvelope){
    }

    //结束挑战
    default void getEndInternalPkMsg(StartRoomPkBean startRoomPkBean){
    }
}
