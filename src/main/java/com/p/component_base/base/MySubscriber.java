package com.p.component_base.base;

import android.text.TextUtils;
import android.util.Log;

import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * BaseData version of MineSubscriber. It also keeps the last response in mBaseData for subclasses.
 */
public abstract class MySubscriber implements Subscriber<BaseData> {
    private String methodName;
    private String className;
    protected BaseData mBaseData;

    public MySubscriber(String className, String methodName) {
        this.methodName = methodName;
    }

    /**
     * The argument is stored in methodName, so onNext logs the code.
     */
    public MySubscriber(String methodName) {
        this.methodName = methodName;
    }

    public MySubscriber() {
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    /**
     * A request that fails (network or parsing) is told to the user, as MineSubscriber does. error()
     * is not called: it takes the server's answer, which a failed request has none of.
     */
    @Override
    public void onError(Throwable t) {
        ToastUtils.showToastShort("服务器异常，请稍后在尝试");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(BaseData baseData) {
        // Stored before dispatch so next, error and subclasses can read it afterwards.
        mBaseData = baseData;
        int code = baseData.getCode();
        if(!TextUtils.isEmpty(methodName)){
            LogUtils.e(methodName, "code=" + baseData.getCode());
        }
        Log.e("code", "code"+code);
        switch (code) {
            case 0:
                next(mBaseData);
                break;
            case 401://Token失效
                SPUserUtils.clear();
                SPUserUtils.putString("token", "");
                ToastUtils.showToastShort("身份失效，请重新登录");
                EventBus.getDefault().post(new LoginOptEvent());
                break;
            // Unlike 401, this does not write an empty token after clearing prefs.
            case 417:  //身份失效，请重新登录
                ToastUtils.showToastShort("身份失效，请重新登录");
                SPUserUtils.clear();
                EventBus.getDefault().post(new LoginOptEvent());
                break;
            // Only toasts. Neither next nor error runs.
            case 500:
                ToastUtils.showToastShort(TextUtils.isEmpty(mBaseData.getMsg()) ? "服务器异常，请稍后在尝试" : mBaseData.getMsg());
                break;
            // These codes, plus 10057 and 10058 below, are treated as success.
            case 10019:
            case 10034:
            case 10038:
                next(mBaseData);  //不做处理，但需要当成成功处理
                break;
            // A banned user only gets a toast. Neither callback runs.
            case 10055://用户被禁
                ToastUtils.showToastShort(TextUtils.isEmpty(mBaseData.getMsg()) ? "用户已被封禁" : mBaseData.getMsg());
                break;
            case 10057:
            case 10058:
                next(mBaseData);
                break;
            default:
                // error runs first, then any non-empty server message is shown.
                error(baseData);
                if (!TextUtils.isEmpty(baseData.getMsg())) {
                    ToastUtils.showToastShort(baseData.getMsg());
                }
        }
    }

    public abstract void next(BaseData baseData);

    public abstract void error(BaseData baseData);
}
