/*
 * Shows a bottom-anchored dialog with a live-room user's avatar, nickname, follow and fan counts,
 * age and signature, plus buttons to open details, follow, toggle admin, toggle mute and kick.
 * getInstance builds the dialog and stores it in a static field, and show then configures that
 * stored instance, so getInstance must run before show. Which buttons appear depends on comparing
 * the viewer's identity with the target's identity. The admin, mute and follow controls are hidden
 * when the target is the current user. Each toggle flips a local boolean, passes the new value to
 * the VisitorOperationListener, and rewrites the button label, with refreshAttention and
 * refreshAdmin also writing the new state back into the LiveUserInfo.
 */
package com.melvifen.by.mvp.view.activity.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.LiveUserInfo;
import com.melvifen.by.R;

/*
 * 直播间用户信息弹框
 */
public class LiveUserDialog extends NiceDialog {

    /**
     * Holds the most recently created dialog; show configures this field rather than this, and
     * onDestroy clears it only if it still points at the dialog being destroyed.
     */
    private static LiveUserDialog instance;
    /**
     * Null when the framework recreates the dialog through the no-arg constructor;
     * refreshAttention and refreshAdmin write the toggled fan and identity state back into this
     * bean.
     */
    private LiveUserInfo mLiveUserInfo;
    private Context mContext;
    /**
     * Seeded from getIsFans() == 1 on each bind, then flipped by the follow button.
     */
    private boolean isFans;
    /**
     * Seeded as true when the target identity is neither 200 nor 0, so an identity of 300 starts
     * as admin and 200 or 0 starts as not admin.
     */
    private boolean isAdmin;     //是否为管理员
    private boolean isSilence;   //是否禁言
    /**
     * Set in show before the dialog is displayed, and called by every button's click handler.
     */
    private VisitorOperationListener mOperationListener;

    /**
     * Each call replaces the static instance, so a later show acts on the dialog from the latest
     * call.
     */
    public static LiveUserDialog getInstance(LiveUserInfo liveUserInfo, Context context) {
        instance = new LiveUserDialog(liveUserInfo, context);
        return instance;
    }

    /**
     * Android uses this public no-arg constructor when it recreates the fragment, which leaves
     * mLiveUserInfo null for convertView to detect.
     */
    public LiveUserDialog() {
    }

    private LiveUserDialog(LiveUserInfo liveUserInfo, Context context) {
        this.mLiveUserInfo = liveUserInfo;
        mContext = context;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mLiveUserInfo == null) {
            // Recreated by the framework without the user and listener; nothing observes it, so close it.
            dismissAllowingStateLoss();
            return;
        }
        super.convertView(holder, dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the destruction of an older dialog from clearing a newer one created by a later
        // getInstance.
        if (instance == this) {
            instance = null;
        }
    }

