/*
 * Keeps a fixed pool of tile bitmaps that are looked up by a string key. setBitmapData picks a
 * slot, preferring an empty one, then a released one, and otherwise evicting through
 * findLeastRecentlyUsed. It fills the slot from bytes or drawn traces and marks it in use with its
 * key and times. getIndexByKey finds an in-use slot and refreshes its use time, and getBitmap then
 * reads that slot. recycleAll frees every stored bitmap.
 */
package com.amap.api.mapcore2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

class BitmapCache {
	/**
	 * Slots stay null until findFreeSlot first reaches them, and both arrays are null when
	 * capacity is not positive.
	 */
	protected final BitmapEntry[] entries;
	protected final BitmapEntry[] sortedEntries;
	protected final int capacity;
	protected final int recycleCount;

	private boolean enableExpiry = false;
	private long expiryNanos = 0;
	private LayerConfig callback = null;
	public BitmapCache(int capacity, int recycleCount, boolean enableExpiry, long expirationMillis, LayerConfig cb) {
		this.capacity = capacity;
		this.recycleCount = recycleCount;
		this.callback = cb;
		this.enableExpiry = enableExpiry;
		// Converted once to match System.nanoTime; e.g. 60000 ms becomes 60,000,000,000 ns.
		this.expiryNanos = expirationMillis * 1000000L;

		if (capacity > 0) {
			entries = new BitmapEntry[capacity];
			sortedEntries = new BitmapEntry[recycleCount];
		} else {
			entries = null;
			sortedEntries = null;
		}
	}
	
	private long nanoTime() {
		return System.nanoTime();
	}

	protected void recycleAll() {
		for (int i = 0; i < capacity; i++) {
			if (entries[i] != null) {
				if (entries[i].bitmap != null && !entries[i].bitmap.isRecycled()) {
					entries[i].bitmap.recycle();
				}
				entries[i].bitmap = null;
			}
		}
	}
	
	/**
	 * Returns the first null slot after creating its entry, so an empty slot wins even over an
	 * earlier released one. Failing that it returns the first released slot, or -1 when every
	 * entry is in use.
	 */
	protected int findFreeSlot() {
		int freeIndex = -1;
		for (int i = 0; i < capacity; i++) {
			if (entries[i] == null) {
				entries[i] = new BitmapEntry();
				entries[i].index = i;
				freeIndex = i;
				break;
			}
			if (!entries[i].inUse && freeIndex < 0)
				freeIndex = i;
		}
		return freeIndex;
	}

	/**
	 * Stamps lastUsed on a hit so the entry is evicted later; a null or empty key gives -1.
	 */
	protected int getIndexByKey(String urlKey) {
		if (urlKey != null && !urlKey.equals("")) {
			for (int i = 0; i < capacity; i++) {
				if (entries[i] != null && entries[i].key != null && entries[i].key.equals(urlKey)) {
					// A matching key on a released entry is skipped, so its bitmap will not
					// be returned.
					if (!entries[i].inUse)
						continue;
					if (enableExpiry) {
						long now = nanoTime();
						// An entry older than expiryNanos is released here, so setBitmapData may
						// reuse its slot.
						if (now - entries[i].createdTime > expiryNanos) {
							entries[i].inUse = false;
							continue;
						}
					}
					// A live match without a bitmap ends the search with -1 instead of trying
					// later slots.
					if (entries[i].bitmap == null)
						return -1;
					entries[i].lastUsed = nanoTime();
					return i;
				}
			}
		}
		return -1;
	}

	protected Bitmap getBitmap(int index) {
		if (index < 0 || index >= capacity)
			return null;
		if (entries[index] == null)
			return null;
		else
			return entries[index].bitmap;
	}

