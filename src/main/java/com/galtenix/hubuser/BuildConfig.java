package com.galtenix.hubuser;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galtenix.hubuser";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flatdef";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.6";
}
