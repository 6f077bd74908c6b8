/*
 * Lists songs with name, singer and a 1-based index, using the project's MyBaseQuickAdapter built
 * from a context and a layout. The checked song shows the playing animation in place of the play
 * icon.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.MusicListItemBean;
import com.melvifen.by.R;

public class MusicListAdapter extends MyBaseQuickAdapter<MusicListItemBean, BaseViewHolder> {

    public MusicListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MusicListItemBean item) {
        helper.setText(R.id.song_name_tv, item.getName());
        helper.setText(R.id.song_singer_tv, item.getSinger());
        // mutate gives this row's background its own state, so setting alpha 10 (out of 255) does
        // not change other views that share the same drawable.
        helper.getView(R.id.line_view).getBackground().mutate().setAlpha(10);
        // Taps on the more icon are reported through the adapter's child-click listener, not the
        // row click.
        helper.addOnClickListener(R.id.item_more_iv);
        helper.setText(R.id.number_tv, String.valueOf(helper.getAdapterPosition() + 1));

        // The two icons always show opposite visibility, driven by isChecked.
        helper.setVisible(R.id.play_music_iv,!item.isChecked());

        helper.setVisible(R.id.iv_play_anim, item.isChecked());

    }
}
