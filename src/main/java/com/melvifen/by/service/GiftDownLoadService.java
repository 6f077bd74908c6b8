/*
 * Fetches the gift list from the chat-room model on each start command and downloads each gift's
 * effect file to local storage, one file after another. getGiftList collects the non-empty effect
 * URLs and passes them to startDownload. startDownload builds a sequential queue whose tasks share
 * the queueTarget listener. Each finished task is recorded in GiftsUtils as a URL-to-path pair.
 * The service stops itself right after queuing the downloads, or when the request fails.
 */
package com.melvifen.by.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GiftListInfo;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.utils.GiftsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftDownLoadService extends Service {
    private ChatRoomModel mChatRoomModel;
    public GiftDownLoadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mChatRoomModel = new ChatRoomModel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command sends a fresh request, so repeated starts repeat both the fetch and
        // the downloads.
        getGiftList();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getGiftList() {
        HashMap<String, Object> params = new HashMap<>();
        mChatRoomModel.getGiftList(params, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                GiftListInfo mGiftListInfo = (GiftListInfo) baseData;
                // Downloading and stopSelf happen only for a non-null response with a non-null
                // data list, and gifts with an empty effect URL are skipped.
                if (mGiftListInfo != null && mGiftListInfo.getData() != null) {
                    List<String>urls = new ArrayList<>();
                    for (GiftListInfo.DataBean giftListInfo : mGiftListInfo.getData()){
                        if (!TextUtils.isEmpty(giftListInfo.getGiftEffect())){
                            urls.add(giftListInfo.getGiftEffect());
                        }
                    }
                    startDownload(urls);
                    stopSelf();
                }
            }

            @Override
            public void error(BaseData baseData) {
                stopSelf();
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**********************************************************下载************************************************/
    private void startDownload(List<String>url) {
        FileDownloader.setup(getApplicationContext());

        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        List<BaseDownloadTask> tasks = new ArrayList<>();

        for (int i = 0 ; i < url.size() ; i++){
            // The file name is the URL's last '/'-separated segment, so a/b/c.svga gives c.svga.
            // split drops trailing empty strings, so a/b/ gives b. Two URLs that end in the same
            // segment map to the same path under feifei_save.
            String filePath = FileDownloadUtils.getDefaultSaveRootPath() +
                    File.separator + "feifei_save" +
                    File.separator + url.get(i).split("/")[url.get(i).split("/").length-1];

            BaseDownloadTask task = FileDownloader.getImpl().create(url.get(i))
                    .setPath(filePath);
            // Tags run from 1 up to the number of URLs, in list order.
            tasks.add(task.setTag(i+1));
        }

        // Progress callbacks are switched off and each task gets one automatic retry. Tasks run in
        // list order once start is called, so these settings must be applied before start.
        queueSet.disableCallbackProgressTimes(); // 所有task将不会由于进度变化而有回调
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadSequentially(tasks);  // 按顺序执行
        queueSet.start();
    }

    /**
     * queueTarget is the listener shared by all tasks of the download queue.
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }
        @Override
        protected void completed(BaseDownloadTask task) {
            // Only completed tasks are recorded, keyed by the task's URL and paired with its saved
            // path.
            GiftsUtils.add(task.getUrl(),task.getPath());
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

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

        }
    };

}
