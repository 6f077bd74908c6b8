// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.core.LoadLayout): the frame that takes the
// registered target's place and shows either the target (SuccessCallback) or one state page.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> preCallback;
    private Class<? extends Callback> curCallback;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        addCallback(callback);
        View successView = callback.getRootView();
        successView.setVisibility(View.INVISIBLE);
        addView(successView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        curCallback = SuccessCallback.class;
    }

    public void setupCallback(Callback callback) {
        Callback copy = callback.copy();
        copy.setCallback(null, context, onReloadListener);
        addCallback(copy);
    }

    public void addCallback(Callback callback) {
        if (!callbacks.containsKey(callback.getClass())) {
            callbacks.put(callback.getClass(), callback);
        }
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport == null) {
            return;
        }
        checkCallbackExist(callback);
        transport.order(context, callbacks.get(callback).obtainRootView());
    }

    /**
     * This runs the swap at once on the calling thread. LoadSir's own LoadLayout checks for the
     * main thread first and, when called from any other thread, posts the swap to the main looper
     * instead. With this stub, a caller off the main thread changes the views directly.
     */
    public void showCallback(Class<? extends Callback> callback) {
        checkCallbackExist(callback);
        if (curCallback == callback && getChildCount() > 0 && preCallback != null) {
            return;
        }
        if (preCallback != null && preCallback != callback) {
            Callback previous = callbacks.get(preCallback);
            if (previous != null) {
                previous.onDetach();
            }
        }
        SuccessCallback success = (SuccessCallback) callbacks.get(SuccessCallback.class);
        View successView = success.getRootView();
        // Only the success view (the target) stays between swaps; state pages come and go.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != successView) {
                removeViewAt(i);
            }
        }
        if (callback == SuccessCallback.class) {
            success.show();
        } else {
            Callback target = callbacks.get(callback);
            success.showWithCallback(target.getSuccessVisible());
            View page = target.getRootView();
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            target.onAttach(context, page);
        }
        preCallback = callback;
        curCallback = callback;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }

    private void checkCallbackExist(Class<? extends Callback> callback) {
        if (!callbacks.containsKey(callback)) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", callback.getSimpleName()));
        }
    }
}
