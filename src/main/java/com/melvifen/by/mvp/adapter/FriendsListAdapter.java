/*
 * Lists friends with a head image, a bold nickname and an in-room entry. The entry is shown and
 * made clickable only when the friend has a room id. Head and in-room taps are reported as child
 * clicks for the owner to handle.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.FriendsListInfo;
import com.melvifen.by.R;

import java.util.List;

public class FriendsListAdapter extends MyBaseQuickAdapter<FriendsListInfo.DataBean.FriendsListBean, BaseViewHolder>
{
    public FriendsListAdapter(Context context, @Nullable List<FriendsListInfo.DataBean.FriendsListBean> data)
    {
        super(context, R.layout.item_friend, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, FriendsListInfo.DataBean.FriendsListBean contributeListBean)
    {
        String headimg = "";
        headimg += contributeListBean.getHeadPortrait();
        PicUtils.showPic(mContext, (ImageView)helper.getView(R.id.friend_head), headimg, R.drawable.ic_default_friend);

        helper.setText(R.id.friend_nickname,contributeListBean.getNickname());
        ((TextView)helper.getView(R.id.friend_nickname)).getPaint().setFakeBoldText(true);
        // The owner receives head taps through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.friend_head);

        // A non-null room id means the friend is in a room. BaseViewHolder.setGone with true makes
        // the entry visible, and the entry is registered for child clicks. A null room id hides
        // the entry with GONE.
        if(contributeListBean.getRoomId() != null){
            //好友所在直播间
            helper.setGone(R.id.in_room_tv_two_ll, true);
            helper.addOnClickListener(R.id.in_room_tv_two_ll);
        }else{
            //暂无
            helper.setGone(R.id.in_room_tv_two_ll, false);
        }



    }
}
