// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity.RPConfig): the
// options of a verification (the skin of its pages), set through its Builder.
package com.alibaba.security.realidentity;

public class RPConfig {

    private boolean mSkinInAssets;
    private String mSkinPath;

    private RPConfig() {
    }

    public static class Builder {
        private final RPConfig mConfig = new RPConfig();

        public Builder setSkinInAssets(boolean skinInAssets) {
            mConfig.mSkinInAssets = skinInAssets;
            return this;
        }

        public Builder setSkinPath(String skinPath) {
            mConfig.mSkinPath = skinPath;
            return this;
        }

        public RPConfig build() {
            return mConfig;
        }
    }
}
