package com.torrozo.gotechnofree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
