/*
 * Shows a chat room's owner, super admins and admins, and lets the local user change a listed
 * member's role. initViews reads the room and stream ids from the intent, binds two adapters over
 * the superAdminsList and adminList fields, and calls getAdminList to fill them. Tapping a button
 * in a row stores that member in superAdmin and opens a confirmation dialog. On confirm,
 * setSuperManager or cancelAdmin sends the request. When the reply code is 0, it sends a room
 * message through chatRoomModelView, shows a toast and calls getAdminList again to rebuild both
 * lists.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BaseData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityAdminListManagerBinding;
import com.melvifen.by.mvvm.adapter.RoomAdminManagerListAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ChatRoomManagerInfoBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.view.dialog.chatroom.RoomAdminConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both adapters are built over the list fields themselves, so clearing and refilling those lists
 * in getAdminList changes what the adapters hold.
 */
public class AdminListManagerActivity extends MyBaseActivity {
    /**
     * Intent extra keys; startActivity writes them and initViews reads them back.
     */
    private static final String INTENT_ROOM_ID = "roomId";
    private static final String INTENT_STREAM_ROOM_ID = "streamId";
    private ActivityAdminListManagerBinding binding;
    /**
     * Set to -1 when the intent carries no room id, and that value is still sent in requests.
     */
    private int roomId;
    private ChatRoomModel mChatRoomModel;
    /**
     * Member picked by the last tap, read by the dialog callback and the request methods.
     */
    private ChatRoomManagerInfoBean.DataBean.UserItemsBean superAdmin;
    private RoomAdminManagerListAdapter superAdminListAdapter;
    private List<ChatRoomManagerInfoBean.DataBean.UserItemsBean> superAdminsList = new ArrayList<>();
    private List<ChatRoomManagerInfoBean.DataBean.UserItemsBean> adminList = new ArrayList<>();
    private RoomAdminManagerListAdapter adminListAdapter;
    /**
     * Role of the local user as worked out in getAdminList: 500, 400, 300 or 0, handed to both
     * adapters through setRole.
     */
    private int mRole;
    private String streamId;
    private ChatRoomModelView chatRoomModelView;
    private LocalUserUtils localUserUtils;

