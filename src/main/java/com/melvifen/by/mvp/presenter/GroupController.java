/*
 * Wraps Tencent IM group-manager calls that look up group members and mute a member, reporting
 * results to one of two listener types. The constructor chosen decides which listener is stored
 * and sets isLive to match. Each callback checks isLive to pick the listener, so the listener
 * field that was not set is never read. Results arrive through anonymous SDK callbacks rather than
 * return values.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.listener.LiveMsgCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupController {
    private final String TAG = "GROUP_CONTROLLER";
    private CtMsgCallback mCtMsgCallback;
    private LiveMsgCallback mLiveMsgCallback;
    private boolean isLive;

    public GroupController(CtMsgCallback ctMsgCallback) {
        this.mCtMsgCallback = ctMsgCallback;
        this.isLive = false;
    }
    public GroupController(LiveMsgCallback liveMsgCallback) {
        this.mLiveMsgCallback = liveMsgCallback;
        this.isLive = true;
    }
 /**
  * Handles a single member by wrapping the identifier in a one-element list and delegating to the
  * list version.
  */
 public void getGroupMemberInfo(String groupId, String identifier){
     List<String> ids = new ArrayList<>();
     ids.add(identifier);
     getGroupMembersInfo(groupId,ids);
 }
    public void getGroupMembersInfo(String groupId, List<String> idList){
        // The list is final so the anonymous callback can capture it, and the error path still
        // passes it on empty, so the listener gets an update whether the call fails or succeeds.
        final List<TIMGroupMemberInfo> infos = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupMembersInfo(groupId, idList, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc){
                LogUtils.e(TAG,code+"__"+desc);
                if(isLive){
                    mLiveMsgCallback.updateMemberInfo(infos);
                }else {
                    mCtMsgCallback.updateMemberInfo(infos);
                }
            }
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                infos.addAll(timGroupMemberInfos);
                if(isLive){
                    mLiveMsgCallback.updateMemberInfo(infos);
                }else {
                    mCtMsgCallback.updateMemberInfo(infos);
                }
            }
        });
}

    /**
     * Sets the mute duration in seconds on a member-modify parameter for this group and member,
     * and the same seconds value goes to the listener after success.
     */
    public void setSilence(final String groupId, String identifier, final long seconds){
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(groupId,identifier);
        param.setSilence(seconds);
        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Only error code 10007 produces a toast for the user, and every error is logged
                // with its code and description.
                if(i==10007)ToastUtils.showToastShort("你无法对管理员进行禁言操作");
                LogUtils.e(TAG,i+"__"+s);
            }
            @Override
            public void onSuccess() {
                ToastUtils.showToastShort("操作成功");
                if(isLive){
                    mLiveMsgCallback.setSilence(seconds);
                }else {
                    mCtMsgCallback.setSilence(seconds);
                }
            }
        });

    }
}
