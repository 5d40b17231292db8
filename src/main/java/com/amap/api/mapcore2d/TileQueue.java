/*
 * Removes up to size tiles, scanning from the front of the shared list: tiles with status 0 when
 * takeNew is set, and tiles with negative status otherwise. It runs under the same instance lock
 * as addItems.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;

class TileQueue extends SemaphoreQueue<TileKey> {

	@Override
	protected synchronized ArrayList<TileKey> takeItems(int size, boolean takeNew) {
		if (items == null) {
			return null;
		}
		try {
			int totalSize = items.size();
			if (size > totalSize) {
				size = totalSize;
			}
			ArrayList result = new ArrayList(size);
			int taken = 0;
			for (int i = 0; i < totalSize; i++) {
				TileKey tile = (TileKey) items.get(i);
				if (tile != null) {
					int status = tile.status;
					if (takeNew) {
						if (status == 0) {
							result.add(tile);
							// Stepping i and totalSize back keeps the scan on the element that
							// slid into slot i. Example: statuses 0,1,0 with size 2 and takeNew
							// take the first and third tiles.
							items.remove(i);
							totalSize--;
							i--;
							taken++;
						}
					} else if (status < 0) {
						result.add(tile);
						items.remove(i);
						totalSize--;
						i--;
						taken++;
					}
					if (taken >= size) {
						return result;
					}
				}
			}
			return result;
		} catch (Throwable e) {
		}
		return null;
	}
}
