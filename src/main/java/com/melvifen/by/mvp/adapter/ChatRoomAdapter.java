/*
 * Binds chat room search results into rows that show a cover and a theme. Row taps are forwarded
 * to an optional ChatRoomClickListener together with the room id. The listener is read during
 * binding, so it must be set before rows are bound for taps to reach it.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.SearchResultInfo;
import com.melvifen.by.R;

import java.util.List;

public class ChatRoomAdapter extends MyBaseQuickAdapter<SearchResultInfo.DataBean.ChatRoomListBean, BaseViewHolder> {

    /**
     * Receives the room id of the tapped row.
     */
    public interface ChatRoomClickListener {
        void onClickChatRoom(int roomId);
    }

    private ChatRoomClickListener chatRoomClickListener;

    public ChatRoomAdapter(Context context, @Nullable List<SearchResultInfo.DataBean.ChatRoomListBean> data) {
        super(context, R.layout.item_chat_room, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResultInfo.DataBean.ChatRoomListBean item) {
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.img_live_cover), ""+ item.getCover());
        // A null or empty theme is replaced by a fixed placeholder text.
        helper.setText(R.id.tv_room_title, TextUtils.isEmpty(item.getTheme())? "没有主题":item.getTheme());
        // When no listener is set, no click handler is attached at all. Rows bound before
        // setChatRoomClickListener stay without one until they are bound again.
        if (null != chatRoomClickListener) {
            helper.getView(R.id.rl_chat_room).setOnClickListener(v -> chatRoomClickListener.onClickChatRoom(item.getRoomid()));
        }
    }

    /**
     * Only rows bound after this call pick up the new listener.
     */
    public void setChatRoomClickListener(ChatRoomClickListener chatRoomClickListener) {
        this.chatRoomClickListener = chatRoomClickListener;
    }
}
