/*
 * A tile-overlay layer backed by AsyncTaskServer worker threads over a TileQueue. The map state
 * calls refresh through the Refreshable registration. refresh asks the tile source for the tiles
 * that cover the view, and buildItems rebuilds layerConfig.tiles with grid indexes and selects new
 * tiles, which applyItems puts on the queue. The worker hooks loadCached and download then handle
 * batches of keys. Both drop keys that the current tiles no longer contain and record handled keys
 * in itemSet, so later refreshes skip them. layerConfig.tiles is shared with the workers, and the
 * lookups here synchronize on the list itself.
 */
package com.amap.api.mapcore2d;

import com.amap.api.maps2d.AMapException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MapOverlayLayer extends AsyncTaskServer<TileKey, TileKey> implements Refreshable {
    private LayerConfig layerConfig;
    /**
     * Keys already passed through download; buildItems skips any tile found here, and destroy
     * empties it.
     */
    private ItemSet itemSet = new ItemSet();

    /**
     * @function 构造方法,创建一个图层对象
     * @param obj 图层参数配置
     */
    public MapOverlayLayer(MapContext context, LayerConfig obj) {
        super(context);
        this.layerConfig = obj;
        // The queue must exist before startThreads so the workers have a source. Registering makes
        // the map state call refresh.
        dataSource = new TileQueue();
        mapContext.state.register(this);
        startThreads();
    }

    /**
     * Null or empty input, or a missing itemSet, leaves the set unchanged.
     */
    private void addAllItems(ArrayList<TileKey> items) {
        if (items == null || this.itemSet == null) {
            return;
        }
        int count = items.size();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; ++i) {
            this.itemSet.addItem(items.get(i));
        }
    }

    /**
     * Refreshing needs an engine with at least one layer and a layer config that reports ready;
     * otherwise refresh does nothing.
     */
    private boolean canRefresh() {
        if (this.mapContext == null || this.mapContext.engine == null) {
            return false;
        }
        if (this.mapContext.engine.layers == null) {
            return false;
        }
        if (this.mapContext.engine.layers.size() <= 0) {
            return false;
        }
        return this.layerConfig.isReady();
    }

    public void refreshDefault() {
        // A plain refresh, not from cache, so buildItems may queue tiles that are new.
        refresh(false, false);
    }

    @Override
    protected ArrayList<TileKey> download(ArrayList<TileKey> input) throws AMapException {
        ArrayList<TileKey> downloadResults = null;
        if (input != null && input.size() != 0) {
            if (mapContext == null || mapContext.engine == null) {
                return null;
            }
            if (mapContext.engine.layers == null) {
                return null;
            }
            removeInvalidItems(input);
            if (input.size() == 0) {
                return null;
            }
            if (layerConfig.selector != null || layerConfig.filter != null) {
                ItemFilter itemFilter = new ItemFilter(input, layerConfig.filter);
                itemFilter.setLayerConfig(layerConfig);
                downloadResults = (ArrayList) itemFilter.getResult();
                // The config is attached only while getResult runs, then detached again.
                itemFilter.setLayerConfig(null);
            }
            addAllItems(input);
            if (mapContext != null && mapContext.engine != null) {
                mapContext.engine.refreshTiles();
            }
            return downloadResults;
        }
        return null;
    }

    @Override
    protected ArrayList<TileKey> loadCached(ArrayList<TileKey> input) {
        // keeps its value across iterations when the lookup throws
        int originalOverlayIndex = -1;

        ArrayList<TileKey> overlays = null;
        // Null or empty input yields null, as does a key that appears while the engine or its
        // layers are missing.
        if (input == null) {
            return null;
        }
        int count = input.size();
        if (count == 0) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            try {
                TileKey newItem = input.get(i);
                if (newItem != null) {
                    if (mapContext == null || mapContext.engine == null || mapContext.engine.layers == null) {
                        return null;
                    }
                    int levelCount = mapContext.engine.layers.size();
                    // Keys are examined only for visibleOnly layers, so other layers always get
                    // null from this step.
                    if (this.layerConfig.visibleOnly) {
                        try {
                            // When both checks pass, the lookup is skipped and every key goes into
                            // the returned list.
                            if (com.amap.api.maps2d.ProtocolSelector.isEnabled() && BitmapConfig.isValid()) {
                                originalOverlayIndex = -1;
                            } else {
                                originalOverlayIndex = this.layerConfig.tileIndex.indexOf(newItem);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Example: input [A, B], where A has index 3 and B has none. A is removed
                        // from input, the tracked tile equal to A gets index 3 and the engine
                        // redraws, B is returned as a copy with status -1, and input is left as
                        // [B].
                        if (originalOverlayIndex >= 0) {
                            input.remove(i);
                            count--;
                            i--;
                            if (this.layerConfig.tiles != null) {
                                // Uses the same lock as isTracked, so the scan does not overlap a
                                // lookup on that list.
                                synchronized (this.layerConfig.tiles) {
                                    Iterator<TileKey> itemIt = this.layerConfig.tiles.iterator();
                                    while (true) {
                                        if (!itemIt.hasNext()) {
                                            break;
                                        }
                                        TileKey tmpItem = itemIt.next();
                                        if (tmpItem != null && tmpItem.equals(newItem)) {
                                            tmpItem.index = originalOverlayIndex;
                                            mapContext.engine.refreshTiles();
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (overlays == null) {
                                overlays = new ArrayList<>();
                            }
                            TileKey tile = new TileKey(newItem);
                            tile.status = -1;
                            overlays.add(tile);
                        }
                    }
                }
            } catch (Throwable ex) {
                // Any failure ends the pass and returns the copies collected so far.
                return overlays;
            }
        }
        return overlays;
    }

    @Override // com.amap.api.mapcore2d.AsyncTaskServer
    public void destroy() {
        // After the base class shuts down, the set is emptied and the layer unregisters so the
        // state stops calling refresh. The null mapContext then makes canRefresh, download and
        // loadCached return early.
        super.destroy();
        this.itemSet.clear();
        if (this.mapContext != null && this.mapContext.state != null) {
            this.mapContext.state.unregister(this);
        }
        this.mapContext = null;
    }

    /**
     * Removes in place every key that the layer's current tiles do not hold. The index and size are stepped back
     * after each removal so no element is skipped.
     */
    public void removeInvalidItems(List<TileKey> tileKeys) {
        if (tileKeys == null) {
            return;
        }
        int size = tileKeys.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            TileKey item = tileKeys.get(i);
            if (!isTracked(item)) {
                tileKeys.remove(i);
                i--;
                size--;
            }
        }
    }

    private boolean isTracked(TileKey item) {
        // With no tile list nothing is tracked, so removeInvalidItems then empties its input.
        if (this.layerConfig.tiles == null) {
            return false;
        }
        synchronized (this.layerConfig.tiles) {
            return this.layerConfig.tiles.contains(item);
        }
    }

    private void applyItems(ArrayList<TileKey> items, boolean flag) {
        // Empty or missing input is not queued; the flag is passed on to TileQueue.addItems
        // unchanged.
        if (dataSource == null || items == null || items.size() == 0) {
            return;
        }
        dataSource.addItems(items, flag);
    }

    /**
     * Every source tile is recorded in config.tiles with config.level and its grid index. Only
     * tiles with a negative index, when not refreshing from cache and not already in itemSet, are
     * returned for queuing; for non-visibleOnly layers these are first marked status -1.
     */
    private ArrayList<TileKey> buildItems(ArrayList<TileKey> items, LayerConfig config, float zoom, boolean cached) {
        ArrayList<TileKey> newItems = new ArrayList<>();
        if (items == null || config == null) {
            return null;
        }
        if (!config.isReady()) {
            return null;
        }
        if (config.tiles == null) {
            return null;
        }
        // The tracked list is cleared before the zoom check. A zoom outside minZoom..maxZoom, for
        // example 19 with a maximum of 18, therefore leaves nothing tracked, and download then
        // discards keys already queued.
        config.tiles.clear();
        if (zoom > config.maxZoom || zoom < config.minZoom) {
            return null;
        }
        int size = items.size();
        if (size <= 0) {
            return null;
        }
        try {
            for (int i = 0; i < size; i++) {
                TileKey tempTile = items.get(i);
                if (tempTile != null) {
                    // Example: a tile that tileGrid cannot find gets index -1 and, if it is new,
                    // is queued; a tile found at index 5 is only tracked.
                    int index = config.tileGrid.indexOf(tempTile.getKey());
                    TileKey tile = new TileKey(tempTile.tileX, tempTile.tileY, tempTile.zoom, config.level);
                    tile.index = index;
                    tile.anchor = tempTile.anchor;
                    config.tiles.add(tile);
                    if (isItemHidden(tile) &&
                            !cached &&
                            !this.itemSet.contains(tile)) {
                        if (!config.visibleOnly) {
                            tile.status = -1;
                        }
                        newItems.add(tile);
                    }
                }
            }
            return newItems;
        } catch (Throwable e) {
            // On failure, the tiles gathered before it are still returned so they can be queued.
            return newItems;
        }
    }

    @Override // Refreshable
    public void refresh(boolean isForce, boolean isCached) {
        try {
            if (!canRefresh()) {
                return;
            }
            // Requests the tiles that cover the source's bounds at the source's zoom for the
            // current view size.
            ArrayList<TileKey> mCacheTiles = this.mapContext.tileSource.getTiles(this.mapContext.tileSource.tileBounds, this.mapContext.tileSource.getZoom(), this.mapContext.state.getWidth(), this.mapContext.state.getHeight());
            if (mCacheTiles == null) {
                return;
            }
            if (mCacheTiles.size() <= 0) {
                return;
            }
            // The zoom checked against the layer's range comes from the map state, not from the
            // tile source.
            ArrayList<TileKey> newItems = buildItems(mCacheTiles, this.layerConfig, this.mapContext.state.getZoom(), isCached);
            if (newItems != null) {
                applyItems(newItems, true);
                newItems.clear();
            }
            mCacheTiles.clear();
            // Requests a redraw of the map view after the queue is updated.
            this.mapContext.state.getMapView().invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private boolean isItemHidden(TileKey tileKey) {
        // A null tile or a negative grid index counts as hidden, which buildItems uses to select
        // tiles to queue.
        return tileKey == null || tileKey.index < 0;
    }

    @Override
    protected int getDownloadThreadCount() {
        // The base class runs four download workers and one cache worker for this layer.
        return 4;
    }

    @Override
    protected int getCacheThreadCount() {
        return 1;
    }
}
