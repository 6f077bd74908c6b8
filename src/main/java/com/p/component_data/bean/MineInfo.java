/*
 * Profile of the signed-in user, carrying identity, tokens, levels, balances, counts, album photos
 * and ban details, and able to travel between Android components as a Parcelable. Values go in
 * through setters or the Parcel constructor and come out through getters and writeToParcel. The
 * Parcel constructor and writeToParcel must walk the fields in exactly the same order with
 * matching types, because a Parcel stores no field names and is read back strictly by position.
 * CREATOR is the hook the Android framework uses to rebuild an instance from a Parcel.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 登录/绑定手机后返回的当前用户资料。Parcelable：登录页把它放在 "mine" 里返回给上一个页面。
 * 被封禁时 duration、endTime、remarks 说明封禁情况。
 */
public class MineInfo implements Parcelable {

    private int uid;//用户id
    private String nickname;
    private String headPortrait;//头像
    private String autograph;//签名
    private String birthday;//生日 yyyy-MM-dd
    private int gender;//1男 2女
    private String mobile;
    private String token;//接口令牌，放在请求头 token 里
    private String userSig;//腾讯云 IM 登录签名
    private int level;//财富等级
    private int charmLevel;//魅力等级
    /**
     * diamond is held as a String, so arithmetic on the balance needs parsing first; MyWalletInfo
     * keeps its diamond as a double.
     */
    private String diamond;//钻石余额
    /**
     * experience, lastExperience and nextExperience are doubles and are parceled with writeDouble
     * and readDouble, so fractional values survive the round trip.
     */
    private double experience;
    private double lastExperience;
    private double nextExperience;
    private int fansCount;
    private int followCount;
    private int intervieweeCount;//被访问次数
    private int visitorCount;//足迹
    private int isCert;//是否实名认证，1是
    private int isHost;//是否主播，1是
    private int isUnionPlayer;//是否公会成员，0否
    private int userGenre;//用户类型（普通/vip）
    /**
     * isNew is a String, so test it with "1".equals(getIsNew()), which also gives false when the
     * field is null.
     */
    private String isNew;//"1" 为新注册的账号
    private String alipayAcount;//绑定的支付宝账号
    /**
     * May be null; writeStringList and createStringArrayList carry a null list across the Parcel
     * as null and an empty list as empty.
     */
    private List<String> photoAlbumList;//相册图片地址
    private int redFragment;//红色碎片数
    private int yellowFragment;//黄色碎片数
    /**
     * duration, endTime and remarks are all Strings; writeString and readString carry a null value
     * through as null.
     */
    private String duration;//封禁天数，"0" 为永久
    private String endTime;//解封时间
    private String remarks;//封禁原因
    private double sourceStone;//星际源石数

    /**
     * Gives an empty instance to be filled through setters; every field starts at 0, 0.0 or null.
     */
    public MineInfo() {
    }

    /**
     * Rebuilds a profile from a Parcel written by writeToParcel. Each read must mirror the write
     * at the same position: uid is the first int, nickname the first string, and so on. Reading
     * one field out of order, or with readInt where a double was written, shifts every later field
     * and yields wrong values.
     */
    protected MineInfo(Parcel in) {
        uid = in.readInt();
        nickname = in.readString();
        headPortrait = in.readString();
        autograph = in.readString();
        birthday = in.readString();
        gender = in.readInt();
        mobile = in.readString();
        token = in.readString();
        userSig = in.readString();
        level = in.readInt();
        charmLevel = in.readInt();
        diamond = in.readString();
        experience = in.readDouble();
        lastExperience = in.readDouble();
        nextExperience = in.readDouble();
        fansCount = in.readInt();
        followCount = in.readInt();
        intervieweeCount = in.readInt();
        visitorCount = in.readInt();
        isCert = in.readInt();
        isHost = in.readInt();
        isUnionPlayer = in.readInt();
        userGenre = in.readInt();
        isNew = in.readString();
        alipayAcount = in.readString();
        // createStringArrayList pairs with writeStringList in writeToParcel; another list reader
        // here would not match the stored layout.
        photoAlbumList = in.createStringArrayList();
        redFragment = in.readInt();
        yellowFragment = in.readInt();
        duration = in.readString();
        endTime = in.readString();
        remarks = in.readString();
        sourceStone = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(nickname);
        dest.writeString(headPortrait);
        dest.writeString(autograph);
        dest.writeString(birthday);
        dest.writeInt(gender);
        dest.writeString(mobile);
        dest.writeString(token);
        dest.writeString(userSig);
        dest.writeInt(level);
        dest.writeInt(charmLevel);
        dest.writeString(diamond);
        dest.writeDouble(experience);
        dest.writeDouble(lastExperience);
        dest.writeDouble(nextExperience);
        dest.writeInt(fansCount);
        dest.writeInt(followCount);
        dest.writeInt(intervieweeCount);
        dest.writeInt(visitorCount);
        dest.writeInt(isCert);
        dest.writeInt(isHost);
        dest.writeInt(isUnionPlayer);
        dest.writeInt(userGenre);
        dest.writeString(isNew);
        dest.writeString(alipayAcount);
        dest.writeStringList(photoAlbumList);
        dest.writeInt(redFragment);
        dest.writeInt(yellowFragment);
        dest.writeString(duration);
        dest.writeString(endTime);
        dest.writeString(remarks);
        dest.writeDouble(sourceStone);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors; none of the fields is one.
        return 0;
    }

    /**
     * The Android framework uses this to rebuild MineInfo from a Parcel and to allocate typed
     * arrays; it has to be a public static field named CREATOR to be found.
     */
    public static final Creator<MineInfo> CREATOR = new Creator<MineInfo>() {
        @Override
        public MineInfo createFromParcel(Parcel in) {
            return new MineInfo(in);
        }

        @Override
        public MineInfo[] newArray(int size) {
            return new MineInfo[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public double getExperience() {
        return experience;
    }

    public void setExperience(double experience) {
        this.experience = experience;
    }

    public double getLastExperience() {
        return lastExperience;
    }

    public void setLastExperience(double lastExperience) {
        this.lastExperience = lastExperience;
    }

    public double getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(double nextExperience) {
        this.nextExperience = nextExperience;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getIntervieweeCount() {
        return intervieweeCount;
    }

    public void setIntervieweeCount(int intervieweeCount) {
        this.intervieweeCount = intervieweeCount;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public int getIsUnionPlayer() {
        return isUnionPlayer;
    }

    public void setIsUnionPlayer(int isUnionPlayer) {
        this.isUnionPlayer = isUnionPlayer;
    }

    public int getUserGenre() {
        return userGenre;
    }

    public void setUserGenre(int userGenre) {
        this.userGenre = userGenre;
    }

    /**
     * isNew, alipayAcount, redFragment, yellowFragment and sourceStone have getters but no
     * setters, so this class's own code assigns them only in the Parcel constructor.
     */
    public String getIsNew() {
        return isNew;
    }

    public String getAlipayAcount() {
        return alipayAcount;
    }

    public List<String> getPhotoAlbumList() {
        return photoAlbumList;
    }

    public void setPhotoAlbumList(List<String> photoAlbumList) {
        this.photoAlbumList = photoAlbumList;
    }

    public int getRedFragment() {
        return redFragment;
    }

    public int getYellowFragment() {
        return yellowFragment;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * sourceStone is a double, written last with writeDouble and read last with readDouble.
     */
    public double getSourceStone() {
        return sourceStone;
    }
}
