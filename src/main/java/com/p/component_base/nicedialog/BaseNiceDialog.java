/*
 * Base DialogFragment whose subclasses supply a layout resource and fill its views, while
 * builder-style setters store window settings that are applied to the dialog window. onCreate sets
 * a no-title style from initTheme() and, on recreation, restores the nine settings from the saved
 * Bundle. onCreateView inflates intLayoutId() and passes a ViewHolder of the result to
 * convertView. onStart applies the settings through initParams and installs a touch listener that
 * hides the soft keyboard. onSaveInstanceState writes the same nine keys, so a setter only affects
 * a showing at its next onStart.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.p.component_base.R;
import com.p.component_base.utils.DisplayUtil;

import java.util.Objects;

public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Keys for the saved-state Bundle; onCreate and onSaveInstanceState must use the same nine
     * keys or restored values fall back to the Bundle defaults.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String CANCEL = "out_cancel";
    private static final String THEME = "theme";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";
    private static final String GRAVITY = "gravity";
    @StyleRes
    protected int theme = R.style.NiceDialogStyle;
    /**
     * In dp, and subtracted from both sides of the screen width only when width is 0.
     */
    private int margin;
    /**
     * 0 means screen width minus twice the margin, -1 means wrap content, and any other value is
     * taken as dp.
     */
    private int width;
    /**
     * Unlike width, 0 means wrap content here; -1 means match parent and any other value is dp.
     */
    private int height;
    private float dimAmount = 0.5f;
    /**
     * Also chooses the default animation in initParams when animStyle is 0.
     */
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    /**
     * 0 means not set, so initParams picks a style from the gravity and stores it back here, where
     * it is then saved with the other settings.
     */
    @StyleRes
    private int animStyle;
    @LayoutRes
    protected int layoutId;

    /**
     * Passed to setStyle in onCreate; subclasses may override it to give a different theme.
     */
    public int initTheme() {
        return theme;
    }

    /**
     * Read on every view creation and copied into layoutId, so it replaces any layoutId restored
     * from saved state.
     */
    public abstract int intLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, initTheme());
        // Only a recreated fragment has a Bundle; a fresh instance keeps the field defaults and
        // whatever the setters stored.
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            gravity = savedInstanceState.getInt(GRAVITY);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            theme = savedInstanceState.getInt(THEME);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        // Runs before the view is returned, so subclasses bind data and listeners once per
        // inflated view.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onStart() {
        super.onStart();
        initParams();
        initSoftInputListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putInt(GRAVITY, gravity);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(THEME, theme);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            // A gravity of 0 leaves the window's own gravity in place.
            if (gravity != 0) {
                params.gravity = gravity;
            }
            // Pick a default enter/exit animation matching the gravity, unless one was set
            switch (gravity) {
                // Only these exact values match; for example, Gravity.BOTTOM |
                // Gravity.CENTER_HORIZONTAL hits no case, so animStyle stays as it was.
                case Gravity.LEFT:
                case Gravity.TOP | Gravity.LEFT:
                case Gravity.BOTTOM | Gravity.LEFT:
                    if (animStyle == 0) {
                        animStyle = R.style.LeftAnimation;
                    }
                    break;
                case Gravity.RIGHT:
                case Gravity.TOP | Gravity.RIGHT:
                case Gravity.BOTTOM | Gravity.RIGHT:
                    if (animStyle == 0) {
                        animStyle = R.style.RightAnimation;
                    }
                    break;
                case Gravity.BOTTOM:
                    if (animStyle == 0) {
                        animStyle = R.style.BottomAnimation;
                    }
                    break;
                case Gravity.TOP:
                    if (animStyle == 0) {
                        animStyle = R.style.TopAnimation;
                    }
                    break;
                case Gravity.CENTER:
                    if (animStyle == 0) {
                        animStyle = R.style.DialogScaleAnim;
                    }
                    break;
            }
            if (width == 0) {
                // For example, with a 1080-pixel screen and a margin that dp2px turns into 48
                // pixels, the width is 1080 - 96 = 984 pixels.
                params.width = DisplayUtil.getScreenWidth(getContext()) - 2 * DisplayUtil.dp2px(getContext(), margin);
            } else if (width == -1) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = DisplayUtil.dp2px(getContext(), width);
            }

            if (height == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (height == -1) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = DisplayUtil.dp2px(Objects.requireNonNull(getContext()), height);
            }
            // The animation is set before the attributes are written back, and both run on every
            // onStart.
            window.setWindowAnimations(animStyle);
            window.setAttributes(params);
        }
        // Controls whether back presses and outside touches cancel the dialog.
        setCancelable(outCancel);
    }

    /**
     * Each setter only stores its value and returns this for chaining; the values are read in
     * initParams.
     */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Commits a removal of this fragment, then shows it with the class name as tag; any exception
     * from either step is printed and ignored, and this is returned in both cases.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, this.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    // Hides the soft keyboard when the dialog window is touched
    private void initSoftInputListener() {
        // setOnTouchListener replaces any earlier listener, so repeated onStart calls leave
        // exactly one; returning false lets the touch reach the views below.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only on a press, and only when a view inside the dialog
                // holds focus and is attached to a window.
                if (event.getAction() == MotionEvent.ACTION_DOWN && getDialog().getCurrentFocus() != null) {
                    if (getDialog().getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void dismiss() {
        // Does nothing unless the fragment is added, its activity is alive and the dialog is
        // showing; the state-loss variant avoids an exception when dismissing after the state has
        // been saved.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing() && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    protected abstract void dismissCallBack();
}
