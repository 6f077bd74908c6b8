/*
 * Shows live rooms with a cover, a fan count with units, an anchor name and a room theme. Clicks
 * go to a listener set on the adapter, which receives the room id and cover. The listener is
 * attached only when it is set before a row is bound.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.GameLiveBean;
import com.melvifen.by.R;

import java.util.List;

public class GameLiveListAdapter extends MyBaseQuickAdapter<GameLiveBean, BaseViewHolder> {

    /**
     * This field stays null until setGameLiveClickListener is called; while it is null, rows get
     * no click handler.
     */
    private GameLiveClickListener gameLiveClickListener;

    public GameLiveListAdapter(Context context, @Nullable List<GameLiveBean> data) {
        super(context, R.layout.item_live, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameLiveBean gameLiveBean) {

        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.img_live_cover), gameLiveBean.getCover() + "", R.drawable.ic_default_play_with);
        helper.setText(R.id.tv_hot, StringUtils.getNumUnit(gameLiveBean.getFansCount()))
                .setText(R.id.tv_anchor_name, gameLiveBean.getNickname())
                .setText(R.id.tv_room_title, gameLiveBean.getTheme());

        // The check happens at bind time, so a listener set later reaches only rows bound after
        // that.
        if(gameLiveClickListener != null)
            helper.getView(R.id.card_view_live).setOnClickListener(view -> gameLiveClickListener.onClickGameLive(gameLiveBean.getRoomid(),gameLiveBean.getCover()));

    }

    public void setGameLiveClickListener(GameLiveClickListener gameLiveClickListener){
        this.gameLiveClickListener = gameLiveClickListener;
    }

    /**
     * Receives the room id and cover of the tapped live card.
     */
    public interface GameLiveClickListener{
        void onClickGameLive(int room_id, String cover);
    }

}
