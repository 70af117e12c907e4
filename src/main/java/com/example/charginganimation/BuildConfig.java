package com.example.charginganimation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.battery.charging.animation.screen";
  public static final String BUILD_TYPE = "release";
  public static final String API_BASE_PATH = "https://api-host.example";
  public static final int VERSION_CODE = 71;
  public static final String VERSION_NAME = "4.1.21";
}
