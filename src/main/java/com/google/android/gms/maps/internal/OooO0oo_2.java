/*
 * Declares an empty interface that extends LifecycleDelegate and adds no members.
 */
package com.google.android.gms.maps.internal;

public interface OooO0oo_2 extends com.google.android.gms.dynamic.LifecycleDelegate {
}
