/*
 * Shows a blind-date voice room's seats as two lists: the first four seat entries go to one
 * adapter, the rest to another, and indexes are mapped between the two lists and the overall seat
 * order. The host's start button, after confirmation, asks the model view to advance the room's
 * stage. Stage updates come back through setBlindDateChangeStatus or setChatRoomInfo, which
 * refresh the button, step image and adapters. In stage 3 a seated user or boss who has not yet
 * chosen gets a dialog to pick a liked seat, and a match flies an image between two avatars.
 * onCreateView must run before the setters that use the adapters or binding.
 */
package com.melvifen.by.mvvm.view.activity.chatroom.micmode;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.tencent.trtc.TRTCCloudDef;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentBlindDateBinding;
import com.melvifen.by.mvvm.adapter.BlindDateMicAdapter;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.modelview.BlindDateChatRoomModelView;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChooseLikeMicInfoList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBlindDateRule;

import java.util.ArrayList;
import java.util.List;

public class BlindDateMicListFragment extends BaseChatMicListFragment {
    private static final String ARG_PARAM1 = "ROOM_ID";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Seat entries shown by the first and second adapter; setMicroInfos refills these lists in
     * place, so the adapters keep working on the same list objects.
     */
    private List<MicroInfo> girlMicroInfos = new ArrayList<>();
    private List<MicroInfo> boyMicroInfos = new ArrayList<>();
    /**
     * Audience members who are off the seats, handed to the choose-like dialog; stays null until
     * setBlindDateChangeStatus supplies it.
     */
    private List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> dateAudienceDtoListBeans;
    /**
     * Room id read from the arguments and used when switching the stage; choosing a liked user
     * sends the room info's id instead.
     */
    private int roomId;
    private String mParam2;
    /**
     * Seat of the boss, set from outside; in stage 3 the choose dialog opens when this seat
     * belongs to the local user and its isChooseOther is -1.
     */
    private MicroInfo bossMicroInfo;
    private LocalUserUtils mLocalUserUtils;
    private BlindDateMicAdapter girlMicAdapter;
    private BlindDateMicAdapter boyMicAdapter;

    private FragmentBlindDateBinding binding;
    private BlindDateChatRoomModelView blindDateChatRoomModelView;
    private DialogChooseLikeMicInfoList chooseLikeMicInfoListDialog;
    /**
     * Holds the measure of the most recently started flight path; each running animation reads its
     * own local copy.
     */
    private PathMeasure mPathMeasure;
    private DialogShowBlindDateRule dialogShowBlindDateRule;
    /**
     * Buffer that getPosTan writes the current path point into; it is written and read inside the
     * same update callback, so overlapping flights can share it.
     */
    float[] mCurrentPosition = new float[2];

