package com.quavavex.rollingranchfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
