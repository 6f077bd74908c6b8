/*
 * Pages a list of InputAction items into grids of up to eight cells, four per row, with one
 * GridView per ViewPager page. Pages are built on demand from slices of a private copy of the
 * list. A tap on a cell runs that action's listener if it has one.
 */
package com.melvifen.by.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.p.component_data.bean.InputAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框“更多”面板里的礼物/功能按钮：每页 4 列 2 行共 8 个，点击执行该项的 OnClickListener。
 */
public class ActionsPagerAdapter extends PagerAdapter {

    private static final int ITEM_COUNT_PER_PAGE = 8;
    private static final int COLUMNS = 4;

    private final ViewPager mViewPager;
    private final List<InputAction> mActions;
    private final int mSize;

    public ActionsPagerAdapter(ViewPager viewPager, List<InputAction> actions) {
        mViewPager = viewPager;
        // Copying fixes the size at construction, so later changes to the caller's list neither
        // shift pages nor invalidate mSize. A null list becomes an empty one.
        mActions = actions == null ? new ArrayList<InputAction>() : new ArrayList<>(actions);
        mSize = mActions.size();
    }

    @Override
    public int getCount() {
        // Rounds up: 0 items give 0 pages, 8 give 1, 9 give 2.
        return (mSize + ITEM_COUNT_PER_PAGE - 1) / ITEM_COUNT_PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int start = position * ITEM_COUNT_PER_PAGE;
        // For page 1 with 9 items, this slices from 8 to min(16, 9) = 9, so the page holds a
        // single action.
        final List<InputAction> pageActions = mActions.subList(start, Math.min(start + ITEM_COUNT_PER_PAGE, mSize));
        GridView gridView = new GridView(mViewPager.getContext());
        gridView.setAdapter(new GiftListAdapter(mViewPager.getContext(), pageActions));
        gridView.setNumColumns(COLUMNS);
        gridView.setSelector(android.R.color.transparent);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setGravity(android.view.Gravity.CENTER);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is relative to this page's slice, not to the whole list.
                InputAction action = pageActions.get(pos);
                if (action.getOnClickListener() != null) {
                    action.getOnClickListener().onClick(view);
                }
            }
        });
        container.addView(gridView);
        // The GridView itself is the page key, which isViewFromObject compares by identity.
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
