/*
 * Details of a single order: two users identified by uid with nickname and underUid with
 * underNickname, the game, the count bought, total money, note, service score, status, a why text
 * and the create, start and end times. Every value is stored as given, with no checks or derived
 * fields.
 */
package com.p.component_data.bean;

/**
 * 接口 order/getOrderInfo 返回的数据，字段名就是返回 JSON 里的键。
 */
public class OrderInfo {

    private int buyCount;
    /**
     * createTime, startTime and endTime are Strings, so ordering or comparing them needs parsing
     * by the caller; they are null until set.
     */
    private String createTime;
    private String endTime;
    private String gameName;
    /**
     * gid and underNickname have getters but no setters, so this class's methods cannot change
     * them.
     */
    private int gid;
    private String icon;
    private String nickname;
    private String note;
    private int oid;
    private int serviceScore;
    private String startTime;
    /**
     * status is a bare int with no constants defined here; it is 0 until set.
     */
    private int status;
    /**
     * totalMoney is a double; OrderListInfo's rows also keep it as a double but keep price as a
     * String.
     */
    private double totalMoney;
    private int uid;
    private String underNickname;
    /**
     * underUid is an int here, while OrderListInfo.OrderListBean holds underUid as a String, so
     * code moving values between the two must convert.
     */
    private int underUid;
    private String why;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getGid() {
        return gid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUnderNickname() {
        return underNickname;
    }

    public int getUnderUid() {
        return underUid;
    }

    public void setUnderUid(int underUid) {
        this.underUid = underUid;
    }

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }
}
