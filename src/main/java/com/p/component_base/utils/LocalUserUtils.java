/*
 * Maps the signed-in user's profile onto SPUserUtils keys with one getter/setter pair per field,
 * and saveUserInfo copies a whole MineInfo across in one pass. Instances hold no fields, so every
 * instance reads and writes the same stored values. Whole numbers default to 0 when the key is
 * missing. Experience values are held as floats. The photo album list is stored as Gson JSON text.
 */
package com.p.component_base.utils;

import com.google.gson.Gson;
import com.p.component_data.bean.MineInfo;

/**
 * 当前登录用户的本地资料，都存在 SPUserUtils（BanyouUser）里；退出登录时 SPUserUtils.clear() 一起清掉。
 * 每次 get 都现读 SharedPreferences，所以别处改过之后新建或旧的实例读到的都是最新值。
 */
public class LocalUserUtils {

    /**
     * 登录、刷新资料后把服务端返回的用户资料整份存下来。null 不做处理。
     */
    public static void saveUserInfo(MineInfo info) {
        if (info == null) {
            return;
        }
        // The object carries no state; it is created just to reach the instance setters, which
        // write straight through to SPUserUtils.
        LocalUserUtils utils = new LocalUserUtils();
        // The fields from uid to mobile, and the rest below apart from token and userSig, are
        // written as received, with no empty check.
        utils.setUid(info.getUid());
        utils.setNickname(info.getNickname());
        utils.setHeadPortrait(info.getHeadPortrait());
        utils.setAutograph(info.getAutograph());
        utils.setBirthday(info.getBirthday());
        utils.setGender(info.getGender());
        utils.setMobile(info.getMobile());
        // 没带 token 的返回（比如只刷新资料）不覆盖已登录的 token
        if (info.getToken() != null && !info.getToken().isEmpty()) {
            utils.setToken(info.getToken());
        }
        // Same rule as the token: a missing or empty userSig keeps the one already stored.
        if (info.getUserSig() != null && !info.getUserSig().isEmpty()) {
            utils.setUserSig(info.getUserSig());
        }
        utils.setLevel(info.getLevel());
        utils.setCharmLevel(info.getCharmLevel());
        utils.setDiamond(info.getDiamond());
        utils.setExperience(info.getExperience());
        utils.setLastExperience(info.getLastExperience());
        utils.setNextExperience(info.getNextExperience());
        utils.setFansCount(info.getFansCount());
        utils.setFollowCount(info.getFollowCount());
        utils.setIntervieweeCount(info.getIntervieweeCount());
        utils.setVisitorCount(info.getVisitorCount());
        utils.setIsCert(info.getIsCert());
        utils.setIsHost(info.getIsHost());
        utils.setIsUnionPlayer(info.getIsUnionPlayer());
        utils.setUserGenre(info.getUserGenre());
        utils.setAliPayAcount(info.getAlipayAcount());
        // The list is stored as JSON text. A null list passes null to the setter instead of the
        // text "null" that Gson would produce, so readers of getPhotoAlbumList must handle null
        // before parsing.
        utils.setPhotoAlbumList(info.getPhotoAlbumList() == null ? null : new Gson().toJson(info.getPhotoAlbumList()));
        // The fragment counts have no getter in this class; they are written under raw keys as
        // text through String.valueOf, so a value of 12 is stored as "12" and must be parsed back
        // by whoever reads these keys.
        SPUserUtils.putString("redFragment", String.valueOf(info.getRedFragment()));
        SPUserUtils.putString("yellowFragment", String.valueOf(info.getYellowFragment()));
    }

    public int getUid() {
        // Yields 0 when no uid has been stored yet, which callers can treat as "no user".
        return SPUserUtils.getInt("user_id", 0);
    }

    public void setUid(int uid) {
        SPUserUtils.putInt("user_id", uid);
    }

    public String getNickname() {
        return SPUserUtils.getString("nickname");
    }

    public void setNickname(String nickname) {
        SPUserUtils.putString("nickname", nickname);
    }

    public String getHeadPortrait() {
        return SPUserUtils.getString("head_portrait");
    }

    public void setHeadPortrait(String headPortrait) {
        SPUserUtils.putString("head_portrait", headPortrait);
    }

    public String getAutograph() {
        return SPUserUtils.getString("autograph");
    }

    public void setAutograph(String autograph) {
        SPUserUtils.putString("autograph", autograph);
    }

    public String getBirthday() {
        return SPUserUtils.getString("birthday");
    }

    public void setBirthday(String birthday) {
        SPUserUtils.putString("birthday", birthday);
    }

    public int getGender() {
        return SPUserUtils.getInt("gender", 0);
    }

    public void setGender(int gender) {
        SPUserUtils.putInt("gender", gender);
    }

    public String getMobile() {
        return SPUserUtils.getString("mobile");
    }

