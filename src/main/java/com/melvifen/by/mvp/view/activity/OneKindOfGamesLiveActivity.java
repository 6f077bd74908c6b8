/*
 * Shows the play-with listings for one game and lets the user filter them by that game's
 * attributes. newStart passes a title and game id as extras, and initData reads them back, sets up
 * a single-tab indicator over a one-fragment ViewPager, and asks the presenter for the game's
 * attributes. The presenter's reply arrives in reGameAttribute, which builds the attribute
 * adapter. The filter icon opens a right-hand dialog over that adapter. Confirming it turns the
 * chosen attributes into a price value and a comma-joined id string, posted on the default
 * EventBus. initData and setListener use the views looked up in initView.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.DisplayUtil;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_data.event.PlayWithAnchorScreenEvent;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.AttributeParentListAdapter;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;
import com.melvifen.by.mvp.presenter.OneKindOfGamePresenter;
import com.melvifen.by.mvp.view.fragment.live.GamePlayWithItemFragment;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前游戏 具体相关 activity
 */
public class OneKindOfGamesLiveActivity extends BaseActivity implements GetGameAttributeContract.GetGameAttributeView {

    /**
     * Request tag for http(); it is the only case its switch handles.
     */
    private final int GET_GAME_ATTRIBUTE = 0X01;
    private CustomTitleBar mCustomTitleBar;
    private MagicIndicator mMagicIndicator;
    private CommonNavigator mCommonNavigator;
    private SimplePagerTitleView mOldTabTv;
    private ViewPager mViewPager;
    private OneKindOfGamePresenter mOneKindOfGamePresenter;
    private AttributeParentListAdapter mAttributeParentListAdapter;
    private int mGameId;
    private ImageView mImgScreen;
    /**
     * Attributes chosen at the last confirm; handed to the adapter only when the adapter is first
     * built.
     */
    private List<GameAttributeInfo.DataBean.ChildAttrListBean> mSelectAttributeBeans;
    /**
     * Id of the chosen "price" attribute; reset to 0 each time the dialog opens, so a confirm with
     * no price selected posts 0.
     */
    private long mPrice = 0;
    private ImageView mImgBack;

    /**
     * The "game" and "id" extra keys must match the ones read in initData.
     */
    public static void newStart(Context context, String title, int newtag) {
        Intent intent = new Intent(context, OneKindOfGamesLiveActivity.class);
        intent.putExtra("game", title);
        intent.putExtra("id", newtag);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mCustomTitleBar = (CustomTitleBar) findViewById(R.id.mCustomTitleBar);
        mImgScreen = findViewById(R.id.game_img_screen);
        mMagicIndicator = findViewById(R.id.game_live_tab);
        mViewPager = findViewById(R.id.game_live_vp);
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        Intent data = getIntent();
        String title = data.getStringExtra("game");
        mCustomTitleBar.setCenterText(title);
        // Falls back to -1 when no id extra is present, and that value is still sent as gameId and
        // passed to the fragment.
        mGameId = data.getIntExtra("id", -1);
        initTab();
        http(GET_GAME_ATTRIBUTE);
    }

