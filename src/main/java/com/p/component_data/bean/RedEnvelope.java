/*
 * Holds one red-envelope event: its type, the sender's id, name, avatar and gender, the room id,
 * and the envelope's id, number and name. All fields are plain values behind getters and setters,
 * with no checks.
 */
package com.p.component_data.bean;

public class RedEnvelope {

    private String mType;
    private int sendUserId;
    /**
     * The RedEnvelope* fields start with a capital letter, but under JavaBeans naming their
     * accessors give property names starting lowercase, such as redEnvelopeId, so field name and
     * property name differ in case.
     */
    private String RedEnvelopeId;
    /**
     * Accepts any int, including 0 and negatives, and reads 0 until set.
     */
    private int RedEnvelopeNumber;
    private String RedEnvelopeName;
    private String sendUserNickname;
    private String sendUserHeadPortrait;
    /**
     * sendUserGender is a primitive int, so an unset value reads 0 rather than null as MicroInfo's
     * Integer gender does.
     */
    private int sendUserGender;
    private int roomId;

    public int getRedEnvelopeNumber() {
        return RedEnvelopeNumber;
    }

    public void setRedEnvelopeNumber(int redEnvelopeNumber) {
        RedEnvelopeNumber = redEnvelopeNumber;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getRedEnvelopeName() {
        return RedEnvelopeName;
    }

    public void setRedEnvelopeName(String redEnvelopeName) {
        RedEnvelopeName = redEnvelopeName;
    }

    public int getSendUserGender() {
        return sendUserGender;
    }

    public void setSendUserGender(int sendUserGender) {
        this.sendUserGender = sendUserGender;
    }

    public String getSendUserHeadPortrait() {
        return sendUserHeadPortrait;
    }

    public void setSendUserHeadPortrait(String sendUserHeadPortrait) {
        this.sendUserHeadPortrait = sendUserHeadPortrait;
    }

    public String getSendUserNickname() {
        return sendUserNickname;
    }

    public void setSendUserNickname(String sendUserNickname) {
        this.sendUserNickname = sendUserNickname;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRedEnvelopeId() {
        return RedEnvelopeId;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        RedEnvelopeId = redEnvelopeId;
    }

    /**
     * The accessors for the field mType are spelled getMType and setMType.
     */
    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }
}
