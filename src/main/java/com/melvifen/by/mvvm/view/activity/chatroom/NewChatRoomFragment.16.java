package com.melvifen.by.mvvm.view.activity.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.event.ShowVisitorEvent;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.home.FontanaDiTreviActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.mvvm.widget.BarrageViewBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate , CtMsgCallback {

    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    private DialogMainInterstellar mDialogMainInterstellar;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    // 当前的直播间ID
    int mRoomid;
    // 当前房间的userId
    private int sourceUserId;
    private BaseChatMicListFragment micListFragment;
    private  SVGAParser mSvgaParser;
    private TRTCCloud mTRTCCloud;
    private List<String> mActivityList;
    private List<RoomActivityBean.DataBean.ListBean> activityDataList;
    private PopRank popRank;
    //房间IM消息
    private List<BarrageViewBean> barrageViews;
    private MsgReceivedController mMsgController;
    private FragmentChatRoomBinding binding;

    private FragmentTransaction fragmentTransaction;
    //房间tim消息监听
    private IMEventListener imEventListener;

    CountDownTimer timer;
    CountDownTimer collectionTimer;
    CountDownTimer showCollectionTimer;

    private FloatingScreenAnim mShowJoinRoomAnim;
    private boolean isShowJoinRoom;

    private boolean isShowAllGift;
    private FloatingScreenAnim mShowAllGiftAnim;

    private boolean isShowRoomGift;
    private FloatingScreenAnim mShowRoomGiftAnim;

    private boolean isShowRoomBlindBoxGift;
    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim;

    private boolean isShowRoomSuperBlindBoxGift;
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim;

    private boolean isShowVipCard;
    private List<CustomMessage> showVipCardList;

    private boolean isShowRedBag,isShowRedBagSuccess;
    private List<RedEnvelope> receiveRedBags;

    /**
     * 初始化布局
     */
    private void initBannerGameView() {
        binding.mBannerGame.setBannerStyle(5);
        //设置图片加载器
        binding.mBannerGame.setImageLoader(new MyLoader());
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.explore_enter);
        images.add(R.drawable.ic_wish_enter);
        List<String> titles = new ArrayList<>();
        // Both titles are empty but there is one per image, so the title and image counts match.
        titles.add("");
        titles.add("");
        binding.mBannerGame.setImages(images);
        //设置标题集合（当banner样式有显示title时）
        binding.mBannerGame.setBannerTitles(titles);
        //设置轮播动画效果
        binding.mBannerGame.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        binding.mBannerGame.setDelayTime(6000);
        //设置是否循环播放
        binding.mBannerGame.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        binding.mBannerGame.setIndicatorGravity(6)
                //设置点击事件
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Position follows the order of the images list: 0 is the explore entry, 1
                        // is the wish entry. Reordering the images means changing this mapping
                        // too.
                        if (position == 0){
                            // A reused dialog is given the current mRoomid, because the room can
                            // change while this fragment stays alive.
                            if (mDialogMainInterstellar == null){
                                mDialogMainInterstellar = new DialogMainInterstellar(mRoomid);
                            }else {
                                mDialogMainInterstellar.setmRoomid(mRoomid);
                            }
                            mDialogMainInterstellar.show(getChildFragmentManager());
                        }else {
                            startActivity(new Intent(getActivity(), FontanaDiTreviActivity.class));
                        }
                    }
                }).start();
    }


    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner entries can be drawable resource ids (Integer) or image URLs (String). Any
            // other type fails the String cast below.
            if (path instanceof Integer){
                // Loading through the application context ties the Glide request to the app
                // lifecycle rather than this fragment's.
                Glide.with(context.getApplicationContext())
                        .load(Integer.parseInt(path.toString()))
                        .into(imageView);
            }else {
                PicUtils.showPic(getContext(), imageView, (String) path, 0);
            }
        }

    }

    /**
     * 初始化布局
     */
    private void initBannerActivity() {
        binding.bnActivity.setBannerStyle(5);
        //设置图片加载器
        binding.bnActivity.setImageLoader(new MyLoader());
        // The same list feeds both images and titles, so their lengths always match.
        binding.bnActivity.setImages(mActivityList);
        //设置标题集合（当banner样式有显示title时）
        binding.bnActivity.setBannerTitles(mActivityList);
        //设置轮播动画效果
        binding.bnActivity.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        binding.bnActivity.setDelayTime(3000);
        //设置是否循环播放
        binding.bnActivity.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        binding.bnActivity.setIndicatorGravity(6)
                //设置点击事件
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position indexes activityDataList, so it must stay in the same
                        // order and length as mActivityList. An empty list ignores clicks.
                        if (activityDataList.size() > 0){
                            ShowActivityImageActivity showActivityImageActivity = new ShowActivityImageActivity(getContext());
                            showActivityImageActivity.setUrl(activityDataList.get(position).getImage());
                            showActivityImageActivity.show();
                        }
                    }
                }).start();
    }

    /**
     * 显示访客标签
     *
     * @param showVisitorEvent
     */
    @Subscribe
    public void showVisitorEvent(ShowVisitorEvent showVisitorEvent) {

        // Close the rank popup first so it does not stay over whatever the visitor request opens.
        if (popRank != null && popRank.isShowing()) popRank.dismiss();

        // A uid of 0 sends no request.
        if (showVisitorEvent.uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", showVisitorEvent.uid);
            http(261, map);
        }
    }

    private List<ChatShowRoomGiftBean> roomGiftBeans;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans;
    private List<ChatShowAllGiftBean> allGiftBeans;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans;
    private List<JoinRoomBean> joinRoomBeans;

    /**
     * 创建一个动画，实现View的平移、缩放
     */
    private void setAnimation(float fromX, float toX, float fromY, float toY, long time, final View view) {
        //创建一个动画AnimationSet对象
        //平移动画，该动画实现了平移效果
        Animation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(time);
        //逐渐变小，由大变为没有，就不动了
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0, -1, 0.5f, -1, 0.5f);
        scaleAnimation.setDuration(time);
