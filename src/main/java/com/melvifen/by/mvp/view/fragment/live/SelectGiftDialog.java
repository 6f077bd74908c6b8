/*
 * Bottom gift picker for a live room. Gifts are split into pages of eight; the user taps one,
 * enters a count and sends it through a callback. Callers chain with(context), setGift and
 * setGiftSelectCallback before showGift, and setGift must come first because building the pages
 * reads mGifts. While the dialog is shown, an observer on the LiveEventBus "pop_gift" channel
 * refreshes the diamond balance and the VIP progress from LocalUserUtils. It is registered when
 * the view is built and removed in onDismiss. A static field keeps the latest instance and is
 * cleared only when that same instance is destroyed.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.BigDecimalUtils;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.GiftListInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.adapter.LiveGiftAdapter;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectGiftDialog extends NiceDialog {

    /**
     * with() overwrites this field, and setGift and setGiftSelectCallback return it rather than
     * this.
     */
    @SuppressLint("StaticFieldLeak")
    private static SelectGiftDialog instance;
    private Context mContext;
    private View mView = null;
    private GiftSelectCallback mGiftSelectCallback;
    /**
     * Shared by all pages, so the most recent tap on any page wins.
     */
    private GiftListInfo.DataBean mSelectBean = null;
    private LocalUserUtils mLocalUserUtils;

    /**
     * Set when the layout is built; until then the observer and refreshVipInfo return early.
     */
    private ViewHolder mViewHolder;

    private double mWallet;

    /**
     * Pages of at most eight gifts, built by setGift.
     */
    private List<List<GiftListInfo.DataBean>> mGifts;

    private LiveGiftAdapter mLiveGiftAdapter;

    public SelectGiftDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private SelectGiftDialog(Context mContext) {
        this.mContext = mContext;
        mLocalUserUtils = new LocalUserUtils();
    }

    public static SelectGiftDialog with(Context context) {
        instance = new SelectGiftDialog(context);
        return instance;
    }

    public SelectGiftDialog setGiftSelectCallback(GiftSelectCallback mGiftSelectCallback) {
        this.mGiftSelectCallback = mGiftSelectCallback;
        return instance;
    }

    /**
     * Runs on every "pop_gift" event while registered and re-reads the balance and level data from
     * LocalUserUtils.
     */
    private Observer<Object> observePopGift = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object o) {
            if(mViewHolder == null){
                return;
            }
            TextView tvWallet = mViewHolder.getView(R.id.tv_wallet);
            tvWallet.setText(String.valueOf(mLocalUserUtils.getDiamond()));
            refreshVipInfo();
        }
    };

    public void showGift(FragmentManager fragmentManager) {
        instance.setLayoutId(R.layout.dialog_gift)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        mViewHolder = holder;
                        ViewPager mPager = holder.getView(R.id.gift_page);
                        TextView tvWallet = holder.getView(R.id.tv_wallet);
                        EditText mGiftCount = holder.getView(R.id.gift_count);
                        tvWallet.setText(String.valueOf(mLocalUserUtils.getDiamond()));

                        List<Fragment> fragments = new ArrayList<>();
                        // Throws if setGift was not called first, because mGifts is still null.
                        for (int i = 0; i < mGifts.size(); i++) {
                            // Each page's listener stores the tapped gift in the shared selection.
                            fragments.add(LiveGiftFragment.newInstance(mGifts.get(i), (v, data) -> mSelectBean = data));
                        }
                        mPager.setAdapter(new CommenFragmentPagerAdapter(getChildFragmentManager(),null,(List)fragments));

                        holder.setOnClickListener(R.id.send_gift, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mSelectBean==null){
                                    ToastUtils.showToastShort("未选择礼物");
                                    return;
                                }
                                int count;
                                try {
                                    // Text "3" gives a count of 3. Empty or non-numeric text gives
                                    // 0 and is rejected by the check below.
                                    count = Integer.parseInt(mGiftCount.getText().toString());
                                } catch (NumberFormatException e) {
                                    count = 0;
                                }
                                if(count<1){
                                    ToastUtils.showToastShort("请选择礼物个数");
                                    return;
                                }
                                // The count is written into the selected bean itself before it is
                                // passed on.
                                mSelectBean.setCount(count);
                                // Invoked without a null check, so setGiftSelectCallback must have
                                // been called before the user can send.
                                mGiftSelectCallback.selectedGift(mSelectBean);
                            }
                        });
                        holder.setOnClickListener(R.id.tv_recharge, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the recharge screen from the stored context and then
                                // closes the picker.
                                mContext.startActivity(new Intent(mContext, RechargeDiamondActivity.class));
                                dialog.dismiss();
                            }
                        });

                        holder.getView(R.id.iv_close_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });

                        // observeForever is not bound to a lifecycle, so the observer stays
                        // registered until onDismiss removes it.
                        LiveEventBus.get("pop_gift").observeForever(observePopGift);
                        // Fills the VIP row once without waiting for an event.
                        refreshVipInfo();

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(300)
                .setDimAmount(0)
                .show(fragmentManager);
    }

    //选择礼物的回调
    public interface GiftSelectCallback{
        void selectedGift(GiftListInfo.DataBean dataBean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Matches the observeForever registration in showGift.
        LiveEventBus.get("pop_gift").removeObserver(observePopGift);
    }

    private void refreshVipInfo(){
        if(mViewHolder == null){
            return;
        }

        TextView tvVipIcon = mViewHolder.getView(R.id.tv_vip_icon);
        // The icon is chosen from the stored user level.
        ViewUtils.showVipIcon(getContext(), tvVipIcon, mLocalUserUtils.getLevel());

        double experience = mLocalUserUtils.getExperience();
        double lastExperience = mLocalUserUtils.getLastExperience();
        double nextExperience = mLocalUserUtils.getNextExperience();

        // The tip shows the experience still needed, computed from the next-level and current
        // values as strings with scale 2.
        String requestExperience = BigDecimalUtils.sub(String.valueOf(nextExperience), String.valueOf(experience), 2);

        TextView tvTips = mViewHolder.getView(R.id.tv_vip_tips);
        tvTips.setText(getContext().getString(R.string.vip_level_tips_mini, requestExperience));

        ProgressBar progressBar = mViewHolder.getView(R.id.pb_vip_exp);
        // Bar values are relative to the current level's start. For last 100, next 300 and current
        // 250, max is 200 and progress is 150; fractions are dropped by the int casts.
        progressBar.setMax((int)(nextExperience - lastExperience));
        progressBar.setProgress((int)(experience - lastExperience));

    }

    /**
     * The wallet value is only stored here; the balance shown on screen comes from LocalUserUtils.
     */
    public SelectGiftDialog setGift(double wallet,List<GiftListInfo.DataBean> giftList) {
        this.mWallet = wallet;

        Iterator iterator = giftList.iterator();
        mGifts = new ArrayList<>();
        List<GiftListInfo.DataBean> pageGiftList = new ArrayList<>();

        // 每页 8 个礼物
        while (iterator.hasNext()){
            GiftListInfo.DataBean gift = (GiftListInfo.DataBean) iterator.next();
            pageGiftList.add(gift);
            if(pageGiftList.size() == 8){
                mGifts.add(pageGiftList);
                pageGiftList = new ArrayList<>();
            }
        }
        // Adds the trailing partial page. An exact multiple of eight leaves this list empty, so no
        // empty page is added.
        if(!pageGiftList.isEmpty()){
            mGifts.add(pageGiftList);
        }
        return instance;
    }

}
