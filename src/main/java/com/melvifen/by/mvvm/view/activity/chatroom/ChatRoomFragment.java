/*
 * Hosts the chat room screen: once initView has created the view models, setmRoomid stores the
 * room id and fires the room info, gift list, activity picture, banner list and first-recharge
 * requests. Requests made through http get the room id written into their parameter map under two
 * key spellings, and the request id picks the view model call to make. The banner list arrives
 * through LiveData, and each non-empty update rebuilds the cover url list and starts the top
 * banner. Clicking that banner opens a popup with the entry's url plus the current user id. A
 * second banner shows activity images in the same way, and both load their pictures through a
 * loader that treats each path as a url string.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.ChatBannerBean;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.LevelUpgradePromptUserBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.presenter.GroupController;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGift;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatRoomBossRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatRoomRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.modelview.BlindDateChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatUpMicApplyListViewModel;
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogBlindDateResultRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpMicApplyList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateChatOrder;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogFastRecharge;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomAndRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomInfo;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBigPrivilege;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBlindDateUpVIPRule;
import com.melvifen.by.mvvm.view.pop.chatroom.PopExitChatroom;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.mvvm.view.pop.chatroom.PopShowChatroomBannerDetail;
import com.melvifen.by.pop.PopAdminApplyMic;
import com.melvifen.by.pop.PopChatRoomMore;
import com.melvifen.by.pop.PopSmallEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomFragment extends NewLazyFragment {

    public static boolean isStart = false;
    public static boolean isCreate = false;
    public static long lastStartClickChatRoom = 0;
    private ChatRoomModelView chatRoomModelView;
    private FragmentChatRoomBinding binding;
    private ChatUpMicApplyListViewModel upMicApplyListViewModel;
    private ChatRoomInfo.DataBean chatRoomInfoData;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;//消息列表适配器
    /**
     * Room id that http writes into every request map; it stays 0 until setmRoomid is called.
     */
    private int mRoomid;
    private MsgSendController mMsgSendController;
    private MsgReceivedController mMsgController;
    private List<GiftListInfo.DataBean> mGifts = null;
    private List<ChatRoomVipCardList.DataBean> vipCardList = null;
    private List<MicroInfo> allMicroList;
    private GroupController mGroupController;
    private TXLivePlayer mTXLivePlayer; //播放器
    private List<LiveGiftMsg> giftEffects; //礼物飘萍环集合
    private ChatUserInfo mVisitorInfo, mChatUserInfo;
    private boolean haveNewMsg;
    private boolean isShowAllGift = false; // 展示全服飘屏动画
    private boolean isShowGiftAnim = false; // 礼物动画
    private boolean isShowJoinAnim = false; // 是否展示加入房间动画
    private boolean isShowJoinRoom = false; // 是否展示加入房间
    private boolean isShowResult = false; // 展示pk结果
    private boolean isShowVipCard = false;
    private boolean isShowLevelUpgrade = false; // 升级提醒
    private boolean isShowRedBagSuccess = false; // 是否展示成功领取红包
    private boolean isShowRoomGift;
    private boolean isShowRoomBlindBoxGift;
    private boolean isShowRoomSuperBlindBoxGift;
    private String mReceiveds;
    private FloatingScreenAnim mShowAllGiftAnim; //全服飘屏礼物一
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim; //全服飘屏盲盒礼物一
    private FloatScreenBean screenBean;//动画资源
    private FloatingScreenAnim mShowRoomGiftAnim; //房间限定飘屏礼物
    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim; //房间限定飘屏盲盒礼物
    private FloatingScreenAnim mShowJoinRoomAnim; //加入房间动画动画
    private boolean isMuteAll; /*是否全员禁言*/
    private boolean isOpenMic; //麦位禁麦
    private boolean isCloseMic = false;//全麦禁麦
    private List<String> mCloseMics;//被禁麦的麦位
    private DialogRoomInfo mDialogRoomInfo;
    private PopChatRoomMore popChatRoomMore;
    private LiveGiftMsg mCurrentLiveGiftMsg;
    private DialogPkRoom mDialogPkRoom;
    private DialogMainInterstellar mDialogMainInterstellar;
    private PopAdminApplyMic popHostApplyMic;
    private PopRank popRank;
    private SVGAParser mSvgaParser; // 动画加载器
    private SVGAParser svgaParser;
    private PopExitChatroom popExitChatroom;
    private String random, superBlindBoxrandom;
    private int micStatus; //获取自己的麦位状态
    private int level; //等级
    private int charmLevel;
    private int lockType = 0;
    private DialogCtGift dialogCtGift;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    /**
     * Supplies the uid that is appended to banner urls when a banner is clicked.
     */
    private LocalUserUtils mLocalUserUtils;
    private MyWalletInfo mWalletInfo;
    private TRTCCloud mTRTCCloud;
    private RankUtils mRankUtils;
    private VoiceRoomConfig mVoiceRoomConfig;
    private boolean isApplySeatRequest;
    private double mWallet;
    private DialogSetLockRoom dialogSetLockRoom;
    private boolean isFastRecharge = false;
    private DialogFastRecharge fastRechargeDialog;
    private DialogShowBlindDateUpVIPRule vipMicRuleDialog;
    private DialogShowBigPrivilege dialogShowBigPrivilege;
    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;
    private DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    private DialogPKRoomResult dialogPKRoomResult;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    private PopSmallEmoji popSmallEmoji;
    private boolean isAtEndChatMsg; //用于判断是否在消息列表到最后
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;
    private DialogBlindDateResultRoom dialogBlindDateResultRoom;
    private String mNoticeMsg, mRoomVsRoomPkTheme;
    private SVGAParser leftSVGAParser;
    private SVGAParser rightSVGAParser;
    private DialogCreateChatOrder dialogCreateChatOrder;
    private BaseChatMicListFragment micListFragment;
    /**
     * Request ids that http dispatches on; an id with no case there sends nothing, though the map
     * still gets the room keys.
     */
    private final int GET_ROOM_INFO = 256, COLLECT = 257, GET_GIFT_LIST = 259,
            SEND_GIFT = 260, GET_CHAT_USER_INFO = 261, CANCEL_ATTENTION = 262,
            ADD_ATTENTION = 263, SET_ADMIN = 264, GET_Wallet = 266;
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private long lastSendMsg = 0L;
    private float alpha = 0.2f;
    private float noAlpha = 1.0f;
    private double luckyStar;
    private BagListInfo.DataBean mBagInfoBean;
    private final int hostSeatIndex = 0;
    private List<MicroInfo> mMicroInfos;
    private MicroInfo mHostMic;
    MicroInfo mySelfMicroInfo = null;
    private int mCurrentRole = 21;
    private MicroInfo mBossMic;
    private boolean isInRoom = false;
    private GiftListInfo.DataBean mSelectGift;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private String setAdminNickName;  //被设为管理员的昵称
    private String strUid;
    private int clickMicPos = 0;//点击的麦位
    /**
     * Cover urls shown by the top banner and reused as its titles; index i matches entry i of
     * dataList.
     */
    private List<String> list_path = null;
    /**
     * Images for the activity banner; they are index-matched with activityDataList when a click is
     * handled.
     */
    private List<String> mActivityList = null;

    /**
     * dataList is only replaced together with a non-empty cover list, so a click position always
     * indexes the entries the banner was built from.
     */
    private List<ChatBannerBean.DataBean.DataListBean> dataList = null; //ban图数据
    private List<RoomActivityBean.DataBean.ListBean> activityDataList = null; //活动数据
    private List<ChatShowRoomGiftBean> roomGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans = null;
    private List<ChatShowAllGiftBean> allGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans = null;
    private List<JoinRoomBean> joinRoomBeans = null;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans = null;
    private List<CustomMessage> showVipCardList = new ArrayList<>();
    private int isFirstCharge = -1;

    private ExploreModelView mExploreModelView; //探索
    private BlindDateChatRoomModelView blindDateChatRoomModelView;
    private CountDownTimer mExploreCountTime; //倒计时
    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList = new ArrayList<>();
    private ChatRoomRankListAdapter hostRankAdapter = new ChatRoomRankListAdapter(getContext());

    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList = new ArrayList<>();
    private ChatRoomBossRankListAdapter bossRankAdapter = new ChatRoomBossRankListAdapter(getContext());
    private List<RedEnvelope> receiveRedBags = new ArrayList<>();
    private boolean isShowRedBag = false;


    public ChatRoomFragment() {

    }

    /**
     * Packs both strings into the fragment arguments, which Android keeps across fragment
     * recreation and onCreate reads back.
     */
    public static ChatRoomFragment newInstance(String param1, String param2) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the no-arg constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast relies on the base class having inflated fragment_chat_room through data
        // binding.
        binding = (FragmentChatRoomBinding) dataBinding;
        // The view models and the popup need an attached activity. setmRoomid uses
        // chatRoomModelView, so initView must run before it.
        chatRoomModelView = new ChatRoomModelView(getActivity());
        upMicApplyListViewModel = new ChatUpMicApplyListViewModel(getActivity().getApplication());
        blindDateChatRoomModelView = new BlindDateChatRoomModelView(getActivity());
        mLocalUserUtils = new LocalUserUtils();
        showChatRoomBannerDetail = new PopShowChatroomBannerDetail(getActivity());

    }

    /**
     * Setting the id fires every initial request at once, so calling it again reloads all of them
     * for the new room.
     */
    public void setmRoomid(int mRoomid) {
        this.mRoomid = mRoomid;
        getChatRoomInfoData();
    }

    //获取数据
    private void getChatRoomInfoData() {
        // One map serves both http calls. http writes the same two room keys into it each time, so
        // the second call sees identical values.
        Map<String, Object> map = new HashMap<>();
        http(GET_ROOM_INFO, map);
        http(GET_GIFT_LIST, map); //房间配置内礼物
        chatRoomModelView.activityPictureUserList(mRoomid); //用户参与的活动图片
        activityList(); //获取ban图数据
        chatRoomModelView.getFirstRechargeStatus();
    }


    /**
     * Mutates the caller's map by adding the room id, then hands it to the view model method
     * chosen by id. Results come back through the view model, not as a return value.
     */
    private void http(int id, Map<String, Object> map) {
        map.put("roomid", mRoomid); //房间可能用这个参数
        map.put("roomId", mRoomid); //房间可能用这个参数
        switch (id) {
            case GET_ROOM_INFO:
                chatRoomModelView.getRoomInfo(map);
                break;
            case COLLECT:
                chatRoomModelView.collect(map);
                break;
            case GET_GIFT_LIST:
                chatRoomModelView.getGiftList(map);
                break;
            case SEND_GIFT:
                chatRoomModelView.sendGift(map);
                break;
            case GET_CHAT_USER_INFO:
                chatRoomModelView.getChatUserInfo(map);
                break;
            case CANCEL_ATTENTION:
                chatRoomModelView.cancelAttention(map);
                break;
            case ADD_ATTENTION:
                chatRoomModelView.addAttention(map);
                break;
            case SET_ADMIN: //设置管理员
                chatRoomModelView.setCtAdmin(map);
                break;
            case GET_Wallet:
                chatRoomModelView.getWallet(map);
                break;
        }
    }

    /**
     * 获取活动列表
     */
    private void activityList() {
        // This empty map carries no room id, unlike the requests sent through http.
        Map<String, Object> map = new HashMap<>();
        chatRoomModelView.activityList(map);
        // Each call replaces the earlier observer tied to this fragment's lifecycle, so one
        // emission runs onChanged once.
        chatRoomModelView.getActivityListMutableLiveData().removeObservers(this);
        chatRoomModelView.getActivityListMutableLiveData().observe(this, new Observer<ChatBannerBean>() {
            @Override
            public void onChanged(ChatBannerBean chatBannerBean) {
                // A new list is built for each update, so covers from an earlier response do not
                // pile up and the running banner keeps its own list.
                list_path = new ArrayList<>();
                // Covers are collected in server order, so banner page n corresponds to entry n of
                // the response's data list.
                for (int i = 0; i < chatBannerBean.getData().getDataList().size(); i++) {
                    list_path.add(chatBannerBean.getData().getDataList().get(i).getCover());
                }

                // An empty response leaves the running banner and dataList as they were, so click
                // positions still match what is on screen.
                if (list_path.size() > 0) {
                    dataList = chatBannerBean.getData().getDataList();
                    initBannerView();
                }
            }
        });
    }

    /**
     * 描述：设置Banner图片View控件
     */
    private void initBannerView() {
        //设置Banner样式
        binding.mBanner.setBannerStyle(5);
        //设置轮播效果
        binding.mBanner.setBannerAnimation(Transformer.Default);
        //设置图片加载器
        binding.mBanner.setImageLoader(new MyLoader());
        //设置Banner标题
        binding.mBanner.setBannerTitles(list_path);
        //设置轮播时间
        binding.mBanner.setDelayTime(3000);
        //设置轮播视图
        binding.mBanner.setImages(list_path);
        //设置自动轮播
        binding.mBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        binding.mBanner.setIndicatorGravity(6)
                //设置Banner点击监听
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Guards against an empty dataList; the click position is then used
                        // directly as an index into it.
                        if (dataList.size() > 0) {
                            // The user id is appended with "?", or with "&" when the url has a query
                            // of its own. For example "page" with uid 42 becomes "page?userId=42".
                            String url = dataList.get(position).getUrl();
                            showChatRoomBannerDetail.setUrl(url + (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid());
                            // The one popup instance is reused, so each click overwrites its url
                            // before showing it over the host activity's window.
                            showChatRoomBannerDetail.show(getActivity().getWindow().getDecorView());
                        }
                    }
                })
                //启动轮播图
                .start();

    }

    /**
     * 描述：设置Banner图片View控件
     */
    private void initBannerActivity() {
        //设置Banner样式
        binding.bnActivity.setBannerStyle(5);
        //设置轮播效果
        binding.bnActivity.setBannerAnimation(Transformer.Default);
        //设置图片加载器
        binding.bnActivity.setImageLoader(new MyLoader());
        //设置Banner标题
        binding.bnActivity.setBannerTitles(mActivityList);
        //设置轮播时间
        binding.bnActivity.setDelayTime(3000);
        //设置轮播视图
        binding.bnActivity.setImages(mActivityList);
        //设置自动轮播
        binding.bnActivity.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        binding.bnActivity.setIndicatorGravity(6)
                //设置Banner点击监听
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (activityDataList.size() > 0) {
                            // A new viewer is created on every click, using the fragment's
                            // context.
                            ShowActivityImageActivity showActivityImageActivity = new ShowActivityImageActivity(getContext());
                            showActivityImageActivity.setUrl(activityDataList.get(position).getImage());
                            showActivityImageActivity.show();
                        }
                    }
                })
                //启动轮播图
                .start();
    }


    //图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            PicUtils.showPic(getContext(), imageView, (String) path, 0);
        }
    }

}
