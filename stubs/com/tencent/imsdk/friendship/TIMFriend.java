// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.friendship): one entry of a friend or black
// list, with the user's profile.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final String identifier;
    private final TIMUserProfile timUserProfile;

    public TIMFriend(String identifier, TIMUserProfile profile) {
        this.identifier = identifier;
        this.timUserProfile = profile;
    }

    public String getIdentifier() {
        return identifier;
    }

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }
}
