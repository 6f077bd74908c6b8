/*
 * Shows a match result dialog for two users. Avatars and nicknames come from resultDtoList and the
 * room id from roomId. An SVGA animation is downloaded from resultDtoList.getAnimation() to a
 * local file, decoded, personalised with both names and circular avatars, and played once. Only
 * after a successful decode does a countdown of closeTime seconds start; it shows the seconds left
 * and dismisses the dialog when it ends, while the bottom panel appears animationTime seconds
 * after decode. The setters must be called before the dialog is shown, since convertView reads
 * them once; onDismiss pauses the download, stops timer and animation, then notifies
 * DismissListener.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.BitmapUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

/**
 * 匹配成功弹框
 */
public class DialogBlindDateResultRoom extends BaseNiceDialog {


    private ChatBlindDateStateSwitch.BlindDateChooseResult resultDtoList;
    private DismissListener dismissListener;
    /**
     * Created in convertView but started only once the animation decodes; cancelled again in
     * onDismiss and onDestroy.
     */
    CountDownTimer timer = null;
    /**
     * Countdown length in seconds, multiplied by 1000 for CountDownTimer.
     */
    private int closeTime;
    private LinearLayout contentLl;
    private LinearLayout bottomContentLl;
    private TextView roomIdTv;
    private String roomId;
    /**
     * Delay in seconds, counted from the successful decode, before the bottom panel becomes
     * visible.
     */
    private int animationTime;
    /**
     * Created lazily in the download callback and reset to null on dismiss.
     */
    private SVGAParser mSvgaParser;
    private SVGAImageView mSVGAImageView;
    private TextView timeTv;
    /**
     * Id returned by the download task's start(), used to pause that task on dismiss.
     */
    private int downloadId;

    public ChatBlindDateStateSwitch.BlindDateChooseResult getResultDtoList() {
        return resultDtoList;
    }

    public void setResultDtoList(ChatBlindDateStateSwitch.BlindDateChooseResult resultDtoList) {
        this.resultDtoList = resultDtoList;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_blind_date_result;
    }

    @Override
    public void convertView(final ViewHolder holder, BaseNiceDialog dialog) {
        // resultDtoList must be set before the dialog builds its view; every user field read here
        // and in the decode callback comes from it.
        PicUtils.showPic(getActivity(), (ImageView) holder.getView(R.id.left_head_img), resultDtoList.getHeadPortrait());
        PicUtils.showPic(getActivity(), (ImageView) holder.getView(R.id.right_head_img), resultDtoList.getBeHeadPortrait());
        holder.setText(R.id.left_nike_name_tv, resultDtoList.getNickName());
        holder.setText(R.id.right_nike_name, resultDtoList.getBeNickName());
        String animation = resultDtoList.getAnimation();
        mSVGAImageView = (SVGAImageView) holder.getView(R.id.mSVGAImageView);
        roomIdTv = (TextView) holder.getView(R.id.room_id_tv);
        // A roomId left unset is concatenated as the text null.
        roomIdTv.setText("我们在小C交友房ID：" + roomId + "牵手成功");
        // Plays one loop, and the last frame stays on screen after playback because clearing on
        // stop is off.
        mSVGAImageView.setLoops(1);
        mSVGAImageView.setClearsAfterStop(false);

        // All callbacks are empty; closing is driven by the timer, not by the end of playback.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        contentLl = (LinearLayout) holder.getView(R.id.content_ll);
        bottomContentLl = (LinearLayout) holder.getView(R.id.bottom_content_ll);
        timeTv = (TextView) holder.getView(R.id.time_tv);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        timeTv.setText(formatter.format(System.currentTimeMillis()));
        // Duration is closeTime × 1000 ms with one-second ticks, so closeTime 10 gives 10,000 ms.
        // Each tick shows the remaining whole seconds on close_iv, truncated by integer division,
        // so 9,400 ms left reads 9s.
        timer = new CountDownTimer(closeTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                holder.setText(R.id.close_iv, millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clears the animation, then dismisses; onDismiss cancels the timer again, which
                // has no effect on a finished timer.
                timer.cancel();
                mSVGAImageView.clear();

                dismiss();
            }
        };

        // The file name is the last '/' segment of the URL, so a URL ending in gift/match.svga
        // saves as match.svga under feifei_save in the downloader's default root. URLs ending in
        // the same name map to the same file.
        String savePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "feifei_save" + File.separator + animation.split("/")[animation.split("/").length - 1];
        // The download runs asynchronously. Only completed does any work, and pending, progress,
        // paused, error and warn are empty, so a failed download leaves the dialog with no
        // animation and no countdown.
        downloadId = FileDownloader.getImpl().create(animation)
                .setPath(savePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e("BaseDownloadTask", "completed");

                        String path = task.getPath();

                        try {
                            // An empty path skips decoding, which also leaves the timer unstarted.
                            if (!TextUtils.isEmpty(path)) {
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
                                if (mSvgaParser == null) {
                                    mSvgaParser = new SVGAParser(getContext());
                                }
                                // The path doubles as the parser cache key, and the trailing true
                                // asks the parser to close the stream once parsing ends.
                                mSvgaParser.decodeFromInputStream(bis, path, new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                        Log.e("BaseDownloadTask", "decodeFromInputStream");
                                        if (svgaVideoEntity != null) {
                                            // The countdown starts here, at decode time, not when
                                            // the dialog opens.
                                            timer.start();

                                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                            TextPaint textPaint = new TextPaint();
                                            textPaint.setColor(Color.WHITE);
                                            textPaint.setTextSize(ScreenUtil.sp2px(getContext(), 12));

                                            TextPaint textPaint1 = new TextPaint();
                                            textPaint1.setColor(Color.WHITE);
                                            textPaint1.setTextSize(ScreenUtil.sp2px(getContext(), 12));

                                            // The keys a to d must match layer names inside the
                                            // downloaded animation: c and d take the two
                                            // nicknames, a and b the two avatars.
                                            dynamicEntity.setDynamicText(resultDtoList.getNickName(), textPaint, "c");
                                            dynamicEntity.setDynamicText(resultDtoList.getBeNickName(), textPaint1, "d");

                                            // Avatars load asynchronously through Glide on the
                                            // application context, so they are written into
                                            // dynamicEntity after the drawable below already holds
                                            // it and can appear after playback has begun. Each
                                            // bitmap goes through BitmapUtils.compressImage and
                                            // then circleBitmap.
                                            Glide.with(BanyouApplication.getInstance()).asBitmap().load(resultDtoList.getHeadPortrait()).into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                                    dynamicEntity.setDynamicImage(BitmapUtils.circleBitmap(BitmapUtils.compressImage(bitmap)), "a");

                                                }
                                            });

                                            Glide.with(BanyouApplication.getInstance()).asBitmap().load(resultDtoList.getBeHeadPortrait()).into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                                    dynamicEntity.setDynamicImage(BitmapUtils.circleBitmap(BitmapUtils.compressImage(bitmap)), "b");

                                                }
                                            });

                                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                                            mSVGAImageView.setImageDrawable(drawable);
                                            mSVGAImageView.startAnimation();

