/*
 * Collects popup settings in fields; apply() then copies them onto a single PopupWindow, inflates
 * the layout if only an id was given, and hands the content view to the OnViewListener. Every show
 * method first calls checkApplied(), so apply() runs by itself the first time; it then draws the
 * dim overlay and shows. showAtAnchorView measures the content and turns the gravity constants
 * into offsets from the anchor's bottom-left corner. Any dismissal runs the PopupWindow's
 * listener, which removes the dim before calling the user's listener.
 */
package com.p.component_base.esy_pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * 链式配置的 PopupWindow：create() -> setContentView(...) -> 各种 set -> apply() -> show...。
 * setOnViewListener 在 apply 时拿到内容 View 和弹窗本身，用来找控件、设点击。
 * 背景变暗：setBackgroundDimEnable(true) 后，显示时在 dimView（没设时是整个 Activity 的根布局）
 * 上盖一层透明度为 dimValue 的黑色，消失时去掉。
 */
public class EasyPopup {

    /** showAtAnchorView 的竖直方向：0 居中对齐锚点，1 在锚点上方，2 在锚点下方，3 顶部对齐，4 底部对齐 */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** showAtAnchorView 的水平方向：0 居中对齐锚点，1 在锚点左边，2 在锚点右边，3 左对齐，4 右对齐 */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    /**
     * Created once and reused for every apply() and show. The setters change only these fields
     * until apply() runs.
     */
    private final PopupWindow mPopupWindow = new PopupWindow();
    private Context mContext;
    private View mContentView;
    /**
     * 0 means no layout id. The two setContentView forms clear each other, so apply() uses
     * whichever was called last.
     */
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means the PopupWindow keeps its own animation style.
     */
    private int mAnimationStyle = -1;
    private boolean mFocusAndOutsideEnable = true;
    private boolean isBackgroundDim;
    /**
     * Fraction of full opacity for the dim layer. The default 0.7 becomes alpha (int) (255 * 0.7)
     * = 178.
     */
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private ViewGroup mDimView;
    /**
     * Set by setAnchorView and by the anchor-based show methods. The no-argument showAsDropDown
     * reads it.
     */
    private View mAnchorView;
    private OnViewListener mOnViewListener;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup().setContext(context);
    }

    public EasyPopup setContext(Context context) {
        mContext = context;
        return this;
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return this;
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContext = context;
        mContentView = null;
        mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setContentView(Context context, int layoutId, int width, int height) {
        setContentView(context, layoutId);
        mWidth = width;
        mHeight = height;
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup setAnchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        mDimColor = color;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /**
     * 按前面的设置建好弹窗（布局在这里 inflate），之后才能 show
     */
    public EasyPopup apply() {
        // Inflating with a null root drops the layout's own root layout params, so the size comes
        // only from mWidth and mHeight.
        if (mContentView == null) {
            if (mLayoutId == 0 || mContext == null) {
                throw new IllegalArgumentException("The content view is null, call setContentView first");
            }
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        // When a ready-made view was given without a context, the view's context is used instead.
        // getDimParent needs it to find an Activity.
        if (mContext == null) {
            mContext = mContentView.getContext();
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // One flag drives both focus and outside touches, so they are always on or off together.
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        // A transparent backdrop, so only the content view's own background is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clears the dim first, then runs the user's dismiss listener.
        mPopupWindow.setOnDismissListener(() -> {
            clearBackgroundDim();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        // Runs on each apply() call, so calling apply() again binds the views again.
        if (mOnViewListener != null) {
            mOnViewListener.initViews(mContentView, this);
        }
        return this;
    }

    /**
     * Applies only if the PopupWindow has no content yet. Setters called after the first apply()
     * take effect only after another explicit apply().
     */
    private void checkApplied() {
        if (mPopupWindow.getContentView() == null) {
            apply();
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Returns null before a content view exists, for example when only a layout id was set and
     * apply() has not run.
     */
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /**
     * 在 setAnchorView 设的锚点下方弹出
     */
    public void showAsDropDown() {
        // Shows nothing if no anchor was set.
        if (mAnchorView != null) {
            showAsDropDown(mAnchorView, 0, 0);
        }
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        // The order matters: apply first so the content exists, then dim, then show.
        checkApplied();
        applyBackgroundDim();
        mAnchorView = anchor;
        mPopupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    /**
     * Does not record an anchor, unlike the anchor-based show methods.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        checkApplied();
        applyBackgroundDim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    /**
     * 按锚点的位置放弹窗，vertGravity/horizGravity 取上面的 VERTICAL_* / HORIZONTAL_* 常量
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        checkApplied();
        mAnchorView = anchor;
        // Positive sizes are measured exactly. WRAP_CONTENT and MATCH_PARENT are negative, so they
        // get an unspecified spec and fall back to the measured size below.
        mContentView.measure(makeSpec(mWidth), makeSpec(mHeight));
        int popupWidth = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int popupHeight = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        // showAsDropDown 的原点在锚点左下角
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                y -= anchor.getHeight() + popupHeight;
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case VERTICAL_CENTER:
                y -= anchor.getHeight() / 2 + popupHeight / 2;
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VERTICAL_BELOW:
            default:
                break;
        }
        // Example with anchor width 200 and popup width 80. LEFT subtracts 80, so the popup ends
        // at the anchor's left edge. ALIGN_RIGHT adds 120, so both right edges meet. CENTER adds
        // 100 - 40 = 60 and RIGHT adds 200. ALIGN_LEFT and unknown values leave x unchanged.
        // Halving uses integer division, so odd sizes can be off by one pixel.
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                x -= popupWidth;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x -= popupWidth - anchor.getWidth();
                break;
            case HORIZONTAL_CENTER:
                x += anchor.getWidth() / 2 - popupWidth / 2;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_LEFT:
            default:
                break;
        }
        applyBackgroundDim();
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    /**
     * Unspecified mode with size 0 lets the view measure its natural size.
     */
    private static int makeSpec(int size) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Goes through the PopupWindow, so its dismiss listener still clears the dim.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Prefers the view given to setDimView, then the root of the Activity's window. Any other
     * context gives null, and nothing is dimmed.
     */
    private ViewGroup getDimParent() {
        if (mDimView != null) {
            return mDimView;
        }
        if (mContext instanceof Activity) {
            return (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        }
        return null;
    }

    private void applyBackgroundDim() {
        if (!isBackgroundDim) {
            return;
        }
        ViewGroup parent = getDimParent();
        if (parent == null) {
            return;
        }
        ColorDrawable dim = new ColorDrawable(mDimColor);
        // Bounds are taken from the parent's size at show time and are not updated if the parent
        // later resizes.
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = parent.getOverlay();
        // Clearing first stops repeated shows from stacking layers, but it also removes any other
        // drawables on this overlay.
        overlay.clear();
        overlay.add(dim);
    }

    private void clearBackgroundDim() {
        // Reads the flag at dismiss time, so it follows the setting in force at that moment.
        if (!isBackgroundDim) {
            return;
        }
        ViewGroup parent = getDimParent();
        if (parent != null) {
            parent.getOverlay().clear();
        }
    }
}
