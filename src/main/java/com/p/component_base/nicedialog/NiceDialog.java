/*
 * Builder-style dialog on top of BaseNiceDialog. The setters store the layout id and two
 * listeners, and the overridden setters only narrow the return type. convertView() forwards to the
 * stored ViewConvertListener, which is written to the saved state and read back from it. On
 * dismiss the dialog calls the base class, then the user's listener, then the dismissCallBack()
 * hook.
 */
package com.p.component_base.nicedialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通用弹窗：NiceDialog.init().setLayoutId(布局).setConvertListener(绑定控件)...show(fm)。
 * 也可以继承它，重写 intLayoutId 和 convertView。ConvertListener 是 Parcelable，页面重建时从
 * savedInstanceState 里取回来，所以重建后的弹窗还能绑定控件。
 */
public class NiceDialog extends BaseNiceDialog {

    /**
     * Bundle key for the saved ViewConvertListener.
     */
    private static final String LISTENER = "listener";

    private ViewConvertListener convertListener;
    /**
     * Not saved with the state. After the dialog is recreated it is null, and no dismiss callback
     * runs until it is set again.
     */
    private OnDismissListener onDismissListener;

    /**
     * 弹窗关掉（不管怎么关的）时回调
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public NiceDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    // 下面这些只把返回值收窄成 NiceDialog，方便链式调用后赋给 NiceDialog 变量

    @Override
    public NiceDialog setMargin(int margin) {
        super.setMargin(margin);
        return this;
    }

    @Override
    public NiceDialog setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public NiceDialog setHeight(int height) {
        super.setHeight(height);
        return this;
    }

    @Override
    public NiceDialog setDimAmount(float dimAmount) {
        super.setDimAmount(dimAmount);
        return this;
    }

    @Override
    public NiceDialog setGravity(int gravity) {
        super.setGravity(gravity);
        return this;
    }

    @Override
    public NiceDialog setOutCancel(boolean outCancel) {
        super.setOutCancel(outCancel);
        return this;
    }

    @Override
    public NiceDialog setAnimStyle(int animStyle) {
        super.setAnimStyle(animStyle);
        return this;
    }

    /**
     * 子类重写时返回自己的布局；用 setLayoutId 的直接用它
     */
    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field only when a listener was actually saved; otherwise the field keeps
        // the value set through setConvertListener.
        if (savedInstanceState != null) {
            ViewConvertListener saved = savedInstanceState.getParcelable(LISTENER);
            if (saved != null) {
                convertListener = saved;
            }
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Without a listener the views are left unbound.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (convertListener != null) {
            // Saved only when present, which is why onCreate checks for null.
            outState.putParcelable(LISTENER, convertListener);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Order: base handling first, then the user's listener, then the subclass hook.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        dismissCallBack();
    }

    /**
     * Empty hook that subclasses override to react after a dismiss.
     */
    @Override
    protected void dismissCallBack() {
    }
}
