// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.TIMGroupManager, old TIM* API): group member
// lookups and member changes (mute), over the in-memory IM server (IMCore).
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    private TIMGroupManager() {
    }

    /** The members among identifiers (those not in the group are left out). */
    public void getGroupMembersInfo(String groupId, List<String> identifiers, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        IMCore core = IMCore.get();
        try {
            if (identifiers == null || identifiers.isEmpty()) {
                throw new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no identifiers");
            }
            core.ok(callBack, core.groupMembers(groupId, identifiers));
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callBack) {
        IMCore core = IMCore.get();
        try {
            if (param == null) {
                throw new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no param");
            }
            if (param.silenceSet) {
                core.muteMember(param.groupId, param.identifier, param.silence);
            }
            core.ok(callBack);
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private long silence;
        private boolean silenceSet;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        /** Mutes the member for this many seconds (0 lifts the mute). */
        public ModifyMemberInfoParam setSilence(long seconds) {
            this.silence = seconds;
            this.silenceSet = true;
            return this;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getIdentifier() {
            return identifier;
        }
    }
}
