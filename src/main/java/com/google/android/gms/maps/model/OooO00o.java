package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Holds a non-null wrapper object; construction fails if none is given.
 */
public final class OooO00o {
    private final IObjectWrapper OooO00o;

    public OooO00o(IObjectWrapper wrapper) {
        this.OooO00o = Preconditions.checkNotNull(wrapper);
    }

    /**
     * Returns the same wrapper passed to the constructor.
     */
    public final IObjectWrapper OooO00o() {
        return this.OooO00o;
    }
}
