// Stand-in for Umeng one-tap login (com.umeng.umverify.view.UMAuthRegisterXmlConfig): a custom
// layout for the authorisation page and the delegate that wires its views.
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {

    private int mLayoutId;
    private UMAbstractPnsViewDelegate mDelegate;

    private UMAuthRegisterXmlConfig() {
    }

    public static class Builder {
        private final UMAuthRegisterXmlConfig mConfig = new UMAuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            mConfig.mLayoutId = layoutId;
            mConfig.mDelegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return mConfig;
        }
    }
}
