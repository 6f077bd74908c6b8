// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): a popup whose content view comes
// from onCreateContentView() (called in the constructor). It shows over android.widget.PopupWindow
// as a full-window mask in the background colour with the content placed by setPopupGravity: in the
// window, or relative to an anchor view / point. A tap on the mask dismisses it (setOutSideDismiss);
// show / dismiss animations play on the content. The blur flag is kept but draws no blur.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#8f000000");

    /** How gravity places the content against an anchor. */
    public enum GravityMode {
        /** The content sits outside the anchor on the gravity's side (LEFT: to its left). */
        RELATIVE_TO_ANCHOR,
        /** The content lines up with the anchor's edge on the gravity's side (LEFT: left edges). */
        ALIGN_TO_ANCHOR_SIDE
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        /** Return false to keep the popup shown. */
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final View mContentView;
    private final MaskLayout mMask;
    private final PopupWindow mPopupWindow;

    private int mGravity = Gravity.CENTER;
    private GravityMode mGravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private Drawable mBackground = new ColorDrawable(DEFAULT_BACKGROUND_COLOR);
    private boolean mBlurBackground;
    private boolean mOutSideDismiss = true;
    private int mOffsetX;
    private int mOffsetY;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private OnDismissListener mOnDismissListener;

    private Rect mAnchorRect;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        BasePopupSDK.getInstance().init(context);
        mMask = new MaskLayout(context);
        mContentView = onCreateContentView();
        if (mContentView != null) {
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams flp;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                flp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
            } else if (lp != null) {
                flp = new FrameLayout.LayoutParams(lp);
            } else {
                flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mMask.addView(mContentView, flp);
        }
        mPopupWindow = new PopupWindow(mMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The PopupWindow's own Back handling calls PopupWindow.dismiss() directly. So here Back
        // closes the popup without the dismiss animation and without asking onBeforeDismiss. In
        // the library, Back goes through BasePopupWindow.dismiss(), with both.
        mPopupWindow.setOnDismissListener(this);
    }

    /** The popup's content, usually createPopupById(R.layout.x). */
    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        // Inflated into a throw-away parent so the root's layout_* attributes are kept.
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    /** Show animation used when none was set; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Dismiss animation used when none was set; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** The activity the popup was made for (callers start activities for a result from it). */
    public Activity getContext() {
        return findActivity(mContext);
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.<T>findViewById(id);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    // ---------------------------------------------------------------- settings

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int popupGravity) {
        mGravityMode = mode == null ? GravityMode.RELATIVE_TO_ANCHOR : mode;
        mGravity = popupGravity;
        return this;
    }

    public int getPopupGravity() {
        return mGravity;
    }

    public GravityMode getGravityMode() {
        return mGravityMode;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mBackground = new ColorDrawable(color);
        mMask.setBackground(mBackground);
        return this;
    }

    public BasePopupWindow setBackground(Drawable background) {
        mBackground = background;
        mMask.setBackground(background);
        return this;
    }

    public BasePopupWindow setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        mBlurBackground = blurBackgroundEnable;
        return this;
    }

    public boolean isBlurBackgroundEnable() {
        return mBlurBackground;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        // Here Back is tied to window focus. A non-focusable PopupWindow gets no key events and no
        // soft keyboard, so passing false also stops any EditText in the content from taking
        // input. It also does not change an already shown window until update() is called. In the
        // library, this flag only decides whether Back dismisses the popup.
        mPopupWindow.setFocusable(backPressEnable);
        return this;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation showAnimation) {
        mShowAnimation = showAnimation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation dismissAnimation) {
        mDismissAnimation = dismissAnimation;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    // ---------------------------------------------------------------- show / dismiss

    /** Shows the content in the window, placed by the popup gravity. */
    public void showPopupWindow() {
        mAnchorRect = null;
        showInternal(null);
    }

    /** Shows the content against the anchor view, placed by the gravity mode and gravity. */
    public void showPopupWindow(View anchorView) {
        if (anchorView == null) {
            showPopupWindow();
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        mAnchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
        showInternal(anchorView);
    }

    /** Shows the content against the screen point (x, y), as against an anchor of no size there. */
    public void showPopupWindow(int x, int y) {
        mAnchorRect = new Rect(x, y, x, y);
        showInternal(null);
    }

    private void showInternal(View anchorView) {
        if (isShowing() || mContentView == null) {
            return;
        }
        final View parent = findWindowView(anchorView);
        if (parent == null) {
            return;
        }
        mDismissing = false;
        mMask.setBackground(mBackground);
        if (parent.getWindowToken() == null) {
            // Not attached yet (e.g. called from onCreate): show once it is.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    if (!isShowing() && parent.getWindowToken() != null) {
                        doShow(parent);
                    }
                }
            });
            return;
        }
        doShow(parent);
    }

    private void doShow(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = mShowAnimation != null ? mShowAnimation : onCreateShowAnimation();
        if (animation != null) {
            animation.reset();
            mContentView.startAnimation(animation);
        }
    }

    private View findWindowView(View anchorView) {
        Activity activity = findActivity(mContext);
        if (activity != null && activity.getWindow() != null) {
            return activity.getWindow().getDecorView();
        }
        return anchorView == null ? null : anchorView.getRootView();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animateDismiss) {
        if (!isShowing() || mDismissing) {
            return;
        }
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        Animation animation = animateDismiss ? (mDismissAnimation != null ? mDismissAnimation : onCreateDismissAnimation()) : null;
        if (animation != null) {
            mDismissing = true;
            animation.reset();
            mContentView.startAnimation(animation);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContentView.clearAnimation();
                    mPopupWindow.dismiss();
                }
            }, animation.getDuration());
        } else {
            mPopupWindow.dismiss();
        }
    }

    /** Called once the popup is gone; tells the OnDismissListener. */
    @Override
    public void onDismiss() {
        mDismissing = false;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    // ---------------------------------------------------------------- placing the content

    private void placeContent(int maskWidth, int maskHeight, Rect out) {
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        int x;
        int y;
        if (mAnchorRect == null) {
            Rect container = new Rect(lp.leftMargin, lp.topMargin, maskWidth - lp.rightMargin, maskHeight - lp.bottomMargin);
            Gravity.apply(mGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : mGravity, w, h, container, out);
            x = out.left;
            y = out.top;
        } else {
            int[] maskLocation = new int[2];
            mMask.getLocationOnScreen(maskLocation);
            Rect a = new Rect(mAnchorRect);
            a.offset(-maskLocation[0], -maskLocation[1]);
            boolean relative = mGravityMode == GravityMode.RELATIVE_TO_ANCHOR;
            switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = relative ? a.left - w : a.left;
                    break;
                case Gravity.RIGHT:
                    x = relative ? a.right : a.right - w;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    x = a.centerX() - w / 2;
                    break;
                default:
                    x = a.left;
                    break;
            }
            switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    y = relative ? a.top - h : a.top;
                    break;
                case Gravity.BOTTOM:
                    y = relative ? a.bottom : a.bottom - h;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = a.centerY() - h / 2;
                    break;
                default:
                    y = a.bottom;
                    break;
            }
            x += lp.leftMargin - lp.rightMargin;
            y += lp.topMargin - lp.bottomMargin;
        }
        x += mOffsetX;
        y += mOffsetY;
        // keep the content inside the window
        x = Math.max(0, Math.min(x, maskWidth - w));
        y = Math.max(0, Math.min(y, maskHeight - h));
        out.set(x, y, x + w, y + h);
    }

    /** The full-window mask holding the content. */
    private final class MaskLayout extends FrameLayout {
        private final Rect contentRect = new Rect();

        MaskLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (mContentView == null || mContentView.getParent() != this) {
                super.onLayout(changed, left, top, right, bottom);
                return;
            }
            placeContent(right - left, bottom - top, contentRect);
            mContentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inside = mContentView != null && contentRect.contains((int) event.getX(), (int) event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return !inside;
                case MotionEvent.ACTION_UP:
                    if (!inside && mOutSideDismiss) {
                        dismiss();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
