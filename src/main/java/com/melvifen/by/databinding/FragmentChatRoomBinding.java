/*
 * Gives typed, direct access to the views of the fragment_chat_room layout, so screen code reads
 * fields instead of looking views up by ID. Instances come from the static inflate overloads,
 * which build the view tree from R.layout.fragment_chat_room through
 * ViewDataBinding.inflateInternal, or from the bind overloads, which wrap a view tree that already
 * exists. The overloads without a binding component pass DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take one. The class is abstract and its constructor is
 * protected, so the object returned is a subclass instance supplied by the data binding framework,
 * which hands every view to the constructor once.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.chatroom.ThumPeopleLayout;
import com.melvifen.by.mvp.view.gift.GiftItemLayout;
import com.melvifen.by.mvp.view.gift.GiftRootLayout;
import com.melvifen.by.mvvm.widget.BarrageView;
import com.melvifen.by.mvvm.widget.WhewView2;
import com.melvifen.by.widget.FloatingMagnetView;
import com.melvifen.by.widget.RoomVSRoomPKFloatingView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends ViewDataBinding, which keeps the root view, the binding component and the tracking of
 * observed values. This class adds only view fields and factory methods; it declares no layout
 * variables and no setters, so nothing here pushes data into the views.
 */
public abstract class FragmentChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView acceptPkHeadIv;

  @NonNull
  public final TextView acceptPkNameTv;

  @NonNull
  public final TextView acceptTimeTv;

  @NonNull
  public final TextView acceptTv;

  @NonNull
  public final TextView allGiftNameTv;

  @NonNull
  public final TextView allReciveNameTv;

  @NonNull
  public final LinearLayout allSendGiftMsgLl;

  @NonNull
  public final TextView allSendNameTv;

  @NonNull
  public final CircleImageView applyPkHeadIv;

  @NonNull
  public final TextView applyPkNameTv;

  @NonNull
  public final TextView applyStatusTv;

  @NonNull
  public final BarrageView barrageview;

  /**
   * SVGAImageView is the SVGAPlayer view that plays SVGA animation files. Several fields in this
   * class share this type, and each is a separate view with its own animation state, so starting
   * or stopping one has no effect on the others.
   */
  @NonNull
  public final SVGAImageView blindBoxAnim;

  @NonNull
  public final ImageView blindBoxResultImgIv;

  @NonNull
  public final TextView blindBoxResultMoneyTv;

  @NonNull
  public final TextView blindBoxResultNameTv;

  @NonNull
  public final LinearLayout blindBoxResultRl;

  /**
   * Banner is the carousel view from the youth banner library. This field, mBanner and mBannerGame
   * are three distinct Banner instances, so data, adapters and auto-play must be set up on each
   * one separately.
   */
  @NonNull
  public final Banner bnActivity;

  @NonNull
  public final ImageView bossCheckedIv;

  @NonNull
  public final TextView bossGiftScoreTv;

  @NonNull
  public final CircleImageView bossHead;

  @NonNull
  public final ImageView bossHeadBackbround;

  @NonNull
  public final SVGAImageView bossHeadBackbroundSvga;

  @NonNull
  public final ImageView bossMuteIv;

  @NonNull
  public final TextView bossName;

  @NonNull
  public final SVGAImageView bossSvga;

  /**
   * bossWhewView, whewView and whewViewRank all share the WhewView2 type but are independent
   * views; calls made on one of them do not reach the other two.
   */
  @NonNull
  public final WhewView2 bossWhewView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView cancelRoomVsRoomPkTv;

  @NonNull
  public final ImageView card;

  @NonNull
  public final SVGAImageView cfBgSVGA;

  @NonNull
  public final RelativeLayout chatRoomVisitorRl;

  /**
   * A RecyclerView shows nothing until a caller gives it a layout manager and an adapter, and this
   * binding sets neither. The same applies to glamourRankRv and wealthRankRv.
   */
  @NonNull
  public final RecyclerView chatRvView;

  @NonNull
  public final TextView chooseStatusTv;

  @NonNull
  public final LinearLayout closeMic;

  @NonNull
  public final ImageView collectionIv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView ctCover;

  /**
   * firstGift and secondGift are two separate GiftItemLayout instances, and giftRrot holds a
   * GiftRootLayout; whatever the layout file nests inside what, the binding exposes each as its
   * own field.
   */
  @NonNull
  public final GiftItemLayout firstGift;

  @NonNull
  public final SVGAImageView giftAnim1;

  @NonNull
  public final SVGAImageView giftBoxSvga;

  @NonNull
  public final GiftRootLayout giftRrot;

  @NonNull
  public final TextView giftScoreTv;

  @NonNull
  public final TextView giftScoreTvRank;

  @NonNull
  public final LinearLayout glamourRankLL;

  @NonNull
  public final CircleImageView glamourRankNumberOneHeadImgCiv;

  @NonNull
  public final LinearLayout glamourRankNumberOneLl;

  @NonNull
  public final TextView glamourRankNumberOneMoneyTv;

  @NonNull
  public final TextView glamourRankNumberOneNikeNameTv;

  @NonNull
  public final RecyclerView glamourRankRv;

  @NonNull
  public final RelativeLayout headImgRl;

  @NonNull
  public final ImageView hostCheckedIv;

  /**
   * The host head, name, background, SVGA, mute, user-type and checked views come in two parallel
   * sets, one with a Rank suffix. They are different view objects, so code that changes one set
   * has to change the matching Rank field as well if both should show the same state.
   */
  @NonNull
  public final CircleImageView hostHead;

  @NonNull
  public final ImageView hostHeadBackbround;

  @NonNull
  public final ImageView hostHeadBackbroundRank;

  @NonNull
  public final SVGAImageView hostHeadBackbroundSvga;

  @NonNull
  public final SVGAImageView hostHeadBackbroundSvgaRank;

  @NonNull
  public final CircleImageView hostHeadRank;

  @NonNull
  public final RelativeLayout hostHeadViewRl;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final TextView hostNameRank;

  @NonNull
  public final ImageView hostRankCheckedIv;

  @NonNull
  public final SVGAImageView hostSvga;

  @NonNull
  public final SVGAImageView hostSvgaRank;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFirstCharge;

  @NonNull
  public final ImageView ivGlamourLevel;

  @NonNull
  public final ImageView ivInterstellar;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivMicStatus;

  @NonNull
  public final ImageView ivNetworkStatus;

  @NonNull
  public final ImageView ivPopMore;

  @NonNull
  public final ImageView ivPopRank;

  @NonNull
  public final ImageView ivSmallEmoji;

  @NonNull
  public final TextView lastGiftTv;

  @NonNull
  public final RelativeLayout layoutApplyList;

  @NonNull
  public final LinearLayout layoutBossGift;

  @NonNull
  public final RelativeLayout layoutBossMic;

  @NonNull
  public final RelativeLayout layoutFirstCharge;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final LinearLayout layoutGiftRank;

  @NonNull
  public final RelativeLayout layoutGlamour;

  @NonNull
  public final RelativeLayout layoutHostHead;

  @NonNull
  public final LinearLayout layoutHostHeadLl;

  @NonNull
  public final RelativeLayout layoutHostHeadRank;

  @NonNull
  public final RelativeLayout layoutLookApplyList;

  @NonNull
  public final TextView layoutNoticeTv;

  /**
   * This field is a FrameLayout taken from the layout; the binding's root view is the _root given
   * to the constructor and returned by getRoot(), so the two should not be assumed to be the same
   * view.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout lookApplyListContentRl;

  @NonNull
  public final TextView lookNewMsgTv;

  /**
   * mBanner and mBannerGame use the same Banner type as bnActivity; see the note there about
   * configuring each separately.
   */
  @NonNull
  public final Banner mBanner;

  @NonNull
  public final Banner mBannerGame;

  @NonNull
  public final FloatingMagnetView mFloatingMagnetView;

  @NonNull
  public final RoomVSRoomPKFloatingView mRoomVSRoomFloatingView;

  @NonNull
  public final FrameLayout micContentFl;

  @NonNull
  public final SVGAImageView mlBgIvSVGA;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final ImageView muteIvRank;

  @NonNull
  public final ImageView offGlamourRankIv;

  @NonNull
  public final ImageView offWealthRankIv;

  @NonNull
  public final ImageView onGlamourRankIv;

  @NonNull
  public final ImageView onWealthRankIv;

  @NonNull
  public final TextView playMusicLl;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final LinearLayout rlHost;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final RelativeLayout roomVsRoomAcceptRl;

  @NonNull
  public final RelativeLayout roomVsRoomApplyRl;

  @NonNull
  public final GiftItemLayout secondGift;

  @NonNull
  public final ImageView sendGiftIv;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final LinearLayout showGlamourRankNumberOneMoneyLl;

  @NonNull
  public final LinearLayout showWealthRankNumberOneMoneyLl;

  @NonNull
  public final ThumPeopleLayout thumFansV;

  @NonNull
  public final TextView toCircleTv;

  @NonNull
  public final TextView tvApplySeat;

  @NonNull
  public final TextView tvBossUserType;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvGlamourLevel;

  @NonNull
  public final TextView tvRootInfo;

  @NonNull
  public final TextView tvRootInfoHotValue;

  @NonNull
  public final LinearLayout tvRootInfoLl;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUserTypeRank;

  @NonNull
  public final CircleImageView upgradeHeadImg;

  @NonNull
  public final TextView upgradeLevelDescription;

  @NonNull
  public final TextView upgradeNameTv;

  @NonNull
  public final SVGAImageView upgradeSvga;

  @NonNull
  public final RelativeLayout upgradeUserInfoRl;

  /**
   * BGABadgeImageView is an ImageView from the BGABadgeView library that can draw a badge over its
   * image. vChatMsg, vMsg and vMsgNum each keep their own badge, so showing or hiding a badge on
   * one leaves the others untouched.
   */
  @NonNull
  public final BGABadgeImageView vChatMsg;

  @NonNull
  public final BGABadgeImageView vMsg;

  @NonNull
  public final BGABadgeImageView vMsgNum;

  @NonNull
  public final LinearLayout wealthRankLl;

  @NonNull
  public final CircleImageView wealthRankNumberOneHeadImgCiv;

  @NonNull
  public final LinearLayout wealthRankNumberOneLl;

  @NonNull
  public final TextView wealthRankNumberOneMoneyTv;

  @NonNull
  public final TextView wealthRankNumberOneNikeNameTv;

  @NonNull
  public final RecyclerView wealthRankRv;

  @NonNull
  public final WhewView2 whewView;

  @NonNull
  public final WhewView2 whewViewRank;

  /**
   * Parameters follow exactly the order of the field declarations. Many neighbours share a type,
   * such as long runs of TextView or ImageView, so passing two of them in swapped positions still
   * compiles and silently wires a field to the wrong view.
   */
  protected FragmentChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView acceptPkHeadIv, TextView acceptPkNameTv, TextView acceptTimeTv,
      TextView acceptTv, TextView allGiftNameTv, TextView allReciveNameTv,
      LinearLayout allSendGiftMsgLl, TextView allSendNameTv, CircleImageView applyPkHeadIv,
      TextView applyPkNameTv, TextView applyStatusTv, BarrageView barrageview,
      SVGAImageView blindBoxAnim, ImageView blindBoxResultImgIv, TextView blindBoxResultMoneyTv,
      TextView blindBoxResultNameTv, LinearLayout blindBoxResultRl, Banner bnActivity,
      ImageView bossCheckedIv, TextView bossGiftScoreTv, CircleImageView bossHead,
      ImageView bossHeadBackbround, SVGAImageView bossHeadBackbroundSvga, ImageView bossMuteIv,
      TextView bossName, SVGAImageView bossSvga, WhewView2 bossWhewView, LinearLayout bottomLl,
      TextView cancelRoomVsRoomPkTv, ImageView card, SVGAImageView cfBgSVGA,
      RelativeLayout chatRoomVisitorRl, RecyclerView chatRvView, TextView chooseStatusTv,
      LinearLayout closeMic, ImageView collectionIv, RelativeLayout contentRl, ImageView ctCover,
      GiftItemLayout firstGift, SVGAImageView giftAnim1, SVGAImageView giftBoxSvga,
      GiftRootLayout giftRrot, TextView giftScoreTv, TextView giftScoreTvRank,
      LinearLayout glamourRankLL, CircleImageView glamourRankNumberOneHeadImgCiv,
      LinearLayout glamourRankNumberOneLl, TextView glamourRankNumberOneMoneyTv,
      TextView glamourRankNumberOneNikeNameTv, RecyclerView glamourRankRv, RelativeLayout headImgRl,
      ImageView hostCheckedIv, CircleImageView hostHead, ImageView hostHeadBackbround,
      ImageView hostHeadBackbroundRank, SVGAImageView hostHeadBackbroundSvga,
      SVGAImageView hostHeadBackbroundSvgaRank, CircleImageView hostHeadRank,
      RelativeLayout hostHeadViewRl, TextView hostName, TextView hostNameRank,
      ImageView hostRankCheckedIv, SVGAImageView hostSvga, SVGAImageView hostSvgaRank,
      ImageView ivClose, ImageView ivFirstCharge, ImageView ivGlamourLevel,
      ImageView ivInterstellar, ImageView ivListen, ImageView ivMicStatus,
      ImageView ivNetworkStatus, ImageView ivPopMore, ImageView ivPopRank,
      ImageView ivSmallEmoji, TextView lastGiftTv, RelativeLayout layoutApplyList,
      LinearLayout layoutBossGift, RelativeLayout layoutBossMic, RelativeLayout layoutFirstCharge,
      LinearLayout layoutGift, LinearLayout layoutGiftRank, RelativeLayout layoutGlamour,
      RelativeLayout layoutHostHead, LinearLayout layoutHostHeadLl,
      RelativeLayout layoutHostHeadRank, RelativeLayout layoutLookApplyList,
      TextView layoutNoticeTv, FrameLayout layoutRoot, LinearLayout llBottom, LinearLayout llHead,
      RelativeLayout lookApplyListContentRl, TextView lookNewMsgTv, Banner mBanner,
      Banner mBannerGame, FloatingMagnetView mFloatingMagnetView,
      RoomVSRoomPKFloatingView mRoomVSRoomFloatingView, FrameLayout micContentFl,
      SVGAImageView mlBgIvSVGA, ImageView muteIv, ImageView muteIvRank, ImageView offGlamourRankIv,
      ImageView offWealthRankIv, ImageView onGlamourRankIv, ImageView onWealthRankIv,
      TextView playMusicLl, TextView refuseTv, LinearLayout rlHost, TextView roomName,
      RelativeLayout roomVsRoomAcceptRl, RelativeLayout roomVsRoomApplyRl,
      GiftItemLayout secondGift, ImageView sendGiftIv, TextView sendMessage,
      LinearLayout showGlamourRankNumberOneMoneyLl, LinearLayout showWealthRankNumberOneMoneyLl,
      ThumPeopleLayout thumFansV, TextView toCircleTv, TextView tvApplySeat, TextView tvBossUserType,
      TextView tvCollect, TextView tvGlamourLevel, TextView tvRootInfo, TextView tvRootInfoHotValue,
      LinearLayout tvRootInfoLl, TextView tvUserType, TextView tvUserTypeRank,
      CircleImageView upgradeHeadImg, TextView upgradeLevelDescription, TextView upgradeNameTv,
      SVGAImageView upgradeSvga, RelativeLayout upgradeUserInfoRl, BGABadgeImageView vChatMsg,
      BGABadgeImageView vMsg, BGABadgeImageView vMsgNum, LinearLayout wealthRankLl,
      CircleImageView wealthRankNumberOneHeadImgCiv, LinearLayout wealthRankNumberOneLl,
      TextView wealthRankNumberOneMoneyTv, TextView wealthRankNumberOneNikeNameTv,
      RecyclerView wealthRankRv, WhewView2 whewView, WhewView2 whewViewRank) {
    // The superclass stores _root as the binding's root view and keeps the binding component.
    // _localFieldCount sets how many observed values ViewDataBinding reserves tracking slots for,
    // and it has to be passed before anything else runs because Java requires the super call
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one parameter into its same-named field and does nothing else. Adding
    // or removing a view therefore means changing the field, the constructor parameter in its
    // matching position and this assignment together.
    this.acceptPkHeadIv = acceptPkHeadIv;
    this.acceptPkNameTv = acceptPkNameTv;
    this.acceptTimeTv = acceptTimeTv;
    this.acceptTv = acceptTv;
    this.allGiftNameTv = allGiftNameTv;
    this.allReciveNameTv = allReciveNameTv;
    this.allSendGiftMsgLl = allSendGiftMsgLl;
    this.allSendNameTv = allSendNameTv;
    this.applyPkHeadIv = applyPkHeadIv;
    this.applyPkNameTv = applyPkNameTv;
    this.applyStatusTv = applyStatusTv;
    this.barrageview = barrageview;
    this.blindBoxAnim = blindBoxAnim;
    this.blindBoxResultImgIv = blindBoxResultImgIv;
    this.blindBoxResultMoneyTv = blindBoxResultMoneyTv;
    this.blindBoxResultNameTv = blindBoxResultNameTv;
    this.blindBoxResultRl = blindBoxResultRl;
    this.bnActivity = bnActivity;
    this.bossCheckedIv = bossCheckedIv;
    this.bossGiftScoreTv = bossGiftScoreTv;
    this.bossHead = bossHead;
    this.bossHeadBackbround = bossHeadBackbround;
    this.bossHeadBackbroundSvga = bossHeadBackbroundSvga;
    this.bossMuteIv = bossMuteIv;
    this.bossName = bossName;
    this.bossSvga = bossSvga;
    this.bossWhewView = bossWhewView;
    this.bottomLl = bottomLl;
    this.cancelRoomVsRoomPkTv = cancelRoomVsRoomPkTv;
    this.card = card;
    this.cfBgSVGA = cfBgSVGA;
    this.chatRoomVisitorRl = chatRoomVisitorRl;
    this.chatRvView = chatRvView;
    this.chooseStatusTv = chooseStatusTv;
    this.closeMic = closeMic;
    this.collectionIv = collectionIv;
    this.contentRl = contentRl;
    this.ctCover = ctCover;
    this.firstGift = firstGift;
    this.giftAnim1 = giftAnim1;
    this.giftBoxSvga = giftBoxSvga;
    this.giftRrot = giftRrot;
    this.giftScoreTv = giftScoreTv;
    this.giftScoreTvRank = giftScoreTvRank;
    this.glamourRankLL = glamourRankLL;
    this.glamourRankNumberOneHeadImgCiv = glamourRankNumberOneHeadImgCiv;
    this.glamourRankNumberOneLl = glamourRankNumberOneLl;
    this.glamourRankNumberOneMoneyTv = glamourRankNumberOneMoneyTv;
    this.glamourRankNumberOneNikeNameTv = glamourRankNumberOneNikeNameTv;
    this.glamourRankRv = glamourRankRv;
    this.headImgRl = headImgRl;
    this.hostCheckedIv = hostCheckedIv;
    this.hostHead = hostHead;
    this.hostHeadBackbround = hostHeadBackbround;
    this.hostHeadBackbroundRank = hostHeadBackbroundRank;
    this.hostHeadBackbroundSvga = hostHeadBackbroundSvga;
    this.hostHeadBackbroundSvgaRank = hostHeadBackbroundSvgaRank;
    this.hostHeadRank = hostHeadRank;
    this.hostHeadViewRl = hostHeadViewRl;
    this.hostName = hostName;
    this.hostNameRank = hostNameRank;
    this.hostRankCheckedIv = hostRankCheckedIv;
    this.hostSvga = hostSvga;
    this.hostSvgaRank = hostSvgaRank;
    this.ivClose = ivClose;
    this.ivFirstCharge = ivFirstCharge;
    this.ivGlamourLevel = ivGlamourLevel;
    this.ivInterstellar = ivInterstellar;
    this.ivListen = ivListen;
    this.ivMicStatus = ivMicStatus;
    this.ivNetworkStatus = ivNetworkStatus;
    this.ivPopMore = ivPopMore;
    this.ivPopRank = ivPopRank;
    this.ivSmallEmoji = ivSmallEmoji;
    this.lastGiftTv = lastGiftTv;
    this.layoutApplyList = layoutApplyList;
    this.layoutBossGift = layoutBossGift;
    this.layoutBossMic = layoutBossMic;
    this.layoutFirstCharge = layoutFirstCharge;
    this.layoutGift = layoutGift;
    this.layoutGiftRank = layoutGiftRank;
    this.layoutGlamour = layoutGlamour;
    this.layoutHostHead = layoutHostHead;
    this.layoutHostHeadLl = layoutHostHeadLl;
    this.layoutHostHeadRank = layoutHostHeadRank;
    this.layoutLookApplyList = layoutLookApplyList;
    this.layoutNoticeTv = layoutNoticeTv;
    this.layoutRoot = layoutRoot;
    this.llBottom = llBottom;
    this.llHead = llHead;
    this.lookApplyListContentRl = lookApplyListContentRl;
    this.lookNewMsgTv = lookNewMsgTv;
    this.mBanner = mBanner;
    this.mBannerGame = mBannerGame;
    this.mFloatingMagnetView = mFloatingMagnetView;
    this.mRoomVSRoomFloatingView = mRoomVSRoomFloatingView;
    this.micContentFl = micContentFl;
    this.mlBgIvSVGA = mlBgIvSVGA;
    this.muteIv = muteIv;
    this.muteIvRank = muteIvRank;
    this.offGlamourRankIv = offGlamourRankIv;
    this.offWealthRankIv = offWealthRankIv;
    this.onGlamourRankIv = onGlamourRankIv;
    this.onWealthRankIv = onWealthRankIv;
    this.playMusicLl = playMusicLl;
    this.refuseTv = refuseTv;
    this.rlHost = rlHost;
    this.roomName = roomName;
    this.roomVsRoomAcceptRl = roomVsRoomAcceptRl;
    this.roomVsRoomApplyRl = roomVsRoomApplyRl;
    this.secondGift = secondGift;
    this.sendGiftIv = sendGiftIv;
    this.sendMessage = sendMessage;
    this.showGlamourRankNumberOneMoneyLl = showGlamourRankNumberOneMoneyLl;
    this.showWealthRankNumberOneMoneyLl = showWealthRankNumberOneMoneyLl;
    this.thumFansV = thumFansV;
    this.toCircleTv = toCircleTv;
    this.tvApplySeat = tvApplySeat;
    this.tvBossUserType = tvBossUserType;
    this.tvCollect = tvCollect;
    this.tvGlamourLevel = tvGlamourLevel;
    this.tvRootInfo = tvRootInfo;
    this.tvRootInfoHotValue = tvRootInfoHotValue;
    this.tvRootInfoLl = tvRootInfoLl;
    this.tvUserType = tvUserType;
    this.tvUserTypeRank = tvUserTypeRank;
    this.upgradeHeadImg = upgradeHeadImg;
    this.upgradeLevelDescription = upgradeLevelDescription;
    this.upgradeNameTv = upgradeNameTv;
    this.upgradeSvga = upgradeSvga;
    this.upgradeUserInfoRl = upgradeUserInfoRl;
    this.vChatMsg = vChatMsg;
    this.vMsg = vMsg;
    this.vMsgNum = vMsgNum;
    this.wealthRankLl = wealthRankLl;
    this.wealthRankNumberOneHeadImgCiv = wealthRankNumberOneHeadImgCiv;
    this.wealthRankNumberOneLl = wealthRankNumberOneLl;
    this.wealthRankNumberOneMoneyTv = wealthRankNumberOneMoneyTv;
    this.wealthRankNumberOneNikeNameTv = wealthRankNumberOneNikeNameTv;
    this.wealthRankRv = wealthRankRv;
    this.whewView = whewView;
    this.whewViewRank = whewViewRank;
  }

  /**
   * Inflates a new fragment_chat_room tree with no parent and returns its binding. It is the
   * shortest entry point, for a caller with only an inflater and no container.
   */
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Traced through: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
    // inflateInternal(inflater, R.layout.fragment_chat_room, null, false, defaultComponent).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component instead of the default; callers without a special
   * component should use the single-argument overload, which supplies
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the new tree is detached. Because
    // LayoutInflater receives no parent, layout_ attributes on the layout's root element have no
    // parent to be resolved against and are dropped; callers that depend on those should use the
    // overload that takes a ViewGroup.
    return ViewDataBinding.<FragmentChatRoomBinding>inflateInternal(inflater, R.layout.fragment_chat_room, null, false, bindingComponent);
  }

  /**
   * Inflates with a parent so that the root element's layout_ attributes are resolved against
   * root. With attachToRoot true the new tree is also added to root; with false it is only
   * measured against it, as a fragment's view creation usually needs.
   */
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and only adds the default binding component, so the
    // two overloads behave the same apart from which component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload except that the caller supplies the binding component;
   * this is the method every inflate call with a parent ends up in.
   */
  @Deprecated
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal is generic, and the explicit type argument makes its return type
    // FragmentChatRoomBinding, so no cast is needed here, unlike in bind.
    return ViewDataBinding.<FragmentChatRoomBinding>inflateInternal(inflater, R.layout.fragment_chat_room, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_chat_room instead of inflating a new
   * one. The view given should be the root of that layout, because the binding looks up its views
   * from there.
   */
  public static FragmentChatRoomBinding bind(@NonNull View view) {
    // Only adds the default binding component; bind(view) is the same as bind(view,
    // DataBindingUtil.getDefaultComponent()).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(view) but with a caller-chosen binding component.
   */
  @Deprecated
  public static FragmentChatRoomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with this layout's ID and casts the result. The cast
    // holds only when the framework returns the binding for fragment_chat_room, which is why the
    // view must come from that layout.
    return (FragmentChatRoomBinding)bind(bindingComponent, view, R.layout.fragment_chat_room);
  }
}
