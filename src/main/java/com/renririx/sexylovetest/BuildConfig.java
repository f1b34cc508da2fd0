package com.renririx.sexylovetest;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
