/*
 * Shows the result of a quick match for one game and lets the user follow, chat with or order from
 * the matched user. Start-up reads the extras written by newStart and sends a match request
 * through a lazily built presenter. The presenter answers in matchResult, which stores the bean
 * and then builds the two-page tab strip and pager, the follow button state and the avatars.
 * Follow, chat and order clicks all depend on that stored bean or on the listener taken from the
 * skill page, so they do nothing until the match has returned. Follow and unfollow results update
 * the stored isFans flag so the next click picks the opposite request.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.DisplayUtil;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.QuickMatchBean;
import com.tencent.imsdk.TIMConversationType;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.QuickMatchContract;
import com.melvifen.by.mvp.listener.NewOrderListener;
import com.melvifen.by.mvp.presenter.QuickScreenPresenter;
import com.melvifen.by.mvp.view.fragment.QuickDynamicFragment;
import com.melvifen.by.mvp.view.fragment.QuickSkillFragment;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 快速匹配
 */
public class QuickScreenResultActivity extends BaseActivity implements QuickMatchContract.QuickMatchView, ChangeAttentionContract.ChangeAttentionView {

    /**
     * Created on the first http call and reused; it reports back to this activity as both the
     * match view and the follow view.
     */
    private QuickScreenPresenter mQuickScreenPresenter;
    private long mPriceId;
    private int mGameId;
    private String attributes;
    private TextView mTvAttention;
    /**
     * Null until matchResult runs; click handlers check it before using it.
     */
    private QuickMatchBean mQuickMatchBean;

    /**
     * Request codes that http uses to choose the presenter call.
     */
    private final int QUICK_MATCH = 1;
    private final int ADD_ATTENTION = 2;
    private final int CANCEL_ATTENTION = 3;
    private int anchorId;
    private ViewPager mViewPager;
    private MagicIndicator mMagicTab;
    private SimplePagerTitleView mOldTabTv;
    private CommonNavigator mCommonNavigator;
    /**
     * Taken from the skill page in initVp and stays null until a match result has arrived.
     */
    private NewOrderListener mNewOrderListener;

    /**
     * The extra keys written here must match the keys read back in getBundle.
     */
    public static void newStart(Context context, int gameId, long priceId, String attribute){
        Intent intent = new Intent(context,QuickScreenResultActivity.class);
        intent.putExtra("gameId",gameId);
        intent.putExtra("priceid",priceId);
        intent.putExtra("attribute",attribute);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_quick_result;
    }

    @Override
    protected void initView() {
        mMagicTab = findViewById(R.id.quick_content_tab);
        mViewPager = findViewById(R.id.quick_content_vp);
        mTvAttention = findViewById(R.id.tv_attention);
    }

    @Override
    protected void initData() {
        // The game id must be read from the intent before startQuickMatch puts it in the request.
        getBundle();
        startQuickMatch();
    }

