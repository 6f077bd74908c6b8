/*
 * Shows one user's posts in a pull-to-refresh, paged list, with per-item like, follow, share,
 * report, delete, profile and image-viewer actions. Refreshing resets the page to 1 and calls
 * http(GET_DYNAMIC). The presenter answers through reAnchorDynamic or reDynamic, and both hand the
 * list to setData, which replaces or appends it and moves the page counter on. Load-more requests
 * from the adapter reuse the same request in append mode. A tap on an item stores it in
 * mSelectListBean, and the dialog callbacks (report, share, delete, selected, selecteds) act on
 * that stored item, so they depend on a tap having happened first.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CommenDynamic;
import com.p.component_data.bean.DynamicBean;
import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.HotDynamicListInfo;
import com.p.component_data.event.HomeRecommendEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.GetAnchorDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.presenter.DynamicPresenter;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.AddDynamicActivity;
import com.melvifen.by.mvp.view.activity.PictureActivity;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.design.MoreOperationDialog;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvvm.adapter.DynamicFollowAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.event.DynamicEvent;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.melvifen.by.mvvm.widget.SuperLikeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for the presenter's list and like contracts, the adapter's load-more listener,
 * and the callback target for both the more-options dialog and the share-recipient dialog.
 */
public class UserDynamicFragment extends BaseFragment implements GetDynamicContract.GetDynamicView,
										ZanDynamicContract.ZanDynamicView,
										GetAnchorDynamicContract.GetAnchorDynamicView, BaseQuickAdapter.RequestLoadMoreListener, MoreOperationDialog.OperationCallback, InviteDialog.SelectCardCallback {

	/**
	 * Request codes that http switches on; only these three values are handled there.
	 */
	private final int GET_DYNAMIC = 0;
	private final int ZAN_DYNAMIC = 4;
	private final int CANCEL_ZAN_DYNAMIC = 5;
	private TextView mZanView;
	private DynamicPresenter mDynamicPresenter;
	private RecyclerView mRvDynamic;
	/**
	 * Holds -1 until initView reads the "uid" argument placed by newInstance.
	 */
	private int mUid = -1;
	private View mLayoutEmpty;
	/**
	 * True when the shown user is the logged-in user; decides the empty-view content and where the
	 * request takes its userId from.
	 */
	private boolean isMySelf;
	private DynamicFollowAdapter mDynamicFollowAdapter;
	private DynamicFollowModelView mModelView;
	/**
	 * True means the next list response replaces the adapter data; false means it is appended.
	 * Refresh sets it to true and onLoadMoreRequested sets it to false.
	 */
	private boolean isRefresh;
	/**
	 * The item most recently tapped in the list; http's like cases, report, delete and the share
	 * senders all read it.
	 */
	private DynamicBean mSelectListBean;
	private int mDynamicId = -1;
	private SmartRefreshLayout layout_refresh;
	private SuperLikeLayout superLikeLayout;
	/**
	 * Maps an adapter position to the time of the last like animation there, in milliseconds; it
	 * is keyed by position, not by post id.
	 */
	HashMap<Integer, Long> lastClickTimeMap = new LinkedHashMap<>();
	/**
	 * Throttle window, in milliseconds, for toggling a like on the same position.
	 */
	private long duration = 1000;

	/**
	 * Puts the uid into the fragment arguments, which initView reads with getArguments(), so the
	 * fragment is meant to be built through this factory.
	 */
	public static UserDynamicFragment newInstance(int uid) {
		Bundle bundle = new Bundle();
		bundle.putInt("uid", uid);
		UserDynamicFragment userDynamicFragment = new UserDynamicFragment();
		userDynamicFragment.setArguments(bundle);
		return userDynamicFragment;
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_user_dynamic;
	}


	@Override
	protected boolean attachToRoot() {
		return false;
	}

	@Override
	protected void initView() {
		isNeedLoading = true;
		mUid = getArguments().getInt("uid");
		superLikeLayout = mView.findViewById(R.id.super_like_layout);
		// Compares the requested uid with the user id stored in preferences.
		isMySelf = mUid == SPUserUtils.getInt("user_id");
		mRvDynamic = mView.findViewById(R.id.user_dynamic_rv);
		mModelView = new DynamicFollowModelView(getActivity().getApplication());
		layout_refresh = mView.findViewById(R.id.layout_refresh);
		// Inflated without a parent because the adapter's empty-view slot takes ownership of it.
		mLayoutEmpty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_dynamic, null ,false);
		// Creates the adapter with an empty list; this must come before setOnLoadMoreListener,
		// which would otherwise be called on null.
		bindData(new ArrayList<>());
		mDynamicFollowAdapter.setOnLoadMoreListener(this);
		// Paging is driven by the adapter's load-more, so the refresh layout handles only
		// pull-to-refresh.
		layout_refresh.setEnableLoadMore(false);
		// Restarts at page 1 in replace mode and turns off adapter load-more while the refresh is
		// running, so a page request cannot overlap the refresh; setData turns it back on.
		layout_refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mCurrentPage = 1;
				isRefresh = true;
				mDynamicFollowAdapter.setEnableLoadMore(false);
				http(GET_DYNAMIC);
			}
		});
		isLoadComplete = false;
	}


	@Override
	protected void setListener() {

	}


	@Override
	protected void initRefresh(int type, OnRefreshLoadMoreListener onRefreshLoadMoreListener) {

	}


	@Override
	protected void initData() {
		// Sets refresh state and then starts the refresh animation, which fires the listener above
		// and issues the first request.
		mCurrentPage = 1;
		isRefresh = true;
		layout_refresh.autoRefresh();
	}

	/**
	 * Creates the presenter lazily on first use and adds the saved token to every request. The two
	 * like cases need mSelectListBean to be set already.
	 */
	private void http(int type) {
		if (mDynamicPresenter == null) {
			mDynamicPresenter = new DynamicPresenter(this, this);
			mDynamicPresenter.setGetAnchorDynamicView(this);
		}
		Map<String, Object> map = new HashMap<>();
		map.put("token", SPUserUtils.getString("token"));
		switch (type) {
			case GET_DYNAMIC:
				map.put("currentPage", mCurrentPage);
				map.put("pageSize", mPageSize);
				// Both branches call the same presenter method; they differ only in whether userId
				// comes from the argument or from LocalUserUtils.
				if (!isMySelf) {
					map.put("userId", mUid);
					mDynamicPresenter.getAnchorDynamic(map);
				} else {
					LocalUserUtils localUserUtils = new LocalUserUtils();
					map.put("userId", localUserUtils.getUid());
					mDynamicPresenter.getAnchorDynamic(map);
				}
				break;
			case ZAN_DYNAMIC:
				map.put("dynamicId", mSelectListBean.getId());
				mDynamicPresenter.zanDyanmic(map);
				break;
			case CANCEL_ZAN_DYNAMIC:
				map.put("dynamicId", mSelectListBean.getId());
				mDynamicPresenter.cancelZanDynamic(map);
				break;
		}
	}


	/**
	 * Builds the adapter only once; on later calls the list argument is ignored.
	 */
	private void bindData(List<DynamicBean> list) {
		if (mDynamicFollowAdapter == null) {
			mDynamicFollowAdapter = new DynamicFollowAdapter(getActivity(), R.layout.item_dynamic_follow, list);
			mRvDynamic.setAdapter(mDynamicFollowAdapter);
			initAdapter();
		}
	}

	/**
	 * Sets up the empty view, layout manager and click handlers. The owner's empty view gets a
	 * publish button that opens AddDynamicActivity; for other users the publish button and tips
	 * are hidden and a "no posts yet" text is shown.
	 */
	private void initAdapter() {
		if (isMySelf) {
			mLayoutEmpty.findViewById(R.id.layout_pulish).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, AddDynamicActivity.class);
					startActivity(intent);
				}
			});
		} else {
			mLayoutEmpty.findViewById(R.id.layout_pulish).setVisibility(View.GONE);
			mLayoutEmpty.findViewById(R.id.layout_tips).setVisibility(View.GONE);
			((TextView)mLayoutEmpty.findViewById(R.id.tv_dynamic)).setText("暂无动态");
		}
		mRvDynamic.setAdapter(mDynamicFollowAdapter);
		mDynamicFollowAdapter.setEmptyView(mLayoutEmpty);
		mRvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
		mDynamicFollowAdapter.setOnItemChildClickListener((adapter, view, position) -> mDynamicId = ((CommenDynamic) adapter.getItem(position)).getDynamicId());
		// For every child click it builds a map with dynamicId and followUserId and splits the
		// comma-separated imgs string into a list, then dispatches on the clicked view's id.
		mDynamicFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				final Map<String, Object> map = new HashMap<>();
				DynamicBean dynamicBean = mDynamicFollowAdapter.getItem(position);
				map.put("dynamicId", dynamicBean.getId());
				map.put("followUserId", dynamicBean.getUid());
				ArrayList<String> imgArray = new ArrayList<>();
				// Leaves imgArray empty when the post has no images, so the viewer cases then
				// receive an empty list.
				if (!TextUtils.isEmpty(dynamicBean.getImgs())) {
					String[] split = dynamicBean.getImgs().split(",");
					imgArray = new ArrayList<>(Arrays.asList(split));
				}
				// Stores the item so that dialog callbacks reached later, such as report, share
				// and delete, know which post to act on.
				mSelectListBean = dynamicBean;
				switch(view.getId()) {
					case R.id.iv_right:
						// Keeps the position so delete can remove this row after the user
						// confirms.
						moreItemPos = position;
						// Tells the dialog whether the post's author is the current user, which
						// shapes the operations it offers.
						MoreOperationDialog.with(getActivity()).initDialog(mSelectListBean.getUid() == SPUserUtils.getInt("user_id")).setOperationCallback(UserDynamicFragment.this).show(getChildFragmentManager());
						break;
					case R.id.layout_follow://关注
						// Marks the item as followed and redraws it right away, before any server
						// reply.
						mModelView.addAttention(map);
						dynamicBean.setIsFollow(1);
						adapter.notifyItemChanged(position);
						break;
					case R.id.layout_zan://点赞
						// Toggles the like only if this position has no record or more than
						// duration ms have passed. Example: record at 5000, tap at 5600 gives 600,
						// which is not above 1000, so nothing toggles; a tap at 6200 gives 1200
						// and toggles. Count and flag change locally at once.
						Long clickTime = lastClickTimeMap.get(position);
						if (clickTime == null || System.currentTimeMillis() - clickTime > duration) {
							if (dynamicBean.getIsZan() == 0) {
								mModelView.zan(map);
								dynamicBean.setIsZan(1);
								dynamicBean.setZanCount(dynamicBean.getZanCount()+1);
							} else {
								mModelView.unZan(map);
								dynamicBean.setIsZan(0);
								dynamicBean.setZanCount(dynamicBean.getZanCount()-1);
							}
							mDynamicFollowAdapter.notifyItemChanged(position);
						}
						// Whenever the post ends up liked (including a tap inside the throttle
						// window), the timestamp is refreshed and the animation plays, so repeated
						// taps keep extending the window.
						if (dynamicBean.getIsZan() == 1) {
							lastClickTimeMap.put(position, System.currentTimeMillis());
							int[] location = new int[2];
							int[] location1 = new int[2];
							view.getLocationOnScreen(location);
							superLikeLayout.getLocationOnScreen(location1);
							// The animation origin is the centre of the tapped view: x in screen
							// coordinates, and y relative to the top of superLikeLayout. Example:
							// view top at 800, height 60, layout top at 200 gives y = 800 - 200 +
							// 30 = 630.
							int x = location[0] + view.getWidth() / 2;
							int y = location[1] - location1[1] + view.getHeight() / 2;
							superLikeLayout.launch(x, y);
						}
						break;
					case R.id.layout_share://分享
						// Sharing needs a logged-in user; the chosen recipients come back through
						// selected or selecteds.
						if (isLogin()) {
							mSelectListBean = (DynamicBean) adapter.getItem(position);
							InviteDialog.with(getActivity()).initDialog().
									setSelectCardCallback(UserDynamicFragment.this).
									show(getChildFragmentManager());
						}
						break;
					case R.id.tv_name://动态人
						// Opens the author's profile.
						UserDetailsActivity.neStart(getActivity(), dynamicBean.getUid());
						break;
					// Each image cell iv_type_N_k opens the viewer at index k-1 of imgArray, for
					// example iv_type_3_2 opens index 1; iv_one opens index 0.
					case R.id.iv_one:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_3_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_3_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_3_3:
						PictureActivity.start(getActivity(), imgArray, 2);
						break;
					case R.id.iv_type_4_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_4_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_4_3:
						PictureActivity.start(getActivity(), imgArray, 2);
						break;
					case R.id.iv_type_4_4:
						PictureActivity.start(getActivity(), imgArray, 3);
						break;
					case R.id.iv_type_5_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_5_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_5_3:
						PictureActivity.start(getActivity(), imgArray, 2);
						break;
					case R.id.iv_type_5_4:
						PictureActivity.start(getActivity(), imgArray, 3);
						break;
					case R.id.iv_type_5_5:
						PictureActivity.start(getActivity(), imgArray, 4);
						break;
					case R.id.iv_type_6_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_6_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_6_3:
						PictureActivity.start(getActivity(), imgArray, 2);
						break;
					case R.id.iv_type_6_4:
						PictureActivity.start(getActivity(), imgArray, 3);
						break;
					case R.id.iv_type_6_5:
						PictureActivity.start(getActivity(), imgArray, 4);
						break;
					case R.id.iv_type_6_6:
						PictureActivity.start(getActivity(), imgArray, 5);
						break;
					case R.id.iv_type_7_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_7_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_7_3:
						PictureActivity.start(getActivity(), imgArray, 2);
						break;
					case R.id.iv_type_7_4:
						PictureActivity.start(getActivity(), imgArray, 3);
						break;
					case R.id.iv_type_7_5:
						PictureActivity.start(getActivity(), imgArray, 4);
						break;
					case R.id.iv_type_7_6:
						PictureActivity.start(getActivity(), imgArray, 5);
						break;
					case R.id.iv_type_7_7:
						PictureActivity.start(getActivity(), imgArray, 6);
						break;
					case R.id.iv_type_8_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_8_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_8_3:
						PictureActivity.start(getActivity(), imgArray, 2);
						break;
					case R.id.iv_type_8_4:
						PictureActivity.start(getActivity(), imgArray, 3);
						break;
					case R.id.iv_type_8_5:
						PictureActivity.start(getActivity(), imgArray, 4);
						break;
					case R.id.iv_type_8_6:
						PictureActivity.start(getActivity(), imgArray, 5);
						break;
					case R.id.iv_type_8_7:
						PictureActivity.start(getActivity(), imgArray, 6);
						break;
					case R.id.iv_type_8_8:
						PictureActivity.start(getActivity(), imgArray, 7);
						break;
					case R.id.iv_type_9_1:
						PictureActivity.start(getActivity(), imgArray, 0);
						break;
					case R.id.iv_type_9_2:
						PictureActivity.start(getActivity(), imgArray, 1);
						break;
					case R.id.iv_type_9_3:
						PictureActivity.start(getActivity(), imgArray, 2);
						break;
					case R.id.iv_type_9_4:
						PictureActivity.start(getActivity(), imgArray, 3);
						break;
					case R.id.iv_type_9_5:
						PictureActivity.start(getActivity(), imgArray, 4);
						break;
					case R.id.iv_type_9_6:
						PictureActivity.start(getActivity(), imgArray, 5);
						break;
					case R.id.iv_type_9_7:
						PictureActivity.start(getActivity(), imgArray, 6);
						break;
					case R.id.iv_type_9_8:
						PictureActivity.start(getActivity(), imgArray, 7);
						break;
					case R.id.iv_type_9_9:
						PictureActivity.start(getActivity(), imgArray, 8);
						break;
				}
			}

		});
		// A tap on the row body opens the post's detail screen by its id.
		mDynamicFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				DynamicBean dynamicBean = (DynamicBean) adapter.getItem(position);
				DynamicDetailsActivity.newStart(getActivity(), dynamicBean.getId());
			}
		});
	}


	private void zanDynamic(CommenDynamic commenDynamic) {
		http(ZAN_DYNAMIC);
		commenDynamic.setIsZan(1);
		commenDynamic.setZanCount(commenDynamic.getZanCount() + 1);
		mZanView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan_yes), null, null, null);
		mZanView.setText(String.valueOf(commenDynamic.getZanCount()));
	}

	private void cancelZanDynamic(CommenDynamic commenDynamic) {
		http(CANCEL_ZAN_DYNAMIC);
		commenDynamic.setIsZan(0);
		mZanView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan), null, null, null);
		commenDynamic.setZanCount(commenDynamic.getZanCount() - 1);
		if (commenDynamic.getZanCount() == 0) {
			mZanView.setText("点赞");
		} else {
			mZanView.setText(String.valueOf(commenDynamic.getZanCount()));
		}
	}

	@Override
	public void reDynamic(DynamicListInfo dynamicListInfo) {
		// Copies the returned list so the adapter holds its own list, then applies it in the
		// current refresh or append mode.
		List<DynamicBean> arrayList = new ArrayList<>(dynamicListInfo.getData().getDynamicList());
		Log.e("hello", arrayList.size() + "");
		setData(isRefresh, arrayList);
	}

	@Override
	public void zanSuccess(BaseData dataBean) {
		// Broadcasts a HomeRecommendEvent on EventBus so any subscriber can react to the like
		// change.
		EventBus.getDefault().post(new HomeRecommendEvent());
	}

	@Override
	public void cancelZanSuccess(BaseData dataBean) {
		EventBus.getDefault().post(new HomeRecommendEvent());
	}

	@Override
	public void reAnchorDynamic(DynamicListInfo dynamicListInfo) {
		// The response to getAnchorDynamic, the request that http issues for both own and other
		// users' lists.
		ArrayList<DynamicBean> arrayList = new ArrayList<>(dynamicListInfo.getData().getDynamicList());
		setData(isRefresh, arrayList);
	}

	private void setData(boolean isRefresh, List<DynamicBean> data){
		// Moves the page counter on after every response, so the next load-more asks for the
		// following page. Example with mPageSize 10: a refresh returning 10 items sets the page to
		// 2 and keeps load-more open; the next response with 4 items is appended, and because 4 <
		// 10 the list is marked as ended.
		mCurrentPage++;
		final int size = data == null ? 0 : data.size();
		if (isRefresh) {
			// Replacing the data with an empty list lets the adapter show mLayoutEmpty.
			mDynamicFollowAdapter.setNewData(data);
			// Reattaches the adapter and its handlers if the RecyclerView has lost its adapter.
			if (mRvDynamic.getAdapter() == null) {
				mRvDynamic.setAdapter(mDynamicFollowAdapter);
				initAdapter();
			}
			mDynamicFollowAdapter.setEnableLoadMore(true);
		} else {
			// An empty append changes nothing but still ends paging below.
			if (size > 0) {
				mDynamicFollowAdapter.addData(data);
			}
		}
		if (size < mPageSize) {
			mDynamicFollowAdapter.loadMoreEnd();
		} else {
			mDynamicFollowAdapter.loadMoreComplete();
		}
		// Runs after every response, including load-more, so the pull-to-refresh spinner always
		// stops.
		layout_refresh.finishRefresh();
	}

	@Override
	public void onLoadMoreRequested() {
		// Puts the fragment in append mode; mCurrentPage was already advanced by the previous
		// setData.
		isRefresh = false;
		http(GET_DYNAMIC);
	}

	/**
	 * EventBus handler: any DynamicEvent reloads the list from page 1 through the refresh
	 * listener.
	 */
	@Subscribe
	public void dynamicEvent(DynamicEvent dynamicEvent){
		layout_refresh.autoRefresh();
	}


	@Override
	public void reHotDynamic(HotDynamicListInfo hotDynamicListInfo) {

	}
	/**
	 * Reports the author of the selected post, using its uid and nickname; needs login.
	 */
	@Override
	public void report() {
		if (isLogin()) {
			ReportActivity.newStart(getActivity(), mSelectListBean.getUid(), mSelectListBean.getNickname());
		}
	}

	/**
	 * Reached from the more-options dialog, whose opening tap already stored mSelectListBean.
	 */
	@Override
	public void share() {
		if (isLogin()) {
			InviteDialog.with(getActivity()).initDialog().setSelectCardCallback(this).show(getChildFragmentManager());
		}
	}

	/**
	 * Adapter position of the row whose more-options dialog was opened; -1 until a row's more
	 * button is tapped.
	 */
	private int moreItemPos = -1;
	@Override
	public void delete() {
		// Asks for confirmation first. On confirm it sends the delete request and removes the row
		// at moreItemPos at once, without waiting for the result.
		ConfirmDialog.with(getActivity()).setTitle("提示").setContent("确定删除该动态?").setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
			@Override
			public void confirm() {
				Map<String, Object> map = new HashMap<>();
				map.put("dynamicId", mSelectListBean.getId());
				mModelView.deleteDynamic(map);
				mDynamicFollowAdapter.remove(moreItemPos);
			}

			@Override
			public void cancel() {

			}
		}).initDialog().
				show(getChildFragmentManager());
	}

	/**
	 * Sends the share as a chat message to each chosen recipient.
	 */
	private MsgSendController mMsgSendController = new MsgSendController();
	@Override
	public void selected(int uid) {
		sendShare(uid);
	}

	/**
	 * Uses the video URL if the post has one, otherwise the image string passed through
	 * PicUtils.getImgInList. It sends one message with the post's dynamicId, then reports the
	 * share to the server under the post's id.
	 */
	private void sendShare(int uid) {
		String imgs = !TextUtils.isEmpty(mSelectListBean.getVideo()) ? mSelectListBean.getVideo() : PicUtils.getImgInList(mSelectListBean.getImgs());
		mMsgSendController.sendDynamicMsg(String.valueOf(uid), mSelectListBean.getDynamicId(), mSelectListBean.getNickname(), mSelectListBean.getContent(), imgs);
		Map<String, Object> map = new HashMap<>();
		map.put("dynamicId", mSelectListBean.getId());
		mModelView.dynamicShareCallback(map);
	}

	/**
	 * Sends one message per selected uid but reports the share only once, whatever the count; an
	 * empty selection sends no messages yet still reports the share.
	 */
	@Override
	public void selecteds(List<Integer> selectList) {
		String imgs = !TextUtils.isEmpty(mSelectListBean.getVideo()) ? mSelectListBean.getVideo() : PicUtils.getImgInList(mSelectListBean.getImgs());
		for (Integer uid : selectList) {
			mMsgSendController.sendDynamicMsg(String.valueOf(uid), mSelectListBean.getDynamicId(), mSelectListBean.getNickname(), mSelectListBean.getContent(), imgs);		}
		Map<String, Object> map = new HashMap<>();
		map.put("dynamicId", mSelectListBean.getId());
		mModelView.dynamicShareCallback(map);
	}
}
