/*
 * Shows a bottom-anchored profile card for a voice-chat-room user and turns taps on it into
 * moderation and social actions. getInstance builds the dialog around a ChatUserInfo and stores it
 * in a static slot. show then binds the layout, decides which buttons appear by comparing the
 * viewer's identity with the target's role, and sends each tap to a VisitorOperationListener
 * supplied by the caller. The flags isFans, isAdmin, isSuperAdmin and isSilence hold toggle state
 * shared by the click handlers and the refresh helpers, which also write role changes back into
 * the ChatUserInfo. The dialog registers with EventBus when built through getInstance and
 * unregisters on dismiss, so a SilenceEvent can flip the mute label while the card is open.
 */
package com.melvifen.by.mvp.view.activity.live;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.imsdk.TIMConversationType;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.event.SilenceEvent;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpChoiseMicApplyList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatUserNewDialog extends NiceDialog {

    /**
     * Whether the viewer already follows the target; show seeds it from getIsFans() == 1, the
     * follow tap inverts it, and refreshAttention writes its value back as 1 or 0.
     */
    private boolean isFans;

    /**
     * Card-local admin flag for the target, first taken from VoiceRoomConfig.isAdmin, then
     * overridden by the role string checks in show, toggled by the admin button and cleared when
     * super admin is granted.
     */
    private boolean isAdmin;

    /**
     * Target's mute state; initSilence seeds it (any non-zero getIsMute counts as muted) and only
     * SilenceEvent inverts it afterwards, since the mute tap just asks the listener for the
     * opposite value.
     */
    private boolean isSilence;

    /**
     * Card-local super-admin flag for the target; when set, refreshAdmin and refreshSuperAdmin
     * store the role as SuperAdmin whatever isAdmin holds.
     */
    private boolean isSuperAdmin;

    /**
     * Assigned in show; every click handler calls it without a null check, so it must be non-null
     * before any tap.
     */
    private VisitorOperationListener mOperationListener;
    /**
     * These three views live in fields because code outside convertView (refreshAttention,
     * refreshAdmin, refreshSuperAdmin, SilenceEvent) updates them; they stay null until
     * convertView has run.
     */
    private TextView tvAttention;
    private TextView tvRole;
    private TextView tvSilence;
    /**
     * Seat list handed to the mic-seat chooser when inviting a target who is off the mic.
     */
    private List<MicroInfo> allMicroList;
    private RankUtils mRankUtils;

    public ChatUserNewDialog() {
    }

    /**
     * Resolves a color resource through the application's resources rather than the dialog's own
     * context.
     */
    public int getIntColor(int color) {
        return BanyouApplication.getInstance().getResources().getColor(color);
    }

    /**
     * Target user shown on the card; show and the refresh helpers both read it and mutate it (fan
     * flag, numeric role, role string, identity, mic-ban flag).
     */
    private ChatUserInfo mLiveUserInfo;

    /**
     * Creates a fresh dialog on every call and overwrites popInstance; show configures
     * popInstance, so show should be called on the returned dialog before another getInstance
     * call.
     */
    public static ChatUserNewDialog getInstance(ChatUserInfo liveUserInfo, Context context) {
        popInstance = new ChatUserNewDialog(liveUserInfo, context);
        return popInstance;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public void setChatRoomType(int chatRoomType) {
        this.chatRoomType = chatRoomType;
    }

    /**
     * Room type forwarded to the mic-seat chooser together with allMicroList.
     */
    private int chatRoomType;

    public List<MicroInfo> getAllMicroList() {
        return allMicroList;
    }

    public void setAllMicroList(List<MicroInfo> allMicroList) {
        this.allMicroList = allMicroList;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Latest dialog built by getInstance; show sets the layout and listener on this object.
     */
    private static ChatUserNewDialog popInstance;

    /**
     * Context used to open the chat and report screens and to load the avatar.
     */
    private Context mContext;

    /**
     * Mic-seat chooser, built lazily by createChooseUpMicListDialog and reused on later invites.
     */
    private DialogChatRoomUpChoiseMicApplyList dialogChatRoomUpChoiseMicApplyList;

    /**
     * Registers with EventBus so SilenceEvent is delivered; onDismiss performs the matching
     * unregister.
     */
    private ChatUserNewDialog(ChatUserInfo liveUserInfo, Context context) {
        mLiveUserInfo = liveUserInfo;
        mContext = context;
        // 注册事件
        EventBus.getDefault().register(this);
        // RankUtils is built with the application instance, so level badges do not depend on
        // mContext.
        mRankUtils = new RankUtils(BanyouApplication.getInstance());
    }

    /**
     * Inverts isSilence without reading the event, so each posted SilenceEvent must correspond to
     * exactly one real mute change; tvSilence must already be bound by convertView when it
     * arrives.
     */
    @Subscribe
    public void SilenceEvent(SilenceEvent order) {
        isSilence = !isSilence;
        tvSilence.setText(isSilence ? "取消禁言" : "禁言");
    }

    /**
     * Unregistering here pairs with the registration in the private constructor, so the bus stops
     * delivering to a dismissed card.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // 注销事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the listener, then sets the layout, a convert callback that binds views and handlers,
     * bottom gravity and a match-parent height on popInstance and shows it.
     */
    public void show(FragmentManager fragmentManager, VisitorOperationListener listener) {
        mOperationListener = listener;
        popInstance.setLayoutId(R.layout.dialog_new_ct_visitor)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Views assigned to fields here are the ones later updated by helpers
                        // outside this callback; the rest are locals captured by the handlers
                        // below.
                        tvAttention = holder.getView(R.id.add_attention);
                        TextView tvSetAdmin = holder.getView(R.id.tv_set_admin);
                        TextView tvSetSuperAdmin = holder.getView(R.id.tv_set_super_admin);
                        TextView tvReport = holder.getView(R.id.tv_report);
                        tvSilence = holder.getView(R.id.tv_set_silence);
                        TextView tvSetMic = holder.getView(R.id.tv_set_mic);
                        TextView tvOut = holder.getView(R.id.tv_out);
                        LinearLayout layoutDownOrder = holder.getView(R.id.layout_down_order);
                        TextView tvUid = holder.getView(R.id.tv_uid);
                        tvRole = holder.getView(R.id.tv_role);
                        ImageView tvSex = holder.getView(R.id.tv_sex);
                        LinearLayout layoutSendGift = holder.getView(R.id.layout_send_gift);
                        TextView sendGiftTv = holder.getView(R.id.send_gift_tv);
                        LinearLayout layoutCall = holder.getView(R.id.layout_call);
                        TextView tvInComeCount = holder.getView(R.id.tv_in_come_count);
                        TextView tvSendOutCount = holder.getView(R.id.tv_send_out_count);
                        TextView tvOptMic = holder.getView(R.id.tv_opt_mic);
                        ImageView invite_mic = holder.getView(R.id.iv_inivite_mi);
                        ImageView iv_wealth_level = holder.getView(R.id.iv_wealth_level);
                        TextView tv_wealth_level = holder.getView(R.id.tv_wealth_level);
                        ImageView iv_glamour_level = holder.getView(R.id.iv_glamour_level);
                        TextView tv_glamour_level = holder.getView(R.id.tv_glamour_level);

                        // A wealth level of 0 hides the whole wealth badge; otherwise RankUtils
                        // maps the level to an icon, a sub-rank number and a badge color.
                        if (mLiveUserInfo.getLevel() == 0) {
                            holder.getView(R.id.layout_level).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.layout_level).setVisibility(View.VISIBLE);
                            RankUtils.RankImageAndColor rank = mRankUtils.getLevel(mLiveUserInfo.getLevel(), 0);
                            iv_wealth_level.setImageResource(rank.imageResId);
                            tv_wealth_level.setText("" + rank.subRank);
                            tv_wealth_level.setBackgroundColor(rank.color);
                        }
                        if (mLiveUserInfo.getCharmLevel() == 0) {
                            holder.getView(R.id.layout_glamour_level).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.layout_glamour_level).setVisibility(View.VISIBLE);
                            // The second argument to getLevel is 1 for this charm row and 0 for
                            // the wealth row above, so each row gets its own icon and color.
                            RankUtils.RankImageAndColor rank1 = mRankUtils.getLevel(mLiveUserInfo.getCharmLevel(), 1);
                            iv_glamour_level.setImageResource(rank1.imageResId);
                            tv_glamour_level.setText("" + rank1.subRank);
                            tv_glamour_level.setBackgroundColor(rank1.color);
                        }


                        setTextViewStyles(sendGiftTv);
                        // The flag seeds use getIsFans() == 1, so any other value counts as not
                        // following, and setIntRole stores the numeric role type derived from the
                        // role string.
                        isFans = mLiveUserInfo.getIsFans() == 1;
                        isAdmin = VoiceRoomConfig.isAdmin(mLiveUserInfo.getRole());
                        mLiveUserInfo.setIntRole(VoiceRoomConfig.getRoleType(mLiveUserInfo.getRole()));

                        LinearLayout layoutOtherOpt = holder.getView(R.id.layout_other_opt);
                        LinearLayout layoutInviteMic = holder.getView(R.id.layout_inivite_mic);
                        // Opens a one-to-one IM conversation keyed by the target's uid as a
                        // string.
                        layoutCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mLiveUserInfo.getUid()), mLiveUserInfo.getNickname());
                            }
                        });
                        // Passes false to jumpToDetails; the avatar tap further down passes true,
                        // which lets the listener tell the two entry points apart.
                        layoutDownOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOperationListener.jumpToDetails(false);
                            }
                        });

                        layoutSendGift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOperationListener.sendGift();
                            }
                        });

                        // The empty-string prefix turns a null head portrait into the text "null"
                        // instead of passing null to PicUtils.
                        String headUrl = "" + mLiveUserInfo.getHeadPortrait();
                        PicUtils.showPicWithCircle(mContext, (ImageView) holder.getView(R.id.user_head), headUrl, R.drawable.ic_default_face);
                        holder.setText(R.id.user_name, mLiveUserInfo.getNickname());
                        // Follow and fan counts are shortened with intToK, and income and
                        // gifts-sent counts with doubleToK.
                        holder.setText(R.id.user_attention, StringUtils.intToK(mLiveUserInfo.getFollowCount()));
                        holder.setText(R.id.user_fans, StringUtils.intToK(mLiveUserInfo.getFansCount()) + "粉丝");
                        tvInComeCount.setText(StringUtils.doubleToK(mLiveUserInfo.getIncomeCount()));
                        tvSendOutCount.setText(StringUtils.doubleToK(mLiveUserInfo.getSendOutCount()));
                        // Age is derived from the birthday here but only written to the view
                        // further down.
                        String age = DateUtils.getAge(mLiveUserInfo.getBirthday());

                        tvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReportActivity.newStart(mContext, mLiveUserInfo.getUid(), mLiveUserInfo.getNickname());
                            }
                        });
                        // Passes the current mic state to Offline; this button is made visible
                        // only in the viewing-yourself branch, where its label reads step down or
                        // step up.
                        holder.setOnClickListener(R.id.tv_opt_mic, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOperationListener.Offline(mLiveUserInfo.getIsMicrophone());
                            }
                        });
                        holder.setText(R.id.user_age, age);

                        // Only gender 1 sets the male icon; any other value keeps the layout's
                        // default image.
                        if (1 == mLiveUserInfo.getGender()) {
                            //男
                            tvSex.setImageResource(R.drawable.male);
                        }

                        tvUid.setText("id:" + mLiveUserInfo.getUid());

                        // Role badge: null or "Member" hides it, "Admin" and "SuperAdmin" get the
                        // administrator and super-admin labels, and any other role string is
                        // labelled room owner with the host background; these branches override
                        // the isAdmin value set above.
                        if (null != mLiveUserInfo.getRole() && !mLiveUserInfo.getRole().equals("Member")) {
                            tvRole.setVisibility(View.VISIBLE);
                            tvRole.setBackgroundResource(R.drawable.shape_visitor_manager);
                            if ("Admin".equals(mLiveUserInfo.getRole())) {
                                isAdmin = true;
                                tvRole.setText("管理员");
                            } else if ("SuperAdmin".equals(mLiveUserInfo.getRole())) {
                                isSuperAdmin = true;
                                tvRole.setText("超管");
                            } else {
                                isAdmin = false;
                                isSuperAdmin = false;
                                tvRole.setText("房主");
                                tvRole.setBackgroundResource(R.drawable.shape_visitor_manager_host);

                            }
                        } else {
                            isAdmin = false;
                            isSuperAdmin = false;
                            tvRole.setVisibility(View.GONE);
                        }
                        // Tapping the empty area around the card closes it.
                        holder.setOnClickListener(R.id.view_empty, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // refreshAdmin runs only when the viewer outranks the target, and it
                        // rewrites the stored role from the two flags, so after it any role other
                        // than Admin or SuperAdmin is stored as Member.
                        initSilence(tvSilence);
                        refreshAttention(isFans);
                        if (mLiveUserInfo.getMyIdentity() > VoiceRoomConfig.getRoleType(mLiveUserInfo.getRole())) {
                            refreshAdmin(tvSetAdmin);
                        }
                        // Hidden by default; only the host branch below shows the super-admin
                        // button again.
                        holder.getView(R.id.tv_set_super_admin).setVisibility(View.GONE);

                        // Viewing your own card removes the operation row, gift, mute, follow,
                        // other options, kick, mic ban, report and admin buttons, leaving only the
                        // mic toggle, labelled step down when getIsMicrophone is 1 and step up
                        // otherwise.
                        if (isMyself()) {
                            holder.getView(R.id.operation_user_content_ll).setVisibility(View.GONE);
                            layoutSendGift.setVisibility(View.GONE);//自己不能送礼物
                            tvSilence.setVisibility(View.GONE);
                            tvAttention.setVisibility(View.GONE);
                            layoutOtherOpt.setVisibility(View.GONE);
                            tvOut.setVisibility(View.GONE);
                            tvSetMic.setVisibility(View.GONE);
                            tvReport.setVisibility(View.GONE);
                            tvOptMic.setVisibility(View.VISIBLE);
                            tvSetAdmin.setVisibility(View.GONE);
                            if (mLiveUserInfo.getIsMicrophone() == 1) {//在麦上
                                tvOptMic.setText("我要下麦");
                            } else {
                                tvOptMic.setText("我要上麦");
                            }

                        } else {
                            layoutSendGift.setVisibility(View.VISIBLE);
                            layoutOtherOpt.setVisibility(View.VISIBLE);
                            // The layout_down_order entry is hidden when getIsHost is 0 and shown
                            // for any other value.
                            if (0 == mLiveUserInfo.getIsHost()) {
                                layoutDownOrder.setVisibility(View.GONE);
                            } else {
                                layoutDownOrder.setVisibility(View.VISIBLE);
                            }
                            // The operation row needs the viewer's identity to be strictly greater
                            // than the target's role type; an equal rank hides it.
                            if (mLiveUserInfo.getMyIdentity() > VoiceRoomConfig.getRoleType(mLiveUserInfo.getRole())) {
                                holder.getView(R.id.operation_user_content_ll).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.operation_user_content_ll).setVisibility(View.GONE);
                            }
                            // The viewer's identity picks one of four branches by matching the
                            // host, superAdmin and admin values held on the ChatUserInfo; the host
                            // branch is the only one offering the super-admin button.
                            if (mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host) {
                                holder.getView(R.id.tv_set_super_admin).setVisibility(View.VISIBLE);
                                if ("Admin".equals(mLiveUserInfo.getRole())) {
                                    tvSetAdmin.setText("取消管理");
                                    isAdmin = true;
                                } else {
                                    tvSetAdmin.setText("设为管理");
                                    isAdmin = false;
                                }
                                if ("SuperAdmin".equals(mLiveUserInfo.getRole())) {
                                    tvSetSuperAdmin.setText("取消超管");
                                    isSuperAdmin = true;
                                } else {
                                    tvSetSuperAdmin.setText("设为超管");
                                    isSuperAdmin = false;
                                }
                                // Set-admin and invite-to-mic appear only when the viewer strictly
                                // outranks the target, the same test used for the operation row.
                                if (mLiveUserInfo.getMyIdentity() > VoiceRoomConfig.getRoleType(mLiveUserInfo.getRole())) {
                                    tvSetAdmin.setVisibility(View.VISIBLE);
                                    layoutInviteMic.setVisibility(View.VISIBLE);
                                } else {
                                    tvSetAdmin.setVisibility(View.GONE);
                                    layoutInviteMic.setVisibility(View.GONE);
                                }
                                if (mLiveUserInfo.getIsMicrophone() == 1) {//在麦上
                                    invite_mic.setImageResource(R.drawable.icon_user_down_mic);
                                    holder.setText(R.id.tv_inivite_mi, "抱下麦");
                                } else {
                                    invite_mic.setImageResource(R.drawable.icon_user_inivite_mic);
                                    holder.setText(R.id.tv_inivite_mi, "抱上麦");
                                }
                            } else if (mLiveUserInfo.getMyIdentity() == mLiveUserInfo.superAdmin) {
                                if (mLiveUserInfo.getMyIdentity() > VoiceRoomConfig.getRoleType(mLiveUserInfo.getRole())) {
                                    tvSetAdmin.setVisibility(View.VISIBLE);
                                    layoutInviteMic.setVisibility(View.VISIBLE);
                                } else {
                                    tvSetAdmin.setVisibility(View.GONE);
                                    layoutInviteMic.setVisibility(View.GONE);
                                }

                                if ("Admin".equals(mLiveUserInfo.getRole())) {
                                    tvSetAdmin.setText("取消管理");
                                    isAdmin = true;
                                } else {
                                    tvSetAdmin.setText("设为管理");
                                    isAdmin = false;
                                }
                                if (mLiveUserInfo.getIsMicrophone() == 1) {//在麦上
                                    invite_mic.setImageResource(R.drawable.icon_user_down_mic);
                                    holder.setText(R.id.tv_inivite_mi, "抱下麦");
                                } else {
                                    invite_mic.setImageResource(R.drawable.icon_user_inivite_mic);
                                    holder.setText(R.id.tv_inivite_mi, "抱上麦");
                                }
                            } else if (mLiveUserInfo.getMyIdentity() == mLiveUserInfo.admin) {
                                tvSetAdmin.setVisibility(View.GONE);
                                if (VoiceRoomConfig.getRoleType(mLiveUserInfo.getRole()) != 200) {
                                    tvOut.setVisibility(View.GONE);
                                    tvSetMic.setVisibility(View.GONE);
                                    tvSilence.setVisibility(View.GONE);
                                }
                                if (mLiveUserInfo.getMyIdentity() > VoiceRoomConfig.getRoleType(mLiveUserInfo.getRole())) {
                                    layoutInviteMic.setVisibility(View.VISIBLE);
                                } else {
                                    layoutInviteMic.setVisibility(View.GONE);
                                }
                                if (mLiveUserInfo.getIsMicrophone() == 1) {//在麦上
                                    invite_mic.setImageResource(R.drawable.icon_user_down_mic);
                                    holder.setText(R.id.tv_inivite_mi, "抱下麦");
                                } else {
                                    invite_mic.setImageResource(R.drawable.icon_user_inivite_mic);
                                    holder.setText(R.id.tv_inivite_mi, "抱上麦");
                                }
                            } else {
                                tvSetAdmin.setVisibility(View.GONE);
                                tvOut.setVisibility(View.GONE);
                                tvSetMic.setVisibility(View.GONE);
                                layoutInviteMic.setVisibility(View.GONE);
                                tvSilence.setVisibility(View.GONE);
                            }
                        }
                        // Runs after every branch, so an off-mic target never shows the mic-ban
                        // button whatever the viewer's role.
                        if (mLiveUserInfo.getIsMicrophone() == 0) {//不在麦上 不显示设置禁麦
                            tvSetMic.setVisibility(View.GONE);
                        }


                        // Off-mic target: opens the seat chooser with the room type and seat list,
                        // and the chosen seat is reported through the two-argument inviteMic;
                        // on-mic target: calls the one-argument inviteMic directly. The chooser is
                        // shown through this dialog's fragment manager before dismiss runs.
                        layoutInviteMic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mLiveUserInfo.getIsMicrophone() == 0) {//不在麦上时先选择麦位
                                    createChooseUpMicListDialog();
                                    dialogChatRoomUpChoiseMicApplyList.setChatRoomType(chatRoomType);
                                    dialogChatRoomUpChoiseMicApplyList.setAllMicroList(allMicroList);
                                    dialogChatRoomUpChoiseMicApplyList.show(getFragmentManager(), "");
                                } else {
                                    mOperationListener.inviteMic(mLiveUserInfo.getIsMicrophone());
                                }
                                dismiss();
                            }
                        });


                        // A target already followed has no follow button; refreshAttention hides
                        // it too.
                        if (isFans) {
                            tvAttention.setVisibility(View.GONE);
                        }

                        // An empty or null signature leaves the layout's default text in
                        // user_sign.
                        String sign = mLiveUserInfo.getAutograph();
                        if (!TextUtils.isEmpty(sign)) {
                            holder.setText(R.id.user_sign, sign);
                        }
                        holder.setOnClickListener(R.id.user_head, v -> mOperationListener.jumpToDetails(true));
                        // isBeCloseMic picks the label: true shows unban mic, false shows ban mic.
                        if (mLiveUserInfo.isBeCloseMic) {
                            tvSetMic.setText("解麦");
                        } else {
                            tvSetMic.setText("禁麦");
                        }
                        // Calls controllerMic and then flips the local flag and label at once,
                        // without waiting for any result from the listener.
                        tvSetMic.setOnClickListener(v -> {
                            mOperationListener.controllerMic(String.valueOf(mLiveUserInfo.getUid()));
                            mLiveUserInfo.isBeCloseMic = !mLiveUserInfo.isBeCloseMic;
                            if (mLiveUserInfo.isBeCloseMic) {
                                tvSetMic.setText("解麦");
                            } else {
                                tvSetMic.setText("禁麦");
                            }
                        });
                        // Only flips isFans and reports the new value; this handler changes no
                        // view, and refreshAttention is the public method that updates the button.
                        tvAttention.setOnClickListener(v -> {
                            isFans = !isFans;
                            mOperationListener.addAttention(isFans);
                        });
                        // If the target is super admin, the tap demotes them to admin: isAdmin
                        // becomes true, isSuperAdmin false, setAdmin(true) is reported and both
                        // labels and the badge refresh, giving role Admin. Otherwise it toggles
                        // admin, e.g. Member becomes Admin with setAdmin(true).
                        tvSetAdmin.setOnClickListener(v -> {
                            if (isSuperAdmin) {
                                //移除超管
                                isAdmin = true;
                                isSuperAdmin = false;
                                mOperationListener.setAdmin(isAdmin);
                                refreshAdmin(tvSetAdmin);
                                refreshSuperAdmin(tvSetSuperAdmin);
                            } else {
                                isAdmin = !isAdmin;
                                mOperationListener.setAdmin(isAdmin);
                                refreshAdmin(tvSetAdmin);
                            }
                        });
                        // Granting super admin runs refreshSuperAdmin first, whose first branch
                        // stores SuperAdmin, and then clears isAdmin and resets the admin label;
                        // revoking afterwards finds isAdmin false and stores Member.
                        tvSetSuperAdmin.setOnClickListener(v -> {
                            isSuperAdmin = !isSuperAdmin;
                            mOperationListener.setSuperAdmin(isSuperAdmin);
                            refreshSuperAdmin(tvSetSuperAdmin);
                            if (isSuperAdmin) {
                                //设置超管将之前的管理员取消
                                isAdmin = false;
                                tvSetAdmin.setText("设为管理");
                            }
                        });

                        // Requests the opposite of the current mute state but does not change
                        // isSilence; the label flips only when a SilenceEvent arrives.
                        tvSilence.setOnClickListener(v -> {
                            mOperationListener.setSilence(!isSilence);
                        });

                        // Hands the target's nickname and uid to the listener, which carries out
                        // the kick.
                        tvOut.setOnClickListener(v -> {
                            mOperationListener.getOut(mLiveUserInfo.getNickname(), mLiveUserInfo.getUid());
                        });

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(-1)
                .show(fragmentManager);
    }

    /**
     * Paints the text with a vertical gradient between two fixed colors spanning from y 0 to the
     * text size; with a 36px text size the colors blend over the first 36px and CLAMP holds the
     * end color below that.
     */
    public void setTextViewStyles(TextView textView) {
        LinearGradient linearGradient = new LinearGradient(
                0, 0,
                0, textView.getPaint().getTextSize(),
                Color.parseColor("#FB7F46"),
                Color.parseColor("#FA9E46"),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * The chooser is built once, but its listener is set again on every call; the callback reports
     * the target's current mic state with the chosen seat and closes the chooser.
     */
    private void createChooseUpMicListDialog() {
        if (null == dialogChatRoomUpChoiseMicApplyList) {
            dialogChatRoomUpChoiseMicApplyList = new DialogChatRoomUpChoiseMicApplyList(getActivity());
        }

        dialogChatRoomUpChoiseMicApplyList.setOperateListener(new DialogChatRoomUpChoiseMicApplyList.ChooseUpMicApplyOperateListener() {
            @Override
            public void onChoosePosition(int position) {
                mOperationListener.inviteMic(mLiveUserInfo.getIsMicrophone(), position);
                dialogChatRoomUpChoiseMicApplyList.dismiss();
            }

        });
    }

    /**
     * Writes the flag back to the user info as 1 or 0; not following sets the follow label but
     * does not make the button visible again, while following hides it.
     */
    public void refreshAttention(boolean isFans) {
        mLiveUserInfo.setIsFans(isFans ? 1 : 0);
        if (!isFans) {
            tvAttention.setText("+ 关注");
        } else {
            tvAttention.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the uid stored under "user_id" in preferences with the target's uid; a match means
     * the viewer is looking at their own card.
     */
    private boolean isMyself() {
        return SPUserUtils.getInt("user_id") == mLiveUserInfo.getUid();
    }

    /**
     * Shows the admin button only when the viewer's identity equals the host uid, and labels it
     * from whether the role string is exactly "Admin".
     */
    private void initAdminController(TextView tvSetAdmin) {
        if (mLiveUserInfo.getMyIdentity() == mLiveUserInfo.getHostUid()) {
            tvSetAdmin.setVisibility(View.VISIBLE);
            if ("Admin".equals(mLiveUserInfo.getRole())) {
                tvSetAdmin.setText("取消管理");
                isAdmin = true;
            } else {
                tvSetAdmin.setText("设为管理");
                isAdmin = false;
            }
        } else {
            tvSetAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-zero mute value counts as muted, e.g. getIsMute 2 shows cancel mute; 0 shows mute.
     */
    private void initSilence(TextView tvSetSilence) {
        isSilence = mLiveUserInfo.getIsMute() != 0;
        tvSetSilence.setText(isSilence ? "取消禁言" : "禁言");
    }

    /**
     * Kick is offered only when the viewer is the host and the target is not.
     */
    private void initOut(TextView tvOut) {
        boolean canOut = mLiveUserInfo.getIdentity() != mLiveUserInfo.host
                && mLiveUserInfo.getMyIdentity() == mLiveUserInfo.host;
        tvOut.setVisibility(canOut ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the label from isAdmin, then writes identity and role back with super admin taking
     * priority: isSuperAdmin true gives SuperAdmin; else isAdmin true gives Admin and false gives
     * Member. The badge is then redrawn with the same rules show uses.
     */
    private void refreshAdmin(TextView tvSetAdmin) {
        tvSetAdmin.setText(isAdmin ? "取消管理" : "设为管理");
        if (isSuperAdmin) {
            mLiveUserInfo.setIdentity(isSuperAdmin ? mLiveUserInfo.superAdmin : mLiveUserInfo.member);
            mLiveUserInfo.setRole(isSuperAdmin ? "SuperAdmin" : "Member");
        } else {
            mLiveUserInfo.setIdentity(isAdmin ? mLiveUserInfo.admin : mLiveUserInfo.member);
            mLiveUserInfo.setRole(isAdmin ? "Admin" : "Member");
        }
        if (null != mLiveUserInfo.getRole() && !mLiveUserInfo.getRole().equals("Member")) {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setBackgroundResource(R.drawable.shape_visitor_manager);
            if ("Admin".equals(mLiveUserInfo.getRole())) {
                tvRole.setText("管理员");
            } else if ("SuperAdmin".equals(mLiveUserInfo.getRole())) {
                tvRole.setText("超管");
            } else {
                tvRole.setText("房主");
                tvRole.setBackgroundResource(R.drawable.shape_visitor_manager_host);
            }
        } else {
            tvRole.setVisibility(View.GONE);
        }
    }

    /**
     * Writes identity and role in priority order super admin, then admin, then member; e.g.
     * isSuperAdmin false with isAdmin true stores Admin and badges the target as administrator.
     * The label itself follows isSuperAdmin only.
     */
    private void refreshSuperAdmin(TextView tvSetSuperAdmin) {
        tvSetSuperAdmin.setText(isSuperAdmin ? "取消超管" : "设为超管");
        if (isSuperAdmin) {
            mLiveUserInfo.setIdentity(isSuperAdmin ? mLiveUserInfo.superAdmin : mLiveUserInfo.member);
            mLiveUserInfo.setRole(isSuperAdmin ? "SuperAdmin" : "Member");
        } else if (isAdmin) {
            mLiveUserInfo.setIdentity(isAdmin ? mLiveUserInfo.admin : mLiveUserInfo.member);
            mLiveUserInfo.setRole(isAdmin ? "Admin" : "Member");
        } else {
            mLiveUserInfo.setIdentity(isSuperAdmin ? mLiveUserInfo.superAdmin : mLiveUserInfo.member);
            mLiveUserInfo.setRole(isSuperAdmin ? "SuperAdmin" : "Member");
        }
        if (null != mLiveUserInfo.getRole() && !mLiveUserInfo.getRole().equals("Member")) {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setBackgroundResource(R.drawable.shape_visitor_manager);
            if ("Admin".equals(mLiveUserInfo.getRole())) {
                tvRole.setText("管理员");
            } else if ("SuperAdmin".equals(mLiveUserInfo.getRole())) {
                tvRole.setText("超管");
            } else {
                tvRole.setText("房主");
                tvRole.setBackgroundResource(R.drawable.shape_visitor_manager_host);
            }
        } else {
            tvRole.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks through which the card hands every action to its host screen; the two inviteMic
     * overloads separate an on-mic target from an off-mic one invited to the seat picked in the
     * chooser.
     */
    public interface VisitorOperationListener {
        void jumpToDetails(boolean isHead);
        void addAttention(boolean isAdd);
        void inviteMic(int isMic);
        void setAdmin(boolean isAdmin);
        void setSuperAdmin(boolean isSuperAdmin);
        void setSilence(boolean isSilence);
        void getOut(String name, int uid);
        void setSilenceStatus();
        void controllerMic(String uid);
        void Offline(int isMicrophone);
        void inviteMic(int isMic,int order);
        void sendGift();
    }
}
