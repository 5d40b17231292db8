/*
 * Two int constants set in a static initializer, so not compile-time constants.
 */
package com.google.android.gms.internal.base;

/**
 * Integer constants.
 */
public final class IntConstants {
    public static final int MODE_ONE;
    public static final int MODE_TWO;

    static {
        MODE_ONE = 1;
        MODE_TWO = 2;
    }
}
