// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): a user's id, nickname and avatar.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMUserProfile;

public class V2TIMUserInfo {
    protected String userID;
    protected String nickName;
    protected String faceUrl;

    void fill(TIMUserProfile p) {
        userID = p.getIdentifier();
        nickName = p.getNickName();
        faceUrl = p.getFaceUrl();
    }

    static V2TIMUserInfo from(TIMUserProfile p) {
        V2TIMUserInfo info = new V2TIMUserInfo();
        info.fill(p);
        return info;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