    /**
     * A null requestCode starts the screen normally; any other value starts it for a result with
     * that code.
     */
    public static void startActivity(Activity activity, int roomId, String streamId, Integer requestCode) {
        Intent intent = new Intent(activity, AdminListManagerActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        intent.putExtra(INTENT_STREAM_ROOM_ID, streamId);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_admin_list_manager;
    }

    @Override
    protected void initViews() {
        localUserUtils = new LocalUserUtils();
        roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);
        streamId = getIntent().getStringExtra(INTENT_STREAM_ROOM_ID);
        mChatRoomModel = new ChatRoomModel();
        chatRoomModelView = new ChatRoomModelView(this);
        binding = ((ActivityAdminListManagerBinding) dataBinding);
        getTvRight().setVisibility(View.GONE);
        bindTitleMiddle("管理员列表");
        getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //设置超管适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.superAdminRecyclerView.setLayoutManager(linearLayoutManager);
        superAdminListAdapter = new RoomAdminManagerListAdapter(superAdminsList);
        binding.superAdminRecyclerView.setAdapter(superAdminListAdapter);
        //设置管理适配器
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.adminRecyclerView.setLayoutManager(linearLayoutManager2);
        adminListAdapter = new RoomAdminManagerListAdapter(adminList);
        binding.adminRecyclerView.setAdapter(adminListAdapter);

        // Both lists use the same three buttons with the same handling and differ only in which
        // list the position indexes.
        superAdminListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A fresh map per tap; it is passed down to setSuperManager or cancelAdmin, which
                // put the request fields into it.
                Map<String, Object> map = new HashMap<String, Object>();
                // Stores the tapped member in the field. cancelAdmin and setSuperManager read the
                // nickname from this field when the request is sent, so a later tap does not
                // change it.
                superAdmin = superAdminsList.get(position);
                switch (view.getId()) {
                    case R.id.set_superAdmin_tv://设为超管
                        showConfirmSetRoomAdminDialog(map, superAdmin, 0);
                        break;
                    case R.id.set_admin_tv://设为管理员
                        showConfirmSetRoomAdminDialog(map, superAdmin, 1);
                        break;
                    case R.id.cancel_admin_tv://取消
                        showConfirmSetRoomAdminDialog(map, superAdmin, 2);
                        break;
                }
            }
        });
        adminListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<String, Object>();
                superAdmin = adminList.get(position);
                switch (view.getId()) {
                    case R.id.set_superAdmin_tv://设为超管
                        showConfirmSetRoomAdminDialog(map, superAdmin, 0);
                        break;
                    case R.id.set_admin_tv://设为管理员
                        showConfirmSetRoomAdminDialog(map, superAdmin, 1);
                        break;
                    case R.id.cancel_admin_tv://取消
                        showConfirmSetRoomAdminDialog(map, superAdmin, 2);
                        break;
                }
            }
        });
        getAdminList();
    }

    /**
     * The type sets the dialog's mode. The confirm callback then picks the request by operateType:
     * 0 calls setSuperManager with true, 1 calls it with false, 2 calls cancelAdmin, and any other
     * value does nothing. Cancelling the dialog sends nothing.
     */
    private void showConfirmSetRoomAdminDialog(Map<String, Object> map, ChatRoomManagerInfoBean.DataBean.UserItemsBean superAdmin, int type) {
        RoomAdminConfirmDialog.with(this, superAdmin.getHeadPortrait())
                .setRoomAdminStatus(type)
                .setNikeName(superAdmin.getNickname())
                .initDialog()
                .setConfirmCallback(new RoomAdminConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm(int operateType) {
                        switch (operateType) {
                            case 0:
                                setSuperManager(map, superAdmin.getUserId(), true);
                                break;
                            case 1:
                                setSuperManager(map, superAdmin.getUserId(), false);
                                break;
                            case 2:
                                cancelAdmin(map, superAdmin.getUserId());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getSupportFragmentManager());
    }


    @Override
    protected void initData() {
    }

    /**
     * Runs once from initViews and again after every successful role change, so it must fully
     * replace earlier state rather than add to it.
     */
    private void getAdminList() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mChatRoomModel.chatRoomItem(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Clearing first makes a reload replace the lists; without it each successful
                // operation would append duplicate rows.
                superAdminsList.clear();
                adminList.clear();
                ChatRoomManagerInfoBean roomManagerInfoBean = ((ChatRoomManagerInfoBean) baseData);
                // The owner block is hidden when the reply has no owner.
                if (roomManagerInfoBean.getData().getHomeowners() != null) {
                    binding.hostInfoLl.setVisibility(View.VISIBLE);
                    PicUtils.showPic(binding.hostHeadIv,
                            roomManagerInfoBean.getData().getHomeowners().getHeadPortrait());
                    binding.hostNameTv.setText(roomManagerInfoBean.getData()
                            .getHomeowners().getNickname());

                    // When the owner's user id equals the local uid, a fixed label replaces the
                    // nickname.
                    if (roomManagerInfoBean.getData().getHomeowners().getUserId() == localUserUtils.getUid()) {
                        //我是房主
                        binding.hostNameTv.setText("我是房主");
                    } else {
                        binding.hostNameTv.setText(roomManagerInfoBean.getData()
                                .getHomeowners().getNickname());
                    }
                } else {
                    binding.hostInfoLl.setVisibility(View.GONE);
                }

                superAdminsList.addAll(roomManagerInfoBean.getData().getSuperAdminList());
                adminList.addAll(roomManagerInfoBean.getData().getAdminList());
                //判断当前用户是否是房主、超管或者管理员
                mRole = 0;
                if (roomManagerInfoBean.getData().getHomeowners() != null
                        && roomManagerInfoBean.getData().getHomeowners().getUserId() == localUserUtils.getUid()) {
                    // The checks run in this order, and a later match overwrites an earlier one. A
                    // user in the admin list ends at 300 even if also owner or super admin. mRole
                    // is reset to 0 first, so it stays 0 when nothing matches.
                    mRole = 500;
                }
                for (int i = 0; i < superAdminsList.size(); i++) {
                    if (superAdminsList.get(i).getUserId() == localUserUtils.getUid()) {
                        mRole = 400;
                        break;
                    }
                }
                for (int i = 0; i < adminList.size(); i++) {
                    if (adminList.get(i).getUserId() == localUserUtils.getUid()) {
                        mRole = 300;
                        break;
                    }
                }

                // An empty section is hidden, and its adapter gets no new role or data in that
                // pass.
                if (superAdminsList.size() > 0) {
                    binding.superAdminCountTv.setText("超管列表(" + superAdminsList.size() + ")");
                    superAdminListAdapter.setRole(mRole);
                    superAdminListAdapter.setNewData(superAdminsList);
                    binding.superAdminLl.setVisibility(View.VISIBLE);
                } else {
                    binding.superAdminLl.setVisibility(View.GONE);
                }
                if (adminList.size() > 0) {
                    binding.adminCountTv.setText("管理员列表(" + adminList.size() + ")");
                    binding.adminListLL.setVisibility(View.VISIBLE);
                    adminListAdapter.setRole(mRole);
                    adminListAdapter.setNewData(adminList);
                } else {
                    binding.adminListLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(BaseData baseData) {
            }
        });
    }

    /**
     * Revokes admin status by sending onOff false for the given user id.
     */
    private void cancelAdmin(Map<String, Object> map, int uid) {
        final String nickname = superAdmin.getNickname();
        map.put("roomid", roomId);
        map.put("adminId", uid);
        map.put("onOff", false);
        mChatRoomModel.setAdmin(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Only code 0 counts as success. Other codes and the error callback show nothing
                // and leave the lists as they are.
                switch (baseData.getCode()) {
                    case 0:
                        // The uid is turned into a string by concatenating it with an empty
                        // string.
                        chatRoomModelView.setAdminMsg(false, roomId, streamId, "" + uid,
                                nickname);
                        ToastUtil.toastLongMessage("操作成功");
                        getAdminList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * The onOff flag picks between the two confirm choices: true for the super admin choice (type
     * 0) and false for the admin choice (type 1). On success, the same flag is passed on to
     * setSuperAdminMsg.
     */
    private void setSuperManager(Map<String, Object> map, int uid, boolean onOff) {
        final String nickname = superAdmin.getNickname();
        map.put("roomId", roomId);
        map.put("adminId", uid);
        map.put("onOff", onOff);
        mChatRoomModel.appointSuperAdmin(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                switch (baseData.getCode()) {
                    case 0:
                        chatRoomModelView.setSuperAdminMsg(onOff, roomId, streamId, "" + uid,
                                nickname);
                        ToastUtil.toastLongMessage("操作成功");
                        getAdminList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }


    @Override
    protected void setListener() {

    }
}
