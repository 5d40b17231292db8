/*
 * Holds an overlay's host MapContext and offers empty attach and detach hooks.
 */
package com.amap.api.mapcore2d;

class OverlayBase {
    protected MapContext host;

    public OverlayBase(MapContext host) {
        this.host = host;
    }

   public void onAttach() {

   }

   public void onDetach() {

   }

}
