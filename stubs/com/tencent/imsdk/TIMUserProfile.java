// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): a user's IM profile (nickname,
// avatar, signature) as the in-memory IM server (IMCore) keeps it.
package com.tencent.imsdk;

/**
 * Holds only nickname, avatar and signature; the SDK's profile also carries fields such as gender,
 * birthday and custom data, which this stub lacks.
 */
public class TIMUserProfile {
    private String identifier = "";
    private String nickName = "";
    private String faceUrl = "";
    private String selfSignature = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    TIMUserProfile copy() {
        TIMUserProfile p = new TIMUserProfile(identifier);
        p.nickName = nickName;
        p.faceUrl = faceUrl;
        p.selfSignature = selfSignature;
        return p;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature == null ? "" : selfSignature;
    }

    @Override
    public String toString() {
        return "TIMUserProfile{identifier='" + identifier + "', nickName='" + nickName + "', faceUrl='" + faceUrl + "'}";
    }
}