    public void setMobile(String mobile) {
        SPUserUtils.putString("mobile", mobile);
    }

    /**
     * saveUserInfo never writes this key, so it keeps whatever setPassword last stored.
     */
    public String getPassword() {
        return SPUserUtils.getString("password");
    }

    public void setPassword(String password) {
        SPUserUtils.putString("password", password);
    }

    public String getToken() {
        // Because saveUserInfo skips empty tokens, a profile refresh without a token leaves this
        // returning the token from login.
        return SPUserUtils.getString("token");
    }

    public void setToken(String token) {
        SPUserUtils.putString("token", token);
    }

    public String getUserSig() {
        return SPUserUtils.getString("userSig");
    }

    public void setUserSig(String userSig) {
        SPUserUtils.putString("userSig", userSig);
    }

    public int getLevel() {
        return SPUserUtils.getInt("level", 0);
    }

    public void setLevel(int level) {
        SPUserUtils.putInt("level", level);
    }

    public int getCharmLevel() {
        return SPUserUtils.getInt("charm_level", 0);
    }

    public void setCharmLevel(int charmLevel) {
        SPUserUtils.putInt("charm_level", charmLevel);
    }

    public String getDiamond() {
        // Diamonds are kept as a string, not a number, so callers must parse the value before
        // doing arithmetic with it.
        return SPUserUtils.getString("diamond");
    }

    public void setDiamond(String diamond) {
        SPUserUtils.putString("diamond", diamond);
    }

    public double getExperience() {
        // The value went through a float when stored, so digits beyond float precision are lost:
        // 1234567.89 comes back as 1234567.875.
        return (double) SPUserUtils.getFloat("experience", 0);
    }

    public void setExperience(double experience) {
        // The cast narrows to float before saving; the getters widen the value back to double.
        SPUserUtils.putFloat("experience", (float) experience);
    }

    public double getLastExperience() {
        return (double) SPUserUtils.getFloat("last_experience", 0);
    }

    public void setLastExperience(double lastExperience) {
        SPUserUtils.putFloat("last_experience", (float) lastExperience);
    }

    public double getNextExperience() {
        return (double) SPUserUtils.getFloat("next_experience", 0);
    }

    public void setNextExperience(double nextExperience) {
        SPUserUtils.putFloat("next_experience", (float) nextExperience);
    }

    public int getFansCount() {
        return SPUserUtils.getInt("fans_count", 0);
    }

    public void setFansCount(int fansCount) {
        SPUserUtils.putInt("fans_count", fansCount);
    }

    public int getFollowCount() {
        return SPUserUtils.getInt("follow_count", 0);
    }

    public void setFollowCount(int followCount) {
        SPUserUtils.putInt("follow_count", followCount);
    }

    public int getIntervieweeCount() {
        return SPUserUtils.getInt("interviewee_count", 0);
    }

    public void setIntervieweeCount(int intervieweeCount) {
        SPUserUtils.putInt("interviewee_count", intervieweeCount);
    }

    public int getVisitorCount() {
        return SPUserUtils.getInt("visitor_count", 0);
    }

    public void setVisitorCount(int visitorCount) {
        SPUserUtils.putInt("visitor_count", visitorCount);
    }

    public int getIsCert() {
        // Flag-like values such as is_cert are plain ints read with a default of 0 when never
        // stored.
        return SPUserUtils.getInt("is_cert", 0);
    }

    public void setIsCert(int isCert) {
        SPUserUtils.putInt("is_cert", isCert);
    }

    public int getIsHost() {
        return SPUserUtils.getInt("is_host", 0);
    }

    public void setIsHost(int isHost) {
        SPUserUtils.putInt("is_host", isHost);
    }

    public int getIsUnionPlayer() {
        return SPUserUtils.getInt("is_union_player", 0);
    }

    public void setIsUnionPlayer(int isUnionPlayer) {
        SPUserUtils.putInt("is_union_player", isUnionPlayer);
    }

    public int getUserGenre() {
        return SPUserUtils.getInt("user_genre", 0);
    }

    public void setUserGenre(int userGenre) {
        SPUserUtils.putInt("user_genre", userGenre);
    }

    public String getAliPayAcount() {
        // The stored key keeps the spelling "alipayAcount"; changing it would stop values already
        // saved on devices from being found.
        return SPUserUtils.getString("alipayAcount");
    }

    public void setAliPayAcount(String aliPayAcount) {
        SPUserUtils.putString("alipayAcount", aliPayAcount);
    }

    public String getPhotoAlbumList() {
        // Returns the JSON text written by saveUserInfo; turn it back into a list with Gson before
        // use.
        return SPUserUtils.getString("photo_album_list");
    }

    public void setPhotoAlbumList(String photoAlbumList) {
        SPUserUtils.putString("photo_album_list", photoAlbumList);
    }
}
