package com.melvifen.by.mvvm.view.activity.chatroom;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.JoinRoomBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.Rotate3dAnimation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    private FragmentChatRoomBinding binding;
    private SVGAParser leftSVGAParser, rightSVGAParser;
    private List<JoinRoomBean> joinRoomBeans;
    private FloatingScreenAnim mShowJoinRoomAnim;
    private FloatScreenBean screenBean;
    private boolean isShowJoinRoom;
    private boolean isShowGiftAnim;
    private int level;
    private TextView nameTv, contentTv, descriptionTv, tvWealthLevel, tvGlamourLevel;
    private ImageView wealthLevelIv, glamourLevelIv, urlIv;
    private SVGAImageView leftSva, rightSva;
    private RelativeLayout contentView;
    private View view1;
    private RankUtils mRankUtils;
    private SVGAParser mSvgaParser;
    private LiveGiftMsg mCurrentLiveGiftMsg;

    final FileDownloadListener queueTarget;

    private void showJoinRoom(JoinRoomBean joinRoomBean) {
        // The float animator and screenBean are created once and reused for every banner. The
        // vertical position is half the screen height, so 1920 px gives 960.
        if (mShowJoinRoomAnim == null) {
            mShowJoinRoomAnim = new FloatingScreenAnim();
            mShowJoinRoomAnim.bindActivity(getActivity());
            screenBean = new FloatScreenBean(10000, 0, ScreenUtil.getScreenHeight(getContext()) / 2);
        }
        isShowJoinRoom = true;
        screenBean.setStopTime(3000);
        // A new banner view is inflated on every call, and the view fields are pointed at it. They
        // stay valid only until endAnimal clears them.
        view1 = getLayoutInflater().inflate(R.layout.join_room_layout, null);
        contentView = view1.findViewById(R.id.content_view);
        urlIv = view1.findViewById(R.id.url_iv);
        leftSva = view1.findViewById(R.id.left_sva);
        rightSva = view1.findViewById(R.id.right_sva);
        descriptionTv = view1.findViewById(R.id.description_tv);
        nameTv = view1.findViewById(R.id.name_tv);
        contentTv = view1.findViewById(R.id.content_tv);
        wealthLevelIv = view1.findViewById(R.id.iv_wealth_level);
        tvWealthLevel = view1.findViewById(R.id.tv_wealth_level);
        glamourLevelIv = view1.findViewById(R.id.iv_glamour_level);
        tvGlamourLevel = view1.findViewById(R.id.tv_glamour_level);
        RelativeLayout layout = view1.findViewById(R.id.content_ll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // A versionType of 2 gives a 150 dp banner, and any other value gives 100 dp. The width is
        // always the full screen width. The effect views below follow the same 150/100 dp rule.
        if (joinRoomBean.getVersionType() == 2) {
            layoutParams.height = ScreenUtil.getPxByDp(150);
            layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
        } else {
            layoutParams.height = ScreenUtil.getPxByDp(100);
            layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
        }
        layout.setLayoutParams(layoutParams);
        nameTv.setText(joinRoomBean.getNickname());
        // The URL is first tried as a drawable name in this package. A result of 0 means no such
        // drawable, so the string is loaded as a remote image into urlIv. Otherwise the drawable
        // becomes the banner background and urlIv is hidden.
        int identifier = getResources().getIdentifier(joinRoomBean.getUrl(), "drawable", getActivity().getApplicationInfo().packageName);
        if (identifier == 0) {
            urlIv.setVisibility(View.VISIBLE);
            PicUtils.showPic(getContext(), urlIv, joinRoomBean.getUrl(), 0);
            contentView.setBackground(null);
        } else {
            urlIv.setVisibility(View.GONE);
            contentView.setBackgroundResource(identifier);
        }
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        if (joinRoomBean.getLevel() > 0) {//财富等级
            view1.findViewById(R.id.layout_level).setVisibility(View.VISIBLE);
            // The second argument selects the rank table: 0 for wealth here, 1 for charm below. A
            // level of 0 or less hides the badge.
            RankUtils.RankImageAndColor level = mRankUtils.getLevel(joinRoomBean.getLevel(), 0);
            wealthLevelIv.setImageResource(level.imageResId);
            // Appending an empty string passes a CharSequence, so setText never treats the number
            // as a string resource id.
            tvWealthLevel.setText(level.subRank + "");
            tvWealthLevel.setBackgroundColor(level.color);
        } else {
            view1.findViewById(R.id.layout_level).setVisibility(View.GONE);
        }
        if (joinRoomBean.getCharm() > 0) {//魅力等级
            view1.findViewById(R.id.layout_glamour).setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor level = mRankUtils.getLevel(joinRoomBean.getCharm(), 1);
            glamourLevelIv.setImageResource(level.imageResId);
            tvGlamourLevel.setText(level.subRank + "");
            tvGlamourLevel.setBackgroundColor(level.color);
        } else {
            view1.findViewById(R.id.layout_glamour).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(joinRoomBean.getDescription())) {
            descriptionTv.setText("");
        } else {
            descriptionTv.setText(joinRoomBean.getDescription());
        }
        contentTv.setText(joinRoomBean.getContent());
        if (!TextUtils.isEmpty(joinRoomBean.getSpecialEffectsUrl())) {//大动画
            if (rightSVGAParser == null)
                rightSVGAParser = new SVGAParser(getContext());
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rightSva.getLayoutParams();
            if (joinRoomBean.getVersionType() == 2) {
                layoutParams1.height = ScreenUtil.getPxByDp(150);
                layoutParams1.width = ScreenUtil.getPxByDp(150);
            } else {
                layoutParams1.height = ScreenUtil.getPxByDp(100);
                layoutParams1.width = ScreenUtil.getPxByDp(100);
            }
            rightSva.setLayoutParams(layoutParams1);
            // The right effect starts decoding 500 ms after the layout change, while the left
            // effect below starts at once.
            rightSva.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(joinRoomBean.getSpecialEffectsUrl());
                        rightSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @SuppressLint("StaticFieldLeak")
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                if (rightSva != null) {
                                    rightSva.setImageDrawable(drawable);
                                    rightSva.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        } else {
            // With no effect URL, any animation left on this view is stopped and cleared.
            rightSva.stopAnimation();
            rightSva.clear();
        }

        if (!TextUtils.isEmpty(joinRoomBean.getLeftSpecialEffectsUrl())) {//大动画
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) leftSva.getLayoutParams();
            if (joinRoomBean.getVersionType() == 2) {
                layoutParams1.height = ScreenUtil.getPxByDp(150);
                layoutParams1.width = ScreenUtil.getPxByDp(150);
            } else {
                layoutParams1.height = ScreenUtil.getPxByDp(100);
                layoutParams1.width = ScreenUtil.getPxByDp(100);
            }
            leftSva.setLayoutParams(layoutParams1);
            if (leftSVGAParser == null)
                leftSVGAParser = new SVGAParser(getContext());
            try {
                URL url = new URL(joinRoomBean.getLeftSpecialEffectsUrl());
                leftSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (leftSva != null) {
                            leftSva.setImageDrawable(drawable);
                            leftSva.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            leftSva.stopAnimation();
            leftSva.clear();
        }
        mShowJoinRoomAnim.addFloatingScreen(screenBean, view1, getActivity(), true);
        // The shared animator holds one end listener. Setting it again replaces the previous one,
        // so it always refers to the banner added just above.
        mShowJoinRoomAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                // When the fragment is detached, this returns before the queue advances, so queued
                // banners wait until another showJoinRoom call.
                if (getActivity() == null) {
                    return;
                }
                FrameLayout viewGroup = (FrameLayout) getActivity().getWindow().getDecorView();

                viewGroup.removeView(view1);
                leftSva.setImageDrawable(null);
                rightSva.setImageDrawable(null);
                isShowJoinRoom = false;
                contentView.setBackground(null);
                wealthLevelIv.setImageDrawable(null);
                glamourLevelIv.setImageDrawable(null);
                urlIv.setImageDrawable(null);

                // These fields are nulled after the banner ends, which is why the SVGA completion
                // callbacks check leftSva and rightSva for null before using them.
                contentView = null;

                wealthLevelIv = null;
                glamourLevelIv = null;
                tvGlamourLevel = null;
                leftSva = null;
                rightSva = null;
                view1 = null;
                urlIv = null;
                Runtime.getRuntime().gc();
                // The queue head is the banner now on screen, so remove it first; the new head, if
                // any, is shown next. Each banner's end therefore starts the following one, and an
                // empty list ends the chain.
                if (joinRoomBeans.size() > 0) {
                    joinRoomBeans.remove(0);
                    if (joinRoomBeans.size() > 0) {
                        showJoinRoom(joinRoomBeans.get(0));
                    }
                }
            }
        });
    }

    private void showGiftAnim(LiveGiftMsg liveGiftMsg) {
        // Later decode callbacks read this field when they complete, so they see whichever message
        // was set last.
        mCurrentLiveGiftMsg = liveGiftMsg;
        if (mSvgaParser == null)
            mSvgaParser = new SVGAParser(getContext());
        isShowGiftAnim = true;
        binding.giftAnim1.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(liveGiftMsg.getGiftEffect())) {
                    try {
                        binding.giftAnim1.setLoops(1);
                        binding.giftAnim1.setVisibility(View.VISIBLE);
                        // The download happens only when external storage is mounted. Otherwise
                        // the view is made visible but nothing is loaded into it.
                        if (isSDCardEnable())
                            downGift(liveGiftMsg.getGiftEffect());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * This plays a gift from a local file. Nothing happens for an empty path or a missing file.
     * The stream is closed only when decoding completes with a result.
     */
    private void showGiftAnimation(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
                if (mSvgaParser == null)
                    mSvgaParser = new SVGAParser(getContext());
                mSvgaParser.decodeFromInputStream(bis, path, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        Log.e("BaseDownloadTask", "decodeFromInputStream");
                        if (videoItem != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            // For a blind box, the gift drawable is held back and played after the
                            // box reveal. Other gifts play at once.
                            if (mCurrentLiveGiftMsg.isBlindBox()) {
                                showBlindBoxResult(drawable);
                            } else {
                                binding.giftAnim1.setImageDrawable(drawable);
                                binding.giftAnim1.startAnimation();
                            }
                            try {
                                bis.close();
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

    private void downGift(String url) {
        // The downloader is set up with the application context before every use.
        FileDownloader.setup(getContext().getApplicationContext());
        // The cache file is named by the last URL path segment. For example, ".../a/b/gift.svga"
        // is saved as "<root>/cddd/gift.svga". Two URLs ending in the same name share one file,
        // and an existing file is reused without downloading.
        String path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + (url.split("/")[url.split("/").length - 1]);
        if (fileIsExists(path)) {
            Log.e("BaseDownloadTask", "fileIsExists");
            showGiftAnimation(path);
        } else
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(queueTarget)
                    .start();
    }

    /**
     * Any exception while checking counts as "not present", which leads to a fresh download.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * The box effect comes from assets when the message has none. Otherwise it is downloaded each
     * time, with no cache check.
     */
    private void showBlindBoxResult(final SVGADrawable svgaGiftDrawable) {
        SVGAParser parser = new SVGAParser(getContext());
        if (TextUtils.isEmpty(mCurrentLiveGiftMsg.getBoxEffect())) {
            parser.decodeFromAssets("blindbox.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    binding.blindBoxAnim.setImageDrawable(drawable);
                    binding.blindBoxAnim.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } else {
            String path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + (mCurrentLiveGiftMsg.getBoxEffect().split("/")[mCurrentLiveGiftMsg.getBoxEffect().split("/").length - 1]);
            FileDownloader.getImpl().create(mCurrentLiveGiftMsg.getBoxEffect())
                    .setPath(path)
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
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(task.getPath())));
                                if (mSvgaParser == null)
                                    mSvgaParser = new SVGAParser(getContext());
                                mSvgaParser.decodeFromInputStream(bis, task.getPath(), new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                        SVGADrawable drawable = new SVGADrawable(videoItem);
                                        binding.blindBoxAnim.setImageDrawable(drawable);
                                        binding.blindBoxAnim.startAnimation();

                                        try {
                                            bis.close();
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
                    }).start();
        }
        // The result text is filled 2000 ms in. The reveal spin ends at 1600 ms, so the text
        // appears during the 1000 ms hold.
        binding.blindBoxResultNameTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                PicUtils.showPic(binding.blindBoxResultImgIv, mCurrentLiveGiftMsg.getGiftImg(), 0);
                binding.blindBoxResultNameTv.setText(mCurrentLiveGiftMsg.getGiftName());
                binding.blindBoxResultMoneyTv.setText(String.valueOf(mCurrentLiveGiftMsg.getGiftPrice()));
                Drawable diamondDrawable = BanyouApplication.getInstance().getDrawable(R.drawable.ic_diamond_small);
                binding.blindBoxResultMoneyTv.setCompoundDrawablesWithIntrinsicBounds(diamondDrawable, null, null, null);
            }
        }, 2000);
        binding.blindBoxAnim.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // The box effect releases its drawable once it has played.
                binding.blindBoxAnim.setImageDrawable(null);
                binding.blindBoxAnim.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        // This is posted so the panel has been measured. The pivots are then its centre in pixels,
        // so a 600 × 400 panel gives (300, 200).
        binding.blindBoxResultRl.post(new Runnable() {
            @Override
            public void run() {
                final float centerX = binding.blindBoxResultRl.getWidth() / 2.0f;
                final float centerY = binding.blindBoxResultRl.getHeight() / 2.0f;
                // ABSOLUTE pivots take the pixel values computed above, not fractions of the view
                // size.
                Animation anim1 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                anim1.setDuration(1600);
                // The panel spins 1440 degrees, which is four full turns, over the same 1600 ms as
                // the scale-up.
                Rotate3dAnimation anim2 = new Rotate3dAnimation(getContext(), 0, 1440, centerX, centerY, 0.0f, false);
                anim2.setDuration(1600);
                anim2.setInterpolator(new LinearInterpolator());
                anim2.setFillAfter(true);
                // Passing false lets each child keep its own interpolator, so the rotation stays
                // linear.
                AnimationSet set = new AnimationSet(false);
                set.addAnimation(anim1);
                // Fill-after keeps the panel at full size until the shrink animation replaces this
                // set.
                set.setFillAfter(true);
                set.addAnimation(anim2);
                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The timeline is: reveal ends at 1600 ms, a 1000 ms hold follows, then a
                        // 500 ms shrink runs while the gift animation starts.
                        binding.blindBoxResultRl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation anim3 = new ScaleAnimation(1f, 0, 1f, 0, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                                anim3.setDuration(500);
                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // The result contents are cleared as the shrink begins, so
                                        // the next box does not show stale values.
                                        binding.blindBoxResultImgIv.setImageDrawable(null);
                                        binding.blindBoxResultNameTv.setText("");
                                        binding.blindBoxResultMoneyTv.setText("");
                                        // The diamond icon was set with intrinsic bounds, and
                                        // passing nulls here removes it.
                                        binding.blindBoxResultMoneyTv.setCompoundDrawables(null, null, null, null);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                binding.blindBoxResultRl.startAnimation(anim3);
                                // The gift drawable decoded earlier plays only now, after the box
                                // result has been shown.
                                binding.giftAnim1.setImageDrawable(svgaGiftDrawable);
                                binding.giftAnim1.startAnimation();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.blindBoxResultRl.startAnimation(set);
            }
        });

    }

}
