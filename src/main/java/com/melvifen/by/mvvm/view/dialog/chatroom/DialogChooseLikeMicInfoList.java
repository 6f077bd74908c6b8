/*
 * Shows a bottom sheet in which the local user picks one candidate from the room: a seat from two
 * 2-column grids, the boss seat, or an off-mic audience member. The pick is reported through
 * ChatRoomBlindDateSelectLikeUserOperateListener. Callers fill the sheet with setMicroInfos,
 * setBossMicroInfo and setMicDownUserList before it is shown, because onCreateDialog reads those
 * lists to build the view and closes the sheet when no seats were set. Each tap clears the
 * selectLike flag on the other candidates and stores one code in selectLikeMicPosition: a seat
 * index from 0, 9 for the boss, -1 for an off-mic user, or -2 for none. Commit turns that code and
 * the user's own seat into listener arguments, while cancel reports only the user's own seat and
 * closes the sheet.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.p.component_data.bean.MicroInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melvifen.by.R;
import com.melvifen.by.databinding.DialogChooseLikeMicInfoLayoutBinding;
import com.melvifen.by.mvvm.adapter.ChooseLikeMicDownUserDialogAdapter;
import com.melvifen.by.mvvm.adapter.ChooseLikeUserDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogChooseLikeMicInfoList extends BottomSheetDialogFragment implements View.OnClickListener {
    private DialogChooseLikeMicInfoLayoutBinding mBinding;
    private Activity mContext;
    private int roomId;
    /**
     * Full seat list in order; index i becomes seat i+1 in listener calls. The left and right
     * lists hold the same objects, so a flag set through either of them is also seen here.
     */
    private List<MicroInfo> microInfos = new ArrayList<>();
    private MicroInfo bossMicroInfo;
    /**
     * First four seats (indexes 0–3), shown in girlMicRv.
     */
    private List<MicroInfo> leftMicrolist = new ArrayList<>();
    /**
     * Seats from index 4 on, shown in boyMicRv; position p in this list is seat index p+4.
     */
    private List<MicroInfo> rightMicroList = new ArrayList<>();
    private List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> micDownUserList = new ArrayList<>();
    private ChooseLikeUserDialogAdapter leftMicroAdapter,rightMicroAdapter;
    private ChooseLikeMicDownUserDialogAdapter downUserDialogAdapter;
    private int selectLikeMicPosition = -2;//用户心动位置，默认-2，-1:下麦用户心动位置，大于8代表老板位置
    /**
     * Own seat as a 1-based index into microInfos, or 9 on the boss seat. It is recomputed on each
     * commit or cancel and keeps its old value (0 at first) when the user sits on no seat.
     */
    private int selfMicPosition;//自己的位置
    /**
     * Meaningful only while selectLikeMicPosition is -1; tapping another candidate does not reset
     * it.
     */
    private int micDownUserId;//被选中的下麦用户Id
    private LocalUserUtils mLocalUserUtils;

    /**
     * Callback for the final choice. mLocalPosition is the user's own seat (1-based, or 9 for
     * boss). mPosition is the picked seat (1-based, 9 for boss, -1 for an off-mic user). mUid is
     * the picked user's id.
     */
    public interface ChatRoomBlindDateSelectLikeUserOperateListener {
        void selectLikeMicPosition(int mLocalPosition,int mPosition, int mUid);
        void cancelLikeMicPosition(int mLocalPosition);
    }

    private ChatRoomBlindDateSelectLikeUserOperateListener likeUserOperateListener;

    public void setLikeUserOperateListener(ChatRoomBlindDateSelectLikeUserOperateListener likeUserOperateListener) {
        this.likeUserOperateListener = likeUserOperateListener;
    }

    /**
     * Used when the framework recreates the fragment; it sets no fields, so microInfos stays empty
     * and onCreateDialog closes the sheet.
     */
    public DialogChooseLikeMicInfoList() {
    }

    /**
     * The only constructor that sets mLocalUserUtils, which the tap, commit and cancel handlers
     * and onCreateDialog compare user ids against.
     */
    public DialogChooseLikeMicInfoList(Activity mContext) {
        this.mContext = mContext;
        mLocalUserUtils = new LocalUserUtils();
    }

    public void setBossMicroInfo(MicroInfo bossMicroInfo) {
        this.bossMicroInfo = bossMicroInfo;
    }

    /**
     * Replaces all three seat lists. The list needs at least four entries, since subList(0, 4)
     * throws IndexOutOfBoundsException otherwise. Example: eight seats give left indexes 0–3 and
     * right positions 0–3 for seat indexes 4–7.
     */
    public void setMicroInfos(List<MicroInfo> list) {
        microInfos.clear();
        leftMicrolist.clear();
        rightMicroList.clear();
        microInfos.addAll(list);
        leftMicrolist.addAll(list.subList(0, 4));
        rightMicroList.addAll(list.subList(4, list.size()));
    }

    /**
     * A null argument just leaves the audience list empty, which hides micDownUserListLayout in
     * onCreateDialog.
     */
    public void setMicDownUserList(List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> micDownUserList) {
        this.micDownUserList.clear();
        if (micDownUserList != null) {
            this.micDownUserList.addAll(micDownUserList);
        }
    }

    /**
     * Builds the three adapters over the field lists themselves and wires their tap handlers. It
     * needs mBinding, so it runs only from onCreateDialog after inflation.
     */
    private void setAdapter() {
        leftMicroAdapter = new ChooseLikeUserDialogAdapter(leftMicrolist);
        rightMicroAdapter = new ChooseLikeUserDialogAdapter(rightMicroList);
        rightMicroAdapter.setMicType(1);
        downUserDialogAdapter = new ChooseLikeMicDownUserDialogAdapter(micDownUserList);
        leftMicroAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the user's own seat is ignored. Otherwise only this seat keeps its
                // flag, and its index 0–3 becomes the pick.
                if (leftMicrolist.get(position).getUid() != mLocalUserUtils.getUid()) {//过滤掉用户自己
                    for (int i = 0; i < leftMicrolist.size(); i++) {
                        leftMicrolist.get(i).setSelectLike(false);
                    }
                    selectLikeMicPosition = position;
                    leftMicrolist.get(position).setSelectLike(true);
                    for (int j = 0; j < rightMicroList.size(); j++) {
                        rightMicroList.get(j).setSelectLike(false);
                    }
                    for (int k = 0; k < micDownUserList.size(); k++) {
                        micDownUserList.get(k).setSelectLike(false);
                    }
                    setNewAllMicroAdapter();
                }
            }
        });
        rightMicroAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (rightMicroList.get(position).getUid() != mLocalUserUtils.getUid()) {//过滤掉用户自己
                    for (int i = 0; i < leftMicrolist.size(); i++) {
                        leftMicrolist.get(i).setSelectLike(false);
                    }
                    for (int j = 0; j < rightMicroList.size(); j++) {
                        rightMicroList.get(j).setSelectLike(false);
                    }
                    // Maps the right-hand position back to the full seat index. For example,
                    // position 1 gives 5, which commit later sends as seat 6 with the uid of
                    // microInfos.get(5).
                    selectLikeMicPosition = position + 4;
                    rightMicroList.get(position).setSelectLike(true);
                    for (int k = 0; k < micDownUserList.size(); k++) {
                        micDownUserList.get(k).setSelectLike(false);
                    }
                    setNewAllMicroAdapter();
                }
            }
        });
        downUserDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (micDownUserList.get(position).getUserId() != mLocalUserUtils.getUid()) {//过滤掉用户自己
                    for (int i = 0; i < leftMicrolist.size(); i++) {
                        leftMicrolist.get(i).setSelectLike(false);
                    }
                    for (int j = 0; j < rightMicroList.size(); j++) {
                        rightMicroList.get(j).setSelectLike(false);
                    }
                    for (int k = 0; k < micDownUserList.size(); k++) {
                        micDownUserList.get(k).setSelectLike(false);
                    }
                    // -1 marks an off-mic pick; the user id is kept apart because such users have
                    // no seat index.
                    selectLikeMicPosition = -1;
                    micDownUserId = micDownUserList.get(position).getUserId();
                    micDownUserList.get(position).setSelectLike(true);
                    setNewAllMicroAdapter();
                }
            }
        });
        // Seats use two columns each and the audience uses four.
        mBinding.girlMicRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.girlMicRv.setAdapter(leftMicroAdapter);
        mBinding.boyMicRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.boyMicRv.setAdapter(rightMicroAdapter);
        mBinding.micDownUsersRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.micDownUsersRv.setAdapter(downUserDialogAdapter);

    }

    /**
     * Rebinds all three grids to the same lists so the changed flags redraw. It also always clears
     * the boss flag and its icon, so any seat or audience tap drops a boss pick.
     */
    private void setNewAllMicroAdapter() {
        leftMicroAdapter.setNewData(leftMicrolist);
        rightMicroAdapter.setNewData(rightMicroList);
        downUserDialogAdapter.setNewData(micDownUserList);
        if (bossMicroInfo != null) {
            bossMicroInfo.setSelectLike(false);
            mBinding.selectLikeIv.setImageResource(bossMicroInfo.isSelectLike() ? R.drawable.icon_like_checked : R.drawable.icon_like_unchecked);
        }
    }


    /**
     * Hides the soft keyboard for the window holding focusedView; it calls getActivity(), so the
     * fragment must be attached.
     */
    protected void hideInputKeyboard(View focusedView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = focusedView.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.NiceDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Runs once the dialog exists, so getDialog() has a window to receive the slide animation.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomAnimation;

    }

    private BottomSheetBehavior<View> mBottomSheetBehavior;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (microInfos.isEmpty()) {
            // Recreated by the framework without the seats; nothing observes it, so close it.
            dismissAllowingStateLoss();
            // A plain dialog is still returned because onCreateDialog must hand back a Dialog.
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_choose_like_mic_info_layout, null, false);
        // Posted, so it runs after this method returns and the sheet has a parent. The callback
        // and the half-screen peek height it sets then replace the empty callback and the zero
        // peek height set below.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) mBinding.getRoot().getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                // Half the display height, e.g. 960 px on a 1920 px tall screen.
                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2;
                mBottomSheetBehavior.setPeekHeight(height);
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // The boss row shows only when a boss object exists with a nonzero uid. When that uid is
        // the local user, the row shows "我", is disabled and hides the pick icon, so the user
        // cannot pick themself.
        if (bossMicroInfo != null) {
            if (bossMicroInfo.getUid() != 0) { //如果老板位不为空，让其显示出来，否则不让其显示
                mBinding.bossLayout.setVisibility(View.VISIBLE);
                PicUtils.showPic(mBinding.bossHead, bossMicroInfo.getHeadPortrait());//头像展示
                if (bossMicroInfo.getUid() == mLocalUserUtils.getUid()) {//如果有上了老板麦的是我自己，隐藏老板麦选中框
                    mBinding.selectLikeIv.setVisibility(View.GONE);
                    mBinding.bossLayout.setEnabled(false);
                    mBinding.bossUserNameTv.setText("我");//老板麦显示我

                } else {
                    mBinding.bossLayout.setEnabled(true);
                    mBinding.bossUserNameTv.setText(bossMicroInfo.getNickname());//其他人老板麦
                    mBinding.selectLikeIv.setVisibility(View.VISIBLE);//显示选择框
                }
            } else {
                mBinding.bossLayout.setVisibility(View.GONE);
            }
        } else {
            mBinding.bossLayout.setVisibility(View.GONE);
        }
        mBinding.cancelTv.setOnClickListener(this);
        mBinding.commitTv.setOnClickListener(this);
        mBinding.bossLayout.setOnClickListener(this);
        // Must follow inflation, since it sets adapters on mBinding's grids.
        setAdapter();
        if (micDownUserList.size() > 0) {
            mBinding.micDownUserListLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.micDownUserListLayout.setVisibility(View.GONE);
        }
        dialog.setContentView(mBinding.getRoot());
        // BottomSheetBehavior.from needs the parent view that setContentView creates, so this line
        // has to follow it.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) mBinding.getRoot().getParent());
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        //设置初始的高度，也就是弹出的高度
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setPeekHeight(QMUIDisplayHelper.dp2px(getContext(), 0));

        return dialog;
    }

    /**
     * Any drag switches the sheet straight to the collapsed state at the peek height.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.boss_layout://选中老板麦位
                // Records position 9 when this tap turns the boss flag on, or -2 when it turns it
                // off, and clears all seat and off-mic flags.
                bossMicroInfo.setSelectLike(!bossMicroInfo.isSelectLike());
                selectLikeMicPosition = bossMicroInfo.isSelectLike() ? 9 : -2;//老板位置
                mBinding.selectLikeIv.setImageResource(bossMicroInfo.isSelectLike() ? R.drawable.icon_like_checked : R.drawable.icon_like_unchecked);
                for (int i = 0; i < leftMicrolist.size(); i++) {
                    leftMicrolist.get(i).setSelectLike(false);
                }
                for (int j = 0; j < rightMicroList.size(); j++) {
                    rightMicroList.get(j).setSelectLike(false);
                }

                for (int k = 0; k < micDownUserList.size(); k++) {
                    micDownUserList.get(k).setSelectLike(false);
                }
                // Refreshes the grids directly rather than through setNewAllMicroAdapter, which
                // would clear the boss flag just set.
                leftMicroAdapter.setNewData(leftMicrolist);
                rightMicroAdapter.setNewData(rightMicroList);
                downUserDialogAdapter.setNewData(micDownUserList);

                break;
            case R.id.cancel_tv:
                if (likeUserOperateListener != null) {
                    // Own seat is the 1-based index of the last seat whose uid matches the local
                    // user, replaced by 9 on the boss seat. For example, sitting at index 2
                    // reports 3. The sheet closes whether or not a listener is set.
                    for (int i = 0; i < microInfos.size(); i++) {
                        if (microInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                            selfMicPosition = i + 1;
                        }
                    }
                    //自己在老板位时，位置为9
                    if (bossMicroInfo != null) {
                        if (bossMicroInfo.getUid() == mLocalUserUtils.getUid()) {
                            selfMicPosition = 9;
                        }
                    }
                    likeUserOperateListener.cancelLikeMicPosition(selfMicPosition);
                }
                dismiss();
                break;
            case R.id.commit_tv:

                // -2 means nothing is currently picked.
                if (selectLikeMicPosition == -2) {//未选择心动对象
                    ToastUtils.showToastLong("请选择心动麦位");
                } else {
                    // Same own-seat calculation as cancel. This branch does not dismiss the sheet.
                    for (int i = 0; i < microInfos.size(); i++) {
                        if (microInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                            selfMicPosition = i + 1;
                        }
                    }
                    //自己在老板位时，位置为9
                    if (bossMicroInfo != null) {
                        if (bossMicroInfo.getUid() == mLocalUserUtils.getUid()) {
                            selfMicPosition = 9;
                        }
                    }
                    if (likeUserOperateListener != null) {
                        // -1 is sent unchanged, with micDownUserId as the target.
                        if (selectLikeMicPosition == -1) {//选择下麦用户作为目标用户
                            likeUserOperateListener.selectLikeMicPosition(selfMicPosition, selectLikeMicPosition, micDownUserId);
                        } else {
                            // Only the boss pick is above 8 (it is 9), so it is sent as is with
                            // the boss uid.
                            if (selectLikeMicPosition > 8) {//选择了老板位置
                                likeUserOperateListener.selectLikeMicPosition(selfMicPosition, selectLikeMicPosition, bossMicroInfo.getUid());
                            } else {
                                // Seat picks go out 1-based with that seat's uid. For example,
                                // index 0 sends 1 and microInfos.get(0).getUid().
                                likeUserOperateListener.selectLikeMicPosition(selfMicPosition, selectLikeMicPosition + 1, microInfos.get(selectLikeMicPosition).getUid());
                            }

                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
