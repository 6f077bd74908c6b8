// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity.RPEventListener):
// the end of one verification, with its result, code and message.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
