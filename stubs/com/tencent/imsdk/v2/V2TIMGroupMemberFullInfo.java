// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): a group member with role (200 member, 300 admin,
// 400 owner), mute end (epoch seconds) and join time.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMGroupMemberInfo;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    private int role;
    private long muteUntil;
    private long joinTime;

    static V2TIMGroupMemberFullInfo from(TIMGroupMemberInfo m) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.fill(m.getUser(), m.getNameCard());
        info.role = m.getRole();
        info.muteUntil = m.getSilenceSeconds();
        info.joinTime = m.getJoinTime();
        return info;
    }

    public int getRole() {
        return role;
    }

    public long getMuteUntil() {
        return muteUntil;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
