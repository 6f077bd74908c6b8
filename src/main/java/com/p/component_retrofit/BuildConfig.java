package com.p.component_retrofit;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.p.component_retrofit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "banyou";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "2.6.2";
  public static final String BASR_URL = "https://api.example/zsc/";
}
