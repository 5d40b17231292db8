/*
 * Holds one IObjectWrapper; Preconditions.checkNotNull in the constructor throws on null, so
 * getWrapper never returns null.
 */
package com.google.android.gms.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperHolder {
   private final IObjectWrapper wrapper;

   ObjectWrapperHolder(IObjectWrapper wrapper) {
      this.wrapper = Preconditions.checkNotNull(wrapper);
   }

   public final IObjectWrapper getWrapper() {
      return this.wrapper;
   }
}
