/*
 * Fetches the user's backpack items through ChatRoomModel.userBackpack as soon as initView has
 * bound the views. It splits the items into pages of eight and shows each page as a
 * ChatBagFragment inside a ViewPager, with a CircleIndicator attached. A tap on an item in any
 * page stores that item and forwards it, with the showGiftType read from the arguments, to the
 * GiftSelectCallback if one is set. When a successful response holds no items, the whole pager
 * container is hidden.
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

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MicroInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BackBagGiftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BackBagGiftFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key under which newInstance stores its int param2; onCreate reads it into showGiftType, not
     * mParam2.
     */
    private static final String ARG_PARAM2 = "showGiftType";

    private String mParam1;
    private String mParam2;
    private int showGiftType;

    private RecyclerView mRvHost;

    private ChatRoomModelView chatRoomModelView;

    /**
     * Pages of at most eight items each; it stays null until a non-empty list arrives, and
     * setContentViewData does nothing while it is null.
     */
    private List<List<BagListInfo.DataBean>> mBagList;
    private BagListInfo.DataBean mSelectBagBean;
    private RelativeLayout giftPagerRl;
    private ViewPager giftPager;
    private CircleIndicator circleIndicator;

    private ChatRoomModel mChatRoomModel;

    public BackBagGiftFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BackBagGiftFragment.
     */
    public static BackBagGiftFragment newInstance(String param1, int param2) {
        BackBagGiftFragment fragment = new BackBagGiftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Missing arguments leave showGiftType at 0; the value is passed back unchanged with
            // every selection.
            showGiftType = getArguments().getInt(ARG_PARAM2);
        }
    }

    private int mRoomid;
    public void setmRoomid(int roomid){
        mRoomid=roomid;
    }
    private GiftSelectCallback mGiftSelectCallback;
    /**
     * Returns this so the call can be chained after newInstance.
     */
    public BackBagGiftFragment setGiftSelectCallback(GiftSelectCallback callback){
        mGiftSelectCallback=callback;
        return this;
    }
    @Override
    protected void initView() {
        // The models are created before getBackBag runs, because getBackBag returns immediately
        // while mChatRoomModel is null.
        chatRoomModelView=new ChatRoomModelView(getActivity());
        mChatRoomModel=new ChatRoomModel();
        giftPagerRl=bindViewById(R.id.gift_page_rl);
        circleIndicator=bindViewById(R.id.circleIndicator);
        giftPager=bindViewById(R.id.gift_page);
        getBackBag();
    }

    private void setContentViewData() {
        // The response can arrive after the fragment is detached, and building child fragments
        // needs it to be attached.
        if (!isAdded()){
            return;
        }
        if (mBagList == null) {
            return;
        }

        List<Fragment> fragments=new ArrayList<>();
        for (int i=0;i<mBagList.size();i++){
            // Each page gets its own ChatBagFragment, but all of them share one listener that
            // writes the same mSelectBagBean.
            fragments.add(ChatBagFragment.newInstance(mBagList.get(i), new ChatBagFragment.GiftClickListener() {
                @Override
                public void click(View view, BagListInfo.DataBean bean) {
                    mSelectBagBean=bean;
                    if (mGiftSelectCallback!=null)
                        mGiftSelectCallback.selectedGift(mSelectBagBean,showGiftType);
                }
            }));
        }
        CommenFragmentPagerAdapter adapter=new CommenFragmentPagerAdapter(getChildFragmentManager(),null,(List)fragments);
        giftPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it can read the page count.
        circleIndicator.setViewPager(giftPager);

    }

    /**
     * Returns true only if every entry reports isSelect; an empty list yields true.
     */
    private boolean IsAllSelect(List<MicroInfo> microList) {
        for (MicroInfo info : microList) {
            if (!info.isSelect())
                return false;
        }
        return true;
    }

    @Override
    protected void initData() {

    }
    public void getBackBag() {
        if (mChatRoomModel==null)return;
        // The backpack request carries an empty parameter map.
        HashMap<String, Object> params=new HashMap<>();
        mChatRoomModel.userBackpack(params, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Responses with a non-zero code leave the pager and its visibility as they were.
                if (baseData.getCode()==0){
                    // The cast assumes the subscriber receives a BagListInfo for this request.
                    BagListInfo listInfo= (BagListInfo) baseData;
                    if (listInfo.getData().size()>0){
                        giftPagerRl.setVisibility(View.VISIBLE);
                        setBagListInfo(listInfo);
                    }else {
                        giftPagerRl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * Splits the list into pages of eight, in order; for example, 19 items give pages of 8, 8 and
     * 3. A null or empty argument leaves mBagList as it was, so the pager is rebuilt from the
     * previous pages, or not at all if there were none.
     */
    public void setBagListInfo(BagListInfo bag) {
        if (bag!=null&&bag.getData().size()>0){
            Iterator<BagListInfo.DataBean> it=bag.getData().iterator();
            mBagList=new ArrayList<>();
            List<BagListInfo.DataBean> showBagList=new ArrayList<>();
            while (it.hasNext()){
                showBagList.add(it.next());
                if (showBagList.size()==8){
                    mBagList.add(showBagList);
                    showBagList=new ArrayList<>();
                }
            }
            // Adds the final, partly filled page; when the count is an exact multiple of eight,
            // this list is empty and is skipped.
            if (showBagList.size()>0) mBagList.add(showBagList);
        }
        if (isAdded()){
            setContentViewData();
        }
    }

    /**
     * Needs an attached activity, because getActivity supplies the input service; the keyboard is
     * hidden for the given view's window.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void initSendGiftLayout() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_bag_gift;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void setListener() {

    }
    /**
     * Receives the tapped backpack item together with the fragment's showGiftType.
     */
    public interface GiftSelectCallback{
        void selectedGift(BagListInfo.DataBean bean,int giftType);
    }
}
