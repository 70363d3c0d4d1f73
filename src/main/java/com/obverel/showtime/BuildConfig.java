package com.obverel.showtime;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obverel.ntfi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ntfi";
  public static final int VERSION_CODE = 239;
  public static final String VERSION_NAME = "2.1.0";
}
