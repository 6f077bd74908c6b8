/*
 * Runs the home discovery tab. It shows a banner, joined circles, friends currently playing,
 * chance-encounter users, recommended party rooms and a pager of chat-room categories. getAllData
 * sends one request per section to FindModelView. The LiveData observers registered in
 * onCreateView put each response into its view, so they are registered before the first getAllData
 * call. Entering a room goes through shared state: a click stores roomId and mFriendUid, then
 * either checkAccompanyStatus or checkRoomAccess replies through an observer. That reply opens the
 * room, shows a password dialog, or shows a toast and opens the user's profile. EventBus handlers
 * reload the joined circles, reload the match count and close the entering-room dialog.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.RoomLockInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentFindAroundBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.adapter.FindFriendsAdapter;
import com.melvifen.by.mvvm.adapter.FriendsPlayAdapter;
import com.melvifen.by.mvvm.adapter.MyJoinCircleAdapter;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.ChanceEncounterBean;
import com.melvifen.by.mvvm.bean.ChanceEncounterFrequencyBean;
import com.melvifen.by.mvvm.bean.FindPlayBean;
import com.melvifen.by.mvvm.bean.FindRecommdendBean;
import com.melvifen.by.mvvm.bean.UseJoinBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.event.ManageCircleEvent;
import com.melvifen.by.mvvm.event.UpdateExtensionEvent;
import com.melvifen.by.mvvm.modelview.FindModelView;
import com.melvifen.by.mvvm.modelview.HomeModelView;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.utils.CustemImageLoader;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.melvifen.by.mvvm.view.activity.home.MatchFindActivity;
import com.melvifen.by.mvvm.view.activity.home.MoreExtendedActivity;
import com.melvifen.by.mvvm.view.activity.home.MorePartyActivity;
import com.melvifen.by.mvvm.view.activity.ranking.AppRankingListActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * explain:首页-发现
 */
public class FindAroundFragment extends MyBaseFragment {
    /**
     * Set in onCreateView. Every other method dereferences it, so none of them may run before the
     * view is created.
     */
    public FragmentFindAroundBinding mBinding;
    private MyJoinCircleAdapter mMyJoinCircleAdapter;
    private FriendsPlayAdapter mFriendsPlayAdapter;
    /**
     * Page counter for the friends-playing list; friendPlay resets it to 1 and its request always
     * asks for page 1.
     */
    private int friendsPlayIndex = 1;
    private FindFriendsAdapter mFindFriendsAdapter;
    private boolean isClickJoinCircle = false;
    private FindModelView mFindModelView;
    private LocalUserUtils mLocalUserUtils;
    /**
     * Room targeted by the latest click. Each click path writes it before the accompany or access
     * check. The observers, both startActivity overloads and the password listener read it later,
     * so a newer click replaces the target of a pending check.
     */
    private int roomId;
    /**
     * User whose room is being joined, passed on to the room screen. Paths that enter without a
     * friend, such as circles, banners and recommendations, set it to 0.
     */
    private int mFriendUid;

    private List<FindPlayBean.DataBean.ListBean> mFriendPlayList = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private HomeModelView homeModelView;


    /**
     * initTab builds the pager and tab strip only while this is true. Later category responses
     * only change the selected page.
     */
    private boolean isFirstRefresh = true;

    /**
     * Puts both values into the argument bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static FindAroundFragment newInstance(String param1, String param2) {
        FindAroundFragment fragment = new FindAroundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created with the constructor instead of
        // newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Re-requests the joined-circle list when a ManageCircleEvent arrives; the list refreshes
     * through the UseJoinBean observer.
     */
    @Subscribe
    public void manageCircleEvent(ManageCircleEvent event) {
        getUserJoin();
    }


