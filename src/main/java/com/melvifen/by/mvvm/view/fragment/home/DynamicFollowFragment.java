/*
 * Shows a paged list of posts with pull-to-refresh and load-more, either as a general feed or,
 * when type is above 1, as the feed of one circle with a summary header. getData sends the current
 * page to DynamicFollowModelView, and its LiveData observer passes each response to setData, which
 * replaces or appends rows depending on isRefresh. Taps on a row's children like or unlike it,
 * follow its author, open images, or open share and more menus. The tapped row is kept in
 * mSelectListBean so the later dialog callbacks (share, report, delete) act on it. EventBus
 * handlers replace or remove rows, trigger a refresh and close the chat-room progress dialog.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentDynamicFollowBinding;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.PictureActivity;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.design.MoreOperationDialog;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvp.view.fragment.friend.SelectFriendSendCardDialog;
import com.melvifen.by.mvvm.adapter.DynamicFollowAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.CircleDetailBean;
import com.melvifen.by.mvvm.bean.DynamicFollowBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.DynamicEvent;
import com.melvifen.by.mvvm.event.RefreshDynmicListEvent;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;
import com.melvifen.by.mvvm.utils.BitmapProviderFactory;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as listener for the refresh layout, the adapter's load-more and three dialog callbacks;
 * every dialog callback reads mSelectListBean, so a row must be tapped before any of those dialogs
 * is shown.
 */
