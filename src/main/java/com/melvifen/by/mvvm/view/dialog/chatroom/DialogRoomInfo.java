/*
 * A bottom sheet that shows a chat room's management info. It loads the host, a member count, and
 * the super-admin and admin lists for roomId, shows the managers as tags, and links to the money
 * history, manager log and ban list screens. Tapping a tag the viewer outranks opens
 * DialogHostOperationManager, whose LiveData result chooses an appoint or cancel request. Each
 * successful request notifies the OnSetSuperAdminListener, shows a toast and calls getList again
 * to rebuild the tags. The role passed in decides which controls and icons appear and how tall the
 * sheet is.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomManagerInfoBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.view.activity.chatroom.ChatHistoryMoneyDetailActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.ForbiddenWordActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.RoomManagerLogActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogRoomInfo extends BaseNiceDialog{

    private ChatRoomModel mChatRoomModel=new ChatRoomModel();
    public int roomId;
    private ViewHolder mViewHolder;
    /**
     * The viewer's role, compared as a number against the VoiceRoomConfig role constants. At or
     * above ROLE_SUPER_ADMIN it shows the super-admin panel and the taller sheet, and a tag only
     * reacts when this value is above that manager's role type.
     */
    private int mRole;
    /**
     * Holds super admins first, then admins, in server order. Tag positions index straight into
     * this list, so the appoint and cancel calls read their target from it by position.
     */
    private List<ChatRoomManagerInfoBean.DataBean.UserItemsBean> mManagers;
    private TagFlowLayout mFlowLayout;
    /**
     * The host from the latest reply; when it is null, the host name view keeps its previous or
     * layout text.
     */
    private ChatRoomManagerInfoBean.DataBean.UserItemsBean mHost;
    private OnSetSuperAdminListener onSetSuperAdminListener;

    /**
     * The role is fixed for the life of the dialog because nothing in this class changes mRole, so
     * a viewer whose role changes needs a new instance.
     */
    public DialogRoomInfo(int roomId,int role) {
        this.roomId = roomId;
        mManagers=new ArrayList<>();
        this.mRole=role;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_room_info;
    }

    @Override
    public void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
        mFlowLayout = viewHolder.getView(R.id.tag_flow);
        // Kept so that the request callbacks can refresh through getList after an appoint or
        // cancel succeeds.
        mViewHolder=viewHolder;
        viewHolder.getView(R.id.history_money_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatHistoryMoneyDetailActivity.startActivity(getActivity(),roomId,null);
            }
        });
        // The request starts here, before the link listeners below are set, and its reply fills
        // the views later, asynchronously.
        getList(viewHolder);

        viewHolder.getView(R.id.layout_room_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RoomManagerLogActivity.class);
                // roomId is passed as a String extra, built by concatenating it with an empty
                // string.
                intent.putExtra("roomId", roomId+"");
                startActivity(intent);
            }
        });

        viewHolder.getView(R.id.layout_ban).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ForbiddenWordActivity.class);
                intent.putExtra("roomId", roomId+"");
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the room's manager info and writes it into holder. On error nothing changes, so the
     * earlier host, count and tags stay on screen.
     */
    private void getList(final ViewHolder holder){
        Map<String,Object> map=new HashMap<>();
        map.put("roomId",roomId);
        mChatRoomModel.chatRoomItem(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ChatRoomManagerInfoBean bean= (ChatRoomManagerInfoBean) data;
                mHost = bean.getData().getHomeowners();
                // Emptied when the reply comes, not before the fetch, so that a refresh after an
                // admin change rebuilds the list instead of appending to it while the tags still
                // shown meanwhile keep their managers.
                mManagers.clear();
                // Super admins are added before admins, so the tag order and every position used
                // later follow that split.
                for(ChatRoomManagerInfoBean.DataBean.UserItemsBean item:bean.getData().getSuperAdminList()){
                    mManagers.add(item);
                }
                for(ChatRoomManagerInfoBean.DataBean.UserItemsBean item:bean.getData().getAdminList()){
                    mManagers.add(item);
                }
                if(mHost!=null){
                    holder.setText(R.id.tv_host_name,mHost.getNickname());
                }
                // This only ever makes the super-admin panel visible; a lower role leaves it as
                // the layout defines it.
                if(mRole>=VoiceRoomConfig.ROLE_SUPER_ADMIN){
                    holder.getView(R.id.layout_super_opt).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_count,""+bean.getData().getCount());

                // The tag adapter inflates through getLayoutInflater and the click handler opens a
                // child dialog, and both need the dialog still attached. A reply that arrives
                // after dismissal updates only the holder views.
                if(isAdded()){
                    setManagerTag();
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Sets a fresh adapter over mManagers each time, so every refresh redraws all tags from the
     * current list.
     */
    private void setManagerTag() {
        mFlowLayout.setAdapter(new TagAdapter<ChatRoomManagerInfoBean.DataBean.UserItemsBean>(mManagers) {
            @Override
            public View getView(FlowLayout parent, int position, ChatRoomManagerInfoBean.DataBean.UserItemsBean item) {
                RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_room_info_person, mFlowLayout, false);
                TextView nameTv = root.findViewById(R.id.tv_name);
                ImageView cancelIv=root.findViewById(R.id.iv_tag);
                nameTv.setText(item.getNickname());
                // Only the exact role string Admin gets the other-manager background; SuperAdmin
                // or any other string gets the self-manager one.
                if("Admin".equals(item.getRole())){
                    root.setBackgroundResource(R.drawable.shape_dialog_room_info_other_manager_bg);
                }else{
                    root.setBackgroundResource(R.drawable.shape_dialog_room_info_self_manager_bg);
                }
                // For any other role value, the cancel icon stays as the layout has it.
                switch (mRole){
                    case VoiceRoomConfig.ROLE_ADMIN:
                        cancelIv.setVisibility(View.GONE);
                        break;
                    case VoiceRoomConfig.ROLE_SUPER_ADMIN:
                        cancelIv.setImageResource(R.drawable.cancel_admin);
                        // A super admin sees the cancel icon on plain admins but not on other
                        // super admins.
                        if("SuperAdmin".equals(item.getRole())){
                            cancelIv.setVisibility(View.GONE);
                        }else{
                            cancelIv.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return root;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                // Rank check: mRole must be strictly above the tapped manager's role type. For
                // example, a super admin tapping another super admin has equal values, so the tap
                // is consumed and nothing opens.
                if(mRole<= VoiceRoomConfig.getRoleType(mManagers.get(position).getRole())){
                    return true;
                }
                DialogHostOperationManager dialogHostOperationManager=new DialogHostOperationManager(mManagers.get(position),mRole);
                dialogHostOperationManager.show(getChildFragmentManager());
                // Observed with this dialog as the lifecycle owner, so the observer stops once
                // this sheet is destroyed. The emitted code picks the request below.
                dialogHostOperationManager.getIntegerMutableLiveData().observe(DialogRoomInfo.this, new Observer<Integer>() {
                    @Override
                    public void onChanged(final Integer integer) {
                        Map<String,Object> map=new HashMap<>();
                        switch (integer){
                            case 1://设为副超管
                                setSuperManager(map,position,true);
                                break;
                            case 2://取消管理员
                                cancleAdmin(map,position);
                                break;
                            case 3://取消副超管
                                setSuperManager(map,position,false);
                                break;
                        }
                    }
                });
                // Returning true marks the tap as handled in both branches.
                return true;
            }
        });
    }

    public void setOnSetSuperAdminListener(OnSetSuperAdminListener onSetSuperAdminListener){
        this.onSetSuperAdminListener=onSetSuperAdminListener;
    }

    /**
     * Removes admin status from the manager at position. Only a reply code of 0 counts as success;
     * any other code, or an error, leaves the list and the listener untouched.
     */
    private void cancleAdmin(Map<String, Object> map, final int position) {
        map.put("roomid",roomId);
        map.put("adminId",mManagers.get(position).getUserId());
        map.put("onOff",false);//取消管理员
        mChatRoomModel.setAdmin(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if(data.getCode()==0){
                    if(onSetSuperAdminListener!=null){
                        // The listener reads the entry before getList runs, and getList only
                        // clears the list when its own reply arrives. So position still names the
                        // manager that was just changed.
                        onSetSuperAdminListener.onCancelAdminSuccess(mManagers.get(position).getUserId(),mManagers.get(position).getNickname());
                    }
                    ToastUtil.toastLongMessage("操作成功");
                    getList(mViewHolder);//刷新列表
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * onOff true makes the manager at position a super admin and false revokes it, matching result
     * codes 1 and 3 from the operation dialog.
     */
    private void setSuperManager(Map<String, Object> map, final int position, final boolean onOff) {
        map.put("roomId",roomId);
        map.put("adminId",mManagers.get(position).getUserId());
        map.put("onOff",onOff);
        mChatRoomModel.appointSuperAdmin(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if(data.getCode()==0){
                    if(onSetSuperAdminListener!=null){
                        onSetSuperAdminListener.onSetSuperManagerSuccess(onOff,mManagers.get(position).getUserId(),mManagers.get(position).getNickname());
                    }
                    ToastUtil.toastLongMessage("操作成功");
                    getList(mViewHolder);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Chains onto the base show. The height is 300 for super admins and above, who see the
        // extra panel, and 240 otherwise, and the sheet is anchored at the bottom.
        return super.show(manager)
                .setHeight(mRole>=VoiceRoomConfig.ROLE_SUPER_ADMIN?300:240)
                .setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void dismissCallBack() {

    }

    /**
     * These callbacks fire only after a request returns code 0, and they carry the target's user
     * id and nickname read from mManagers.
     */
    public interface OnSetSuperAdminListener{
        void onSetSuperManagerSuccess(boolean onOff, int id, String nickname);
        void onCancelAdminSuccess(int id, String nickname);
    }
}
