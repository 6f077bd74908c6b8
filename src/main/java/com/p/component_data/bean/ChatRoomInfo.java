/*
 * Models one chat room's state as mutable beans: ChatRoomInfo wraps a single DataBean under data,
 * and DataBean holds the room's settings, the viewer's role, stream identifiers, host seats, PK,
 * blind-date and auction state, and a contribution ranking. Every accessor only stores or returns
 * a field: there is no validation, copying or derived value, and blindDateType is the only field
 * given a starting value. AuctionInfo and Contribute are inner classes of DataBean, and
 * AuctionInfo is also the payload type of ChatRoomRankMsgInfo. Int flags mean what their inline
 * notes say, and nothing here rejects other values.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * Inherits whatever BaseData declares; this class itself adds only the data payload and the role
 * constants.
 */
public class ChatRoomInfo extends BaseData {

    /**
     * Expected values of DataBean.role; role is a String, so matching needs equals rather than ==,
     * and a role outside these four has no constant.
     */
    public static final String ROOM_ROLE_OW = "Owner";
    public static final String ROOM_ROLE_AD = "Admin";
    public static final String ROOM_ROLE_SUPER_AD = "SuperAdmin";
    public static final String ROOM_ROLE_MEMBER = "Member";

    /**
     * Stays null until setData is called; getData returns this same instance, so edits made
     * through it are seen by every holder of this ChatRoomInfo.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a ChatRoomInfo, unlike AuctionInfo and
     * Contribute, which are inner classes of this bean.
     */
    public static class DataBean {

        private int uid;
        private int isEncryption;//房间是否加密，0否，1是
        /**
         * Kept apart from isBanned; nothing in this class derives one flag from the other.
         */
        private int isGlobalBanned;
        private int microphoneWay;//上麦方式，0自由，1申请
        private String background;
        private int isBanned;
        private String theme;
        private int bgdid;
        /**
         * Numeric room id, while streamId and showRoomId are Strings, so comparing them with this
         * needs a conversion.
         */
        private int roomid;
        /**
         * Being an int, it holds at most 2,147,483,647, which fits epoch seconds but not epoch
         * milliseconds; the ChatPk times are longs.
         */
        private int closeTime;//	关闭房间-时间戳
        private String smallAnimation;//房间入场坐骑图
        private String rule;    //    string	房间规则
        private String streamUrl;
        /**
         * Null until set; writing ROOM_ROLE_OW.equals(role) instead of role.equals(...) gives
         * false rather than an exception when role is null.
         */
        private String role; // ROOM_ROLE_OW, ROOM_ROLE_AD, ROOM_ROLE_SUPER_AD, ROOM_ROLE_MEMBER
        private String streamId;         //房间信息流Id(房间号)
        /**
         * Stored and returned as the same list object, so callers that edit the list change this
         * bean too; it may be null.
         */
        private List<MicroInfo> chatHosts;
        private String notice;
        private int isCollection;
        /**
         * Held as text, not a number, so arithmetic or sorting on it needs parsing first.
         */
        private String fansCount;
        private String cover;
        /**
         * A double here, while Contribute.scount is an int, so converting between the two can drop
         * the fraction.
         */
        private double scount;//	房间总热力值
        private String greeting;//欢迎语
        private int activityType;//活动类型(0.无,1.PK)
        /**
         * Not parsed here: reading a flag such as canInviteChat means parsing this string, and a
         * null or malformed value is left for the caller to handle.
         */
        private String adminSet; // {"canInviteChat":true,"canOpenChatMicrophone":true}
        /**
         * Its shape comes from StartRoomPkBean's nested RoomPkBean; this class keeps it in no
         * particular sync with activityType.
         */
        private StartRoomPkBean.RoomPkBean appInternalActivity;
        /**
         * The ChatPk fields start with a capital letter, so their setters can assign them without
         * this: the lower-case parameter does not shadow the field.
         */
        private int ChatPkApplyRoomId;
        /**
         * Longs, unlike the int closeTime, so these can hold millisecond epoch values.
         */
        private long ChatPkSystemTime;
        private long ChatPkEndTime;
        private String ChatPkTheme;
        private String ChatPkCover;
        /**
         * A boxed Integer, so null (unset) is a separate state from 0; unboxing it while null
         * throws NullPointerException.
         */
        private Integer ChatPkType;//0.房主发起，1.嘉宾发起
        /**
         * Its shape comes from StartRoomVsRoomPkBean's nested RoomVsRoomPkBean and is separate
         * from appInternalActivity.
         */
        private StartRoomVsRoomPkBean.RoomVsRoomPkBean appChatPk;
        /**
         * Entries are the inner Contribute type; the list is stored as given and may be null.
         */
        private List<Contribute> contributeList;
        /**
         * A String here but an int in AuctionInfo.showRoomId, so matching the two needs a
         * conversion.
         */
        private String showRoomId;
        private int chatType;
        /**
         * An int kept next to the auctionInfo object; no code here ties the flag to whether
         * auctionInfo is null.
         */
        private int auction;
        private AuctionInfo auctionInfo;
        /**
         * Entries use the bean nested in ChatBlindDateStateSwitch.DataBean, so the list's shape
         * follows that class.
         */
        private List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> appChatBlindDateAudienceDtoList;
        /**
         * Starts at 0, so an unset bean reads 0, but setBlindDateType(null) makes it null again,
         * and unboxing then throws.
         */
        private Integer blindDateType = 0; //盲约类型，0默认普通 1.7K4000

