/*
 * Binds music playlist rows with a name, a "共N首歌曲" song count and a play state. The checked flag
 * swaps the play_music_iv icon for the iv_play_anim view, so exactly one of the two is visible per
 * row. Taps on item_more_iv are registered as child clicks for the adapter's item-child listener.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.MyMusicListItemBean;
import com.melvifen.by.R;

public class MyMusicListAdapter extends MyBaseQuickAdapter<MyMusicListItemBean, BaseViewHolder> {
    public MyMusicListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyMusicListItemBean item) {
        helper.setText(R.id.music_list_name_tv, item.getPlayListName());
        // For example, 12 songs shows "共12首歌曲".
        helper.setText(R.id.music_list_count_tv, "共" + item.getSongsNumber() + "首歌曲");
        helper.addOnClickListener(R.id.item_more_iv);
        if (item.isChecked()) {
            helper.setVisible(R.id.play_music_iv,false);
        } else {
            helper.setVisible(R.id.play_music_iv,true);
        }
        helper.setVisible(R.id.iv_play_anim,item.isChecked());

    }
}
