/*
 * Shows one ranking list: a header with the first three entries, a recycler list of the rest, and
 * a bottom bar with the current user's own place and score gap. onCreateView creates the view
 * model and adapter, requests the list for the type and listType arguments, and registers the
 * observers. The list observer fills the header through serRankInfo, appends entries from the
 * fourth one on, and works out the user's rank. When listType is 3 the entries are rooms: a tap
 * asks the view model for access, and the answer either opens the room through startActivity or
 * shows a password dialog. Scroll distance is summed in totalDy and posted on EventBus as a
 * RankScrollyEvent tagged with listType.
 */
package com.melvifen.by.mvvm.view.fragment.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AppRankingListBean;
import com.p.component_data.bean.PankingInfoBean;
import com.p.component_data.bean.RankingListBean;
import com.p.component_data.bean.RoomLockInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentRankingListBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.adapter.HomeRankingListAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.event.RankScrollyEvent;
import com.melvifen.by.mvvm.event.RankToChatRoomEvent;
import com.melvifen.by.mvvm.modelview.AppRankingListViewModel;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RankingListFragment extends MyBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    FragmentRankingListBinding binding;
    private AppRankingListViewModel viewModel;
    private HomeRankingListAdapter adapter;
    //榜单 日周月
    private int type;

    //类型魅力榜，富豪榜
    private int listType;
    /**
     * True only when listType is 3; it switches header filling, row rendering and click handling
     * from users to rooms.
     */
    private boolean isRoom;
    /**
     * Header views for places one to three, looked up in addHeadView and filled by serRankInfo.
     */
    private CircleImageView rankingOneHeadImg, rankingTwoHeadImg, rankingThreeHeadImg;
    private TextView rankingOneNickNameTv, rankingTwoNickNameTv, rankingThreeNickNameTv;
    private RelativeLayout rankingOneAttentionTv, rankingTwoAttentionTv, rankingThreeAttentionTv;

    private TextView inRoomTvOne, inRoomTvTwo, inRoomTvThree;
    private TextView tvOneCollect, tvTwoCollect, tvThreeCollect;
    private View mHeadView;

    private DialogSetLockRoom dialogSetLockRoom;
    /**
     * The room last tapped; it is set before checkRoomLock and read by startActivity once the
     * access answer arrives, so it has to be set before each access request.
     */
    private int roomId;
    /**
     * The latest access answer; the password dialog compares the typed text against its password.
     */
    private RoomLockInfo mRoomLockInfo;
    /**
     * One instance is reused for every scroll post, with its fields overwritten before each post.
     */
    private final RankScrollyEvent event = new RankScrollyEvent();
    /**
     * Sum of vertical scroll deltas in pixels, returned by getScrollY.
     */
    private int totalDy = 0;
    private ImageView ivHeadBg;

    /**
     * param1 becomes type and param2 becomes listType; onCreate reads both back from the
     * arguments.
     */
    public static RankingListFragment newInstance(int param1, int param2) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
            listType = getArguments().getInt(ARG_PARAM2);
        }
        setLister();
    }

    @Override
    public void setLister() {
        super.setLister();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ranking_list, container, false);
        viewModel = new AppRankingListViewModel((AppCompatActivity) getActivity(), binding);
        // The request goes out before the observers are registered; LiveData hands its current
        // value to an observer that registers later, so the result is still delivered.
        viewModel.getRankingList(type, listType);
        // The adapter starts empty; the list observer appends rows from the fourth place on.
        adapter = new HomeRankingListAdapter(getActivity(), R.layout.item_ranking_list_layout, new ArrayList<>(), listType);
        binding.mRecyclerView.setAdapter(adapter);
        // This has to run after the adapter exists, because it adds the header to it, and before
        // the listType branch below, which uses ivHeadBg.
        addHeadView();

        // listType 3 marks a room list, while 1 and 2 only pick the header background; for those
        // two, isRoom stays false.
        if (listType == 3) {
            isRoom = true;
            adapter.setIsRoom(isRoom);
        } else if (listType == 1) {
            ivHeadBg.setImageResource(R.drawable.rank_head_money_bg);
        } else if (listType == 2) {
            ivHeadBg.setImageResource(R.drawable.rank_head_charm_bg);
        }
        adapter.setIsRoom(isRoom);


        // The callback checks the input against mRoomLockInfo, which is set by the access
        // observer; that observer is the only code shown that opens this dialog.
        dialogSetLockRoom = new DialogSetLockRoom(1);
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

        adapter.setOnLoadMoreListener(RankingListFragment.this);
        // The adapter reports room ids to open through a LiveData, and each one goes through the
        // same access check as a header tap.
        adapter.getRoomId().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                roomId = integer;
                checkRoomLock(roomId);
            }
        });

        // On access the room opens at once; otherwise the password dialog is shown. Both paths end
        // in startActivity, which uses the roomId field.
        viewModel.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
            @Override
            public void onChanged(RoomLockInfo roomAccess) {
                mRoomLockInfo = roomAccess;
                if (roomAccess.isAccess()) {
                    startActivity();
                } else {
                    dialogSetLockRoom.show(getChildFragmentManager());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RankingListBean listBean = (RankingListBean) adapter.getData().get(position);
                // roomId is set for every child click, including user rows, so a later access
                // answer refers to this row's room.
                roomId = listBean.getRoomId();
                switch (view.getId()) {
                    case R.id.user_img_head:
                        if (isRoom) {


                            checkRoomLock(roomId);

                        } else {
                            // In listType 1 the avatar does not open user details.
                            if (listType == 1) {
                                break;
                            }
                            UserDetailsActivity.neStart(getActivity(), listBean.getId());
                        }
                        break;
                    // The follow or collect flag is set to "1" locally as soon as the request is
                    // sent, without waiting for a reply, and the redraw updates the button right
                    // away.
                    case R.id.layout_attention:
                        if (isRoom) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("roomid", listBean.getRoomId());
                            viewModel.collectRoom(params);
                            listBean.setIsCollect("1");
                        } else {
                            viewModel.addUserAttention(listBean.getId());
                            listBean.setIsFollow("1");
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });


        viewModel.getAppRankingListBeanMutableLiveData().observe(this, new Observer<AppRankingListBean>() {
            @Override
            public void onChanged(AppRankingListBean appHomeBean) {

                // Entries are in rank order, with index 0 as first place; the header slots and the
                // rank search below both rely on this order.
                List<RankingListBean> data = appHomeBean.getDataList();
                PankingInfoBean myInfo = appHomeBean.getRankingListDto();


                for (RankingListBean rankingListBean : data) {
                    if (isRoom) {
                        Log.e("list1111111", rankingListBean.getCover() + "1111" + rankingListBean.getRoomId());
                    }
                }

                // Slots take entries 0, 1 and 2; when the list is shorter, serRankInfo hides the
                // empty slots.
                serRankInfo(data, rankingOneHeadImg, rankingOneNickNameTv, rankingOneAttentionTv, 1, tvOneCollect, inRoomTvOne);
                serRankInfo(data, rankingTwoHeadImg, rankingTwoNickNameTv, rankingTwoAttentionTv, 2, tvTwoCollect, inRoomTvTwo);
                serRankInfo(data, rankingThreeHeadImg, rankingThreeNickNameTv, rankingThreeAttentionTv, 3, tvThreeCollect, inRoomTvThree);
                // For example, with 10 entries the header shows indexes 0 to 2 and the adapter
                // gets subList(3, 10), which is seven rows. addData appends, so each new emission
                // adds rows after the existing ones.
                if (data.size() > 3) {
                    adapter.addData(data.subList(3, data.size()));
                }
                // The bottom bar is filled only when the user's own info has a nickname; otherwise
                // it is hidden.
                if (myInfo != null && myInfo.getNickName() != null) {
                    PicUtils.showPic(binding.userImgHead, myInfo.getHeadPortrait(), R.drawable.ranking_default_head);
                    binding.tvMyName.setText(StringUtils.stringSub(myInfo.getNickName(), 7));
                    binding.tvMyName.getPaint().setFakeBoldText(true);
                    // The score is a double and is truncated for display, so 1234.9 shows as 1234.
                    binding.numberTv.setText(new Double(myInfo.getScount()).intValue() + "");

                    // This text works as a marker: the loop replaces it when the user's id is
                    // found, and the check after the loop compares against it to detect that no
                    // match was found.
                    binding.isInListTv.setText("未上榜");


                    // i is zero-based and shown as i + 1. For i > 0, the gap is the previous
                    // entry's score minus the user's own; for example, 500 and 420 give 80,
                    // formatted by doubleToK.
                    for (int i = 0; i < data.size(); i++) {
                        RankingListBean listBean = data.get(i);
                        if (myInfo.getId() == listBean.getId()) {
                            // First place has nobody above it, so the gap line is hidden.
                            if (i == 0) {
                                binding.isInListTv.setText("第" + (i + 1) + "名");
                                binding.numberStringTv.setVisibility(View.GONE);
                            } else {
                                //排名
                                binding.isInListTv.setText("第" + (i + 1) + "名");
                                //排名内不足值
                                double moreThan = (data.get(i - 1).getScount()) - myInfo.getScount();
                                binding.numberStringTv.setText("距离上一名还差" + StringUtils.doubleToK(moreThan));

                            }
                        }

                    }

                    // When the user is not ranked, the gap is measured to the last entry; for
                    // example, a last score of 100 and an own score of 60 give 40. An empty list
                    // has no last entry, so this step is skipped.
                    if (binding.isInListTv.getText().equals("未上榜") && data.size() > 0) {
                        double moreThan = (data.get(data.size() - 1).getScount()) - myInfo.getScount();
                        binding.numberStringTv.setText("距离上榜差" + StringUtils.doubleToK(moreThan));

                    }
                } else {
                    binding.bottomContentRl.setVisibility(View.GONE);
                }
                // Marks the list as complete, so the adapter stops asking for further pages.
                adapter.loadMoreEnd();

                // Each scroll adds dy to totalDy, converts the total to dp and posts it. The
                // listType string lets RankingTypeFragment ignore events from other categories.
                binding.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalDy = totalDy + dy;

                        // For example, 300 px at a density of 2 gives 150 dp, the value at which
                        // the parent's title background reaches full alpha.
                        event.mDpScrollY = QMUIDisplayHelper.px2dp(getContext(), totalDy);
                        event.setType("" + listType);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        });
        return binding.getRoot();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * This only sends the request; the result arrives through the access LiveData observed in
     * onCreateView.
     */
    private void checkRoomLock(int roomId) {
        viewModel.checkRoomAccess(roomId);
    }

    private void startActivity() {
        /**
         * 要进入的不是当前所在房间时，先退出当前房间
         */
        if (BanyouApplication.roomId != roomId) {
            FloatingView.get().remove();
            SPUserUtils.putBoolean("isShowLive", false);
            EventBus.getDefault().post(new ExitChatRoomEvent());
            //切换房间，停止背景音乐
            BackgroundMusicUtils.getInstance(getActivity()).stopBackGroundMusic();
        }
        // The event is posted and the activity started even when the target room is already the
        // current one.
        RankToChatRoomEvent rankToChatRoomEvent = new RankToChatRoomEvent();
        rankToChatRoomEvent.roomid = roomId;
        EventBus.getDefault().post(rankToChatRoomEvent);
        NewChatRoomGalleryActivity.newStart(getActivity(), roomId);
    }




    /**
     * 设置排名
     *
     * @param myInfo
     * @param rankingOneHeadImg
     * @param rankingOneNickNameTv
     * @param rankingOneAttentionTv
     */
    private void serRankInfo(List<RankingListBean> myInfo, CircleImageView rankingOneHeadImg, TextView rankingOneNickNameTv, RelativeLayout rankingOneAttentionTv, int index, TextView tvCollect, TextView inRoomTv) {
        // index is 1-based and fills the slot from entry index - 1. For a room, the cover and
        // theme are shown, the follow button is visible only when isCollect reads "0", and the
        // in-room label is hidden. For a user, the portrait and nickname are shown and the follow
        // button is visible only when isFollow is "0". Concatenating with "" turns a null
        // isCollect into "null", which hides the button.
        rankingOneNickNameTv.getPaint().setFakeBoldText(true);
        // For example, with 2 entries, slot 3 fails this test, and its name and button are hidden.
        if (myInfo.size() >= index) {
            RankingListBean bean = myInfo.get(index - 1);
            if (isRoom) {
                tvCollect.setVisibility(View.GONE);
                PicUtils.showPic(rankingOneHeadImg, bean.getCover(), R.drawable.ranking_default_head);
                rankingOneNickNameTv.setText(StringUtils.stringSub(bean.getTheme()));
                tvCollect.setText("关注");
                if (!"0".equals("" + bean.getIsCollect())) {
                    rankingOneAttentionTv.setVisibility(View.INVISIBLE);
                } else {
                    rankingOneAttentionTv.setVisibility(View.VISIBLE);
                }
                inRoomTv.setVisibility(View.INVISIBLE);
            } else {
                tvCollect.setVisibility(View.VISIBLE);
                PicUtils.showPic(rankingOneHeadImg, bean.getHeadPortrait(), R.drawable.ranking_default_head);
                if (!"0".equals(bean.getIsFollow())) {
                    rankingOneAttentionTv.setVisibility(View.INVISIBLE);
                } else {
                    rankingOneAttentionTv.setVisibility(View.VISIBLE);
                }
                tvCollect.setText("关注");
                rankingOneNickNameTv.setText(StringUtils.stringSub(bean.getNickName()));
                // Only entries whose roomId is not -1 make the in-room label visible.
                if (bean.getRoomId() != -1) {
                    inRoomTv.setVisibility(View.VISIBLE);
                }

                if (listType == 1) {
                    inRoomTv.setVisibility(View.INVISIBLE);
                }
            }

            // Each handler captures this slot's bean and copies its roomId into the field before
            // the access check, because startActivity reads the field.
            addClick(inRoomTv, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    roomId = bean.getRoomId();

                    checkRoomLock(roomId);
                }
            });
            addClick(rankingOneHeadImg, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    roomId = bean.getRoomId();
                    if (isRoom) {
                        checkRoomLock(roomId);
                    } else {
                        if (listType == 1) {
                            return;
                        }
                        UserDetailsActivity.neStart(getContext(), bean.getId());
                    }
                }
            });

            // The button is hidden as soon as the request is sent, without waiting for a reply.
            addClick(rankingOneAttentionTv, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (isRoom) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("roomid", bean.getRoomId());
                        viewModel.collectRoom(params);
                        rankingOneAttentionTv.setVisibility(View.INVISIBLE);
                    } else {
                        viewModel.addUserAttention(bean.getId());
                        rankingOneAttentionTv.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            rankingOneAttentionTv.setVisibility(View.INVISIBLE);
            rankingOneNickNameTv.setVisibility(View.GONE);
        }

        // This runs after either branch, so listType 1 never shows a follow button in the header.
        if (listType == 1) {
            rankingOneAttentionTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns pixels; RankingTypeFragment converts the value to dp itself.
     */
    public int getScrollY() {
        return totalDy;
    }

    public void addHeadView() {
        // The header is inflated without a parent and handed to the adapter, and its slot views
        // are cached here for serRankInfo.
        mHeadView = getLayoutInflater().inflate(R.layout.head_rank, null);
        adapter.addHeaderView(mHeadView);

        ivHeadBg = mHeadView.findViewById(R.id.iv_head_bg);
        rankingOneHeadImg = mHeadView.findViewById(R.id.ranking_one_head_img);
        rankingOneNickNameTv = mHeadView.findViewById(R.id.ranking_one_nickName_tv);
        rankingOneAttentionTv = mHeadView.findViewById(R.id.ranking_one_attention_tv);
        tvOneCollect = mHeadView.findViewById(R.id.tv_one_collect);
        inRoomTvOne = mHeadView.findViewById(R.id.in_room_tv_one);

        rankingTwoHeadImg = mHeadView.findViewById(R.id.ranking_two_head_img);
        rankingTwoNickNameTv = mHeadView.findViewById(R.id.ranking_two_nickName_tv);
        rankingTwoAttentionTv = mHeadView.findViewById(R.id.ranking_two_attention_tv);
        tvTwoCollect = mHeadView.findViewById(R.id.tv_two_collect);
        inRoomTvTwo = mHeadView.findViewById(R.id.in_room_tv_two);

        rankingThreeHeadImg = mHeadView.findViewById(R.id.ranking_three_head_img);
        rankingThreeNickNameTv = mHeadView.findViewById(R.id.ranking_three_nickName_tv);
        rankingThreeAttentionTv = mHeadView.findViewById(R.id.ranking_three_attention_tv);
        tvThreeCollect = mHeadView.findViewById(R.id.tv_three_collect);
        inRoomTvThree = mHeadView.findViewById(R.id.in_room_tv_three);
    }
}
