/*
 * Loads blind-box entries from ChatRoomModel.blindBoxList when initData runs. The entries are
 * grouped two per page, and each page is shown as a ChatBindBoxListFragment in a ViewPager with a
 * CircleIndicator. A tap moves a highlight background from the previously tapped view to the new
 * one, stores the entry and passes it with showGiftType to the GiftSelectCallback. initView has to
 * run first, because it creates the model that the request needs.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BlindBoxList;
import com.p.component_data.bean.GiftListInfo;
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
 * Use the {@link BlindBoxGiftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlindBoxGiftFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key for the int passed as param2; onCreate reads it into showGiftType.
     */
    private static final String ARG_PARAM2 = "showGiftType";

    private String mParam1;
    private String mParam2;
    private int showGiftType;

    private ChatRoomModelView chatRoomModelView;
    private RelativeLayout giftPagerRl;
    private ViewPager giftPager;
    private CircleIndicator circleIndicator;

    private List<GiftListInfo.DataBean> giftList;
    /**
     * Pages of at most two entries; it stays null until non-empty data arrives, and
     * setContentViewData returns early while it is null.
     */
    private List<List<BlindBoxList.DataBean>> mBlindBoxList;
    private List<List<GiftListInfo.DataBean>> mGifts;
    private BlindBoxList.DataBean mSelectBlindBoxBean;
    private ChatRoomModel mChatRoomModel;

    public BlindBoxGiftFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BlindBoxGiftFragment.
     */
    public static BlindBoxGiftFragment newInstance(String param1, int param2) {
        BlindBoxGiftFragment fragment = new BlindBoxGiftFragment();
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
    public BlindBoxGiftFragment setGiftSelectCallback(GiftSelectCallback callback){
        mGiftSelectCallback=callback;
        return this;
    }
    @Override
    protected void initView() {
        // Only creates the models and binds the views; loading starts later, from initData.
        chatRoomModelView=new ChatRoomModelView(getActivity());
        mChatRoomModel=new ChatRoomModel();
        giftPagerRl=bindViewById(R.id.gift_page_rl);
        circleIndicator=bindViewById(R.id.circleIndicator);
        giftPager=bindViewById(R.id.gift_page);
    }

    private void setContentViewData() {
        // Data can arrive after the fragment is detached, and building child fragments needs it to
        // be attached.
        if (!isAdded()){
            return;
        }
        if (mBlindBoxList == null) {
            return;
        }
        List<Fragment> fragments=new ArrayList<>();
        for (int i=0;i<mBlindBoxList.size();i++){
            fragments.add(ChatBindBoxListFragment.newInstance(mBlindBoxList.get(i), (view, bean) -> {
                // mView is shared by all pages, so a tap on any page clears the previous highlight
                // before marking the new view.
                if (mView!=null){
                    mView.setBackground(null);
                }
                mView=view;
                mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                mSelectBlindBoxBean=bean;
                if (mGiftSelectCallback!=null)
                    mGiftSelectCallback.selectedGift(mSelectBlindBoxBean,showGiftType);
            }));
        }
        // The indicator is bound after the adapter is set, so it can read the page count.
        CommenFragmentPagerAdapter adapter=new CommenFragmentPagerAdapter(getChildFragmentManager(),null,(List)fragments);
        giftPager.setAdapter(adapter);
        circleIndicator.setViewPager(giftPager);

    }

    @Override
    protected void initData() {
        blindBoxList();
    }

    public void blindBoxList() {
        if (mChatRoomModel==null)return;
        // The blind-box request carries an empty parameter map.
        HashMap<String, Object> params=new HashMap<>();
        mChatRoomModel.blindBoxList(params, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                if (baseData.getCode()==0){
                    if (baseData.getCode()==0){
                        // Only a response with code 0 reaches this cast, which assumes the
                        // subscriber delivers a BlindBoxList.
                        BlindBoxList blindBoxList= (BlindBoxList) baseData;
                        setBlindBoxListInfo(blindBoxList);
                    }
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * Groups the entries two per page; for example, 5 entries give pages of 2, 2 and 1. A null or
     * empty argument keeps the previous pages, and the rebuild still runs from them, or returns if
     * there are none.
     */
    public void setBlindBoxListInfo(BlindBoxList bag) {
        if (bag!=null&&bag.getData().size()>0){
            Iterator<BlindBoxList.DataBean> it=bag.getData().iterator();
            mBlindBoxList=new ArrayList<>();
            List<BlindBoxList.DataBean> showBagList=new ArrayList<>();
            while (it.hasNext()){
                showBagList.add(it.next());
                // This pager holds two entries per page, compared with eight in the other gift
                // fragments.
                if (showBagList.size()==2){
                    mBlindBoxList.add(showBagList);
                    showBagList=new ArrayList<>();
                }
            }
            if (showBagList.size()>0) mBlindBoxList.add(showBagList);
        }
        // Called without an isAdded check here, because setContentViewData does that check itself.
        setContentViewData();
    }
    /**
     * Needs an attached activity; the keyboard is hidden for the given view's window.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        // Uses the same fragment_base_gift layout as BaseGiftFragment.
        return R.layout.fragment_base_gift;
    }

    @Override
    protected void setListener() {

    }
    /**
     * Receives the tapped blind-box entry together with the fragment's showGiftType.
     */
    public interface GiftSelectCallback{
        void selectedGift(BlindBoxList.DataBean bean, int giftType);
    }
}
