package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

/**
 * LRU cache holding up to 10 drawables.
 */
public final class DrawableCache extends LruCache<Object, Drawable> {
    public DrawableCache() {
        // The limit counts entries, not bytes, because sizeOf is not overridden.
        super(10);
    }
}
