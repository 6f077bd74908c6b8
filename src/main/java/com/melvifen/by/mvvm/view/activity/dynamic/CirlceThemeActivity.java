/*
 * Shows one circle's page: a header filled from the circle's detail, a paged, pull-to-refresh list
 * of its posts, and actions on each post. initViews registers the view model's LiveData observers,
 * requests the detail, then auto-refreshes, which leads to onRefresh, getData and the model's
 * getList; the list result comes back through setData. The fields page and isRefresh are shared
 * between the request side and the result side, so they decide whether a result replaces or
 * extends the list. Child clicks store the tapped post in mSelectListBean (and moreItemPos), which
 * the later dialog callbacks read, so report, share, delete and the share selections depend on a
 * click coming first. Entering the chat room shows a progress dialog that a
 * ChatRoomLoadingFinshingEvent later dismisses.
 */
package com.melvifen.by.mvvm.view.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.AppBarStateChangeListener;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityCircleThemeBinding;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.AddDynamicActivity;
import com.melvifen.by.mvp.view.activity.PictureActivity;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.design.MoreOperationDialog;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvvm.adapter.DynamicFollowAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.CircleDetailBean;
import com.melvifen.by.mvvm.bean.DynamicFollowBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ManageCircleEvent;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own listener for pull-to-refresh, adapter load-more, the post "more" menu and the
 * share-target picker, so those callbacks all share this activity's fields.
 */
