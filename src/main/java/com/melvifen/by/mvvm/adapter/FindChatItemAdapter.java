/*
 * Shows chat-room cards and reports taps through LiveData. convert loads the cover and host avatar
 * with PicUtils and fills heat, theme and nickname, falling back to fixed text when a value is
 * empty. The room-type icon shows only when roomtype is 1 and the item has an icon. A throttled
 * tap on the whole row writes the item's room id into mRoomId, which callers observe through
 * getRoomId. setRoomtype must be called before rows bind for the icon rule to reach them.
 */
package com.melvifen.by.mvvm.adapter;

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

public class FindChatItemAdapter extends BaseQuickAdapter<ChatRoomListInfo.DataBean.ChatHostsBean, BaseViewHolder> {
    /**
     * Holds the room id of the last tapped row. setValue must run on the main thread, which is
     * where RxView click streams emit.
     */
    public MutableLiveData<Integer> mRoomId = new MutableLiveData<>();

    public MutableLiveData<Integer> getRoomId() {
        return mRoomId;
    }
    /**
     * Room category set by the caller and read on every bind. Only 1 enables the type icon, and
     * the default 0 hides it.
     */
    private int roomtype;

    public void setRoomtype(int roomtype) {
        this.roomtype = roomtype;
    }

    public FindChatItemAdapter(int layoutResId, @Nullable List<ChatRoomListInfo.DataBean.ChatHostsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ChatRoomListInfo.DataBean.ChatHostsBean item) {
        ImageView img_live_cover = (ImageView) helper.getView(R.id.img_live_cover);

        PicUtils.showPic(img_live_cover,item.getCover());

        helper.setText(R.id.tv_hot,String.valueOf(item.getHot())).
                setText(R.id.tv_room_title,   TextUtils.isEmpty(item.getTheme())?"没有主题":item.getTheme())

                .setText(R.id.tv_name, !TextUtils.isEmpty(item.getNickname())?item.getNickname():"没有主题");
        ImageView iv_head_photo = (ImageView) helper.getView(R.id.iv_head_photo);
        TextView textView =  (TextView) helper.getView(R.id.tv_room_title);
        // Fake bold on the title's Paint makes the theme render bold without loading a bold
        // typeface.
        textView.getPaint().setFakeBoldText(true);
        PicUtils.showPic(iv_head_photo,item.getHeadPortrait());
        // type_img_iv
        ImageView type_img_iv = (ImageView) helper.getView(R.id.type_img_iv);
        // The else branch hides the icon explicitly so a recycled row never keeps an icon from an
        // earlier room.
        if (!TextUtils.isEmpty(item.getIcon()) && roomtype == 1) {
            PicUtils.showPic(type_img_iv, item.getIcon());
            type_img_iv.setVisibility(View.VISIBLE);
        } else {
            type_img_iv.setVisibility(View.GONE);
        }

        // throttleFirst passes the first tap and drops any others within CLICK_CHATROOM_SECOND
        // seconds, so a quick double tap emits the room id once.
        RxView.clicks(helper.getConvertView()).throttleFirst(BanyouApplication.CLICK_CHATROOM_SECOND, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mRoomId.setValue(item.getRoomid());
            }
        });

    }
    
}
