// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): app payment. The SDK is not served and
// there is no Alipay here, so payV2 answers as when the user leaves the cashier without paying
// (resultStatus "6001"). Only a test can make the next payment succeed, by calling
// setNextResultForTest itself; nothing in the app does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> sNextResult;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * @return resultStatus ("9000" paid, "6001" cancelled by the user), result and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> next = takeNextResult();
        if (next != null) {
            return next;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /**
     * Test hook: the next payV2 call (only that one) answers this resultStatus and result.
     */
    public static synchronized void setNextResultForTest(String resultStatus, String result) {
        Map<String, String> next = new HashMap<>();
        next.put("resultStatus", resultStatus);
        next.put("result", result == null ? "" : result);
        next.put("memo", "");
        sNextResult = next;
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> next = sNextResult;
        sNextResult = null;
        return next;
    }
}
