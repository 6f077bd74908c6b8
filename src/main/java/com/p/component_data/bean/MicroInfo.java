/*
 * Holds the state of one microphone seat for display, such as occupant, seat flags, frames, score
 * and selection flags, with a nested class for one blind-date choice. The class keeps int flags
 * and booleans side by side, and no setter ever updates a related field, so callers keep the pairs
 * consistent themselves. toString prints only part of the state. The nested class is an inner
 * class, so each of its instances is bound to an enclosing MicroInfo.
 */
package com.p.component_data.bean;

public class MicroInfo {
    private String headPortrait;
    private int microphoneStatus;// 麦位状态
    private String nickname;
    private String role;
    private int uid;
    /**
     * closeMicrophone and the public boolean isCloseMic are independent fields, so setting one
     * leaves the other unchanged and code that reads both must keep them in step.
     */
    private int closeMicrophone;// 如果是1，即关闭麦， 如果是0，即开启麦
    private String seatFrameUrl;//    头像框
    /**
     * setSeatFrameUrl doesn't copy the old value here, so a caller that needs the previous frame
     * must store it through setLastSeatFrameUrl itself.
     */
    private String lastSeatFrameUrl;//上次头像框
    private String svgUrl;  //  麦位特效动画
    private int time;
    /**
     * gender is an Integer and so can be null; assigning an unset getGender() to an int throws
     * NullPointerException.
     */
    private Integer gender;
    private boolean isChoose;
    private int myIdentity;
    private boolean isMySelf;
    private boolean isSelect;
    private boolean isSelectLike;
    private boolean isFallow;   //   是不是已经关注了
    private int pos; // 位置下标
    private int bossLocation;
    /**
     * lockMicrophone, seatStatus and uid are set separately, and nothing here makes seatStatus
     * follow whether uid is set.
     */
    private int lockMicrophone; //   麦位 是否锁定，0：未锁定 1：已锁定
    private int giftScore;  //礼物分数
    private boolean isChecked;  //   相亲选中的人
    /**
     * isCloseMic and isTalk are public and have no accessors, so code reads and writes them
     * directly.
     */
    public boolean isCloseMic;  //    关闭麦
    public boolean isTalk;  //   是否说话
    private int seatStatus; //    麦上没人（0） ；麦上有人（1）
    private int versionType;//0显示热力值 /1显示魅力值

    /**
     * These three start at 0 rather than null, so their getters return 0 until set, but the
     * setters accept null, after which unboxing them to an int throws NullPointerException.
     */
    private Integer isChooseOther = 0;
    private Integer isShowFace = 0;
    private Integer isShowChoose = 0;

    /**
     * Prints nine fields only, so values such as giftScore, lockMicrophone, seatStatus and
     * closeMicrophone never appear in this output.
     */
    @Override
    public String toString() {
        return "MicroInfo{" +
                "headPortrait='" + headPortrait + '\'' +
                ", microphoneStatus=" + microphoneStatus +
                ", nickname='" + nickname + '\'' +
                ", role='" + role + '\'' +
                ", uid=" + uid +
                ", isSelect=" + isSelect +
                ", pos=" + pos +
                ", isTalk=" + isTalk +
                ", isCloseMic=" + isCloseMic +
                '}';
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    public int getSeatStatus() {
        return seatStatus;
    }

    public void setSeatStatus(int seatStatus) {
        this.seatStatus = seatStatus;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Under JavaBeans naming, the field isSelect gets the accessors isSelect and setSelect, so the
     * bean property is "select"; the other is-prefixed booleans follow the same pattern.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getMicrophoneStatus() {
        return microphoneStatus;
    }

    public void setMicrophoneStatus(int microphoneStatus) {
        this.microphoneStatus = microphoneStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSeatFrameUrl() {
        return seatFrameUrl;
    }

    public void setSeatFrameUrl(String seatFrameUrl) {
        this.seatFrameUrl = seatFrameUrl;
    }

    public int getBossLocation() {
        return bossLocation;
    }

    public void setBossLocation(int bossLocation) {
        this.bossLocation = bossLocation;
    }

    public int getLockMicrophone() {
        return lockMicrophone;
    }

    public void setLockMicrophone(int lockMicrophone) {
        this.lockMicrophone = lockMicrophone;
    }

    public int getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(int giftScore) {
        this.giftScore = giftScore;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getCloseMicrophone() {
        return closeMicrophone;
    }

    public void setCloseMicrophone(int closeMicrophone) {
        this.closeMicrophone = closeMicrophone;
    }

    public int getMyIdentity() {
        return myIdentity;
    }

    public void setMyIdentity(int myIdentity) {
        this.myIdentity = myIdentity;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getLastSeatFrameUrl() {
        return lastSeatFrameUrl;
    }

    public void setLastSeatFrameUrl(String lastSeatFrameUrl) {
        this.lastSeatFrameUrl = lastSeatFrameUrl;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isSelectLike() {
        return isSelectLike;
    }

    public void setSelectLike(boolean selectLike) {
        isSelectLike = selectLike;
    }

    public Integer getIsChooseOther() {
        return isChooseOther;
    }

    public void setIsChooseOther(Integer isChooseOther) {
        this.isChooseOther = isChooseOther;
    }

    public Integer getIsShowFace() {
        return isShowFace;
    }

    public void setIsShowFace(Integer isShowFace) {
        this.isShowFace = isShowFace;
    }

    public Integer getIsShowChoose() {
        return isShowChoose;
    }

    public void setIsShowChoose(Integer isShowChoose) {
        this.isShowChoose = isShowChoose;
    }

    /**
     * Null until its setter runs.
     */
    private RedisBlindDateChooseDto redisBlindDateChooseDto;

    public MicroInfo.RedisBlindDateChooseDto getRedisBlindDateChooseDto() {
        return redisBlindDateChooseDto;
    }

    public void setRedisBlindDateChooseDto(MicroInfo.RedisBlindDateChooseDto redisBlindDateChooseDto) {
        this.redisBlindDateChooseDto = redisBlindDateChooseDto;
    }

    /**
     * The accessors keep the spelling fallow from the field isFallow.
     */
    public boolean isFallow() {
        return isFallow;
    }

    public void setFallow(boolean fallow) {
        isFallow = fallow;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing MicroInfo (outer.new
     * RedisBlindDateChooseDto()), and each instance keeps a reference to that outer object.
     */
    public class RedisBlindDateChooseDto {
        private int userId;
        private String nickname;
        private String headPortrait;
        /**
         * searFrameUrl is spelled this way and is separate from the outer seatFrameUrl.
         */
        private String searFrameUrl;
        /**
         * microphoneNum and gender are Integers, so both read null until set.
         */
        private Integer microphoneNum;
        private Integer gender;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getSearFrameUrl() {
            return searFrameUrl;
        }

        public void setSearFrameUrl(String searFrameUrl) {
            this.searFrameUrl = searFrameUrl;
        }

        public Integer getMicrophoneNum() {
            return microphoneNum;
        }

        public void setMicrophoneNum(Integer microphoneNum) {
            this.microphoneNum = microphoneNum;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }
    }

}
