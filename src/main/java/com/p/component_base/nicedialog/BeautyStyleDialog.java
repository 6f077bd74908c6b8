/*
 * Shows a bottom dialog with a seek bar and two groups of buttons: three level types (mp, white,
 * ruddy) that share the seek bar, and three styles (smooth, nature, hazy). mBeautyMap holds one
 * stored level per type, keyed by BEAUTY_MP, BEAUTY_WHITE and BEAUTY_RUDDY. Selecting a type loads
 * its level into the seek bar, and dragging writes the new level back to the map and to
 * BeautyCallback. The dialog tracks the selected view of each group so it can keep both
 * highlighted with the transform_61 color while other buttons are cleared.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;
import com.p.component_base.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BeautyStyleDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private Context mContext;
    private BeautyCallback mBeautyCallback;
    /**
     * Styles are 0, 1 and 2 and go to setBeautyStyle; the level types are 101 to 103 and serve as
     * keys in mBeautyMap.
     */
    public static int BEAUTY_SMOOTH;
    public static int BEAUTY_NATURE = 1;
    public static int BEAUTY_HAZYY = 2;
    public static int BEAUTY_MP = 101;
    public static int BEAUTY_WHITE = 102;
    public static int BEAUTY_RUDDY = 103;
    /**
     * Maps a level type to its seek bar progress; it stays null until setBeautyMap is called.
     */
    private Map<Integer, Integer> mBeautyMap;
    /**
     * The highlighted level-type view; it is null until the dialog is first built, which then
     * selects mp.
     */
    private TextView mTvSelectType;
    /**
     * The highlighted style view; it is null until a style button is clicked.
     */
    private TextView mTvSelectBeautyStyle;
    private NiceDialog mNiceDialog;
    private SeekBar mSeekBar;
    private int mSelectBeautyType;
    /**
     * True only between the start and stop of a user drag, so progress set from code is not
     * forwarded to the callback.
     */
    private boolean isSelectBeauryLevel;

    public static BeautyStyleDialog with(Context context) {
        return new BeautyStyleDialog(context);
    }

    private BeautyStyleDialog(Context context) {
        mContext = context;
    }

    public BeautyStyleDialog setBeautyCallback(BeautyCallback callback) {
        mBeautyCallback = callback;
        return this;
    }

    /**
     * Merges into any existing map, and later calls overwrite equal keys; it must be called before
     * show() with an entry for every type.
     */
    public BeautyStyleDialog setBeautyMap(Map<Integer, Integer> map) {
        if (mBeautyMap == null) {
            mBeautyMap = new HashMap<>();
        }
        mBeautyMap.putAll(map);
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        if (mNiceDialog == null) {
            mNiceDialog = new NiceDialog();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_beauty)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // On the first build, mp is selected. On later builds, the old views
                        // belong to a discarded layout, so the view with the same id is looked up
                        // in the new layout and highlighted again.
                        if (mTvSelectType == null) {
                            mTvSelectType = holder.getView(R.id.dialog_mp);
                            mSelectBeautyType = BEAUTY_MP;
                        } else {
                            mTvSelectType = holder.getView(mTvSelectType.getId());
                            mTvSelectType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transform_61));
                        }
                        if (mTvSelectBeautyStyle != null) {
                            mTvSelectBeautyStyle = holder.getView(mTvSelectBeautyStyle.getId());
                            mTvSelectBeautyStyle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transform_61));
                        }
                        // mBeautyMap must be set and hold an entry for the selected type, or
                        // unboxing a null value below throws.
                        mSeekBar = holder.getView(R.id.dialog_level_seekbar);
                        mSeekBar.setOnSeekBarChangeListener(BeautyStyleDialog.this);
                        // The seek bar starts at the selected type's level.
                        mSeekBar.setProgress(mBeautyMap.get(mSelectBeautyType));

                        // All six buttons share onClick, which tells them apart by view id.
                        holder.setOnClickListener(R.id.dialog_mp, BeautyStyleDialog.this);
                        holder.setOnClickListener(R.id.dialog_white, BeautyStyleDialog.this);
                        holder.setOnClickListener(R.id.dialog_ruddy, BeautyStyleDialog.this);

                        holder.setOnClickListener(R.id.dialog_smooth, BeautyStyleDialog.this);
                        holder.setOnClickListener(R.id.dialog_nature, BeautyStyleDialog.this);
                        holder.setOnClickListener(R.id.dialog_hazy, BeautyStyleDialog.this);
                    }
                })
                .setHeight(250)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.0f)
                .show(fragmentManager);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a user drag reaches the callback. For example, with white selected, dragging to 40
        // calls setWhitenessLevel(40) and stores 40 under 102; a later tap on mp sets the progress
        // from key 101 without calling back.
        if (mBeautyCallback != null && isSelectBeauryLevel) {
            LogUtils.e("DIALOG-->" + mSelectBeautyType + "," + progress);
            if (mSelectBeautyType == BEAUTY_MP) {
                mBeautyCallback.setBeautyLevel(progress);
                mBeautyMap.put(BEAUTY_MP, progress);
            } else if (mSelectBeautyType == BEAUTY_WHITE) {
                mBeautyCallback.setWhitenessLevel(progress);
                mBeautyMap.put(BEAUTY_WHITE, progress);
            } else if (mSelectBeautyType == BEAUTY_RUDDY) {
                mBeautyCallback.setRuddyLevel(progress);
                mBeautyMap.put(BEAUTY_RUDDY, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSelectBeauryLevel = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSelectBeauryLevel = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a callback, taps change neither the selection nor the highlights.
        if (mBeautyCallback == null) return;
        // A tap on a view that is already selected in either group is ignored.
        if (v != mTvSelectType && v != mTvSelectBeautyStyle) {
            // Both groups are cleared first; the branch at the end then restores the highlight of
            // the group that was not tapped.
            if (mTvSelectType != null) mTvSelectType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transform_00));
            if (mTvSelectBeautyStyle != null) mTvSelectBeautyStyle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transform_00));
            v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transform_61));
            if (id == R.id.dialog_mp) {
                mTvSelectType = (TextView) v;
                mSelectBeautyType = BEAUTY_MP;
            } else if (id == R.id.dialog_white) {
                mTvSelectType = (TextView) v;
                mSelectBeautyType = BEAUTY_WHITE;
            } else if (id == R.id.dialog_ruddy) {
                mTvSelectType = (TextView) v;
                mSelectBeautyType = BEAUTY_RUDDY;
            } else if (id == R.id.dialog_smooth) {
                mTvSelectBeautyStyle = (TextView) v;
                mBeautyCallback.setBeautyStyle(BEAUTY_SMOOTH);
            } else if (id == R.id.dialog_nature) {
                mTvSelectBeautyStyle = (TextView) v;
                mBeautyCallback.setBeautyStyle(BEAUTY_NATURE);
            } else if (id == R.id.dialog_hazy) {
                mTvSelectBeautyStyle = (TextView) v;
                mBeautyCallback.setBeautyStyle(BEAUTY_HAZYY);
            }
            // Keep the other group's selection highlighted
            if (mTvSelectType == v) {
                if (mTvSelectBeautyStyle != null) mTvSelectBeautyStyle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transform_61));
                // Switching the level type loads that type's stored level into the seek bar.
                mSeekBar.setProgress(mBeautyMap.get(mSelectBeautyType));
            } else if (mTvSelectBeautyStyle == v) {
                // mTvSelectType is set when the dialog is first built, so it is non-null here.
                mTvSelectType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transform_61));
            }
        }
    }

    /**
     * The three level methods receive seek bar progress values; setBeautyStyle receives
     * BEAUTY_SMOOTH, BEAUTY_NATURE or BEAUTY_HAZYY.
     */
    public interface BeautyCallback {
        void setBeautyLevel(int level);
        void setWhitenessLevel(int level);
        void setRuddyLevel(int level);
        void setBeautyStyle(int beautyStyle);
    }
}
