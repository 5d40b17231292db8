/*
 * Builds a vertical pair of image buttons, zoom in above zoom out, that show the zoom state and
 * also start zooming. Six density-scaled bitmaps give each button a normal, a pressed and an
 * at-limit look. The shared MapDelegate supplies the current, minimum and maximum zoom used to
 * choose between them. A tap reaches two listeners. The touch listener shows the pressed image on
 * down, and on up restores it and sends a camera update. The click listener then updates both
 * images and notifies the MapController; it still runs because onTouch returns false.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps2d.MarkerProxy;

class ZoomControllerView  extends LinearLayout {
	private ImageView zoomOutView;
	private ImageView zoomInView;
	private int zoomLevel = 0;
	private Bitmap zoomInSelected;
	private Bitmap zoomInUnselected;
	private Bitmap zoomOutSelected;
	private Bitmap zoomOutUnselected;
	private Bitmap zoomInPressed;
	private Bitmap zoomOutPressed;
	private MapDelegate zoomState;
	private MapController listener;

	/**
	 * If any bitmap fails to load, the exception is logged and the buttons may be left uncreated
	 * or not added to the layout.
	 */
	public ZoomControllerView(Context context, MapController listener, MapDelegate zoomState) {
		super(context);
		setWillNotDraw(false);
		this.listener = listener;
		this.zoomState = zoomState;

		try {
			zoomInSelected = ErrorLogger.loadBitmap("zoomin_selected2d.png");
			zoomInSelected = ErrorLogger.scaleBitmap(zoomInSelected, BitmapConfig.density);
			zoomInUnselected = ErrorLogger.loadBitmap("zoomin_unselected2d.png");
			zoomInUnselected = ErrorLogger.scaleBitmap(zoomInUnselected, BitmapConfig.density);
			zoomOutSelected = ErrorLogger.loadBitmap("zoomout_selected2d.png");
			zoomOutSelected = ErrorLogger.scaleBitmap(zoomOutSelected, BitmapConfig.density);
			zoomOutUnselected = ErrorLogger.loadBitmap("zoomout_unselected2d.png");
			zoomOutUnselected = ErrorLogger.scaleBitmap(zoomOutUnselected, BitmapConfig.density);
			zoomInPressed = ErrorLogger.loadBitmap("zoomin_pressed2d.png");
			zoomOutPressed = ErrorLogger.loadBitmap("zoomout_pressed2d.png");

			zoomInPressed = ErrorLogger.scaleBitmap(zoomInPressed, BitmapConfig.density);

			zoomOutPressed = ErrorLogger.scaleBitmap(zoomOutPressed, BitmapConfig.density);

			zoomInView = new ImageView(context);
			zoomInView.setImageBitmap(zoomInSelected);
			zoomInView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					zoomOutView.setImageBitmap(zoomOutSelected);

					// This threshold uses the truncated maximum, but updateZoomBitmap just below
					// sets the zoom-in image again from zoom plus one, and that call decides what
					// shows.
					if (zoomState.getZoom() > (int) zoomState.getMaxZoom() - 2) {
						zoomInView.setImageBitmap(zoomInUnselected);
					} else {
						zoomInView.setImageBitmap(zoomInSelected);
					}
					updateZoomBitmap(zoomState.getZoom() + 1);
					ZoomControllerView.this.listener.onZoomIn();
				}
			});

			zoomOutView = new ImageView(context);
			zoomOutView.setImageBitmap(zoomOutSelected);
			zoomOutView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					zoomInView.setImageBitmap(zoomInSelected);
					// The order here is reversed: updateZoomBitmap runs first and the minimum
					// check after it has the final say on the zoom-out image; with minimum 3 and
					// zoom 4.5, 4.5 is below 5 and the at-limit image shows.
					updateZoomBitmap(zoomState.getZoom() - 1);

					if (zoomState.getZoom() < (int) zoomState.getMinZoom() + 2) {
						zoomOutView.setImageBitmap(zoomOutUnselected);
					} else {
						zoomOutView.setImageBitmap(zoomOutSelected);
					}
					ZoomControllerView.this.listener.onZoomOut();
				}
			});

			zoomInView.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View arg0, MotionEvent event) {
					// At maximum zoom no pressed image is shown and no camera update is sent;
					// returning false still lets the click listener see the tap.
					if (zoomState.getZoom() >= zoomState.getMaxZoom()) {
						return false;
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						zoomInView.setImageBitmap(zoomInPressed);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						zoomInView.setImageBitmap(zoomInSelected);
						try {
							zoomState.updateCamera(new MarkerProxy(Overlay.zoomIn()));
						} catch (RemoteException e) {
							ErrorLogger.logError(e, "ZoomControllerView", "ontouch");
						}
					}
					return false;
				}

			});
			zoomOutView.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View arg0, MotionEvent event) {
					// Same guard as the zoom-in button, applied at the minimum zoom.
					if (zoomState.getZoom() <= zoomState.getMinZoom()) {
						return false;
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						zoomOutView.setImageBitmap(zoomOutPressed);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						zoomOutView.setImageBitmap(zoomOutSelected);
						try {
							zoomState.updateCamera(new MarkerProxy(Overlay.zoomOut()));
						} catch (RemoteException e) {
							ErrorLogger.logError(e, "ZoomControllerView", "onTouch");
						}
					}
					return false;
				}

			});

			// Both buttons get 20 px right padding; the -2 bottom padding pulls the zoom-in button
			// against the one below, and 20 leaves space under the zoom-out button.
			zoomInView.setPadding(0, 0, 20, -2);
			zoomOutView.setPadding(0, 0, 20, 20);

			setOrientation(VERTICAL);
			addView(zoomInView);
			addView(zoomOutView);
		} catch (Throwable e) {
			ErrorLogger.logError(e, "ZoomControllerView", "ZoomControllerView");
		}
	}

	/**
	 * The recycled bitmaps may still be set on the ImageViews, and Android cannot draw a recycled
	 * bitmap, so call this only once the view no longer draws.
	 */
	public void recycle() {
		try {
			if (zoomInSelected != null) {
				zoomInSelected.recycle();
			}
			if (zoomInUnselected != null) {
				zoomInUnselected.recycle();
			}
			if (zoomOutSelected != null) {
				zoomOutSelected.recycle();
			}
			if (zoomOutUnselected != null) {
				zoomOutUnselected.recycle();
			}
			if (zoomInPressed != null) {
				zoomInPressed.recycle();
			}
			if (zoomOutPressed != null) {
				zoomOutPressed.recycle();
			}

			zoomInSelected = null;
			zoomInUnselected = null;
			zoomOutSelected = null;
			zoomOutUnselected = null;
			zoomInPressed = null;
			zoomOutPressed = null;
		} catch (Exception e) {
			ErrorLogger.logError(e, "ZoomControllerView", "destory");
		}
	}

	public int getZoomLevel() {
		return this.zoomLevel;
	}

	/**
	 * With minimum 3 and maximum 18: zoom 10 enables both buttons, 3 or lower shows zoom out at
	 * its limit, and 18 or higher shows zoom in at its limit; a NaN zoom matches no branch and
	 * leaves the images as they are.
	 */
	public void updateZoomBitmap(float zoom) {
		try {
			if ((zoom < zoomState.getMaxZoom()) && (zoom > zoomState.getMinZoom())) {
				zoomInView.setImageBitmap(zoomInSelected);
				zoomOutView.setImageBitmap(zoomOutSelected);
			} else if (zoom <= zoomState.getMinZoom()) {
				zoomOutView.setImageBitmap(zoomOutUnselected);
				zoomInView.setImageBitmap(zoomInSelected);
			} else if (zoom >= zoomState.getMaxZoom()) {
				zoomInView.setImageBitmap(zoomInUnselected);
				zoomOutView.setImageBitmap(zoomOutSelected);
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "ZoomControllerView", "setZoomBitmap");
		}
	}

}