	/**
	 * Returns the filled slot, or -1 when there is no input, no slot or nothing was produced. The
	 * old bitmap and strokes of a reused slot are cleared first.
	 */
	protected synchronized int setBitmapData(byte[] data, byte[] strokeData, boolean useStorkeData, List<PointCluster> traces, String urlKey) {
		int index = -1;
		if (data == null && strokeData == null && traces == null)
			return -1;
		try {
			index = findFreeSlot();
			if (index < 0) {
				index = findLeastRecentlyUsed();
			}
			if (index < 0)
				return -1;
			
			if (entries == null)
				return -1;

			if (entries[index] != null && entries[index].bitmap != null && !entries[index].bitmap.isRecycled()) {
				entries[index].bitmap.recycle();
				entries[index].bitmap = null;
			}
			if (entries[index].strokes != null) {
				entries[index].strokes.clear();
				entries[index].strokes = null;
			}

			try {
				// With useStorkeData set, data is decoded; otherwise strokeData is decoded if
				// present. An OutOfMemoryError leaves the bitmap null.
				if (useStorkeData && data != null) {
					try {
						entries[index].bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					} catch (OutOfMemoryError e) {}
				} else {
					if (strokeData != null) {
						try {
							entries[index].bitmap = BitmapFactory.decodeByteArray(strokeData, 0, strokeData.length);
						} catch (OutOfMemoryError e) {}
					}
				}
			} catch (Throwable e) {
				ErrorLogger.log(e,"BitmapManager","setBitmapData");
			}
			// Traces replace any decoded bitmap with a blank tileSize square for the clusters to
			// be drawn on.
			if (traces != null) {
				entries[index].bitmap = Bitmap.createBitmap(callback.settings.tileSize, callback.settings.tileSize, Bitmap.Config.ARGB_4444);
				drawStrokes(entries[index].bitmap, traces);
			}

			// On failure the slot keeps its previous key and flags.
			if (entries[index].bitmap == null && entries[index].strokes == null)
				return -1;

			if (entries[index] != null) {
				entries[index].inUse = true;
				entries[index].key = urlKey;
				entries[index].lastUsed = nanoTime();
				// createdTime is only read by the expiry check in getIndexByKey.
				if (enableExpiry)
					entries[index].createdTime = nanoTime();
			}
		}catch (Throwable e){
			ErrorLogger.log(e,"BitmapManager","setBitmapData");
		}
		return index;
	}
	
	/**
	 * Insertion-sorts the recycleCount entries with the smallest lastUsed into sortedEntries,
	 * releases all of them at once and returns the oldest one's slot. E.g. with recycleCount 2 and
	 * lastUsed 5, 3, 9, the list becomes 3, 5, both are released, and the slot holding 3 is
	 * returned.
	 */
	protected int findLeastRecentlyUsed() {
		for (int i = 0; i < recycleCount; i++) {
			sortedEntries[i] = null;
		}
		for (int i = 0; i < capacity; i++) {
			BitmapEntry entry = entries[i];
			for (int j = 0; j < recycleCount; j++) {
				if (sortedEntries[j] == null) {
					sortedEntries[j] = entry;
					break;
				} else if (sortedEntries[j].lastUsed > entry.lastUsed) {
					BitmapEntry exchanged = sortedEntries[j];
					sortedEntries[j] = entry;
					entry = exchanged;
				}
			}
		}
		int index = -1;
		for (int i = 0; i < recycleCount; i++) {
			if (sortedEntries[i] != null) {
				sortedEntries[i].inUse = false;
				if (index < 0) {
					index = sortedEntries[i].index;
				}
			}
		}
		return index;
	}

	private class BitmapEntry {
		Bitmap bitmap = null;
		String key = "";
		boolean inUse = false;
		long lastUsed = 0;
		int index = -1;
		long createdTime = 0;
		List<PointCluster> strokes = null;

	}
	
	/**
	 * Created on first draw and reused by later calls.
	 */
	private Paint paint = null;
	private Path path = null;
	private void drawStrokes(Bitmap bitmap, final List<PointCluster> traces) {
		CanvasRenderer painter = new CanvasRenderer() {
			@Override
			public void draw(Canvas canvas) {
				if (paint == null) {
					paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setDither(true);
					paint.setAntiAlias(true);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStrokeCap(Paint.Cap.ROUND);
				}
				if (path == null) {
					path = new Path();
				}
				int size = traces.size();
				for (int count = 0; count < size; count++) {
					PointCluster cluster = traces.get(count);
					if (cluster == null)
						continue;
					paint.setStrokeWidth(3);
					// Counts 1, 2 and 3 pick red, yellow and green; any other count keeps the
					// previous colour.
					int speed = cluster.getCount();
					if (speed == 1) paint.setColor(Color.RED);
					else if (speed == 2) paint.setColor(Color.YELLOW);
					else if (speed == 3) paint.setColor(Color.GREEN);

					List<PointF> points = cluster.getPoints();
					int pointCount = points.size();
					boolean isLast = true;
					for (int i = 0; i < pointCount; i++) {
						PointF point = points.get(i);
						if (point == null)
							continue;

						if (isLast) {
							path.moveTo(point.x, point.y);
							isLast = false;
						} else {
							path.lineTo(point.x, point.y);
						}
					}
					canvas.drawPath(path, paint);
					// Reset so the next cluster does not redraw these segments.
					path.reset();
				}
			}
		};
		CanvasLayer canvasLayer = new CanvasLayer(null);
		canvasLayer.setBitmap(bitmap);
		canvasLayer.draw(painter);
	}

}
