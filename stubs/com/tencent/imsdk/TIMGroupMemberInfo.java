// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): a group member as the in-memory
// IM server keeps it. getRole() is a TIMGroupMemberRoleType value (200 member, 300 admin, 400
// owner); getSilenceSeconds() is the end of the member's mute in epoch seconds (0: not muted).
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;
    private final int role;
    private final long silenceSeconds;
    private final long joinTime;
    private final String nameCard;

    public TIMGroupMemberInfo(String user, int role, long silenceSeconds, long joinTime, String nameCard) {
        this.user = user;
        this.role = role;
        this.silenceSeconds = silenceSeconds;
        this.joinTime = joinTime;
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    public int getRole() {
        return role;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    @Override
    public String toString() {
        return "TIMGroupMemberInfo{user='" + user + "', role=" + role + ", silenceSeconds=" + silenceSeconds + "}";
    }
}
