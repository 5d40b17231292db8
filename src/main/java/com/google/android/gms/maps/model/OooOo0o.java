package com.google.android.gms.maps.model;

import com.google.android.gms.internal.maps.zzag;

// Binder stub that forwards tile requests to a local TileProvider.
final class OooOo0o extends zzag {
    private final TileProvider OooO00o;

    /**
     * The options argument is not stored; only the provider is kept.
     */
    OooOo0o(TileOverlayOptions options, TileProvider tileProvider) {
        this.OooO00o = tileProvider;
    }

    /**
     * Exceptions from the local provider are not caught here.
     */
    @Override
    public final Tile getTile(int x, int y, int zoom) {
        return this.OooO00o.getTile(x, y, zoom);
    }
}
