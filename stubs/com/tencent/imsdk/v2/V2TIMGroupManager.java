// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): joined groups, group data, member lists and
// muting, over the in-memory IM server (IMCore). Creating, joining and leaving are on V2TIMManager.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 0x01;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 0x02;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 0x04;

    private static final int PAGE = 100;

    V2TIMGroupManager() {
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        try {
            List<V2TIMGroupInfo> out = new ArrayList<>();
            for (IMCore.Group g : IMCore.get().joinedGroups()) out.add(V2TIMGroupInfo.from(g));
            V2TIMManager.ok(callback, out);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (groupIDList == null || groupIDList.isEmpty()) {
            V2TIMManager.fail(callback, new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no group ids"));
            return;
        }
        List<V2TIMGroupInfoResult> out = new ArrayList<>();
        for (String id : groupIDList) {
            IMCore.Group g = IMCore.get().group(id);
            out.add(g == null
                    ? new V2TIMGroupInfoResult(IMCore.ERR_SVR_GROUP_NOT_FOUND, "group " + id + " not found", null)
                    : new V2TIMGroupInfoResult(0, "", V2TIMGroupInfo.from(g)));
        }
        V2TIMManager.ok(callback, out);
    }

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        try {
            if (info == null) {
                throw new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no group info");
            }
            IMCore.get().setGroupInfo(info.getGroupID(), info.getGroupName(), info.getFaceUrl(),
                    info.getIntroduction(), info.getNotification());
            V2TIMManager.ok(callback);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }

    /** Members matching filter, 100 a page from position nextSeq. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        try {
            List<TIMGroupMemberInfo> all = new ArrayList<>();
            for (TIMGroupMemberInfo m : IMCore.get().groupMembers(groupID, null)) {
                if (matches(filter, m.getRole())) all.add(m);
            }
            int start = (int) Math.max(0, Math.min(nextSeq, all.size()));
            int end = Math.min(all.size(), start + PAGE);
            List<V2TIMGroupMemberFullInfo> page = new ArrayList<>();
            for (int i = start; i < end; i++) page.add(V2TIMGroupMemberFullInfo.from(all.get(i)));
            V2TIMManager.ok(callback, new V2TIMGroupMemberInfoResult(end >= all.size() ? 0 : end, page));
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }

    private static boolean matches(int filter, int role) {
        if (filter == V2TIM_GROUP_MEMBER_FILTER_ALL) return true;
        return ((filter & V2TIM_GROUP_MEMBER_FILTER_OWNER) != 0 && role == TIMGroupMemberRoleType.ROLE_TYPE_OWNER)
                || ((filter & V2TIM_GROUP_MEMBER_FILTER_ADMIN) != 0 && role == TIMGroupMemberRoleType.ROLE_TYPE_ADMIN)
                || ((filter & V2TIM_GROUP_MEMBER_FILTER_COMMON) != 0 && role == TIMGroupMemberRoleType.ROLE_TYPE_NORMAL);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        try {
            if (memberList == null || memberList.isEmpty()) {
                throw new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no member ids");
            }
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (TIMGroupMemberInfo m : IMCore.get().groupMembers(groupID, memberList)) {
                out.add(V2TIMGroupMemberFullInfo.from(m));
            }
            V2TIMManager.ok(callback, out);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }

    /** Mutes a member for seconds (0 lifts the mute). */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        try {
            IMCore.get().muteMember(groupID, userID, seconds);
            V2TIMManager.ok(callback);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }
}
