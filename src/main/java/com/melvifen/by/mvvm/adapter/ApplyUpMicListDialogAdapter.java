/*
 * Lists users applying to go on a microphone, each with an avatar, a display name and a gender
 * icon. Agree and refuse buttons appear unless showType is 1. The displayed name depends on the
 * viewer: the local user sees "我" on their own entry, and in room type 3 only a host sees real
 * nicknames.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomApplyUpMicList;

import java.util.List;

/**
 * 申请上麦列表 适配器
 */
public class ApplyUpMicListDialogAdapter extends BaseQuickAdapter<ChatRoomApplyUpMicList.ListBean, BaseViewHolder> {

    // 1--隐藏同意/拒绝按钮
    private int showType;

    // 3--匿名
    private int chatRoomType;

    /**
     * Defaults to false, so in type 3 rooms others show as 匿名 until setSelfHost(true) is called.
     * Call it before rows bind, or refresh the list afterwards.
     */
    private boolean isSelfHost;

    private LocalUserUtils mLocalUserUtils;

    public ApplyUpMicListDialogAdapter(@Nullable List<ChatRoomApplyUpMicList.ListBean> data, int showType, int chatRoomType) {
        super(R.layout.item_up_mic_apply_list, data);
        this.showType = showType;
        this.chatRoomType = chatRoomType;
        // Holds the local user's id source, which is compared with each applicant's userId.
        mLocalUserUtils = new LocalUserUtils();
    }


    public void setSelfHost(boolean selfHost) {
        isSelfHost = selfHost;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomApplyUpMicList.ListBean item) {
        if (showType == 1) {
            helper.setGone(R.id.refuse_apply_tv, false);
            helper.setGone(R.id.agree_apply_tv, false);
        } else {
            helper.setGone(R.id.refuse_apply_tv, true);
            helper.setGone(R.id.agree_apply_tv, true);
            // Button taps go to the adapter's child-click listener, which receives the row
            // position to accept or refuse.
            helper.addOnClickListener(R.id.refuse_apply_tv);
            helper.addOnClickListener(R.id.agree_apply_tv);
        }
        ImageView headImgIv = helper.getView(R.id.head_img_iv);
        PicUtils.showPic(headImgIv, item.getHeadPortrait(), R.drawable.ranking_default_head);

        // The self check runs before the anonymity check, so even in an anonymous room the local
        // user sees their own entry as "我".
        if (item.getUserId() == mLocalUserUtils.getUid()) {
            helper.setText(R.id.nickName_tv, "我");
        } else {
            if (chatRoomType == 3) {
                if (isSelfHost) {
                    helper.setText(R.id.nickName_tv, item.getNickname());
                } else {
                    helper.setText(R.id.nickName_tv, "匿名");
                }
            } else {
                helper.setText(R.id.nickName_tv, item.getNickname());
            }
        }

        if (item.getGender() == 1) {
            helper.setImageResource(R.id.sex_iv, R.drawable.icon_item_boy);
        } else {
            helper.setImageResource(R.id.sex_iv, R.drawable.icon_item_girl);
        }
    }
}
