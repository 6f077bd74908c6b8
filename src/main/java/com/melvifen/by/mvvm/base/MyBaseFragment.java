/*
 * Fragment base that registers with EventBus in onCreate and unregisters in onDestroy, tracks
 * login state from LoginEvent posts, and passes each change to the reLogin hook. It also throttles
 * clicks, collects Rx subscriptions in a composite created on first use and cleared on destroy,
 * inflates data-binding layouts, and shows a ConfirmDialog.
 */
package com.melvifen.by.mvvm.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.event.LoginEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyBaseFragment<D extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    //请求都用rxJava，用CompositeDisposable管理防止内存泄漏
    private CompositeDisposable mCompositeDisposable;
    //Activity
    protected Activity mActivity;
    protected boolean isLogin;


    /**
     * 防止重复点击屏蔽的间隔
     */
    private int windowDuration = 2;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    //避免重复点击
    public void addClick(View view, Consumer consumer) {
        RxView.clicks(view)
                .throttleFirst(windowDuration, TimeUnit.SECONDS) // 2秒内只取第一次
                .subscribe(consumer);
    }

    //防止RxJava内存泄漏
    protected void addDisPosable(Disposable disposable) {
        //先初始化CompositeDisposable
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe getEvent method gives EventBus a subscriber to register; registration
        // lasts until onDestroy.
        EventBus.getDefault().register(this);
        isLogin = SPUserUtils.isLogin;
    }


    /**
     * 使用databinding 的inflate方法
     */
    public D getDataBinding(int layoutRes) {
        // Inflated with no parent and not attached, so the caller must return or add
        // binding.getRoot() itself.
        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutRes, null, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setLister runs before any view exists; without an override, the view comes from
        // Fragment's default onCreateView.
        setLister();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initViews() {
    }

    public void setLister() {
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // clear rather than dispose leaves the composite usable.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    //是否登录，不登录直接请求登录界面
    protected boolean isLogin() {
        // Re-reads the shared flag on each call; when the user is not logged in, it posts
        // LoginOptEvent for other subscribers.
        isLogin = SPUserUtils.isLogin;
        if (isLogin) {
            return true;
        } else {
            EventBus.getDefault().post(new LoginOptEvent());
            return false;
        }
    }

    @Subscribe
    public void getEvent(LoginEvent event) {
        // Any login type other than out counts as logged in.
        if (event.mLoginType == LoginEvent.loginType.out) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        // Runs on each LoginEvent, including one that repeats the current state.
        reLogin(isLogin);
    }
    public void reLogin(boolean isLogin){

    }

    public void showConfirmDialog(String title, String content, String musetText, String confirmText, ConfirmDialog.ConfirmCallback confirmCallback) {
        // musetText becomes the cancel button text; the dialog is shown on the fragment's own
        // FragmentManager.
        ConfirmDialog.with(getContext())
                .setConfirmCallback(confirmCallback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(musetText)
                .setConfirmText(confirmText)
                .initDialog()
                .show(getFragmentManager());
    }

}
