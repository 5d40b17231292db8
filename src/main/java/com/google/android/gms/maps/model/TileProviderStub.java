package com.google.android.gms.maps.model;

import com.google.android.gms.internal.maps.zzag;

// Binder stub that forwards tile requests to a local TileProvider.
final class TileProviderStub extends zzag {
    private final TileProvider tileProvider;

    /**
     * The options argument is not stored; only the provider is kept.
     */
    TileProviderStub(TileOverlayOptions options, TileProvider tileProvider) {
        this.tileProvider = tileProvider;
    }

    /**
     * Exceptions from the local provider are not caught here.
     */
    @Override
    public final Tile getTile(int x, int y, int zoom) {
        return this.tileProvider.getTile(x, y, zoom);
    }
}
