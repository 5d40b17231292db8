package com.google.android.gms.internal.base;

/**
 * Marker interface without members.
 */
public interface PendingMarker {

}
