/*
 * Holds per-vendor push settings: app ID, key and secret strings, plus a numeric business ID for
 * each vendor. In the code shown, only the BUZID numbers are read. ThirdPushTokenMgr pairs one of
 * them with the device token when it builds the offline push config.
 */
package com.melvifen.by.push.receiver;

public class PrivateConstants {

    public static final String XM_PUSH_APPID ="YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY ="YOUR_XM_PUSH_APPKEY";
    /**
     * Each *_BUZID here is the first argument of V2TIMOfflinePushConfig in the matching brand
     * branch of setPushTokenToTIM.
     */
    public static final long   XM_PUSH_BUZID  = 13342;

    public static final String OPPO_PUSH_APPID   ="YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPKEY  ="YOUR_OPPO_PUSH_APPKEY";
    public static final String OPPO_PUSH_APPSECRET  ="YOUR_OPPO_PUSH_APPSECRET";
    public static final long   OPPO_PUSH_BUZID   = 13343;

    public static final String VIVO_PUSH_APPID   ="YOUR_VIVO_PUSH_APPID";
    public static final String VIVO_PUSH_APPKEY  ="YOUR_VIVO_PUSH_APPKEY";
    public static final long   VIVO_PUSH_BUZID   = 13344;


  public static final long   MZ_PUSH_BUZID     = 0;
  public static final String MZ_PUSH_APPID     = "";
  public static final String MZ_PUSH_APPKEY    = "";


  public static final String HW_PUSH_APPID     = "";
  public static final long HW_PUSH_BUZID       = 13337;

  public static final long   GOOGLE_FCM_PUSH_BUZID      = 0;

  public static final String BUGLY_APPID   = "";
}
