package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaf;

// Exposes the remote tile provider of the options as a local TileProvider; a failed remote call yields no tile.
final class OooOo0O implements TileProvider {
    private final TileOverlayOptions OooO0O0;
    private final zzaf OooO00o;

    OooOo0O(TileOverlayOptions tileOverlayOptions) {
        this.OooO0O0 = tileOverlayOptions;
        this.OooO00o = tileOverlayOptions.zzei;
    }

    /**
     * A RemoteException yields null rather than propagating, so callers must accept a null tile.
     */
    @Override
    public final Tile getTile(int x, int y, int zoom) {
        try {
            return this.OooO00o.getTile(x, y, zoom);
        } catch (RemoteException e) {
            return null;
        }
    }
}