    /**
     * Reads a text asset line by line and joins the lines. readLine strips line terminators, so a
     * file holding "a", newline, "b" comes back as "ab". An empty file gives "", and any exception
     * gives null. The try-with-resources block closes both readers.
     */
    public String getFromAssets(String fileName) {
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /*将一个InputStream里面的数据读取为byte数组*/
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        // Copies one byte per read() call until read() returns -1. The caller's stream is left
        // open; only the buffer is closed.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    /**
     * Copies an asset into the app cache directory under the same name, overwriting any existing
     * file, and returns the absolute path. Any IOException from opening, reading or writing is
     * printed and null is returned.
     */
    public String getAssetsCacheFile(Context context, String fileName) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, so the loop stops there; each chunk writes
                    // only the len bytes actually read.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    // The inner finally closes the output file before the outer finally closes the
                    // asset stream, even when a write fails.
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * Holds the banner image URLs at the same indexes as listPaths. The banner click position
     * indexes listPaths, so both lists are rebuilt together and must keep the same order and size.
     */
    private List<String> bannerImgs = new ArrayList<>();

    /**
     * Configures the banner with bannerImgs as both images and titles and starts it. Called again
     * on every recommend response that carries banners, so the banner restarts with the new list.
     */
    private void initBannerView() {
        mBinding.mBanner.setBannerStyle(5);
        mBinding.mBanner.setImageLoader(new CustemImageLoader());
        mBinding.mBanner.setImages(bannerImgs);
        mBinding.mBanner.setBannerTitles(bannerImgs);
        mBinding.mBanner.setBannerAnimation(Transformer.Default);
        // Each slide stays for 6000 ms (6 seconds) before auto-play advances.
        mBinding.mBanner.setDelayTime(6000);
        mBinding.mBanner.isAutoPlay(true);
        mBinding.mBanner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Dispatches on banner type. Type 3 enters a room through the lock check;
                        // type 1 opens the jump URL; type 2 opens it with the user id added when
                        // logged in. Any other type does nothing.
                        if (listPaths.get(position).getType() == 3) {
                            roomId = listPaths.get(position).getRoomId();
                            checkRoomLock(roomId);
                        } else if (listPaths.get(position).getType() == 1) {
                            WebViewActivity.newStart(getContext(), listPaths.get(position).getJumpUrl());
                        } else if (listPaths.get(position).getType() == 2) {
                            if (isLogin) {
                                String url = listPaths.get(position).getJumpUrl();
                                // Picks the separator from the URL itself. With uid 7, "page?a=1"
                                // becomes "page?a=1&userId=7", while "page" becomes
                                // "page?userId=7".
                                WebViewActivity.newStart(getContext(), url + (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid());
                            } else {
                                WebViewActivity.newStart(getContext(), listPaths.get(position).getJumpUrl());
                            }
                        }
                    }
                })
                .start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both model views are created from the Application context, so they do not hold the
        // activity.
        mFindModelView = new FindModelView(getActivity().getApplication());
        mBinding = (FragmentFindAroundBinding) getDataBinding(R.layout.fragment_find_around);

        homeModelView = new HomeModelView(getActivity().getApplication());