public class CirlceThemeActivity extends MyBaseActivity implements
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MoreOperationDialog.OperationCallback , InviteDialog.SelectCardCallback {

    /**
     * Reused for every list request; getData overwrites the same three keys each time.
     */
    private Map<String, Object> mParam = new HashMap<>();
    private ActivityCircleThemeBinding mBinding;
    /**
     * One-based page to request next; setData adds one after each result and onRefresh resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Also the threshold in setData: a result shorter than this marks the end of the list.
     */
    private int pageSize = 10;
    private DynamicFollowAdapter mDynamicFollowAdapter;
    private DynamicFollowModelView mModelView;
    /**
     * Set before a request and read when its result arrives, so it tells setData whether to
     * replace or append; setData clears it afterwards.
     */
    private boolean isRefresh;
    private View mLayoutEmpty;
    private int circleId;
    private TextView tvTitle;
    private LinearLayout layoutBack;
    /**
     * Time of the last accepted like for each row, keyed by adapter position rather than by post
     * id.
     */
    HashMap<Integer, Long> lastClickTimeMap = new LinkedHashMap<>();
    /**
     * Position of the row whose "more" menu was opened; delete removes the row at this position.
     */
    private int moreItemPos = -1;
    /**
     * Last post the user acted on; report, share, delete and both share selections read it.
     */
    private DynamicBean mSelectListBean;
    private MsgSendController mMsgSendController = new MsgSendController();
    /**
     * Like-throttling window in milliseconds.
     */
    private long duration = 1000;
    /**
     * Copied from the circle detail; 0 is the only value that shows the chat-room entry buttons.
     */
    private int isEncryption;
    private EnterChatRoomProgressDialog mProgressDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_circle_theme;
    }

    /**
     * Fills the header and toolbar from the detail and wires the chat-room entry button, so it
     * runs once for each successful detail result.
     */
    private void setHeadViewData(CircleDetailBean.DataBean dataBean){
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(StringUtils.stringSub(dataBean.getCircleName()));
        mBinding.tvName.setText(dataBean.getCircleName());
        mBinding.tvName.getPaint().setFakeBoldText(true);
        // For example, a dynamic count of 12 shows "12条动态".
        mBinding.tvDynamicCount.setText(dataBean.getDynamicCount() + "条动态");
        mBinding.tvCollectCount.setText(dataBean.getCollectCount() + "名成员");
        mBinding.tvHot.setText("热度：" + dataBean.getHot());


        tvTitle.setTextColor(getIntColor(R.color.white));

        PicUtils.showPic(mBinding.ivImg,dataBean.getCover());

        // Alpha 10 out of 255 makes this second copy of the cover almost transparent, as a faint
        // backdrop.
        mBinding.imagePhoto.setImageAlpha(10);
        PicUtils.showPic(mBinding.imagePhoto,dataBean.getCover());
        // Only ever shown, never hidden here; the same flag later gates the collapsed-toolbar
        // entry button.
        if (dataBean.getIsEncryption() == 0) {
            mBinding.layoutCircle.setVisibility(View.VISIBLE);
        }
        isEncryption = dataBean.getIsEncryption();
        addClick(mBinding.layoutCircle, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The progress dialog stays up until chatRoomLoadingFinshingEvent dismisses it.
                EnterChatRoomProgressDialog.show(mProgressDialog,getActivity());
                NewChatRoomGalleryActivity.newStart(getActivity(), dataBean.getCircleId());
            }
        });
    }

    /**
     * 聊天室数据加载完毕
     */
    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent event) {
        // Closes the dialog opened by either chat-room entry click.
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initViews() {

        // A fixed portrait orientation is requested on every Android version except 8.0 and 8.1
        // (API 26 and 27).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());

        // The base class inflated the layout from getContentView, so this cast only holds while
        // that layout stays activity_circle_theme.
        mBinding = (ActivityCircleThemeBinding) dataBinding;
        // Falls back to -1 when the extra is missing, and -1 is then sent as the circle id in
        // every request.
        circleId = getIntent().getIntExtra("circleId", -1);

        tvTitle = (TextView) findViewById(R.id.toolbar_tv_title);
        layoutBack = (LinearLayout) findViewById( R.id.layout_back);

        // 点击进入直播间按钮
        addClick(mBinding.layoutEnterRoom, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                EnterChatRoomProgressDialog.show(mProgressDialog,getActivity());
                NewChatRoomGalleryActivity.newStart(getActivity(),circleId);
            }
        });

        addClick(layoutBack, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        mModelView = new DynamicFollowModelView(getApplication());
        mDynamicFollowAdapter = new DynamicFollowAdapter(getActivity(), R.layout.item_dynamic_follow, new ArrayList<DynamicBean>());
        mDynamicFollowAdapter.setCircle(true);
        mBinding.refresh.setOnRefreshListener(this);
        // A join result with code 0 is broadcast as a ManageCircleEvent; other codes are ignored.
        mModelView.getCollectMLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    EventBus.getDefault().post(new ManageCircleEvent());
                }
            }
        });

        // The request goes out before its observers are registered; LiveData hands its latest
        // value to observers once they become active, so the result is not lost.
        getDetail();
        // This LiveData has two observers (see also below); for each result this one fills the
        // header and the other one sets up the publish button.
        mModelView.getCircleDetailBeanMutableLiveData().observe(this, new Observer<CircleDetailBean>() {
            @Override
            public void onChanged(CircleDetailBean bean) {
                if (bean.getCode() == 0) {
                    setHeadViewData(bean.getData());
                }
            }
        });


        mDynamicFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                // Passes both the post id and its row position to the details screen.
                intent.putExtra("id", mDynamicFollowAdapter.getItem(position).getId());
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });

        mDynamicFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Shared request body for follow, like and unlike on this post.
                Map<String, Object> map = new HashMap<>();
                final DynamicBean item = mDynamicFollowAdapter.getItem(position);
                map.put("dynamicId", item.getId());
                map.put("followUserId", item.getUid());
                ArrayList<String> mData = new ArrayList<>();
                // Images are a comma-separated string, so "a.jpg,b.jpg" gives two entries; an
                // empty or null string leaves the list empty.
                if (!TextUtils.isEmpty(item.getImgs())) {
                    mData = new ArrayList<String>(Arrays.asList(item.getImgs().split(",")));
                }

                mSelectListBean = item;

                // Each image view opens the viewer at the index of that image within the post; for
                // example iv_type_5_3 opens index 2.
                switch (view.getId()) {
                    case R.id.iv_one:
                    case R.id.iv_type_4_1:
                    case R.id.iv_type_3_1:
                    case R.id.iv_type_5_1:
                    case R.id.iv_type_6_1:
                    case R.id.iv_type_9_1:
                    case R.id.iv_type_8_1:
                    case R.id.iv_type_7_1:
                    case R.id.iv_type_1:
                        PictureActivity.start(getActivity(), mData, 0);
                        break;
                    case R.id.iv_type_2:
                    case R.id.iv_type_3_2:
                    case R.id.iv_type_4_2:
                    case R.id.iv_type_5_2:
                    case R.id.iv_type_6_2:
                    case R.id.iv_type_9_2:
                    case R.id.iv_type_8_2:
                    case R.id.iv_type_7_2:
                        PictureActivity.start(getActivity(), mData, 1);
                        break;
                    case R.id.iv_type_3_3:
                    case R.id.iv_type_4_3:
                    case R.id.iv_type_5_3:
                    case R.id.iv_type_6_3:
                    case R.id.iv_type_9_3:
                    case R.id.iv_type_8_3:
                    case R.id.iv_type_7_3:
                        PictureActivity.start(getActivity(), mData, 2);
                        break;
                    case R.id.iv_type_4_4:
                    case R.id.iv_type_5_4:
                    case R.id.iv_type_6_4:
                    case R.id.iv_type_9_4:
                    case R.id.iv_type_8_4:
                    case R.id.iv_type_7_4:
                        PictureActivity.start(getActivity(), mData, 3);
                        break;
                    case R.id.iv_type_6_5:
                    case R.id.iv_type_9_5:
                    case R.id.iv_type_8_5:
                    case R.id.iv_type_7_5:
                    case R.id.iv_type_5_5:
                        PictureActivity.start(getActivity(), mData, 4);
                        break;
                    case R.id.iv_type_6_6:
                    case R.id.iv_type_9_6:
                    case R.id.iv_type_8_6:
                    case R.id.iv_type_7_6:
                        PictureActivity.start(getActivity(), mData, 5);
                        break;
                    case R.id.iv_type_9_7:
                    case R.id.iv_type_8_7:
                    case R.id.iv_type_7_7:
                        PictureActivity.start(getActivity(), mData, 6);
                        break;
                    case R.id.iv_type_9_8:
                    case R.id.iv_type_8_8:
                        PictureActivity.start(getActivity(), mData, 7);
                        break;
                    case R.id.iv_type_9_9:
                        PictureActivity.start(getActivity(), mData, 8);
                        break;
                    case R.id.tv_name:
                        UserDetailsActivity.neStart(getActivity(), item.getUid());
                        break;
                    // Optimistic: the row shows as followed without waiting for the request's
                    // result.
                    case R.id.layout_follow:
                        mModelView.addAttention(map);
                        item.setIsFollow(1);
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.layout_zan:
                        // Trace with a 1000 ms window: a like at t=0 stores 0; a tap at t=600
                        // doesn't toggle, but the post is still liked, so the animation replays
                        // and 600 is stored; a tap at t=1700 unlikes, and nothing is stored
                        // because the post is no longer liked.
                        Long lastClickTime = lastClickTimeMap.get(position);
                        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime > duration) {
                            if (item.getIsZan() == 0) {
                                mModelView.zan(map);
                                item.setIsZan(1);
                                // The count is changed locally along with the request, so the row
                                // updates before the server answers.
                                item.setZanCount(item.getZanCount() + 1);
                            } else {
                                mModelView.unZan(map);
                                item.setIsZan(0);
                                item.setZanCount(item.getZanCount() - 1);
                            }
                            mDynamicFollowAdapter.notifyItemChanged(position);
                        }
                        // Runs whether or not the toggle above happened, so rapid taps on a liked
                        // post keep animating and keep pushing the window forward.
                        if (item.getIsZan() == 1) {
                            lastClickTimeMap.put(position, System.currentTimeMillis());
                            int[] parentLocations = new int[2];
                            int[] childLocations = new int[2];
                            view.getLocationOnScreen(parentLocations);
                            mBinding.superLikeLayout.getLocationOnScreen(childLocations);
                            // Horizontally the view's screen x is used as is, while vertically the
                            // overlay's own screen y is subtracted. For example, a 80x60 view at
                            // (300, 900) over an overlay at y=100 gives (340, 830).
                            int left = parentLocations[0] + view.getWidth() / 2;
                            int top = parentLocations[1] - childLocations[1] + view.getHeight() / 2;
                            mBinding.superLikeLayout.launch(left, top);
                        }
                        break;
                    case R.id.layout_share:
                        if (isLogin()) {
                            // Reselects the same post through the adapter before the share picker
                            // opens, so selected or selecteds will share it.
                            mSelectListBean = (DynamicBean) adapter.getItem(position);
                            InviteDialog.with(getActivity())
                                    .initDialog()
                                    .setSelectCardCallback(CirlceThemeActivity.this)
                                    .show(getSupportFragmentManager());
                        }
                        break;
                    case R.id.iv_right:
                        // Saved so delete can remove this row after the user confirms.
                        moreItemPos = position;
                        MoreOperationDialog.with(getActivity())
                                .initDialog(item.getUid() == SPUserUtils.getInt("user_id"))
                                .setOperationCallback(CirlceThemeActivity.this)
                                .show(getSupportFragmentManager());
                        break;
                }
            }
        });

        // The refresh layout only handles pull-to-refresh; paging comes from the adapter's
        // load-more callback.
        mBinding.refresh.setEnableLoadMore(false);
        mBinding.recycler.setAdapter(mDynamicFollowAdapter);
        mDynamicFollowAdapter.setOnLoadMoreListener(this);
        mBinding.tvTab.getPaint().setFakeBoldText(true);

        mModelView.getMutableLiveData().observe(this, new Observer<DynamicFollowBean>() {
            @Override
            public void onChanged(DynamicFollowBean dynamicFollowBean) {
                // Reads the isRefresh field at the time the result arrives, not at the time it was
                // requested.
                setData(isRefresh, dynamicFollowBean.getPage().getList());
            }
        });

        mModelView.getCircleDetailBeanMutableLiveData().observe(this, new Observer<CircleDetailBean>() {
            @Override
            public void onChanged( CircleDetailBean bean) {
               if (bean.getCode() == 0) {
                   CircleDetailBean.DataBean dataBean =  bean.getData();
                   // A joined circle shows the publish icon straight away; otherwise the click
                   // handler below joins first.
                   if (dataBean.getIsCollection() == 1) {
                       mBinding.ivPulishDynamic.setImageResource(R.drawable.join_pulish);
                   }
                   addClick(mBinding.ivPulishDynamic, new Consumer() {
                       @Override
                       public void accept(Object o) throws Exception {
                           // Reads the flag at click time, so after a join sets it to 1, the next
                           // click opens the publish screen.
                           if (dataBean.getIsCollection() == 1) {
                               Intent intent = new Intent(getActivity(), AddDynamicActivity.class);
                               intent.putExtra("circleId", dataBean.getCircleId());
                               startActivity(intent);
                           } else {
                               Map<String, Object> map = new HashMap<>();
                               map.put("roomid", dataBean.getCircleId());
                               // Optimistic join: the icon and flag change at once, and the
                               // request's result reaches the collect observer above.
                               mModelView.collectRoom(map);
                               mBinding.ivPulishDynamic.setImageResource(R.drawable.join_pulish);
                               dataBean.setIsCollection(1);
                           }
                       }
                   });
               }
            }
        });

        // Inflated before the first refresh so setData can attach it when a refresh returns an
        // empty page.
        mLayoutEmpty = getLayoutInflater().inflate(R.layout.empty_dynamic, null, false);
        // Triggers onRefresh, which loads page 1.
        mBinding.refresh.autoRefresh();

    }

    /**
     * Asks for the circle's detail; both detail observers registered in initViews receive the
     * result.
     */
    private void getDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("circleId", circleId);
        mModelView.circleDetail(param);
    }

    /**
     * Example with a page size of 10: a result of 10 calls loadMoreComplete and moves page to 2,
     * and a result of 4 calls loadMoreEnd. A null list counts as size 0, so it also ends loading,
     * and on refresh it is passed to setNewData.
     */
    private void setData(boolean isRefresh, List<DynamicBean> baseList) {
        // Goes up even when an append brings nothing, so page always points one past the last page
        // received.
        page += 1;
        int size = baseList == null ? 0 : baseList.size();
        if (isRefresh) {
            mDynamicFollowAdapter.setNewData(baseList);
            mDynamicFollowAdapter.setEnableLoadMore(true);
            // Attached only on refresh, so the empty view can show only once a first page has
            // arrived.
            mDynamicFollowAdapter.setEmptyView(mLayoutEmpty);
        } else {
            if (size > 0) {
                mDynamicFollowAdapter.addData(baseList);
            }
        }
        if (size < pageSize) {
            mDynamicFollowAdapter.loadMoreEnd();
        } else {
            mDynamicFollowAdapter.loadMoreComplete();
        }
        // Stops the pull-to-refresh spinner after both refresh and load-more results.
        mBinding.refresh.finishRefresh();
        this.isRefresh = false;
    }

    /**
     * Requests the current page; setData handles the response through the list observer.
     */
    public void getData() {
        mParam.put("circleId", circleId);
        mParam.put("currentPage", page);
        mParam.put("pageSize", pageSize);
        mModelView.getList(mParam,circleId);
    }

    /**
     * Switches the toolbar style as the header scrolls: expanded shows the faint cover, collapsed
     * or partly collapsed shows a solid bar.
     */
    @Override
    protected void setListener() {
        // 设置appbar滑动监听
        mBinding.appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.EXPANDED) {
                    Log.e("state", "展开状态");
                    mBinding.layoutEnterRoom.setVisibility(View.INVISIBLE);
                    mBinding.titleRl.setBackground(null);
                    mBinding.imagePhoto.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    Log.e("state", "折叠状态");
                    // The collapsed toolbar offers chat-room entry only when the circle's
                    // isEncryption is 0, the same rule as the header button.
                    if (isEncryption == 0) {
                        mBinding.layoutEnterRoom.setVisibility(View.VISIBLE);
                    }
                    mBinding.imagePhoto.setVisibility(View.GONE);
                    mBinding.titleRl.setBackgroundColor(ContextCompat.getColor(CirlceThemeActivity.this, R.color.c_1e2127));
                } else {
                    Log.e("state", "中间状态");
                    mBinding.imagePhoto.setVisibility(View.GONE);
                    mBinding.titleRl.setBackgroundColor(ContextCompat.getColor(CirlceThemeActivity.this, R.color.c_1e2127));
                }
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Keeps the current page, which setData already moved past the last page loaded.
        isRefresh = false;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging before requesting, so the result replaces the list.
        page = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void report() {
        if (isLogin()) {
            ReportActivity.newStart(getActivity(), mSelectListBean.getUid(), mSelectListBean.getNickname());
        }
    }

    @Override
    public void share() {
        if (isLogin()) {
            InviteDialog.with(getActivity())
                    .initDialog()
                    .setSelectCardCallback(CirlceThemeActivity.this)
                    .show(getSupportFragmentManager());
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
                        // The row is removed locally right after the request is sent, without
                        // waiting for its result.
                        mDynamicFollowAdapter.remove(moreItemPos);
                    }

                    @Override
                    public void cancel() {
                    }
                }).initDialog()
                .show(getSupportFragmentManager());
    }

    @Override
    public void selected(int id) {
        sendShare(id);
    }

    /**
     * Sends the selected post to one user as a message, using its video when present and otherwise
     * the image PicUtils.getImgInList takes from imgs, then reports the share once.
     */
    private void sendShare(int uid) {
        String url = "";
        if (!TextUtils.isEmpty(mSelectListBean.getVideo())) {
            url = mSelectListBean.getVideo();
        } else {
            url = PicUtils.getImgInList(mSelectListBean.getImgs());
        }
        mMsgSendController.sendDynamicMsg(String.valueOf(uid), mSelectListBean.getId(), mSelectListBean.getNickname(), mSelectListBean.getContent(), url);
        Map<String, Object> param = new HashMap<>();
        param.put("dynamicId", mSelectListBean.getId());
        mModelView.dynamicShareCallback(param);
    }

    @Override
    public void selecteds(List<Integer> users) {
        String url = "";
        if (!TextUtils.isEmpty(mSelectListBean.getVideo())) {
            url = mSelectListBean.getVideo();
        } else {
            url = PicUtils.getImgInList(mSelectListBean.getImgs());
        }
        for (Integer uid : users) {
            mMsgSendController.sendDynamicMsg(String.valueOf(uid), mSelectListBean.getId(), mSelectListBean.getNickname(), mSelectListBean.getContent(), url);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("dynamicId", mSelectListBean.getId());
        mModelView.dynamicShareCallback(param);
    }
}
