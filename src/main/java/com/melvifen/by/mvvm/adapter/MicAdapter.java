/*
 * Binds each microphone seat to a cell of the seat grid and plays speaking ripples from volume
 * reports. convert first rewrites the seat status on the item itself, then sets the name and
 * placeholder by status. It then picks an occupied or empty look by whether an avatar URL exists,
 * shows the seat frame as an SVGA animation or a still image, and plays a one-shot entry effect.
 * One SVGAParser serves every decode. setUserTake turns volume reports into data positions, and
 * upDataUserTake starts the ripple of the row at that position.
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

/**
 * 麦序adapter
 */
public class MicAdapter extends BaseQuickAdapter<MicroInfo, BaseViewHolder> {
    //空麦位半透明显示
    private float alpha = 0.2f;
    /**
     * Full opacity, applied to the wave, avatar, frame image and effect views on occupied, boss
     * and locked seats. The 0.2 value above is used only for empty seats that have no avatar.
     */
    private float noAlpha = 1f;
    /**
     * Shared by the frame decode and the entry-effect decode in every bind. It is built once from
     * the application instance, not from the adapter's context.
     */
    private SVGAParser svgaParser;

    private int dataSum;

    /**
     * The layout is passed in by the caller. The view IDs used in convert, such as mic_num_tv,
     * user_head, wv, a_svga, background_iv and background_svga, must exist in that layout, or
     * getView returns null and the casts or calls fail.
     */
    public MicAdapter(int layoutResId, @Nullable List<MicroInfo> data) {
        super(layoutResId, data);
        svgaParser = new SVGAParser(BanyouApplication.getInstance());
    }

