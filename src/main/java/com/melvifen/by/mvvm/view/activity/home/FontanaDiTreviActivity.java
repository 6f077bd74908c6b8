/*
 * Shows a wish-fountain screen. It asks FonanaModelView for details, and the observer fills in the
 * gift image, name and price, the progress, the success probability and the user count, then
 * restarts a countdown whose end requests details again. The three progress values are cached in
 * fields and pushed into the wish-list dialog both when details arrive and when it is opened, so
 * it shows the latest numbers. EventBus handlers reload details on update, refresh and prize
 * events. A prize event also closes the wish list and shows the prize result, and a close event
 * resets the two button backgrounds.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityFontanaDiTreviBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.FonanDetailsBean;
import com.melvifen.by.mvvm.event.CLoseWishDialogEvent;
import com.melvifen.by.mvvm.event.TrevFountainRefreshEvent;
import com.melvifen.by.mvvm.event.WishPrizeNoticeEvent;
import com.melvifen.by.mvvm.event.updateWashBean;
import com.melvifen.by.mvvm.modelview.FonanaModelView;
import com.melvifen.by.mvvm.utils.DoubleUtils;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.dialog.wish.DialogWishList;
import com.melvifen.by.mvvm.view.dialog.wish.DialogWishPrizeResult;
import com.melvifen.by.mvvm.view.dialog.wish.DialogWishRecord;
import com.melvifen.by.mvvm.view.dialog.wish.DialogWishRule;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 许愿
 */
public class FontanaDiTreviActivity extends MyBaseActivity {

    /**
     * Each dialog starts null, is created on first use and is reused for every later show.
     */
    private DialogWishRecord mDialogWishRecord;
    private DialogWishRule mDialogWishRule;
    private DialogWishPrizeResult mDialogWishPrizeResult;
    private DialogWishList mDialogWishList;
    /**
     * Only one countdown runs at a time: each successful detail response cancels the previous
     * timer before starting a new one, and onDestroy cancels the last.
     */
    private CountDownTimer mCountDownTimer;

    private ActivityFontanaDiTreviBinding mBinding;
    /**
     * An updateWashBean event only starts a detail request; the LiveData observer redraws the
     * screen when the response arrives.
     */
    @Subscribe
    public void updateWash(updateWashBean washBean){
        getDetails();
    }

    /**
     * These fields are cached from the latest successful response: currentProgress holds the user
     * probability, total the total progress and useProgress the current progress. All stay 0 until
     * the first response.
     */
    private double currentProgress, total, useProgress;

