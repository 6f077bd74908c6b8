// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the emoji
// panel: a grid of the emoji set with a delete key at the end, built in code.
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class FaceFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        /**
         * Nothing in this stub ever calls onCustomFaceClick, since its panel offers only the
         * built-in set; the kit's face panel calls it when a face from a custom face group is
         * tapped.
         */
        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }

    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createFaceGrid(inflater.getContext(), new OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                if (listener != null) listener.onEmojiDelete();
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                if (listener != null) listener.onEmojiClick(emoji);
            }

            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                if (listener != null) listener.onCustomFaceClick(groupIndex, emoji);
            }
        });
    }

    /** The emoji grid (7 a row, then the delete key), reporting taps to l. */
    public static View createFaceGrid(final Context context, final OnEmojiClickListener l) {
        final List<Emoji> emojis = FaceManager.getEmojiList();
        final int cell = ScreenUtil.getPxByDp(44);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setGravity(Gravity.CENTER);
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(220)));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (position == emojis.size()) {
                    TextView del = new TextView(context);
                    del.setText("\u232B");
                    del.setTextSize(22);
                    del.setGravity(Gravity.CENTER);
                    del.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                    return del;
                }
                ImageView iv = new ImageView(context);
                int pad = cell / 6;
                iv.setPadding(pad, pad, pad, pad);
                iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageBitmap(emojis.get(position).getIcon());
                iv.setContentDescription(emojis.get(position).getFilter());
                return iv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (l == null) return;
            if (position == emojis.size()) {
                l.onEmojiDelete();
            } else {
                l.onEmojiClick(emojis.get(position));
            }
        });
        return grid;
    }
}
