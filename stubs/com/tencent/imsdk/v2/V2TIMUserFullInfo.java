// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): a user's full profile; the setters build the change
// given to V2TIMManager.setSelfInfo (fields left unset are not changed).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMUserProfile;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    private String selfSignature;

    static V2TIMUserFullInfo fromProfile(TIMUserProfile p) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.fill(p);
        info.selfSignature = p.getSelfSignature();
        return info;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }
}