    /**
     * Steps run in a fixed order. Later steps overwrite views set by earlier ones: the avatar
     * branch replaces the placeholder image, and the frame and effect steps reset visibility that
     * earlier binds left behind.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MicroInfo item) {
        TextView num_tv = holder.getView(R.id.mic_num_tv);
        // The badge number comes from the adapter position, so position 0 shows "1".
        num_tv.setText(String.valueOf(holder.getAdapterPosition() + 1));
        de.hdodenhof.circleimageview.CircleImageView head = holder.getView(R.id.user_head);
        holder.getView(R.id.layout_root);
        // Used as the name of empty and locked seats that have no nickname. For example, layout
        // position 2 gives "3号麦位".
        String defaultName = (holder.getLayoutPosition() + 1) + "号麦位";

        // The status is written back into the item, so it persists in the data list. The lock
        // check runs after this one, so a seat with both bossLocation 1 and lockMicrophone 1 ends
        // with status 2 and is drawn as locked.
        if (item.getBossLocation() == 1)
            item.setSeatStatus(1);

        if (item.getLockMicrophone() == 1) {
            item.setSeatStatus(2);
        }
        // A closed microphone shows the mute icon (setGone with true shows the view). Otherwise
        // the icon is removed from layout.
        if (item.getCloseMicrophone() == 1) {
            holder.setGone(R.id.mute_iv, true);
        } else {
            holder.setGone(R.id.mute_iv, false);
        }
        holder.setText(R.id.giftScore_tv, StringUtils.intToK(item.getGiftScore()));

        // Status values other than 0, 1 and 2 skip this block, so the name, color and placeholder
        // keep whatever the view held before.
        switch (item.getSeatStatus()) {


            case 0: // 空麦
                holder.setText(R.id.user_name, !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : defaultName);
                holder.setTextColor(R.id.user_name, getIntColor(R.color.white));
                head.setImageResource(R.drawable.ic_seat_no_person);
                head.setBorderColor(getIntColor(R.color.white));
                break;

            // Only the boss seat forces full opacity here. The avatar and empty-look branches
            // below set opacity again, so a boss seat without an avatar still ends at full opacity
            // because its status is not 0.
            case 1: // 老板位
                holder.setText(R.id.user_name, TextUtils.isEmpty(item.getNickname()) ? "老板位" : item.getNickname());
                holder.setTextColor(R.id.user_name, getIntColor(R.color.c_ffcc00));
                head.setBorderColor(getIntColor(R.color.c_FFE17A));
                head.setImageResource(R.drawable.mic_boss);
                holder.setAlpha(R.id.wv, noAlpha);
                holder.setAlpha(R.id.user_head, noAlpha);
                holder.setAlpha(R.id.background_iv, noAlpha);
                holder.setAlpha(R.id.a_svga, noAlpha);

                break;

            case 2: // 锁麦
                holder.setText(R.id.user_name, !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : defaultName);
                holder.setTextColor(R.id.user_name, getIntColor(R.color.white));
                head.setImageResource(R.drawable.ic_close_mic_status);
                head.setBorderColor(getIntColor(R.color.c_33ffffff));
                break;
        }

        // An occupied seat is detected by a non-empty avatar URL, not by seat status. A null
        // gender falls back to the boy badge, the same as gender 1. Any other non-null value gets
        // the girl badge.
        if (!TextUtils.isEmpty(item.getHeadPortrait())) {
            if (item.getGender() != null) {
                if (item.getGender() == 1) {
                    num_tv.setBackgroundResource(R.drawable.icon_mic_num_boy);
                } else {
                    num_tv.setBackgroundResource(R.drawable.icon_mic_num_girl);
                }
            } else {
                num_tv.setBackgroundResource(R.drawable.icon_mic_num_boy);
            }
            // Loads the avatar over the placeholder set in the status switch, with ic_default_face
            // as the load placeholder.
            PicUtils.showPic(mContext, (ImageView) holder.getView(R.id.user_head), item.getHeadPortrait() + "", R.drawable.ic_default_face);
            holder.setAlpha(R.id.wv, noAlpha);
            holder.setAlpha(R.id.user_head, noAlpha);
            holder.setAlpha(R.id.background_iv, noAlpha);
            holder.setAlpha(R.id.a_svga, noAlpha);
            // Owner, SuperAdmin and Admin get a one-character badge with its own background. Any
            // other role, or an empty one, hides the badge and clears its text. The comparison is
            // case-sensitive.
            if (!TextUtils.isEmpty(item.getRole())) {
                if (item.getRole().equals("Owner")) {
                    holder.setGone(R.id.tv_user_type, true);
                    holder.setText(R.id.tv_user_type, "房");
                    holder.setBackgroundRes(R.id.tv_user_type, R.drawable.shape_ff2f7f);
                } else if (item.getRole().equals("SuperAdmin")) {
                    holder.setGone(R.id.tv_user_type, true);
                    holder.setText(R.id.tv_user_type, "超");
                    holder.setBackgroundRes(R.id.tv_user_type, R.drawable.shape_00bfff);
                } else if (item.getRole().equals("Admin")) {
                    holder.setGone(R.id.tv_user_type, true);
                    holder.setText(R.id.tv_user_type, "管");
                    holder.setBackgroundRes(R.id.tv_user_type, R.drawable.shape_chat_room_manage);
                } else {
                    holder.setGone(R.id.tv_user_type, false);
                    holder.setText(R.id.tv_user_type, "");
                }
            } else {
            holder.setGone(R.id.tv_user_type, false);
            holder.setText(R.id.tv_user_type, "");
        }
        // setVisible keeps the gift area's space when hidden, so occupied and empty cells keep the
        // same layout.
        holder.setVisible(R.id.layout_gift,true);
        num_tv.setVisibility(View.VISIBLE);
    }else

    {
        // With no avatar, the number badge and role badge are removed and the gift area is made
        // invisible. Only status 0 (empty) is dimmed to 0.2. Boss and locked seats stay at full
        // opacity.
        num_tv.setVisibility(View.GONE);

        holder.setGone(R.id.tv_user_type, false);
        holder.setVisible(R.id.layout_gift, false);
        if (item.getSeatStatus() != 0) {
            holder.setAlpha(R.id.wv, noAlpha);
            holder.setAlpha(R.id.user_head, noAlpha);
            holder.setAlpha(R.id.background_iv, noAlpha);
            holder.setAlpha(R.id.a_svga, noAlpha);
        } else {
            holder.setAlpha(R.id.wv, alpha);
            holder.setAlpha(R.id.user_head, alpha);
            holder.setAlpha(R.id.background_iv, alpha);
            holder.setAlpha(R.id.a_svga, alpha);
        }

    }
    SVGAImageView mImgHostSvga = holder.getView(R.id.a_svga);
    ImageView background_iv = holder.getView(R.id.background_iv);
    SVGAImageView backgroundSvga = holder.getView(R.id.background_svga);

        // A frame URL containing ".svga" is decoded and animated in background_svga. Any other URL
        // is loaded as an image into background_iv. In both cases the frame is sized 75dp square
        // when versionType is 2 and 60dp otherwise. With no URL, both frame views are hidden.
        if(!TextUtils.isEmpty(item.getSeatFrameUrl()))

    {
        if (item.getSeatFrameUrl().contains(".svga")) {
            if (item.getVersionType() == 2) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) backgroundSvga.getLayoutParams();
                linearParams.width = ScreenUtil.getPxByDp(75);
                linearParams.height = ScreenUtil.getPxByDp(75);
                backgroundSvga.setLayoutParams(linearParams);
            } else {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) backgroundSvga.getLayoutParams();
                linearParams.width = ScreenUtil.getPxByDp(60);
                linearParams.height = ScreenUtil.getPxByDp(60);
                backgroundSvga.setLayoutParams(linearParams);
            }
            backgroundSvga.setVisibility(View.VISIBLE);
            background_iv.setVisibility(View.GONE);
            // If the URL is malformed, the stack trace is printed and url stays null when passed
            // to decodeFromURL. Any exception thrown from that call is caught by the try below.
            URL url = null;
            try {
                url = new URL(item.getSeatFrameUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                URL finalUrl = url;
                // Decoding finishes asynchronously. onComplete wraps the result in a drawable and
                // starts it, and a failed decode leaves the view without a new drawable.
                svgaParser.decodeFromURL(finalUrl, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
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
            if (item.getVersionType() == 2) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) background_iv.getLayoutParams();
                linearParams.width = ScreenUtil.getPxByDp(75);
                linearParams.height = ScreenUtil.getPxByDp(75);
                background_iv.setLayoutParams(linearParams);
            } else {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) background_iv.getLayoutParams();
                linearParams.width = ScreenUtil.getPxByDp(60);
                linearParams.height = ScreenUtil.getPxByDp(60);
                background_iv.setLayoutParams(linearParams);
            }
            background_iv.setVisibility(View.VISIBLE);
            backgroundSvga.setVisibility(View.GONE);
            // Stops and clears any frame animation a previous bind of this row started, since the
            // SVGA view is hidden but could otherwise keep its old drawable.
            backgroundSvga.stopAnimation();
            backgroundSvga.clear();
            PicUtils.showPic(mContext, background_iv, item.getSeatFrameUrl(), 0);
        }
    } else

    {
        // No frame: both frame views are hidden and the animation is stopped and cleared for the
        // same reason.
        background_iv.setVisibility(View.GONE);
        backgroundSvga.setVisibility(View.GONE);
        backgroundSvga.stopAnimation();
        backgroundSvga.clear();
    }

        //入房间切麦特效
        mImgHostSvga.setLoops(1);
        // The entry effect plays one loop and stays invisible unless the item carries an effect
        // URL.
        mImgHostSvga.setVisibility(View.INVISIBLE);
        String svgUrl = item.getSvgUrl();
        if(!TextUtils.isEmpty(svgUrl))

    {
        try {
            mImgHostSvga.setVisibility(View.VISIBLE);
            URL url = new URL(svgUrl);
            //动画播放完后的回调
            mImgHostSvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    mImgHostSvga.setVisibility(View.INVISIBLE);
                    mImgHostSvga.clear();
                    item.setSvgUrl("");
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
            // A malformed svgUrl throws from new URL before this call. The catch below prints it,
            // and the effect view is left visible with no new drawable.
            svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @SuppressLint("StaticFieldLeak")
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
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


        // isFallow shows the checked icon. Otherwise the icon is removed from layout.
        if(item.isFallow())

    {
        holder.setGone(R.id.icon_checked_iv, true);
    } else

    {
        holder.setGone(R.id.icon_checked_iv, false);
    }

}

    /**
     * 下载文件并以APNG动画显示
     */
    public void start_single(String url, String path, ImageView imageView) {
        // setPath with false treats path as a file path, not a directory. The three Log.d calls
        // before completion compute percent as a double, so a totalBytes of 0 gives NaN or
        // Infinity instead of throwing.
        FileDownloader.getImpl().create(url).setPath(path, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("feifei", "pending" + " taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + 1.0 * soFarBytes / totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("feifei", "progress" + " taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + 1.0 * soFarBytes / totalBytes + ",speed:" + task.getSpeed());
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        // blockComplete runs on the download thread before completed. The APNG
                        // drawable is built there, and setImageDrawable is posted to the ImageView
                        // so it runs on the UI thread.
                        APNGDrawable drawable = APNGDrawable.fromFile(task.getPath());
                        imageView.post(() -> imageView.setImageDrawable(drawable));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("feifei", "completed" + " taskId:" + task.getId() + ",isReuse:" + task.reuse());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("feifei", "paused" + " taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + 1.0 * soFarBytes / totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d("feifei", "error" + " taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d("feifei", "warn" + " taskId:" + task.getId());
                    }
                })
                .start();
    }

    /**
     * For each seat index i in the data, every volume entry whose userId equals the seat uid as a
     * string starts that seat's ripple, unless the microphone is closed. For example, seat index 2
     * with uid 1005 and an entry with userId "1005" calls upDataUserTake(2). The volume level
     * itself is not checked, and duplicate entries start the ripple again.
     */
    public void setUserTake(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {
        int i = 0;
        for (MicroInfo item : getData()) {
            for (TRTCCloudDef.TRTCVolumeInfo userVolume : userVolumes) {
                if (item.getCloseMicrophone() != 1 && userVolume.userId.equals(item.getUid() + ""))
                    upDataUserTake(i);
            }
            i++;
        }
    }

    /**
     * getViewByPosition returns null when the row's view is not currently available, and then
     * nothing happens. The end callback is registered with an empty body.
     */
    public void upDataUserTake(int position) {
        WhewView2 wv2 = (WhewView2) getViewByPosition(position, R.id.wv);
        if (wv2 != null) {
            wv2.start();
            wv2.setAnimEnd(new WhewView2.AnimEnd() {
                @Override
                public void end() {
                }
            });
        }
    }

    /**
     * Resolves a color resource to its ARGB value through the adapter's context resources.
     */
    public int getIntColor(int colorRes) {
        return mContext.getResources().getColor(colorRes);
    }
}
