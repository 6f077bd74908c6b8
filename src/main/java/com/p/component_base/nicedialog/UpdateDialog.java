/*
 * Shows an app-update dialog for a VersionInfo, downloads the APK with FileDownloader once the
 * user starts the update, and hands the finished file to the system installer. with stores the new
 * dialog in a static field. showUpdateInfo then saves the version data, sets up the downloader and
 * binds the layout, whose start button calls startDownloadApk. Download callbacks drive
 * setProgress for the status text and bar, and completion calls installApkFile. onDestroy clears
 * the static field so that progress callbacks stop touching the UI once the dialog is gone.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.p.component_base.R;
import com.p.component_base.utils.FileUtil;
import com.p.component_data.bean.VersionInfo;

import java.io.File;
import java.util.List;

public class UpdateDialog extends NiceDialog {
    private Context mContext;
    /**
     * Holds the dialog most recently made by with. The progress callback reads it to decide
     * whether the UI can still be updated.
     */
    private static UpdateDialog instance;
    private VersionInfo mVersionInfo;

    /**
     * Each call replaces the stored instance, so only the newest dialog is tracked.
     */
    public static UpdateDialog with(Context context) {
        instance = new UpdateDialog(context);
        return instance;
    }

    /**
     * This constructor leaves mContext and mVersionInfo null. Those are set only through with and
     * showUpdateInfo.
     */
    public UpdateDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this dialog, so a newer dialog made
        // by with since then stays tracked.
        if (instance == this) {
            instance = null;
        }
    }

    private UpdateDialog(Context context) {
        this.mContext = context;
    }

    public void showUpdateInfo(FragmentManager manager, VersionInfo versionInfo) {
        this.mVersionInfo = versionInfo;
        // The downloader is initialised here because startDownloadApk relies on it and runs only
        // after this method has bound the layout.
        FileDownloader.setup(mContext);
        setOutCancel(false);
        FileDownloader.setGlobalPost2UIInterval(5);
        // The layout is configured on the instance stored by with, which is the same object when
        // the dialog was obtained through with.
        instance.setLayoutId(R.layout.dialog_update_app)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        String content = mVersionInfo.getDescription();
                        // An empty description falls back to a fixed default text.
                        if (TextUtils.isEmpty(content)) {
                            content = "修复bug，优化体验";
                        } else if (content.contains("&")) {
                            StringBuilder sb = new StringBuilder();
                            String[] contents = content.split("&");
                            for (String s : contents) {
                                sb.append(s);
                                sb.append("\n");
                            }
                            content = sb.toString();
                        }

                        holder.setText(R.id.update_content_info, content);
                        // A value of 1 hides the dismiss button, so the user can only start the
                        // update.
                        if (mVersionInfo.getIsForcedUpdate() == 1) {
                            holder.getView(R.id.tv_dismiss).setVisibility(View.GONE);
                        }

                        TextView tv = (TextView) holder.getView(R.id.request_update);
                        tv.getPaint().setFakeBoldText(true);

                        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);
                        TextView mTvStatus = (TextView) holder.getView(R.id.update_status);

                        holder.setOnClickListener(R.id.tv_dismiss, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UpdateDialog.this.dismiss();
                            }
                        });
                        // Starting swaps the info layout for the status layout and then begins the
                        // download. The same bar and status views are reused for retries.
                        holder.setOnClickListener(R.id.start_update, v -> {
                            holder.getView(R.id.layout_update).setVisibility(View.GONE);
                            holder.getView(R.id.ll_update_status).setVisibility(View.VISIBLE);
                            mTvStatus.setText("准备下载...");
                            progressBar.setProgress(100);
                            startDownloadApk(progressBar, mTvStatus);
                        });
                    }
                })
                .setMargin(45)
                .setHeight(420)
                .show(manager);
    }

    private String mFilepath;

    private void startDownloadApk(ProgressBar progressBar, TextView mTvStatus) {
        // Without version data there is no URL or file name, so nothing starts.
        if (mVersionInfo == null) return;

        // The path is kept in a field and built from the version name. For example, version "2.1"
        // gives ".../apks/banyou2.1.apk".
        mFilepath = FileUtil.getParentFile(mContext).getAbsolutePath() + "/apks" + "/banyou" +
                mVersionInfo.getVersionName() + ".apk";
        FileDownloader.getImpl().create(mVersionInfo.getUrl())
                .setPath(mFilepath)
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("FileDownload", "pending-->" + soFarBytes + "__" + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("FileDownload", "progress-->" + soFarBytes + "__" + totalBytes);
                        // Progress is dropped once onDestroy has cleared the instance or the
                        // dialog is no longer added, so views that are gone are not updated.
                        if (instance == null || !instance.isAdded() || progressBar == null || mTvStatus == null) {
                            return;
                        }
                        setProgress(mTvStatus, progressBar, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Passing 0 and 0 shows the completion text. Because 0/0 is NaN, the bar
                        // is set to 0 here, so the next line fills it to its maximum.
                        setProgress(mTvStatus, progressBar, 0, 0);
                        progressBar.setProgress(progressBar.getMax());
                        Log.e("FileDownload", "completed-->");
                        installApkFile(new File(task.getTargetFilePath()));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("FileDownload", "paused-->" + soFarBytes + "__" + totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("FileDownload", "error-->msg_" + e.getMessage() + "_" + e.toString());
                        mTvStatus.setText("下载失败，点击重试");
                        // On error the status text turns into a retry button. Its listener removes
                        // itself first, so a second tap cannot start a second download.
                        mTvStatus.setOnClickListener(v -> {
                            v.setOnClickListener(null);
                            mTvStatus.setText("准备下载...");
                            startDownloadApk(progressBar, mTvStatus);
                        });

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("FileDownload", "warn-->");

                    }
                }).start();
    }

    /**
     * Converts byte counts to whole megabytes for the status text and to a fraction of the bar's
     * maximum.
     */
    private void setProgress(TextView mTvStatus, ProgressBar progressBar, final long soFarBytes, final long totalBytes) {
        // Integer division truncates. For example, 5,767,168 bytes gives 5 MB.
        int sofar = (int) (soFarBytes / 1024 / 1024);
        int totalSo = (int) (totalBytes / 1024 / 1024);
        // Both counts at zero select the completion text. This is the call completed makes.
        if (sofar == 0 && totalSo == 0) {
            mTvStatus.setText("下载完成");
        } else {
            mTvStatus.setText(String.format(mContext.getString(R.string.update_schedule), String.valueOf(sofar), String.valueOf(totalSo)));
        }
        // For example, 3 MB of 12 MB gives 0.25, which sets a bar with maximum 100 to 25.
        float percent = (float) soFarBytes / (float) totalBytes;
        Log.e("Percent", "_-->" + percent);
        progressBar.setProgress((int) (percent * progressBar.getMax()));
    }

    /***
     * 安装apk包
     *
     * @param file apk包的路径
     */
    public void installApkFile(File file) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // A new-task flag lets startActivity run when mContext is not an Activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, a FileProvider content URI with the authority
        // "<package>.fileprovider" is used, and the installer is granted access to it. Older
        // versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The intent is started only if some activity can handle it, which avoids an
        // ActivityNotFoundException on devices without an installer.
        List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(installIntent, 0);
        if (resInfoList.size() > 0) {
            mContext.startActivity(installIntent);
        }
    }
}
