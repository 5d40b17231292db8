package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.OooO0O0_2;

/**
 * Holds a non-null wrapper object; construction fails if none is given.
 */
public final class OooO00o {
    private final OooO0O0_2 OooO00o;

    public OooO00o(OooO0O0_2 wrapper) {
        this.OooO00o = Preconditions.checkNotNull(wrapper);
    }

    /**
     * Returns the same wrapper passed to the constructor.
     */
    public final OooO0O0_2 OooO00o() {
        return this.OooO00o;
    }
}
