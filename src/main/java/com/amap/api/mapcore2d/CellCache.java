/*
 * Records when each cell was first seen with its current signal value, so callers can ask how long
 * that signal has stayed unchanged. Cells are stored under a 64-bit key built from lac and cid, or
 * from nid and bid for type 2. getCellAge updates one entry per call. updateCells replaces the
 * whole map at most once per 60000 and carries forward the timestamps of cells whose signal did
 * not change. clear empties the map and re-arms that throttle.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;
import java.util.HashMap;

public final class CellCache {

    /**
     * Time of the last rebuild in updateCells; 0 lets the next call run immediately.
     */
    private long lastUpdateTime = 0;
    private HashMap<Long, CellInfo> cellMap = new HashMap<>();

    // Packs the low 16 bits of both values into a single map key.
    private static long makeKey(int v1, int v2) {
        return ((long) v2 & 0xFFFF) | (((long) v1 & 0xFFFF) << 32);
    }

    /**
     * Returns the elapsed time divided by 1000 since the cell's signal was first seen, or 0 for
     * null, invalid, new or signal-changed cells; any non-null valid cell replaces the cached
     * entry.
     */
    public final long getCellAge(CellInfo currentCell) {
        if (null == currentCell || !currentCell.valid) {
            return 0L;
        }
        long age;
        long age2 = 0L;
        long key = 0L;

        HashMap<Long, CellInfo> cellMap = this.cellMap;
        // Type 2 keys on nid/bid, and types 1, 3 and 4 key on lac/cid; any other type keeps key 0,
        // so all such cells share one entry.
        switch (currentCell.type) {
            case 1:
                key = makeKey(currentCell.getLac(), currentCell.getCid());
                break;
            case 2:
                key = makeKey(currentCell.getNid(), currentCell.getBid());
                break;
            case 3:
                key = makeKey(currentCell.getLac(), currentCell.getCid());
                break;
            case 4:
                key = makeKey(currentCell.getLac(), currentCell.getCid());
                break;
        }
        CellInfo cachedCell = cellMap.get(key);
        if (cachedCell == null) {
            currentCell.timestamp = TimeUtil.now();
            cellMap.put(key, currentCell);

        } else if (cachedCell.getSignal() != currentCell.getSignal()) {
            currentCell.timestamp = TimeUtil.now();
            cellMap.put(key, currentCell);

        } else {
            // Inheriting the cached timestamp keeps the age growing: cached at 10000 with now at
            // 25500 gives (25500-10000)/1000 = 15.
            currentCell.timestamp = cachedCell.timestamp;
            cellMap.put(key, currentCell);
            age = (TimeUtil.now() - cachedCell.timestamp) / 1000L;
            age2 = age;

        }
        return age2;
    }

    public final void clear() {
        this.cellMap.clear();
        this.lastUpdateTime = 0L;
    }

    public final void updateCells(ArrayList<? extends CellInfo> currentCells) {
        if (currentCells != null) {
            long currentTime = TimeUtil.now();
            // Runs only on the first call or once 60000 has passed since the last rebuild;
            // otherwise the call does nothing.
            if (this.lastUpdateTime <= 0 || currentTime - this.lastUpdateTime >= 60000) {
                HashMap<Long, CellInfo> cellMap = this.cellMap;
                int cellsSize = currentCells.size();
                long key = 0L;
                int i = 0;
                while (true) {
                    int v3 = i;
                    if (v3 >= cellsSize) {
                        break;
                    }
                    CellInfo currentCell = currentCells.get(v3);
                    // First pass: a cached cell keeps its old timestamp if its signal is unchanged
                    // and gets the current time otherwise; uncached cells keep the timestamp they
                    // arrived with.
                    if (currentCell.valid) {
                        switch (currentCell.type) {
                            case 1:
                                key = makeKey(currentCell.lac, currentCell.cid);
                                break;
                            case 2:
                                key = makeKey(currentCell.nid, currentCell.bid);
                                break;
                            case 3:
                                key = makeKey(currentCell.lac, currentCell.cid);
                                break;
                            case 4:
                                key = makeKey(currentCell.lac, currentCell.cid);
                                break;
                        }
                        CellInfo cachedCell = cellMap.get(key);
                        if (cachedCell != null) {
                            if (cachedCell.getSignal() != currentCell.getSignal()) {
                                currentCell.timestamp = currentTime;
                            } else {
                                currentCell.timestamp = cachedCell.timestamp;
                            }
                        }
                    }
                    i = v3 + 1;
                }
                // Second pass rebuilds the map from the valid incoming cells only, so cells no
                // longer reported are forgotten.
                cellMap.clear();
                int currentCellsSize = currentCells.size();
                for (int i2 = 0; i2 < currentCellsSize; i2++) {
                    CellInfo currentCell2 = currentCells.get(i2);
                    if (currentCell2.valid) {
                        switch (currentCell2.type) {
                            case 1:
                                key = makeKey(currentCell2.getLac(), currentCell2.getCid());
                                break;
                            case 2:
                                key = makeKey(currentCell2.getNid(), currentCell2.getBid());
                                break;
                            case 3:
                                key = makeKey(currentCell2.getLac(), currentCell2.getCid());
                                break;
                            case 4:
                                key = makeKey(currentCell2.getLac(), currentCell2.getCid());
                                break;
                        }
                        cellMap.put(key, currentCell2);
                    }
                }
                this.lastUpdateTime = currentTime;
            }
        }
    }

}
