/*
 * Profile of another user: the BaseData response wraps a DataBean with identity, level, fan, album
 * and relationship fields. Numeric fields are primitives that read as 0 when their key is absent,
 * while roomId is a boxed Integer that stays null, as do the strings and the album list.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/queryUserInfo 返回的数据，字段名就是返回 JSON 里的键。
 */
public class VisitorInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String autograph;
        /**
         * birthday is kept as text, so any date arithmetic must parse it first.
         */
        private String birthday;
        private int charmLevel;
        private int fansCount;
        private int gender;
        private String headPortrait;
        /**
         * isFans and isHost are ints rather than booleans, so callers test the number; both read 0
         * when the key is absent.
         */
        private int isFans;
        private int isHost;
        private int level;
        private String nickname;
        /**
         * photoAlbumList is null when the key is missing, so check it before reading its size or
         * elements.
         */
        private List<String> photoAlbumList;
        /**
         * relationship and specialEffects have getters only, so they change only when the JSON is
         * read.
         */
        private String relationship;
        /**
         * Boxed Integer, unlike the other numeric fields, so a missing or null roomId stays null;
         * assigning getRoomId() to an int then throws NullPointerException.
         */
        private Integer roomId;
        private String specialEffects;
        /**
         * uid is a primitive int, so a missing key gives 0, which cannot be told apart from a real
         * uid of 0.
         */
        private int uid;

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

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }

        public int getIsHost() {
            return isHost;
        }

        public void setIsHost(int isHost) {
            this.isHost = isHost;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<String> getPhotoAlbumList() {
            return photoAlbumList;
        }

        public void setPhotoAlbumList(List<String> photoAlbumList) {
            this.photoAlbumList = photoAlbumList;
        }

        public String getRelationship() {
            return relationship;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public String getSpecialEffects() {
            return specialEffects;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
