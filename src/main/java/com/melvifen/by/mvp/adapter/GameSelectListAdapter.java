/*
 * Shows games grouped by category. Each row takes one inner list of games, labels it with the
 * title at the same index and lays the games out in a three-column grid through a new
 * GameSelectItemAdapter. Tile taps and order-switch taps go to the listener from
 * setGameClickListener, which has to be set before the user taps. The edit area instead opens
 * IdentityGameAnchorActivity directly.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.IdentityGameAnchorActivity;

import java.util.List;

/**
 * 游戏选择 分类列表
 */

public class GameSelectListAdapter extends MyBaseQuickAdapter<List<GameInfo>, BaseViewHolder> {


    private GameClickListener mGameClickListener;
    /**
     * Runs parallel to the data: row n is labeled mTitles.get(n), so the list needs at least as
     * many entries as there are rows.
     */
    List<String> mTitles;

    public GameSelectListAdapter(Context mContext, @Nullable List<List<GameInfo>> data, List<String> titles) {
        super(mContext, R.layout.item_game_kind_list, data);
        mTitles = titles;
    }

    public void setGameClickListener(GameClickListener gameClickListener) {
        this.mGameClickListener = gameClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<GameInfo> gameInfos) {
        // The title is looked up by the holder's adapter position, not taken from the item.
        helper.setText(R.id.game_kind_type, mTitles.get(helper.getAdapterPosition()));
        RecyclerView recyclerView = helper.getView(R.id.game_kind_rv);
        GameSelectItemAdapter itemAdapter = new GameSelectItemAdapter(R.layout.item_game_select, gameInfos);
        recyclerView.setAdapter(itemAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameInfo info = (GameInfo) adapter.getItem(position);
            // A tap succeeds only for examine codes -1 and 2. Any other code, for example 0 or 1,
            // goes to error with that code.
            if (info.getIs_examine() == -1 || info.getIs_examine() == 2) {
                mGameClickListener.success(info);
            } else {
                mGameClickListener.error(info.getIs_examine());
            }

        });
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GameInfo info = (GameInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.edt_info_ll://游戏信息
                        Intent intent = new Intent(mContext, IdentityGameAnchorActivity.class);
                        // These extras give the screen the host and game to load, and they flag
                        // the screen as editing existing data.
                        intent.putExtra("hid", info.getHostId());
                        intent.putExtra("isModify", true);//是否是修改资料
                        intent.putExtra("gameId", info.getId()); //游戏id
                        mContext.startActivity(intent);
                        break;
                    case R.id.is_select_iv://是否开启该游戏接单状态
                        // Both the row index and the tile index are passed so the listener can
                        // find the game inside the nested data.
                        mGameClickListener.isOpen(helper.getAdapterPosition(), position, info);
                        break;
                }
            }
        });
    }

    /**
     * Callbacks for tile taps: success with the game, error with its examine code, and isOpen for
     * the order switch with both positions.
     */
    public interface GameClickListener {
        void success(GameInfo info);

        void error(int status);

        void isOpen(int parentPosition, int position, GameInfo info);
    }
}
