/*
 * Activity base on BaseActivity that binds its layout with data binding inside the initView hook
 * and then calls the subclass's initViews. It collects Rx subscriptions and disposes them in
 * onDestroy, throttles clicks to one per second, and hides the soft keyboard when a press lands
 * outside the focused EditText. It also offers helpers that show a ConfirmDialog.
 */
package com.melvifen.by.mvvm.base;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.ConfirmDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class MyBaseActivity<D extends ViewDataBinding, VM extends ViewModel> extends BaseActivity {
    protected D dataBinding;
    protected CompositeDisposable mDisposable;
    private Handler handler;
    /**
     * Overrides the inherited click window with one second.
     */
    private long windowDuration = 1;
    protected abstract void initViews();

    @Override
    protected void initView() {
        // The composite and handler exist before initViews runs, so subclasses can call add there.
        mDisposable = new CompositeDisposable();
        handler = new Handler(Looper.getMainLooper());
        // When getContentView() returns 0, no layout is set and dataBinding stays null.
        if (getContentView() != 0)
            dataBinding = DataBindingUtil.setContentView(this, getContentView());
        initViews();
    }

    @Override
    public void addClick(View view, Consumer consumer) {
        // Example: clicks at 0 s, 0.5 s and 1.2 s deliver only the first and the third.
        RxView.clicks(view)
                .throttleFirst(windowDuration, TimeUnit.SECONDS) // 一秒内所有的操作都是无效的只取第一次
                .subscribe(consumer);
    }

    protected boolean add(Disposable... d) {
        // After onDestroy has disposed the composite, addAll disposes the items immediately and
        // returns false.
        return mDisposable.addAll(d);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * dispatchTouchEvent控制All View,这儿我们再父控件分发的时候判断触摸的点是不是在我们输入框之外的View,是则关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press, ACTION_DOWN, can close the keyboard; the press itself is then dispatched
        // normally through super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            return super.dispatchTouchEvent(ev);
        }

        // For the other actions, the event goes to the window first and falls back to onTouchEvent
        // when nothing consumes it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断当前焦点是否为输入框且触摸点在输入框之外，是则需要关闭软键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Example: an EditText at window position (100, 200) that is 300 wide and 50 high
            // spans x 100 to 400 and y 200 to 250. A touch at (50, 220) returns true; a touch
            // exactly on an edge, such as x = 100, also counts as outside because the comparisons
            // are strict.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(String title, String content, String musetText, String confirmText, ConfirmDialog.ConfirmCallback confirmCallback) {
        ConfirmDialog.with(mContext)
                .setConfirmCallback(confirmCallback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(musetText)
                .setConfirmText(confirmText)
                .initDialog()
                .show(getSupportFragmentManager());
    }

    public void showConfirmDialog(int titleVisitable,String title, String content, String musetText, String confirmText, ConfirmDialog.ConfirmCallback confirmCallback) {
        // Same as the other overload, but first passes titleVisitable to setTitleVisibility;
        // musetText becomes the cancel button text.
        ConfirmDialog.with(mContext).
                setTitleVisibility(titleVisitable)
                .setConfirmCallback(confirmCallback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(musetText)
                .setConfirmText(confirmText)
                .initDialog()
                .show(getSupportFragmentManager());
    }
}
