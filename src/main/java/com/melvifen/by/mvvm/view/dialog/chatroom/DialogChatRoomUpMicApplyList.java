/*
 * Shows a room's list of mic-up applications in a bottom sheet and lets the host accept or refuse
 * them, or lets the viewer withdraw their own application. onCreateDialog builds the view, creates
 * the view model, subscribes to its result streams and requests the list. Each list result
 * rebuilds the adapter. Accepting opens a seat-picker dialog whose choice goes to the listener.
 * Refusing or withdrawing goes through the view model, and a refusal triggers a reload. The
 * setters must run before the dialog is shown, since onCreateDialog and setAdapter read their
 * values.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MicroInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melvifen.by.R;
import com.melvifen.by.databinding.DialogChatUpMicApplyListLayoutBinding;
import com.melvifen.by.mvvm.adapter.ApplyUpMicListDialogAdapter;
import com.melvifen.by.mvvm.bean.ChatRoomApplyUpMicList;
import com.melvifen.by.mvvm.modelview.ChatUpMicApplyListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 房间 申请上麦 列表
 */

public class DialogChatRoomUpMicApplyList extends BottomSheetDialogFragment implements View.OnClickListener {

    private DialogChatUpMicApplyListLayoutBinding mBinding;
    private ApplyUpMicListDialogAdapter adapter;
    private List<ChatRoomApplyUpMicList.ListBean> list = new ArrayList<>();
    /**
     * pageIndex and pageSize are never changed in this class, so every request fetches page 1 with
     * at most 10 entries.
     */
    private int pageIndex = 1, pageSize = 10, showType = 0; //showType 为1时显示取消申请按钮
    private int roomId;
    private ChatUpMicApplyListViewModel mViewModel;
    //选择位置上麦
    private DialogChatRoomUpChoiseMicApplyList dialogChatRoomUpChoiseMicApplyList;
    private ChatRoomUpMicApplyOperateListener operateListener;
    /**
     * selectUserId is captured on every item click so the seat-picker callback can later pass the
     * applicant's id with the chosen seat.
     */
    private int selectUserId, agreeOrReject;
    private int chatRoomType = 0;
    private Activity mContext;//创建fragment的activity
    private List<MicroInfo> allMicroList;
    private boolean isSelfHost; //本人是否是房主
    private LocalUserUtils mLocalUserUtils;

