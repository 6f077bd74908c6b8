/*
 * Holder for one barrage message tied to a room. It carries the sender's name and head portrait,
 * the text in description, a background type and a random string. It does not extend BaseData.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class BarrageBean {

    /**
     * bgType has a getter but no setter, so it is set by parsing.
     */
    private int bgType;
    private String description;
    private String random;
    private int roomId;
    private String sendUserHeadPortrait;
    private String sendUserName;

    public int getBgType() {
        return bgType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getSendUserHeadPortrait() {
        return sendUserHeadPortrait;
    }

    public void setSendUserHeadPortrait(String sendUserHeadPortrait) {
        this.sendUserHeadPortrait = sendUserHeadPortrait;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
