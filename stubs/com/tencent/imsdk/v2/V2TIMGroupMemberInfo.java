// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): a group member's id, nickname, name card and
// avatar.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;

public class V2TIMGroupMemberInfo {
    protected String userID;
    protected String nickName = "";
    protected String nameCard = "";
    protected String faceUrl = "";

    void fill(String user, String card) {
        userID = user;
        nameCard = card == null ? "" : card;
        TIMUserProfile p = IMCore.get().profile(user);
        if (p != null) {
            nickName = p.getNickName();
            faceUrl = p.getFaceUrl();
        }
    }

    static V2TIMGroupMemberInfo of(String user) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.fill(user, "");
        return info;
    }

    static V2TIMGroupMemberInfo of(TIMGroupMemberInfo m) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.fill(m.getUser(), m.getNameCard());
        return info;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
