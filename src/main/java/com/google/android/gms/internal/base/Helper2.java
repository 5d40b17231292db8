package com.google.android.gms.internal.base;

/**
 * Empty helper class for gms internal base
 */
final class Helper2 {
}
