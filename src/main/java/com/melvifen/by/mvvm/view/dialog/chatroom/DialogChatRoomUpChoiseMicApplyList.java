/*
 * Bottom-sheet picker in which the user chooses one mic seat to apply for. Before showing it, the
 * caller passes the room type and the full seat list through setters, and an Activity through the
 * one-argument constructor for colour lookups. Index 0 of the seat list is the host seat, shown as
 * its own header; in type-3 rooms, index 9 is a separate VIP header. The remaining seats become a
 * four-column grid of seat numbers. choosePosition is the single selection shared by the grid and
 * both headers, and the confirm button reports it to the listener.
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChooseUpMicroInfo;
import com.p.component_data.bean.MicroInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melvifen.by.R;
import com.melvifen.by.databinding.DialogChatUpChooseMicApplyListLayoutBinding;
import com.melvifen.by.mvvm.adapter.ApplyUpChooseMicListDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogChatRoomUpChoiseMicApplyList extends BottomSheetDialogFragment implements View.OnClickListener {
    private Activity mContext;
    private DialogChatUpChooseMicApplyListLayoutBinding mBinding;
    private int chatRoomType;
    private List<ChooseUpMicroInfo> list = new ArrayList<>();
    private List<MicroInfo> allMicroList;
    private ApplyUpChooseMicListDialogAdapter adapter;
    private LocalUserUtils mLocalUserUtils;
    /**
     * Selected seat: -1 for none, 0 for the host header, 9 for the VIP header, and otherwise the
     * seat number of the tapped grid cell rather than its adapter index.
     */
    private int choosePosition = -1;
    private ChooseUpMicApplyOperateListener operateListener;

    public DialogChatRoomUpChoiseMicApplyList() {
    }

    /**
     * The Activity is kept for colour lookups in the click handlers. The no-argument constructor
     * leaves it and the user helper unset.
     */
    public DialogChatRoomUpChoiseMicApplyList(Activity context) {
        mContext = context;
        mLocalUserUtils = new LocalUserUtils();
    }

    public void setChatRoomType(int chatRoomType) {
        this.chatRoomType = chatRoomType;
    }

    public void setAllMicroList(List<MicroInfo> allMicroList) {
        this.allMicroList = allMicroList;
    }

    public void setOperateListener(ChooseUpMicApplyOperateListener operateListener) {
        this.operateListener = operateListener;
    }


    /**
     * Rebuilds the grid from scratch. The list is cleared and refilled before the adapter wraps
     * it, so the adapter and the click handler share the same list instance.
     */
    private void setAdapter() {
        list.clear();
        setChangeMicPositionData();
        adapter = new ApplyUpChooseMicListDialogAdapter(list);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mBinding.mRecyclerView.setLayoutManager(manager);
        mBinding.mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Stores the cell's seat number. In a type-3 room the third cell holds seat 5, so
                // tapping it sets choosePosition to 5, not 3.
                DialogChatRoomUpChoiseMicApplyList.this.choosePosition = list.get(position).getMicPosition();
                //选中后改变当前选中背景状态
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(false);
                }
                list.get(position).setChoose(true);
                // Selecting a grid seat drops the host header's flag and highlight, and in type-3
                // rooms with more than nine seats the VIP header's too, so only one place looks
                // selected.
                allMicroList.get(0).setChoose(false);
                mBinding.hostHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg);
                mBinding.hostSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                adapter1.notifyDataSetChanged();
                if (chatRoomType == 3) {
                    if (allMicroList.size() > 9) {
                        allMicroList.get(9).setChoose(false);
                        mBinding.vipHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg);
                        mBinding.vipSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                    }

                }
            }
        });
    }

    /**
     * Other room types get one entry per seat after the host, numbered from 1 to size-1; ten seats
     * give 1 to 9.
     */
    private void setChangeMicPositionData() {
        if (chatRoomType !=3){
            List<MicroInfo> temp = allMicroList.subList(1, allMicroList.size());
            for (int i = 0; i < temp.size(); i++) {
                list.add(new ChooseUpMicroInfo(i + 1));
            }
        }else {
            // 类型3的房间去掉首尾麦位，并对中间部分麦位号重新映射
            if (allMicroList.size() > 9) {
                // Drops index 0 and the last seat, then renumbers by offset j. Offsets 0 and 1
                // keep 1 and 2, offsets 2 and 3 become 5 and 6, offsets 4 and 5 become 3 and 4,
                // and offset 6 onward keeps j+1. With ten seats the grid reads 1, 2, 5, 6, 3, 4,
                // 7, 8. Type-3 rooms with nine or fewer seats get an empty grid.
                List<MicroInfo> temp = allMicroList.subList(1, allMicroList.size() - 1);
                for (int j = 0; j < temp.size(); j++) {
                    if (j != 2) {
                        if (j != 3) {
                            if (j != 4) {
                                if (j != 5) {
                                    list.add(new ChooseUpMicroInfo(j + 1));

                                } else {
                                    list.add(new ChooseUpMicroInfo(4));
                                }
                            } else {
                                list.add(new ChooseUpMicroInfo(3));
                            }
                        } else {
                            list.add(new ChooseUpMicroInfo(6));
                        }
                    } else {
                        list.add(new ChooseUpMicroInfo(5));
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard tied to focusView's window. It needs the fragment to be attached to
     * an activity.
     */
    protected void hideInputKeyboard(View focusView) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.NiceDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window exists only once the dialog has been created, so the slide animation is set
        // here rather than in onCreate.
        super.onActivityCreated(savedInstanceState);
        //动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomAnimation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (allMicroList == null) {
            // Recreated by the framework without the seats; nothing observes it, so close it.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_chat_up_choose_mic_apply_list_layout, null, false);
        mBinding.cancelTv.setOnClickListener(this);
        mBinding.hostHeadRl.setOnClickListener(this);
        mBinding.commitTv.setOnClickListener(this);
        mBinding.vipHeadRl.setOnClickListener(this);
        if (chatRoomType == 3) {
            mBinding.vipHeadRl.setVisibility(View.VISIBLE);
        }
        // Must follow the inflate above, because setAdapter uses the binding's recycler view.
        setAdapter();
        dialog.setContentView(mBinding.getRoot());
        // The bottom-sheet container is the content root's parent, which exists only after
        // setContentView, so this lookup has to come after it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) mBinding.getRoot().getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Opens fully expanded. With a peek height of 0, a collapse leaves no part of the sheet on
        // screen.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        //设置最小高度
        behavior.setPeekHeight(QMUIDisplayHelper.dp2px(getContext(), 0));
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.cancelTv:
                dismiss();
                break;
            //房主
            case R.id.host_head_rl:
                //点击的时候不等于当前选中游标时，重新给定点击游标，并改变显示状态为选中状态
                if (choosePosition != 0) {
                    choosePosition = 0;
                    //选中后改变当前选中背景状态
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChoose(false);
                    }
                    // Host selection is held on the seat list's first entry, not in the grid list,
                    // whose flags were just cleared.
                    allMicroList.get(choosePosition).setChoose(true);
                    adapter.notifyDataSetChanged();
                    mBinding.hostHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg_line);
                    mBinding.hostSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff7c04));
                    mBinding.vipHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg);
                    mBinding.vipSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                } else {
                    //点击时等于当前点击游标，游标重置为-1  选中区域恢复位未选中状态
                    allMicroList.get(choosePosition).setChoose(false);
                    choosePosition = -1;
                    mBinding.hostHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg);
                    mBinding.hostSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                }

                break;
            //vip麦位
            case R.id.vip_head_rl:
                // The VIP header has no seat behind it unless there are at least ten seats, so
                // taps are ignored until then.
                if (allMicroList.size() <= 9) {
                    break;
                }
                // Same toggle as the host header: the first tap selects index 9 and dims the host
                // header, and a second tap returns the selection to -1.
                if (choosePosition != 9) {
                    choosePosition = 9;
                    //选中后改变当前选中背景状态
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChoose(false);
                    }
                    allMicroList.get(choosePosition).setChoose(true);
                    adapter.notifyDataSetChanged();
                    mBinding.vipHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg_line);
                    mBinding.vipSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff7c04));
                    mBinding.hostHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg);
                    mBinding.hostSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                } else {
                    //点击时等于当前点击游标，游标重置为-1  选中区域恢复位未选中状态
                    allMicroList.get(choosePosition).setChoose(false);
                    choosePosition = -1;
                    mBinding.vipHeadRl.setBackgroundResource(R.drawable.shape_chat_room_more_item_bg);
                    mBinding.vipSeatTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                }

                break;
            //确定
            case R.id.commit_tv:
                // With nothing chosen, a toast is shown and the dialog stays open.
                if (choosePosition == -1) {
                    ToastUtils.showToastLong("请选择麦位");
                    return;
                }
                // The dialog stays open after the choice is reported.
                if (operateListener != null) {
                    operateListener.onChoosePosition(choosePosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Receives choosePosition from the confirm button: 0 for the host seat, 9 for the VIP seat,
     * and otherwise a grid seat number.
     */
    public interface ChooseUpMicApplyOperateListener {
        void onChoosePosition(int position);
    }
}
