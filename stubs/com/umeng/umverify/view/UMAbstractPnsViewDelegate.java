// Stand-in for Umeng one-tap login (com.umeng.umverify.view.UMAbstractPnsViewDelegate): the hook
// that gets the custom view of the authorisation page once it is inflated, and looks views up in
// it. The page is never shown here (see UMVerifyHelper), so onViewCreated is never called.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    private View mRootView;

    public abstract void onViewCreated(View view);

    /**
     * Looks the view up in the custom layout of the authorisation page.
     */
    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
