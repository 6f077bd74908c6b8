/*
 * Binds ranking rows for either users or rooms, chosen by setIsRoom. listType, fixed in the
 * constructor, hides the follow and enter-room controls for types 1 and 3. Each row shows a
 * circular image, a bold name cut to 7 by stringSub, and a rank number in a font loaded once from
 * assets. Taps on layout_attention and the avatar go to the child-click listener. A throttled tap
 * on in_room_tv writes the room id into mRoomId for observers of getRoomId.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.RankingListBean;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeRankingListAdapter extends BaseQuickAdapter<RankingListBean, BaseViewHolder> {
    /**
     * Created once in the constructor and shared by every row's rank number.
     */
    private Typeface face;
    public MutableLiveData<Integer> mRoomId;
    private LocalUserUtils mLocalUserUtils;
    /**
     * The default false lists users and true lists rooms. convert reads it on every bind, so set
     * it before data is shown.
     */
    private boolean isRoom;

    public HomeRankingListAdapter(Context mContext, int layoutResId, @Nullable List<RankingListBean> data, int listType) {
        super(layoutResId, data);
        // The font load on the next line needs a Context while the adapter is still being
        // constructed.
        this.mContext = mContext;
        face = Typeface.createFromAsset(this.mContext.getAssets(), "fonts/Roboto-Medium-12.ttf");
        mLocalUserUtils = new LocalUserUtils();
        mRoomId = new MutableLiveData<>();
        this.listType = listType;
    }

    public MutableLiveData<Integer> getRoomId() {
        return mRoomId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RankingListBean item) {
        Log.e("convert", "xxxx" + item.getCover());
        ImageView userHeadImg = helper.getView(R.id.user_img_head);
        PicUtils.showPicWithCircle(mContext, userHeadImg, item.getHeadPortrait(), 0);
        TextView nikeNameTv = (TextView) helper.getView(R.id.nikeName_tv);
        nikeNameTv.getPaint().setFakeBoldText(true);
        TextView rankingNumbTv = (TextView)
                helper.getView(R.id.ranking_number_tv);
        // The shown rank is the adapter position plus 3, so position 0 reads 3 and position 1
        // reads 4.
        rankingNumbTv.setText(String.valueOf(helper.getAdapterPosition() + 3));
        rankingNumbTv.setTypeface(face);

        // The enter-room button shows only in user mode, and only when the user has a room id
        // other than -1 or a status of "1". For example, room id -1 with status "0" hides it.
        if (!isRoom && ((item.getRoomId() != -1) || "1".equals(item.getStatus()))) {
            helper.setGone(R.id.in_room_tv, true);
        } else {
            helper.setGone(R.id.in_room_tv, false);

        }

        helper.addOnClickListener(R.id.layout_attention);
        helper.addOnClickListener(R.id.user_img_head);
        if (isRoom) {
            nikeNameTv.setText(StringUtils.stringSub(item.getTheme(), 7));
            // Concatenating with "" turns getIsCollect into a string whatever its type, so a value
            // of 1 hides the follow control.
            if ("1".equals("" + item.getIsCollect())) {
                helper.setVisible(R.id.layout_attention, false);
            } else {
                helper.setVisible(R.id.layout_attention, true);
            }
            PicUtils.showPicWithCircle(mContext, userHeadImg, item.getCover(), 0);

        } else {
            nikeNameTv.setText(StringUtils.stringSub(item.getNickName(), 7));
            PicUtils.showPicWithCircle(mContext, userHeadImg, item.getHeadPortrait(), 0);
            // Hides the follow control for users already followed and for the logged-in user's own
            // row, compared against LocalUserUtils.getUid.
            if ("1".equals(item.getIsFollow()) || item.getId() == mLocalUserUtils.getUid()) {
                helper.setVisible(R.id.layout_attention, false);

            } else {
                helper.setVisible(R.id.layout_attention, true);

            }
        }

        // throttleFirst lets one tap through per CLICK_CHATROOM_SECOND seconds.
        RxView.clicks(helper.getView(R.id.in_room_tv)).throttleFirst(BanyouApplication.CLICK_CHATROOM_SECOND, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mRoomId.setValue(item.getRoomId());
            }
        });

        // Runs after the rules above so these list types override them. setVisible leaves the
        // views invisible but still taking space, whereas setGone removes them.
        if (listType == 1) {
            helper.setVisible(R.id.layout_attention, false);
            helper.setVisible(R.id.in_room_tv, false);
        }

        if (listType == 3) {
            helper.setVisible(R.id.layout_attention, false);
            helper.setVisible(R.id.in_room_tv, false);
        }

    }

    public void setIsRoom(boolean isRoom) {
        this.isRoom = isRoom;
    }

    /**
     * Fixed at construction. Values 1 and 3 hide both controls, and any other value leaves
     * visibility to the user/room rules.
     */
    private int listType;
}