    /**
     * Builds the title strip from a fixed list of two titles; page indexes follow the list order,
     * so index 0 is the skill page and index 1 the dynamic page.
     */
    private void initTab(){
        List<String> titles = new ArrayList<>();
        titles.add("技能");
        titles.add("动态");
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // With the two fixed titles this always returns 2.
                return titles.isEmpty() ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView mSimplePagerTitleView = new SimplePagerTitleView(QuickScreenResultActivity.this.mContext);
                mSimplePagerTitleView.setText(titles.get(index));

                mSimplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.txt_24));
                mSimplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.txt_646367));
                // The negative padding draws the selection icon 7dp closer to the title text.
                mSimplePagerTitleView.setCompoundDrawablePadding(DisplayUtil.dp2px(mContext,-7));
                // Tapping a title moves the pager to the same index; the subscription is tracked
                // through addDisPosable.
                addDisPosable(RxView.clicks(mSimplePagerTitleView)
                        .subscribe(unit -> mViewPager.setCurrentItem(index)));
                return mSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context mContext) {
                return null;
            }
        });
        mMagicTab.setNavigator(mCommonNavigator);
        // The navigator is attached before the pager is built, so title views exist when initVp
        // looks up the first tab.
        initVp();
    }

    /**
     * Fragment order here must match the title order in initTab, skill first and then dynamic.
     */
    private void initVp() {
        List<BaseFragment> fragments = new ArrayList<>();
        QuickDynamicFragment mQuickDynamicFragment = QuickDynamicFragment.newInstance(mQuickMatchBean.getUid());

        QuickSkillFragment mQuickSkillFragment = QuickSkillFragment.newInstance(mQuickMatchBean.getUid(),mQuickMatchBean.getNickname());
        // The order button in setListener forwards to this listener, so orders are placed through
        // the skill page.
        mNewOrderListener = mQuickSkillFragment.getNewOrderListener();
        fragments.add(mQuickSkillFragment);
        fragments.add(mQuickDynamicFragment);
        mViewPager.setAdapter(new CommenFragmentPagerAdapter(getSupportFragmentManager(),null,fragments));
        // Forwards pager movement to the indicator and restyles the title of each newly selected
        // page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffSet, int positionOffSetPixels) {
                mMagicTab.onPageScrolled(position, positionOffSet, positionOffSetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicTab.onPageSelected(position);
                SimplePagerTitleView tab = (SimplePagerTitleView) mCommonNavigator.getPagerTitleView(position);
                selectTab(tab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicTab.onPageScrollStateChanged(state);

            }
        });
        // The first tab is styled directly so it shows as selected before any page change event.
        mViewPager.setCurrentItem(0);
        SimplePagerTitleView tab = (SimplePagerTitleView) mCommonNavigator.getPagerTitleView(0);
        selectTab(tab);
    }

    /**
     * The selected title is shown at 18sp in txt_24 with the yellow icon on its right; the title
     * it replaces goes back to 14sp in txt_646367 with no icon. For example, moving from page 0 to
     * page 1 shrinks the skill title and enlarges the dynamic title.
     */
    private void selectTab(SimplePagerTitleView index){
        if (mOldTabTv != null){
            mOldTabTv.setSelected(false);
            mOldTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            mOldTabTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_646367));
            mOldTabTv.setCompoundDrawables(null, null, null, null);
        }
        if (mOldTabTv != index){
            mOldTabTv = index;
            mOldTabTv.setSelected(true);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_love_yellow);
            mOldTabTv.setTextColor(ContextCompat.getColor(mContext,R.color.txt_24));
            mOldTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            mOldTabTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

    }

    private void startQuickMatch() {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", mGameId);
        http(QUICK_MATCH, map);
    }

    private void getBundle() {
        Intent intent = getIntent();
        // When an extra is absent its default is -1.
        mGameId = intent.getIntExtra("gameId", -1);
        mPriceId = intent.getLongExtra("priceid",-1);
        attributes = intent.getStringExtra("attribute");
    }



    /**
     * When isFans is 1 the request is an unfollow, otherwise a follow; addSuccess and
     * cancelSuccess then flip the flag, so the requests alternate.
     */
    private void changeAttention() {
        if (mQuickMatchBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", mQuickMatchBean.getUid());
        http(mQuickMatchBean.getIsFans()==1?CANCEL_ATTENTION:ADD_ATTENTION, map);
    }

    /**
     * A null map is replaced with an empty one, and any code other than the three request codes
     * sends nothing.
     */
    private void http(int code, Map<String, Object> map) {
        if (mQuickScreenPresenter == null) {
            mQuickScreenPresenter = new QuickScreenPresenter();
            mQuickScreenPresenter.setQuickMatchView(this);
            mQuickScreenPresenter.setChangeAttentionView(this);
        }
        if (map == null) {
            map = new HashMap<>();
        }

        switch (code) {
            case QUICK_MATCH:
                mQuickScreenPresenter.quickMatch(map);
                break;
            case ADD_ATTENTION:
                mQuickScreenPresenter.addAttention(map);
                break;
            case CANCEL_ATTENTION:
                mQuickScreenPresenter.cancelAttention(map);
                break;
            default:
                break;
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void setListener() {
        // throttleFirst lets one follow request through per second and ignores further taps in
        // that window; the chat and order buttons use a two-second window.
        addDisPosable(RxView.clicks(mTvAttention)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> changeAttention()));

        addDisPosable(RxView.clicks(findViewById(R.id.game_tv_talk))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> jumpToTalking()));

        addDisPosable(RxView.clicks(findViewById(R.id.game_tv_new_order))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (mNewOrderListener != null){
                        mNewOrderListener.newAddOrder();
                    }
                }));
    }

    private void jumpToTalking() {
        if (mQuickMatchBean == null) {
            return;
        }
        // Opens a one-to-one conversation, using the matched user's uid as text for the peer id.
        ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mQuickMatchBean.getUid()), mQuickMatchBean.getNickname());
    }

    @Override
    public void matchResult(QuickMatchBean mQuickMatchBean) {
        this.mQuickMatchBean = mQuickMatchBean;
        initTab();
        // An isFans of 0 shows the unfollowed style and any other value shows the followed style.
        if (mQuickMatchBean.getIsFans() == 0){
            ViewUtils.unAttention(mContext,mTvAttention);
        }else {
            ViewUtils.attention(mContext,mTvAttention);
        }
        ImageView mImgAnchorHead =  findViewById(R.id.img_anchor_head);
        PicUtils.showPicWithCircle(mContext,mImgAnchorHead,mQuickMatchBean.getHeadPortrait()+"",0);

        ImageView mImgMyHead = findViewById(R.id.img_my_head);
        // The current user's own avatar is read from stored preferences under "head_portrait".
        PicUtils.showPicWithCircle(mContext,mImgMyHead,SPUserUtils.getString("head_portrait")+"",0);
        ((TextView)findViewById(R.id.tv_anchor_name)).setText(mQuickMatchBean.getNickname());
    }

    @Override
    public void addSuccess(BaseData baseData) {
        // Keeps the local flag in step with the server so that the next tap sends an unfollow.
        mQuickMatchBean.setIsFans(1);
        ViewUtils.attention(mContext,mTvAttention);
    }

    @Override
    public void cancelSuccess(BaseData baseData) {
        mQuickMatchBean.setIsFans(0);
        ViewUtils.unAttention(mContext,mTvAttention);
    }
}
