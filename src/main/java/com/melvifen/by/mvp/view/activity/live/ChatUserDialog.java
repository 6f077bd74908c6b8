/*
 * Bottom-sheet dialog showing a chat-room user's profile together with follow and moderation
 * actions. getInstance creates the dialog and stores it in a static field. show() then configures
 * that stored instance, so it must be called after getInstance. convertView binds the
 * ChatUserInfo, decides each button's visibility by comparing the viewer's identity and the
 * target's identity with the bean's host, member and not_member values, and forwards every click
 * to a VisitorOperationListener. The local flags isFans, isAdmin and isSilence track toggled
 * state, and the first two are written back into the bean.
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
import com.p.component_data.bean.ChatUserInfo;
import com.melvifen.by.R;

public class ChatUserDialog extends NiceDialog {


    /**
     * Toggled by the dialog's buttons and mirrored into mLiveUserInfo by refreshAttention and
     * refreshAdmin.
     */
    private boolean isFans;
    private boolean isAdmin;
    private boolean isSilence;

    private ChatUserInfo mLiveUserInfo;
    private Context mContext;

    /**
     * Each call replaces the static instance, so show() always acts on the most recently created
     * dialog.
     */
    public static ChatUserDialog getInstance(ChatUserInfo liveUserInfo, Context context) {
        instance = new ChatUserDialog(liveUserInfo, context);
        return instance;
    }

    private static ChatUserDialog instance;

    /**
     * Leaves mLiveUserInfo and mContext unset, so convertView cannot bind a dialog built this way.
     */
    public ChatUserDialog() {
    }

    private ChatUserDialog(ChatUserInfo liveUserInfo, Context context) {
        mLiveUserInfo = liveUserInfo;
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points here, so a newer dialog is not
        // dropped.
        if (instance == this) {
            instance = null;
        }
    }

    private VisitorOperationListener mOperationListener;

    /**
     * The listener is stored on this object, but the layout and convert callback are set on the
     * static instance. The click lambdas read mOperationListener from the instance's enclosing
     * object, which is this one.
     */
    public void show(FragmentManager fragmentManager, VisitorOperationListener onLiveOperationListener) {
        mOperationListener = onLiveOperationListener;
        instance.setLayoutId(R.layout.dialog_ct_visitor)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView add_attention = (TextView) holder.getView(R.id.add_attention);
                        TextView tv_set_admin = (TextView) holder.getView(R.id.tv_set_admin);
                        TextView tv_invite_mic = (TextView) holder.getView(R.id.tv_invite_mic);
                        TextView tv_set_silence = (TextView) holder.getView(R.id.tv_set_silence);
                        TextView tv_set_mic = (TextView) holder.getView(R.id.tv_set_mic);
                        TextView tv_out = (TextView) holder.getView(R.id.tv_out);

                        isFans = mLiveUserInfo.getIsFans() == 1;
                        // Any identity other than 200 or 0 counts as admin here.
                        isAdmin = mLiveUserInfo.getIdentity() != 200 && mLiveUserInfo.getIdentity() != 0;

                        // Concatenating with "" turns a null head-portrait value into the text
                        // "null" instead of passing null.
                        String headPortrait = "" + mLiveUserInfo.getHeadPortrait();
                        PicUtils.showPicWithCircle(mContext,
                                (ImageView) holder.getView(R.id.user_head),
                                headPortrait,
                                R.drawable.ic_default_face);
                        holder.setText(R.id.user_name, mLiveUserInfo.getNickname());
                        holder.setText(R.id.user_attention, StringUtils.getNumUnit(mLiveUserInfo.getFollowCount()));
                        holder.setText(R.id.user_fans, StringUtils.getNumUnit(mLiveUserInfo.getFansCount()));
                        holder.setText(R.id.user_age, DateUtils.getAge(mLiveUserInfo.getBirthday()));

                        // Visibility is decided first. After that, initSilence sets the silence
                        // label, and the two refresh calls write isFans and isAdmin back into the
                        // bean.
                        initAdminController(tv_set_admin);
                        initSilenceController(tv_set_silence);
                        xmlController(tv_set_mic);
                        tv_set_mic.setText(mLiveUserInfo.isBeCloseMic ? "解麦" : "禁麦");
                        initInviteController(tv_invite_mic);
                        initSilence(tv_set_silence);
                        initOut(tv_out);
                        refreshAttention(add_attention);
                        refreshAdmin(tv_set_admin);

                        // On the user's own profile, admin and silence are removed from the
                        // layout, while follow becomes INVISIBLE and keeps its space.
                        if (isMyself()){
                            tv_set_admin.setVisibility(View.GONE);
                            tv_set_silence.setVisibility(View.GONE);
                            add_attention.setVisibility(View.INVISIBLE);
                        }

                        String autograph = mLiveUserInfo.getAutograph();
                        // With an empty signature, the layout's default text for that field
                        // remains.
                        if (!TextUtils.isEmpty(autograph)) {
                            holder.setText(R.id.user_sign, autograph);
                        }

                        holder.setOnClickListener(R.id.tv_to_details, v -> {
                            mOperationListener.jumpToDetails();
                            dialog.dismiss();
                        });

                        // The listener is told before the local flag flips. The label then shows
                        // the action now available, "unmute" after muting and "mute" otherwise.
                        tv_set_mic.setOnClickListener(v -> {
                            mOperationListener.controllerMic(String.valueOf(mLiveUserInfo.getUid()));
                            mLiveUserInfo.isBeCloseMic = !mLiveUserInfo.isBeCloseMic;
                            if (mLiveUserInfo.isBeCloseMic) {
                                tv_set_mic.setText("解麦");
                            } else {
                                tv_set_mic.setText("禁麦");

                            }
                        });

                        // On one's own profile this button calls Offline. Otherwise it passes the
                        // current microphone state to inviteMic.
                        holder.setOnClickListener(R.id.tv_invite_mic, v -> {
                            if (isMyself()){
                                mOperationListener.Offline();
                            }else {
                                mOperationListener.inviteMic(mLiveUserInfo.getIsMicrophone());
                            }
                        });

                        // The flag is flipped first, so the listener receives the new follow
                        // state. refreshAttention then stores it and restyles the button.
                        add_attention.setOnClickListener(v -> {
                            isFans = !isFans;
                            mOperationListener.addAttention(isFans);
                            refreshAttention(add_attention);
                        });

                        tv_set_admin.setOnClickListener(v -> {
                            isAdmin = !isAdmin;
                            mOperationListener.setAdmin(isAdmin);
                            refreshAdmin(tv_set_admin);
                        });

                        tv_set_silence.setOnClickListener(v -> {
                            isSilence = !isSilence;
                            tv_set_silence.setText(isSilence ? "取消禁言" : "禁言");
                            mOperationListener.setSilence(isSilence);
                        });

                        // The listener receives the target's nickname and uid, then the static
                        // instance is dismissed.
                        tv_out.setOnClickListener(v -> {
                            mOperationListener.getOut(mLiveUserInfo.getNickname(), mLiveUserInfo.getUid());
                            instance.dismiss();
                        });
                    }
                }).

                setGravity(Gravity.BOTTOM).

                setHeight(210).

                show(fragmentManager);
    }

    private void refreshAttention(TextView add_attention) {
        // Stores the follow flag back as 1 or 0 so the bean matches the button.
        mLiveUserInfo.setIsFans(isFans ? 1 : 0);
        if (!isFans) {
            ViewUtils.unAttention(mContext, add_attention);
        } else {
            ViewUtils.attention(mContext, add_attention);
        }
    }

    //是否是自己
    private boolean isMyself() {
        // Compares the logged-in id saved under "user_id" with the target uid.
        return SPUserUtils.getInt("user_id") == mLiveUserInfo.getUid();
    }

    //初始化管理员按钮
    private void initAdminController(TextView tv_set_admin) {
        // Shown only when the viewer is the host and the target is not not_member.
        if (mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host &&
                mLiveUserInfo.getIdentity() != mLiveUserInfo.not_member) {
            tv_set_admin.setVisibility(View.VISIBLE);
        } else {
            tv_set_admin.setVisibility(View.GONE);
        }
    }

    //初始化邀请上麦按钮
    private void initInviteController(TextView tv_invite_mic) {
        // A microphone value of 0 shows the invite label. Any other value shows the step-down
        // label.
        if (mLiveUserInfo.getIsMicrophone() == 0) {
            tv_invite_mic.setText("邀请上麦");
        } else {
            tv_invite_mic.setText("下麦");
        }
        if (mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host &&
                mLiveUserInfo.getIdentity() != mLiveUserInfo.not_member) {
            tv_invite_mic.setVisibility(View.VISIBLE);

        } else {
            tv_invite_mic.setVisibility(View.GONE);
        }
    }

    //初始化禁言按钮
    private void initSilenceController(TextView tv_set_silence) {

        // Shown when the target is neither host nor not_member, and the viewer is not a plain
        // member.
        boolean liveInfoOrManager = mLiveUserInfo.getIdentity() != mLiveUserInfo.host &&
                mLiveUserInfo.getIdentity() != mLiveUserInfo.not_member &&
                mLiveUserInfo.getMyIdentity() != mLiveUserInfo.member;

        if (liveInfoOrManager) {
            tv_set_silence.setVisibility(View.VISIBLE);
        } else {
            tv_set_silence.setVisibility(View.GONE);
        }
    }

    //初始化禁麦按钮
    private void xmlController(TextView tv_set_mic) {
        // Shown only when the viewer is host and the target is not. initOut uses the same test.
        boolean myIdentity = mLiveUserInfo.getIdentity() != mLiveUserInfo.host &&
                mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host;

        if (myIdentity) {
            tv_set_mic.setVisibility(View.VISIBLE);
        } else {
            tv_set_mic.setVisibility(View.GONE);
        }
    }

    //初始化禁言按钮
    private void initSilence(TextView tv_set_silence) {
        // Any nonzero silenceTime is treated as currently silenced.
        isSilence = mLiveUserInfo.silenceTime != 0;
        tv_set_silence.setText(isSilence ? "取消禁言" : "禁言");

    }

    //初始化踢人按钮
    private void initOut(TextView tv_out) {
        boolean isManager = mLiveUserInfo.getIdentity() != mLiveUserInfo.host &&
                mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host;

        if (isManager) {
            tv_out.setVisibility(View.VISIBLE);
        } else {
            tv_out.setVisibility(View.GONE);
        }
    }

    //刷新管理员按钮
    private void refreshAdmin(TextView tv_set_admin) {
        mLiveUserInfo.setIdentity(isAdmin ? 300 : 200);
        tv_set_admin.setText(isAdmin ? "取消管理员" : "设为管理员");
        // This write comes last, so the bean's identity ends as its admin or member value.
        mLiveUserInfo.setIdentity(isAdmin ? mLiveUserInfo.admin : mLiveUserInfo.member);
    }

    /**
     * Callbacks made by the dialog's buttons. Each one receives the state after the click has
     * toggled it.
     */
    public interface VisitorOperationListener {
        void addAttention(boolean isFans);

        void setAdmin(boolean isAdmin);

        void getOut(String userNickName, int uid);

        void setSilence(boolean isSilence);

        void inviteMic(int isMicrophone);

        void controllerMic(String UserId);

        void jumpToDetails();

        void Offline();
    }
}
