/*
 * Binds a list of MicroInfo seat entries into a grid of microphone seats for a blind-date room.
 * Each seat's number, name label, avatar, border and transparency come from its boss, lock and
 * occupancy flags. Occupied seats also show a choice badge whose content depends on the phase set
 * through setBlindDateType, which redraws every row. Seat frames and one-shot effect animations
 * are decoded from URLs as SVGA through one shared parser, and a finished effect clears the item's
 * svgUrl so later rebinds don't replay it. setUserTake matches TRTC volume reports to seats by uid
 * and starts the ripple view on each matching seat whose microphone is not closed.
 */
package com.melvifen.by.mvvm.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.MicroInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.trtc.TRTCCloudDef;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.widget.WhewView2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BlindDateMicAdapter extends BaseQuickAdapter<MicroInfo, BaseViewHolder> {
    /**
     * With 0 the seat labels count from 1; any other value shifts them to start at 5, e.g. adapter
     * position 2 shows 7.
     */
    private int micType;
    /**
     * Opacity used only for open seats with no avatar; noAlpha restores full opacity on the same
     * four views.
     */
    private float alpha = 0.2f;
    private float noAlpha = 1.0f;
    /**
     * One parser is shared by every row, built on the application instance rather than an activity
     * context.
     */
    private SVGAParser svgaParser = new SVGAParser(BanyouApplication.getInstance());
    private int dataSum;
    /**
     * Choice-phase value: only 3 and 4 make the choice badge visible on occupied seats; any other
     * value keeps it hidden.
     */
    private int blindDateType;
    private LocalUserUtils mLocalUserUtils = new LocalUserUtils();

    public BlindDateMicAdapter(@Nullable List<MicroInfo> data) {
        super(R.layout.item_blind_date_mic, data);
    }
    /**
     * Unlike setBlindDateType this does not refresh rows, so a new value shows only when rows are
     * bound again.
     */
    public void setMicType(int type) {
        this.micType = type;
    }


    public void setBlindDateType(int blindDateType) {
        this.blindDateType = blindDateType;
        // Full refresh because the phase changes the badge on every occupied seat at once.
        notifyDataSetChanged();
    }

    /**
     * Rebinds a recycled row from scratch: each view is set in every branch (or reset first, as
     * with the badge), so state from a previous item does not leak into this one.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MicroInfo item) {
        TextView chatRoomBottomView1 = helper.getView(R.id.mic_num_tv);
        TextView chooseTv = helper.getView(R.id.item_choose_status_tv);
        CircleImageView head = (CircleImageView) helper.getView(R.id.user_head);
        helper.getView(R.id.layout_root);
        String positions;
        // Number badge and fallback label share the same offset, e.g. position 0 with micType 1
        // gives "5" and a seat label built from 5.
        if (micType == 0) {
            chatRoomBottomView1.setText(String.valueOf(helper.getAdapterPosition() + 1));
            positions = (helper.getLayoutPosition() + 1) + "号麦位";
        } else {
            chatRoomBottomView1.setText(String.valueOf(helper.getAdapterPosition() + 5));
            positions = (helper.getLayoutPosition() + 5) + "号麦位";
        }

        // Writes the status back into the item, so it persists in the data list; the lock check
        // runs second, so a seat that is both boss and locked ends up with status 2.
        if (item.getBossLocation()==1){
            item.setSeatStatus(1);
        }
        if (item.getLockMicrophone() ==1){
            item.setSeatStatus(2);
        }  //麦位锁定
        // With this BaseViewHolder, setGone(id, true) makes the view visible, so the mute icon
        // appears only when closeMicrophone is 1.
        if (item.getCloseMicrophone() ==1){
            helper.setGone(R.id.mute_iv,true);
        }else {
            helper.setGone(R.id.mute_iv,false);
        }
        helper.setText(R.id.giftScore_tv, StringUtils.intToK(item.getGiftScore()));
        // Status 0 uses the placeholder head and white text, 1 the boss head with gold text and
        // border, 2 the closed-seat head with a translucent border; only case 1 forces full
        // opacity here, the others get their opacity from the avatar check below. In every case
        // the local user's own seat gets a fixed self label instead of a nickname.
        switch (item.getSeatStatus()) {
            case 0:

                if (item.getUid() == mLocalUserUtils.getUid()) {
                    helper.setText(R.id.user_name, "我");
                } else {
                    helper.setText(R.id.user_name, !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : positions);
                }
                helper.setTextColor(R.id.user_name, getIntColor(R.color.white));
                head.setImageResource(R.drawable.ic_seat_no_person);
                head.setBorderColor(getIntColor(R.color.white));
                break;
            case 1:
                if (item.getUid() == mLocalUserUtils.getUid()) {
                    helper.setText(R.id.user_name, "我");
                } else {
                    helper.setText(R.id.user_name, TextUtils.isEmpty(item.getNickname()) ? "老板位" : item.getNickname());
                }
                helper.setTextColor(R.id.user_name, getIntColor(R.color.c_ffcc00));
                head.setBorderColor(getIntColor(R.color.c_FFE17A));
                head.setImageResource(R.drawable.mic_boss);
                helper.setAlpha(R.id.wv, noAlpha);
                helper.setAlpha(R.id.user_head, noAlpha);
                helper.setAlpha(R.id.background_iv, noAlpha);
                helper.setAlpha(R.id.a_svga, noAlpha);
                break;
            case 2:
                if (item.getUid() == mLocalUserUtils.getUid()) {
                    helper.setText(R.id.user_name, "我");
                } else {
                    helper.setText(R.id.user_name, !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : positions);
                }
                helper.setTextColor(R.id.user_name, getIntColor(R.color.white));
                head.setImageResource(R.drawable.ic_close_mic_status);
                head.setBorderColor(getIntColor(R.color.c_33ffffff));
                break;
            default:
                break;
        }

        // A non-empty avatar URL is what marks the seat as occupied; the number badge is coloured
        // by gender, with null treated the same as 1.
        if (!TextUtils.isEmpty(item.getHeadPortrait())) {
            if (item.getGender() != null) {
                if (item.getGender() == 1) {
                    chatRoomBottomView1.setBackgroundResource(R.drawable.icon_mic_num_boy);
                } else {
                    chatRoomBottomView1.setBackgroundResource(R.drawable.icon_mic_num_girl);
                }
            } else {
                chatRoomBottomView1.setBackgroundResource(R.drawable.icon_mic_num_boy);
            }
            // Hidden first so a recycled row does not keep an old badge; only phases 4 and 3 below
            // show it again.
            chooseTv.setVisibility(View.GONE);
            switch (blindDateType) {
                case 4:
                    chooseTv.setVisibility(View.VISIBLE);
                    chooseTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                    // Phase 4: no choose record means not chosen; isShowChoose 1 reveals the
                    // target, where microphoneNum -1 means the audience, 9 the Vip seat and any
                    // other number is shown as that seat, e.g. 3 gives the label for seat 3;
                    // otherwise only a chosen label is shown.
                    if (item.getRedisBlindDateChooseDto() == null) {
                        chooseTv.setText("未选择");
                        chooseTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                    } else if (item.getIsShowChoose() == 1) {
                        // The null check runs before comparing with 1, so a null gender never gets
                        // unboxed and falls into the boy style.
                        if (item.getGender() == null || item.getGender() == 1) {
                            chooseTv.setBackgroundResource(R.drawable.icon_blind_date_boy_choose);
                        } else {
                            chooseTv.setBackgroundResource(R.drawable.icon_blind_date_girl_choose);
                        }
                        if (item.getRedisBlindDateChooseDto().getMicrophoneNum() == -1) {
                            chooseTv.setText("选观众");
                        } else if (item.getRedisBlindDateChooseDto().getMicrophoneNum() == 9) {
                            chooseTv.setText("选Vip");
                        } else {
                            chooseTv.setText("选" + item.getRedisBlindDateChooseDto().getMicrophoneNum() + "号");
                        }
                    } else {
                        chooseTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                        chooseTv.setText("已选择");
                        chooseTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                    }
                    break;
                case 3:
                    chooseTv.setVisibility(View.VISIBLE);
                    // Phase 3 is keyed on isChooseOther: -1 shows an in-progress label in orange
                    // on white, 1 chosen, 0 not chosen; any other value leaves the badge's text
                    // and background as the reused view had them.
                    switch (item.getIsChooseOther()) {
                        case -1:
                            chooseTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff4210));
                            chooseTv.setText("选择中");
                            chooseTv.setBackgroundResource(R.drawable.shape_white_5_radius);
                            break;
                        case 1:
                            chooseTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            chooseTv.setText("已选择");
                            chooseTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                            break;
                        case 0:
                            chooseTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            chooseTv.setText("未选择");
                            chooseTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                            break;
                    }
                    break;
                default:
                    break;
            }


            // The string concatenation turns the value into a String for PicUtils, and the default
            // face is passed as its last argument.
            PicUtils.showPic(mContext, helper.getView(R.id.user_head), "" + item.getHeadPortrait(), R.drawable.ic_default_face);
            helper.setAlpha(R.id.wv, noAlpha);
            helper.setAlpha(R.id.user_head, noAlpha);
            helper.setAlpha(R.id.background_iv, noAlpha);
            helper.setAlpha(R.id.a_svga, noAlpha);
            helper.setGone(R.id.tv_user_type, false);
            helper.setText(R.id.tv_user_type, "");
            // Occupied seats show the gift score layout.
            helper.setGone(R.id.layout_gift, true);
            chatRoomBottomView1.setVisibility(View.VISIBLE);
        } else {
            // Empty seat: number, badge and gift layout are hidden; boss or locked seats stay
            // fully opaque while open seats are dimmed to 0.2.
            chooseTv.setVisibility(View.GONE);
            chatRoomBottomView1.setVisibility(View.GONE);
            helper.setGone(R.id.tv_user_type, false);
            helper.setVisible(R.id.layout_gift, false);
            if (item.getSeatStatus() != 0) {
                helper.setAlpha(R.id.wv, noAlpha);
                helper.setAlpha(R.id.user_head, noAlpha);
                helper.setAlpha(R.id.background_iv, noAlpha);
                helper.setAlpha(R.id.a_svga, noAlpha);
            } else {
                helper.setAlpha(R.id.wv, alpha);
                helper.setAlpha(R.id.user_head, alpha);
                helper.setAlpha(R.id.background_iv, alpha);
                helper.setAlpha(R.id.a_svga, alpha);
            }
        }


        SVGAImageView mImgHostSvga = helper.getView(R.id.a_svga);
        ImageView backgroundIv = helper.getView(R.id.background_iv);
        SVGAImageView backgroundSvga = helper.getView(R.id.background_svga);
        // A frame URL containing ".svga" plays in the animated view, any other URL loads as a
        // still image, and no URL hides both and stops and clears the animation so a recycled row
        // stops playing an old frame.
        if (!TextUtils.isEmpty(item.getSeatFrameUrl())) {
            if (item.getSeatFrameUrl().contains(".svga")) {

                // versionType 2 enlarges the frame to 75dp; every other value uses 60dp.
                if (item.getVersionType() == 2){
                    RelativeLayout.LayoutParams backgroundSvgaLayoutParams = (RelativeLayout.LayoutParams) backgroundSvga.getLayoutParams();
                    backgroundSvgaLayoutParams.width = ScreenUtil.getPxByDp(75);
                    backgroundSvgaLayoutParams.height = ScreenUtil.getPxByDp(75);
                    backgroundSvga.setLayoutParams(backgroundSvgaLayoutParams);
                }else {
                    RelativeLayout.LayoutParams backgroundSvgaLayoutParams = (RelativeLayout.LayoutParams) backgroundSvga.getLayoutParams();
                    backgroundSvgaLayoutParams.width = ScreenUtil.getPxByDp(60);
                    backgroundSvgaLayoutParams.height = ScreenUtil.getPxByDp(60);
                    backgroundSvga.setLayoutParams(backgroundSvgaLayoutParams);
                }
                backgroundSvga.setVisibility(View.VISIBLE);
                backgroundIv.setVisibility(View.GONE);

                // If the URL is malformed, url stays null and is still passed on; the outer catch
                // swallows whatever the parser throws, and onError does nothing, so on failure the
                // view keeps whatever it had.
                URL url = null;
                try {
                    url = new URL(item.getSeatFrameUrl());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    // Decoding is asynchronous; the drawable is set and started only when
                    // onComplete fires.
                    svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            backgroundSvga.setImageDrawable(drawable);
                            backgroundSvga.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (item.getVersionType() == 2){
                    RelativeLayout.LayoutParams backgroundSvgaLayoutParams = (RelativeLayout.LayoutParams) backgroundIv.getLayoutParams();
                    backgroundSvgaLayoutParams.width = ScreenUtil.getPxByDp(75);
                    backgroundSvgaLayoutParams.height = ScreenUtil.getPxByDp(75);
                    backgroundIv.setLayoutParams(backgroundSvgaLayoutParams);
                }else {
                    RelativeLayout.LayoutParams backgroundSvgaLayoutParams = (RelativeLayout.LayoutParams) backgroundSvga.getLayoutParams();
                    backgroundSvgaLayoutParams.width = ScreenUtil.getPxByDp(60);
                    backgroundSvgaLayoutParams.height = ScreenUtil.getPxByDp(60);
                    backgroundSvga.setLayoutParams(backgroundSvgaLayoutParams);
                }
                backgroundIv.setVisibility(View.VISIBLE);
                backgroundSvga.setVisibility(View.GONE);
                // Stopping and clearing before the still image loads keeps a previous SVGA frame
                // from running behind it.
                backgroundSvga.stopAnimation();
                backgroundSvga.clear();
                PicUtils.showPic(mContext, backgroundIv, item.getSeatFrameUrl(), 0);
            }
        } else {
            backgroundIv.setVisibility(View.GONE);
            backgroundSvga.setVisibility(View.GONE);
            backgroundSvga.stopAnimation();
            backgroundSvga.clear();
        }
        // The effect plays once and stays invisible unless this item carries an effect URL.
        mImgHostSvga.setLoops(1);
        mImgHostSvga.setVisibility(View.INVISIBLE);
        String bannerUrl = item.getSvgUrl();
        if (!TextUtils.isEmpty(bannerUrl)) {
            try {
                mImgHostSvga.setVisibility(View.VISIBLE);
                URL url = new URL(bannerUrl);
                // Setting the callback on each bind replaces the one from the previous item; on
                // finish the view is hidden, cleared and the item's svgUrl emptied so the next
                // bind skips the effect.
                mImgHostSvga.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        mImgHostSvga.setVisibility(View.INVISIBLE);
                        mImgHostSvga.clear();
                        item.setSvgUrl("");
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }
                });
                svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mImgHostSvga.setImageDrawable(drawable);
                        mImgHostSvga.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Check icon is visible only for items where isFallow is true.
        if (item.isFallow()) {
            helper.setGone(R.id.icon_checked_iv, true);
        }else {
            helper.setGone(R.id.icon_checked_iv, false);

        }

    }


    /**
     * Downloads one file to path (false means path is the file, not a folder), with at most 300
     * progress callbacks and speed measured every 400 ms; callbacks other than blockComplete only
     * log, and the percent is a double division, so a total of 0 logs NaN or Infinity instead of
     * throwing.
     */
    public void start_single(String downloadUrl, String path, ImageView imageView) {
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(path, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("feifei", "pending taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("feifei", "progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes + ",speed:" + task.getSpeed());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("feifei", "completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        // The file is decoded as APNG here and the drawable handed over with post,
                        // so the ImageView is updated on its UI thread.
                        APNGDrawable apngDrawable = APNGDrawable.fromFile(task.getPath());
                        imageView.post(() -> imageView.setImageDrawable(apngDrawable));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("feifei", "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d("feifei", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d("feifei", "warn taskId:" + task.getId());
                    }
                }).start();

    }

    /**
     * The index i is the item's place in getData, and a volume entry matches when its userId
     * equals the uid as a string, e.g. uid 1001 at index 2 and userId "1001" starts the ripple at
     * position 2; seats with a closed microphone are skipped, and several matching entries start
     * it again each time.
     */
    public void setUserTake(List<TRTCCloudDef.TRTCVolumeInfo> list){
        int i = 0;
        for(MicroInfo pBean:getData()){
            for(TRTCCloudDef.TRTCVolumeInfo volumeInfo:list){
                if (pBean.getCloseMicrophone() == 1)continue;
                if(volumeInfo.userId.equals(pBean.getUid()+"")){
                    upDataUserTake(i);
                }

            }
            i++;
        }
    }
    /**
     * getViewByPosition gives null for rows that are not on screen, and then nothing happens; the
     * end callback does nothing.
     */
    public void upDataUserTake(int position){
        WhewView2 wv = (WhewView2) getViewByPosition(position,R.id.wv);

        if (wv != null){
            wv.start();
            wv.setAnimEnd(new WhewView2.AnimEnd() {
                @Override
                public void end() {
                }
            });
        }
    }

    /**
     * Turns a colour resource id into its int value through the adapter's context.
     */
    public int getIntColor(int color) {
        return mContext.getResources().getColor(color);
    }

}
