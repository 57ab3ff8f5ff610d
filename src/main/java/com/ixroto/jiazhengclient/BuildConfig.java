package com.ixroto.jiazhengclient;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixroto.jiazhengclient";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.18";
  public static final int VERSION_CODE = 30;
}
