/*
 * Bottom sheet where a room applies for a PK against another room: a duration is picked from
 * preset tiles or typed in, and an opponent is found by room ID. Picking a tile or typing a custom
 * value sets duration, and a successful search sets applyRoomId. The start button checks both,
 * sends roomId, theme, duration and applyRoomId to the view model, and on the first result clears
 * applyRoomId, calls the registered callback and dismisses. Only roomId survives recreation
 * through the saved-instance bundle; the callback, context and selections do not.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.SearchRoomIdBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melvifen.by.R;
import com.melvifen.by.databinding.DialogPkRoomAndRoomBinding;
import com.melvifen.by.mvvm.adapter.SelectPkTimeAdapter;
import com.melvifen.by.mvvm.bean.SelectPkTimeBean;
import com.melvifen.by.mvvm.modelview.DialogPkRoomAndRoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogPKRoomAndRoom extends BottomSheetDialogFragment implements View.OnClickListener {

    private Context mContext;
    private int roomId;
    /**
     * Zero means no opponent chosen yet; only setSearchRoomInfo sets it, and a received apply
     * result resets it to zero.
     */
    private int applyRoomId;
    private SelectPkTimeAdapter mSelectPkTimeAdapter;
    /**
     * Holds the value sent as "duration". It comes from the tapped tile or the custom entry, and
     * zero blocks the start.
     */
    private int duration;
    private DialogPkRoomAndRoomBinding mBinding;
    private startRoomPKCallBack startRoomPKCallBack;
    private DialogPkRoomAndRoomViewModel mViewModel;

    public DialogPKRoomAndRoom() {
    }

    public DialogPKRoomAndRoom(Context context, int roomId) {
        mContext = context;
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Needs an attached activity, since getActivity() is dereferenced directly.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the constructor value when the bundle has no "roomId" key.
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getInt("roomId", roomId);
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NiceDialogStyle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("roomId", roomId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists here only because onCreateDialog has already run.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomAnimation;//添加动画
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The binding is created only here, so onClick, setSearchRoomInfo and onDismiss all rely
        // on onCreateDialog having run first.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_pk_room_and_room, null, false);
        mBinding.tvTitle.getPaint().setFakeBoldText(true);
        mViewModel = new DialogPkRoomAndRoomViewModel(getActivity().getApplication());

        mBinding.cancelTv.setOnClickListener(this);
        mBinding.startRoomPkTv.setOnClickListener(this);
        mBinding.searchRoomIdTv.setOnClickListener(this);
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputKeyboard(mBinding.etTheme);
            }
        });
        //时间的选择
        mSelectPkTimeAdapter = new SelectPkTimeAdapter(R.layout.item_select_pk_set_time, new ArrayList<SelectPkTimeBean>());
        mSelectPkTimeAdapter.setNewData(mViewModel.getSetTime());
        // Seeds duration from the first element of getSetTime, so that list must not be empty; a
        // start without tapping any tile sends this value.
        duration = mViewModel.getSetTime().get(0).getDuration();
        mBinding.rvSelectTime.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvSelectTime.setAdapter(mSelectPkTimeAdapter);
        mSelectPkTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selected flag and then marks the tapped tile, so exactly one tile
                // is selected after each tap.
                List<SelectPkTimeBean> data = adapter.getData();
                for (SelectPkTimeBean timeBean : data) {
                    timeBean.setSelect(false);
                }
                data.get(position).setSelect(true);
                duration = data.get(position).getDuration();
                // The fourth tile opens a numeric input. Its preset duration applies first and is
                // replaced only when text is sent: sending "90" relabels the tile "90分钟" and sets
                // duration to 90. Sending "200" exceeds the 180 limit, so it only shows a toast
                // and keeps the earlier value.
                if (position == 3) {
                    InputDanmuDialog.with(getActivity())
                            .setType(InputDanmuDialog.SET_ROOM_VS_ROOM_PK_TIME_TYPE)
                            .setInputDialogCallback(new InputDanmuDialog.InputDialogCallback() {
                                @Override
                                public void onTextSend(String danmuText) {
                                    if (Integer.parseInt(danmuText) > 180) {
                                        ToastUtils.showToastShort("PK时间不能大于180分钟");
                                        return;
                                    }
                                    data.get(position).setText(danmuText + "分钟");
                                    duration = Integer.parseInt(danmuText);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .show(getChildFragmentManager());
                }
                // Runs right after opening the input dialog, which shows the new selection; the
                // input callback refreshes again once custom text arrives.
                adapter.notifyDataSetChanged();
            }
        });

        dialog.setContentView(mBinding.getRoot());
        // The parent of the root exists only after setContentView, because it is the sheet
        // container the content was placed in.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) mBinding.getRoot().getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With a peek height of zero, the collapsed state has no height, so the sheet is either
        // fully expanded or out of view.
        behavior.setPeekHeight(QMUIDisplayHelper.dp2px(getContext(), 0));
        return dialog;
    }

    public void setStartRoomPKCallBack(DialogPKRoomAndRoom.startRoomPKCallBack startRoomPKCallBack) {
        this.startRoomPKCallBack = startRoomPKCallBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.start_room_pk_tv:
                // An empty theme is replaced by a default theme string rather than blocking the
                // request.
                String theme = mBinding.etTheme.getText().toString();
                if (TextUtils.isEmpty(theme)) {
                    theme = "跨厅大作战！";
                }
                // Duration is checked before the opponent, so with neither set only the duration
                // toast appears.
                if (duration == 0) {
                    ToastUtils.showToastLong("请选择PK时间");
                    return;
                }
                if (applyRoomId == 0) {
                    ToastUtils.showToastLong("请设置本次PK对象");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("roomId", roomId);
                map.put("theme", theme);
                map.put("duration", duration);
                map.put("applyRoomId", applyRoomId);
                mViewModel.applyForPk(map);
                // Dropping earlier observers before adding one keeps repeated taps from stacking
                // handlers. The observer also removes itself on its first value, so the callback
                // and dismiss run once per observation.
                mViewModel.getApplyForPkLiveData().removeObservers(this);
                mViewModel.getApplyForPkLiveData().observe(this, new Observer<BaseData>() {
                    @Override
                    public void onChanged(BaseData data) {
                        mViewModel.getApplyForPkLiveData().removeObserver(this);
                        applyRoomId = 0;
                        // The callback is optional; without one the dialog still resets
                        // applyRoomId and closes.
                        if (startRoomPKCallBack != null) {
                            startRoomPKCallBack.startSuccess(data);
                        }
                        dismiss();
                    }
                });
                break;
            case R.id.search_roomId_tv:
                String etRoomId = mBinding.etPkRoomId.getText().toString();
                if (TextUtils.isEmpty(etRoomId)) {
                    ToastUtils.showToastLong("请输入PK厅的ID");
                    return;
                }
                // The search result both records the opponent ID and reveals the preview row; an
                // empty ID field stops before any request.
                mViewModel.searchRoom(etRoomId);
                mViewModel.getSearchRoomLiveData().observe(this, new Observer<SearchRoomIdBean>() {
                    @Override
                    public void onChanged(SearchRoomIdBean searchRoomIdBean) {
                        setSearchRoomInfo(searchRoomIdBean);
                    }
                });
                break;
        }
    }

    private void setSearchRoomInfo(SearchRoomIdBean searchRoomIdBean) {
        // Expects getData() to be non-null; the returned room ID becomes the opponent used by the
        // next start.
        applyRoomId = searchRoomIdBean.getData().getRoomId();
        mBinding.searchRoomLl.setVisibility(View.VISIBLE);
        mBinding.roomThemeTv.setText(searchRoomIdBean.getData().getTheme());
        PicUtils.showPic(getContext(), mBinding.coverIv, searchRoomIdBean.getData().getCover(), 0);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Uses the theme field's window token to close any soft keyboard still open as the sheet
        // goes away.
        hideInputKeyboard(mBinding.etTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the caller and set through setStartRoomPKCallBack; it receives the raw apply
     * response before the sheet dismisses.
     */
    public interface startRoomPKCallBack {
        void startSuccess(BaseData baseData);
    }
}
