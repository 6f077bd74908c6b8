/*
 * Shows one page of privilege cards as a three-column grid. newInstance puts the page's cards in
 * the arguments as a parcelable list and passes the click listener to a private constructor.
 * initView binds the RecyclerView, and initData then reads the list back and forwards item taps,
 * with the tapped view, to the listener.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ChatRoomSendPrivilegeAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;

import java.util.ArrayList;
import java.util.List;

public class SendPrivilegeFragment extends BaseFragment {
    private RecyclerView mGiftRv;
    private VIPCardClickListener cardClickListener;
    @Override
    protected boolean attachToRoot() {
        return false;
    }
    public static SendPrivilegeFragment newInstance(List<ChatRoomVipCardList.DataBean> mPrivileges, VIPCardClickListener cardClickListener){
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("Privilege", (ArrayList<? extends Parcelable>) mPrivileges);
        SendPrivilegeFragment fragment = new SendPrivilegeFragment(cardClickListener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.gift_child;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        mGiftRv = (RecyclerView) bindViewById(R.id.gift_rv);
    }
    /**
     * Used by the system when it recreates the fragment; the listener is then absent.
     */
    public SendPrivilegeFragment() {
    }
    /**
     * The listener is kept only in this field, not in the arguments, so it does not survive
     * recreation.
     */
    private SendPrivilegeFragment(VIPCardClickListener cardClickListener) {
        this.cardClickListener=cardClickListener;
    }
    @Override
    protected void initData() {
        // getArguments() returns the bundle only for instances built by newInstance, or restored
        // with their saved arguments.
        List<ChatRoomVipCardList.DataBean> dataBeans = getArguments().getParcelableArrayList("Privilege");
        ChatRoomSendPrivilegeAdapter sendPrivilegeAdapter = new ChatRoomSendPrivilegeAdapter(mContext, dataBeans);
        mGiftRv.setAdapter(sendPrivilegeAdapter);
        // Three columns per row.
        mGiftRv.setLayoutManager(new GridLayoutManager(mContext,3));
        sendPrivilegeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatRoomVipCardList.DataBean item = (ChatRoomVipCardList.DataBean) adapter.getItem(position);
            // cardClickListener is absent after recreation. It receives the tapped item view so the
            // caller can highlight it.
            if (cardClickListener != null) {
                cardClickListener.click(view,item);
            }
        });
    }

    public interface VIPCardClickListener{
        void click(View view,ChatRoomVipCardList.DataBean giftCard);
    }
}
