/*
 * Handles room menu selections for NewChatRoomActivity. The activity's menu live data emits an
 * integer code, and onChanged maps it to an action: opening a screen or dialog, asking for
 * confirmation, or calling chatRoomModelView directly. The observer holds the activity and reads
 * and writes its package-visible fields, such as mRoomid, chatRoomInfoData, lockType and the
 * prepared dialogs, so those must be set before a code is emitted. Codes 1 to 13 each have a
 * branch; any other value does nothing.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.p.component_base.nicedialog.ConfirmDialog;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomInfo;

import java.util.HashMap;

/**
 * 房间菜单项点击处理
 */
class NewChatRoomActivityMenuObserver implements Observer<Integer> {

    final NewChatRoomActivity chatRoomActivity;

    NewChatRoomActivityMenuObserver(NewChatRoomActivity chatRoomActivity) {
        this.chatRoomActivity = chatRoomActivity;
    }

    @Override
    public void onChanged(Integer type) {
        switch (type) {
            //房间管理
            case 1:
                // Only the room id is passed here, with no stream id, unlike the fragment
                // observer.
                RoomManageActivity.startActivity(chatRoomActivity, chatRoomActivity.mRoomid, null);
                break;

            //创建预告
            case 2:
                chatRoomActivity.dialogCreateChatOrder.show(chatRoomActivity.getSupportFragmentManager());
                break;
            //清除公屏
            case 3:
                // Confirming triggers two calls, chatClearScreen for the room and then
                // clearChatMsg with the room's stream id; cancelling does nothing.
                chatRoomActivity.showConfirmDialog("提示"
                        , "确认要清理公屏？"
                        , "取消"
                        , "确认"
                        , new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                chatRoomActivity.chatRoomModelView.chatClearScreen(chatRoomActivity.mRoomid);

                                chatRoomActivity.chatRoomModelView.clearChatMsg(chatRoomActivity.chatRoomInfoData.getStreamId()
                                        , chatRoomActivity.mRoomid);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            //重置贡献值
            case 4:
                chatRoomActivity.showConfirmDialog("提示"
                        , "确认要计数器清零？"
                        , "取消"
                        , "确认"
                        , new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                // The reset itself is delegated to the activity and runs only
                                // after the user confirms.
                                chatRoomActivity.resetGiftScore();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            //设置超管
            case 5:
                // A new dialog is built on every selection from the room id and the current role,
                // replacing any earlier instance stored on the activity.
                chatRoomActivity.mDialogRoomInfo = new DialogRoomInfo(chatRoomActivity.mRoomid, chatRoomActivity.mVoiceRoomConfig.mRole);
                chatRoomActivity.mDialogRoomInfo.setOnSetSuperAdminListener(new DialogRoomInfo.OnSetSuperAdminListener() {
                    @Override
                    public void onSetSuperManagerSuccess(boolean isSet, int userId, String userName) {
                        // isSet is passed through, so this one callback covers both granting and
                        // removing super admin; the user id is converted to a String for the
                        // message.
                        chatRoomActivity.chatRoomModelView.setSuperAdminMsg(isSet, chatRoomActivity.mRoomid,
                                chatRoomActivity.chatRoomInfoData.getStreamId(),
                                String.valueOf(userId),
                                userName);
                    }

                    @Override
                    public void onCancelAdminSuccess(int userId, String userName) {
                        // Cancelling an ordinary admin always sends false.
                        chatRoomActivity.chatRoomModelView.setAdminMsg(false, chatRoomActivity.mRoomid,
                                chatRoomActivity.chatRoomInfoData.getStreamId(),
                                String.valueOf(userId),
                                userName);
                    }

                });
                chatRoomActivity.mDialogRoomInfo.show(chatRoomActivity.getSupportFragmentManager());
                break;
            //锁房
            case 6:
                // An encryption value of 1 is taken as already locked, so the room is unlocked at
                // once with lockType 0 and an empty password. Otherwise lockType 1 is recorded and
                // the password dialog is shown instead of sending a request.
                if (chatRoomActivity.chatRoomInfoData.getIsEncryption() == 1) {
                    chatRoomActivity.lockType = 0;
                    chatRoomActivity.chatRoomModelView.setRoomLock(chatRoomActivity.mRoomid, chatRoomActivity.lockType, "");
                } else {
                    chatRoomActivity.lockType = 1;
                    chatRoomActivity.dialogSetLockRoom.show(chatRoomActivity.getSupportFragmentManager());
                }
                break;
            //PK创建
            case 7:
                // The PK dialogs are shown as prepared on the activity; no room id is set on them
                // here.
                chatRoomActivity.mDialogPkRoom.show(chatRoomActivity.getSupportFragmentManager(), "");
                break;
            //主播PK
            case 8:
                chatRoomActivity.mDialogPKRoomAndRoom.show(chatRoomActivity.getSupportFragmentManager(), "");
                break;
            //开启排行榜
            case 9:
                // An auction value of 0 starts the ranking immediately; any other value first asks
                // for confirmation before ending it.
                if(chatRoomActivity.chatRoomInfoData.getAuction()==0){
                    //打开
                    chatRoomActivity.chatRoomModelView.startAuction(chatRoomActivity.mRoomid);
                }else {
                    //显示关闭确认弹窗
                    chatRoomActivity.showConfirmDialog("提示"
                            , "关闭房内排行榜将清空本次榜 单数据，是否确认关闭?"
                            , "取消"
                            , "确定"
                            , new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    chatRoomActivity.chatRoomModelView.endAuction(chatRoomActivity.mRoomid);
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                }
                break;
            //进入活动列表
            case 10: {
                Intent intent = new Intent(chatRoomActivity, ActiveListActivity.class);
                // The int room id becomes a String extra through concatenation.
                intent.putExtra("roomId", chatRoomActivity.mRoomid + "");
                chatRoomActivity.startActivity(intent);
                break;
            }
            //发起 257 号请求
            case 11: {
                HashMap<String, Object> mapRequest = new HashMap<>();
                // The request is sent with an empty parameter map.
                chatRoomActivity.http(257, mapRequest);
                break;
            }
            //分享
            case 12: {
                chatRoomActivity.shareFriend();
                break;
            }
            //发红包
            case 13: {
                // This is the last case, so leaving the switch needs no break.
                chatRoomActivity.showSendRedBagDialog();
            }
        }
    }
}
