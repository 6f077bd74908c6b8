package com.melvifen.by.mvvm.view.activity.chatroom;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.LevelUpgradePromptUserBean;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.Rotate3dAnimation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {

    ChatRoomModelView chatRoomModelView;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private boolean isAtEndChatMsg;
    private boolean haveNewMsg;
    private boolean isShowJoinRoom = false;
    private boolean isShowVipCard = false;
    private boolean isShowLevelUpgrade = false;
    private List<JoinRoomBean> joinRoomBeans = null;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans = null;
    private ChatUserInfo mVisitorInfo;
    private LocalUserUtils mLocalUserUtils;
    VoiceRoomConfig mVoiceRoomConfig;
    int mRoomid;
    private TextView tvGlamourLevel;
    private int level;
    private int charmLevel;
    private RankUtils mRankUtils;
    private List<String> mCloseMics;
    private ActivityNewChatRoomBinding binding;
    private LiveGiftMsg mCurrentLiveGiftMsg;
    private SVGAParser mSvgaParser;
    final FileDownloadListener queueTarget;


    /**
     * A null or empty path does nothing. A missing file is only logged. The stream is closed in
     * onComplete once decoding has produced a result.
     */
    private void showGiftAnimation(String path) {
        try {
            if (!TextUtils.isEmpty(path)){
                final InputStream inputStream = new BufferedInputStream(new FileInputStream(new File(path)));
                if (mSvgaParser == null) {
                    mSvgaParser = new SVGAParser(mContext);
                }
                mSvgaParser.decodeFromInputStream(inputStream, path,new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        Log.e("BaseDownloadTask","decodeFromInputStream");
                        if (videoItem != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            // A blind box first shows the reveal, which starts giftAnim1 itself
                            // later. Other gifts play on giftAnim1 right away.
                            if (mCurrentLiveGiftMsg.isBlindBox()) {
                                showBlindBoxResult(drawable);
                            } else {
                                binding.giftAnim1.setImageDrawable(drawable);
                                binding.giftAnim1.startAnimation();
                            }
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void downGift(String path) {
        // The downloader is set up with the application context on every call, before getImpl() is
        // used.
        FileDownloader.setup(getApplicationContext());
        // The local cache path is the default download root, then the "cddd" folder, then the last
        // "/" segment of the URL. For example, "a/b/gift1.svga" becomes "<root>/cddd/gift1.svga".
        // Two URLs that end in the same file name share one cached file.
        String beforePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + path.split("/")[path.split("/").length-1];
        // If the file is already cached it plays at once and nothing is downloaded. Otherwise the
        // download goes through queueTarget, which handles the finished file.
        if (fileIsExists(beforePath)){
            Log.e("BaseDownloadTask","fileIsExists");
            showGiftAnimation(beforePath);
        } else {
            FileDownloader.getImpl().create(path)
                    .setPath(beforePath)
                    .setListener(queueTarget)
                    .start();
        }

    }

    /**
     * Returns false, and does not throw, when the path does not exist or when building the File
     * fails, for example on a null path.
     */
    public boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    /**
     * Blind-box reveal timeline, counted from the first layout pass of the result panel. The panel
     * grows from 0 to 1 while spinning 4 turns in 1600 ms. The result text is filled at 2000 ms.
     * The panel then shrinks for 500 ms starting 1000 ms after the spin ends, and only then does
     * the real gift animation start on giftAnim1.
     */
    private void showBlindBoxResult(SVGADrawable drawable) {
        SVGAParser parser = new SVGAParser(this);
        // With no box effect URL, the bundled blindbox.svga asset is played. Otherwise the effect
        // is downloaded into the same cache folder as gifts.
        if (TextUtils.isEmpty(mCurrentLiveGiftMsg.getBoxEffect())) {
            parser.decodeFromAssets("blindbox.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    binding.blindBoxAnim.setImageDrawable(drawable);
                    binding.blindBoxAnim.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            String beforePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + mCurrentLiveGiftMsg.getBoxEffect().split("/")[mCurrentLiveGiftMsg.getBoxEffect().split("/").length-1];
            FileDownloader.getImpl().create(mCurrentLiveGiftMsg.getBoxEffect())
                    .setPath(beforePath)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            try {
                                final InputStream inputStream = new BufferedInputStream(new FileInputStream(new File(task.getPath())));
                                if (mSvgaParser == null) {
                                    mSvgaParser = new SVGAParser(NewChatRoomActivity.this);
                                }
                                mSvgaParser.decodeFromInputStream(inputStream, task.getPath(), new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                        SVGADrawable drawable = new SVGADrawable(videoItem);
                                        binding.blindBoxAnim.setImageDrawable(drawable);
                                        binding.blindBoxAnim.startAnimation();
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                }, true);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    })
                    .start();
        }
        // This runs 2000 ms after the call, after the 1600 ms spin, so the panel is already full
        // size when the name, image and price appear.
        binding.blindBoxResultNameTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                PicUtils.showPic(binding.blindBoxResultImgIv, mCurrentLiveGiftMsg.getGiftImg(), 0);
                binding.blindBoxResultNameTv.setText(mCurrentLiveGiftMsg.getGiftName());
                binding.blindBoxResultMoneyTv.setText(String.valueOf(mCurrentLiveGiftMsg.getGiftPrice()));
                Drawable drawable = getDrawable(R.drawable.ic_diamond_small);
                binding.blindBoxResultMoneyTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }, 2000);
        // When the box animation finishes, its drawable is dropped and the view cleared, so its
        // last frame does not stay on screen.
        binding.blindBoxAnim.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {
                binding.blindBoxAnim.setImageDrawable(null);
                binding.blindBoxAnim.clear();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
        // Posted so the panel has been measured; before layout its width and height are 0, and the
        // pivot would sit at the corner.
        binding.blindBoxResultRl.post(new Runnable() {
            @Override
            public void run() {
                final float centerX = binding.blindBoxResultRl.getWidth() / 2.0f;
                final float centerY = binding.blindBoxResultRl.getHeight() / 2.0f;
                Animation animationSize = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                animationSize.setDuration(1600);
                int spinTime = 4;
                // 4 turns are 1440 degrees over 1600 ms, with a linear interpolator giving a
                // steady 0.9 degrees per ms.
                Animation animationRotate = new Rotate3dAnimation(NewChatRoomActivity.this, 0, 360 * spinTime,centerX,centerY,0,false);
                animationRotate.setDuration(1600);
                animationRotate.setInterpolator(new LinearInterpolator());
                animationRotate.setFillAfter(true);
                // With false, each child keeps its own interpolator: the rotation stays linear and
                // the scale uses the default.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(animationSize);
                animationSet.setFillAfter(true);
                animationSet.addAnimation(animationRotate);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.blindBoxResultRl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation animationSizeShrink = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                                animationSizeShrink.setDuration(500);
                                animationSizeShrink.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // Clearing the fields when the shrink starts leaves the
                                        // panel empty for the next blind box.
                                        binding.blindBoxResultImgIv.setImageDrawable(null);
                                        binding.blindBoxResultNameTv.setText("");
                                        binding.blindBoxResultMoneyTv.setText("");
                                        binding.blindBoxResultMoneyTv.setCompoundDrawables(null, null, null, null);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                binding.blindBoxResultRl.startAnimation(animationSizeShrink);
                                // drawable here is the method parameter, the gift animation, not
                                // the box animation decoded above. The gift only plays after the
                                // reveal has shrunk away.
                                binding.giftAnim1.setImageDrawable(drawable);
                                binding.giftAnim1.startAnimation();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.blindBoxResultRl.startAnimation(animationSet);
            }
        });
    }

    public void showConfirmAppPermissions() {
        // Storage permission is requested with request code 1, and only when no rationale needs to
        // be shown first.
        if(ContextCompat.checkSelfPermission(NewChatRoomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){//判断权限
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){//判断是否需要 向用户解释，为什么要申请该权限
                ActivityCompat.requestPermissions(NewChatRoomActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
            }

        }
    }

    /**
     * Shows the VIP card: one spin of 1000 ms about its center, a 3000 ms hold, then a move over
     * 1500 ms. The move offsets are the distances from the card to chatRvView. For example, card x
     * 300 and list x 20 give a horizontal offset of -280. isShowVipCard is set here and is not
     * cleared in this method.
     */
    private void loadAnimation(CustomMessage message) {
        isShowVipCard = true;
        PicUtils.showPic(this, binding.card, message.getCardImgUrl(), 0);
        // Posted so getWidth() and getHeight() return measured sizes for the rotation pivot.
        binding.card.post(new Runnable() {
            @Override
            public void run() {
                final float centerX = binding.card.getWidth() / 2.0f;
                final float centerY = binding.card.getHeight() / 2.0f;
                // 构造需要执行的动画
                int spinTime = 1;
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(NewChatRoomActivity.this, 0, 360 * spinTime,centerX,centerY,0,false);
                // 设置动画持续时长，这里以毫秒为单位
                rotate3dAnimation.setDuration(1000);
                rotate3dAnimation.setInterpolator(new LinearInterpolator());
                rotate3dAnimation.setFillAfter(true);
                // 执行动画
                binding.card.startAnimation(rotate3dAnimation);
                binding.card.setVisibility(View.VISIBLE);
                rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.card.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setAnimation(0, -(binding.card.getX() - binding.chatRvView.getX()), 0, -(binding.card.getY() - binding.chatRvView.getY()), 1500, binding.card);
                            }
                        }, 3000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    @Override
    public void joinMsg(CustomMessage message, JoinRoomBean joinRoomBean) {
        // Join messages for other rooms are ignored.
        if (joinRoomBean.getRoomId() != mRoomid) {
            return;
        }
        // The local user's own join updates the cached charm and wealth level.
        if (joinRoomBean.getUserId() == mLocalUserUtils.getUid()) {
            charmLevel = joinRoomBean.getCharm();
            level = joinRoomBean.getLevel();
        }

        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(1);
        msgBean.setCmd("joinMSG");
        msgBean.setSendName(message.getNickname());
        msgBean.setSendUid(message.getUserId());
        msgBean.setUserGenre(message.getUserGenre());
        mChatroomMsgTypeAdapter.addData(msgBean);
        haveNewMsg = true;
        setReclyScrollToEnd();
        if (joinRoomBeans == null) {
            joinRoomBeans = new ArrayList<>();
        }
        // Only joins that carry an effect URL are queued for the entrance display. A new one is
        // shown only while no entrance is showing.
        if (!TextUtils.isEmpty(joinRoomBean.getUrl())) {
            joinRoomBeans.add(joinRoomBean);
            if (joinRoomBeans.size() > 0 && !isShowJoinRoom) {
                showJoinRoom(joinRoomBeans.get(0));
            }
        }
    }

    /**
     * Plays one level-upgrade prompt. Precondition: levelUpgradePromptUserBeans is not null and
     * the bean shown is at index 0. Type 1 uses rank table 0 and cf.svga; any other type uses
     * table 1 and ml.svga. Timeline after decoding: the panel appears at 500 ms, scaling from 1.2
     * to 1 over 500 ms. It shrinks at 4600 ms over 100 ms, and then the next queued prompt starts
     * 1000 ms later.
     */
    private void showGlamourUpgradeSvga(LevelUpgradePromptUserBean levelUpgradePromptUserBean) {
        isShowLevelUpgrade = true;
        final SVGAParser parser = new SVGAParser(this);
        // The upgrade effect plays once and does not loop.
        binding.upgradeSvga.setLoops(1);
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        RankUtils.RankImageAndColor rankImageAndColor;
        String tip;
        if (levelUpgradePromptUserBean.getType() == 1) {
            rankImageAndColor = mRankUtils.getLevel(levelUpgradePromptUserBean.getLevel(), 0);
            tip = "cf.svga";
        } else {
            rankImageAndColor = mRankUtils.getLevel(levelUpgradePromptUserBean.getLevel(), 1);
            tip = "ml.svga";
        }
        PicUtils.showPic(this, binding.upgradeHeadImg, levelUpgradePromptUserBean.getHeadPortrait());
        binding.upgradeNameTv.setText(levelUpgradePromptUserBean.getNickName());
        // The level number is appended after the description. For example, subRank 3 gives the
        // description followed by "3级".
        binding.upgradeLevelDescription.setText(levelUpgradePromptUserBean.getDescription() + rankImageAndColor.subRank + "级");
        binding.ivGlamourLevel.setImageResource(rankImageAndColor.imageResId);
        binding.tvGlamourLevel.setText("" + rankImageAndColor.subRank);
        binding.tvGlamourLevel.setBackgroundColor(rankImageAndColor.color);
        parser.decodeFromAssets(tip, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                binding.upgradeSvga.setImageDrawable(drawable);
                binding.upgradeSvga.startAnimation();
                // Read before the panel is shown. This relies on the panel keeping its measured
                // size while not VISIBLE; it is set to INVISIBLE, not GONE, at the end.
                final float centerX = binding.upgradeUserInfoRl.getWidth() / 2.0f;
                final float centerY = binding.upgradeUserInfoRl.getHeight() / 2.0f;
                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.upgradeUserInfoRl.setVisibility(View.VISIBLE);
                        Animation animation = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                        animation.setDuration(500);
                        AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(animation);
                        binding.upgradeUserInfoRl.startAnimation(animationSet);
                    }
                }, 500);
                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                        animation.setDuration(100);
                        AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(animation);
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                binding.upgradeSvga.clear();
                                binding.upgradeUserInfoRl.setVisibility(View.INVISIBLE);
                                // Clearing the flag before dequeuing lets a caller start a new
                                // prompt if the queue runs empty.
                                isShowLevelUpgrade = false;
                                // The prompt just shown is removed from the head, so the next one
                                // is again at index 0.
                                if (levelUpgradePromptUserBeans.size() > 0) {
                                    levelUpgradePromptUserBeans.remove(0);
                                    if (levelUpgradePromptUserBeans.size() > 0) {
                                        binding.upgradeSvga.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
                                            }
                                        }, 1000);
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        binding.upgradeUserInfoRl.startAnimation(animationSet);
                    }
                }, 4600);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Auto-scroll only when the user is already at the end of the chat. Otherwise show the
     * new-message hint instead. With an empty list, the scroll goes to position 0.
     */
    private void setReclyScrollToEnd() {
        if (isAtEndChatMsg) {
            if (mChatroomMsgTypeAdapter.getData().size()>0) {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            }else {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size());
            }
        } else {
            binding.lookNewMsgTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void receivedCustomText(CustomMessage message) {
        // Text messages for other rooms are ignored.
        if (message.getRoomId() != mRoomid) {
            return;
        }
        MsgBean msgBean = new MsgBean();
        msgBean.setSendName(message.nickname);
        msgBean.setMsg(message.text);
        msgBean.setCharm(message.charm);
        msgBean.setLevel(message.level);
        msgBean.setHide(message.hidden);
        msgBean.setSendUid(message.getUserId());
        msgBean.setUserGenre(message.getUserGenre());
        mChatroomMsgTypeAdapter.addData(msgBean);
        haveNewMsg = true;
        setReclyScrollToEnd();
    }

    @Override
    public void chatActivityPictureMessage(JSONObject json) {
        chatRoomModelView.activityPictureUserList(mRoomid);
    }

    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> memberInfo) {
        TIMGroupMemberInfo mInfo;
        // Only the first member info is used. With a null or empty list, role and silence stay as
        // they were.
        if (memberInfo!=null && memberInfo.size()>0) {
            mInfo=memberInfo.get(0);
            int role = mInfo.getRole();//获取本人角色
            // getSilenceSeconds is treated as an absolute end time in epoch seconds. For example,
            // end 1000 and now 940 leave 60 s of silence. A past end time gives 0.
            long nowTime = System.currentTimeMillis() / 1000;
            long silence = mInfo.getSilenceSeconds() - nowTime;
            LogUtils.e(TAG, "role-->>" + role + "\nsilence__" + mInfo.getSilenceSeconds() + "\nnowTime__" + nowTime + "\n" + silence);

            mVisitorInfo.setIdentity(role);
            if (silence > 0) {//禁言
                mVisitorInfo.silenceTime = silence;
            } else {
                mVisitorInfo.silenceTime = 0;//解禁
            }
        }
        // The room role codes 200, 300, 400 and 500 map to member, admin, super admin and host.
        // Any other code leaves the identity unchanged.
        switch (mVoiceRoomConfig.mRole) {
            case 200://普通用户
                mVisitorInfo.setMyIdentity(mVisitorInfo.member);
                break;
            case 300://管理员
                mVisitorInfo.setMyIdentity(mVisitorInfo.admin);
                break;
            case 400://超管
                mVisitorInfo.setMyIdentity(mVisitorInfo.superAdmin);
                break;
            case 500://房主
                mVisitorInfo.setMyIdentity(mVisitorInfo.host);
                break;
        }

        //检查是否是麦上关麦用户
        if (mCloseMics != null && mCloseMics.contains(String.valueOf(mVisitorInfo.getUid()))) {
            mVisitorInfo.isBeCloseMic = true;
            mVisitorInfo.setIsMicrophone(1);
        }
        // This runs even when no member info arrived, using the current visitor info.
        showNewUserVisitor(mVisitorInfo);
    }
}
