/*
 * Identifies a map tile by x, y, zoom and level, and carries mutable fetch state: status, index
 * and anchor. equals and hashCode use all four coordinates, but the string key built at
 * construction leaves level out. Two keys that differ only in level are therefore unequal yet
 * share a string key.
 */
package com.amap.api.mapcore2d;

import android.graphics.PointF;

class TileKey implements Cloneable {

	public int status = 0;

	public int index = -1;

	public final int tileX;

	public final int tileY;

	public final int zoom;

	public final int level;

	public final boolean outOfBounds;

	private String key;

	public PointF anchor;

	public TileKey(int x, int y, int z, int tileLevel) {
		tileX = x;
		tileY = y;
		zoom = z;
		level = tileLevel;
		outOfBounds = !TileUtil.isInBounds(tileX, tileY, zoom);
		buildKey();
	}

	public TileKey copy() {
		return new TileKey(this);
	}

	public void buildKey() {
		StringBuilder builder = new StringBuilder();
		builder.append(tileX);
		builder.append("-");
		builder.append(tileY);
		builder.append("-");
		builder.append(zoom);
		// Out-of-bounds tiles get a trailing -1 only when tileMode is 1; for example, the
		// in-bounds tile 3,5 at zoom 4 yields 3-5-4.
		if ((outOfBounds) && (MapConfig.tileMode == 1)) {
			builder.append("-");
			builder.append(1);
		}
		key = builder.toString();
	}

	public String getKey() {
		return key;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TileKey)) {
			return false;
		}
		TileKey other = (TileKey) obj;

		return (tileX == other.tileX) && (tileY == other.tileY) && (zoom == other.zoom)
				&& (level == other.level);
	}

	@Override
	public int hashCode() {
		// Example: tile 3, 5 at zoom 4 and level 0 hashes to 21 + 55 + 52 + 0 = 128.
		return tileX * 7 + tileY * 11 + zoom * 13 + level;
	}

	@Override
	public String toString() {
		return tileX + "-" + tileY + "-" + zoom + "-" + level;
	}
	
	/**
	 * Copies status and the anchor reference, but index restarts at -1; outOfBounds and the key
	 * are recomputed, so they follow the current tileMode.
	 */
	public TileKey(TileKey source) {
        this.tileX = source.tileX;
        this.tileY = source.tileY;
        this.zoom = source.zoom;
        this.level = source.level;
        this.anchor = source.anchor;
        this.status = source.status;
        this.outOfBounds = (!TileUtil.isInBounds(this.tileX, this.tileY, this.zoom));
        buildKey();
    }
}
