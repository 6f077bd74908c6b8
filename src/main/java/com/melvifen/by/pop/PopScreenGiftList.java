/*
 * Dropdown filter for the gift list with two rows, all_gift_tv and more_big_tv. A tap reports 0 or
 * 1 through PopScreenGiftInterface, moves the check mark to the tapped row and dismisses.
 * show(anchor) places the popup with centre-horizontal, bottom gravity relative to the anchor,
 * over the transform_00 background colour.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 礼物列表筛选
 */
public class PopScreenGiftList extends BasePopupWindow implements View.OnClickListener {

    private TextView allGift;
    private TextView moreBigGift;
    private ImageView allCheckedIv;
    private ImageView moreBigCheckedIv;
    public int status;


    private PopScreenGiftInterface popScreenGiftInterface;

    /**
     * The listener must be set before a tap, or onClick returns early.
     */
    public void setPopScreenGiftInterface(PopScreenGiftInterface popScreenGiftInterface) {
        this.popScreenGiftInterface = popScreenGiftInterface;
    }

    public PopScreenGiftList(Context context) {
        super(context);
    }

    public boolean blur;

    public int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_screen_gift_list);
        allGift = contentView.findViewById(R.id.all_gift_tv);
        moreBigGift = contentView.findViewById(R.id.more_big_tv);
        allCheckedIv = contentView.findViewById(R.id.all_checked_iv);
        moreBigCheckedIv = contentView.findViewById(R.id.more_big_checked_iv);

        allGift.setOnClickListener(this);
        moreBigGift.setOnClickListener(this);
        return contentView;
    }

    public void show(View anchor) {
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(anchor);
    }

    public interface PopScreenGiftInterface {
        /**
         * The default method body does nothing, so an implementer may omit it and taps then report
         * nothing.
         */
        default void currSelectStatus(int status) {
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, a tap changes no check mark and leaves the popup open.
        if (popScreenGiftInterface == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.all_gift_tv:
                // 0 selects all gifts and shows only the first check mark. The check marks change
                // only here, so their state before the first tap comes from the layout.
                popScreenGiftInterface.currSelectStatus(0);
                allCheckedIv.setVisibility(View.VISIBLE);
                moreBigCheckedIv.setVisibility(View.GONE);
                break;
            case R.id.more_big_tv:
                // 1 selects the second row and shows only its check mark.
                popScreenGiftInterface.currSelectStatus(1);
                allCheckedIv.setVisibility(View.GONE);
                moreBigCheckedIv.setVisibility(View.VISIBLE);
                break;
        }
        // Any tap that gets past the null check closes the popup, including one whose id matches
        // neither case.
        dismiss();

    }
}
