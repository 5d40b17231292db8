package com.google.android.gms.internal.base;

/**
 * Empty class.
 */
final class Placeholder {
}