        // Shown just before a room screen starts and dismissed by chatRoomLoadingFinshingEvent
        // when the room has loaded.
        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());
        mChatRoomItemFragments = new ArrayList<>();

        // The ranking entry opens only when isLogin() returns true; ivGoRank below does the same.
        addClick(mBinding.layoutGoRank, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (isLogin()) {
                    AppRankingListActivity.startActivity(getActivity(), null);
                }
            }
        });

        addClick(mBinding.ivMoreExtended, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), MoreExtendedActivity.class);
                startActivity(intent);
            }
        });

        // The three adapters start empty; their observers fill them with setNewData when responses
        // arrive.
        mMyJoinCircleAdapter = new MyJoinCircleAdapter(R.layout.item_my_join_circle, new ArrayList<>());
        mFriendsPlayAdapter = new FriendsPlayAdapter(R.layout.item_friends_play, new ArrayList<>());
        mFindFriendsAdapter = new FindFriendsAdapter(R.layout.item_find_friends, new ArrayList<>());
        mBinding.rvFindFriends.setAdapter(mFindFriendsAdapter);
        mBinding.rvFindFriends.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvMyJoinCircle.setAdapter(mMyJoinCircleAdapter);
        mBinding.rvMyJoinCircle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvFriendsPlay.setAdapter(mFriendsPlayAdapter);
        mBinding.rvFriendsPlay.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mMyJoinCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears any friend id left from an earlier click, because a circle is entered
                // without a friend.
                mFriendUid = 0;
                UseJoinBean.DataBean bean = (UseJoinBean.DataBean) adapter.getData().get(position);
                // A circle flagged as live (1) is entered directly, with its circleId as the room
                // id and no lock check. Otherwise the circle's theme page opens.
                if (bean.getIsStartLiveBroadcast() == 1) {
                    roomId = bean.getCircleId();
                    startActivity();

                } else {
                    roomId = bean.getCircleId();
                    Intent intent = new Intent(getContext(), CirlceThemeActivity.class);
                    intent.putExtra("circleId", roomId);
                    getActivity().startActivity(intent);
                }
            }
        });

        mFindFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChanceEncounterBean.DataBean.ListBean bean = (ChanceEncounterBean.DataBean.ListBean) adapter.getData().get(position);
                roomId = bean.getRoomId();
                mFriendUid = bean.getUserId();
                // Stores the room and user, then asks for the user's accompany status; the
                // observer at the accompany-status LiveData decides what opens next.
                homeModelView.checkAccompanyStatus(mFriendUid, 0);
            }
        });

        // Pull-to-refresh reloads every section. The spinner stops only in the chat-room-type
        // observer, when that response arrives.
        mBinding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAllData();
            }
        });


        mFriendsPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindPlayBean.DataBean.ListBean bean = (FindPlayBean.DataBean.ListBean) adapter.getData().get(position);
                roomId = bean.getRoomId();
                // Friends-playing items use followId as the friend's user id, both for the status
                // check and for the later room entry.
                mFriendUid = bean.getFollowId();
                homeModelView.checkAccompanyStatus(bean.getFollowId(), 0);
            }
        });

        // Handles the accompany-status reply for a friend click.
        homeModelView.getAccompanyStatusBeanMutableLiveData().observe(this, new Observer<CheckAccompanyStatusBean>() {
            @Override
            public void onChanged(CheckAccompanyStatusBean bean) {
                // A non-null roomId means the friend is in a room. A null roomId shows the server
                // message and opens the friend's profile instead.
                if (bean.getData().getRoomId() != null) {
                    roomId = bean.getData().getRoomId();
                    if (isLogin()) {
                        // The stored "roomId" preference (default -1) is compared with the target.
                        // A match enters directly without a lock check; otherwise the lock check
                        // runs first. When not logged in, nothing opens.
                        if (SPUserUtils.getInt("roomId", -1) == roomId) {
                            startActivity();
                        } else {
                            checkRoomLock(roomId, mFriendUid);

                        }
                    }
                } else {
                    // The message text comes from the server reply.
                    ToastUtils.showToastLong(bean.getData().getMsg());
                    UserDetailsActivity.neStart(getContext(), mFriendUid);
                }
            }
        });

        // Fake bold thickens the section titles without a bold font file.
        mBinding.tvPartys.getPaint().setFakeBoldText(true);

        mLocalUserUtils = new LocalUserUtils();
        mBinding.tvExtended.getPaint().setFakeBoldText(true);
        // Only pull-to-refresh is enabled; the lists always load their first page.
        mBinding.refresh.setEnableLoadMore(false);

        addClick(mBinding.tvMatchFind, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (isLogin()) {
                    // The counter text "0" means no match attempts are left, so a toast is shown
                    // instead of opening the match screen. The counter is also "0" when logged
                    // out.
                    if (mBinding.tvMatchNum.getText().toString().equals("0")) {
                        ToastUtil.toastLongMessage("次数已经用完");
                    } else {
                        startActivity(new Intent(getActivity(), MatchFindActivity.class));
                    }
                }
            }
        });
        // Opening the user's own room starts with checkIC; its result arrives in the check-IC
        // observer below.
        addClick(mBinding.layoutMyRoom, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (isLogin()) {
                    homeModelView.checkIC();
                }
            }
        });
        // Receives the user's own room id from intoOwnChat and opens it. Unlike the startActivity
        // helpers, it does not leave a current room first. A null id opens nothing.
        homeModelView.getRoomIdMutableLiveData().observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer roomId) {
                if (roomId != null) {
                    EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
                    NewChatRoomGalleryActivity.newStart(getActivity(), roomId);
                }
            }
        });

        // Status 0 continues to intoOwnChat; any other status sends the user to the attestation
        // page.
        homeModelView.getCheckICMutableLiveData().observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status == 0) {
                    homeModelView.intoOwnChat();
                } else {
                    startActivity(new Intent(getContext(), UserAttestationActivity.class));
                }
            }
        });

        addClick(mBinding.ivMoreParty, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), MorePartyActivity.class);
                startActivity(intent);
            }
        });

        mTitles = new ArrayList<>();
        // Each category response replaces mChatRoomInfos before initTab reads it, and stops the
        // refresh spinner.
        mFindModelView.getChatRoomTypeInfoMutableLiveData().observe(this, new Observer<ChatRoomTypeInfo>() {
            @Override
            public void onChanged(ChatRoomTypeInfo chatRoomTypeInfo) {
                mChatRoomInfos = chatRoomTypeInfo.getData();
                mBinding.refresh.finishRefresh();
                initTab();
            }
        });

        // Replaces the joined-circle list with the first page returned.
        mFindModelView.getUseJoinBeanMutableLiveData().observe(this, new Observer<UseJoinBean>() {
            @Override
            public void onChanged(UseJoinBean useJoinBean) {
                mMyJoinCircleAdapter.setNewData(useJoinBean.getData());
            }
        });

        // Replaces the friends-playing list with the returned page.
        mFindModelView.getFindPlayBeanMutableLiveData().observe(this, new Observer<FindPlayBean>() {
            @Override
            public void onChanged(FindPlayBean findPlayBean) {
                mFriendsPlayAdapter.setNewData(findPlayBean.getData().getList());
            }
        });

        mFindModelView.getChanceEncounterBeanMutableLiveData().observe(this, new Observer<ChanceEncounterBean>() {
            @Override
            public void onChanged(ChanceEncounterBean findFriendsBean) {
                // Only code 0 updates the list and the count line. Other codes keep whatever was
                // shown before.
                if (findFriendsBean.getCode() == 0) {
                    mFindFriendsAdapter.setNewData(findFriendsBean.getData().getList());
                    // Shows the server's total count followed by a fixed suffix.
                    mBinding.tvAllPerson.setText(findFriendsBean.getAllNumber() + "正在扩列 快来吧～");
                }
            }
        });

        // Handles the recommend response, which fills both the banner and the top three party
        // covers.
        mFindModelView.getFindRecommdendBeanMutableLiveData().observe(this, new Observer<FindRecommdendBean>() {
            @Override
            public void onChanged(FindRecommdendBean findRecommdendBean) {
                // A null or empty banner list keeps the previous banner and background as they
                // are.
                if (findRecommdendBean.getBanner() != null) {
                    if (findRecommdendBean.getBanner().size() > 0) {
                        PicUtils.showPic(mBinding.ivBgRecommend, findRecommdendBean.getBanner().get(0).getBannerUrl());
                        // The first banner image also becomes the section background. listPaths
                        // and bannerImgs are then rebuilt in the same order before the banner
                        // restarts.
                        listPaths.clear();
                        listPaths.addAll(findRecommdendBean.getBanner());
                        bannerImgs.clear();
                        for (int i = 0; i < listPaths.size(); i++) {
                            bannerImgs.add(listPaths.get(i).getBannerUrl());
                        }
                        initBannerView();
                    }
                }

                // The click handler is registered again on each response and captures that
                // response, so clicks always act on its first banner.
                addClick(mBinding.layoutBgRecommend, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Returns early when the response had no banners, so get(0) below always
                        // has an element.
                        if (findRecommdendBean.getBanner() == null || findRecommdendBean.getBanner().isEmpty()) {
                            return;
                        }
                        // Uses the same type codes as the banner click. Here, though, type 2 opens
                        // the jump URL without adding the user id.
                        if (findRecommdendBean.getBanner().get(0).getType() == 3) {
                            roomId = findRecommdendBean.getBanner().get(0).getRoomId();
                            checkRoomLock(roomId);
                        } else if (findRecommdendBean.getBanner().get(0).getType() == 1) {
                            WebViewActivity.newStart(getContext(), findRecommdendBean.getBanner().get(0).getJumpUrl());
                        } else if (findRecommdendBean.getBanner().get(0).getType() == 2) {
                            WebViewActivity.newStart(getContext(), findRecommdendBean.getBanner().get(0).getJumpUrl());
                        }
                    }
                });

                // Fills up to three party covers from data items 0, 1 and 2; size checks skip
                // covers that have no item.
                if (findRecommdendBean.getData() != null) {
                    if (findRecommdendBean.getData().size() > 0) {
                        PicUtils.showPic(mBinding.ivPartyTop, findRecommdendBean.getData().get(0).getCover());
                        // Only the first cover becomes clickable, and only when its status is 1;
                        // it enters that room through the lock check.
                        if (findRecommdendBean.getData().get(0).getStatus() == 1) {
                            addClick(mBinding.ivPartyTop, new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    roomId = findRecommdendBean.getData().get(0).getRoomId();
                                    checkRoomLock(roomId);
                                }
                            });
                        }
                    }
                    // Second and third covers are display-only; no click handler is attached to
                    // them here.
                    if (findRecommdendBean.getData().size() > 1) {
                        PicUtils.showPic(mBinding.ivSecondTop, findRecommdendBean.getData().get(1).getCover());
                    }
                    if (findRecommdendBean.getData().size() > 2) {
                        PicUtils.showPic(mBinding.ivThirdTop, findRecommdendBean.getData().get(2).getCover());
                    }
                }
            }
        });


        // Second ranking entry, with the same login gate as layoutGoRank.
        addClick(mBinding.ivGoRank, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (isLogin()) {
                    AppRankingListActivity.startActivity(getActivity(), null);
                }
            }
        });


        // Writes the remaining match attempts into the counter that the match button reads.
        mFindModelView.getChanceEncounterFrequencyBeanMutableLiveData().observe(this, new Observer<ChanceEncounterFrequencyBean>() {
            @Override
            public void onChanged(ChanceEncounterFrequencyBean accompanyFrequencyBean) {
                // The empty-string prefix turns the number into text, so setText is not handed an
                // int, which it would treat as a resource id.
                mBinding.tvMatchNum.setText("" + accompanyFrequencyBean.getChanceEncounter());
            }
        });
        // Runs after every observer above is registered, so the first responses reach the views.
        getAllData();

        // The password dialog is created once and reused whenever the access check refuses entry.
        dialogSetLockRoom = new DialogSetLockRoom(1);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String password) {
                // mRoomLockInfo is set by the access observer before the dialog is shown, so it
                // holds the password of the room being entered. A match enters without passing the
                // friend id.
                if (mRoomLockInfo.getPassword().equals(password)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });
        // Handles every room-access reply, whether it came from a banner, a cover or a friend.
        mFindModelView.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
            @Override
            public void onChanged(RoomLockInfo roomLockInfo) {
                mRoomLockInfo = roomLockInfo;
                // Access allowed enters the room and passes mFriendUid, which is 0 for banner and
                // cover entries. Access refused asks for the password.
                if (roomLockInfo.isAccess()) {//是否可以进
                    startActivity(mFriendUid);
                } else {
                    dialogSetLockRoom.show(getChildFragmentManager());
                }
            }
        });
        return mBinding.getRoot();
    }


    /**
     * Starting the refresh animation fires the refresh listener, which reloads all data. The page
     * also scrolls back to the top.
     */
    public void onRefresh() {
        mBinding.refresh.autoRefresh();
        mBinding.mNestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * The parameter hides the field of the same name, so the value passed in is what goes to the
     * room screen.
     */
    private void startActivity(int mFriendUid) {
        // Leaving a different room first removes the floating window, clears "isShowLive", posts
        // ExitChatRoomEvent and stops background music. Re-entering the current room skips all of
        // these.
        if (BanyouApplication.roomId != roomId) {
            FloatingView.get().remove();
            SPUserUtils.putBoolean("isShowLive", false);
            EventBus.getDefault().post(new ExitChatRoomEvent());
            BackgroundMusicUtils.getInstance(getActivity()).stopBackGroundMusic();
        }
        // The progress dialog is shown before launching and stays until
        // ChatRoomLoadingFinshingEvent dismisses it.
        EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
        NewChatRoomGalleryActivity.newStart(getActivity(), roomId, mFriendUid);
    }

    /**
     * Same teardown and launch as the overload above, but the room opens without a friend id.
     */
    private void startActivity() {
        if (BanyouApplication.roomId != roomId) {
            FloatingView.get().remove();
            SPUserUtils.putBoolean("isShowLive", false);
            EventBus.getDefault().post(new ExitChatRoomEvent());
            BackgroundMusicUtils.getInstance(getActivity()).stopBackGroundMusic();
        }
        EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
        NewChatRoomGalleryActivity.newStart(getActivity(), roomId);

    }

    ///////////////////////////////回调////////////////
    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent event) {
        // Closes the entering-room dialog once the room reports it has finished loading.
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }


    /**
     * Refreshes the match counter; also called for each UpdateExtensionEvent.
     */
    public void getChanceEncounterFrequency() {
        if (isLogin) {
            mFindModelView.getChanceEncounterFrequency(new HashMap<>());
        } else {
            // Logged-out users see "0", which also makes the match button show its toast instead
            // of opening.
            mBinding.tvMatchNum.setText("0");
        }
    }

    /**
     * Used by entries that have no friend, such as banners and covers.
     */
    private void checkRoomLock(int roomId) {
        // Clears the friend id so the access observer passes 0 to the room.
        mFriendUid = 0;
        mFindModelView.checkRoomAccess(roomId);
    }


    /**
     * Latest access reply; the password listener reads its password.
     */
    private RoomLockInfo mRoomLockInfo;//房间所有信息ids

    /**
     * Leaves the mFriendUid field as the friend click set it, so the access observer carries that
     * friend into the room.
     */
    private void checkRoomLock(int roomId, int mFriendUid) {
        mFindModelView.checkRoomAccess(roomId);
    }


    private DialogSetLockRoom dialogSetLockRoom;


    /**
     * Builds a dialog from the identity-tip layout. Type 1 replaces its content text. Confirm
     * dismisses it and opens attestation; cancel and close only dismiss it.
     */
    private void showIdentityCard(int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView dialog_confirm = (TextView) holder.getView(R.id.dialog_confirm);
                        TextView dialog_loading_title = (TextView) holder.getView(R.id.dialog_loading_title);
                        TextView dialog_loading_content = (TextView) holder.getView(R.id.dialog_loading_content);

                        if (type == 1) {
                            dialog_loading_content.setText("根据国家法律规定，网络直播必须进行实名认证，1分钟完成认证后即可开启主播之路，快快认证吧！");
                        }

                        // throttleFirst(2, SECONDS) keeps the first tap and ignores further taps
                        // for two seconds, so one tap cannot open the page twice. Each
                        // subscription goes through addDisPosable.
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_confirm)).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), UserAttestationActivity.class));
                        }));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_cancel)).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> dialog.dismiss()));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_img_close)).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> dialog.dismiss()));
                    }
                })
                .setHeight(430)
                .setMargin(31)
                .show(getChildFragmentManager());
    }

