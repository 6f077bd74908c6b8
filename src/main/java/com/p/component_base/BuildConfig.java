package com.p.component_base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.p.component_base";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "banyou";

    public static final int VERSION_CODE = 44;

    public static final String VERSION_NAME = "2.6.2";

}
