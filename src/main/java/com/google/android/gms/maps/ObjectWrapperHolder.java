package com.google.android.gms.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Holds a wrapped object handle; the constructor rejects null, so the accessor never returns null.
 */
public final class OooO00o {
   private final IObjectWrapper OooO00o;

   OooO00o(IObjectWrapper wrapper) {
      this.OooO00o = Preconditions.checkNotNull(wrapper);
   }

   public final IObjectWrapper OooO00o() {
      return this.OooO00o;
   }
}
