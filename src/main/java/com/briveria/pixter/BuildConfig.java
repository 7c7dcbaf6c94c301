package com.briveria.pixter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
