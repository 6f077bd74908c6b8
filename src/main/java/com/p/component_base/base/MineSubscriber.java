package com.p.component_base.base;

import android.text.TextUtils;

import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseObject;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Routes a BaseObject by its code. 0, 10019 and 10034 go to next, auth codes trigger re-login, and
 * most others go to error.
 */
public abstract class MineSubscriber<T> implements Subscriber<BaseObject<T>> {
    private String methodName;
    private String className;

    public MineSubscriber(String className, String methodName) {
        this.methodName = methodName;
    }

    /**
     * The argument is stored in methodName, so onNext logs the code.
     */
    public MineSubscriber(String methodName) {
        this.methodName = methodName;
    }

    public MineSubscriber() {
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so upstream never waits for request calls.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
        ToastUtils.showToastShort("服务器异常，请稍后在尝试");
        LogUtils.e(methodName, "Throwable=" + t.toString());
    }

    @Override
    public void onComplete() {

    }


    @Override
    public void onNext(BaseObject<T> object) {
        int code = object.code;
        if (!TextUtils.isEmpty(methodName)) {
            LogUtils.e(methodName, "code=" + object.code);
        }
        switch (code) {
            case 0:
                next(object);
                break;
            case 401://Token失效
                // Drops all stored user prefs, then writes an empty token before telling listeners
                // to log in again.
                SPUserUtils.clear();
                SPUserUtils.putString("token", "");
                ToastUtils.showToastShort("身份失效，请重新登录");
                EventBus.getDefault().post(new LoginOptEvent());
                error(object);
                break;
            // Same toast and login event as 401, but stored prefs are left untouched.
            case 417:
                ToastUtils.showToastShort("身份失效，请重新登录");
                EventBus.getDefault().post(new LoginOptEvent());
                error(object);
                break;
            // 500 only toasts. Neither next nor error runs.
            case 500:
                ToastUtils.showToastShort(TextUtils.isEmpty(object.msg) ? "服务器异常，请稍后在尝试" : object.msg);
                break;
            default:
                if(code == 10019 || code == 10034){
                    next(object);
                }else {
                    error(object);
                    // 10053 and 10054 still reach error, but without a toast.
                    if (!TextUtils.isEmpty(object.msg) && code != 10053 && code != 10054) {
                        ToastUtils.showToastShort(object.msg);
                    }
                }
        }
    }

    public abstract void next(BaseObject<T> baseObject);

    public abstract void error(BaseObject<T> baseObject);
}