public class DynamicFollowFragment extends MyBaseFragment
        implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SelectFriendSendCardDialog.SelectCardCallback, MoreOperationDialog.OperationCallback,InviteDialog.SelectCardCallback {
    private FragmentDynamicFollowBinding mBinding;
    private DynamicFollowModelView mModelView;
    private DynamicFollowAdapter mDynamicFollowAdapter;
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1 and setData adds one after
     * every response, whether rows were replaced or appended.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this is taken as the last page and ends load-more.
     */
    private int pageSize = 10;
    /**
     * Read by the list observer to choose replace (true) or append (false); setData clears it
     * after each response.
     */
    private boolean isRefresh;
    private boolean isUIVisible;
    private boolean isViewCreated;
    /**
     * Reused for every list request; getData overwrites the currentPage and pageSize keys each
     * time.
     */
    Map<String, Object> mParam = new HashMap<>();
    /**
     * Minimum gap in milliseconds between two like toggles on the same row.
     */
    private long duration = 1000;
    private MsgSendController mMsgSendController = new MsgSendController();
    /**
     * Row last tapped in the list; the share, report and delete callbacks read it.
     */
    private DynamicBean mSelectListBean;
    /**
     * List position of the row whose more menu was opened, so delete knows which row to drop; -1
     * until a menu is opened.
     */
    private int moreItemPos = -1;
    /**
     * Last like time in milliseconds per list position; the key is the position, not the post id.
     */
    HashMap<Integer, Long> lastClickTimeMap = new LinkedHashMap<>();
    /**
     * Shown when entering a circle chat room from the header and dismissed when
     * ChatRoomLoadingFinshingEvent arrives.
     */
    private EnterChatRoomProgressDialog mProgressDialog;
    /**
     * mHeadView holds the fragment's root view, not the adapter header; setHeadViewData looks up
     * the circle summary views in it.
     */
    private View mLayoutEmpty, mHeadView;
    protected boolean isInit = false;
    protected boolean isLoad = false;

    /**
     * Values above 1 are sent as circleId and switch on circle mode with a header row; only a
     * value of 0 lets publicDynamic refresh the list.
     */
    private int type;

    public DynamicFollowFragment() {
    }

    public DynamicFollowFragment(int type) {
        this.type = type;
    }

    private String cirName;

    /**
     * Affects only requests and position offsets made after the call; whether a header row exists
     * is decided once in initViews.
     */
    public void setType(int type) {
        this.type = type;
    }


    public DynamicFollowFragment(int type, String cirName) {
        this.type = type;
        this.cirName = cirName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews reads mBinding, so inflating must happen first; mProgressDialog is created
        // only after initViews returns.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_follow, container, false);
        initViews();
        isInit = true;
        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());
        return mBinding.getRoot();
    }

    @Override
    public void initViews() {
        super.initViews();
        mHeadView = mBinding.getRoot();
        mLayoutEmpty = getLayoutInflater().inflate(R.layout.layout_empty_view, null, false);
        mModelView = new DynamicFollowModelView(getActivity().getApplication());
        mDynamicFollowAdapter = new DynamicFollowAdapter(getContext(),
                R.layout.item_dynamic_follow, new ArrayList<DynamicBean>());
        mBinding.superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getActivity()));
        mBinding.rvList.setAdapter(mDynamicFollowAdapter);


        // Circle mode adds one header row to the adapter, which shifts every adapter position by
        // one; this is why the notifyItemChanged calls below add 1 when type > 1.
        if (type > 1) {
            LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.head_circle_tab, null, false);
            TextView tvHot = headView.findViewById(R.id.tv_hot);
            tvHot.getPaint().setFakeBoldText(true);
            mDynamicFollowAdapter.addHeaderView(headView);
            Map<String, Object> param = new HashMap<>();
            // The type value itself serves as the circle id.
            param.put("circleId", type);
            mModelView.circleDetail(param);
            mDynamicFollowAdapter.setCircle(true);
            mBinding.layoutHead.setVisibility(View.VISIBLE);
        }

        mModelView.getCircleDetailBeanMutableLiveData().observe(this, new Observer<CircleDetailBean>() {
            @Override
            public void onChanged(CircleDetailBean data) {
                // Only a response code of 0 fills the header; any other code leaves its views as
                // inflated.
                if (data.getCode() == 0) {
                    setHeadViewData(data.getData());
                }
            }
        });

        // First load: page 1 in replace mode, so setData will swap in the rows and toggle the
        // empty view.
        page = 1;
        isRefresh = true;
        getData();

        mDynamicFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                intent.putExtra("id", mDynamicFollowAdapter.getItem(position).getId());
                // In circle mode the extra carries the adapter position including the header, e.g.
                // the third post (position 2) sends 3.
                intent.putExtra("pos", type > 1 ? position + 1 : position);
                startActivity(intent);
            }
        });

        mModelView.getShareLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData data) {
                // On a successful share report the count is raised on mSelectListBean only; the
                // row is not redrawn here, so the new count appears when it is next bound.
                if (data.getCode() == 0) {
                    mSelectListBean.setShareCount(mSelectListBean.getShareCount() + 1);
                }
            }
        });

        mDynamicFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same map is used by like, unlike and follow requests below.
                Map<String, Object> param = new HashMap<>();
                DynamicBean listBean = mDynamicFollowAdapter.getItem(position);
                param.put("dynamicId", listBean.getId());
                param.put("followUserId", listBean.getUid());
                ArrayList<String> imgLists = new ArrayList<>();
                // imgs is a comma-separated string, so "a,b,c" gives three entries; an empty or
                // null value leaves the list empty.
                if (!TextUtils.isEmpty(listBean.getImgs())) {
                    imgLists = new ArrayList<>(Arrays.asList(listBean.getImgs().split(",")));
                }
                // Set before the switch so that any dialog opened by this tap works on this row.
                mSelectListBean = listBean;
                switch (view.getId()) {
                    case R.id.layout_share:
                        if (isLogin()) {
                            mSelectListBean = (DynamicBean) adapter.getItem(position);
                            InviteDialog.with(getActivity())
                                    .initDialog()
                                    .setSelectCardCallback(DynamicFollowFragment.this)
                                    .show(getChildFragmentManager());
                        }
                        break;
                    case R.id.layout_zan:
                        Long lastClickTime = lastClickTimeMap.get(position);//KEY值为'每一条动态的position'
                        // A toggle runs only if the row has no recorded time or more than duration
                        // ms have passed. Example: a like at t=0 records 0; a tap at t=500 skips
                        // the toggle, but since the post is liked it replays the animation and
                        // records 500; a tap at t=1600 is 1100 ms later and unlikes.
                        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime > duration) {//为空，或超过间隔

                            //请求服务端接口
                            if (listBean.getIsZan() == 0) {
                                // Local flag and count change right away, without waiting for the
                                // request's result.
                                mModelView.zan(param);
                                listBean.setIsZan(1);
                                listBean.setZanCount(listBean.getZanCount() + 1);
                            } else {
                                mModelView.unZan(param);
                                listBean.setIsZan(0);
                                listBean.setZanCount(listBean.getZanCount() - 1);
                            }
                            // Adapter positions include the header row in circle mode, hence the
                            // offset.
                            if (type > 1){
                                mDynamicFollowAdapter.notifyItemChanged(position + 1);
                            }else {
                                mDynamicFollowAdapter.notifyItemChanged(position);
                            }
                        }
                        // Runs even when the toggle was skipped, so repeated taps on a liked post
                        // replay the animation and push the recorded time forward; an unliked post
                        // records nothing.
                        if (listBean.getIsZan() == 1) {
                            lastClickTimeMap.put(position, System.currentTimeMillis());
                            int[] location = new int[2];
                            int[] superLocation = new int[2];
                            view.getLocationOnScreen(location);
                            mBinding.superLikeLayout.getLocationOnScreen(superLocation);
                            // x stays in screen coordinates while y is made relative to
                            // superLikeLayout's top; e.g. a 100x40 view at screen (300, 900) with
                            // the layout top at 200 launches at (350, 720).
                            int x = location[0] + view.getWidth() / 2;
                            int y = location[1] - superLocation[1] + view.getHeight() / 2;
                            mBinding.superLikeLayout.launch(x, y);
                        }
                        break;
                    case R.id.iv_one:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_right:
                        moreItemPos = position;
                        // The menu gets owner options when the post's uid equals the stored
                        // user_id.
                        MoreOperationDialog.with(getActivity())
                                .initDialog(listBean.getUid() == SPUserUtils.getInt("user_id"))
                                .setOperationCallback(DynamicFollowFragment.this)
                                .show(getChildFragmentManager());
                        break;

                    case R.id.layout_follow:
                        // Marks the author as followed locally at once; this branch only ever sets
                        // the flag to 1.
                        mModelView.addAttention(param);
                        listBean.setIsFollow(1);
                        if (type > 1) {
                            adapter.notifyItemChanged(position + 1);
                        } else {
                            adapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_name:
                        UserDetailsActivity.neStart(getActivity(), listBean.getUid());
                        break;
                    // Each iv_type_N_k cell belongs to a grid of N images and opens the viewer at
                    // index k-1 of imgLists, e.g. iv_type_4_3 opens index 2.
                    case R.id.iv_type_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_3_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_3_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_3_3:
                        PictureActivity.start(getActivity(), imgLists, 2);
                        break;
                    case R.id.iv_type_4_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_4_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_4_3:
                        PictureActivity.start(getActivity(), imgLists, 2);
                        break;
                    case R.id.iv_type_4_4:
                        PictureActivity.start(getActivity(), imgLists, 3);
                        break;
                    case R.id.iv_type_5_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_5_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_5_3:
                        PictureActivity.start(getActivity(), imgLists, 2);
                        break;
                    case R.id.iv_type_5_4:
                        PictureActivity.start(getActivity(), imgLists, 3);
                        break;
                    case R.id.iv_type_5_5:
                        PictureActivity.start(getActivity(), imgLists, 4);
                        break;
                    case R.id.iv_type_6_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_6_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_6_3:
                        PictureActivity.start(getActivity(), imgLists, 2);
                        break;
                    case R.id.iv_type_6_4:
                        PictureActivity.start(getActivity(), imgLists, 3);
                        break;
                    case R.id.iv_type_6_5:
                        PictureActivity.start(getActivity(), imgLists, 4);
                        break;
                    case R.id.iv_type_6_6:
                        PictureActivity.start(getActivity(), imgLists, 5);
                        break;
                    case R.id.iv_type_7_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_7_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_7_3:
                        PictureActivity.start(getActivity(), imgLists, 2);
                        break;
                    case R.id.iv_type_7_4:
                        PictureActivity.start(getActivity(), imgLists, 3);
                        break;
                    case R.id.iv_type_7_5:
                        PictureActivity.start(getActivity(), imgLists, 4);
                        break;
                    case R.id.iv_type_7_6:
                        PictureActivity.start(getActivity(), imgLists, 5);
                        break;
                    case R.id.iv_type_7_7:
                        PictureActivity.start(getActivity(), imgLists, 6);
                        break;
                    case R.id.iv_type_8_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_8_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_8_3:
                        PictureActivity.start(getActivity(), imgLists, 2);
                        break;
                    case R.id.iv_type_8_4:
                        PictureActivity.start(getActivity(), imgLists, 3);
                        break;
                    case R.id.iv_type_8_5:
                        PictureActivity.start(getActivity(), imgLists, 4);
                        break;
                    case R.id.iv_type_8_6:
                        PictureActivity.start(getActivity(), imgLists, 5);
                        break;
                    case R.id.iv_type_8_7:
                        PictureActivity.start(getActivity(), imgLists, 6);
                        break;
                    case R.id.iv_type_8_8:
                        PictureActivity.start(getActivity(), imgLists, 7);
                        break;
                    case R.id.iv_type_9_1:
                        PictureActivity.start(getActivity(), imgLists, 0);
                        break;
                    case R.id.iv_type_9_2:
                        PictureActivity.start(getActivity(), imgLists, 1);
                        break;
                    case R.id.iv_type_9_3:
                        PictureActivity.start(getActivity(), imgLists, 2);
                        break;
                    case R.id.iv_type_9_4:
                        PictureActivity.start(getActivity(), imgLists, 3);
                        break;
                    case R.id.iv_type_9_5:
                        PictureActivity.start(getActivity(), imgLists, 4);
                        break;
                    case R.id.iv_type_9_6:
                        PictureActivity.start(getActivity(), imgLists, 5);
                        break;
                    case R.id.iv_type_9_7:
                        PictureActivity.start(getActivity(), imgLists, 6);
                        break;
                    case R.id.iv_type_9_8:
                        PictureActivity.start(getActivity(), imgLists, 7);
                        break;
                    case R.id.iv_type_9_9:
                        PictureActivity.start(getActivity(), imgLists, 8);
                        break;
                    // Opens the circle page for the circle this post belongs to.
                    case R.id.layout_select_circle:
                        Intent intent = new Intent(getActivity(), CirlceThemeActivity.class);
                        intent.putExtra("circleId", mSelectListBean.getCircleId());
                        getActivity().startActivity(intent);
                        break;
                }

            }
        });
        // The refresh layout handles only pull-down; paging comes from the adapter's load-more,
        // which calls onLoadMoreRequested.
        mBinding.refresh.setOnRefreshListener(this);
        mBinding.refresh.setEnableLoadMore(false);
        mDynamicFollowAdapter.setOnLoadMoreListener(this);

        mModelView.getMutableLiveData().observe(this, new Observer<DynamicFollowBean>() {
            @Override
            public void onChanged(DynamicFollowBean followBean) {
                // Passes the field isRefresh, so the mode is whatever was set when the request was
                // made.
                setData(isRefresh, followBean.getPage().getList());
            }
        });
    }

    /**
     * Fills the circle summary views from the circle detail response; the labels append the counts
     * to fixed text.
     */
    private void setHeadViewData(CircleDetailBean.DataBean data) {
        TextView tvName = (TextView) mHeadView.findViewById(R.id.tv_name);
        LinearLayout mCircleLayout = (LinearLayout) mHeadView.findViewById(R.id.layout_circle);
        TextView mCircleCount = (TextView) mHeadView.findViewById(R.id.tv_dynamic_count);
        TextView mHot = (TextView) mHeadView.findViewById(R.id.tv_collect_count);
        TextView tvHot= (TextView) mHeadView.findViewById(R.id.tv_hot);
        ImageView mImg = (ImageView) mHeadView.findViewById(R.id.iv_img);
        tvName.setText(data.getCircleName());
        tvName.getPaint().setFakeBoldText(true);
        mCircleCount.setText(data.getDynamicCount() + "条动态");
        mHot.setText(data.getCollectCount() + "名成员");
        tvHot.setText("热度：" + data.getHot());
        PicUtils.showPic(mImg, data.getCover());
        // The chat-room entry is made visible only when isEncryption is 0; otherwise its
        // visibility is left as inflated.
        if (data.getIsEncryption() == 0) {
            mCircleLayout.setVisibility(View.VISIBLE);
        }
        addClick(mCircleLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The progress dialog stays up until chatRoomLoadingFinshingEvent dismisses it.
                EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
                NewChatRoomGalleryActivity.newStart(getActivity(), data.getCircleId());
            }
        });
    }

    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent event) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }

    /**
     * Applies one page of results; a null list counts as size 0. Example with pageSize 10: page 1
     * returns 10 rows, so page becomes 2 and load-more stays open; page 2 returns 4 rows, so they
     * are appended, page becomes 3 and load-more ends.
     */
    private void setData(boolean isRefresh, List<DynamicBean> data) {
        page += 1;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replace mode swaps the whole list, re-opens load-more and shows the empty view only
            // when no rows came back.
            mDynamicFollowAdapter.setNewData(data);
            mDynamicFollowAdapter.setEnableLoadMore(true);
            mBinding.layoutEmpty.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        } else {
            // Append mode adds nothing for an empty page, but the size check below still ends
            // load-more.
            if (size > 0) {
                mDynamicFollowAdapter.addData(data);
            }
        }

        if (size < pageSize) {
            mDynamicFollowAdapter.loadMoreEnd();
        } else {
            mDynamicFollowAdapter.loadMoreComplete();
        }

        // Called in both modes so a pull-down spinner is always stopped.
        mBinding.refresh.finishRefresh();
        this.isRefresh = false;
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1 in replace mode; the response goes through setData.
        page = 1;
        isRefresh = true;
        getData();
    }

    /**
     * Sends the current page and page size with type, which getList receives to pick the feed.
     */
    public void getData() {
        mParam.put("currentPage", page);
        mParam.put("pageSize", pageSize);
        mModelView.getList(mParam, type);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is not changed here because setData already advanced it after the previous
        // response.
        isRefresh = false;
        getData();
    }

    @Override
    public void selected(int id) {
        sendShare(id);
    }

    @Override
    public void selecteds(List<Integer> ids) {
        // Uses the video if the post has one, otherwise an image taken from imgs by
        // PicUtils.getImgInList.
        String imgUrl = !TextUtils.isEmpty(mSelectListBean.getVideo()) ? mSelectListBean.getVideo() : PicUtils.getImgInList(mSelectListBean.getImgs());
        // One message goes to each selected id, but only one share report is sent for the whole
        // batch below; an empty list sends no message yet still reports a share.
        for (Integer friend : ids) {
            mMsgSendController.sendDynamicMsg(String.valueOf(friend),
                    mSelectListBean.getId(), mSelectListBean.getNickname(),
                    mSelectListBean.getContent(), imgUrl);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("dynamicId", mSelectListBean.getId());
        mModelView.dynamicShareCallback(param);
    }

    /**
     * Sends the post as a message to one recipient and then reports one share, whose success
     * raises the share count through the observer in initViews.
     */
    private void sendShare(int id) {
        String imgUrl = !TextUtils.isEmpty(mSelectListBean.getVideo()) ? mSelectListBean.getVideo() : PicUtils.getImgInList(mSelectListBean.getImgs());
        mMsgSendController.sendDynamicMsg(String.valueOf(id),
                mSelectListBean.getId(), mSelectListBean.getNickname(),
                mSelectListBean.getContent(), imgUrl);

        Map<String, Object> param = new HashMap<>();
        param.put("dynamicId", mSelectListBean.getId());
        mModelView.dynamicShareCallback(param);
    }

    @Subscribe
    public void refreshDynmicListEvent(RefreshDynmicListEvent refreshDynmicListEvent) {
        int searchId = refreshDynmicListEvent.getListBean().getId();
        int index = -1;
        // Linear scan over the loaded rows; if several rows share the id, the last one found is
        // used.
        for (int i = 0; i < mDynamicFollowAdapter.getData().size(); i++) {
            if (mDynamicFollowAdapter.getData().get(i).getId() == searchId) {
                index = i;
            }
        }
        // Posts not in the loaded list are ignored.
        if (index < 0) return;

        // Event type 0 replaces the row with the event's bean, and type 1 removes it.
        if (refreshDynmicListEvent.type == 0) {
            mDynamicFollowAdapter.getData().set(index, refreshDynmicListEvent.getListBean());
            // Adapter positions include the header row in circle mode, hence the offset.
            mDynamicFollowAdapter.notifyItemChanged(type > 1 ? index + 1 : index);
        } else if (refreshDynmicListEvent.type == 1) {
            mDynamicFollowAdapter.remove(index);
        }
    }

    @Override
    public void reLogin(boolean isLogin) {
        // A successful login reloads the list; autoRefresh runs onRefresh through the refresh
        // listener.
        if (isLogin)
            mBinding.refresh.autoRefresh();
    }

    @Subscribe
    public void publicDynamic(DynamicEvent dynamicEvent) {
        // Only the feed with type 0 reloads when a post is published.
        if (type == 0)
            mBinding.refresh.autoRefresh();
    }

    public void refreshDynamic() {
        // Scrolls to the top first so the reloaded first page is in view.
        mBinding.rvList.smoothScrollToPosition(0);
        mBinding.refresh.autoRefresh();
    }

    @Override
    public void report() {
        // Requires login and reports the author of the last tapped row.
        if (isLogin()) {
            ReportActivity.newStart(getActivity(), mSelectListBean.getUid(), mSelectListBean.getNickname());
        }
    }

    @Override
    public void share() {
        if (isLogin()) {
            InviteDialog.with(getActivity())
                    .initDialog()
                    .setSelectCardCallback(DynamicFollowFragment.this)
                    .show(getChildFragmentManager());
        }
    }

    @Override
    public void delete() {
        ConfirmDialog.with(getActivity())
                .setTitle("提示")
                .setContent("确定删除该动态?")
                .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        Map<String, Object> param = new HashMap<>();
                        param.put("dynamicId", mSelectListBean.getId());
                        mModelView.deleteDynamic(param);
                        mDynamicFollowAdapter.remove(moreItemPos);
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .initDialog()
                .show(getChildFragmentManager());
    }
}