///////////////////////聊天室分类切换///////////////////////////

    private List<String> mTitles;
    /**
     * Category list from the latest response; its index i matches pager page i and tab i.
     */
    private List<ChatRoomTypeInfo.DataBean> mChatRoomInfos;
    private List<Fragment> mChatRoomItemFragments;

    /**
     * Shared by both startActivity helpers and the own-room observer.
     */
    private EnterChatRoomProgressDialog mProgressDialog;//进入房间提示

    /**
     * Builds or refreshes the category pager from mChatRoomInfos.
     */
    private void initTab() {
        // On the first call, creates one page per category and binds the tab strip to the category
        // names in the same order.
        if (isFirstRefresh) {
            initVP();
            String[] arr = new String[mChatRoomInfos.size()];
            for (int i = 0; i < mChatRoomInfos.size(); i++) {
                arr[i] = mChatRoomInfos.get(i).getType();
            }

            mBinding.viewpager.setCurrentItem(0);

            isFirstRefresh = false;
            mBinding.tl10.setViewPager(mBinding.viewpager, arr);
        } else {
            // On later calls, goes to page 0 and then to a random index from 0 to size minus 1.
            // With four categories, that is page 0, 1, 2 or 3.
            mBinding.viewpager.setCurrentItem(0);
            mBinding.viewpager.setCurrentItem(new Random().nextInt(mChatRoomInfos.size()));
        }
    }

    /**
     * Replaces all pages with one FindChatRoomItemFragment per category, passing its id and
     * position. Child fragments are managed by this fragment's child FragmentManager.
     */
    private void initVP() {
        mChatRoomItemFragments.clear();
        for (int i = 0; i < mChatRoomInfos.size(); i++) {
            // The position argument matches the page index that updateHeight receives on
            // selection.
            mChatRoomItemFragments.add(FindChatRoomItemFragment.newInstance(mChatRoomInfos.get(i).getId(), i));
        }
        mBinding.viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mChatRoomItemFragments));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // On each selection, asks the pager to update its height for that page.
                mBinding.viewpager.updateHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

