package com.melvifen.by.mvp.view.fragment.nav;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.p.component_data.event.LoginEvent;
import com.p.component_data.event.NewMessageEvent;
import com.melvifen.by.mvp.view.fragment.FriendFragment;
import com.melvifen.by.mvp.view.fragment.HomeFragment;
import com.melvifen.by.mvp.view.fragment.LiveFragment;
import com.melvifen.by.mvp.view.fragment.UserInfoFragment;
import com.melvifen.by.mvp.view.fragment.home.HomePlayWithFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.p.component_base.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Bottom navigation with five tabs. Each tab creates its fragment on first use, and switching
 * hides the old fragment rather than removing it, so tab fragments stay alive.
 */
public class NavFragment extends BaseFragment implements View.OnClickListener {
    public NavgationButton homeTab; // 首页按钮
    public NavgationButton playWithTab; // 陪玩按钮
    public NavgationButton liveTab; // 直播按钮
    public NavgationButton buddyTab; // 好友按钮
    public NavgationButton userTab; // 用户按钮
    public FragmentManager fragmentManager; // fragment管理器
    public NavgationButton currentTab;
    /**
     * fragmentManager and containerId must be set before the first selectTab in loadData, because
     * switchTab uses both.
     */
    public int containerId; // 容器id

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @Override
    public void initView() {
        homeTab = (NavgationButton) findView(R.id.nav_btn_home);
        playWithTab = (NavgationButton) findView(R.id.nav_btn_play_with);
        liveTab = (NavgationButton) findView(R.id.nav_btn_live);
        buddyTab = (NavgationButton) findView(R.id.nav_btn_buddy);
        userTab = (NavgationButton) findView(R.id.nav_btn_user);
        homeTab.setOnClickListener(this);
        playWithTab.setOnClickListener(this);
        liveTab.setOnClickListener(this);
        buddyTab.setOnClickListener(this);
        userTab.setOnClickListener(this);
        // Tags are tab indices. onClick checks for 3, the buddy tab, to pick the status bar font
        // colour.
        homeTab.setTag(0);
        playWithTab.setTag(1);
        liveTab.setTag(2);
        buddyTab.setTag(3);
        userTab.setTag(4);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void loadData() {
        // setup must run before selectTab, since switchTab needs each tab's class and tag.
        homeTab.setup(R.drawable.tab_icon_home, R.string.main_tab_name_home, HomeFragment.class);
        playWithTab.setup(R.drawable.tab_icon_chat_room, R.string.play_with, HomePlayWithFragment.class);
        liveTab.setup(R.drawable.tab_icon_live, R.string.main_tab_name_live, LiveFragment.class);
        buddyTab.setup(R.drawable.tab_icon_buddy, R.string.main_tab_name_buddy, FriendFragment.class);
        userTab.setup(R.drawable.tab_icon_user, R.string.main_tab_name_user, UserInfoFragment.class);

        //默认选中第一个tab
        selectTab(homeTab);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 设置当前选项抬
     *
     * @param newTab 选中的tab
     */
    public final void switchTab(NavgationButton oldTab, NavgationButton newTab) throws java.lang.InstantiationException, IllegalAccessException {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (oldTab != null && oldTab.getmFragment() != null) {
            transaction.hide(oldTab.getmFragment());
        }
        // The manager is searched by tag first. A fragment it restored after activity recreation
        // is reused instead of adding a second copy.
        if (newTab.getmFragment() == null) {
            BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(newTab.getmTag());
            if (fragment == null) {
                // Builds the tab fragment from its class name through the public no-arg
                // constructor. A class without one throws, and selectTab only prints the
                // exception.
                Fragment f = FragmentFactory.loadFragmentClass(mContext.getClassLoader(), newTab.getmClass().getName()).newInstance();
                fragment = (BaseFragment) f;
            }
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment, newTab.getmTag());
            } else {
                transaction.show(newTab.getmFragment());
            }
            // Kept on the button so later switches only show or hide it.
            newTab.setmFragment(fragment);
        } else {
            transaction.show(newTab.getmFragment());
        }
        // The commit goes through even after the activity has saved its state. The change can then
        // be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void selectTab(NavgationButton tab) {
        if (currentTab != null) {
            // Reselecting the current tab only reasserts its selected look. No transaction is
            // made.
            if (currentTab == tab) {
                currentTab.setSelected(true);
                return;
            } else {
                currentTab.setSelected(false);
            }
        }
        tab.setSelected(true);
        try {
            switchTab(currentTab, tab);
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached even when switchTab threw, so currentTab still moves to the new tab.
        currentTab = tab;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {

        if (v instanceof NavgationButton) {
            final NavgationButton nextTab = (NavgationButton) v;
            selectTab(nextTab);
            // selectTab has already run, so an untagged button still switches tabs but leaves the
            // status bar as it is.
            if (nextTab.getTag() == null) return;
            if (nextTab.getTag() instanceof Integer) {
                // Dark status bar font for the buddy tab, light for every other tab.
                if ((Integer) nextTab.getTag() == 3) {
                    setStatusBarDark(true);
                } else {
                    setStatusBarDark(false);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(NewMessageEvent event){
        NewMessageEvent.type mType = event.mType;
        long unRead = event.unRead;
        if (mType== NewMessageEvent.type.Friend){
            // Only friend messages drive the buddy tab badge. It is visible while the unread count
            // is above zero and hidden otherwise.
            buddyTab.badgeView.setVisibility((int) unRead>0?View.VISIBLE:View.GONE);
            LogUtils.d(TAG,"unread-->>"+unRead);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void setStatusBarDark(boolean isDark) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Both branches pass 0.2f and differ only in the font flag.
        if (isDark) {
            ImmersionBar helper = ImmersionBar.with(activity);
            helper.statusBarDarkFont(true, 0.2f);
            helper.init();
        } else {
            ImmersionBar helper = ImmersionBar.with(activity);
            helper.statusBarDarkFont(false, 0.2f);
            helper.init();
        }
    }

    @Subscribe
    public void reEvent(LoginEvent event) {
        // Only sets the base class flag; nothing reloads here.
        needRefresh=true;
    }

}
