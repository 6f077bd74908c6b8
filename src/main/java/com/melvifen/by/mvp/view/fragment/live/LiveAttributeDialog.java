/*
 * Shows a bottom dialog for one room with three tabs (day, week and month ranking labels) above a
 * ViewPager of three LiveContributeFragment pages. with(context, roomId) stores a static instance,
 * and showAttributeDialog configures and shows it. When the view is converted, the close button is
 * wired, then the tab strip and the pager are built and linked. Tapping a title moves the pager,
 * and page changes update the indicator and recolor titles through selectTab, which remembers the
 * highlighted title in oldView.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LiveAttributeDialog<T> extends NiceDialog {
    private Context mContext;
    private int roomId;
    private static LiveAttributeDialog instance;
    /**
     * The title that currently carries the highlight background; selectTab resets it before
     * highlighting another title.
     */
    private SimplePagerTitleView oldView;
    private CommonNavigator mCommonNavigator;
    private ViewPager mVp;

    /**
     * Each call replaces the static instance. showAttributeDialog uses that instance, which is
     * cleared when the dialog is destroyed.
     */
    public static LiveAttributeDialog with(Context context, int roomId) {
        instance = new LiveAttributeDialog<>(context, roomId);
        return instance;
    }

    private LiveAttributeDialog(Context context, int roomId) {
        mContext = context;
        this.roomId = roomId;
    }

    /**
     * Public no-argument constructor required for fragment re-creation; it leaves mContext and
     * roomId unset.
     */
    public LiveAttributeDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer dialog has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Works on the static instance set by with, so with must be called before this method.
     */
    public void showAttributeDialog(FragmentManager manager) {
        instance.setLayoutId(R.layout.dialog_attribute_day)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView closeBtn = holder.getView(R.id.iv_close_btn);
                        closeBtn.setOnClickListener(v -> dismiss());
                        MagicIndicator mTab = (MagicIndicator) holder.getView(R.id.dialog_attribute_tab);
                        // Kept in a field because the title click handlers read mVp when tapped,
                        // and they skip the page jump while it is still null.
                        mVp = holder.getView(R.id.dialog_attribute_vp);
                        // initTab highlights title 0 first, then initVp attaches the pages, then
                        // vpBindTab adds the page listener that keeps the highlight in step with
                        // later swipes.
                        initTab(mTab);
                        initVp(mVp);
                        vpBindTab(mTab, mVp);
                    }
                })
                .setHeight(500)
                .setGravity(Gravity.BOTTOM)
                .show(manager);
    }

    private void initTab(MagicIndicator mTab) {
        // The three titles set the tab count returned by getCount, which matches the three pages
        // that initVp creates.
        List<String> titles = new ArrayList<>();
        titles.add("日榜");
        titles.add("周榜");
        titles.add("月榜");
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(mContext);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.txt_a16));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.txt_0d0));
                simplePagerTitleView.setOnClickListener(v -> {
                    if (mVp != null) {
                        mVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab is marked only by the background color
                // that selectTab applies.
                return null;
            }
        });
        mTab.setNavigator(mCommonNavigator);
        // Title views exist only after setNavigator attaches the navigator, so title 0 is fetched
        // here and highlighted as the starting page.
        SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) mCommonNavigator.getPagerTitleView(0);
        selectTab(simplePagerTitleView);
    }

    private void initVp(ViewPager mVp) {
        List<BaseFragment> fragments = new ArrayList<>();
        // The loop index 0, 1, 2 is passed as the page type, which LiveContributeFragment maps to
        // day, week and month in that order.
        for (int i = 0; i < 3; i++) {
            LiveContributeFragment fragment = LiveContributeFragment.newInstance(roomId, i);
            fragments.add(fragment);
        }

        // The pages use the child fragment manager because they live inside this dialog fragment;
        // no page titles are given, since the tab strip supplies the labels.
        mVp.setAdapter(new CommenFragmentPagerAdapter(getChildFragmentManager(), null, fragments));
    }

    private void vpBindTab(MagicIndicator mTab, ViewPager mVp) {
        // Forwards every scroll callback so the MagicIndicator follows swipes as well as taps.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTab.onPageSelected(position);
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) mCommonNavigator.getPagerTitleView(position);
                selectTab(simplePagerTitleView);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTab.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Paints the previous title main_black and the new one txt_a16. For example, moving from page
     * 0 to page 2 resets title 0, highlights title 2, and makes title 2 the new oldView.
     */
    private void selectTab(SimplePagerTitleView simplePagerTitleView) {
        if (oldView != null) {
            oldView.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.main_black));
        }
        if (oldView != simplePagerTitleView) {
            oldView = simplePagerTitleView;
            simplePagerTitleView.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.txt_a16));
        }
    }

}
