/*
 * View that holds tile overlays and passes lifecycle calls to them. Drawing and refreshing reach
 * only visible overlays, while pause, resume, destroy and remove reach every non-null overlay. The
 * list is copy-on-write, so each loop walks a snapshot, and changes made during a loop throw no
 * ConcurrentModificationException.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.interfaces.TileOverlay;

import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * tileOverlay图层管理类
 */
class TileOverlayView extends View {

	private CopyOnWriteArrayList<TileOverlay> overlays = new CopyOnWriteArrayList<TileOverlay>();

	public TileOverlayView(Context context, MapDelegate mapDelegate) {
		super(context);
		new ZIndexComparator();
		new CopyOnWriteArrayList<TileOverlay>();
	}

	/**
	 * Draws in list order, so later overlays paint over earlier ones.
	 */
	protected void drawOverlays(Canvas canvas) {
		for (TileOverlay troverlay : overlays) {
			if (troverlay.isVisible()) {
				troverlay.draw(canvas);
			}
		}
	}

	/**
	 * Orders overlays by ascending z-index; a null argument or an exception from getZIndex yields
	 * 0, so the pair counts as equal.
	 */
	private class ZIndexComparator implements Comparator<Object> {

		@Override
		public int compare(Object tile1, Object tile2) {
			TileOverlay overlay1 = (TileOverlay) tile1;
			TileOverlay overlay2 = (TileOverlay) tile2;

			if ((overlay1 != null) && (overlay2 != null)) {
				try {
					if (overlay1.getZIndex() > overlay2.getZIndex()) {
						return 1;
					} else if (overlay1.getZIndex() < overlay2.getZIndex()) {
						return -1;
					}
				} catch (Exception e) {
					ErrorReporter.report(e, "TileOverlayView", "compare");
				}
			}
			return 0;
		}
	}

	public void removeOverlays() {
		for (Iterator iterator = overlays.iterator(); iterator
				.hasNext();) {
			TileOverlay tileOverlay = (TileOverlay) iterator.next();
			if (tileOverlay != null) {
				tileOverlay.remove();
			}
		}
		overlays.clear();
	}

	public void resumeOverlays() {
		for (TileOverlay overlay : overlays) {
			if (overlay != null) {
				overlay.resume();
			}
		}
	}

	public void pauseOverlays() {
		for (TileOverlay overlay : overlays) {
			if (overlay != null) {
				overlay.pause();
			}
		}
	}

	public void destroyOverlays() {
		for (TileOverlay overlay : overlays) {
			if (overlay != null) {
				overlay.destroy();
			}
		}
	}

	protected boolean hasOverlays() {
		return overlays.size() > 0;
	}

	public void updateOverlays(boolean flag) {
		for (TileOverlay overlay : overlays) {
			if ((overlay != null) && (overlay.isVisible())) {
				overlay.refresh(flag);
			}
		}
	}
}
