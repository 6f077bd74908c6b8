/*
 * Handles room menu selections for NewChatRoomFragment the same way the activity observer does:
 * onChanged maps each integer code from the menu live data to a screen, a dialog, a confirmation
 * or a chatRoomModelView call, using the fragment's package-visible fields. It differs in these
 * ways: code 0 opens a fixed web page, room management also receives the stream id, and both PK
 * dialogs get the room id before showing. Dialogs also attach to the child fragment manager, and
 * screens launch from the fragment's host activity or context. Values outside 0 to 13 do nothing.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.p.component_base.nicedialog.ConfirmDialog;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomInfo;

import java.util.HashMap;

/**
 * 房间菜单项点击处理
 */
class NewChatRoomFragmentMenuObserver implements Observer<Integer> {

    final NewChatRoomFragment chatRoomFragment;

    NewChatRoomFragmentMenuObserver(NewChatRoomFragment fragment) {
        this.chatRoomFragment = fragment;
    }

    @Override
    public void onChanged(Integer type) {
        switch (type) {
            //打开活动网页
            case 0:
                // Opens the in-app web view on a hard-coded page rather than a room-specific one.
                WebViewActivity.newStart(chatRoomFragment.getActivity(),"https://activity.example/mining-activity");
                break;
            //房间管理
            case 1:
                // Reads chatRoomInfoData for the stream id, so room info must be loaded before
                // code 1 is emitted.
                RoomManageActivity.startActivity(chatRoomFragment.getActivity(), chatRoomFragment.mRoomid,chatRoomFragment.chatRoomInfoData.getStreamId(), null);
                break;

            //创建预告
            case 2:
                // The child fragment manager ties the dialog to this fragment rather than to the
                // host activity.
                chatRoomFragment.dialogCreateChatOrder.show(chatRoomFragment.getChildFragmentManager());
                break;
            //清除公屏
            case 3:
                chatRoomFragment.showConfirmDialog("提示"
                        ,"确认要清理公屏？"
                        ,"取消"
                        ,"确认"
                , new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                // Confirming clears the screen on the server side for the room,
                                // then clears chat messages for the room's stream; cancelling does
                                // nothing.
                                chatRoomFragment.chatRoomModelView.chatClearScreen(chatRoomFragment.mRoomid);

                                chatRoomFragment.chatRoomModelView.clearChatMsg(chatRoomFragment.chatRoomInfoData.getStreamId()
                                        ,chatRoomFragment.mRoomid);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            //重置贡献值
            case 4:
                chatRoomFragment.showConfirmDialog("提示"
                        ,"确认要计数器清零？"
                        ,"取消"
                        ,"确认"
                , new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    // The reset runs only after the user confirms.
                                    chatRoomFragment.resetGiftScore();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                break;
            //设置超管
            case 5:
                // Rebuilt on each selection from the room id and current role, replacing any
                // earlier dialog stored on the fragment.
                chatRoomFragment.mDialogRoomInfo = new DialogRoomInfo(chatRoomFragment.mRoomid, chatRoomFragment.mVoiceRoomConfig.mRole);
                chatRoomFragment.mDialogRoomInfo.setOnSetSuperAdminListener(new DialogRoomInfo.OnSetSuperAdminListener() {
                    @Override
                    public void onSetSuperManagerSuccess(boolean isSet, int userId, String userName) {
                        // isSet is forwarded, so one callback serves both granting and removing
                        // super admin; the user id is sent as a String.
                        chatRoomFragment.chatRoomModelView.setSuperAdminMsg(isSet,chatRoomFragment.mRoomid,
                                chatRoomFragment.chatRoomInfoData.getStreamId(),
                                String.valueOf(userId),
                                userName);
                    }

                    @Override
                    public void onCancelAdminSuccess(int userId, String userName) {
                        // Cancelling an ordinary admin always sends false.
                        chatRoomFragment.chatRoomModelView.setAdminMsg(false,chatRoomFragment.mRoomid,
                                chatRoomFragment.chatRoomInfoData.getStreamId(),
                                String.valueOf(userId),
                                userName);
                    }

                });
                chatRoomFragment.mDialogRoomInfo.show(chatRoomFragment.getChildFragmentManager());
                break;
            //锁房
            case 6:
                // An encryption value of 1 unlocks immediately with lockType 0 and an empty
                // password. Any other value records lockType 1 and shows the password dialog
                // instead of sending a request.
                if(chatRoomFragment.chatRoomInfoData.getIsEncryption()==1){
                    chatRoomFragment.lockType = 0;
                    chatRoomFragment.chatRoomModelView.setRoomLock(chatRoomFragment.mRoomid,chatRoomFragment.lockType,"");
                }else {
                    chatRoomFragment.lockType = 1;
                    chatRoomFragment.dialogSetLockRoom.show(chatRoomFragment.getChildFragmentManager());
                }
                break;
            //PK创建
            case 7:
                // The room id is set on each PK dialog just before showing, so it targets the
                // current room.
                chatRoomFragment.mDialogPkRoom.setRoomId(chatRoomFragment.mRoomid);
                chatRoomFragment.mDialogPkRoom.show(chatRoomFragment.getChildFragmentManager(),"");
                break;
            //主播PK
            case 8:
                chatRoomFragment.mDialogPKRoomAndRoom.setRoomId(chatRoomFragment.mRoomid);
                chatRoomFragment.mDialogPKRoomAndRoom.show(chatRoomFragment.getChildFragmentManager(),"");
                break;
            //开启排行榜
            case 9:
               // An auction value of 0 starts the ranking at once; any other value shows a
               // confirmation before ending it.
               if(chatRoomFragment.chatRoomInfoData.getAuction()==0){
                    //打开
                    chatRoomFragment.chatRoomModelView.startAuction(chatRoomFragment.mRoomid);
               }else {
                   //显示关闭确认弹窗
                   chatRoomFragment.showConfirmDialog("提示"
                           ,"关闭房内排行榜将清空本次榜 单数据，是否确认关闭?"
                           ,"取消"
                           ,"确定"
                           , new ConfirmDialog.ConfirmCallback() {
                       @Override
                       public void confirm() {
                           chatRoomFragment.chatRoomModelView.endAuction(chatRoomFragment.mRoomid);
                       }

                       @Override
                       public void cancel() {

                       }
                   });

               }
                break;
            //进入活动列表
            case 10: {
                Intent intent = new Intent(chatRoomFragment.getContext(), ActiveListActivity.class);
                // The int room id becomes a String extra through concatenation.
                intent.putExtra("roomId",chatRoomFragment.mRoomid + "");
                chatRoomFragment.startActivity(intent);
                break;
            }
            //发起 257 号请求
            case 11:{
                HashMap<String, Object> mapRequest = new HashMap<>();
                // The request is sent with an empty parameter map.
                chatRoomFragment.http(257, mapRequest);
                break;
            }
            //分享
            case 12:{
                chatRoomFragment.shareFriend();
                break;
            }
            //发红包
            case 13:{
                // This is the last case, so the switch ends here without a break.
                chatRoomFragment.showSendRedBagDialog();
            }
        }
    }
}