///////////////////////聊天室分类切换///////////////////////////

    @Override
    public void reLogin(boolean type) {
        // Reloads every section after a login change, whatever the value of type.
        super.reLogin(type);
        if (type) {
            getAllData();
        } else {
            getAllData();
        }
    }

    /**
     * Reloads only the match counter when an UpdateExtensionEvent arrives.
     */
    @Subscribe
    public void UpdateExtensionEvent(UpdateExtensionEvent event) {
        getChanceEncounterFrequency();
    }


    /**
     * Sends all section requests one after another without waiting; each response is applied by
     * its own observer in any order. Joined circles and friends-playing are skipped when logged
     * out.
     */
    public void getAllData() {
        getUserJoin();
        friendPlay();
        chanceEncounterList();
        getChanceEncounterFrequency();
        queryRecommendList();
        mFindModelView.getChatRoomType();
    }

    /**
     * Banner entries from the latest recommend response, read by banner clicks by position.
     */
    private List<FindRecommdendBean.BannerBean> listPaths = new ArrayList<>();

    /**
     * Sends the recommend request with no parameters.
     */
    private void queryRecommendList() {
        HashMap<String, Object> objectMap = new HashMap<>();
        mFindModelView.queryRecommendList(objectMap);
    }

    /**
     * Fetches page 1 with up to 10 joined circles, only when logged in.
     */
    private void getUserJoin() {
        if (SPUserUtils.isLogin) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageIndex", 1);
            map.put("pageSize", 10);
            mFindModelView.userJoinList(map);
        }
    }

    /**
     * Fetches page 1 with up to 100 friends playing, only when logged in.
     */
    private void friendPlay() {
        if (SPUserUtils.isLogin) {
            friendsPlayIndex = 1;
            Map<String, Object> map = new HashMap<>();
            map.put("pageIndex", 1);
            map.put("pageSize", 100);
            mFindModelView.friendPlay(map);
        }
    }

    /**
     * Fetches page 1 with up to 5 chance-encounter users, whether or not the user is logged in.
     */
    private void chanceEncounterList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 5);
        mFindModelView.chanceEncounterList(map);
    }

}
