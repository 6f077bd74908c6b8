/*
 * Sets a member's silence time through TIMGroupManager and reports the result by toast. The call
 * is asynchronous, so muteMember returns before either callback runs.
 */
package unnamed;

import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;

/**
 * 旧版聊天室的群成员管理：禁言（seconds 为 0 即解除禁言），走 IM 的修改群成员资料。
 */
public class GroupMemberManager {
    private static final String TAG = "GroupMemberManager";
    private final ChatRoomActivity activity;

    public GroupMemberManager(ChatRoomActivity activity) {
        this.activity = activity;
    }

    public void muteMember(String groupId, String userId, long seconds) {
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(groupId, userId);
        // seconds is the mute length: for example, 600 mutes for ten minutes, and 0 lifts the
        // mute.
        param.setSilence(seconds);
        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Only error 10007 gets its own toast, the one about admins; every error is logged
                // with its code and description.
                if (code == 10007) {
                    ToastUtils.showToastShort("你无法对管理员进行禁言操作");
                }
                LogUtils.e(TAG, code + "__" + desc);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToastShort("操作成功");
            }
        });
    }
}
