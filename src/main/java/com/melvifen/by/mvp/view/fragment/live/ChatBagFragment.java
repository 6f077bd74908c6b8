/*
 * Shows one page of backpack items in a four-column grid. newInstance supplies the items as a
 * parcelable list in the arguments, and passes the click listener through a private constructor. A
 * tap makes the tapped item the only checked one on this page, redraws the grid and passes the
 * view and item to the listener. An EventBus subscriber method handles sendBagGiftSuccessEvent by
 * lowering the matching item's count.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_data.bean.BagListInfo;
import com.p.component_data.event.sendBagGiftSuccessEvent;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ChatRoomBagAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChatBagFragment extends BaseFragment {

    private RecyclerView mGiftRv;
    private GiftClickListener mGiftClickListener;
    private ChatRoomBagAdapter adapter;
    private BagListInfo.DataBean bean;

    public static ChatBagFragment newInstance(List<BagListInfo.DataBean> pagerlist, GiftClickListener giftClickListener) {
        Bundle b = new Bundle();
        // The cast requires the page to be an ArrayList of Parcelable items.
        b.putParcelableArrayList("gift", (ArrayList<? extends Parcelable>) pagerlist);
        // The listener lives only in a field; an instance made with the public no-argument
        // constructor has none, so taps just update the checked state.
        ChatBagFragment fragment=new ChatBagFragment(giftClickListener);
        fragment.setArguments(b);
        return fragment;
    }
    public ChatBagFragment() {
    }

    private ChatBagFragment( GiftClickListener giftClickListener) {
        mGiftClickListener=giftClickListener;
    }
    @Override
    protected void initView() {
        mGiftRv=bindViewById(R.id.gift_rv);
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        ArrayList<BagListInfo.DataBean> parcelableArrayList = argument.getParcelableArrayList("gift");
        adapter = new ChatRoomBagAdapter(mContext, parcelableArrayList);
        mGiftRv.setAdapter(adapter);
        // Four columns, so a full page of eight items takes two rows.
        mGiftRv.setLayoutManager(new GridLayoutManager(mContext,4));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            bean = (BagListInfo.DataBean) adapter.getItem(position);
            // Clears every item and then checks the tapped one, so one item at most is checked
            // within this page.
            for (int i = 0; i<adapter.getData().size();i++){
                ((BagListInfo.DataBean) adapter.getItem(i)).setChecked(false);
            }
            ((BagListInfo.DataBean) adapter.getItem(position)).setChecked(true);
            adapter.notifyDataSetChanged();
            if (mGiftClickListener != null) {
                mGiftClickListener.click(view,bean);
            }

        });
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.gift_child;
    }

    @Override
    protected void setListener() {

    }


    //自定义接口
    public interface GiftClickListener{
        void click(View view,BagListInfo.DataBean bean);
    }

    @Subscribe
    public void sendBagGiftSuccessEvent(sendBagGiftSuccessEvent sendBagGiftSuccessEvent){
        // Relies on initData having created the adapter; only the first item with a matching id is
        // changed, and the loop returns after it.
        for (int i=0 ;i<adapter.getData().size(); i++){
            if (adapter.getData().get(i).getId().equals(sendBagGiftSuccessEvent.getBagBean().getId())){
                // Subtracts useCount times the number of recipients; for example, a count of 10,
                // useCount 2 and 3 recipients leave 4.
                adapter.getData().get(i).setCount(adapter.getData().get(i).getCount() - (sendBagGiftSuccessEvent.getBagBean().getUseCount() * sendBagGiftSuccessEvent.getSendPersonCount()));
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

}
