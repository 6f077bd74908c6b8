/*
 * Holds typed references to the views of the activity_new_chat_room layout, so callers reach each
 * widget through a field instead of looking it up by id. A concrete subclass supplies every view
 * through the protected constructor, which passes the binding component, root view and local field
 * count to ViewDataBinding and stores each view in a public final field. Instances come from the
 * static factories: the inflate overloads build a new view tree from
 * R.layout.activity_new_chat_room, and the bind overloads wrap a tree that already exists. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads that take one. Every path therefore ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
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
import com.melvifen.by.mvp.view.fragment.chatroom.UserJoinCtLayout;
import com.melvifen.by.mvp.view.gift.GiftItemLayout;
import com.melvifen.by.mvp.view.gift.GiftRootLayout;
import com.melvifen.by.mvvm.widget.WhewView2;
import com.melvifen.by.widget.FloatingMagnetView;
import com.melvifen.by.widget.RoomVSRoomPKFloatingView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Turns off every compiler and lint warning for the whole class, including the casts in the
 * factory methods, so none of them are reported for this type.
 */
@SuppressWarnings("ALL")
public abstract class ActivityNewChatRoomBinding extends ViewDataBinding {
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

  /**
   * blindBoxAnim is an SVGAImageView, the player view of the svgaplayer library, so it shows SVGA
   * animation files rather than static images. The same applies to every other SVGAImageView field
   * in this class. Each is its own player object, so starting or stopping one leaves the others as
   * they are.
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
   * bnActivity is a Banner from the youth banner library. mBanner further down is a second,
   * separate Banner field, so data and listeners set on one do not reach the other.
   */
  @NonNull
  public final Banner bnActivity;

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

  @NonNull
  public final WhewView2 bossWhewView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView cancelRoomVsRoomPkTv;

  @NonNull
  public final ImageView card;

  @NonNull
  public final ImageView cfBgIv;

  @NonNull
  public final RelativeLayout chatRoomVisitorRl;

  /**
   * chatRvView, like glamourRankRv and wealthRankRv, is a RecyclerView. It shows no items until a
   * caller gives it a layout manager and an adapter, and nothing in this binding does either.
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
  public final ImageView ctCover;

  /**
   * firstGift and secondGift are both GiftItemLayout fields. They are held separately, so code
   * that fills or resets one has to handle the other on its own.
   */
  @NonNull
  public final GiftItemLayout firstGift;

  /**
   * giftAnim, giftAnim1 and giftBoxSvga are three separate SVGAImageView players of the same type.
   * Code must pick the right field by name, because the type alone does not tell them apart.
   */
  @NonNull
  public final SVGAImageView giftAnim;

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

  /**
   * hostHead, hostHeadBackbround, hostHeadBackbroundSvga, hostName, hostSvga, muteIv, tvUserType,
   * giftScoreTv and whewView each have a Rank-suffixed field of the same type. These are separate
   * fields, so an update to one set does not reach the other; code that wants both to show the
   * same state must update both.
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
  public final SVGAImageView joinRoomSvga;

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
  public final LinearLayout layoutLlAttribute;

  @NonNull
  public final RelativeLayout layoutLookApplyList;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView lookNewMsgTv;

  /**
   * mBanner is the second Banner in this binding, alongside bnActivity. The m prefix is part of
   * the field name as stored and does not mark it as private or internal.
   */
  @NonNull
  public final Banner mBanner;

  @NonNull
  public final FloatingMagnetView mFloatingMagnetView;

  @NonNull
  public final RoomVSRoomPKFloatingView mRoomVSRoomFloatingView;

  @NonNull
  public final FrameLayout micContentFl;

  @NonNull
  public final ImageView mlBgIv;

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
  public final LinearLayout playMusicLl;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final LinearLayout rlHost;

  @NonNull
  public final LinearLayout roomBulletion;

  @NonNull
  public final TextView roomContribute;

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

  @NonNull
  public final UserJoinCtLayout userJoin;

