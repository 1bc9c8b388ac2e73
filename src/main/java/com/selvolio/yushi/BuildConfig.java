package com.selvolio.yushi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvolio.yushi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "business";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.4.1";
}