//从代表该对象，AnimationSet把包含的多个Animation转变为一个组合动画
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);//添加缩放动画
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);//添加提前做的平移动画
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fill-after is off, so the view snaps back to full size at its start position
                // when the set ends. Hiding it here keeps it from flashing back into view.
                view.setVisibility(View.GONE);
                // The VIP card queue keeps the card now on screen at index 0. When its animation
                // ends, drop it and start the next one. isShowVipCard is cleared only when the
                // queue is empty, so a new card that arrives mid-animation just waits in the list.
                if (showVipCardList.size() > 0){
                    showVipCardList.remove(0);
                    if (showVipCardList.size() > 0){
                        loadAnimation(showVipCardList.get(0));
                    }else {
                        isShowVipCard = false;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    public void showLast() {
        // Binding views are checked for null before use.
        if (binding.contentRl != null) {
            binding.contentRl.setVisibility(View.GONE);
        }

        if (binding.ctCover != null) {
            binding.ctCover.setImageResource(R.drawable.icon_last_room);
        }
    }

    public void showNext() {
        if (binding.ctCover != null) {
            binding.ctCover.setImageResource(R.drawable.icon_next_room);
        }
        if (binding.contentRl != null) {
            binding.contentRl.setVisibility(View.GONE);
        }
    }

    public void showHide() {
        Log.e("setRoomInfo", "showHide");
        if (binding.ctCover != null) {
            binding.ctCover.setImageResource(R.drawable.icon_roombg);
        }
    }

    public void showRedBag(){
        // Shows only the head of the queue, and only while showing is enabled and no grab has
        // succeeded yet.
        if (isShowRedBag && !isShowRedBagSuccess && receiveRedBags.size() > 0){
            showReceiveRedBagDialog(receiveRedBags.get(0));
        }
    }


    /**
     * The barrage view follows the fragment's resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.barrageview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.barrageview.onPause();
    }

    /**
     * 清空页面所有控件
     */
    public void cleanViewAndExitChatRoom() {
        stopCDNPlay();
        exitChatRoom();
        sourceUserId = 0;
        // getActivity() is null once the fragment is detached. The cast itself throws if the host
        // is not a NewChatRoomGalleryActivity.
        if (((NewChatRoomGalleryActivity)getActivity())  != null){
            ((NewChatRoomGalleryActivity)getActivity()).isUpMicPlaying = false;
        }

        if (barrageViews != null) {
            barrageViews.clear();
            // Set to null rather than just emptied, so later use has to create a new list.
            barrageViews = null;
        }
        binding.barrageview.onDestroy();

        if (micListFragment != null) {
            fragmentTransaction.remove(micListFragment);
            micListFragment = null;
        }
        binding.mFloatingMagnetView.cleanView();
        binding.mFloatingMagnetView.setVisibility(View.GONE);
        binding.mRoomVSRoomFloatingView.cleanView();
        binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);

        // Static flag, so the reset applies to every instance of the gallery activity.
        NewChatRoomGalleryActivity.isStart = false;
        // 移除消息通道
        TIMManager.getInstance().removeMessageListener(mMsgController);
        mChatroomMsgTypeAdapter.setNewData(new ArrayList<>());
        binding.chatRvView.removeAllViews();


        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
        if (mDialogMainInterstellar != null) {
            mDialogMainInterstellar.dismiss();
            mDialogMainInterstellar = null;
        }

        if (dialogRoomPKRoomResult != null){
            dialogRoomPKRoomResult.setDialogDismiss();
        }

        TUIKit.removeIMEventListener(imEventListener);

        // Each timer is cancelled and then set to null, so a null field means that timer is
        // stopped.
        if (timer != null){
            timer.cancel();
            timer = null;
        }

        if (collectionTimer != null){
            collectionTimer.cancel();
            collectionTimer = null;
        }

        if (showCollectionTimer != null){
            showCollectionTimer.cancel();
            showCollectionTimer = null;
        }

        mSvgaParser = null;
        binding.mBanner.stopAutoPlay();
        binding.bnActivity.stopAutoPlay();
        binding.giftAnim1.stopAnimation();
        binding.giftAnim1.clear();

        // Each floating-screen animation is released together with its pending queue and its busy
        // flag. Otherwise the next room would treat the queue as already playing and never start
        // it. A queue is cleared only when its animation exists, and it is assumed non-null in
        // that case.
        if (mShowAllGiftAnim!=null){
            mShowAllGiftAnim.unBindActivity();
            mShowAllGiftAnim = null;
            isShowAllGift = false;
            allGiftBeans.clear();
        }

        if (mShowRoomGiftAnim!=null){
            mShowRoomGiftAnim.unBindActivity();
            mShowRoomGiftAnim = null;
            isShowRoomGift = false;
            roomGiftBeans.clear();
        }

        if (mShowJoinRoomAnim!=null){
            mShowJoinRoomAnim.unBindActivity();
            mShowJoinRoomAnim = null;
            isShowJoinRoom = false;
            joinRoomBeans.clear();
        }

        if (mShowAllBlindBoxGiftAnim!=null){
            mShowAllBlindBoxGiftAnim.unBindActivity();
            mShowAllBlindBoxGiftAnim = null;
            isShowRoomSuperBlindBoxGift = false;
            superBlindBoxGiftBeans.clear();
        }

        if (mShowRoomBlindBoxGiftAnim!=null){
            mShowRoomBlindBoxGiftAnim.unBindActivity();
            mShowRoomBlindBoxGiftAnim = null;
            isShowRoomBlindBoxGift = false;
            roomBlindBoxGiftBeans.clear();
        }
        micListFragment = null;
    }


    private void selectMic() {
    }


    @Override
    public void joinMsg(CustomMessage message) {

    }

    @Override
    public void changeMicro(ArrayList<MicroInfo> list) {
    }

    @Override
    public void ocMic(CustomMessage message) {


    }


    @Override
    public void onDebugLog(String s) {

    }


    @Override
    public void updateMembers(JSONObject object) throws JSONException {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setLister() {

    }




    public void startCDNPlay() {

    }

    public void stopCDNPlay() {

    }

    // 当出现异常回调时，会执行该函数
    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    // 如果有警告回调，会执行这个函数
    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomId, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }


    @Override
    public void onInvitationCancelled(String inviteID, String invitee) {
    }

    @Override
    public void onSeatMute(int index, boolean mute) {

    }


    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onSeatClose(int index, boolean isClose) {

    }

    // 收到邀请的回调
    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {

    }

    // 邀请被接受的回调
    @Override
    public void onInviteeAccepted(String id, String invitee) {

    }

    // 邀请被拒绝的回调
    @Override
    public void onInviteeRejected(String id, String invitee) {

    }

    // 音量回调的回调，其中有一路是您自己的音量（对应 userId 是 ""）
    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {

    }
}
