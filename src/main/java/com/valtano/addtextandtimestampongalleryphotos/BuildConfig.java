package com.valtano.addtextandtimestampongalleryphotos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valtano.addtextandtimestampongalleryphotos";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.4.2";
  public static final String AUTOSTAMPER = "http://www.vendor.example/";
  public static final String AUTOSTAMPER_PRIVACYPOLICY = "http://www.vendor.example/privacy-policy-app";
  public static final int DATETIME = 0;
  public static final int DATE_SHADOW = 7;
  public static final int DT_BACKGROUND = 4;
  public static final String HOST_FONT = System.getProperty("app.api.host", "http://galleryphoto.vendor.example") + "/mobile_api/fonts";
  public static final String IS_FROM_NOTIFICATION_type = "isfromnotificationtype";
  public static final int LOCATION = 1;
  public static final int LOC_BACKGROUND = 6;
  public static final int LOC_SHADOW = 9;
  public static final int SIGNATURE = 2;
  public static final int SIG_SHADOW = 8;
  public static final int SN_BACKGROUND = 5;
  public static final int VERSION_CODE = 33;
  public static final int WATERMARK = 3;
}