    public void setOperateListener(ChatRoomUpMicApplyOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Used when the framework recreates the fragment; mContext and mLocalUserUtils stay null,
     * which onCreateDialog checks through mContext.
     */
    public DialogChatRoomUpMicApplyList() {
    }

    /**
     * Only this constructor sets mContext and mLocalUserUtils, and both setAllMicroList and
     * onCreateDialog need them.
     */
    public DialogChatRoomUpMicApplyList(Activity context) {
        this.mContext = context;
        mLocalUserUtils = new LocalUserUtils();
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setChatRoomType(int type) {
        chatRoomType = type;
    }

    /**
     * Index 0 is treated as the host seat, so the list must hold at least one entry; the host flag
     * is later handed to the adapter to shape each row.
     */
    public void setAllMicroList(List<MicroInfo> microList) {
        allMicroList = microList;
        if (allMicroList.get(0).getUid() == mLocalUserUtils.getUid()) {
            isSelfHost = true;
        } else {
            isSelfHost = false;
        }
    }

    //创建选择麦位弹窗
    private void createChooseUpMicListDialog() {
        // Created once and reused, but the listener is reattached on every call; the picker is
        // only dismissed when an operate listener exists.
        if (dialogChatRoomUpChoiseMicApplyList == null)
            dialogChatRoomUpChoiseMicApplyList = new DialogChatRoomUpChoiseMicApplyList(mContext);
        dialogChatRoomUpChoiseMicApplyList.setOperateListener(new DialogChatRoomUpChoiseMicApplyList.ChooseUpMicApplyOperateListener() {
            @Override
            public void onChoosePosition(int position) {
                if (operateListener != null) {
                    operateListener.agreeUpMic(position, selectUserId);
                    dialogChatRoomUpChoiseMicApplyList.dismiss();
                }
            }
        });
    }

    /**
     * Called on every list result: it replaces the backing list's contents and builds a fresh
     * adapter and layout manager. It never appends, so the view always mirrors the latest single
     * page.
     */
    private void setAdapter(@NotNull ChatRoomApplyUpMicList mUpMicList) {
        list.clear();
        list.addAll(mUpMicList.getData());
        adapter = new ApplyUpMicListDialogAdapter(list, showType, chatRoomType);
        adapter.setSelfHost(isSelfHost);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.mRecyclerView.setLayoutManager(llm);
        mBinding.mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before the switch so both buttons act on the tapped row, and the picker
                // callback later sees the same user.
                selectUserId = list.get(position).getUserId();
                switch (view.getId()) {
                    case R.id.agree_apply_tv:
                        createChooseUpMicListDialog();
                        dialogChatRoomUpChoiseMicApplyList.setChatRoomType(chatRoomType);
                        dialogChatRoomUpChoiseMicApplyList.setAllMicroList(allMicroList);
                        // The picker is given the room type and all seats so it can offer
                        // positions; agreeing happens only once a seat is chosen.
                        dialogChatRoomUpChoiseMicApplyList.show(getFragmentManager(), "");
                        break;
                    case R.id.refuse_apply_tv:
                        // The refuse button sends 2 as the agree-or-reject flag; its result
                        // arrives on the agree/reject stream, which reloads the list.
                        agreeOrReject = 2;
                        mViewModel.agreeOrRejectMicrophone(roomId, list.get(position).getUserId(), agreeOrReject);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    //隐藏键盘
    protected void hideInputKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NiceDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置弹窗动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomAnimation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same check guards every later use of mContext and mLocalUserUtils.
        if (mContext == null) {
            // Recreated by the framework without the room; nothing observes it, so close it.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_chat_up_mic_apply_list_layout, null, false);
        mBinding.cancelTv.setOnClickListener(this);
        // Read here only, so setShowType must be called before show for the cancel button's
        // visibility to apply.
        if (showType == 1) mBinding.cancelTv.setVisibility(View.VISIBLE);
        else mBinding.cancelTv.setVisibility(View.GONE);
        mViewModel = new ChatUpMicApplyListViewModel(mContext.getApplication());
        mViewModel.getAgreeOrRejectMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData pojo) {
                // Any agree or reject response, successful or not, refreshes the list.
                applyForMicrophoneList();
            }
        });
        mViewModel.getSetApplyForMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData pojo) {
                // Only a response code of 0 notifies the listener, but both dialogs close whatever
                // the code.
                if (pojo.getCode() == 0 && operateListener != null) {
                    operateListener.cancelMyselfApply();
                }
                if (dialogChatRoomUpChoiseMicApplyList != null) dialogChatRoomUpChoiseMicApplyList.dismiss();
                dismiss();
            }
        });
        // The request is sent before the content view is attached; results arrive through the
        // observer registered in applyForMicrophoneList.
        applyForMicrophoneList();
        dialog.setContentView(mBinding.getRoot());
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) mBinding.getRoot().getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        });
        // Opening fully expanded with a peek height of 0 means a collapsed sheet shows nothing, so
        // the list is never half visible.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(QMUIDisplayHelper.dp2px(getContext(), 0));
        return dialog;
    }

    //获取申请上麦列表
    public void applyForMicrophoneList() {
        // Sends the request, then registers an observer tied to this fragment's lifecycle that
        // passes each list result to setAdapter.
        mViewModel.applyForMicrophoneList(roomId, pageIndex, pageSize);
        mViewModel.getApplyUpMicListMutableLiveData().observe(this, new Observer<ChatRoomApplyUpMicList>() {
            @Override
            public void onChanged(ChatRoomApplyUpMicList upMicList) {
                setAdapter(upMicList);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Withdraws the current user's own application by sending 2 for the current user's
                // id; the response is handled by the apply-for-microphone observer set up in
                // onCreateDialog.
                mViewModel.applyForMicrophone(roomId, mLocalUserUtils.getUid(), 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The picker is closed first so it cannot outlive the list it was opened from.
        if (dialogChatRoomUpChoiseMicApplyList != null) dialogChatRoomUpChoiseMicApplyList.dismiss();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the host screen: agreeUpMic fires from the seat picker, and cancelMyselfApply
     * fires after a withdrawal returns code 0.
     */
    public interface ChatRoomUpMicApplyOperateListener {
        //同意用户上麦到所选麦位
        void agreeUpMic(int position, int userId);

        //取消自己的申请
        void cancelMyselfApply();
    }

}
