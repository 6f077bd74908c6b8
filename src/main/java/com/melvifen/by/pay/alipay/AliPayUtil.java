/*
 * Runs an Alipay payment off the main thread and reports the outcome on it. payV2 calls Error at
 * once for an empty order string or a null activity. Otherwise a new thread runs the blocking
 * PayTask.payV2 call, reads resultStatus from the returned map and posts to a main-looper Handler,
 * which calls Succeess only for "9000" and Error for anything else, including a null map.
 */
package com.melvifen.by.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.melvifen.by.pay.PayCallback;

import java.util.Map;

/**
 * 支付宝支付：orderInfo 为服务端签好名的订单串，PayTask.payV2 在子线程里同步等待结果，
 * 结果在主线程回调。resultStatus 9000 为支付成功，其余均按失败处理。
 */
public class AliPayUtil {

    private static volatile AliPayUtil instance;
    /**
     * Bound to the main looper, so results reach the callback on the UI thread whichever thread
     * called payV2.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AliPayUtil getInstance() {
        if (instance == null) {
            synchronized (AliPayUtil.class) {
                if (instance == null) {
                    instance = new AliPayUtil();
                }
            }
        }
        return instance;
    }

    public void payV2(final String orderInfo, final Activity activity, final PayCallback callback) {
        // This early Error runs synchronously on the caller's thread, not through the handler.
        if (TextUtils.isEmpty(orderInfo) || activity == null) {
            if (callback != null) {
                callback.Error();
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(activity);
                // Blocks until the payment flow returns, which is why it runs on its own thread.
                Map<String, String> result = task.payV2(orderInfo, true);
                // A null result map leaves status null, which ends in Error.
                final String status = result == null ? null : result.get("resultStatus");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check sits here, so the payment still runs when no callback is
                        // given.
                        if (callback == null) {
                            return;
                        }
                        if ("9000".equals(status)) {
                            callback.Succeess();
                        } else {
                            callback.Error();
                        }
                    }
                });
            }
        }).start();
    }
}
