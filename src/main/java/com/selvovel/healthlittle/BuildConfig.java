package com.selvovel.healthlittle;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.selvovel.healthlittle";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final int VERSION_CODE = 218;
    public static final String VERSION_NAME = "8.6.5";
}