    private void initTab() {
        List<String> titles = new ArrayList<>();
        titles.add("陪玩");
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list always holds the single entry added above, so this returns 1.
                return titles.isEmpty() ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(mContext);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_24));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_646367));
                // Negative padding pulls the heart drawable that selectTab attaches on the right
                // closer to the text.
                simplePagerTitleView.setCompoundDrawablePadding(DisplayUtil.dp2px(BanyouApplication.getInstance(), -7));
                // Tapping a title moves the pager to that index; the subscription is registered
                // through addDisPosable.
                addDisPosable(RxView.clicks(simplePagerTitleView).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mViewPager.setCurrentItem(index);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; selectTab's colour, size and icon changes mark
                // the selected tab instead.
                return null;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        initVp();
    }

    private void initVp() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        //陪玩
        GamePlayWithItemFragment playWithItemFragment = GamePlayWithItemFragment.newInstance(mGameId);
        fragmentList.add(playWithItemFragment);
        mViewPager.setAdapter(new CommenFragmentPagerAdapter(getSupportFragmentManager(), null, fragmentList));
        // The MagicIndicator is driven by hand from these pager callbacks, so each one must be
        // forwarded to keep tab and page in step.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // The filter icon is only offered on the first page; on any other page it is
                // hidden but keeps its space.
                if (position == 0) {
                    mImgScreen.setVisibility(View.VISIBLE);
                } else {
                    mImgScreen.setVisibility(View.INVISIBLE);
                }
                selectTab((SimplePagerTitleView) mCommonNavigator.getPagerTitleView(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        mViewPager.setCurrentItem(0);
        // The pager already starts at item 0, so setCurrentItem(0) does not fire onPageSelected,
        // and the first tab has to be styled explicitly here.
        selectTab((SimplePagerTitleView) mCommonNavigator.getPagerTitleView(0));
    }

    /**
     * Restores the previous tab to 14sp grey with no icon, then makes the given tab 18sp in the
     * selected colour with a heart drawable on its right. mOldTabTv remembers the styled tab for
     * the next call.
     */
    private void selectTab(SimplePagerTitleView simplePagerTitleView) {
        if (mOldTabTv != null) {
            mOldTabTv.setSelected(false);
            mOldTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mOldTabTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_646367));
            mOldTabTv.setCompoundDrawables(null, null, null, null);
        }
        if (mOldTabTv != simplePagerTitleView) {
            mOldTabTv = simplePagerTitleView;
            if (mOldTabTv != null) {
                mOldTabTv.setSelected(true);
            }
            Drawable rightImg = ContextCompat.getDrawable(BanyouApplication.getInstance(), R.drawable.ic_love_yellow);
            mOldTabTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_24));
            mOldTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mOldTabTv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightImg, null);
        }
    }

    /**
     * Only the first reply builds the adapter; later replies leave the existing adapter and its
     * data unchanged.
     */
    private void bindGameAttribute(List<GameAttributeInfo.DataBean> data) {
        if (mAttributeParentListAdapter == null) {
            mAttributeParentListAdapter = new AttributeParentListAdapter(this, data, mSelectAttributeBeans);
        }
    }

    /**
     * Opens a full-height dialog anchored to the right that shows mAttributeParentListAdapter in a
     * vertical list, with reset and confirm buttons.
     */
    private void showSlectAttributeDialog() {
        mPrice = 0;
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_game_attribute)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView dialogAttributeRv = (RecyclerView) holder.getView(R.id.dialog_attribute_rv);
                        TextView dialogAttributeRe = (TextView) holder.getView(R.id.dialog_attribute_re);
                        TextView dialogAttributeConfirm = (TextView) holder.getView(R.id.dialog_attribute_confirm);
                        dialogAttributeRv.setAdapter(mAttributeParentListAdapter);
                        dialogAttributeRv.setLayoutManager(new LinearLayoutManager(BanyouApplication.getInstance()));
                        // Reset clears the adapter's current selections; the 1-second throttle
                        // drops repeated taps.
                        addDisPosable(RxView.clicks(dialogAttributeRe).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                            if (mAttributeParentListAdapter != null) {
                                mAttributeParentListAdapter.clearselect();
                            }
                        }));
                        addDisPosable(RxView.clicks(dialogAttributeConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                            // While the attribute reply has not yet built the adapter, confirm
                            // does nothing and the dialog stays open.
                            if (mAttributeParentListAdapter == null) {
                                return;
                            }
                            mSelectAttributeBeans = mAttributeParentListAdapter.getSelectAttribute();
                            StringBuilder attribute = new StringBuilder();
                            // Splits the selections into a price and the other ids: selections
                            // [price id 30, id 5, id 8] give mPrice 30 and attribute "5,8". If
                            // several price entries are selected, the last one wins.
                            for (int i = 0; i < mSelectAttributeBeans.size(); i++) {
                                GameAttributeInfo.DataBean.ChildAttrListBean childAttrListBean = mSelectAttributeBeans.get(i);
                                //如果是 价格 单独处理
                                if (TextUtils.equals(childAttrListBean.getAlias(), "price")) {
                                    mPrice = childAttrListBean.getId();
                                } else {
                                    // The comma is added before every id except the first, so the
                                    // string has no leading or trailing separator.
                                    if (attribute.length() > 0) {
                                        attribute.append(",");
                                    }
                                    attribute.append(childAttrListBean.getId());
                                }
                            }
                            PlayWithAnchorScreenEvent playWithAnchorScreenEvent = new PlayWithAnchorScreenEvent();
                            playWithAnchorScreenEvent.setPrice(mPrice);
                            playWithAnchorScreenEvent.setAttributeList(attribute.toString());
                            // Posts the filter to the default EventBus and then closes the dialog;
                            // an empty selection posts price 0 and an empty attribute string.
                            EventBus.getDefault().post(playWithAnchorScreenEvent);
                            dialog.dismiss();
                        }));
                    }
                })
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(320)
                .setGravity(Gravity.RIGHT)
                .show(getSupportFragmentManager());
    }


    /**
     * Creates the presenter on first use, then sends the current game id as the "gameId" parameter
     * of the request selected by tag.
     */
    private void http(int tag) {
        if (mOneKindOfGamePresenter == null) {
            mOneKindOfGamePresenter = new OneKindOfGamePresenter(this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", mGameId);
        switch (tag) {
            case GET_GAME_ATTRIBUTE:
                mOneKindOfGamePresenter.getGameAttribute(params);
                break;
        }

    }


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_game_live;
    }

    @Override
    protected void setListener() {
        // Opens the attribute dialog; the 2-second throttle keeps rapid taps from stacking several
        // dialogs.
        addDisPosable(RxView.clicks(mImgScreen).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            showSlectAttributeDialog();
        }));
    }

    @Override
    public void reGameAttribute(GameAttributeInfo gameAttributeInfo) {
        bindGameAttribute(gameAttributeInfo.getData());
    }

}
