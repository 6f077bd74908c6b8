/*
 * Pushes the nickname and avatar to the Tencent IM self profile through
 * TIMFriendshipManager.modifySelfProfile. One path sends the values held by LocalUserUtils. The
 * other sends only the fields where a login result differs from those local values. The outcome is
 * only logged, and no local state is changed.
 */
package com.p.component_base.utils;

import android.text.TextUtils;

import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.UserInfo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;

public class UpdateTencentProfile {

    /**
     * Both keys are always put, so the isEmpty check never skips the call here. A null avatar is
     * sent as the text "null" because of the + "" concatenation.
     */
    public static void updateMyImInfo(UserInfo userInfo) {
        HashMap<String, Object> profileParams = new HashMap<>();
        LogUtils.e("开始修改", "Tag_Profile_IM_Nick" + "," + "Tag_Profile_IM_Image");
        LocalUserUtils localUserUtils = new LocalUserUtils();
        profileParams.put("Tag_Profile_IM_Nick", localUserUtils.getNickname()); //修改昵称
        profileParams.put("Tag_Profile_IM_Image", localUserUtils.getHeadPortrait() + ""); //修改头像
        if (!profileParams.isEmpty()) {
            TIMFriendshipManager.getInstance().modifySelfProfile(profileParams, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("修改头像失败-->" + i + "," + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("修改头像成功");
                }
            });
        }
    }

    public static void updateMyIMInfo(LoginResult loginResult) {
        HashMap<String, Object> profileParams = new HashMap<>();
        LogUtils.e("开始修改", "Tag_Profile_IM_Nick" + "," + "Tag_Profile_IM_Image");
        LocalUserUtils localUserUtils = new LocalUserUtils();
        // TextUtils.equals treats two nulls as equal. A field is added only when the local and
        // login values differ, and if neither differs, no request is sent.
        if (!TextUtils.equals(localUserUtils.getNickname(), loginResult.getData().getNickname())) {
            profileParams.put("Tag_Profile_IM_Nick", loginResult.getData().getNickname()); //修改昵称
        }
        if (!TextUtils.equals(localUserUtils.getHeadPortrait(), loginResult.getData().getHeadPortrait())) {
            profileParams.put("Tag_Profile_IM_Image", loginResult.getData().getHeadPortrait() + ""); //修改头像
        }

        if (!profileParams.isEmpty()) {
            TIMFriendshipManager.getInstance().modifySelfProfile(profileParams, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // i is the SDK error code and s its message. Both are logged under the same
                    // text whether the nickname or the avatar failed.
                    LogUtils.e("修改头像失败-->" + i + "," + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("修改头像成功");
                }
            });
        }
    }
}
