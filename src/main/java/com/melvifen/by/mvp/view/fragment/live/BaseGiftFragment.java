/*
 * Shows a paged grid of gifts, eight per page, each page a LiveGiftFragment in a ViewPager with a
 * CircleIndicator. initData picks the source. When showGiftType is 1, it asks
 * ChatRoomModelView.getGiftList, whose LiveData result is observed in initView. Any other value
 * calls ChatRoomModel.getUniqueGift with a subscriber. Both paths page the list the same way and
 * call setContentViewData. A tap moves a highlight background from the previously tapped view to
 * the new one, across all pages, stores the gift and forwards it with showGiftType. The requests
 * do nothing unless initView has already created the models.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GiftListInfo;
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
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BaseGiftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BaseGiftFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key for the int that decides in initData which gift source is loaded.
     */
    private static final String ARG_PARAM2 = "showGiftType";

    private String mParam1;
    private String mParam2;
    private int showGiftType;

    private RecyclerView mRvHost;

    private ChatRoomModelView chatRoomModelView;
    private RelativeLayout giftPagerRl;
    private ViewPager giftPager;
    private CircleIndicator circleIndicator;

    private List<GiftListInfo.DataBean> giftList;
    /**
     * Pages of at most eight gifts, rebuilt from giftList each time data arrives.
     */
    private List<List<GiftListInfo.DataBean>> mGifts;
    private ChatRoomModel mChatRoomModel;


    public BaseGiftFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BaseGiftFragment.
     */
    public static BaseGiftFragment newInstance(String param1,int param2) {
        BaseGiftFragment fragment = new BaseGiftFragment();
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
    /**
     * Returns this for chaining; the room id is only read when a request is built, so it must be
     * set before initData or refreshData runs.
     */
    public BaseGiftFragment setmRoomid(int roomid){
        mRoomid=roomid;
        return this;
    }
    private GiftSelectCallback mGiftSelectCallback;
    public BaseGiftFragment setGiftSelectCallback(GiftSelectCallback callback){
        mGiftSelectCallback=callback;
        return this;
    }
    @Override
    protected void initView() {
        chatRoomModelView=new ChatRoomModelView(getActivity());
        mChatRoomModel=new ChatRoomModel();
        giftPagerRl=bindViewById(R.id.gift_page_rl);
        circleIndicator=bindViewById(R.id.circleIndicator);
        giftPager=bindViewById(R.id.gift_page);
        // Observed with this fragment as lifecycle owner, so every new emission rebuilds the
        // pages; a null or empty list keeps the current pages untouched.
        chatRoomModelView.getGiftListInfo().observe(this, new Observer<GiftListInfo>() {
            @Override
            public void onChanged(GiftListInfo giftListInfo) {
                giftList=giftListInfo.getData();
                if (giftList!=null&&giftList.size()>0){
                    Iterator<GiftListInfo.DataBean> it=giftList.iterator();
                    mGifts=new ArrayList<>();
                    List<GiftListInfo.DataBean> showgiftList=new ArrayList<>();
                    while (it.hasNext()){
                        showgiftList.add(it.next());
                        // Closes a page at eight gifts; for example, 20 gifts become pages of 8, 8
                        // and 4.
                        if (showgiftList.size()==8){
                            mGifts.add(showgiftList);
                            showgiftList=new ArrayList<>();
                        }
                    }
                    if (showgiftList.size()>0) mGifts.add(showgiftList);
                    setContentViewData();
                }
            }
        });
    }

    private void setContentViewData() {
        if (!isAdded()){
            return;
        }
        // Guards against a call made before initView has bound the container.
        if (giftPagerRl==null){
            return;
        }
        List<Fragment> fragments=new ArrayList<>();
        // The container is only ever made visible here, never hidden.
        giftPagerRl.setVisibility(View.VISIBLE);
        for (int i=0;i<mGifts.size();i++){
            fragments.add(LiveGiftFragment.newInstance(mGifts.get(i), (view, bean) -> {
                // mView remembers the last tapped item view, even on another page, so its
                // highlight can be cleared before the new view is marked.
                if (mView!=null){
                    mView.setBackground(null);
                }
                mView=view;
                mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                mSelectBean=bean;
                if (mGiftSelectCallback!=null)
                    mGiftSelectCallback.selectedGift(mSelectBean,showGiftType);
            }));
        }
        // The raw List cast lets the List<Fragment> be passed to the adapter; the indicator is
        // bound after the adapter so it sees the page count.
        CommenFragmentPagerAdapter adapter=new CommenFragmentPagerAdapter(getChildFragmentManager(),null,(List)fragments);
        giftPager.setAdapter(adapter);
        circleIndicator.setViewPager(giftPager);

    }
    /**
     * The gift from the most recent tap, as sent to the callback.
     */
    private GiftListInfo.DataBean mSelectBean;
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
        // With no arguments, showGiftType stays 0, so the unique-gift request is the one that
        // runs.
        if(showGiftType==1)
            getGiftList();
        else
            getUniqueGift();
    }

    /**
     * Always requests the regular gift list, whatever showGiftType is; the result arrives through
     * the observer set up in initView.
     */
    public void refreshData(){
        getGiftList();
    }
    private void getGiftList() {
        //礼物
        if (chatRoomModelView==null)return;
        Map<String, Object> params=new HashMap<>();
        // The room id is sent under both key spellings, "roomid" and "roomId".
        params.put("roomid",mRoomid);
        params.put("roomId",mRoomid);
        chatRoomModelView.getGiftList(params);
    }

    public void getUniqueGift() {
        if (mChatRoomModel==null)return;
        Map<String, Object> params=new HashMap<>();
        params.put("roomId",mRoomid);
        mChatRoomModel.getUniqueGift(params, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Unlike the other fragments, this path does not check the response code before
                // casting and reading the data.
                GiftListInfo listInfo= (GiftListInfo) baseData;
                giftList=listInfo.getData();
                if (giftList!=null&&giftList.size()>0){
                    Iterator<GiftListInfo.DataBean> it=giftList.iterator();
                    mGifts=new ArrayList<>();
                    List<GiftListInfo.DataBean> showgiftList=new ArrayList<>();
                    while (it.hasNext()){
                        showgiftList.add(it.next());
                        if (showgiftList.size()==8){
                            mGifts.add(showgiftList);
                            showgiftList=new ArrayList<>();
                        }
                    }
                    if (showgiftList.size()>0) mGifts.add(showgiftList);
                    setContentViewData();
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * Needs an attached activity; the keyboard is hidden for the given view's window.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void initSendGiftLayout() {

    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_base_gift;
    }

    @Override
    protected void setListener() {

    }
    /**
     * Receives the tapped gift together with the fragment's showGiftType.
     */
    public interface GiftSelectCallback{
        void selectedGift(GiftListInfo.DataBean bean,int giftType);
    }
}
