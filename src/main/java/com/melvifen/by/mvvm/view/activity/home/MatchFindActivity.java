/*
 * Runs a matching screen driven by a 25-minute timer that shows elapsed seconds. At one random
 * elapsed second between 3 and 7 it asks FindModelView for a chance-encounter result. A null
 * result is requested again at once, while a room id shows the progress dialog and opens the
 * chat-room gallery. After 5 seconds a create-party button appears: for a logged-in user it runs
 * an identity check through HomeModelView, which either enters the user's own room or opens the
 * attestation screen. A ChatRoomLoadingFinshingEvent closes this activity and dismisses the
 * progress dialog.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMatchFindBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.MatchFindBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.modelview.FindModelView;
import com.melvifen.by.mvvm.modelview.HomeModelView;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class MatchFindActivity extends MyBaseActivity {
    /**
     * 房间号
     */
    private int roomId;
    /**
     * A random offset from 0 to 4 is set in initViews and added to 3 to pick the elapsed second of
     * the first match request.
     */
    private int mSecond;


    /**
     * The timer is built when the field is initialised but started only in initViews, after
     * mBinding and mFindModelView are assigned, because onTick uses both.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(25 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // This gives the elapsed whole seconds, and the label adds 1. For example, 1497000 ms
            // remaining gives (1500000 - 1497000) / 1000 = 3, shown as "4s".
            long mm = (25 * 60 * 1000 - millisUntilFinished) / 1000;
            mBinding.tvSecond.setText(mm + 1 + "s");
            // The equality test means the timer itself sends one request, at that single second;
            // later requests come from the observer's retry.
            if (mm == 3 + mSecond) {
                mFindModelView.chanceEncounterDetail(new HashMap<>());
            }
            // The button is made visible once, at 5 elapsed seconds, and nothing here hides it
            // again.
            if (mm == 5) {
                mBinding.tvCreateParty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void initViews() {
        // nextInt(5) returns 0 to 4, so the first request falls between 3 and 7 elapsed seconds.
        mSecond = new Random().nextInt(5);
        mLocalUserUtils = new LocalUserUtils();
        mFindModelView = new FindModelView(getActivity().getApplication());
        // The binding must be assigned before mCountDownTimer.start(), since every tick writes to
        // tvSecond.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_match_find);
        mCountDownTimer.start();
        mBinding.tvSecond.getPaint().setFakeBoldText(true);
        homeModelView = new HomeModelView(getApplication());
        addClick(mBinding.tvCancel, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        mFindModelView.getMatchFindBeanMutableLiveData().observe(this, new Observer<MatchFindBean>() {
            @Override
            public void onChanged(MatchFindBean integer) {
                // A non-null result is a room id string, so it must be numeric for
                // Integer.parseInt.
                if (integer.getData() != null) {
                    roomId = Integer.parseInt(integer.getData());
                    //匹配成功跳转聊天室
                    EnterChatRoomProgressDialog.show(mProgressDialog,getActivity());
                    NewChatRoomGalleryActivity.newStart(getActivity(), roomId, -1);
                } else {
                    // A null result asks again at once, so polling continues until a room id
                    // arrives or the screen closes.
                    mFindModelView.chanceEncounterDetail(new HashMap<>());
                }
            }
        });
        PicUtils.showPic(mBinding.ivPhoto, mLocalUserUtils.getHeadPortrait());
        mProgressDialog = new EnterChatRoomProgressDialog(this);

        homeModelView.getRoomIdMutableLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A non-null id opens the gallery through the newStart overload that takes a
                // boolean, rather than the one used for a match.
                if (integer != null) {
                    //开播之路（跳转我的聊天室）
                    EnterChatRoomProgressDialog.show(mProgressDialog,getActivity());
                    NewChatRoomGalleryActivity.newStart(getActivity(), integer,true);
                }
            }
        });
        homeModelView.getCheckICMutableLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer checkICBean) {

                // A result of 0 proceeds to the user's own room through intoOwnChat; any other
                // value opens UserAttestationActivity.
                if (checkICBean == 0) {
                    //开播之路（跳转我的聊天室）
                    homeModelView.intoOwnChat();
                }else {
                    startActivity(new Intent(MatchFindActivity.this, UserAttestationActivity.class));
                }
            }
        });
        // 获取认证Token
        homeModelView.getCertificationTokenMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The token string is handed to RPVerify.start, and none of the result branches in
                // its callback takes any action.
                RPVerify.start(MatchFindActivity.this, s, new RPEventListener() {
                    @Override
                    public void onFinish(RPResult auditResult, String code, String msg) {
                        if (auditResult == RPResult.AUDIT_PASS) {
                        } else if (auditResult == RPResult.AUDIT_FAIL) {
                        } else if (auditResult == RPResult.AUDIT_NOT) {

                        }
                    }

                });
            }
        });
        addClick(mBinding.tvCreateParty, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The identity check runs only when isLogin() is true.
                if (isLogin()){
                    homeModelView.checkIC();
                }
            }
        });
    }

    private HomeModelView homeModelView;


    /**
     * This builds the identity tip dialog, and type 1 replaces its content text. Confirm dismisses
     * it and requests a certification token, whose observer starts RPVerify. Each button takes
     * only the first click in any 2 seconds, and its subscription is registered through
     * addDisPosable.
     */
    private void showIdentityCard(int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView mTvConfirm = holder.getView(R.id.dialog_confirm);
                        TextView title = holder.getView(R.id.dialog_loading_title);
                        TextView content = holder.getView(R.id.dialog_loading_content);
                        if (type == 1) {
                            content.setText("根据国家法律规定，网络直播必须进行实名认证，1分钟完成认证后即可开启主播之路，快快认证吧！");
                        }
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_confirm))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    dialog.dismiss();
                                    homeModelView.getCertificationToken();
                                }));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_cancel))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    dialog.dismiss();
                                }));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_img_close))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    dialog.dismiss();
                                }));
                    }
                })
                .setHeight(430)
                .setMargin(31)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that ticks stop writing to the view and sending match requests
        // after destroy.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent chatRoomLoadingFinshingEvent) {
        // This fires once the chat room has loaded: it closes the matcher and hides the progress
        // dialog shown before the gallery was started.
        finish();
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);

    }

    private FindModelView mFindModelView;

    private ActivityMatchFindBinding mBinding;

    /**
     * 登录用户信息
     */
    private LocalUserUtils mLocalUserUtils;
    /**
     * 进房间加载轮轮
     */
    private EnterChatRoomProgressDialog mProgressDialog;

    @Override

    protected Activity getActivity() {
        return MatchFindActivity.this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The close icon finishes the screen in the same way as tvCancel.
        addClick(mBinding.ivCloseMatchFind, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_match_find;
    }

}
