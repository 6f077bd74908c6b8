// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.TIMFriendshipManager, old TIM* API): profiles
// (own and others') and the black list, kept by the in-memory IM server (IMCore).
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";
    public static final String TIM_PROFILE_TYPE_KEY_SELFSIGNATURE = "Tag_Profile_IM_SelfSignature";

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private TIMFriendshipManager() {
    }

    /** The cached profile of identifier, or null when it was never fetched or set. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return IMCore.get().profile(identifier);
    }

    public TIMUserProfile querySelfProfile() {
        return IMCore.get().profile(IMCore.get().getLoginUser());
    }

    /**
     * The forceUpdate argument is ignored here, so each call goes through fetchProfile; in the
     * SDK, false lets locally cached profiles answer and only true forces a server fetch.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        IMCore core = IMCore.get();
        if (identifiers == null || identifiers.isEmpty()) {
            core.fail(callBack, new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no identifiers"));
            return;
        }
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : identifiers) {
            out.add(core.fetchProfile(id));
        }
        core.ok(callBack, out);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        IMCore core = IMCore.get();
        String self = core.getLoginUser();
        if (self == null) {
            core.fail(callBack, new IMCore.IMException(IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
        } else {
            core.ok(callBack, core.fetchProfile(self));
        }
    }

    /** Changes the own profile; keys are the Tag_Profile_IM_* names, unknown keys are ignored. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callBack) {
        IMCore core = IMCore.get();
        if (profileMap == null || profileMap.isEmpty()) {
            core.fail(callBack, new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "nothing to modify"));
            return;
        }
        String nick = null;
        String face = null;
        String sign = null;
        // Only nickname, avatar and signature are read; the SDK also changes other keys, such as
        // gender or custom fields, which this stub drops.
        for (Map.Entry<String, Object> e : profileMap.entrySet()) {
            String value = e.getValue() == null ? "" : String.valueOf(e.getValue());
            if (TIM_PROFILE_TYPE_KEY_NICK.equals(e.getKey())) {
                nick = value;
            } else if (TIM_PROFILE_TYPE_KEY_FACEURL.equals(e.getKey())) {
                face = value;
            } else if (TIM_PROFILE_TYPE_KEY_SELFSIGNATURE.equals(e.getKey())) {
                sign = value;
            }
        }
        try {
            core.setSelfProfile(nick, face, sign);
            core.ok(callBack);
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    public void getBlackList(TIMValueCallBack<List<TIMFriend>> callBack) {
        IMCore core = IMCore.get();
        try {
            core.ok(callBack, core.blackList());
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }
}
