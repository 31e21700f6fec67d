package com.dorletor.fannao4;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