                                            // 动画播放完后显示底部内容
                                            contentLl.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs animationTime × 1000 ms after decode, so 3
                                                    // gives 3000 ms. contentLl only supplies the
                                                    // handler; the panel revealed is bottomContentLl.
                                                    bottomContentLl.setVisibility(View.VISIBLE);
                                                }
                                            }, animationTime * 1000);

                                            try {
                                                bis.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // A decode error is ignored, so neither the countdown nor the
                                    // bottom panel starts.
                                    @Override
                                    public void onError() {

                                    }

                                }, true);
                            }


                        } catch (FileNotFoundException e) {
                            // Only a FileNotFoundException from opening the file is caught; it is
                            // logged and nothing else happens.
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

        holder.setOnClickListener(R.id.close_lv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timer!=null) {
                    // Runs the timer's finish steps at once, clearing the animation and
                    // dismissing, instead of waiting for the countdown.
                    timer.onFinish();
                    dismiss();
                }
            }
        });

        holder.getView(R.id.save_image_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The screenshot is taken before dismiss, while the dialog view is still attached.
                saveImage();
                dismiss();
            }
        });


    }

    /**
     * Captures the dialog's root view as a JPEG in DCIM/Camera on external storage, adds it to the
     * media store and asks the media scanner to index it. Returns the file's absolute path, or
     * null when writing fails.
     */
    public String saveImage() {
        //获取SDCard指定目录下
        String sdCardDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        File dirFile = new File(sdCardDir);


        //目录不存在则自动创建目录
        if (!dirFile.exists()) {
            // mkdir creates only the final Camera directory; its parent DCIM must already exist.
            dirFile.mkdir();
        }

        View view = getView();

        // Uses the view's drawing cache, so the image is what the dialog currently shows,
        // including the current animation frame.
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        //图片名字
        String fileName = System.currentTimeMillis() + ".jpg";
        //图片文件路径
        File file = new File(dirFile, fileName);

        // The file name is the current time in milliseconds plus .jpg, and quality 100 is the
        // highest JPEG setting.
        try {
            FileOutputStream os = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();

            //其次把文件插入到系统图库
            try {
                // insertImage adds the file to the media store. A FileNotFoundException here is
                // logged, and the method still sends the broadcast and returns the path.
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bmp.recycle();

            //最后通知图库更新
            Uri localUri = Uri.fromFile(file);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            getActivity().sendBroadcast(localIntent);

            ToastUtils.showToastLong("保存成功");

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 隐藏输入法窗口
     */
    protected void hideInputKeyboard(View view) {
        // Hides the soft keyboard attached to the given view's window; flags 0 set no special hide
        // conditions.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    protected void dismissCallBack() {
        // Only logs; the cleanup work lives in onDismiss.
        Log.e("dismissCallBack", "dismissCallBack");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        mSvgaParser = null;
        // mSVGAImageView is assigned in convertView, so this call relies on the dialog's view
        // having been built.
        mSVGAImageView.clear();
        // A download still running would complete on the gone dialog and start its timer.
        FileDownloader.getImpl().pause(downloadId);

        if (timer!=null) {
            timer.cancel();
        }

        // Cleanup runs before the listener is told, so the owner sees the dialog with its
        // download, timer and animation already stopped.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer!=null) {

            // Cancels again in case the dialog is destroyed without being dismissed; cancelling an
            // already stopped CountDownTimer has no effect.
            timer.cancel();
        }
    }


    /**
     * Callback for the dialog's owner, invoked at the end of onDismiss after the download, timer
     * and animation are stopped.
     */
    public interface DismissListener {

        void onDismiss();
    }

}
