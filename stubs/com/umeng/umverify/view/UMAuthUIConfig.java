// Stand-in for Umeng one-tap login (com.umeng.umverify.view.UMAuthUIConfig): the look of the
// authorisation page, set through its Builder. It is kept by UMVerifyHelper; the page itself is
// never shown here.
package com.umeng.umverify.view;

public class UMAuthUIConfig {

    private int appPrivacyBaseColor;
    private int appPrivacyColor;
    private boolean switchAccHidden;
    private boolean privacyState;
    private boolean checkboxHidden;
    private boolean lightColor;
    private String sloganText;
    private int sloganTextSize;
    private int sloganTextColor;
    private String logBtnBackgroundPath;
    private String logBtnText;
    private int logBtnHeight;
    private int logBtnTextColor;
    private boolean logoHidden;
    private String logoImgPath;
    private int numberColor;
    private boolean navReturnHidden;
    private int webNavTextSize;
    private int logoWidth;
    private int logoHeight;
    private int logoOffsetY;
    private int logBtnOffsetY;
    private int numFieldOffsetY;
    private boolean statusBarHidden;
    private boolean navHidden;
    private int sloganOffsetY;
    private int numberSize;
    private String vendorPrivacyPrefix;
    private String vendorPrivacySuffix;

    private UMAuthUIConfig() {
    }

    public static class Builder {
        private final UMAuthUIConfig mConfig = new UMAuthUIConfig();

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            mConfig.appPrivacyBaseColor = baseColor;
            mConfig.appPrivacyColor = protocolColor;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            mConfig.switchAccHidden = hidden;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            mConfig.privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            mConfig.checkboxHidden = hidden;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            mConfig.lightColor = lightColor;
            return this;
        }

        public Builder setSloganText(String text) {
            mConfig.sloganText = text;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            mConfig.sloganTextSize = size;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            mConfig.sloganTextColor = color;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            mConfig.logBtnBackgroundPath = path;
            return this;
        }

        public Builder setLogBtnText(String text) {
            mConfig.logBtnText = text;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            mConfig.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            mConfig.logBtnTextColor = color;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            mConfig.logoHidden = hidden;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            mConfig.logoImgPath = path;
            return this;
        }

        public Builder setNumberColor(int color) {
            mConfig.numberColor = color;
            return this;
        }

        public Builder setNavReturnHidden(boolean hidden) {
            mConfig.navReturnHidden = hidden;
            return this;
        }

        public Builder setWebNavTextSize(int size) {
            mConfig.webNavTextSize = size;
            return this;
        }

        public Builder setLogoWidth(int width) {
            mConfig.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            mConfig.logoHeight = height;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            mConfig.logoOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            mConfig.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            mConfig.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            mConfig.statusBarHidden = hidden;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            mConfig.navHidden = hidden;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            mConfig.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setNumberSize(int size) {
            mConfig.numberSize = size;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            mConfig.vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            mConfig.vendorPrivacySuffix = suffix;
            return this;
        }

        public UMAuthUIConfig create() {
            return mConfig;
        }
    }
}
