/*
 * Binds chat host entries into room cards and reports taps by posting the room id into a LiveData
 * that observers watch. Each card shows the cover, hot count, theme, host nickname and avatar. A
 * type icon appears only when the adapter's room type is 1. Callers set the room type and observe
 * getRoomId() for selections. Clicks are throttled, so rapid repeats post only once per window.
 */
package com.melvifen.by.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.ChatRoomListInfo;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatRoomListAdapter extends BaseQuickAdapter<ChatRoomListInfo.DataBean.ChatHostsBean, BaseViewHolder> {

    /**
     * Holds the last tapped room id. It is the same object that getRoomId returns.
     */
    public MutableLiveData<Integer> mRoomId = new MutableLiveData<>();

    /**
     * Set by the caller and 0 until then. Only the value 1 lets the type icon show.
     */
    private int roomtype;
    public ChatRoomListAdapter(int layoutResId, @Nullable List<ChatRoomListInfo.DataBean.ChatHostsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Takes effect on rows bound afterwards; rows already on screen keep their icon state until
     * they are rebound.
     */
    public void setRoomtype(int roomtype) {
        this.roomtype = roomtype;
    }

    public MutableLiveData<Integer> getRoomId() {
        return mRoomId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ChatRoomListInfo.DataBean.ChatHostsBean item) {
        PicUtils.showPic((ImageView) helper.getView(R.id.img_live_cover), item.getCover());
        helper.setText(R.id.tv_hot,String.valueOf(item.getHot()))
                .setText(R.id.tv_room_title,TextUtils.isEmpty(item.getTheme())? "没有主题":item.getTheme());
        // An empty nickname falls back to the same placeholder text used for an empty theme.
        helper.setText(R.id.tv_name,
                TextUtils.isEmpty(item.getNickname())? "没有主题":item.getNickname());
        ImageView image = (ImageView) helper.getView(R.id.iv_head_photo);
        TextView room_title = (TextView) helper.getView(R.id.tv_room_title);
        // Fake bold is applied on the paint each time, so the title looks bold without a bold
        // typeface.
        room_title.getPaint().setFakeBoldText(true);
        PicUtils.showPic(image, item.getHeadPortrait());

        ImageView type_img = (ImageView) helper.getView(R.id.type_img_iv);
        // The icon is hidden when its address is empty or the room type is anything but 1. The
        // else branch sets VISIBLE again because a recycled view may have been hidden.
        if(TextUtils.isEmpty(item.getIcon()) || roomtype != 1){
            type_img.setVisibility(View.GONE);
        }else{
            PicUtils.showPic(type_img, item.getIcon());
            type_img.setVisibility(View.VISIBLE);
        }

        // throttleFirst lets the first click through and drops further clicks for
        // CLICK_CHATROOM_SECOND seconds. Each accepted click writes that row's room id into
        // mRoomId.
        RxView.clicks(helper.getConvertView())
                .throttleFirst(BanyouApplication.CLICK_CHATROOM_SECOND, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mRoomId.setValue(item.getRoomid());
                    }
                });
    }

}
