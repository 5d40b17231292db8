/*
 * Draws the map scale bar: a text label centred above a horizontal line with short ticks at both
 * ends. The owner sets the label and the bar length in pixels. onDraw draws nothing when the scale
 * control is off in the map's UI settings, when the label is empty or when the length is 0. It
 * also caps the bar at one fifth of the map width.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;

class ScaleView extends View {
	
	private static final int OFFSET_BOTTOM = 5;

	private static final int SCREEN_MARGIN = 10;

	private static final int TEXT_SIZE = 20;

	private MapLayout mapView;
	
	private Paint textPaint;
	
	private Paint linePaint;
	
	private String text = "";
	
	private int scaleLength = 0;
	
	private Rect textBounds;

	public ScaleView(Context context, MapLayout mapView) {
		super(context);
		this.mapView = mapView;
		linePaint = new Paint();
		textBounds = new Rect();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(2 * MapConfig.density);
		linePaint.setStyle(Style.STROKE);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(TEXT_SIZE * MapConfig.density);
	}

	public void recycle() {
		 linePaint = null;
		 textPaint = null;
		 textBounds = null;
		 text = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			if (!mapView.getUiSettings().isScaleControlsEnabled()) {
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (text.equals("") || scaleLength == 0)
			return;

		int length = scaleLength;
		try {
			// Example: on a map 1000 pixels wide, a 300-pixel bar is capped to 200.
			if (length > mapView.getWidth() / 5) {
				length = mapView.getWidth() / 5;
			}
		} catch (Exception e) {
			ErrorReporter.report(e, "ScaleView", "onDraw");
		}

		Point point = mapView.getScalePosition();
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		int startX = 0;
		// A bar that would cross the right margin is pinned to it. Example: width 1000, point.x
		// 900, length 200 and text 60 wide give 1100 > 990, so the text starts at 990 - 130 = 860
		// and the line runs from 790 to 990.
		if (point.x + length > mapView.getWidth() - SCREEN_MARGIN) {
			startX = mapView.getWidth() - SCREEN_MARGIN - (length + textBounds.width()) / 2;
		} else {
			startX = point.x + (length - textBounds.width()) / 2;
		}
		int startY = point.y - textBounds.height() + OFFSET_BOTTOM;
		canvas.drawText(text, startX, startY, textPaint);

		int lineStartX = startX - (length - textBounds.width()) / 2;
		// The line lands back on point.y, because the text baseline was raised by the text height
		// minus OFFSET_BOTTOM.
		int lineStartY = startY + (textBounds.height() - OFFSET_BOTTOM);

		canvas.drawLine(lineStartX, lineStartY
				- 2, lineStartX, lineStartY + 2, linePaint);
		canvas.drawLine(lineStartX, lineStartY, lineStartX + length,
				lineStartY, linePaint);
		canvas.drawLine(lineStartX + length, lineStartY
				- 2, lineStartX + length, lineStartY + 2, linePaint);
		
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setScaleLength(int length) {
		this.scaleLength = length;
	}
}
