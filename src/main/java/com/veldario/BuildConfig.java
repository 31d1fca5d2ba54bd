package com.veldario;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
