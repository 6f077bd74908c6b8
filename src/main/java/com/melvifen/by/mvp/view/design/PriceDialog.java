/*
 * Shows a bottom dialog where the user taps one price from a fixed list of 50 values and one unit
 * from a list of three labels, then reports both texts to a callback on confirm. A single shared
 * instance is kept in a static field, so its callback, dialog and selection fields carry over
 * between uses. Callers chain with(), setSelectPriceAndUnitCallback(), initDiloag() and then
 * show(). show() does nothing until initDiloag() has created the dialog. The two click handlers
 * write the chosen texts into mPrice and mUnit, and the confirm handler reads them back.
 */
package com.melvifen.by.mvp.view.design;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ModifyPriceOrTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PriceDialog {

    private Context mContext;

    /**
     * The price item view that is currently highlighted, kept so the next tap can restore its dim
     * style.
     */
    private TextView mMOldPrice;

    /**
     * The unit item view that is currently highlighted, kept for the same reason as mMOldPrice.
     */
    private TextView mMOldUnit;

    private NiceDialog mNiceDialog;

    /**
     * Shared by every caller of with(). A caller that does not set its own callback gets whatever
     * callback was stored last.
     */
    @SuppressLint("StaticFieldLeak")
    private static PriceDialog instance;

    /**
     * Always returns the same instance and replaces mContext on each call, so adapters and colors
     * built later use the most recent context.
     */
    public static PriceDialog with(Context context) {
        if (instance == null) {
            instance = new PriceDialog(context);
        }
        instance.mContext = context;

        return instance;
    }

    private PriceDialog(Context context) {
        mContext = context;
    }

    /**
     * Called from the confirm button with no null check, so it must be set before the user can
     * confirm.
     */
    private SelectPriceAndUnitCallback mCallback;

    /**
     * Text of the tapped price item. It stays null until a tap, and confirm refuses to proceed
     * while it is empty.
     */
    private String mPrice;

    private String mUnit;

    public PriceDialog setSelectPriceAndUnitCallback(SelectPriceAndUnitCallback callback) {
        mCallback = callback;

        return instance;
    }

    /**
     * Reuses the NiceDialog if one already exists and rebuilds both data lists and the convert
     * listener on every call.
     */
    public PriceDialog initDiloag() {
        if (null == mNiceDialog) {
            mNiceDialog = NiceDialog.init();
        }
        List<String> mList = new ArrayList<>();
        // Produces the strings "100" through "5000" in steps of 100: i = 1 gives "100" and i = 50
        // gives "5000".
        for (int i = 1; i <= 50; i++) {
            mList.add(String.valueOf(100 * i));
        }

        List<String> mUnitList = new ArrayList<>();
        mUnitList.add("局");
        mUnitList.add("0.5小时");
        mUnitList.add("1小时");

        mNiceDialog.setLayoutId(R.layout.dialog_modify_price)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Clears the selection state whenever the views are built, so a reopened
                        // dialog starts with nothing chosen and never restyles views from an
                        // earlier inflation.
                        mPrice = null;
                        mUnit = null;
                        mMOldPrice = null;
                        mMOldUnit = null;
                        RecyclerView priceRecycler = holder.getView(R.id.dialog_price_rv);
                        RecyclerView unitRecycler = holder.getView(R.id.dialog_unit_rv);
                        TextView cancel = holder.getView(R.id.dialog_cancel);
                        TextView confirm = holder.getView(R.id.dialog_confirm);

                        ModifyPriceOrTimeAdapter priceAdapter = new ModifyPriceOrTimeAdapter(mContext, mList);
                        ModifyPriceOrTimeAdapter mModifyUnitAdapter = new ModifyPriceOrTimeAdapter(mContext, mUnitList);

                        priceRecycler.setAdapter(priceAdapter);
                        priceRecycler.setLayoutManager(new LinearLayoutManager(mContext));

                        unitRecycler.setAdapter(mModifyUnitAdapter);
                        unitRecycler.setLayoutManager(new LinearLayoutManager(mContext));

                        // The position argument is ignored. The price is read from the tapped
                        // view's text. The previous view is reset to 15dip with no background, and
                        // the new one is raised to 17dip with a highlight background.
                        priceAdapter.setOnItemClickListener((adapter1, view, position) -> {
                            if (null != mMOldPrice) {
                                mMOldPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                                mMOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                                mMOldPrice.setBackgroundResource(0);
                            }

                            mMOldPrice = (TextView) view;

                            mPrice = mMOldPrice.getText().toString();

                            mMOldPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
                            mMOldPrice.setBackgroundResource(R.drawable.shape_ffffff_10_radius_aph3);
                            mMOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        });

                        // Works like the price handler, and also switches fake bold on for the
                        // chosen unit and off for the one before it.
                        mModifyUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
                            if (null != mMOldUnit) {
                                mMOldUnit.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                                mMOldUnit.getPaint().setFakeBoldText(false);
                                mMOldUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                                mMOldUnit.setBackgroundResource(0);
                            }

                            mMOldUnit = (TextView) view;

                            mUnit = mMOldUnit.getText().toString();

                            mMOldUnit.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
                            mMOldUnit.getPaint().setFakeBoldText(true);
                            mMOldUnit.setBackgroundResource(R.drawable.shape_ffffff_10_radius_aph3);
                            mMOldUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        });

                        cancel.setOnClickListener(v -> mNiceDialog.dismiss());
                        confirm.setOnClickListener(v -> {
                            // Both a price and a unit must be chosen. If either is missing, a
                            // toast is shown and the dialog stays open.
                            if (TextUtils.isEmpty(mPrice) || TextUtils.isEmpty(mUnit)) {
                                ToastUtils.showToastShort("请选择价格和单位");
                            } else {
                                mCallback.selected(mPrice, mUnit);
                                mNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setHeight(251)
                .setGravity(Gravity.BOTTOM);
        return instance;
    }

    /**
     * Does nothing when initDiloag() has not run, because mNiceDialog is still null.
     */
    public void show(FragmentManager fragmentManager) {
        if (null != mNiceDialog) {
            mNiceDialog.show(fragmentManager);
        }
    }

    /**
     * 选择价格和单位
     */
    public interface SelectPriceAndUnitCallback {
        /**
         * Receives the texts exactly as displayed, for example "300" and one of the three unit
         * labels.
         */
        void selected(String price, String unit);
    }
}