    @Override
    protected void initViews() {
        // The base class supplies the inflated binding, and the cast relies on getContentView
        // returning this screen's layout.
        mBinding = (ActivityFontanaDiTreviBinding) dataBinding;
        // The model view must be built before the getDetails call at the end of this method.
        mFonanaModelView = new FonanaModelView(getApplication(), this);
        addClick(mBinding.ivBack, o -> finish());
        mFonanaModelView.getFonanDetailsBeanMutableLiveData().observe(this, new Observer<FonanDetailsBean>() {
            @Override
            public void onChanged(FonanDetailsBean fonanDetailsBean) {
                // Only code 0 updates the screen; any other code leaves the previous values and
                // the running timer as they were.
                if (fonanDetailsBean.getCode() == 0) {
                    FonanDetailsBean.DataBean data = fonanDetailsBean.getData();
                    PicUtils.showPic(mBinding.ivGift, data.getGiftImg());
                    mBinding.tvGiftName.setText(data.getGiftName());
                    mBinding.tvWishValue.setText(DoubleUtils.showDoubleValue(Double.parseDouble(data.getCurrentProgress())) + "/" + DoubleUtils.showDoubleValue(Double.parseDouble(data.getTotalProgress())));
                    mBinding.tvGiftPrice.setText(DoubleUtils.showDoubleValue(Double.parseDouble(data.getGiftPrice())) + "星钻");
                    // The probability is a fraction multiplied by 100 through DoubleUtils.mul, so
                    // a value of 0.25 is shown as 25 followed by a percent sign.
                    mBinding.tvUserProbability.setText("当前许愿成功概率为" + DoubleUtils.mul((Double.parseDouble(data.getUserProbability())), 100) + "%");
                    mBinding.tvUserCount.setText(data.getUserCount() + "");

                    currentProgress = Double.parseDouble(data.getUserProbability());
                    total = Double.parseDouble(data.getTotalProgress());
                    useProgress = Double.parseDouble(data.getCurrentProgress());

                    // This updates an already created dialog so that an open wish list does not
                    // keep stale numbers.
                    if (mDialogWishList != null) {
                        mDialogWishList.setCurrentProgress(currentProgress);
                        mDialogWishList.setTotal(total);
                        mDialogWishList.setUseProgress(useProgress);
                    }

                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    // The duration arrives in seconds and is turned into milliseconds, with a tick
                    // each second. For example, a duration of 90 gives a 90000 ms timer whose
                    // ticks show the remaining whole seconds through TimeUtils.secToTime.
                    mCountDownTimer = new CountDownTimer(data.getDuration() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mBinding.tvSecond.setText(TimeUtils.secToTime((int) (millisUntilFinished / 1000)));
                        }

                        @Override
                        public void onFinish() {
                            // When the round ends, the details are reloaded, and that response
                            // starts the next countdown.
                            getDetails();
                        }
                    };
                    mCountDownTimer.start();

                }
            }
        });
        addClick(mBinding.tvWishRecord, o -> {
            // The button stays highlighted while its dialog is up; cLoseWishDialogEvent restores
            // it.
            mBinding.tvWishRecord.setBackgroundResource(R.drawable.shape_d84fff_5_radius);
            if (mDialogWishRecord == null) {
                mDialogWishRecord = new DialogWishRecord();
            }
            mDialogWishRecord.show(getSupportFragmentManager());
        });

        addClick(mBinding.tvWishRule, o -> {
            mBinding.tvWishRule.setBackgroundResource(R.drawable.shape_d84fff_5_radius);
            if (mDialogWishRule == null) {
                mDialogWishRule = new DialogWishRule();
            }
            mDialogWishRule.show(getSupportFragmentManager());
        });

        addClick(mBinding.layoutWish, o -> {
            if (mDialogWishList == null) {
                mDialogWishList = new DialogWishList();
            }
            mDialogWishList.show(getSupportFragmentManager());

            // The values are set after show() on every open, so the dialog always receives the
            // latest cached numbers.
            mDialogWishList.setCurrentProgress(currentProgress);
            mDialogWishList.setTotal(total);
            mDialogWishList.setUseProgress(useProgress);
        });

        getDetails();
    }

    @Subscribe
    public void cLoseWishDialogEvent(CLoseWishDialogEvent event) {
        // Both backgrounds are reset whichever dialog sent the close event.
        mBinding.tvWishRule.setBackgroundResource(R.drawable.shape_ffffff_5_radius_apha_80);
        mBinding.tvWishRecord.setBackgroundResource(R.drawable.shape_ffffff_5_radius_apha_80);
    }

    private void getDetails() {
        // The details request is sent with no parameters.
        mFonanaModelView.detail(new HashMap<>());
    }

    private FonanaModelView mFonanaModelView;

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    /**
     * A prize notice closes the wish list if it exists, shows the prize result for the notice,
     * then reloads the details.
     */
    @Subscribe
    public void wishPrizeNoticeEvent(WishPrizeNoticeEvent wishPrizeNoticeEvent) {
        if (mDialogWishList != null) {
            mDialogWishList.dismiss();
        }
        if (mDialogWishPrizeResult == null) {
            mDialogWishPrizeResult = new DialogWishPrizeResult();
        }
        mDialogWishPrizeResult.setWishNoticeBean(wishPrizeNoticeEvent.mWishNoticeBean);
        mDialogWishPrizeResult.show(getSupportFragmentManager());

        getDetails();
    }

    @Subscribe
    public void trevFountainRefreshEvent(TrevFountainRefreshEvent trevFountainRefreshEvent) {
        getDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from requesting details after the screen is
        // gone.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected Activity getActivity() {
        return FontanaDiTreviActivity.this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fontana_di_trevi;
    }
}
