/*
 * Profile detail tab that shows a user's signature, nickname, age and id above a gallery of
 * received gifts. newInstance packs the values into arguments, and initData reads them back, fills
 * the text views and asks the model view for the gift wall. The LiveData observer registered in
 * initView then fills the adapter and the total count. For the user's own profile, onResume
 * rereads the locally stored user data, so edits made elsewhere appear when returning, and the
 * gift-detail entry is shown.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.utils.DateUtils;
import com.p.component_data.bean.UserReceiveGift;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.GiftGalleryAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.modelview.UserGiftListModelView;
import com.melvifen.by.mvvm.view.activity.personInfo.GiftListDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserDataFragment extends BaseFragment {

    private TextView mTvSignature, mTvNickname, mTvAge, mTvUserDataId;
    private RecyclerView rvGiftGallery;
    private GiftGalleryAdapter mGiftGalleryAdapter;
    private boolean isMyself;
    private LinearLayout layoutRight;
    private List<UserReceiveGift.ListBean> mList = new ArrayList<>();
    private UserGiftListModelView modelView;
    private String uid;
    private TextView allGiftCountTv;

    /**
     * The isLive value is stored under the key "relation", and initData reads it back from that
     * same key.
     */
    public static UserDataFragment newInstance(boolean isMySelf, String signature, String nickname,
                                               String age, String isLive, String uid) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMySelf", isMySelf);
        bundle.putString("signature", signature);
        bundle.putString("nickname", nickname);
        bundle.putString("age", age);
        bundle.putString("relation", isLive);
        bundle.putString("uid", uid);
        UserDataFragment fragment = new UserDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_user_data;
    }

    @Override
    protected void initView() {
        // initData later uses modelView and layoutRight, so it depends on this method having run
        // first.
        modelView = new UserGiftListModelView(getActivity().getApplication());
        mTvSignature = bindViewById(R.id.user_data_signature);
        mTvNickname = bindViewById(R.id.user_data_nickname);
        mTvAge = bindViewById(R.id.user_data_age);
        mTvUserDataId = bindViewById(R.id.user_data_id);
        rvGiftGallery = bindViewById(R.id.rv_gift_gallery);
        layoutRight = (LinearLayout) bindViewById(R.id.layout_right);
        allGiftCountTv = (TextView) bindViewById(R.id.all_gift_count_tv);
        addClick(layoutRight, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opening the full gift list requires a logged-in user; otherwise the click does
                // nothing here.
                if (!isLogin()) return;
                Intent intent = new Intent(getActivity(), GiftListDetailActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

        mGiftGalleryAdapter = new GiftGalleryAdapter(R.layout.item_gift_gallery, mList);
        rvGiftGallery.setAdapter(mGiftGalleryAdapter);

        isLoadComplete = false;

        // The observer is bound to this fragment's lifecycle, so gift updates stop once the
        // fragment is destroyed.
        modelView.getUserReceiveGiftMutableLiveData().observe(this, new Observer<UserReceiveGift>() {
            @Override
            public void onChanged(UserReceiveGift userReceiveGift) {
                // setNewData replaces the whole list rather than appending, and the label reports
                // the server's total, for example "received 12 gifts in total" when getTotal() is
                // 12.
                mGiftGalleryAdapter.setNewData(userReceiveGift.getList());
                allGiftCountTv.setText("合计收到过" + userReceiveGift.getTotal() + "个礼物");
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        isMyself = bundle.getBoolean("isMySelf", false);
        String signature = bundle.getString("signature");
        String nickname = bundle.getString("nickname");
        String age = bundle.getString("age");
        String is_live = bundle.getString("relation");
        uid = bundle.getString("uid");
        // The link to the detailed gift list appears only on the user's own profile.
        if (isMyself) {
            layoutRight.setVisibility(View.VISIBLE);
        } else {
            layoutRight.setVisibility(View.GONE);
        }
        initUserInfo(isMyself, signature, nickname, age, is_live, uid);
        // This request supplies the data that the observer in initView receives.
        modelView.giftWall(uid);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMyself) {
            // For the own profile, the argument values are replaced on every resume by the locally
            // stored autograph, nickname and birthday. The numeric uid is joined with "" to turn
            // it into a String.
            initUserInfo(true, mLocalUserUtils.getAutograph(),
                    mLocalUserUtils.getNickname(), mLocalUserUtils.getBirthday(),
                    null, mLocalUserUtils.getUid() + "");
        }
    }

    private void initUserInfo(boolean isMySelf, String signature, String nickname, String birthday, String is_live, String uid) {
        // An empty or null signature is replaced by a placeholder line before formatting.
        mTvSignature.setText(String.format(getString(R.string.user_data_signature), TextUtils.isEmpty(signature) ? "ta还没有签名" : signature));
        mTvNickname.setText(String.format(getString(R.string.user_data_nickname), nickname));
        // The age shown is computed by DateUtils.getAge from the birthday string, so callers must
        // pass a birthday here even where the argument is labelled age.
        mTvAge.setText(String.format(getString(R.string.user_data_age), DateUtils.getAge(birthday)));
        // The uid is prefixed with ":" before it is put into the id format string.
        mTvUserDataId.setText(String.format(getString(R.string.user_id), ":" + uid));
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

}
