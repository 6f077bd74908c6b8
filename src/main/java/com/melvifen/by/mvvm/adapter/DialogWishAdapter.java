/*
 * Lists backpack items in the wish dialog. Each row lets the user pick how many of that item to
 * contribute, from 0 up to the owned count, with a SeekBar or by typing into an input dialog.
 * Either path stores the number on the item through setInputCount. Each path then posts
 * UpdateWishProgressEvent on the default EventBus, so a subscriber can recompute totals from the
 * items.
 */
package com.melvifen.by.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.PicUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.UserBackpackBean;
import com.melvifen.by.mvvm.event.UpdateWishProgressEvent;
import com.melvifen.by.mvvm.utils.DoubleUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogWishAdapter extends BaseQuickAdapter<UserBackpackBean.DataBean, BaseViewHolder> {

    /**
     * Provides the fragment manager that the count-input dialog is shown with.
     */
    private FragmentActivity mFragmentActivity;

    public DialogWishAdapter(int layoutResId, @Nullable List<UserBackpackBean.DataBean> data, FragmentActivity fragmentActivity) {
        super(layoutResId, data);
        mFragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserBackpackBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getItemName());
        // Holders are never reused. This matters because the setProgress call below runs before
        // this bind's listener is attached, so a reused bar would fire the previous item's
        // listener and write that item's count.
        helper.setIsRecyclable(false);
        PicUtils.showPic((ImageView) helper.getView(R.id.iv_image), item.getPicture());
        // The price is formatted by DoubleUtils and followed by the unit text 点许愿值.
        helper.setText(R.id.tv_price, DoubleUtils.showDoubleValue(item.getPrice()) + "点许愿值");
        SeekBar seekBar = helper.getView(R.id.search_bar);
        helper.setText(R.id.tv_count, "x" + item.getCount());
        TextView tv_value = helper.getView(R.id.tv_value);
        helper.addOnClickListener(R.id.tv_value);
        // The max is set before the progress so the saved input count is clamped to this item's
        // count, not to whatever max the bar had before.
        seekBar.setMax(item.getCount());
        seekBar.setProgress(item.getInputCount());
        tv_value.setText(item.getInputCount() + "");
        // Opens the numeric input dialog. The callback captures this row's item, SeekBar and
        // label.
        helper.setOnClickListener(R.id.tv_value, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDanmuDialog.with(mContext)
                        .setType(InputDanmuDialog.WISH_TYPE)
                        .setInputDialogCallback(content -> {
                            // A typed value above the owned count is refused with a toast and
                            // leaves everything unchanged. With a count of 3, typing 5 is rejected
                            // and typing 2 is accepted.
                            if (Integer.parseInt(content) > item.getCount()) {
                                ToastUtil.toastLongMessage("输入数量超过限制");
                                return;
                            }
                            item.setInputCount(Integer.parseInt(content));
                            // If the value differs, setProgress also fires onProgressChanged,
                            // which stores the same count and posts the event a second time.
                            seekBar.setProgress(Integer.parseInt(content));
                            tv_value.setText(content + "");
                            EventBus.getDefault().post(new UpdateWishProgressEvent());
                        })
                        .show(mFragmentActivity.getSupportFragmentManager());
            }
        });
        // fromUser is ignored, so programmatic changes update the label, the item and the event
        // just like drags do.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_value.setText(progress + "");
                item.setInputCount(progress);
                EventBus.getDefault().post(new UpdateWishProgressEvent());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


}
