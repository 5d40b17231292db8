/*
 * Draws a logo bitmap in a corner of the map, using either a normal or a highlighted image. The
 * constructor loads both images and scales them for screen density once. The drawing position is
 * worked out on the first onDraw that sees a non-zero size, and again whenever refresh or
 * setGravity runs. Layout first sets marginX and marginY by one of three modes, then turns them
 * into the top-left point pointX, pointY that onDraw and getPosition read. recycle releases the
 * bitmaps, after which onDraw returns without drawing.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import java.io.InputStream;

class WaterMarkerView extends View {

	/**
	 * Both images come from assets; if either load fails the error is reported and the bitmaps not
	 * yet loaded stay null, so onDraw skips drawing.
	 */
	public WaterMarkerView(Context context, MapDelegate mapState) {
		super(context);
		AssetManager assets = context.getResources().getAssets();
		InputStream is = null;
		InputStream is2 = null;
		try {
			is = assets.open("ap2d.data");
			rawNormalBitmap = BitmapFactory.decodeStream(is);
			normalBitmap = ErrorLogger.scaleBitmap(rawNormalBitmap, BitmapConfig.density);
			is.close();
			is2 = assets.open("ap12d.data");
			rawHighlightedBitmap = BitmapFactory.decodeStream(is2);
			highlightedBitmap = ErrorLogger.scaleBitmap(rawHighlightedBitmap, BitmapConfig.density);
			is2.close();
			// Size comes from the highlighted image, so both images are placed as if they shared
			// its dimensions.
			bitmapWidth = highlightedBitmap.getWidth();
			bitmapHeight = highlightedBitmap.getHeight();
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
		} catch (Throwable e) {
			ErrorReporter.report(e, "WaterMarkerView", "create");
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (is2 != null) {
				try {
					is2.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Proportional placement: with scale 0.5 on a 400 px wide view, marginX is 200 when aligned to
	 * the start, or 200 minus the bitmap width otherwise; marginY is the view height times
	 * heightRatio.
	 */
	private void computeSizes() {
		if (alignStart) {
			marginX = ((int) (getWidth() * scale));
		} else {
			marginX = ((int) (getWidth() * scale - bitmapWidth));
		}
		marginY = ((int) (getHeight() * heightRatio));
	}

	private void computeLayout() {
		// Mode 1 keeps the margins as they are, mode 2 derives them from the view size, and mode 0
		// derives them from gravity.
		switch (this.layoutMode) {
		case 1:
			break;
		case 2:
			computeSizes();
			break;
		case 0:
			layoutByGravity();
			break;
		}

		this.pointX = this.marginX;
		// marginY counts up from the bottom edge: a 480 px view, an 8 px margin and a 30 px bitmap
		// give pointY 442; both coordinates are clamped to 0 when the view is smaller than the
		// image.
		this.pointY = (getHeight() - this.marginY - this.bitmapHeight);
		if (this.pointX < 0)
			this.pointX = 0;
		if (this.pointY < 0)
			this.pointY = 0;

	}

	private void layoutByGravity() {
		// Gravity 1 centres, 2 right-aligns with a 10 px inset, and any other value left-aligns 10
		// px in; with a 400 px view and a 100 px bitmap these give 150, 290 and 10.
		if (gravity == 1)
			this.marginX = ((getWidth() - this.bitmapWidth) / 2);
		else if (gravity == 2)
			this.marginX = (getWidth() - this.bitmapWidth - 10);
		else {
			this.marginX = 10;
		}
		this.marginY = 8;
	}

	public void recycle() {
		try {
			if (normalBitmap != null) {
				normalBitmap.recycle();
			}
			if (highlightedBitmap != null) {
				highlightedBitmap.recycle();
			}
			normalBitmap = null;
			highlightedBitmap = null;
			if (rawNormalBitmap != null) {
				rawNormalBitmap.recycle();
				rawNormalBitmap = null;
			}
			if (rawHighlightedBitmap != null) {
				rawHighlightedBitmap.recycle();
				rawHighlightedBitmap = null;
			}
			this.paint = null;
		} catch (Throwable e) {
			ErrorReporter.report(e, "WaterMarkerView", "destory");
			e.printStackTrace();
		}
	}

	public Bitmap getBitmap() {
		if (this.highlighted)
			return this.highlightedBitmap;
		return this.normalBitmap;
	}

	public Point getPosition() {
		// The returned y sits 2 px above the drawn position.
		return new Point(this.pointX, this.pointY - 2);
	}

	public void refresh() {
		// Before layout the size is zero and the margins would be computed against it, so nothing
		// is done.
		if ((getWidth() == 0) || (getHeight() == 0)) {
			return;
		}
		computeLayout();
		// postInvalidate lets refresh be called from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		try {
			if ((getWidth() == 0) || (getHeight() == 0)
					|| (highlightedBitmap == null)) {
				return;
			}
			// Layout runs only once here; later size changes need refresh to move the image.
			if (!this.initialized) {
				computeLayout();
				this.initialized = true;
			}
			canvas.drawBitmap(getBitmap(), this.pointX, this.pointY, this.paint);
		} catch (Throwable e) {
			ErrorReporter.report(e, "WaterMarkerView", "onDraw");
			e.printStackTrace();
		}
	}

	public void setHighlighted(boolean highlighted) {
		try {
			this.highlighted = highlighted;
			if (highlighted) {
				this.paint.setColor(Color.WHITE);
			} else {
				this.paint.setColor(Color.BLACK);
			}
			// invalidate redraws with the image getBitmap now picks; unlike refresh it must run on
			// the UI thread.
			invalidate();
		} catch (Throwable e) {
			ErrorReporter.report(e, "WaterMarkerView", "changeBitmap");
			e.printStackTrace();
		}
	}

	public void setGravity(int gravity) {
		// Switching to mode 0 makes later layouts use gravity instead of fixed or proportional
		// margins.
		this.layoutMode = 0;
		this.gravity = gravity;
		refresh();
	}

	private Paint paint = new Paint();
	private Bitmap normalBitmap;
	private Bitmap highlightedBitmap;
	private boolean highlighted = false;
	private int bitmapHeight = 0;
	private int bitmapWidth = 0;
	private int gravity = 0;
	private int pointX = 10;
	private int pointY = 0;
	/**
	 * Layout mode read by computeLayout: 0 gravity, 1 fixed margins, 2 proportional.
	 */
	private int layoutMode = 0;
	/**
	 * Offsets from the left and bottom edges; pointX and pointY hold the top-left corner derived
	 * from them.
	 */
	private int marginX = 10;
	private int marginY = 8;
	private boolean initialized = false;
	private Bitmap rawNormalBitmap;
	private Bitmap rawHighlightedBitmap;
	private float scale = 0.0F;
	private float heightRatio = 0.0F;
	private boolean alignStart = true;
}
