/*
 * Wraps a single IObjectWrapper, failing at construction on null so getWrapper always returns the
 * same non-null reference.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperHolder {
    private final IObjectWrapper wrapper;

    public ObjectWrapperHolder(IObjectWrapper wrapper) {
        this.wrapper = Preconditions.checkNotNull(wrapper);
    }

    public final IObjectWrapper getWrapper() {
        return this.wrapper;
    }
}
