/*
 * Runs a chat room inside a three-page ViewPager so the user can swipe to neighbouring rooms. The
 * middle page holds the live room and the outer pages hold placeholders with room id -1. When a
 * swipe settles on an outer page, the pager jumps back to the middle without animation, and the
 * middle fragment is given the previous or next room id. The static launchers set isCreate, the
 * shared room id and the caller's task id. The room-id list from ChatRoomModelView feeds
 * findNeighbourRoomIds. EventBus events drive an auto-explore timer and exiting, and leaving
 * usually moves this task to the back instead of finishing.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.ChatRoomIdList;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomGalleryBinding;
import com.melvifen.by.mvvm.adapter.ChatRoomViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ExploreOptBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.event.ExploreAutoOptEvent;
import com.melvifen.by.mvvm.event.ExploreRequestFinshEvent;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.widget.PageEnabledSlidingPaneLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewChatRoomGalleryActivity extends MyBaseActivity implements SlidingPaneLayout.PanelSlideListener {
    private ChatRoomModelView chatRoomModelView;
    private ExploreModelView mExploreModelView;
    private LocalUserUtils mLocalUserUtils;
    private boolean isAutoUpMic;
    public boolean isUpMicPlaying = false;
    private ActivityNewChatRoomGalleryBinding binding;
    private int mViewPagerIndex;
    /**
     * Only the static launchers set this to true. onCreate and getContentView check it, so an
     * instance created any other way opens the app's launch intent and inflates no layout.
     */
    private static boolean isCreate;
    public static boolean isStart;
    private List<Fragment> fragments = new ArrayList<>();
    private ChatRoomViewPagerAdapter adapter;
    /**
     * Pager index of the page now shown. It starts at 1, the middle of the three pages built in
     * initData.
     */
    private int currentPosition = 1;
    private int lastcurrentPosition = -1;
    private ChatRoomIdList mChatRoomIdList;
    private int mRoomid;
    private int sourceUserId;
    private boolean backRunning;
    /**
     * Stays 0 until a drag is seen. onPageScrolled sets 1 when the scrolled position equals the
     * index where the drag started, and 2 otherwise. onPageSelected reads it to choose lastRoomId
     * for 1 and nextRoomId for any other non-zero value.
     */
    private int scrollType;
    private PageEnabledSlidingPaneLayout slidingPaneLayout;
    /**
     * Neighbours of mRoomid in mChatRoomIdList, computed by findNeighbourRoomIds. Both stay null
     * until a non-empty list has arrived.
     */
    private Integer lastRoomId;
    private Integer nextRoomId;
    private CountDownTimer mExploreCountTime;

    /**
     * Task id of the Activity that launched the room, used to bring that task forward when
     * leaving. Only the launchers taking an Activity set it; newStart(Context, int) keeps the
     * previous value.
     */
    public static int INTENT_EXTRA_TASK_ID;

    /**
     * Cancels any running timer first, so each instance holds at most one. Only type 1 starts a
     * new timer, so any other type just stops auto-exploring. The timer ticks every 1300 ms for
     * 6,000,000,000 ms (about 69 days), which in effect repeats until it is cancelled.
     */
    @Subscribe
    public synchronized void startExploreCountTime(ExploreAutoOptEvent event) {
        if (mExploreCountTime != null) {
            mExploreCountTime.cancel();
        }
        if (event.type == 1) {
            mExploreCountTime = new CountDownTimer(6000000000L, 1300) {
                @Override
                public void onTick(long millisUntilFinished) {

                    expore();
                }

                @Override
                public void onFinish() {

                }
            };
            mExploreCountTime.start();
        }
    }

    /**
     * Sends an explore request with type "1". The result comes back through the LiveData observers
     * set up in initViews.
     */
    private void expore() {
        if (mExploreModelView != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "1");
            mExploreModelView.explore(map);
        }
    }


    public static void newStart(Context context, int roomId) {
        isCreate = true;
        Intent intent = new Intent(context, NewChatRoomGalleryActivity.class);
        intent.putExtra("roomid", roomId);
        BanyouApplication.roomId = roomId;
        context.startActivity(intent);
    }

    public static void backRunningStart(Activity context, int roomId, boolean backRunning) {
        isCreate = true;
        Intent intent = new Intent(context, NewChatRoomGalleryActivity.class);
        intent.putExtra("roomid", roomId);
        intent.putExtra("backRunning", backRunning);
        BanyouApplication.roomId = roomId;
        INTENT_EXTRA_TASK_ID = context.getTaskId();
        context.startActivity(intent);
    }


    public static void newStart(Activity context, int roomId, boolean isAutoMic) {
        isCreate = true;
        Intent intent = new Intent(context, NewChatRoomGalleryActivity.class);
        intent.putExtra("roomid", roomId);
        intent.putExtra("isAutoUpMic", isAutoMic);
        BanyouApplication.roomId = roomId;
        INTENT_EXTRA_TASK_ID = context.getTaskId();
        context.startActivity(intent);
    }

    public static void newStart(Activity context, int roomId, int sourceUserId) {
        isCreate = true;
        Intent intent = new Intent(context, NewChatRoomGalleryActivity.class);
        intent.putExtra("roomid", roomId);
        intent.putExtra("sourceUserId", sourceUserId);
        BanyouApplication.roomId = roomId;
        INTENT_EXTRA_TASK_ID = context.getTaskId();
        context.startActivity(intent);
    }

    /**
     * A missing user signature finishes the screen. A different room id starts a fresh instance
     * through newStart, keeping sourceUserId, and finishes this one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int roomId = intent.getIntExtra("roomid", 0);
        int sourceUserId = intent.getIntExtra("sourceUserId", 0);
        mLocalUserUtils = new LocalUserUtils();
        if (mLocalUserUtils.getUserSig() == null) {
            isStart = false;
            finish();
            return;
        }
        // Tells listeners that room loading is over before the room-id comparison below.
        EventBus.getDefault().post(new ChatRoomLoadingFinshingEvent());
        if (roomId != mRoomid) {
            newStart(this, roomId, sourceUserId);
            isStart = false;
            finish();
        }
        setShowLive(false, -1);
        // The size check avoids an index error when the fragment list is empty, for example after
        // onDestroy has cleared it.
        if (fragments.size() > currentPosition) {
            ((NewChatRoomFragment) fragments.get(currentPosition)).showRedBag();
        }

    }

    /**
     * finish() does not stop super.onCreate from running. That is why getContentView returns 0
     * when isCreate is false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!isCreate) {
            Intent homeIntent = getPackageManager().getLaunchIntentForPackage("com.melvifen.by");
            startActivity(homeIntent);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Keeps the screen on for as long as this window is shown.
        return isCreate ? R.layout.activity_new_chat_room_gallery : 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStart = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStart = true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        // Reads the launch extras; a missing value defaults to 0 or false. Swipe-back is installed
        // only when no navigation bar is detected.
        chatRoomModelView = new ChatRoomModelView(this);
        mExploreModelView = new ExploreModelView(getApplication());
        mExploreModelView.getExploreOptBeanMutableLiveData().observe(this, new Observer<ExploreOptBean>() {
            @Override
            public void onChanged(ExploreOptBean exploreOptBean) {
                // Both branches post ExploreRequestFinshEvent. A non-zero code also cancels the
                // auto-explore timer and clears DialogMainInterstellar.isAutoExplore.
                if (exploreOptBean.getCode() == 0) {
                    ExploreRequestFinshEvent e = new ExploreRequestFinshEvent();
                    e.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(e);
                } else {
                    ExploreRequestFinshEvent e = new ExploreRequestFinshEvent();
                    e.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(e);

                    if (mExploreCountTime != null) {
                        mExploreCountTime.cancel();
                        DialogMainInterstellar.isAutoExplore = false;
                    }
                }
            }
        });
        binding = (ActivityNewChatRoomGalleryBinding) dataBinding;
        mRoomid = getIntent().getIntExtra("roomid", 0);
        sourceUserId = getIntent().getIntExtra("sourceUserId", 0);
        isAutoUpMic = getIntent().getBooleanExtra("isAutoUpMic", false);
        backRunning = getIntent().getBooleanExtra("backRunning", false);
        if (!checkDeviceHasNavigationBar(this)) {
            initSwipeBackFinish();

        } else {
            Log.e("checkDevice", "false");
        }


        chatRoomModelView.chatRoomModelView();

        // Each emission replaces mChatRoomIdList and recomputes the neighbour ids around the
        // current mRoomid.
        chatRoomModelView.getAvailableRoomListMutableLiveData().observe(this, new Observer<ChatRoomIdList>() {
            @Override
            public void onChanged(ChatRoomIdList chatRoomIdList) {
                mChatRoomIdList = chatRoomIdList;
                findNeighbourRoomIds();
            }
        });

        // mExploreModelView is reassigned here, so expore() sends its requests through this second
        // instance and its observer.
        mExploreModelView = new ExploreModelView(getApplication());
        mExploreModelView.getExploreOptBeanMutableLiveData().observe(this, new Observer<ExploreOptBean>() {
            @Override
            public void onChanged(ExploreOptBean exploreOptBean) {
                if (exploreOptBean.getCode() == 0) {
                    ExploreRequestFinshEvent e = new ExploreRequestFinshEvent();
                    e.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(e);
                } else {
                    ExploreRequestFinshEvent e = new ExploreRequestFinshEvent();
                    e.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(e);

                    if (mExploreCountTime != null) {
                        mExploreCountTime.cancel();
                        DialogMainInterstellar.isAutoExplore = false;
                    }
                }
            }
        });
    }

    /**
     * Starts from the framework boolean config_showNavigationBar. The qemu.hw.mainkeys system
     * property, read by reflection, then overrides it: "1" means no bar and "0" means a bar. Any
     * other value, or a failed reflective call, keeps the resource value.
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            @SuppressLint("PrivateApi")
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }


    /**
     * Reports a navigation bar only when the device has neither a permanent menu key nor a back
     * key.
     */
    public static boolean checkDeviceHasNavigationBarByKeys(Activity activity) {
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;

    }

    /**
     * A null, missing or empty list disables paging and marks the pager as having no data.
     * Otherwise the first match of mRoomid sets its neighbours with wrap-around. For example, with
     * [5, 8, 9] and room 5, last is 9 and next is 8; with room 9, last is 8 and next is 5. A
     * one-element list [5] gives 5 for both. If the room is not found, earlier values are kept, or
     * the last and first entries are used when they are still null.
     */
    private void findNeighbourRoomIds() {

        if (mChatRoomIdList == null) {
            setViewPagerScrollable(false);
            binding.mViewPager.setNotData(true);
            return;
        }
        if (mChatRoomIdList.getData() == null) {
            setViewPagerScrollable(false);
            binding.mViewPager.setNotData(true);
            return;
        }
        if (mChatRoomIdList.getData().size() == 0) {
            setViewPagerScrollable(false);
            binding.mViewPager.setNotData(true);
            return;
        }


        for (int i = 0; i < mChatRoomIdList.getData().size(); i++) {
            // Compares by value, because mRoomid is an int and forces unboxing.
            if (mChatRoomIdList.getData().get(i) == (mRoomid)) {
                if (i > 0) {
                    lastRoomId = mChatRoomIdList.getData().get(i - 1);
                } else {
                    lastRoomId = mChatRoomIdList.getData().get(mChatRoomIdList.getData().size() - 1);
                }
                if (i < mChatRoomIdList.getData().size() - 1) {
                    nextRoomId = mChatRoomIdList.getData().get(i + 1);
                } else {
                    nextRoomId = mChatRoomIdList.getData().get(0);
                }
                break;
            }
        }
        if (lastRoomId == null) {
            lastRoomId = mChatRoomIdList.getData().get(mChatRoomIdList.getData().size() - 1);
        }
        if (nextRoomId == null) {
            nextRoomId = mChatRoomIdList.getData().get(0);
        }


    }

    /**
     * Builds a placeholder page, the real room and another placeholder, then selects index 1. The
     * adapter and pager hold this same fragments list, so indices 0 to 2 are valid here.
     */
    @Override
    protected void initData() {

        fragments.clear();
        fragments.add(NewChatRoomFragment.newInstance(-1, 0, isAutoUpMic, backRunning));
        fragments.add(NewChatRoomFragment.newInstance(mRoomid, sourceUserId, isAutoUpMic, backRunning));
        fragments.add(NewChatRoomFragment.newInstance(-1, 0, isAutoUpMic, backRunning));
        adapter = new ChatRoomViewPagerAdapter(getSupportFragmentManager(), fragments);
        binding.mViewPager.setAdapter(adapter);
        binding.mViewPager.setCurrentItem(1);
        binding.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pixel offset is non-zero only while the pages move. With a drag that started
                // on page 1, position 1 reveals fragment 2 through showNext, and position 0
                // reveals fragment 0 through showLast.
                if (positionOffsetPixels != 0) {
                    if (mViewPagerIndex == position) {
                        ((NewChatRoomFragment) fragments.get(mViewPagerIndex + 1)).showNext();
                        scrollType = 1;

                    } else {
                        ((NewChatRoomFragment) fragments.get(mViewPagerIndex - 1)).showLast();
                        scrollType = 2;
                    }

                }

            }

            @Override
            public void onPageSelected(int position) {


                // Hides the page just before the selected one, or page 0 itself when page 0 is
                // selected.
                if (position > 0) {
                    ((NewChatRoomFragment) fragments.get(position - 1)).showHide();
                } else {
                    ((NewChatRoomFragment) fragments.get(position)).showHide();
                }
                // The page that was current leaves its room before currentPosition moves. A
                // settled swipe therefore exits the middle room, and the snap-back then exits the
                // outer placeholder.
                lastcurrentPosition = currentPosition;

                if (lastcurrentPosition != -1) {
                    ((NewChatRoomFragment) fragments.get(lastcurrentPosition)).cleanViewAndExitChatRoom();
                }
                currentPosition = position;

                // Only a selection of the middle page swaps rooms. Example: dragging to page 2
                // selects 2. The idle state then calls setCurrentItem(1, false), which selects 1
                // again, and scrollType 1 loads lastRoomId or scrollType 2 loads nextRoomId into
                // the middle fragment.
                if (currentPosition == 1) {
                    if (scrollType == 0) {
                        ((NewChatRoomFragment) fragments.get(position)).setmRoomid(mRoomid);
                    } else if (scrollType == 1) {
                        if (lastRoomId != null) {
                            mRoomid = lastRoomId;
                            ((NewChatRoomFragment) fragments.get(position)).setmRoomid(mRoomid);
                        } else {
                            ToastUtil.toastShortMessage("没有更多房间信息");
                        }
                    } else {
                        if (nextRoomId != null) {
                            mRoomid = nextRoomId;
                            ((NewChatRoomFragment) fragments.get(position)).setmRoomid(mRoomid);
                        } else {
                            ToastUtil.toastShortMessage("没有更多房间信息");
                        }
                    }

                    // Recomputes the neighbours around the new mRoomid, so the next swipe moves
                    // one step further through the list.
                    findNeighbourRoomIds();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is dragging, so the index where the drag started is recorded for
                // onPageScrolled. State 0 is idle, and only then does the snap-back run. With
                // three pages, both branches select index 1.
                if (state == 1) {
                    mViewPagerIndex = binding.mViewPager.getCurrentItem();

                }
                if (state != 0) {
                    return;
                }
                if (currentPosition == 0) {

                    binding.mViewPager.setCurrentItem(fragments.size() - 2, false);
                } else if (currentPosition == fragments.size() - 1) {

                    binding.mViewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    /**
     * Forwards the URL to the base class's setLiveImageUrl.
     */
    public void setImageUrl(String url) {
        setLiveImageUrl(url);
    }

    @Subscribe
    public void exitChatRoomEvent(ExitChatRoomEvent event) {
        // Clears the room id and the started flag, has the current fragment leave its room, then
        // finishes the activity.
        mRoomid = 0;
        isStart = false;

        ((NewChatRoomFragment) fragments.get(currentPosition)).cleanViewAndExitChatRoom();
        finish();
    }

    /**
     * Passes true and the room id to setShowLive, where exitChatRoom passes false and -1. It moves
     * this task to the back and brings the launching task forward without finishing, so the room
     * activity stays alive.
     */
    public void closeChatRoom(int mRoomid) {
        setShowLive(true, mRoomid);
        BanyouApplication.roomId = 0;
        moveTaskToBack(true);
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
    }

    /**
     * Same task switch as closeChatRoom, but with setShowLive(false, -1) and a finish afterwards.
     */
    public void exitChatRoom() {
        setShowLive(false, -1);
        BanyouApplication.roomId = 0;
        moveTaskToBack(true);
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
        finish();
    }

    /**
     * One flag controls both directions; findNeighbourRoomIds passes false when there are no
     * rooms.
     */
    public void setViewPagerScrollable(boolean scrollable) {
        binding.mViewPager.setCanGoLeft(scrollable);
        binding.mViewPager.setCanGoRight(scrollable);
    }


    /**
     * Does not call super, so Back never finishes the activity. Like closeChatRoom, it keeps the
     * room in the background and brings the launching task forward.
     */
    @Override
    public void onBackPressed() {
        setShowLive(true, mRoomid);
        isStart = false;
        BanyouApplication.roomId = 0;

        moveTaskToBack(true);
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);

    }

    /**
     * Cancelling the timer stops ticks from sending explore requests after destruction. Clearing
     * the list makes later index-based fragment access fail the size check in onNewIntent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.clear();
        EventBus.getDefault().unregister(this);
        if (slidingPaneLayout != null) {
            slidingPaneLayout.removeAllViews();
            slidingPaneLayout = null;
        }
        if (mExploreCountTime != null) {
            mExploreCountTime.cancel();
        }
        if (!isCreate) {
            return;
        }
    }

    protected boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    /**
     * Wraps the window's content child in a SlidingPaneLayout behind a transparent pane. Dragging
     * the content sideways opens the pane, which fires onPanelOpened.
     */
    @SuppressWarnings("ResourceType")
    private void initSwipeBackFinish() {
        if (!isSupportSwipeBack()) {
            return;
        }
        slidingPaneLayout = new PageEnabledSlidingPaneLayout(this);
        // 通过反射改变mOverhangSize的值为0，
        // 这个mOverhangSize值为菜单到右边屏幕的最短距离
        try {
            Field overhang = SlidingPaneLayout.class
                    .getDeclaredField("mOverhangSize");
            overhang.setAccessible(true);
            overhang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(
                android.R.color.transparent));

        // 左侧的透明视图
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 500));
        // SlidingPaneLayout treats its first child as the sliding pane and its second as the
        // content, so the order of these addView calls matters.
        slidingPaneLayout.addView(leftView, 0);

        // 右侧的内容视图
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        // A view can have only one parent, so the content child must leave the decor view before
        // it is added to the sliding layout.
        decor.removeView(decorChild);
        decor.addView(slidingPaneLayout);
        slidingPaneLayout.addView(decorChild, 1);


    }


    @Override
    public void onPanelSlide(@NonNull View view, float v) {

    }

    /**
     * Opening the pane closes the room in the background. One second later the pane closes again,
     * so the content is back in place if the activity returns.
     */
    @Override
    public void onPanelOpened(@NonNull View view) {
        closeChatRoom(mRoomid);
        slidingPaneLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPaneLayout.closePane();
            }
        }, 1000);
    }

    @Override
    public void onPanelClosed(@NonNull View view) {

    }
}
