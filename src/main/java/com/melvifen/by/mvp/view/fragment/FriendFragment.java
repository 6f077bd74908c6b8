/*
 * Hosts two swipeable pages, messages and friends, under custom text headers, plus a banner and a
 * once-per-day dialog that push the user to turn on notifications. initView binds views and
 * decides whether the back button shows. initData either shows a not-logged-in state or builds the
 * pager, and setListener wires the clicks. onResume checks the notification setting every time the
 * fragment comes back. Two stored preferences carry state across sessions: "close_notify_time"
 * holds the yyyy-MM-dd day the banner was closed, and "save_show_open_notifi_time" holds the
 * millisecond time the dialog last appeared.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.callback.NoLoginCallback;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.event.LoginEvent;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.dialog.OpenNotifiDialog;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.utils.DateUtils;
import com.melvifen.by.mvp.view.activity.AddDynamicActivity;
import com.melvifen.by.mvp.view.activity.SearchActivity;
import com.melvifen.by.mvp.view.fragment.friend.FriendsListFragment;
import com.melvifen.by.mvp.view.fragment.friend.MessageFragment;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息-好友列表
 */
public class FriendFragment extends BaseFragment {

    private TabLayout mTabs;

    private ViewPager mViewPager;


    private LinearLayout mImgPubs;
    private ImageView mImgSearch;
    private ImageView ivClose;
    private LinearLayout layoutOpenNotify;
    private OpenNotifiDialog openNotifiDialog;
    /**
     * These two labels stand in for the tab headers: clicking one selects its page, and
     * onPageSelected restyles both.
     */
    private TextView messageTv,friendTv;
    private ImageView iv_back_btn;
    /**
     * Indicators under the message and friend headers; onPageSelected keeps exactly one of them
     * visible.
     */
    private View view1,view2;
    private TextView tvGoOpenNotify;
    /**
     * Refreshed on every onResume and read afterwards by checkNotification.
     */
    private boolean isOpenNotifi;


    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_friend;
    }


    @Override
    protected void initView() {
        messageTv = bindViewById(R.id.message_tv);
        friendTv = bindViewById(R.id.friend_tv);
        view1 = bindViewById(R.id.view1);
        view2 = bindViewById(R.id.view2);
        mTabs = bindViewById(R.id.friends_tabs);
        mViewPager = bindViewById(R.id.friends_vp);
        mImgPubs = bindViewById(R.id.friends_img_start_live);
        mImgSearch = bindViewById(R.id.friends_img_search);
        ivClose = bindViewById(R.id.iv_close);
        layoutOpenNotify = bindViewById(R.id.layout_open_notify);
        iv_back_btn = bindViewById(R.id.iv_back_btn);
        tvGoOpenNotify = bindViewById(R.id.tv_go_open_notify);
        iv_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The back button appears only when the arguments carry showBack=true; missing arguments
        // or false both hide it.
        if (getArguments()!=null){
            boolean showBack=getArguments().getBoolean("showBack",false);
            if (showBack){
                iv_back_btn.setVisibility(View.VISIBLE);
            }else{
                iv_back_btn.setVisibility(View.GONE);
            }
        }else
            iv_back_btn.setVisibility(View.GONE);
        isNeedLoading = true;
        View bar_view = bindViewById(R.id.bar_view);
        // bar_view serves as the status-bar placeholder so content sits below the immersive status
        // bar.
        ImmersionBar.with(this).statusBarView(bar_view).init();
    }

    @Override
    protected void initData() {
        // When not logged in, the pager never gets an adapter and the load is marked incomplete.
        if (!isLogin) {
            showLoadCall(NoLoginCallback.class);
            isLoadComplete = false;
            return;
        } else {
            showSuccess();
            initTabs();
        }
    }

    @Subscribe
    public void  loginEvent(LoginEvent event){
    }

    /**
     * Title order must match the fragment order in initVP and the indices in onPageSelected: 0 is
     * messages, 1 is friends.
     */
    private void initTabs() {
        List<String> tabTitlelist = new ArrayList<>();
        tabTitlelist.add("消息");
        tabTitlelist.add("好友");
        initVP(tabTitlelist);
    }

    @Override
    public void onResume() {
        super.onResume();
        isOpenNotifi = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        String time= SPUserUtils.getStringSystemInfo("close_notify_time");
        String date=DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // The days are compared as date strings, so closing the banner suppresses both the banner
        // update and the dialog for the rest of that local day.
        if (date.equals(time)){
            return;
        }
        // Enabled notifications hide the banner. Disabled ones show it and may also pop the daily
        // dialog.
        if (isOpenNotifi){
            layoutOpenNotify.setVisibility(View.GONE);
        }else{
            layoutOpenNotify.setVisibility(View.VISIBLE);
            checkNotification();
        }
    }

    private void initVP(List<String> tabTitles) {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance());
        fragments.add(FriendsListFragment.newInstance());

        // TabLayout follows adapter changes on the pager, so setting the adapter after this call
        // still fills the tabs.
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new CommenFragmentPagerAdapter(getChildFragmentManager(), tabTitles, fragments));
        // The page-change listener below is attached before this runs 100 ms later. Both switches
        // therefore reach onPageSelected, ending on page 0 with the message header styled as
        // selected.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(1);
                mViewPager.setCurrentItem(0);
            }
        }, 100);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist; any other position leaves the headers unchanged.
                switch (position) {
                    case 0:
                        messageTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_ff));
                        friendTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.c_ffffff_30));
                        // The selected header is 21sp and fake-bold; the other drops to 16sp with
                        // its color dimmed.
                        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                        friendTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        messageTv.getPaint().setFakeBoldText(true);
                        friendTv.getPaint().setFakeBoldText(false);
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                        break;
                    case 1:
                        friendTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_ff));
                        messageTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.c_ffffff_30));
                        friendTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
                        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        friendTv.getPaint().setFakeBoldText(true);
                        messageTv.getPaint().setFakeBoldText(false);
                        view1.setVisibility(View.GONE);
                        view2.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setListener() {
        // Search and notification-settings clicks are not throttled. The publish button and both
        // headers use throttleFirst(2 s): taps at 0 s and 1.5 s open AddDynamicActivity once.
        addDisPosable(RxView.clicks(mImgSearch).subscribe(unit -> toSearch()));
        addDisPosable(RxView.clicks(tvGoOpenNotify).subscribe(unit -> showOpenNotifiDialog()));
        addDisPosable(RxView.clicks(mImgPubs).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            Intent intent=new Intent(mContext, AddDynamicActivity.class);
            startActivity(intent);
        }));
        addDisPosable(RxView.clicks(messageTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> mViewPager.setCurrentItem(0)));
        addDisPosable(RxView.clicks(friendTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> mViewPager.setCurrentItem(1)));
        // Closing stores today's date, which onResume compares against to skip the banner and
        // dialog until the next day.
        addDisPosable(RxView.clicks(ivClose).subscribe(unit -> {
            layoutOpenNotify.setVisibility(View.GONE);
            SPUserUtils.putStringSystemInfo("close_notify_time", DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        }));
    }

    private void toSearch() {
        // Search opens only when isLogin() returns true.
        if (isLogin())
            startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * The dialog shows when no timestamp is stored (-1) or the stored one falls on another
     * calendar day. The timestamp is rewritten on each show. Example: last shown at 23:00 one day
     * and resumed at 08:00 the next, the days differ, so it shows again.
     */
    private void checkNotification() {
        if (isOpenNotifi)
            return;
        long lastCheckTime = SPUserUtils.getLong("save_show_open_notifi_time", -1);
        boolean isSame = true;
        if (lastCheckTime != -1)
            isSame = isSameDate(lastCheckTime, System.currentTimeMillis());

        if (lastCheckTime == -1 || !isSame) {
            // Created once and reused on later days.
            if (openNotifiDialog == null)
                openNotifiDialog = new OpenNotifiDialog(getContext());
            openNotifiDialog.show();
            SPUserUtils.putLong("save_show_open_notifi_time", System.currentTimeMillis());
        }
    }


    private void showOpenNotifiDialog() {
        // API 21–25 opens the app's notification settings, passing package and uid extras. API 19
        // opens the app details page. Every other level also opens app details, with a new-task
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // android 5.0-7.1
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Compares year, month and day-of-month in the default time zone, ignoring the time of day.
     * 00:05 and 23:50 on the same day give true; 23:59 and 00:01 the next day give false.
     */
    private static boolean isSameDate(long date1, long date2) {
        Date d1 = new Date();
        d1.setTime(date1);
        Date d2 = new Date();
        d2.setTime(date2);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }
}
