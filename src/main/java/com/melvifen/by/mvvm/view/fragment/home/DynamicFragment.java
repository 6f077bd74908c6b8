/*
 * Builds the home feed pager. It always has two fixed tabs, "关注" and "广场", followed by one tab for
 * each circle that DynamicModeView returns. Each time the circle-list LiveData emits, the observer
 * rebuilds the fragment and title lists, installs a new adapter and rebinds the tab strip. Pager
 * positions 0 and 1 belong to no circle. Position n ≥ 2 maps to circleTabs.get(n - 2), and both
 * the publish button (for the circleId extra) and the blurred background use that mapping.
 * EventBus handlers reload the circle list, or refresh the visible page and show the publish
 * button again.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lauzy.freedom.lbehaviorlib.behavior.BottomBehavior;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentDynamicHomeBinding;
import com.melvifen.by.mvp.view.activity.AddDynamicActivity;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.CircleTabListBean;
import com.melvifen.by.mvvm.event.AllRefreshDynamicEvent;
import com.melvifen.by.mvvm.event.DynamicTabEvent;
import com.melvifen.by.mvvm.event.ManageCircleEvent;
import com.melvifen.by.mvvm.modelview.DynamicModeView;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.dialog.dynamic.DialogCollectChatRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends MyBaseFragment {

    /**
     * Created in onCreateView and observed there, so the event handlers that call it depend on the
     * view having been created first.
     */
    private DynamicModeView mDynamicModeView;
    private FragmentDynamicHomeBinding binding;

    /**
     * 关注
     */
    private DynamicFollowFragment mDynamicFollowFragment1;
    /**
     * 广场
     */
    private DynamicFollowFragment mDynamicFollowFragment2;

    /**
     * The order of these titles fixes positions 0 and 1; every position lookup elsewhere subtracts
     * 2 to reach the circle list.
     */
    private String[] mTabTitles = {"关注",  "广场"};

    /**
     * Indexed in step with mTitles and with the pager positions; replaced by a new list on every
     * circle-list emission.
     */
    private List<Fragment> fragments;
    private List<String> mTitles;
    //存储圈子数据
    private List<CircleTabListBean.DataBean> circleTabs;

    /**
     * 圈子变动后重新加载圈子列表
     * @param manageCircleEvent
     */
    @Subscribe
    public void manageCircleEvent(ManageCircleEvent manageCircleEvent){
        // Sends the same empty-parameter request as onCreateView; the reply goes through the
        // LiveData observer, which rebuilds every tab.
        mDynamicModeView.circleDynamic(new HashMap<String, Object>());
    }

    /**
     * 刷新动态  在当前显示的页面加动态
     * @param dynamicTabEvent
     */
    @Subscribe
    public void dynamicTabEvent(DynamicTabEvent dynamicTabEvent){
        ((DynamicFollowFragment)fragments.get(binding.viewpager.getCurrentItem())).refreshDynamic();
        //隐藏的发布按钮显示出来
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)binding.ivPulishDynamic.getLayoutParams();
        // The cast assumes the layout attached a BottomBehavior to the publish button; show()
        // makes that button visible again after it was hidden.
        BottomBehavior behaviorSearch = (BottomBehavior) layoutParams.getBehavior();
        behaviorSearch.show();
    }

    @Subscribe
    public void allRefreshDynamicEvent(AllRefreshDynamicEvent allRefreshDynamicEvent){

    }

    /**
     * 首页 广场 （关注 界面）
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because onCreateView returns the root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_home, container, false);

        mDynamicModeView = new DynamicModeView(getActivity().getApplication());
        // Starts the first circle-list load; nothing is shown in the pager until the observer
        // below receives the data.
        mDynamicModeView.circleDynamic(new HashMap<String, Object>());
        // Bound to the fragment's lifecycle; each emission discards the previous tabs and pages
        // and builds them again from scratch.
        mDynamicModeView.getCircleTabListBeanMutableLiveData().observe(this, circleTabListBean -> {

            //更新圈子之后 重置tab数据
            fragments = new ArrayList<>();
            fragments.clear();
            mTitles = new ArrayList<>();
            mTitles.clear();

            //添加关注 和 广场
            mTitles.add(mTabTitles[0]);
            mTitles.add(mTabTitles[1]);
            // The fixed tabs pass 0 and 1 as the first argument, while circle tabs pass their
            // circleId.
            mDynamicFollowFragment1 = new DynamicFollowFragment(0, mTabTitles[0]);
            mDynamicFollowFragment2 = new DynamicFollowFragment(1, mTabTitles[1]);
            fragments.add(mDynamicFollowFragment1);
            fragments.add(mDynamicFollowFragment2);

            // Two circles give four pages: follow, square, circle 0 and circle 1. The second
            // constructor argument joins the index and the name, for example 0 and "A" give "0A".
            for (int i = 0; i < circleTabListBean.getData().size(); i++) {
                CircleTabListBean.DataBean bean = circleTabListBean.getData().get(i);
                mTitles.add(StringUtils.stringSub(bean.getCircleName()));
                DynamicFollowFragment dynamicFollowFragment3 = new DynamicFollowFragment(bean.getCircleId(), i+bean.getCircleName());
                dynamicFollowFragment3.setType(bean.getCircleId());
                fragments.add(dynamicFollowFragment3);
            }

            // Stored after the loop so the click and page listeners resolve positions against the
            // list that matches the current adapter.
            circleTabs = circleTabListBean.getData();

            // A new adapter is built on each reload; it uses the child manager because the pages
            // are nested in this fragment.
            SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(getChildFragmentManager());
            adapter.setSelectIamges(fragments);
            binding.viewpager.setAdapter(adapter);

            // The array is sized from fragments; that equals mTitles.size() because both lists
            // gain exactly one entry per tab.
            String[] tabNames = new String[fragments.size()];
            for (int i = 0; i < mTitles.size(); i++) {
                tabNames[i] = mTitles.get(i);
            }
            binding.tl10.setViewPager(binding.viewpager, tabNames);

            //有圈子时默认选中第一个圈子
            if(circleTabs.size()>0){
                binding.tl10.setCurrentTab(2);
            }else {
                // With no circles, the square tab (position 1) is selected instead.
                binding.tl10.setCurrentTab(1);
            }
            // Because getItemPosition returns POSITION_NONE, this makes the pager drop and
            // recreate every page from the new list.
            binding.viewpager.getAdapter().notifyDataSetChanged();
         });

        addClick(binding.ivPulishDynamic, o -> {
            int circleId = 0; //关注 广场 不属于圈子
            if(binding.viewpager.getCurrentItem()>=2){
                // Example: at position 3 the circleId is taken from circleTabs.get(1).
                circleId = circleTabs.get(binding.viewpager.getCurrentItem()-2).getCircleId();
            }
            Intent intent = new Intent(getActivity(), AddDynamicActivity.class);
            // The publish screen reads the circle under the extra key "circleId"; 0 is sent for
            // the two fixed tabs.
            intent.putExtra("circleId", circleId);
            startActivity(intent);
        });

        //高斯模糊背景
        binding.ivBg.setAlpha(8);
        // The page listener blurs the circle cover into the background and restores the publish
        // button whenever a page is selected.
        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This is called repeatedly while a drag is in progress, and position is the page
                // at the left edge. Circle pages blur their cover into ivBg with business 0; the
                // fixed tabs clear the image.
                if(position>=2){
                    int business = 0;
                    PicUtils.blurBgPic(getActivity().getApplicationContext(), binding.ivBg, circleTabs.get(position-2).getCover(), business);
                }else {
                    binding.ivBg.setImageBitmap(null);
                }
            }

            @Override
            public void onPageSelected(int position) {

                //隐藏的发布按钮显示出来
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)binding.ivPulishDynamic.getLayoutParams();
                // The same behavior cast as in dynamicTabEvent, so the publish button reappears
                // whenever the user lands on any page.
                BottomBehavior behaviorSearch = (BottomBehavior) layoutParams.getBehavior();
                behaviorSearch.show();

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        addClick(binding.tvManager,o -> {
            // The dialog is shown in the child fragment manager, so it is tied to this fragment.
            new DialogCollectChatRoom().show(getChildFragmentManager());
        });
        return binding.getRoot();
    }



    /**
     * Serves the fragments from the list that was handed in, and forces a full rebuild of the
     * pages on every notifyDataSetChanged.
     */
    public 
    class SimpleFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Starts empty so getCount returns 0 until setSelectIamges is called.
         */
        private List<Fragment> selectIamges = new ArrayList<>();

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setSelectIamges(List<Fragment> selectIamges) {
            // Keeps a reference to the caller's list rather than a copy.
            this.selectIamges = selectIamges;
        }

        @Override
        public Fragment getItem(int position) {
            return selectIamges.get(position);
        }

        @Override
        public int getCount() {
            return selectIamges.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager destroy and recreate all pages after a
            // data change, instead of keeping stale ones.
            return POSITION_NONE;
        }

    }
}
