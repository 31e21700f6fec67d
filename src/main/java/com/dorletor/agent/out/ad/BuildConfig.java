package com.dorletor.agent.out.ad;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
