/*
 * Builds the room's "More" menu for the current user and shows it as a bottom dialog of swipeable
 * pages. getData chooses which items exist from the user's levels, the role, the room info and the
 * on-mic flag. Because convertView reads those values, setRole, setRoomInfo and setUpMic must be
 * called before the dialog is shown. The items are split over one or two MoreFragment pages, with
 * a circle indicator under the pager. A value published by any page is forwarded through
 * getIntegerMutableLiveData, and the dialog then closes.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.bean.MoreChatRoomTypeBean;
import com.melvifen.by.mvvm.view.fragment.chatroom.MoreFragment;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DialogChatRoomMore extends BaseNiceDialog {
    private List<Fragment> mFragments;
    private ArrayList<MoreChatRoomTypeBean> mMoreChatRoomTypeBeans;
    private ViewPager mViewPager;
    private CircleIndicator mCircleIndicator;
    /**
     * Outward channel for the caller; it receives only values relayed from the page fragments.
     */
    private MutableLiveData<Integer> mIntegerMutableLiveData = new MutableLiveData<>();
    private int role;
    private ChatRoomInfo.DataBean roomInfo;
    private boolean isUpMic;

    public MutableLiveData<Integer> getIntegerMutableLiveData() {
        return mIntegerMutableLiveData;
    }


    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomInfo(ChatRoomInfo.DataBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public boolean isUpMic() {
        return isUpMic;
    }

    public void setUpMic(boolean upMic) {
        isUpMic = upMic;
    }


    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        mFragments = new ArrayList<>();
        getData();
        // More than ten items always give exactly two pages: indices 0 to 9 go on the first page
        // and all the rest on the second, so 12 items become pages of 10 and 2. Ten or fewer items
        // fit on a single page.
        if (mMoreChatRoomTypeBeans.size() > 10) {
            MoreFragment moreFragment1 = new MoreFragment();
            Bundle bundle1 = new Bundle();
            ArrayList<MoreChatRoomTypeBean> temp1 = new ArrayList<>();
            // putParcelableArrayList needs an ArrayList, and subList returns only a List view, so
            // the items are copied first.
            temp1.addAll(mMoreChatRoomTypeBeans.subList(0, 10));
            bundle1.putParcelableArrayList("data", temp1);
            moreFragment1.setArguments(bundle1);
            mFragments.add(moreFragment1);
            // Observed with the dialog as lifecycle owner. It relays the page's value outward and
            // then closes the dialog.
            moreFragment1.getIntegerMutableLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer type) {
                    mIntegerMutableLiveData.setValue(type);
                    dismiss();
                }
            });

            MoreFragment moreFragment2 = new MoreFragment();
            Bundle bundle2 = new Bundle();
            ArrayList<MoreChatRoomTypeBean> temp2 = new ArrayList<MoreChatRoomTypeBean>();
            temp2.addAll(mMoreChatRoomTypeBeans.subList(10, mMoreChatRoomTypeBeans.size()));
            bundle2.putParcelableArrayList("data", temp2);
            moreFragment2.setArguments(bundle2);
            mFragments.add(moreFragment2);
            moreFragment2.getIntegerMutableLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer type) {
                    mIntegerMutableLiveData.setValue(type);
                    dismiss();
                }
            });
        } else {
            MoreFragment moreFragment = new MoreFragment();
            Bundle bundle2 = new Bundle();
            mFragments.add(moreFragment);
            // Here the full list itself goes to the single page, without a copy.
            bundle2.putParcelableArrayList("data", mMoreChatRoomTypeBeans);
            moreFragment.setArguments(bundle2);
            moreFragment.getIntegerMutableLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer type) {
                    mIntegerMutableLiveData.setValue(type);
                    dismiss();
                }
            });
        }

        mViewPager = holder.getView(R.id.viewpager);
        // The child fragment manager keeps the pages inside this dialog's fragment.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments));
        mCircleIndicator = holder.getView(R.id.circleIndicator);
        // Runs after setAdapter because the indicator reads the pager's adapter to count its dots.
        mCircleIndicator.setViewPager(mViewPager);


    }

    // 根据用户等级、角色和房间信息组装“更多”功能项
    private void getData() {
        mMoreChatRoomTypeBeans = new ArrayList<>();
        LocalUserUtils userUtils = new LocalUserUtils();
        // The mining item appears only when charm level plus user level reaches 10: 4 + 6
        // qualifies, 4 + 5 does not.
        if (userUtils.getCharmLevel() + userUtils.getLevel() >= 10) {
            MoreChatRoomTypeBean moreChatRoomTypeBean = new MoreChatRoomTypeBean(0, "挖矿", R.drawable.excavate);
            mMoreChatRoomTypeBeans.add(moreChatRoomTypeBean);
        }
        // Each item's first constructor argument is a numeric code. The codes used here run from 0
        // to 12, and 5 is never assigned. The order in which items are added is the order they
        // appear on the pages.
        if (VoiceRoomConfig.isMoreAdmin(role)){
            MoreChatRoomTypeBean manager = new MoreChatRoomTypeBean(1, "房间管理", R.drawable.ic_chat_room_manager);
            mMoreChatRoomTypeBeans.add(manager);
            // 判断是上麦用户才有派单功能
            if (roomInfo.getChatType() == 2 && VoiceRoomConfig.isMoreAdmin(role) && isUpMic){
                MoreChatRoomTypeBean sendMsg = new MoreChatRoomTypeBean(2, "派单", R.drawable.icon_create_msg);
                mMoreChatRoomTypeBeans.add(sendMsg);
            }
            MoreChatRoomTypeBean cleanMsg = new MoreChatRoomTypeBean(3, "清理公屏", R.drawable.ic_restart_count);
            mMoreChatRoomTypeBeans.add(cleanMsg);

            MoreChatRoomTypeBean clearCount = new MoreChatRoomTypeBean(4, "计数器清零", R.drawable.ic_clear_all_msg);
            mMoreChatRoomTypeBeans.add(clearCount);
        }
        if (VoiceRoomConfig.isMoreAdmin(role)) {
            // The lock item carries the room's current encryption value as an extra argument, and
            // the ranking item below carries the auction value the same way.
            MoreChatRoomTypeBean lockRoom = new MoreChatRoomTypeBean(6, "房间上锁", R.drawable.icon_unlock, roomInfo.getIsEncryption());
            mMoreChatRoomTypeBeans.add(lockRoom);
            // Type-3 rooms get no room PK. The same rule hides cross-room PK and the ranking for
            // owners and super admins.
            if (roomInfo.getChatType() != 3) {
                MoreChatRoomTypeBean roomPk = new MoreChatRoomTypeBean(7, "房内PK", R.drawable.icon_room_pk);
                mMoreChatRoomTypeBeans.add(roomPk);
            }
        }
        // Owner and super admin are matched by exact role constant, unlike the isMoreAdmin checks
        // above.
        if (role==VoiceRoomConfig.ROLE_OWNER||role==VoiceRoomConfig.ROLE_SUPER_ADMIN) {
            if (roomInfo.getChatType() != 3) {
                MoreChatRoomTypeBean crossRoomPk = new MoreChatRoomTypeBean(8, "跨厅PK", R.drawable.icon_room_pk);
                mMoreChatRoomTypeBeans.add(crossRoomPk);
                MoreChatRoomTypeBean roomRank = new MoreChatRoomTypeBean(9, "房内排行榜", R.drawable.ic_room_rank, roomInfo.getAuction());
                mMoreChatRoomTypeBeans.add(roomRank);
            }
            MoreChatRoomTypeBean roomActivity = new MoreChatRoomTypeBean(10, "活动", R.drawable.ic_room_activity);
            mMoreChatRoomTypeBeans.add(roomActivity);
        }
        // The collect item is always present as code 11; only its label and icon change with
        // whether isCollection is 1. With share added after it, the list always holds at least two
        // items. When every condition holds it holds twelve (codes 0 to 4 and 6 to 12), which
        // makes pages of 10 and 2.
        if (roomInfo.getIsCollection()==1){
            MoreChatRoomTypeBean collect = new MoreChatRoomTypeBean(11, "取消收藏", R.drawable.chat_room_collect);
            mMoreChatRoomTypeBeans.add(collect);
        }else {
            MoreChatRoomTypeBean collect = new MoreChatRoomTypeBean(11, "收藏", R.drawable.chat_room_un_collect);
            mMoreChatRoomTypeBeans.add(collect);
        }
        MoreChatRoomTypeBean share = new MoreChatRoomTypeBean(12, "分享", R.drawable.chat_room_share);
        mMoreChatRoomTypeBeans.add(share);

    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Anchored to the bottom of the screen at a fixed height of 210.
        return super.show(manager).setHeight(210).setGravity(Gravity.BOTTOM);
    }


    @Override
    protected void dismissCallBack() {
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_chat_room_more;
    }
}
