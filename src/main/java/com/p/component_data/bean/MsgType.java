package com.p.component_data.bean;

/**
 * Codes are not unique. LiveGift/CtGift share 2, LiveJoinRoom/CtJoinRoom 3,
 * LiveUserOutRoom/CtUserOutRoom 4, LiveBarrage/CtChangeMic 5, LiveUpdateMember/CtUpdateMember 6,
 * and LiveSowing/CtocMic 14. Looking up a constant by code in values() order returns the earlier
 * declared one.
 */
public enum MsgType {
    Text(1),        //  普通消息
    Beforbid(7),    //  禁言
    UnBeforbid(8),
    SetAdmin(9),
    CancelAdmin(10),
    Greeting(11), // 欢迎新人进入房间
    CtGift(2),
    CtJoinRoom(3),
    CtUserOutRoom(4),
    CtChangeMic(5),     //  更改公麦
    CtUpdateMember(6),  //   更新群成员
    CtRequestSeat(12),   //  申请麦位
    CtResponseSeat(13),  //  回应麦位申请
    CtocMic(14),         //       麦上有人，主播或管理请求用户下麦
    CtInviteMic(15),     //   邀请上麦
    CtDownMic(18),       //   用户下麦
    CtAllowdMic(19),     //   允许上麦
    CtDisallowdMic(20),  //   禁麦
    /**
     * Declaration order is not numeric order, because 16 and 17 come after 18–20. ordinal()
     * therefore differs from value().
     */
    CtResponseInvite(16),//   回应邀请上麦
    CtChangeConfig(17),  //   改变麦位配置
    clearScreen(21),    //        清屏
    CtSendDynamicExpression(22),//分享动态表情
    ChatBarrage(23),            //连刷弹幕
    platformBarrage(24),        //系统飘屏
    xcPush(25),         //推送
    Kick(26),   //踢出房间
    CtResetGiftScore(27),   //  重新设置麦位分数
    internalPk(28),    //    开始PK
    endInternalPk(29),  //    结束PK
    chatRoomApplyForPk(30),//   聊天室PK请求
    chatRoomRejectPk(31),   //    拒绝PK
    chatRoomPk(32),         //    接受聊天室PK请求
    chatRoomCancelPk(33),   //   取消PK
    endChatRoomPk(34),      //  结束聊天室PK
    CtCollection(35),   //    收款
    SetSuperAdmin(36),  //    设置超级管理员
    CancelSuperAdmin(37),   //    取消超级管理员
    LockRoom(38),       //锁定房间
    UnLockRoom(39),     //  解除房间锁定
    CtOnlineList(40),   //    在线列表
    CtHeatValue(41),     //心动值
    applyForMicrophoneList(42), //申请上麦排队
    adminRejectMicrophone(43),//管理员拒绝上麦
    CtUsedCard(44),//使用卡片

    auction(45), //拍卖
    auctionMessage(46), //拍卖
    blindBoxChatBarrage(47),            //盲盒连刷弹幕
    blindBoxPlatformBarrage(48),        //盲盒系统飘屏
    levelUpgradePromptUser(49),        //升级提示信息
    levelUpgradePromptRoom(50),        //升级提示信息
    chatBlindDateStateSwitch(51),        //状态切换
    chatBlindDateMatchingSuccess(52),        //匹配成功
    redEnvelope(53),        //发红包
    GetRedEnvelop(54),        //领取红包
    barrage(55),        //弹幕
    levelUpgradePromptPlatform(56),        //升级提示信息
    /****************************  直播  ******************************/
    LiveGift(2),
    LiveJoinRoom(3),
    LiveUserOutRoom(4),
    LiveBarrage(5),
    LiveUpdateMember(6),
    xcPushPicture(99),//推送图片
    xcPushUrl(98),//推送链接
    adminDeleteDynamic(100),//删除动态
    adminDeleteAlbum(101),//删除相册
    LiveSowing(14),
    adminCheck(102),//审核/清空
    chatActivityPictureMessage(103);//活动图片消息


    /**
     * The initializer value is always overwritten by the constructor.
     */
    private int type = 0;

    private MsgType(int type) {
        this.type = type;
    }

    public int value() {
        return this.type;
    }

    /**
     * 检测msgtype是否存在
     */
    public static boolean contains(String name) {
        // Matches by constant name, with case sensitivity, and never by numeric code. A null name
        // returns false.
        for (MsgType msgtype : values()) {
            if (msgtype.name().equals(name)) return true;
        }
        return false;
    }



}
