/*
 * Lists a room's admins and shows on each row the admin actions the viewer's role allows. setRole
 * stores the viewer's role and refreshes the list. convert hides all three action views, then
 * reveals some based on that role, on whether the row is the local user, and on the row user's
 * role type from VoiceRoomConfig.getRoleType. Click listeners for all three action views are
 * registered on every bind, and the adapter's child click listener decides what each tap does.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.VoiceRoomConfig;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomManagerInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomAdminManagerListAdapter extends BaseQuickAdapter<ChatRoomManagerInfoBean.DataBean.UserItemsBean, BaseViewHolder> {
    /**
     * Supplies the local user's uid, which is compared with each row's user id to find the
     * viewer's own row.
     */
    private LocalUserUtils localUserUtils = new LocalUserUtils();
    /**
     * The viewer's role, matched against VoiceRoomConfig role constants in convert.
     */
    private int role;


    public RoomAdminManagerListAdapter(@Nullable List<ChatRoomManagerInfoBean.DataBean.UserItemsBean> data) {
        super(R.layout.item_room_admin_list_layout, data);
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
        // Refreshing here rebinds every row, so the action views follow the new role.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomManagerInfoBean.DataBean.UserItemsBean item) {
        CircleImageView headImgIv = helper.getView(R.id.head_img_iv);
        PicUtils.showPic(mContext, headImgIv, item.getHeadPortrait());
        // All three views are hidden first because holders are reused, and a row must not keep
        // actions shown for an earlier user.
        helper.setGone(R.id.set_admin_tv, false);
        helper.setGone(R.id.set_superAdmin_tv, false);
        helper.setGone(R.id.cancel_admin_tv, false);
        // The viewer's own row shows "我" instead of a nickname and never gets an action.
        if (localUserUtils.getUid() == item.getUserId()) {
            helper.setText(R.id.nikeName_tv, "我");
        } else {
            helper.setText(R.id.nikeName_tv, item.getNickname());
        }

        // Show the admin actions the current role may apply to other users
        switch (role) {
            // A super admin may only cancel plain admins other than themselves.
            case VoiceRoomConfig.ROLE_SUPER_ADMIN:
                if (localUserUtils.getUid() != item.getUserId() && VoiceRoomConfig.getRoleType(item.getRole()) == VoiceRoomConfig.ROLE_ADMIN) {
                    helper.setGone(R.id.cancel_admin_tv, true);
                }
                break;
            // An owner can promote an admin to super admin or cancel them, and can set a super
            // admin back to admin. Any other viewer role shows no actions.
            case VoiceRoomConfig.ROLE_OWNER:
                if (localUserUtils.getUid() != item.getUserId()) {
                    if (VoiceRoomConfig.getRoleType(item.getRole()) == VoiceRoomConfig.ROLE_ADMIN) {
                        helper.setGone(R.id.set_superAdmin_tv, true);
                        helper.setGone(R.id.cancel_admin_tv, true);
                    } else if (VoiceRoomConfig.getRoleType(item.getRole()) == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
                        helper.setGone(R.id.set_admin_tv, true);
                    }
                }
                break;
        }

        helper.addOnClickListener(R.id.set_admin_tv);
        helper.addOnClickListener(R.id.set_superAdmin_tv);
        helper.addOnClickListener(R.id.cancel_admin_tv);
    }
}
