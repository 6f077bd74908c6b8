/*
 * Shows a chat-room user's privilege cards as swipeable pages and reports the card they choose.
 * The host creates it through newInstance, which stores a string and a gift type in the arguments.
 * It then supplies the card pages with setPrivilege and a receiver with setGiftSelectCallback;
 * both must be in place before initData runs, because that is when the pages and the send button
 * are built. Each inner list becomes one SendPrivilegeFragment page, and taps on any page update a
 * single selection held here. The send button forwards that selection together with the stored
 * gift type.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PrivilegeCardFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the gift type; onCreate reads it back into showGiftType, which is later
     * passed unchanged to the select callback.
     */
    private static final String ARG_PARAM2 = "showGiftType";

    private ViewPager giftPager;
    private CircleIndicator circleIndicator;
    private RecyclerView mRvHost;

    private RelativeLayout giftPagerRl, contentRl;

    private GiftListInfo.DataBean mSelectBean;
    /**
     * The card that will be sent. It is null until a card with uses left is tapped, and it is
     * reset to null when a tapped card has none left.
     */
    private ChatRoomVipCardList.DataBean mSelectVipCardBean;


    private List<List<GiftListInfo.DataBean>> mGifts;
    //礼物数据
    private List<GiftListInfo.DataBean> giftList;

    private String mParam1;
    private String mParam2;

    private int showGiftType;
    private int mRoomid;

    /**
     * The outer list is the sequence of pages and each inner list holds the cards shown on one
     * page.
     */
    private List<List<ChatRoomVipCardList.DataBean>> mPrivileges;

    private GiftSelectCallback mGiftSelectCallback;
    private ChatRoomModel mChatRoomModel;
    private ChatRoomModelView chatRoomModelView;

    public PrivilegeCardFragment() {

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param giftType 礼物类型
     * @return A new instance of fragment PrivilegeCardFragment.
     */
    public static PrivilegeCardFragment newInstance(String param1, int giftType) {
        PrivilegeCardFragment fragment = new PrivilegeCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, giftType);
        fragment.setArguments(args);
        return fragment;
    }



    public void setmRoomid(int mRoomid) {
        this.mRoomid = mRoomid;

    }

    /**
     * Only stores the reference and returns this for chaining; the pages are built from it later
     * in initData, so calling it after initData has no visible effect.
     */
    public PrivilegeCardFragment setPrivilege(List<List<ChatRoomVipCardList.DataBean>> giftCards) {
        this.mPrivileges = giftCards;
        return this;
    }

    public PrivilegeCardFragment setGiftSelectCallback(GiftSelectCallback mGiftSelectCallback) {
        this.mGiftSelectCallback = mGiftSelectCallback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (plain constructor) mParam1 stays null and showGiftType stays 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            showGiftType = getArguments().getInt(ARG_PARAM2);
        }
    }



    @Override
    protected void initView() {

        chatRoomModelView= new ChatRoomModelView(getActivity());
        mChatRoomModel = new ChatRoomModel();
        // giftPagerRl and contentRl are bound to the same container id; only contentRl is checked
        // later.
        giftPagerRl=(RelativeLayout) bindViewById(R.id.send_privilege_content_rl);
        circleIndicator=(CircleIndicator) bindViewById(R.id.privilege_circleIndicator);
        giftPager=(ViewPager) bindViewById(R.id.send_privilege_viewpage);
        contentRl =(RelativeLayout) bindViewById(R.id.send_privilege_content_rl);



    }

    private void setSendPrivilegeLayoutData(){
        // Returns when the views have not been bound by initView yet.
        if (contentRl ==null) return;
        // A null or empty page list hides the container and leaves the send button without a
        // listener.
        if(mPrivileges!=null&&mPrivileges.size()>0){
            bindViewById(R.id.send_privilege_content_rl).setVisibility(View.VISIBLE);
            List<Fragment> fragments=new ArrayList<>();
            for (int i = 0; i < mPrivileges.size(); i++) {
                fragments.add(SendPrivilegeFragment.newInstance(mPrivileges.get(i),(view, giftCard) -> {
                    // mView remembers the last tapped card view so its highlight can be cleared
                    // when another card is tapped.
                    if(mView!=null){
                        mView.setBackground(null);
                    }
                    mView = view;
                    // With 2 uses left the card becomes the selection and is highlighted. With 0
                    // uses the selection is cleared and a toast is shown; the view is still
                    // remembered but not highlighted.
                    if(giftCard.getDailyRemainCount()>0){
                        mSelectVipCardBean = giftCard;
                        mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                    }else{
                        mSelectVipCardBean=null;
                        ToastUtils.showToastLong("该特权卡今日次数已用尽,请改日再试");
                    }
                }));
            }
            //礼物列表
            giftPager.setAdapter(new CommenFragmentPagerAdapter(
                    getChildFragmentManager(), null, (List) fragments));
            // Set after the adapter so the indicator can read the page count from the pager.
            circleIndicator.setViewPager(giftPager);
            bindViewById(R.id.send_privilege).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When nothing is selected a toast asks the user to pick a card; when a card
                    // is selected but no callback was set, the tap does nothing.
                    if(mSelectVipCardBean !=null){
                        if(mGiftSelectCallback!=null) {
                            mGiftSelectCallback.selectedGift(mSelectVipCardBean,showGiftType);
                        }
                    }else{
                        ToastUtils.showToastLong("请选择要使用的特权卡");
                    }
                }
            });
        }else {
            bindViewById(R.id.send_privilege_content_rl).setVisibility(View.GONE);
        }
    }





    private boolean IsAllSelect(List<MicroInfo> microInfoList) {
        for (MicroInfo microInfo : microInfoList) {
            if (!microInfo.isSelect()) return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        setSendPrivilegeLayoutData();
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_privilege_card;
    }

    @Override
    protected void setListener() {

    }

    /**
     * 隐藏软键盘
     */

    protected void hideInputKeyboard(View v) {
        // Needs the fragment to be attached, since it takes the input method service from
        // getActivity().
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void initSendGiftLayout(){

    }

    public interface GiftSelectCallback{
        void selectedGift(ChatRoomVipCardList.DataBean dataBean,int type);
    }


}