    public void show(FragmentManager manager, VisitorOperationListener listener) {

        mOperationListener = listener;
        instance.setLayoutId(R.layout.dialog_visitor)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        final TextView attentionView = holder.getView(R.id.add_attention);
                        final TextView tvOut =  holder.getView(R.id.tv_out);
                        final TextView tvAdmin = holder.getView(R.id.tv_set_admin);
                        final TextView tvSilence = holder.getView(R.id.tv_set_silence);
                        isFans = mLiveUserInfo.getIsFans() == 1;
                        isAdmin = mLiveUserInfo.getIdentity() != 200 && mLiveUserInfo.getIdentity() != 0;

                        String icon = "" + mLiveUserInfo.getHeadPortrait();
                        PicUtils.showPicWithCircle(mContext,
                                (ImageView) holder.getView(R.id.user_head),
                                icon,
                                R.drawable.ic_default_face);

                        holder.setText(R.id.user_name, mLiveUserInfo.getNickname());
                        holder.setText(R.id.user_attention, StringUtils.getNumUnit(mLiveUserInfo.getFollowCount()));
                        holder.setText(R.id.user_fans, StringUtils.getNumUnit(mLiveUserInfo.getFansCount()));
                        holder.setText(R.id.user_age, DateUtils.getAge(mLiveUserInfo.getBirthday()));

                        // Visibility rules run first and the self check runs last, so the self
                        // check's GONE and INVISIBLE settings override anything the identity rules
                        // made visible.
                        initAdminController(tvAdmin);
                        initSilenceController(tvSilence);
                        xmlController(tvOut);
                        initSilence(tvSilence);
                        refreshAttention(attentionView);
                        refreshAdmin(tvAdmin);
                        // Only the admin, mute and follow controls are hidden here; the kick
                        // button keeps whatever visibility xmlController gave it.
                        if (isMyself()) { //点击自己屏蔽关注和管理员和禁言
                            tvAdmin.setVisibility(View.GONE);
                            tvSilence.setVisibility(View.GONE);
                            attentionView.setVisibility(View.INVISIBLE);
                        }

                        String autograph = mLiveUserInfo.getAutograph();
                        // An empty or null signature leaves the layout's own text in place.
                        if (!TextUtils.isEmpty(autograph)) {
                            holder.setText(R.id.user_sign, autograph);
                        }
                        // The details button is the only action that dismisses the dialog; the
                        // others leave it open so further toggles can follow.
                        holder.setOnClickListener(R.id.tv_to_details, v -> {
                            mOperationListener.jumpToDetails();
                            dialog.dismiss();
                        });

                        holder.setOnClickListener(R.id.tv_out, v -> {
                            mOperationListener.getOut(mLiveUserInfo.getUid());
                        });
                        attentionView.setOnClickListener(v -> {
                            // The flag is flipped before the listener is called, so addAttention
                            // receives the new state; refreshAttention then stores it in the bean
                            // as 1 or 0.
                            isFans = !isFans;
                            mOperationListener.addAttention(isFans);
                            refreshAttention(attentionView);
                        });

                        tvAdmin.setOnClickListener(v -> {
                            isAdmin = !isAdmin;
                            mOperationListener.setAdmin(isAdmin);
                            refreshAdmin(tvAdmin);
                        });

                        tvSilence.setOnClickListener(v -> {
                            // The listener receives the new muted state, and the button label is
                            // then updated to match it.
                            isSilence = !isSilence;
                            mOperationListener.setSilence(isSilence);
                            tvSilence.setText(isSilence ? "取消禁言" : "禁言");
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(210)
                .show(manager);
    }

    /**
     * Writes the fan flag into the bean as 1 or 0, then styles the button through ViewUtils
     * according to that flag.
     */
    private void refreshAttention(TextView attentionView) {
        mLiveUserInfo.setIsFans(isFans ? 1 : 0);
        if (!isFans) {
            ViewUtils.unAttention(mContext, attentionView);
        } else {
            ViewUtils.attention(mContext, attentionView);
        }
    }

    //判断是否自己
    private boolean isMyself() {
        // Compares the user_id stored in SPUserUtils with the target's uid.
        return SPUserUtils.getInt("user_id") == mLiveUserInfo.getUid();
    }

    //只有主播才显示设置管理员，且对方不是游客
    private void initAdminController(TextView attentionView) {
        attentionView.setVisibility((mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host
                && mLiveUserInfo.getIdentity() != mLiveUserInfo.not_member) ? View.VISIBLE : View.GONE);
    }

   //只有非普通观众才能禁言普通观众
    private void initSilenceController(TextView tvSet) {
        // The mute button shows only when the target is a member and the viewer is not; for
        // example, an admin viewer looking at a member target sees it.
        boolean isVisitor = mLiveUserInfo.getIdentity() == mLiveUserInfo.member
                && mLiveUserInfo.getMyIdentity() != mLiveUserInfo.member;  //我不是普通观众
        if (isVisitor) {  //用户为观众
            tvSet.setVisibility(View.VISIBLE);
        } else {
            tvSet.setVisibility(View.GONE);
        }
    }

    //只有主播才能踢人
    private void xmlController(TextView tvSet) {
        // Despite its name, isHost also requires the target to be a member, so the host sees no
        // kick button on an admin or another host.
        boolean isHost = mLiveUserInfo.getIdentity() == mLiveUserInfo.member
                && mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host;  //我为主播
        tvSet.setVisibility(isHost ? View.VISIBLE : View.GONE);
    }

    //初始化禁言的状态
    private void initSilence(TextView tvSet) {
        // Any non-zero silenceTime counts as muted.
        isSilence = mLiveUserInfo.silenceTime != 0;
        tvSet.setText(isSilence ? "取消禁言" : "禁言");
    }

    //刷新管理员设置的状态
    private void refreshAdmin(TextView tvSet) {
        mLiveUserInfo.setIdentity(isAdmin ? 300 : 200);
        tvSet.setText(isAdmin ? "取消管理员" : "设为管理员");
        // The identity that remains in the bean is the bean's admin or member value, which is what
        // the identity checks compare against on a later bind.
        mLiveUserInfo.setIdentity(isAdmin ? mLiveUserInfo.admin : mLiveUserInfo.member);
    }


    /**
     * addAttention, setAdmin and setSilence receive the state after the toggle, and getOut
     * receives the target's uid.
     */
    public interface VisitorOperationListener {

        //跳转到个人详情
        void jumpToDetails();

        //添加关注
        void addAttention(boolean isFans);

        //设为管理员
        void setAdmin(boolean isAdmin);

        //设置禁言
        void setSilence(boolean isSilence);

        //踢出直播间
        void getOut(int uid);
    }
}
