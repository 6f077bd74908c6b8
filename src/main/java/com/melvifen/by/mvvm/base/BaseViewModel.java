/*
 * ViewModel that collects Rx subscriptions in one CompositeDisposable and, when built with an
 * activity, shows a modal loading dialog on that activity's fragment manager. The activity
 * reference is dropped on ON_DESTROY, after which showLoading does nothing. dispose() ends both
 * the subscriptions and the dialog.
 */
package com.melvifen.by.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {
    protected CompositeDisposable disposable = new CompositeDisposable();
    private NiceDialog mNiceDialog;
    private AppCompatActivity activity;

    public BaseViewModel(@NonNull Application application, AppCompatActivity activity) {
        super(application);
        this.activity = activity;
        if (activity != null) {
            // Clearing the reference on ON_DESTROY keeps the view model from holding a destroyed
            // activity and turns later showLoading calls into no-ops.
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        BaseViewModel.this.activity = null;
                    }
                }
            });
        }
    }

    /**
     * Without an activity, showLoading never shows anything.
     */
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * After dispose() has run, addAll disposes the given items immediately and returns false.
     */
    protected boolean add(Disposable... d) {
        return disposable.addAll(d);
    }

    protected void showLoading() {
        if (activity != null) {
            // The dialog is built once and reused by later calls; it cannot be dismissed by
            // touching outside it.
            if (mNiceDialog == null) {
                mNiceDialog = NiceDialog.init().setLayoutId(R.layout.dialog_loading)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                            }
                        });
                mNiceDialog.setWidth(345);
                mNiceDialog.setDimAmount(0.6f);
                mNiceDialog.setOutCancel(false);
            }
            mNiceDialog.show(activity.getSupportFragmentManager());
        }
    }

    protected void closeLoading() {
        if (mNiceDialog != null) {
            mNiceDialog.dismiss();
        }
    }

    protected boolean isLoading() {
        if (mNiceDialog != null) {
            // A resumed dialog fragment is treated as "currently showing".
            return mNiceDialog.isResumed();
        }
        return false;
    }

    public void dispose() {
        // Once disposed, the composite cannot be reused; later add calls dispose their
        // subscriptions at once.
        disposable.dispose();
        if (mNiceDialog != null) {
            mNiceDialog.dismiss();
            mNiceDialog = null;
        }
    }
}