  /**
   * vChatMsg, vMsg and vMsgNum are BGABadgeImageView fields, image views from the BGA badge
   * library that can draw a badge over their image. Showing or hiding a badge on one does not
   * affect the other two.
   */
  @NonNull
  public final BGABadgeImageView vChatMsg;

  @NonNull
  public final BGABadgeImageView vMsg;

  @NonNull
  public final BGABadgeImageView vMsgNum;

  @NonNull
  public final LinearLayout wealthRankLl;

  /**
   * The wealthRank fields and the glamourRank fields form two parallel sets of the same types.
   * Each set has a container LinearLayout, a CircleImageView, two TextViews, an extra LinearLayout
   * and a RecyclerView. Code that changes how one set is filled must change the other separately.
   */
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
   * Every view arrives as a positional argument in the same order as the field declarations, and
   * each is copied straight into its field. Many neighbouring parameters share a type; for
   * example, acceptPkNameTv, acceptTimeTv and acceptTv are all TextView. A subclass call that
   * swaps two of them still compiles but wires the wrong widget to each field. A new view must be
   * added to the field list, the parameter list and the assignment list together.
   */
  protected ActivityNewChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView acceptPkHeadIv, TextView acceptPkNameTv, TextView acceptTimeTv,
      TextView acceptTv, TextView allGiftNameTv, TextView allReciveNameTv,
      LinearLayout allSendGiftMsgLl, TextView allSendNameTv, CircleImageView applyPkHeadIv,
      TextView applyPkNameTv, TextView applyStatusTv, SVGAImageView blindBoxAnim,
      ImageView blindBoxResultImgIv, TextView blindBoxResultMoneyTv, TextView blindBoxResultNameTv,
      LinearLayout blindBoxResultRl, Banner bnActivity, TextView bossGiftScoreTv,
      CircleImageView bossHead, ImageView bossHeadBackbround, SVGAImageView bossHeadBackbroundSvga,
      ImageView bossMuteIv, TextView bossName, SVGAImageView bossSvga, WhewView2 bossWhewView,
      LinearLayout bottomLl, TextView cancelRoomVsRoomPkTv, ImageView card, ImageView cfBgIv,
      RelativeLayout chatRoomVisitorRl, RecyclerView chatRvView, TextView chooseStatusTv,
      LinearLayout closeMic, ImageView collectionIv, ImageView ctCover, GiftItemLayout firstGift,
      SVGAImageView giftAnim, SVGAImageView giftAnim1, SVGAImageView giftBoxSvga,
      GiftRootLayout giftRrot, TextView giftScoreTv, TextView giftScoreTvRank,
      LinearLayout glamourRankLL, CircleImageView glamourRankNumberOneHeadImgCiv,
      LinearLayout glamourRankNumberOneLl, TextView glamourRankNumberOneMoneyTv,
      TextView glamourRankNumberOneNikeNameTv, RecyclerView glamourRankRv,
      RelativeLayout headImgRl, CircleImageView hostHead, ImageView hostHeadBackbround,
      ImageView hostHeadBackbroundRank, SVGAImageView hostHeadBackbroundSvga,
      SVGAImageView hostHeadBackbroundSvgaRank, CircleImageView hostHeadRank,
      RelativeLayout hostHeadViewRl, TextView hostName, TextView hostNameRank,
      SVGAImageView hostSvga, SVGAImageView hostSvgaRank, ImageView ivClose,
      ImageView ivFirstCharge, ImageView ivGlamourLevel, ImageView ivInterstellar,
      ImageView ivListen, ImageView ivMicStatus, ImageView ivNetworkStatus, ImageView ivPopMore,
      ImageView ivPopRank, ImageView ivSmallEmoji, SVGAImageView joinRoomSvga, TextView lastGiftTv,
      RelativeLayout layoutApplyList, LinearLayout layoutBossGift, RelativeLayout layoutBossMic,
      RelativeLayout layoutFirstCharge, LinearLayout layoutGift, LinearLayout layoutGiftRank,
      RelativeLayout layoutGlamour, RelativeLayout layoutHostHead, LinearLayout layoutHostHeadLl,
      RelativeLayout layoutHostHeadRank, LinearLayout layoutLlAttribute,
      RelativeLayout layoutLookApplyList, LinearLayout layoutNotice, RelativeLayout layoutRoot,
      LinearLayout llBottom, LinearLayout llHead, TextView lookNewMsgTv, Banner mBanner,
      FloatingMagnetView mFloatingMagnetView, RoomVSRoomPKFloatingView mRoomVSRoomFloatingView,
      FrameLayout micContentFl, ImageView mlBgIv, ImageView muteIv, ImageView muteIvRank,
      ImageView offGlamourRankIv, ImageView offWealthRankIv, ImageView onGlamourRankIv,
      ImageView onWealthRankIv, LinearLayout playMusicLl, TextView refuseTv, LinearLayout rlHost,
      LinearLayout roomBulletion, TextView roomContribute, TextView roomName,
      RelativeLayout roomVsRoomAcceptRl, RelativeLayout roomVsRoomApplyRl,
      GiftItemLayout secondGift, ImageView sendGiftIv, TextView sendMessage,
      LinearLayout showGlamourRankNumberOneMoneyLl, LinearLayout showWealthRankNumberOneMoneyLl,
      ThumPeopleLayout thumFansV, TextView tvApplySeat, TextView tvBossUserType,
      TextView tvCollect, TextView tvGlamourLevel, TextView tvRootInfo, TextView tvRootInfoHotValue,
      LinearLayout tvRootInfoLl, TextView tvUserType, TextView tvUserTypeRank,
      CircleImageView upgradeHeadImg, TextView upgradeLevelDescription, TextView upgradeNameTv,
      SVGAImageView upgradeSvga, RelativeLayout upgradeUserInfoRl, UserJoinCtLayout userJoin,
      BGABadgeImageView vChatMsg, BGABadgeImageView vMsg, BGABadgeImageView vMsgNum,
      LinearLayout wealthRankLl, CircleImageView wealthRankNumberOneHeadImgCiv,
      LinearLayout wealthRankNumberOneLl, TextView wealthRankNumberOneMoneyTv,
      TextView wealthRankNumberOneNikeNameTv, RecyclerView wealthRankRv, WhewView2 whewView,
      WhewView2 whewViewRank) {
    // ViewDataBinding uses _localFieldCount to size its tracking of observable bound values, and
    // keeps _root as the view returned by getRoot(). Java requires this call to run before any
    // field assignment in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments do not depend on one another, so their order does not matter to behaviour.
    // They follow the same name order as the fields and parameters, which makes a missing or
    // misplaced view easy to spot when comparing the three lists.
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
    this.blindBoxAnim = blindBoxAnim;
    this.blindBoxResultImgIv = blindBoxResultImgIv;
    this.blindBoxResultMoneyTv = blindBoxResultMoneyTv;
    this.blindBoxResultNameTv = blindBoxResultNameTv;
    this.blindBoxResultRl = blindBoxResultRl;
    this.bnActivity = bnActivity;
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
    this.cfBgIv = cfBgIv;
    this.chatRoomVisitorRl = chatRoomVisitorRl;
    this.chatRvView = chatRvView;
    this.chooseStatusTv = chooseStatusTv;
    this.closeMic = closeMic;
    this.collectionIv = collectionIv;
    this.ctCover = ctCover;
    this.firstGift = firstGift;
    this.giftAnim = giftAnim;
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
    this.hostHead = hostHead;
    this.hostHeadBackbround = hostHeadBackbround;
    this.hostHeadBackbroundRank = hostHeadBackbroundRank;
    this.hostHeadBackbroundSvga = hostHeadBackbroundSvga;
    this.hostHeadBackbroundSvgaRank = hostHeadBackbroundSvgaRank;
    this.hostHeadRank = hostHeadRank;
    this.hostHeadViewRl = hostHeadViewRl;
    this.hostName = hostName;
    this.hostNameRank = hostNameRank;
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
    this.joinRoomSvga = joinRoomSvga;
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
    this.layoutLlAttribute = layoutLlAttribute;
    this.layoutLookApplyList = layoutLookApplyList;
    this.layoutNotice = layoutNotice;
    this.layoutRoot = layoutRoot;
    this.llBottom = llBottom;
    this.llHead = llHead;
    this.lookNewMsgTv = lookNewMsgTv;
    this.mBanner = mBanner;
    this.mFloatingMagnetView = mFloatingMagnetView;
    this.mRoomVSRoomFloatingView = mRoomVSRoomFloatingView;
    this.micContentFl = micContentFl;
    this.mlBgIv = mlBgIv;
    this.muteIv = muteIv;
    this.muteIvRank = muteIvRank;
    this.offGlamourRankIv = offGlamourRankIv;
    this.offWealthRankIv = offWealthRankIv;
    this.onGlamourRankIv = onGlamourRankIv;
    this.onWealthRankIv = onWealthRankIv;
    this.playMusicLl = playMusicLl;
    this.refuseTv = refuseTv;
    this.rlHost = rlHost;
    this.roomBulletion = roomBulletion;
    this.roomContribute = roomContribute;
    this.roomName = roomName;
    this.roomVsRoomAcceptRl = roomVsRoomAcceptRl;
    this.roomVsRoomApplyRl = roomVsRoomApplyRl;
    this.secondGift = secondGift;
    this.sendGiftIv = sendGiftIv;
    this.sendMessage = sendMessage;
    this.showGlamourRankNumberOneMoneyLl = showGlamourRankNumberOneMoneyLl;
    this.showWealthRankNumberOneMoneyLl = showWealthRankNumberOneMoneyLl;
    this.thumFansV = thumFansV;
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
    this.userJoin = userJoin;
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
    // After this line every view field is set. The constructor binds no variables and attaches no
    // listeners, so that work falls to subclasses and to the code holding the binding.
    this.whewViewRank = whewViewRank;
  }

  /**
   * Creates a new view tree from the layout. When attachToRoot is true, the tree is added to root.
   * When it is false, root only supplies layout parameters for the new tree's top view. For
   * example, inflate(inflater, container, false) sizes the view for container but leaves attaching
   * it to the caller.
   */
  @NonNull
  public static ActivityNewChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent held by DataBindingUtil, which is null unless one
    // was set, and forwards to the four-argument overload so both share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the deprecated annotation steers callers to the overload that
   * supplies the default component for them.
   */
  @Deprecated
  @NonNull
  public static ActivityNewChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id through DataBindingUtil and returns the binding
    // registered for that layout. The explicit type argument lets the result be returned as this
    // class without a cast at the call site.
    return ViewDataBinding.<ActivityNewChatRoomBinding>inflateInternal(inflater, R.layout.activity_new_chat_room, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent, so no parent's layout parameters are applied to its top view.
   * The caller has to attach it, for example with Activity.setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityNewChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload, which supplies null for
    // the parent and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for the same reason as the other component-taking inflate: callers are meant to use
   * the overload that supplies the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityNewChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a detached result identical in shape to inflate(inflater). The
    // layout id is the same constant as in the other overloads, so every factory in this class
    // yields a binding for the same layout.
    return ViewDataBinding.<ActivityNewChatRoomBinding>inflateInternal(inflater, R.layout.activity_new_chat_room, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one. The view passed in should be the
   * top view of a tree built from activity_new_chat_room, such as the one an activity set as its
   * content.
   */
  public static ActivityNewChatRoomBinding bind(@NonNull View view) {
    // Uses the default component, as the parameterless inflate overloads do, and forwards to the
    // two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other overloads that take a component explicitly.
   */
  @Deprecated
  public static ActivityNewChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for the given layout id and returns it as the base
    // ViewDataBinding type, so the cast narrows it. The fixed layout id is what ties the returned
    // object to this class.
    return (ActivityNewChatRoomBinding)bind(component, view, R.layout.activity_new_chat_room);
  }
}
