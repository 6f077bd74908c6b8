/*
 * Builds the room's "more" menu, a panel of room actions. The caller's setters show or hide its
 * entries, and each handled click goes to an OptInterface before the panel closes. setUpMic must
 * run before setRoomInfo, which reads isUpMic. setRoomPKVisibility must run after it, because it
 * reads isAdmin and can hide the PK entry that setRoomInfo showed for admins. Every setter that
 * touches a view depends on the lookups done in onCreateContentView.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.p.component_data.bean.ChatRoomInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.view.pop.chatroom.BasePopDownToUp;

public class PopChatRoomMore extends BasePopDownToUp implements View.OnClickListener {
    private LinearLayout layoutCleatGiftInfo;
    private LinearLayout layoutCollect;
    private LinearLayout layoutShare;
    private ImageView ivCollectStatus;
    private LinearLayout layoutClearAllChatMsg;
    private LinearLayout layoutRoomPk;
    private LinearLayout layoutRoomInfo;
    private LinearLayout layoutRoomVSRoomPK;
    private LinearLayout layoutManagerOpt;
    private LinearLayout layoutManagerRoom;
    private LinearLayout layoutLockRoom;
    private TextView tvCollect;

    private ChatRoomInfo.DataBean roomInfo;

    private OptInterface optInterface;
    private boolean isAdmin;
    private boolean isUpMic;
    private TextView showLockTv;
    private LinearLayout layoutCreateChatOrder;

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored and the panel stays open.
        if (optInterface == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.cleat_gift_info_ll:
                optInterface.clearGiftInfo();
                break;
            case R.id.layout_collect:
                optInterface.collect();
                break;
            case R.id.layout_share:
                optInterface.share();
                break;
            case R.id.layout_clear_all_chat_msg:
                optInterface.clearAllMsg();
                break;

            case R.id.room_pk_ll:
                optInterface.roomPK();
                break;
            case R.id.layout_manager_room:
                optInterface.managerRoom();

                break;
            case R.id.layout_room_info:
                optInterface.roomInfo();
                break;
            case R.id.room_vs_room_pk_ll:
                optInterface.roomVSRoomPK();
                break;
            case R.id.layout_room_lock:
                optInterface.setLockRoom();
                break;
            case R.id.layout_create_chat_order:
                optInterface.createChatOrder();
                break;
            default:
                break;
        }
        // Reached for every click that gets past the listener check, including one on an id with
        // no case, so the panel always closes after it.
        dismiss();
    }

    /**
     * The collect icon and label follow whether isCollection is 1. Admins get the manage, PK and
     * lock entries, and the create-order entry also needs isUpMic. Non-admins have all four
     * hidden. For example, an admin with isUpMic false sees manage, PK and lock but not create
     * order.
     */
    public void setRoomInfo(ChatRoomInfo.DataBean roomInfo, boolean isAdmin) {
        this.roomInfo = roomInfo;
        this.isAdmin = isAdmin;
        if (roomInfo.getIsCollection() == 1) {
            ivCollectStatus.setImageResource(R.drawable.chat_room_collect);
            tvCollect.setText("取消收藏");
        } else {
            ivCollectStatus.setImageResource(R.drawable.chat_room_un_collect);
            tvCollect.setText("收藏房间");
        }
        if (isAdmin) {
            layoutManagerOpt.setVisibility(View.VISIBLE);
            layoutRoomPk.setVisibility(View.VISIBLE);
            layoutLockRoom.setVisibility(View.VISIBLE);
            if (isUpMic){
                layoutCreateChatOrder.setVisibility(View.VISIBLE);
            }else {
                layoutCreateChatOrder.setVisibility(View.GONE);

            }
        } else {
            layoutManagerOpt.setVisibility(View.GONE);
            layoutCreateChatOrder.setVisibility(View.GONE);
            layoutRoomPk.setVisibility(View.GONE);
            layoutLockRoom.setVisibility(View.GONE);
        }

    }

    public void setUpMic(boolean isUpMic) {
        this.isUpMic = isUpMic;
    }

    //是pk配置就显示。
    public void setRoomPKVisibility(boolean show) {
        // The entry appears only when show and isAdmin are both true; either one being false hides
        // it.
        if (show) {
            if (isAdmin) {
                layoutRoomPk.setVisibility(View.VISIBLE);

            } else {
                layoutRoomPk.setVisibility(View.GONE);

            }
        } else {
            layoutRoomPk.setVisibility(View.GONE);

        }
    }

    public void setRoomVSRoomPKVisibility(int flag) {
        // Only flag values 400 and 500 show the room-versus-room PK entry; any other value hides
        // it.
        if (flag == 500 || flag == 400) {
            layoutRoomVSRoomPK.setVisibility(View.VISIBLE);
        } else layoutRoomVSRoomPK.setVisibility(View.GONE);
    }

    public void setShowLockTv(int lock) {
        // Only a lock value of 1 shows the lock indicator; any other value hides it.
        if (lock == 1) {
            showLockTv.setVisibility(View.VISIBLE);
        } else {
            showLockTv.setVisibility(View.GONE);
        }

    }

    public PopChatRoomMore(Context context) {
        super(context);

    }

    public void setOptInterface(OptInterface optInterface) {
        this.optInterface = optInterface;
    }

    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_chat_room_more);
        layoutCleatGiftInfo = view.findViewById(R.id.cleat_gift_info_ll);
        layoutCollect = view.findViewById(R.id.layout_collect);
        layoutShare = view.findViewById(R.id.layout_share);
        ivCollectStatus = view.findViewById(R.id.iv_collect_status);
        layoutClearAllChatMsg = view.findViewById(R.id.layout_clear_all_chat_msg);
        layoutRoomPk = view.findViewById(R.id.room_pk_ll);
        layoutRoomInfo = view.findViewById(R.id.layout_room_info);
        layoutRoomVSRoomPK = view.findViewById(R.id.room_vs_room_pk_ll);
        layoutManagerOpt = view.findViewById(R.id.layout_manager_opt);
        layoutManagerRoom = view.findViewById(R.id.layout_manager_room);
        layoutLockRoom = view.findViewById(R.id.layout_room_lock);
        tvCollect = view.findViewById(R.id.t_collect);
        showLockTv = view.findViewById(R.id.show_lock_tv);
        layoutCreateChatOrder = view.findViewById(R.id.layout_create_chat_order);
        // Listeners go on exactly the ten entries that have a case in onClick. The manager
        // container, collect icon, collect label and lock indicator get no listener.
        layoutShare.setOnClickListener(this);
        layoutCleatGiftInfo.setOnClickListener(this);
        layoutCollect.setOnClickListener(this);
        layoutClearAllChatMsg.setOnClickListener(this);
        layoutManagerRoom.setOnClickListener(this);
        layoutRoomPk.setOnClickListener(this);
        layoutRoomInfo.setOnClickListener(this);
        layoutRoomVSRoomPK.setOnClickListener(this);
        layoutLockRoom.setOnClickListener(this);
        layoutCreateChatOrder.setOnClickListener(this);
        return view;
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }


    /**
     * onClick forwards each clickable entry to one of these methods.
     */
    public interface OptInterface {
        void managerRoom();

        void clearGiftInfo();

        void roomInfo();

        void share();

        void clearAllMsg();

        void collect();

        void roomPK();

        void roomVSRoomPK();

        void report();

        void setLockRoom();
        void createChatOrder();


    }
}