    public BlindDateMicListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BlindDateMicListFragment.
     */
    public static BlindDateMicListFragment newInstance(int param1, String param2) {
        BlindDateMicListFragment fragment = new BlindDateMicListFragment();
        Bundle args = new Bundle();
        // The room id goes under ROOM_ID and the second value under param2; onCreate reads both
        // back.
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments roomId stays 0 and mParam2 stays null.
        if (getArguments() != null) {
            roomId = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dialogShowBlindDateRule = new DialogShowBlindDateRule();
        dialogShowBlindDateRule.setWidth(300);
        dialogShowBlindDateRule.setHeight(400);
        blindDateChatRoomModelView = new BlindDateChatRoomModelView(getActivity());
        mLocalUserUtils = new LocalUserUtils();
        // Inflated without a parent and returned as the fragment's view; initMicListViewData must
        // follow because it binds the adapters to this binding's RecyclerViews.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blind_date, null, false);
        initMicListViewData();
        binding.starBlindDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt depends on the current stage in the room info: 0 asks to begin the
                // first round and 4 asks to finish; a stage outside 0 to 4 leaves msg null.
                String msg = null;
                switch (mChatRoomInfo.getBlindDateType()) {
                    case 0:
                        msg = "是否确定开启嘉宾初识?";
                        break;
                    case 1:
                        msg = "是否确定进入相遇相知?";
                        break;
                    case 2:
                        msg = "是否确定进入心动选择阶段?";
                        break;
                    case 3:
                        msg = "是否确定进入揭晓心动阶段?";
                        break;
                    case 4:
                        msg = "是否确定结束?";
                        break;
                }
                showConfirmDialog("提示", msg, "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        // Nothing on screen changes here; the shown stage only changes when new
                        // room info is passed into this fragment.
                        blindDateChatRoomModelView.stateSwitch(roomId);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        chooseLikeMicInfoListDialog = new DialogChooseLikeMicInfoList(getActivity());
        // Not cancelable, so the dialog stays until the reply observer below or the stage-4 update
        // dismisses it.
        chooseLikeMicInfoListDialog.setCancelable(false);
        chooseLikeMicInfoListDialog.setLikeUserOperateListener(new DialogChooseLikeMicInfoList.ChatRoomBlindDateSelectLikeUserOperateListener() {
            @Override
            public void cancelLikeMicPosition(int serialNumber) {
                // Cancelling a choice sends likeUid 0 and state 0 for that seat number.
                blindDateChatRoomModelView.chooseLikeUser(serialNumber, mChatRoomInfo.getRoomid(), 0, 0);
            }

            @Override
            public void selectLikeMicPosition(int serialNumber, int state, int likeUid) {
                blindDateChatRoomModelView.chooseLikeUser(serialNumber, mChatRoomInfo.getRoomid(), likeUid, state);
            }
        });
        blindDateChatRoomModelView.getChooseLikeUserMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Only a reply with code 0 closes the dialog; any other code leaves it open.
                if (baseData.getCode() == 0) {
                    chooseLikeMicInfoListDialog.dismiss();
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * value is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setShowStartView(int value) {
        binding.starBlindDateTv.setVisibility(value);
    }

    public void showChooseLikeUser() {
        // The current seats, boss seat and off-seat audience are pushed into the dialog on every
        // call, and show is skipped when the dialog is already added.
        if (chooseLikeMicInfoListDialog != null) {
            chooseLikeMicInfoListDialog.setMicroInfos(mMicroInfos);
            chooseLikeMicInfoListDialog.setCancelable(false);
            chooseLikeMicInfoListDialog.setBossMicroInfo(bossMicroInfo);
            chooseLikeMicInfoListDialog.setMicDownUserList(dateAudienceDtoListBeans);
            if (!chooseLikeMicInfoListDialog.isAdded()) {
                chooseLikeMicInfoListDialog.show(getFragmentManager(), chooseLikeMicInfoListDialog.getClass().getName());
            }
        }
    }

    public void setBossMicroInfo(MicroInfo microInfo) {
        this.bossMicroInfo = microInfo;
    }

    @Override
    public void setMicroInfos(List<MicroInfo> microInfos) {
        // The list needs at least four entries or subList(0, 4) throws; with eight entries the
        // first adapter gets indexes 0 to 3 and the second 4 to 7. A null list only clears the two
        // copies and skips the adapter refresh.
        this.mMicroInfos = microInfos;
        girlMicroInfos.clear();
        boyMicroInfos.clear();
        if (mMicroInfos != null) {
            girlMicroInfos.addAll(microInfos.subList(0, 4));
            boyMicroInfos.addAll(microInfos.subList(4, microInfos.size()));
            girlMicAdapter.setNewData(girlMicroInfos);
            boyMicAdapter.setNewData(boyMicroInfos);
        }
    }

    @Override
    public void setMicroInfosGiftScore(List<MicroInfo> microInfos) {
        this.mMicroInfos = microInfos;
        girlMicroInfos.clear();
        boyMicroInfos.clear();
        if (mMicroInfos != null) {
            girlMicroInfos.addAll(mMicroInfos.subList(0, 4));
            boyMicroInfos.addAll(mMicroInfos.subList(4, mMicroInfos.size()));
            for (int i = 0; i < girlMicroInfos.size(); i++) {
                TextView textView = (TextView) girlMicAdapter.getViewByPosition(i, R.id.giftScore_tv);
                // getViewByPosition returns null for rows without a bound view; those rows are
                // skipped.
                if (textView != null) {
                    textView.setText(StringUtils.intToK(girlMicroInfos.get(i).getGiftScore()));
                }
            }
            for (int i = 0; i < boyMicroInfos.size(); i++) {
                TextView textView = (TextView) boyMicAdapter.getViewByPosition(i, R.id.giftScore_tv);
                if (textView != null) {
                    textView.setText(StringUtils.intToK(boyMicroInfos.get(i).getGiftScore()));
                }
            }
        }
    }

    @Override
    public void setChatRoomInfo(ChatRoomInfo.DataBean roomInfo) {
        // Refreshes only the start button and step image; the stage-3 dialog logic runs only
        // through setBlindDateChangeStatus.
        this.mChatRoomInfo = roomInfo;
        setBlindDateStartViewData();
    }

    public void setBlindDateChangeStatus(MicroInfo hostMicroInfo, ChatRoomInfo.DataBean roomInfo, List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> dateAudienceDtoListBeans) {
        // All three fields are stored first because both refresh steps below read them; the start
        // view is refreshed before the dialog and adapter update.
        this.hostMicroInfo = hostMicroInfo;
        this.mChatRoomInfo = roomInfo;
        this.dateAudienceDtoListBeans = dateAudienceDtoListBeans;
        setBlindDateStartViewData();
        setBlindDateChangeStatusViewData();

    }

    private void setBlindDateChangeStatusViewData() {
        // Stage 3: the dialog opens when the local user is the boss or sits on any seat whose
        // isChooseOther is -1; a boss uid of 0 is skipped.
        if (mChatRoomInfo.getBlindDateType() == 3) {
            if (bossMicroInfo != null && bossMicroInfo.getUid() != 0 && bossMicroInfo.getUid() == mLocalUserUtils.getUid() && bossMicroInfo.getIsChooseOther() == -1) {
                showChooseLikeUser();
            }
            if (mMicroInfos != null) {
                for (int i = 0; i < mMicroInfos.size(); i++) {
                    if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid() && mMicroInfos.get(i).getIsChooseOther() == -1) {
                        showChooseLikeUser();
                    }
                }
            }


        } else if (mChatRoomInfo.getBlindDateType() == 4) {
            if (chooseLikeMicInfoListDialog != null && chooseLikeMicInfoListDialog.isAdded()) {
                chooseLikeMicInfoListDialog.dismiss();

            }
        }
        // Runs for every stage, so both adapters always hold the current stage value.
        girlMicAdapter.setBlindDateType(mChatRoomInfo.getBlindDateType());
        boyMicAdapter.setBlindDateType(mChatRoomInfo.getBlindDateType());
    }

    @Override
    public void setHostMicroInfo(MicroInfo microInfo) {
        this.hostMicroInfo = microInfo;
    }

    @Override
    protected View flagFollowedSeat(int uid) {
        if (uid != 0) {
            for (int i = 0; i < mMicroInfos.size(); i++) {
                if (uid == mMicroInfos.get(i).getUid()) {
                    if (i >= 4) {
                        boyMicAdapter.getData().get(i - 4).setFallow(true);
                        boyMicAdapter.notifyItemChanged(i - 4);
                        return boyMicAdapter.getViewByPosition(i - 4, R.id.user_head);
                    } else {
                        girlMicAdapter.getData().get(i).setFallow(true);
                        girlMicAdapter.notifyItemChanged(i);
                        return girlMicAdapter.getViewByPosition(i, R.id.user_head);
                    }
                }
            }
        } else {
            for (int i = 0; i < boyMicAdapter.getData().size(); i++) {
                boyMicAdapter.getData().get(i).setFallow(false);
            }
            for (int i = 0; i < girlMicAdapter.getData().size(); i++) {
                girlMicAdapter.getData().get(i).setFallow(false);
            }
            boyMicAdapter.notifyDataSetChanged();
            girlMicAdapter.notifyDataSetChanged();
        }

        return null;
    }

    private void setBlindDateStartViewData() {
        // Nothing is refreshed until the host seat is known; the start button is visible only when
        // the host is the local user.
        if (hostMicroInfo != null) {
            if (hostMicroInfo.getUid() == mLocalUserUtils.getUid()) {
                setShowStartView(View.VISIBLE);
            } else {
                setShowStartView(View.GONE);
            }
            PicUtils.showPic(getContext(), binding.smallAnimationIv, mChatRoomInfo.getSmallAnimation());
            binding.smallAnimationIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the small animation image opens the rules dialog.
                    dialogShowBlindDateRule.show(getFragmentManager());
                }
            });
            // Each stage sets the button label and step image: 0 shows start, 1 to 3 show next
            // stage, 4 shows end; stages 3 and 4 also pass the stage to the adapters.
            switch (mChatRoomInfo.getBlindDateType()) {
                case 0:
                    binding.starBlindDateTv.setText("开始");
                    binding.blindDateStepIv.setImageResource(R.drawable.icon_blind_date_step);
                    break;
                case 1:
                    binding.starBlindDateTv.setText("进入下一阶段");
                    binding.blindDateStepIv.setImageResource(R.drawable.icon_blind_date_step1);
                    break;
                case 2:
                    binding.starBlindDateTv.setText("进入下一阶段");
                    binding.blindDateStepIv.setImageResource(R.drawable.icon_blind_date_step2);
                    break;
                case 3:
                    binding.starBlindDateTv.setText("进入下一阶段");
                    binding.blindDateStepIv.setImageResource(R.drawable.icon_blind_date_step3);
                    if (girlMicAdapter != null) {
                        girlMicAdapter.setBlindDateType(mChatRoomInfo.getBlindDateType());
                    }
                    if (boyMicAdapter != null) {
                        boyMicAdapter.setBlindDateType(mChatRoomInfo.getBlindDateType());
                    }

                    break;
                case 4:
                    binding.starBlindDateTv.setText("结束");
                    binding.blindDateStepIv.setImageResource(R.drawable.icon_blind_date_step4);
                    if (girlMicAdapter != null) {
                        girlMicAdapter.setBlindDateType(mChatRoomInfo.getBlindDateType());
                    }
                    if (boyMicAdapter != null) {
                        boyMicAdapter.setBlindDateType(mChatRoomInfo.getBlindDateType());
                    }
                    break;
            }

        }


    }


