/*
 * Renders one page of a multi-page guide whose text and resource ids arrive through arguments set
 * by getInstance. initData reads them, styles the tip text, the next button and the background,
 * then casts the host context to NextListener. Clicks on the next button report this page's index
 * to the host, which decides what follows.
 */
package com.melvifen.by.mvp.view.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.concurrent.TimeUnit;

public class GuideFragment extends BaseFragment {

    private TextView mTvNext;
    private TextView mTvTips;
    private RelativeLayout mRlParent;
    /**
     * This page's index, passed back to the host on each next click.
     */
    private int mCurrent;


    private NextListener mNextListener;

    /**
     * background and tvShape are drawable resource ids, color is a color resource id, and current
     * is the page index reported on click.
     */
    public static GuideFragment getInstance(String tips, String next, int background, int tvShape, int color,
                                            int current) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("background", background);
        bundle.putInt("current", current);
        bundle.putString("tips", tips);
        bundle.putString("next", next);
        bundle.putInt("tv_shape", tvShape);
        bundle.putInt("color", color);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView() {
        mRlParent = bindViewById(R.id.parent_rl);
        mTvNext = bindViewById(R.id.tv_guide_next);
        mTvTips = bindViewById(R.id.tv_guide_tips);
    }

    @Override
    protected void initData() {
        String tips = getArguments().getString("tips");
        String next = getArguments().getString("next");
        int tvShape = getArguments().getInt("tv_shape");
        int color = getArguments().getInt("color");

        int background = getArguments().getInt("background");
        mCurrent = getArguments().getInt("current");

        // Invalid resource ids make ContextCompat throw Resources.NotFoundException here.
        mRlParent.setBackground(ContextCompat.getDrawable(mContext, background));
        mTvNext.setBackgroundResource(tvShape);
        mTvNext.setTextColor(ContextCompat.getColor(mContext, color));
        mTvNext.setText(next);
        mTvTips.setText(tips);
        setListener();
        // The host context must implement NextListener, or this cast throws ClassCastException;
        // the listener is first used on a click.
        mNextListener = (NextListener) mContext;
    }

    @Override
    protected void setListener() {
        // throttleLatest(2 s) passes the first click at once, then collapses later clicks in the
        // window into one at its end. Taps at 0, 0.5 and 1 s call next at 0 and 2 s.
        addDisPosable(RxView.clicks(mTvNext)
                .throttleLatest(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    mNextListener.next(mCurrent);
                }));
    }


    public interface NextListener {
        void next(int current);
    }

}
