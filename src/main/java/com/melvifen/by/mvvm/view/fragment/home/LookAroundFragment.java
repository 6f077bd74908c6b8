/*
 * Shows a two-column grid of recommended rooms with pull-to-refresh and paged loading, topped by
 * an auto-playing image banner. Refreshing clears the grid, resets paging to page 1, and asks the
 * view models for both the banner and the first page. Each list, banner and status result arrives
 * through a LiveData observer registered in initViews. Tapping a room runs a fixed chain: check
 * the host's status, then check room access (and a password if needed), then open the chat room
 * while a progress dialog stays up until a loading-finished event arrives.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BannerList;
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.LookRecommendRoomList;
import com.p.component_data.bean.RoomLockInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentLookAroundBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.adapter.LookAroundAccompanyListAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.modelview.ChatRoomItemLiveModelView;
import com.melvifen.by.mvvm.modelview.HappyModelView;
import com.melvifen.by.mvvm.modelview.HomeModelView;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.utils.CustemImageLoader;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 随便看看
 */
public class LookAroundFragment extends MyBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private FragmentLookAroundBinding binding;
    private HomeModelView homeModelView;
    private LookAroundAccompanyListAdapter adapter;
    /**
     * Kept index-aligned with listPaths: entry i holds the image of listPaths entry i, so a banner
     * click position can index listPaths directly.
     */
    private List<String> bannerImgs = new ArrayList<>();
    private List<BannerList.DataBean> listPaths = new ArrayList<>();
    private LocalUserUtils mLocalUserUtils;
    private HappyModelView mHappyModelView;


    /**
     * Number of the next page to request. It starts at 1, is reset to 1 on refresh, and is
     * advanced only after a page arrives while more pages remain.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The adapter holds this same list instance, so every clear or addAll must be followed by
     * notifyDataSetChanged.
     */
    private List<LookRecommendRoomList.PageBean.ListBean> list;
    /**
     * roomid comes from the latest status response and bean from the latest tap; checkRoomLock and
     * startActivity both read these shared fields.
     */
    private int roomid;
    private LookRecommendRoomList.PageBean.ListBean bean;
    private RoomLockInfo mRoomLockInfo;
    private DialogSetLockRoom dialogSetLockRoom;
    private ChatRoomItemLiveModelView mChatRoomItemLiveModelView;
    private EnterChatRoomProgressDialog mProgressDialog;

    /**
     * Puts both strings into the arguments bundle under ARG_PARAM1 and ARG_PARAM2, and onCreate
     * reads them back under the same keys.
     */
    public static LookAroundFragment newInstance(String param1, String param2) {
        LookAroundFragment fragment = new LookAroundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view models and progress dialog are created before initViews, which registers
        // observers on them and uses the dialog.
        binding = (FragmentLookAroundBinding) getDataBinding(R.layout.fragment_look_around);
        homeModelView = new HomeModelView(getActivity().getApplication());
        mHappyModelView = new HappyModelView(getActivity().getApplication());
        mChatRoomItemLiveModelView = new ChatRoomItemLiveModelView(getActivity().getApplication());
        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());
        initViews();
        return binding.getRoot();
    }


    @Override
    public void initViews() {
        list = new ArrayList<>();
        adapter = new LookAroundAccompanyListAdapter(list);
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only when isLogin() returns true and the adapter has data; the status result is
                // handled by the accompany-status observer below.
                if (isLogin() && adapter.getData().size() > 0) {
                    bean = (LookRecommendRoomList.PageBean.ListBean) adapter.getData().get(position);
                    homeModelView.checkAccompanyStatus(bean.getUserId(), bean.getRoomCate());
                }
            }
        });
        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and resetting pageIndex before getData makes the page-1
                // response replace the old rows instead of being appended after them.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                mHappyModelView.getBanner();
                getData();
            }
        });
        // Fires onRefresh above, which loads the banner and page 1.
        binding.mSmartRefreshLayout.autoRefresh();

        homeModelView.getRecommendRoomListMutableLiveData().observe(this, new Observer<LookRecommendRoomList>() {
            @Override
            public void onChanged(LookRecommendRoomList lookRecommendRoomList) {
                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
                // Appends the page, then decides paging. Example with totalPage 3: after page 1, 1
                // < 3 so pageIndex becomes 2 and load-more stays on; after page 3, 3 < 3 fails, so
                // load-more is turned off.
                list.addAll(lookRecommendRoomList.getPage().getList());
                adapter.notifyDataSetChanged();
                if (pageIndex < lookRecommendRoomList.getPage().getTotalPage()) {
                    pageIndex++;
                    binding.mSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    binding.mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
        mHappyModelView.getBannerListMutableLiveData().observe(this, new Observer<BannerList>() {
            @Override
            public void onChanged(BannerList bannerList) {
                // Both banner lists are rebuilt on each result, which keeps their indexes aligned.
                listPaths.clear();
                listPaths.addAll(bannerList.getData());
                bannerImgs.clear();
                for (int i = 0; i < listPaths.size(); i++) {
                    bannerImgs.add(listPaths.get(i).getShuffling());
                }
                initBannerView();
            }
        });
        homeModelView.getAccompanyStatusBeanMutableLiveData().observe(this, new Observer<CheckAccompanyStatusBean>() {
            @Override
            public void onChanged(CheckAccompanyStatusBean checkAccompanyStatusBean) {
                // A non-null roomId means the tapped host has a room to enter; otherwise the
                // server message is shown and the tapped user's details page opens instead.
                if (checkAccompanyStatusBean.getData().getRoomId() != null) {
                    roomid = checkAccompanyStatusBean.getData().getRoomId();
                    if (isLogin()) {
                        // If the stored roomId already equals this room, the access check is
                        // skipped and the room opens directly.
                        if (SPUserUtils.getInt("roomId", -1) == roomid) {
                            startActivity();
                        } else {
                            checkRoomLock();
                        }
                    }
                } else {
                    ToastUtils.showToastLong(checkAccompanyStatusBean.getData().getMsg());
                    UserDetailsActivity.neStart(getContext(), bean.getUserId(), false);
                }
            }
        });
        dialogSetLockRoom = new DialogSetLockRoom(1);
        // Compares the typed password with the one from the latest access check; mRoomLockInfo is
        // always set by the access observer before this dialog is shown.
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String password) {
                if (mRoomLockInfo.getPassword().equals(password)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });
        mChatRoomItemLiveModelView.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
            @Override
            public void onChanged(RoomLockInfo roomLockInfo) {
                mRoomLockInfo = roomLockInfo;
                // With access granted the room opens; otherwise the password dialog is shown, and
                // its listener decides.
                if (mRoomLockInfo.isAccess()) {
                    startActivity();
                } else {
                    dialogSetLockRoom.show(getChildFragmentManager());
                }
            }
        });
    }

    /**
     * Lets a caller refresh the grid and scroll the page back to the top; the refresh itself runs
     * through the onRefresh listener set in initViews.
     */
    public void onRefresh() {
        if (binding.mSmartRefreshLayout != null) {
            binding.mSmartRefreshLayout.autoRefresh();
            binding.mNestedScrollView.smoothScrollTo(0, 0);
        }
    }

    private void checkRoomLock() {
        mChatRoomItemLiveModelView.checkRoomAccess(roomid);
    }


    /**
     * Requests the page at the current pageIndex; the list observer advances pageIndex after the
     * page arrives.
     */
    private void getData() {
        homeModelView.recommendRoomList(pageIndex, pageSize);
    }

    /**
     * 设置轮播图
     */
    private void initBannerView() {
        //设置banner样式
        binding.mBanner.setBannerStyle(5);
        //设置图片加载器
        binding.mBanner.setImageLoader(new CustemImageLoader());
        //设置图片集合
        binding.mBanner.setImages(bannerImgs);
        //设置banner标题集合
        binding.mBanner.setBannerTitles(bannerImgs);
        //设置banner动画效果
        binding.mBanner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        binding.mBanner.setDelayTime(3000);
        //设置自动轮播
        binding.mBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        binding.mBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Type 1 opens the URL unchanged. Type 2 adds the local user id when it is
                // positive, using "&" if the URL already has "?" and "?" otherwise: "a?x=1" with
                // uid 7 becomes "a?x=1&userId=7", and "a" becomes "a?userId=7". Other types do
                // nothing.
                if (listPaths.get(position).getType() == 1) {
                    String url = listPaths.get(position).getUrl();
                    WebViewActivity.newStart(getContext(), url);
                } else if (listPaths.get(position).getType() == 2) {
                    mLocalUserUtils = new LocalUserUtils();
                    String url = listPaths.get(position).getUrl();
                    url = mLocalUserUtils.getUid() <= 0 ? url : url + (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid();
                    WebViewActivity.newStart(getContext(), url);
                }
            }
        }).start();
    }

    private void startActivity() {
        // When the target room differs from the stored room, the current room is torn down first:
        // the floating view is removed, the flag is cleared, an exit event is posted and the
        // background music stops.
        if (SPUserUtils.getInt("roomId", -1) != roomid) {
            FloatingView.get().remove();
            SPUserUtils.putBoolean("isShowLive", false);
            EventBus.getDefault().post(new ExitChatRoomEvent());
            BackgroundMusicUtils.getInstance(getActivity()).stopBackGroundMusic();
        }
        // The dialog stays up until chatRoomLoadingFinshingEvent dismisses it.
        EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
        NewChatRoomGalleryActivity.newStart(getActivity(), roomid, bean.getUserId());
    }

    /**
     * Closes the progress dialog opened in startActivity once the chat room reports that it has
     * finished loading.
     */
    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent chatRoomLoadingFinshingEvent) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }
}