    private void initMicListViewData() {
        // Both adapters wrap the fragment's own list objects, so later clear and addAll calls
        // change their data directly; only the second adapter gets micType 1.
        girlMicAdapter = new BlindDateMicAdapter(girlMicroInfos);
        boyMicAdapter = new BlindDateMicAdapter(boyMicroInfos);
        boyMicAdapter.setMicType(1);
        binding.girlMicRl.setAdapter(girlMicAdapter);
        girlMicAdapter.bindToRecyclerView(binding.girlMicRl);
        binding.boyMicRl.setAdapter(boyMicAdapter);
        boyMicAdapter.bindToRecyclerView(binding.boyMicRl);
        // Clicks on the first list pass the row index unchanged, since it already equals the
        // overall seat index.
        girlMicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    if (girlMicroInfos.get(position).getUid() == 0) {
                        itemClickListener.onItemClick(adapter, view, position);
                    } else {
                        if (hostMicroInfo.getUid() == mLocalUserUtils.getUid()) {
                            itemClickListener.onItemClick(adapter, view, position);
                        } else {
                            itemClickListener.onItemClick(adapter, view, position);
                        }
                    }

                }

            }
        });
        // Clicks on the second list add 4 to get the overall seat index, so row 2 is reported as
        // seat 6.
        boyMicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    if (boyMicroInfos.get(position).getUid() == 0) {
                        itemClickListener.onItemClick(adapter, view, position + 4);
                    } else {
                        if (hostMicroInfo.getUid() == mLocalUserUtils.getUid()) {
                            itemClickListener.onItemClick(adapter, view, position + 4);
                        } else {
                            itemClickListener.onItemClick(adapter, view, position + 4);
                        }
                    }
                }
            }
        });
    }

    /**
     * Positions are 1-based seat numbers: 1 to 4 map to row position minus 1 of the first list, 5
     * and up to row position minus 5 of the second. For example left 2 and right 6 fly from
     * first-list row 1 to second-list row 1 inside blindDateMicContentRl.
     */
    public void setBlindDateSuccessAnimal(int leftPosition, int rightPosition, endAnimationListener endAnimationListener) {
        if (leftPosition >= 5) {
            if (rightPosition >= 5) {
                addCart(getRightView(leftPosition - 5), getRightView(rightPosition - 5), endAnimationListener, binding.blindDateMicContentRl);
            } else {
                addCart(getRightView(leftPosition - 5), getLeftView(rightPosition - 1), endAnimationListener, binding.blindDateMicContentRl);
            }
        } else {
            if (rightPosition >= 5) {
                addCart(getLeftView(leftPosition - 1), getRightView(rightPosition - 5), endAnimationListener, binding.blindDateMicContentRl);
            } else {
                addCart(getLeftView(leftPosition - 1), getLeftView(rightPosition - 1), endAnimationListener, binding.blindDateMicContentRl);
            }
        }
    }

    /**
     * A leftPosition above 8 means the flight starts at the given view and ends at the right seat;
     * otherwise the left seat flies to the given view and only leftPosition is read. For example
     * left 9 and right 3 fly from view to first-list row 2, while left 6 flies from second-list
     * row 1 to view.
     */
    public void setBlindDateSuccessVipViewAnimal(int leftPosition, int rightPosition, View view, ViewGroup viewGroup, endAnimationListener endAnimationListener) {
        if (leftPosition > 8) {
            if (rightPosition >= 5) {
                setBlindDateSuccessAnimal(view, getRightView(rightPosition - 5), endAnimationListener, viewGroup);
            } else {
                setBlindDateSuccessAnimal(view, getLeftView(rightPosition - 1), endAnimationListener, viewGroup);
            }
        } else {
            if (leftPosition >= 5) {
                addCart(getRightView(leftPosition - 5), view, endAnimationListener, viewGroup);
            } else {
                addCart(getLeftView(leftPosition - 1), view, endAnimationListener, viewGroup);
            }
        }
    }

    /**
     * Overload taking the two views directly; it hands them to addCart unchanged.
     */
    public void setBlindDateSuccessAnimal(View leftView, View rightView, endAnimationListener endAnimationListener, ViewGroup viewGroup) {
        addCart(leftView, rightView, endAnimationListener, viewGroup);
    }

    public View getLeftView(int position) {
        // Returns the avatar view of the given row of the first list.
        return girlMicAdapter.getViewByPosition(position, R.id.user_head);
    }

    public View getRightView(int position) {
        // Returns the avatar view of the given row of the second list.
        return boyMicAdapter.getViewByPosition(position, R.id.user_head);
    }

    public void addCart(View fromView, View endView, endAnimationListener endAnimationListener, ViewGroup viewGroup) {
        // The flying image is added to viewGroup only for the flight; fromView, endView and
        // viewGroup must already be laid out for their window positions to be meaningful.
        final ImageView goods = new ImageView(getActivity());
        Drawable drawable = getActivity().getDrawable(R.drawable.icon_blind_date);
        goods.setImageDrawable(drawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewGroup.addView(goods, params);
        //初始化"抛物线"在屏幕上的位置
        int[] parentLocation = new int[2];
        viewGroup.getLocationInWindow(parentLocation);
        int[] startLoc = new int[2];
        fromView.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        endView.getLocationInWindow(endLoc);
        // Centers are taken relative to viewGroup so they match translation inside it; a parent at
        // y 100 and an 80-pixel avatar at x 40, y 300 give start 80, 240. Width and height are
        // halved with integer division.
        float startX = startLoc[0] - parentLocation[0] + fromView.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + fromView.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + endView.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1] + endView.getHeight() / 2;

        //计算控制点坐标
        Path path = new Path();
        // With the control point level with the start, the image first moves sideways and then
        // curves down or up toward the end.
        path.moveTo(startX, startY);
        path.quadTo((startX + toX) / 2, startY, toX, toY); // 控制点取起点与终点横坐标的中点和起点的纵坐标
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        mPathMeasure = pathMeasure;
        // Animates the distance along the path from 0 to its full length; with linear timing the
        // image covers equal distance in equal time over 1000 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        anim.setDuration(1000);//控制时间
        AnimatorSet animatorSet = new AnimatorSet();
        // Scaling runs alongside the movement with the same 1000 ms, growing the image to twice
        // its size while slowing down.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(goods, "scaleX", 1.0F, 2);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(goods, "scaleY", 1.0F, 2);

        animatorSet.setDuration(1000);//控制动画的时间，单位是毫秒
        animatorSet.setInterpolator(new DecelerateInterpolator());//设置运行速率
        animatorSet.play(animator3).with(animator4);//同时执行animator3和animator4
        animatorSet.start();
        anim.setInterpolator(new LinearInterpolator());//匀速
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //计算动画移动的位置
                float value = (Float) valueAnimator.getAnimatedValue();
                // getPosTan writes the point at that distance into mCurrentPosition; the tangent
                // is not needed, so null is passed.
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                //将计算出的坐标赋值给当前view
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        anim.start();
        // Only the end callback acts: it removes the image and notifies the caller; the scale set
        // is not awaited, but both last 1000 ms.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }


            @Override
            public void onAnimationEnd(Animator animation) {
                viewGroup.removeView(goods);
                endAnimationListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }


            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
    }

    @Override
    public void setPositionMicroInfos(SendSmallEmojiBean sendSmallEmojiBean) {
        // serialNumber is a 1-based seat number: minus 1 gives the overall index, which falls in
        // the first list when below its size and otherwise in the second at index minus 4, so
        // serial 6 becomes second-list row 1. The emoji URL is stored on that item and only that
        // row is refreshed.
        if (sendSmallEmojiBean.getSerialNumber() - 1 < girlMicroInfos.size()) {
            girlMicAdapter.getItem(sendSmallEmojiBean.getSerialNumber() - 1).setSvgUrl(sendSmallEmojiBean.getUrl());
            girlMicAdapter.notifyItemChanged(sendSmallEmojiBean.getSerialNumber() - 1);
        } else {
            boyMicAdapter.getItem(sendSmallEmojiBean.getSerialNumber() - 1 - 4).setSvgUrl(sendSmallEmojiBean.getUrl());
            boyMicAdapter.notifyItemChanged(sendSmallEmojiBean.getSerialNumber() - 1 - 4);
        }

    }

    @Override
    public void setMicListVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {
        // Both adapters receive the same full volume list.
        girlMicAdapter.setUserTake(userVolumes);
        boyMicAdapter.setUserTake(userVolumes);
    }

    /**
     * Returns the list last passed to setMicroInfos or setMicroInfosGiftScore, as the same object.
     */
    public List<MicroInfo> getMicroInfos() {
        return mMicroInfos;
    }

    /**
     * Callback run once the flying image has been removed at the end of its movement.
     */
    public interface endAnimationListener {
        void onAnimationEnd();
    }
}