        public String getFansCount() {
            return fansCount;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public double getScount() {
            return scount;
        }

        public void setScount(double scount) {
            this.scount = scount;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getSmallAnimation() {
            return smallAnimation;
        }

        public void setSmallAnimation(String smallAnimation) {
            this.smallAnimation = smallAnimation;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(int closeTime) {
            this.closeTime = closeTime;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getGreeting() {
            return greeting;
        }

        public void setGreeting(String greeting) {
            this.greeting = greeting;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public int getMicrophoneWay() {
            return microphoneWay;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> getAppChatBlindDateAudienceDtoList() {
            return appChatBlindDateAudienceDtoList;
        }

        public void setAppChatBlindDateAudienceDtoList(List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> appChatBlindDateAudienceDtoList) {
            this.appChatBlindDateAudienceDtoList = appChatBlindDateAudienceDtoList;
        }

        public void setMicrophoneWay(int microphoneWay) {
            this.microphoneWay = microphoneWay;
        }

        public int getIsEncryption() {
            return isEncryption;
        }

        public void setIsEncryption(int isEncryption) {
            this.isEncryption = isEncryption;
        }

        public int getIsGlobalBanned() {
            return isGlobalBanned;
        }

        public void setIsGlobalBanned(int isGlobalBanned) {
            this.isGlobalBanned = isGlobalBanned;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getIsBanned() {
            return isBanned;
        }

        public void setIsBanned(int isBanned) {
            this.isBanned = isBanned;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        /**
         * Hands out the live list; adding a host through it changes this bean.
         */
        public List<MicroInfo> getChatHosts() {
            return chatHosts;
        }

        public void setChatHosts(List<MicroInfo> chatHosts) {
            this.chatHosts = chatHosts;
        }

        public int getBgdid() {
            return bgdid;
        }

        public void setBgdid(int bgdid) {
            this.bgdid = bgdid;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public StartRoomPkBean.RoomPkBean getAppInternalActivity() {
            return appInternalActivity;
        }

        public void setAppInternalActivity(StartRoomPkBean.RoomPkBean appInternalActivity) {
            this.appInternalActivity = appInternalActivity;
        }

        public String getAdminSet() {
            return adminSet;
        }

        public void setAdminSet(String adminSet) {
            this.adminSet = adminSet;
        }

        public int getChatPkApplyRoomId() {
            return ChatPkApplyRoomId;
        }

        /**
         * The parameter differs from the field only in case, which is why the plain assignment
         * writes the field.
         */
        public void setChatPkApplyRoomId(int chatPkApplyRoomId) {
            ChatPkApplyRoomId = chatPkApplyRoomId;
        }

        public long getChatPkSystemTime() {
            return ChatPkSystemTime;
        }

        public void setChatPkSystemTime(long chatPkSystemTime) {
            ChatPkSystemTime = chatPkSystemTime;
        }

        public long getChatPkEndTime() {
            return ChatPkEndTime;
        }

        public void setChatPkEndTime(long chatPkEndTime) {
            ChatPkEndTime = chatPkEndTime;
        }

        public String getChatPkTheme() {
            return ChatPkTheme;
        }

        public void setChatPkTheme(String chatPkTheme) {
            ChatPkTheme = chatPkTheme;
        }

        public String getChatPkCover() {
            return ChatPkCover;
        }

        public void setChatPkCover(String chatPkCover) {
            ChatPkCover = chatPkCover;
        }

        /**
         * May return null; check before comparing it with 0 or 1 as an int.
         */
        public Integer getChatPkType() {
            return ChatPkType;
        }

        public void setChatPkType(Integer chatPkType) {
            ChatPkType = chatPkType;
        }

        public StartRoomVsRoomPkBean.RoomVsRoomPkBean getAppChatPk() {
            return appChatPk;
        }

        public void setAppChatPk(StartRoomVsRoomPkBean.RoomVsRoomPkBean appChatPk) {
            this.appChatPk = appChatPk;
        }

        public List<Contribute> getContributeList() {
            return contributeList;
        }

        public void setContributeList(List<Contribute> contributeList) {
            this.contributeList = contributeList;
        }

        public String getShowRoomId() {
            return showRoomId;
        }

        public void setShowRoomId(String showRoomId) {
            this.showRoomId = showRoomId;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public int getAuction() {
            return auction;
        }

        public void setAuction(int auction) {
            this.auction = auction;
        }

        public AuctionInfo getAuctionInfo() {
            return auctionInfo;
        }

        public void setAuctionInfo(AuctionInfo auctionInfo) {
            this.auctionInfo = auctionInfo;
        }

        /**
         * Returns 0 until the setter is called, but whatever the setter last stored afterwards,
         * null included.
         */
        public Integer getBlindDateType() {
            return blindDateType;
        }

        public void setBlindDateType(Integer blindDateType) {
            this.blindDateType = blindDateType;
        }

        /**
         * Auction standings: a leading boss and host plus the full boss and host lists.
         * Non-static, so creating one in code needs an enclosing DataBean, for example
         * dataBean.new AuctionInfo().
         */
        public class AuctionInfo {
            /**
             * firstBossInfo : {"userId":0,"headPortrait":"string","nickName":"string","giftScore":0,"seatFrameUrl":"string"}
             * firstHostInfo : {"userId":0,"headPortrait":"string","nickName":"string","giftScore":0,"seatFrameUrl":"string"}
             * bossList : [{"userId":0,"headPortrait":"string","nickName":"string","giftScore":0,"seatFrameUrl":"string"}]
             * hostList : [{"userId":0,"headPortrait":"string","nickName":"string","giftScore":0,"seatFrameUrl":"string"}]
             */

            private int roomId;
            /**
             * An int here, while DataBean.showRoomId is a String.
             */
            private int showRoomId;
            /**
             * Kept apart from bossList; nothing here makes the first entry match the head of that
             * list.
             */
            private FirstBossInfoBean firstBossInfo;
            private FirstHostInfoBean firstHostInfo;
            /**
             * Both lists are stored as given and may be null or empty; the getters return the same
             * list objects.
             */
            private List<BossListBean> bossList;
            private List<HostListBean> hostList;

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public int getShowRoomId() {
                return showRoomId;
            }

            public void setShowRoomId(int showRoomId) {
                this.showRoomId = showRoomId;
            }

            public FirstBossInfoBean getFirstBossInfo() {
                return firstBossInfo;
            }

            public void setFirstBossInfo(FirstBossInfoBean firstBossInfo) {
                this.firstBossInfo = firstBossInfo;
            }

            public FirstHostInfoBean getFirstHostInfo() {
                return firstHostInfo;
            }

            public void setFirstHostInfo(FirstHostInfoBean firstHostInfo) {
                this.firstHostInfo = firstHostInfo;
            }

            public List<BossListBean> getBossList() {
                return bossList;
            }

            public void setBossList(List<BossListBean> bossList) {
                this.bossList = bossList;
            }

            public List<HostListBean> getHostList() {
                return hostList;
            }

            public void setHostList(List<HostListBean> hostList) {
                this.hostList = hostList;
            }

            /**
             * Has the same five fields as FirstHostInfoBean, BossListBean and HostListBean, but is
             * a separate type, so an instance of one cannot be put where another is expected.
             * Being inner to AuctionInfo, new needs an AuctionInfo instance.
             */
            public class FirstBossInfoBean {
                /**
                 * userId : 0
                 * headPortrait : string
                 * nickName : string
                 * giftScore : 0
                 * seatFrameUrl : string
                 */

                private int userId;
                private String headPortrait;
                private String nickName;
                /**
                 * An int, so it is capped at 2,147,483,647.
                 */
                private int giftScore;
                private String seatFrameUrl;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getGiftScore() {
                    return giftScore;
                }

                public void setGiftScore(int giftScore) {
                    this.giftScore = giftScore;
                }

                public String getSeatFrameUrl() {
                    return seatFrameUrl;
                }

                public void setSeatFrameUrl(String seatFrameUrl) {
                    this.seatFrameUrl = seatFrameUrl;
                }
            }

            /**
             * Same fields as FirstBossInfoBean, a separate type, and it also needs an enclosing
             * AuctionInfo when built with new.
             */
            public class FirstHostInfoBean {
                /**
                 * userId : 0
                 * headPortrait : string
                 * nickName : string
                 * giftScore : 0
                 * seatFrameUrl : string
                 */

                private int userId;
                private String headPortrait;
                private String nickName;
                private int giftScore;
                private String seatFrameUrl;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getGiftScore() {
                    return giftScore;
                }

                public void setGiftScore(int giftScore) {
                    this.giftScore = giftScore;
                }

                public String getSeatFrameUrl() {
                    return seatFrameUrl;
                }

                public void setSeatFrameUrl(String seatFrameUrl) {
                    this.seatFrameUrl = seatFrameUrl;
                }
            }

            /**
             * Element type of bossList; same fields as FirstBossInfoBean, but not assignable to
             * it.
             */
            public class BossListBean {
                /**
                 * userId : 0
                 * headPortrait : string
                 * nickName : string
                 * giftScore : 0
                 * seatFrameUrl : string
                 */

                private int userId;
                private String headPortrait;
                private String nickName;
                private int giftScore;
                private String seatFrameUrl;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getGiftScore() {
                    return giftScore;
                }

                public void setGiftScore(int giftScore) {
                    this.giftScore = giftScore;
                }

                public String getSeatFrameUrl() {
                    return seatFrameUrl;
                }

                public void setSeatFrameUrl(String seatFrameUrl) {
                    this.seatFrameUrl = seatFrameUrl;
                }
            }

            /**
             * Element type of hostList; same fields as the other three beans in AuctionInfo.
             */
            public class HostListBean {
                /**
                 * userId : 0
                 * headPortrait : string
                 * nickName : string
                 * giftScore : 0
                 * seatFrameUrl : string
                 */

                private int userId;
                private String headPortrait;
                private String nickName;
                private int giftScore;
                private String seatFrameUrl;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getGiftScore() {
                    return giftScore;
                }

                public void setGiftScore(int giftScore) {
                    this.giftScore = giftScore;
                }

                public String getSeatFrameUrl() {
                    return seatFrameUrl;
                }

                public void setSeatFrameUrl(String seatFrameUrl) {
                    this.seatFrameUrl = seatFrameUrl;
                }
            }
        }

        /**
         * One entry of DataBean.contributeList; an inner class, so new needs an enclosing
         * DataBean.
         */
        public class Contribute {
            /**
             * id : 0
             * nickname : string
             * level : 0
             * headPortrait : string
             * scount : 0
             * allScount : 0
             * charm : null
             */

            private int id;
            private String nickname;
            private int level;
            private String headPortrait;
            /**
             * An int here, while DataBean.scount is a double.
             */
            private int scount;
            /**
             * Stored apart from scount; nothing here computes one from the other.
             */
            private int allScount;
            /**
             * Typed Object, so callers must check or cast the value they get back, and null is a
             * valid stored value.
             */
            private Object charm;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public int getScount() {
                return scount;
            }

            public void setScount(int scount) {
                this.scount = scount;
            }

            public int getAllScount() {
                return allScount;
            }

            public void setAllScount(int allScount) {
                this.allScount = allScount;
            }

            public Object getCharm() {
                return charm;
            }

            public void setCharm(Object charm) {
                this.charm = charm;
            }
        }
    }
}
