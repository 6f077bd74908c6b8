/*
 * Bottom-sheet dialog for starting an in-room PK between two chosen people. The caller passes the
 * seats with setMicData (index 0 is the host seat, the rest are guest seats), optionally a
 * callback, and a room id, then shows the fragment. onCreateDialog clears every selection and
 * inflates the layout. The host toggle in onClick and the seat adapter's child-click listener
 * share selectCount, so no more than two people can be picked in total. The time list sets
 * duration, and the start button builds a parameter map for the view model. When the view model's
 * live data emits, the callback receives the result and the dialog closes.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MicroInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melvifen.by.R;
import com.melvifen.by.databinding.DialogNewRoomPkLayoutBinding;
import com.melvifen.by.mvvm.adapter.SelectPKAdapter;
import com.melvifen.by.mvvm.adapter.SelectPkTimeAdapter;
import com.melvifen.by.mvvm.bean.SelectPkTimeBean;
import com.melvifen.by.mvvm.modelview.DialogPkRoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogPkRoom extends BottomSheetDialogFragment implements View.OnClickListener{
    private DialogNewRoomPkLayoutBinding mBinding;
    /**
     * Guest seats, without the host. After setMicData this is a subList view over the caller's
     * list, not a copy. Each MicroInfo's checked flag is the selection state that the adapter and
     * the start button read.
     */
    private List<MicroInfo> microInfos = new ArrayList<>();
    private SelectPKAdapter mSelectPKAdapter;
    /**
     * Host seat. A uid of 0 is treated as an empty seat, which disables and dims the host row in
     * onCreateDialog.
     */
    private MicroInfo hostMicroInfo;
    /**
     * True while the host is one of the chosen pair. It counts toward selectCount just like a
     * checked guest seat.
     */
    private boolean isCheckHostMic;
    private SelectPkTimeAdapter mSelectPkTimeAdapter;
    private startRoomPKCallBack startRoomPKCallBack;
    private int roomId;
    /**
     * Set only by the two-argument constructor. It is used as the image-loading context for the
     * host avatar.
     */
    private Context mContext;
    private DialogPkRoomViewModel mViewModel;

    /**
     * PK length put into the request. Start is refused while it is 0. onCreateDialog sets it to 1,
     * the time list overwrites it, and a custom entry stores whole minutes.
     */
    private int duration;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public DialogPkRoom() {
    }

    public DialogPkRoom(Context context,int roomId) {
        this.mContext = context;
        this.roomId = roomId;
    }

    /**
     * Opacity applied to the host row when the host seat is empty. noAlpha restores full opacity
     * when it is occupied.
     */
    private float alpha = 0.2f;
    private float noAlpha = 1.0f;
    /**
     * Number of people currently chosen, host included. Both click paths keep it between 0 and 2.
     */
    private int selectCount = 0;

    /**
     * Needs the fragment to be attached, because it gets the input manager through getActivity().
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(STYLE_NORMAL,R.style.NiceDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is non-null here because onCreateDialog has already run. This sets the
        // slide-in animation on the window.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.BottomAnimation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (hostMicroInfo == null) {
            // Recreated by the framework without the seats; nothing observes it, so close it.
            dismissAllowingStateLoss();
            // Still hands the framework a dialog instance, since onCreateDialog has to return one
            // while the dismissal goes through.
            return super.onCreateDialog(savedInstanceState);
        }
        // Resets on every creation, because the same MicroInfo objects can still carry checked
        // flags from an earlier showing of this fragment.
        selectCount = 0;
        isCheckHostMic = false;
        if (microInfos != null){
            for (MicroInfo microInfo : microInfos) {
                microInfo.setChecked(false);
            }
        }
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_new_room_pk_layout,null,false);
        mBinding.tvTitle.getPaint().setFakeBoldText(true);
        mViewModel = new DialogPkRoomViewModel(getActivity().getApplication());
        // Bound to the fragment's lifecycle. Each emitted start result goes to the callback first,
        // and only then is the dialog dismissed.
        mViewModel.getMstartInternalPkLiveData().observe(this, mstartInternalPkData -> {
            if (startRoomPKCallBack != null){
                startRoomPKCallBack.startSuccess(mstartInternalPkData);
            }
            dismiss();
        });

        mBinding.hostMicLl.setOnClickListener(this);
        mBinding.startRoomPkTv.setOnClickListener(this);
        mBinding.cancleTv.setOnClickListener(this);
        //初始化混搭的座位选择
        mSelectPKAdapter = new SelectPKAdapter(R.layout.item_select_pk, new ArrayList<>());
        mBinding.rvSelectPk.setAdapter(mSelectPKAdapter);

        // A tap on the sheet's background closes the keyboard opened for the theme field.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputKeyboard(mBinding.etTheme);
            }
        });

        // Only taps on a seat's avatar count. A tap on an unchecked seat is ignored once two
        // people are chosen. Example: no host and seat A picked (count 1); tapping seat B gives
        // count 2, so the seat indicators and the host indicator are hidden.
        mSelectPKAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.head_img_iv){
                    MicroInfo microInfo = microInfos.get(position);
                    if (microInfo.isChecked()){
                        microInfo.setChecked(false);
                        // Unchecking frees a slot, so the seat indicators come back. The host
                        // indicator reappears only if the host seat is occupied.
                        mSelectPKAdapter.showSelect(true);
                        selectCount--;
                        if (hostMicroInfo.getUid() != 0){
                            mBinding.ivSelect.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (selectCount<2){
                            microInfo.setChecked(true);
                            selectCount++;

                            if (selectCount>=2){
                                mSelectPKAdapter.showSelect(false);
                                if (!isCheckHostMic){
                                    // Keeps the host indicator visible when the host is one of the
                                    // two chosen, so it can still be tapped to deselect.
                                    mBinding.ivSelect.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                    // Redraws every row, because showSelect changes how all unchecked seats are
                    // drawn and not just the tapped one.
                    mSelectPKAdapter.notifyDataSetChanged();
                }
            }
        });

        //选择PK时间
        mSelectPkTimeAdapter = new SelectPkTimeAdapter(R.layout.item_select_pk_set_time, new ArrayList<>());
        // The options come from the view model. duration stays 1 until the user taps one of them.
        mSelectPkTimeAdapter.setNewData(mViewModel.getSetTime());
        duration = 1;
        mBinding.rvSelectTime.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        mBinding.rvSelectTime.setAdapter(mSelectPkTimeAdapter);
        mSelectPkTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every option is cleared, then the tapped one is marked and its
                // preset duration is taken.
                List mSelectPkTimeBeans = adapter.getData();
                for (Object mSelectPkTimeBean : mSelectPkTimeBeans) {
                    ((SelectPkTimeBean)mSelectPkTimeBean).setSelect(false);
                }
                ((SelectPkTimeBean)mSelectPkTimeBeans.get(position)).setSelect(true);
                duration = ((SelectPkTimeBean)mSelectPkTimeBeans.get(position)).getDuration();
                //自定义
                if (position == 3){
                    InputDanmuDialog.with(getActivity())
                            .setType(InputDanmuDialog.SET_PK_TIME_TYPE)
                            .setInputDialogCallback(info -> {
                                if (Integer.parseInt(info)>60){
                                    ToastUtils.showToastShort("PK时间不能大于60分钟");
                                    return;
                                }
                                ((SelectPkTimeBean)mSelectPkTimeBeans.get(position)).setText(info+"分钟");
                                duration = Integer.parseInt(info);
                                adapter.notifyDataSetChanged();
                            })
                            .show(getChildFragmentManager());
                }

                // Redraws the selection change right away. The custom input redraws again when its
                // callback runs.
                adapter.notifyDataSetChanged();
            }
        });

        dialog.setContentView(mBinding.getRoot());
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) mBinding.getRoot().getParent());
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The sheet opens fully expanded, and the zero peek height keeps it from settling at a
        // partial height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setPeekHeight(QMUIDisplayHelper.dp2px(getContext(), 0));

        //判断是否有主持人， 0就是无，显示无用户数据

        if (hostMicroInfo.getUid() != 0){
            PicUtils.showPicWithCircle(mContext,mBinding.hostHeadIv, hostMicroInfo.getHeadPortrait(),R.drawable.ic_seat_no_person);
            mBinding.hostNameTv.setText(hostMicroInfo.getNickname());

            mBinding.hostMicLl.setEnabled(true);
            mBinding.layoutHost.setAlpha(noAlpha);
            mBinding.ivSelect.setVisibility(View.VISIBLE);

        }else {
            PicUtils.showPicWithCircle(mContext,mBinding.hostHeadIv, hostMicroInfo.getHeadPortrait(),R.drawable.ic_seat_no_person);
            mBinding.hostNameTv.setText("无");
            mBinding.hostMicLl.setEnabled(false);

            mBinding.ivSelect.setImageResource(R.drawable.unselect_pk);
            mBinding.layoutHost.setAlpha(alpha);
            mBinding.ivSelect.setVisibility(View.INVISIBLE);



        }

        // The same list object is passed in, so adapter positions match the microInfos indexes
        // used by the seat listener.
        mSelectPKAdapter.setNewData(microInfos);

        return dialog;
    }

    public void setStartRoomPKCallBack(DialogPkRoom.startRoomPKCallBack startRoomPKCallBack){
        this.startRoomPKCallBack = startRoomPKCallBack;
    }

    /**
     * micData must have at least one entry, because index 0 is taken as the host. If the dialog
     * has already been built, the guest selections are cleared and the adapter is refreshed with
     * the new seats.
     */
    public void setMicData(ArrayList<MicroInfo> micData){
        this.hostMicroInfo = micData.get(0);
        this.microInfos = micData.subList(1, micData.size());
        if (mSelectPKAdapter != null){
            selectCount = 0;
            for (MicroInfo microInfo : microInfos) {
                microInfo.setChecked(false);
            }
            mSelectPKAdapter.setNewData(microInfos);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hostMicLl:
                if (isCheckHostMic){
                    mBinding.ivSelect.setImageResource(R.drawable.unselect_pk);
                    selectCount--;
                    isCheckHostMic = false;
                    mSelectPKAdapter.showSelect(true);
                }else {
                    if (selectCount>=2){
                        break;
                    }
                    selectCount++;
                    isCheckHostMic = true;
                    mBinding.ivSelect.setImageResource(R.drawable.select_pk);
                    if (selectCount>=2){
                        mSelectPKAdapter.showSelect(false);
                        mSelectPKAdapter.notifyDataSetChanged();
                    }
                }
                mSelectPKAdapter.notifyDataSetChanged();
                break;
            case R.id.start_room_pk_tv:

                // An empty theme is replaced with a default slogan rather than blocking the start.
                String roomTopic = mBinding.etTheme.getText().toString();
                if (TextUtils.isEmpty(roomTopic)){
                    roomTopic = "快选出本厅谁才是真正的魅力王！";
                }

                if (duration == 0){
                    ToastUtils.showToastLong("请选择PK时间");
                    return;
                }


                // The host comes first, then checked seats in seat order. Example: host plus the
                // third guest seat gives [host uid, third seat uid].
                List<Integer> idList = new ArrayList<>();
                if (isCheckHostMic){
                    idList.add(new Integer(hostMicroInfo.getUid()));
                }

                for (int i=0;i<microInfos.size();i++) {
                    if (microInfos.get(i).isChecked()){
                        idList.add(new Integer(microInfos.get(i).getUid()));
                    }
                }

                // Fewer than two ids shows a toast and sends no request. The selection cap keeps
                // the list from going above two.
                if (idList.size()<2){
                    ToastUtils.showToastLong("请选择两位成员进行pk");
                    return;
                }

                Map<String, Object> param = new HashMap<>();
                param.put("roomId",roomId);
                param.put("theme",roomTopic);
                param.put("duration",duration);
                param.put("idList",idList);
                // The answer arrives through the live-data observer registered in onCreateDialog,
                // not as a return value.
                mViewModel.startInternalPk(param);

                break;
            case R.id.cancle_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // mBinding is set in onCreateDialog, so this relies on the dialog having been built
        // normally.
        hideInputKeyboard(mBinding.etTheme);
        Log.e("onDismiss","onDismiss");
    }

    /**
     * Receives the start result, just before the dialog dismisses itself.
     */
    public interface startRoomPKCallBack{
        void startSuccess(BaseData mstartInternalPkLiveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
