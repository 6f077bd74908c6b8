/*
 * Builds a seat action menu for a voice chat room, shown against an anchor view, whose entries and
 * labels depend on the seat being acted on. The caller passes the room with setChatRoomType, then
 * calls setStatus with the seat, then setHostMicInfo with the host seat, and finally show.
 * setHostMicInfo reads both roomInfo and mInfo, and it must come after setStatus, because both
 * write the boss entry's visibility and the later call wins. Each handled click goes to a
 * MicOptInterface and then closes the popup.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

public class PopAdminApplyMic extends BasePopupWindow implements View.OnClickListener {


    private LinearLayout layoutMuteMic;
    private LinearLayout layoutCloseMic;
    private LinearLayout layoutSetBoss;
    private LinearLayout layoutUpOrDownMic;
    private LinearLayout layoutShowHeadImg;

    private TextView upOrDownMic;
    private TextView showHeadImgTv;
    private TextView closeMicTv;
    private TextView setBossTv;
    private TextView muteMicTv;
    private ChatRoomInfo.DataBean roomInfo;

    private MicOptInterface mMicOptInterface;
    private LocalUserUtils mLocalUserUtils;
    private MicroInfo mInfo;
    public boolean blur;
    private MicroInfo hostMicInfo;
    private LinearLayout layoutUserInfo;
    public int status;
    private TextView tvTakeMic;

    public PopAdminApplyMic(Context context) {
        super(context);
    }

    /**
     * Every optional entry is first made visible and then narrowed. A seat with a non-zero uid
     * gets the user-info and up/down entries. A seat with uid 0 gets the lock and take-seat
     * entries. For uid 0 with status 2, the lock entry shows its undo label and the take-seat,
     * boss and mute entries are hidden, so the lock entry is the only one set here that stays
     * visible. The boss and mute labels are then set for either kind of seat, from status 1 and
     * from closeMicrophone 1.
     */
    public void setStatus(MicroInfo info, int status) {
        this.mInfo = info;
        this.status = status;
        layoutSetBoss.setVisibility(View.VISIBLE);
        layoutUserInfo.setVisibility(View.VISIBLE);
        layoutCloseMic.setVisibility(View.VISIBLE);
        tvTakeMic.setVisibility(View.VISIBLE);
        layoutMuteMic.setVisibility(View.VISIBLE);
        if (0 != info.getUid()) {
            layoutUserInfo.setVisibility(View.VISIBLE);
            tvTakeMic.setVisibility(View.GONE);
            layoutCloseMic.setVisibility(View.GONE);
            // Shown here only so that initInviteController can override it.
            layoutUpOrDownMic.setVisibility(View.VISIBLE);
            initInviteController();
        } else {
            layoutUserInfo.setVisibility(View.GONE);
            tvTakeMic.setVisibility(View.VISIBLE);
            layoutCloseMic.setVisibility(View.VISIBLE);
            layoutUpOrDownMic.setVisibility(View.GONE);
            if (status == 2) {
                closeMicTv.setText("取消锁麦");
                tvTakeMic.setVisibility(View.GONE);
                layoutSetBoss.setVisibility(View.GONE);
                layoutMuteMic.setVisibility(View.GONE);
            } else {
                closeMicTv.setText("锁麦");
                tvTakeMic.setVisibility(View.VISIBLE);
                layoutSetBoss.setVisibility(View.VISIBLE);
                layoutMuteMic.setVisibility(View.VISIBLE);
            }
        }

        if (status == 1) {

            setBossTv.setText("取消老板位");
        } else {
            setBossTv.setText("设置老板位");
        }
        if (info.getCloseMicrophone() == 1) {
            muteMicTv.setText("取消闭麦位");
        } else {
            muteMicTv.setText("设置闭麦位");
        }
    }

    /**
     * Hides the reveal entry first, so it appears only when a case below turns it on. The rest
     * applies only to chat type 3. The reveal entry is offered just when the local user holds the
     * host seat and the target seat holds a different uid. The boss entry is hidden for every seat
     * in that room type.
     */
    public void setHostMicInfo(MicroInfo hostMicInfo) {

        this.hostMicInfo = hostMicInfo;
        layoutShowHeadImg.setVisibility(View.GONE);
        if (roomInfo.getChatType() == 3) {
            if (hostMicInfo.getUid() == mLocalUserUtils.getUid() && hostMicInfo.getUid() != mInfo.getUid()) {
                // For type 2, the entry is offered while isShowFace is 0. For type 4, it is
                // offered only when isChooseOther is 1 and isShowChoose is 0. For type 3 or any
                // other value, it stays hidden.
                switch (roomInfo.getBlindDateType()) {
                    case 2:
                        if (mInfo.getIsShowFace() == 0) {
                            // This label text also picks the action in onClick, which compares it
                            // with this exact string.
                            showHeadImgTv.setText("揭面");
                            layoutShowHeadImg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        layoutShowHeadImg.setVisibility(View.GONE);
                        break;
                    case 4:
                        if (mInfo.getIsChooseOther() == 1) {
                            if (mInfo.getIsShowChoose() == 0) {
                                showHeadImgTv.setText("揭示心动");
                                layoutShowHeadImg.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
            layoutSetBoss.setVisibility(View.GONE);
        }
    }

    public void setChatRoomType(ChatRoomInfo.DataBean chatType) {
        this.roomInfo = chatType;
    }


    /**
     * Passed to upOrDownMic on click: true for the local user's own seat, false for another user's
     * seat.
     */
    private boolean myselfDownMic;

    /**
     * The admin-based visibility set first lasts only for the local user's own seat. For another
     * user's seat it is replaced by a rank check: the entry appears only when the local identity
     * is strictly greater than the role type of the seat's role. For example, identity 3 against
     * role type 2 shows it, and 2 against 2 hides it.
     */
    private void initInviteController() {
        layoutUpOrDownMic.setVisibility(VoiceRoomConfig.isAdmin(mInfo.getMyIdentity()) ?
                View.VISIBLE : View.GONE);
        if (mInfo.isMySelf()) {
            myselfDownMic = true;
            upOrDownMic.setText("下麦");

        } else {
            myselfDownMic = false;
            if (mInfo.getMyIdentity() > VoiceRoomConfig.getRoleType(mInfo.getRole())) {
                layoutUpOrDownMic.setVisibility(View.VISIBLE);
                upOrDownMic.setText("抱下麦");

            } else {
                layoutUpOrDownMic.setVisibility(View.GONE);

            }

        }

    }


    public void setMicOptInterface(MicOptInterface micOptInterface) {
        mMicOptInterface = micOptInterface;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored and the popup stays open.
        if (mMicOptInterface == null) {
            return;
        }

        switch (v.getId()) {

            case R.id.layout_close_mic:
                mMicOptInterface.setCloseMic();
                break;
            case R.id.layout_mute_mic:
                mMicOptInterface.onMuteMic();
                break;
            case R.id.layout_set_boss:
                mMicOptInterface.setBossMic();
                break;
            case R.id.layout_user_info:
                mMicOptInterface.onUserInfo();
                break;
            case R.id.tv_take_mic:
                mMicOptInterface.upMic();
                break;

            case R.id.layout_up_or_down_mic:
                mMicOptInterface.upOrDownMic(myselfDownMic);
                break;
            case R.id.layout_show_headImg:
                // The reveal entry stores no mode of its own. Its label, set in setHostMicInfo,
                // decides between the two reveal actions.
                if (showHeadImgTv.getText().toString().equals("揭面")) {
                    mMicOptInterface.doShowFace();
                } else {
                    mMicOptInterface.doShowLike();
                }
                break;

        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        mLocalUserUtils = new LocalUserUtils();
        View view = createPopupById(R.layout.pop_host_apply_mic);
        tvTakeMic = view.findViewById(R.id.tv_take_mic);
        layoutCloseMic = view.findViewById(R.id.layout_close_mic);
        layoutSetBoss = view.findViewById(R.id.layout_set_boss);
        layoutUserInfo = view.findViewById(R.id.layout_user_info);
        layoutMuteMic = view.findViewById(R.id.layout_mute_mic);
        layoutSetBoss = view.findViewById(R.id.layout_set_boss);
        layoutUpOrDownMic = view.findViewById(R.id.layout_up_or_down_mic);
        layoutShowHeadImg = view.findViewById(R.id.layout_show_headImg);
        closeMicTv = view.findViewById(R.id.close_mic_tv);
        setBossTv = view.findViewById(R.id.set_boss_tv);
        muteMicTv = view.findViewById(R.id.mute_mic_tv);
        upOrDownMic = view.findViewById(R.id.up_or_down_mic);
        showHeadImgTv = view.findViewById(R.id.show_headImg_tv);
        layoutSetBoss.setOnClickListener(this);
        layoutCloseMic.setOnClickListener(this);
        tvTakeMic.setOnClickListener(this);
        layoutUserInfo.setOnClickListener(this);
        layoutMuteMic.setOnClickListener(this);
        layoutUpOrDownMic.setOnClickListener(this);
        layoutShowHeadImg.setOnClickListener(this);
        return view;
    }

    /**
     * Public placement settings, read by show, so set them before calling it.
     */
    public int gravity = Gravity.BOTTOM | Gravity.CENTER;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    public void show(View view) {
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(view);
    }


    /**
     * upOrDownMic receives myselfDownMic, so the receiver can tell the user's own seat from
     * someone else's.
     */
    public interface MicOptInterface {
        void doShowLike();

        void doShowFace();

        void setCloseMic();

        void setBossMic();

        void onMuteMic();

        void upOrDownMic(boolean b);

        void onUserInfo();

        void upMic();

    }
}
