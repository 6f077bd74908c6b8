/*
 * Shows a bottom share sheet with four targets. Each tap publishes that target's code to the
 * mShareType LiveData and then closes the sheet. Callers observe getShareType() to receive the
 * code, so they must subscribe before the user taps.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

public class DialogFriendShare extends BaseNiceDialog implements View.OnClickListener {
    private LinearLayout layoutSmallC;
    private LinearLayout layoutWx;
    private LinearLayout layoutWxFriend;
    private LinearLayout layoutQQ;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_chat_room_share;
    }

    /**
     * All four rows share this as their click listener, so onClick tells them apart by view id.
     */
    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        layoutSmallC = holder.getView(R.id.layout_small_c);
        layoutWx = holder.getView(R.id.layout_wx);
        layoutWxFriend = holder.getView(R.id.layout_friend);
        layoutQQ = holder.getView(R.id.layout_qq);
        layoutSmallC.setOnClickListener(this);
        layoutWx.setOnClickListener(this);
        layoutWxFriend.setOnClickListener(this);
        layoutQQ.setOnClickListener(this);
    }

    /**
     * The LiveData keeps the last published code, so a new observer gets the most recent choice at
     * once.
     */
    private MutableLiveData<Integer> mShareType = new MutableLiveData<>();
    //分享回调 0：小C分享； 1：微信分享； 2：朋友圈分享； 3：QQ分享；
    public MutableLiveData<Integer> getShareType(){
        return mShareType;
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Height and gravity are applied to the dialog returned by the base show(), after it has
        // been shown.
        return super.show(manager).setHeight(150).setGravity(Gravity.BOTTOM);
    }

    /**
     * Empty: closing the sheet without a tap publishes nothing, so observers get no value for a
     * cancel.
     */
    @Override
    protected void dismissCallBack() {

    }

    @Override
    public void onClick(View view) {
        // An unknown id publishes nothing but still reaches dismiss() below.
        switch (view.getId()){
            case R.id.layout_small_c:
                mShareType.setValue(0);
                break;
            case R.id.layout_wx:
                mShareType.setValue(1);
                break;
            case R.id.layout_friend:
                mShareType.setValue(2);
                break;
            case R.id.layout_qq:
                mShareType.setValue(3);
                break;
            default:
                break;
        }
        dismiss();
    }
}
