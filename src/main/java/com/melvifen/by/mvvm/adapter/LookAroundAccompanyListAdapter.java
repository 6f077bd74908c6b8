/*
 * Binds each recommended room entry to one row of item_look_accompany_list_layout. Each row shows
 * a circular cover image, an album picture with 8 rounded corners, the nickname, the room name and
 * a status label chosen from the room category.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.LookRecommendRoomList;
import com.melvifen.by.R;

import java.util.List;

public class LookAroundAccompanyListAdapter extends BaseQuickAdapter<LookRecommendRoomList.PageBean.ListBean, BaseViewHolder> {
    public LookAroundAccompanyListAdapter(@Nullable List<LookRecommendRoomList.PageBean.ListBean> data) {
        super(R.layout.item_look_accompany_list_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LookRecommendRoomList.PageBean.ListBean item) {
        helper.setText(R.id.look_type_tv,item.getRoomIcon());
        PicUtils.showPicWithCircle(mContext,(ImageView) helper.getView(R.id.head_img_civ),item.getRoomCover(),R.drawable.default_user_icon);
        PicUtils.showPicWithRound(mContext,(ImageView) helper.getView(R.id.album_img_tv),item.getAlbumPictures(), 8,R.drawable.ic_default_dynamic);
        helper.setText(R.id.nike_name_tv,item.getNickname());
        helper.setText(R.id.room_name_tv,item.getRoomName());
        // Both views are first made visible (setGone with true shows a view), so a reused row does
        // not keep the hidden state of an earlier category-3 item. Categories 1 and 2 set the
        // label text, and 3 hides both views. Any other value keeps both visible and leaves the
        // label's existing text.
        helper.setGone(R.id.roomCate_tv, true);
        helper.setGone(R.id.look_type_ll, true);
        switch (item.getRoomCate()) {
            case 1:
                helper.setText(R.id.roomCate_tv, "直播中");
                break;
            case 2:
                helper.setText(R.id.roomCate_tv, "围观中");
                break;
            case 3:
                helper.setGone(R.id.look_type_ll, false);
                helper.setGone(R.id.roomCate_tv, false);
                break;
        }
    }
}
