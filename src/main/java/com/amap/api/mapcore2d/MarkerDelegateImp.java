/*
 * Implements a map marker that keeps a geographic position, anchor, rotation, visibility and a
 * list of bitmap icons, and draws the current icon onto a canvas at its projected screen point.
 * Positions flagged as GPS are run through CoordinateConverter and kept in a separate field, which
 * screen projection uses, while getPosition returns the raw value. The InfoLayer passed in owns
 * membership, and most setters that change appearance detach and reattach the marker when it is in
 * the layer, then request a repaint. With more than one icon, a background thread cycles iconIndex
 * to animate frames; destroy recycles the bitmaps and nulls the list, which ends that thread.
 */
package com.amap.api.mapcore2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.amap.api.interfaces.IMarker;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.DefaultMarkerIcon;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

class MarkerDelegateImp implements Marker {
	/**
	 * Shared by every marker and incremented once per generated ID, so IDs come out as "Marker1",
	 * "Marker2" and so on.
	 */
	private static int idCounter = 0;

	private float anchorU = 0.5f;
	private float anchorV = 1.0f;
	private boolean draggable = false;
	/**
	 * Set only when gps is true; holds the converted coordinates that projection and
	 * getDisplayPosition use.
	 */
	private LatLng convertedPosition;
	private LatLng position;
	/**
	 * When true, getPosition and getDisplayPosition derive the location from offsetX/offsetY by
	 * converting screen pixels back to geographic coordinates, and draw uses those pixels
	 * directly.
	 */
	private boolean useOffset;
	private boolean visible = true;
	private int offsetX;
	private int offsetY;

	private String markerId;
	private String snippet;
	private String title;
	private CopyOnWriteArrayList<BitmapDescriptor> icons = null;
	private MarkerThread animateThread;

	/**
	 * Animation frame interval in units of 250 ms: the default 20 gives a 5000 ms sleep per frame.
	 */
	private int period = 20;
	private float rotateAngle = 0f;
	private InfoLayer overlayManager;

	private float zIndex;

	private boolean gps = false;
	/**
	 * Advanced by MarkerThread; draw takes it modulo the icon count so it stays in range if the
	 * list shrinks.
	 */
	private int iconIndex = 0;
	private int priority;

	public MarkerDelegateImp(MarkerOptions options, InfoLayer overlay) {
		this.overlayManager = overlay;
		this.gps = options.isGps();
		this.zIndex = options.getZIndex();
		if (options.getPosition() != null) {
			// gps坐标需要转换后保存
			if (this.gps) {
				try {
					// The result is read as index 0 longitude and index 1 latitude; on failure the
					// raw position is stored instead so the display position is never left null.
					double[] dPoint = CoordinateConverter.fromGps(options.getPosition().longitude, options.getPosition().latitude);
					this.convertedPosition = new LatLng(dPoint[1], dPoint[0]);
				} catch (Exception e) {
					ErrorLogger.log(e, "MarkerDelegateImp", "MarkerDelegateImp");
					this.convertedPosition = options.getPosition();
				}
			}
			this.position = options.getPosition();
		}
		this.anchorU = options.getAnchorU();
		this.anchorV = options.getAnchorV();
		this.visible = options.isVisible();
		this.snippet = options.getSnippet();
		this.title = options.getTitle();
		this.draggable = options.isDraggable();
		this.period = options.getPeriod();
		// markerId is still null here, so this generates a fresh ID and advances the shared
		// counter.
		this.markerId = getId();
		// 设置marker图标
		setIcons(options.getIcons());
		// setIcons leaves an empty list when the options carry no icons, so the single icon
		// becomes the fallback; if that is null too, getIcon later substitutes the default icon.
		if (this.icons != null && this.icons.size() == 0) {
			setSingleIcon(options.getIcon());
		}
	}

	@Override
	public void refresh() {
		if (!isVisible()) {
			return;
		}
		overlayManager.attachMarker(this);
	}

	/**
	 * 绘制marker到地图上
	 */
	@Override
	public void draw(Canvas canvas, MapDelegate map) {
		if (!visible) return;
		
		if (getPosition() == null) return;
		// getIcon also replaces an empty icon list with the default icon, so this check has that
		// side effect before getIcons runs.
		if (getIcon() == null) return;
		
		ScreenPoint point = null;
		if(this.isUseOffset()){
			point = new ScreenPoint(offsetX, offsetY);
		}else{
			point = getScreenPositionOrNull();
		}
		ArrayList<BitmapDescriptor> icons = getIcons();
		if(icons == null) return;
		
		Bitmap bitmap = null;
		if (icons.size() > 1) {
			// For three icons and iconIndex 4, frame 1 is drawn.
			bitmap = icons.get(iconIndex % icons.size()).getBitmap();
		} else if (icons.size() == 1) {
			bitmap = icons.get(0).getBitmap();
		}
		if (bitmap == null || bitmap.isRecycled())
			return;
		canvas.save();
		// Rotating about the anchor point spins the icon around its anchor; save/restore keep the
		// rotation from affecting later drawing on the same canvas.
		canvas.rotate(this.rotateAngle, point.x, point.y);
		// With anchor (0.5, 1.0), a 40x60 bitmap at point (100, 200) is drawn from (80, 140), so
		// its bottom centre sits on the point.
		canvas.drawBitmap(bitmap, point.x - this.getAnchorU() * bitmap.getWidth(), point.y - this.getAnchorV() * bitmap.getHeight(), null);
		canvas.restore();
	}

	@Override
	public void destroy() {
		try {
			if (icons == null) {
				this.position = null;
				animateThread = null;
				return;
			}
			for (BitmapDescriptor drawable : icons) {
				if (drawable == null) continue;
				Bitmap bitmap = drawable.getBitmap();
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			icons = null;
			position = null;
		} catch (Exception e) {
			ErrorLogger.log(e, "MarkerDelegateImp", "destroy");
		}
		// Nulling icons above makes MarkerThread return on its next loop pass.
		animateThread = null;
		if(overlayManager != null && overlayManager.view != null){
			overlayManager.view.postInvalidate();
		}
	}

	@Override
	public String getId() {
		if (markerId == null) {
			markerId = generateId("Marker");
		}
		return markerId;
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	@Override
	public LatLng getPosition() {
		// DoublePoint x is longitude and y latitude, hence the swapped order in the LatLng.
		if(useOffset){
			DoublePoint point = new DoublePoint();
			overlayManager.view.screenToGeo(offsetX, offsetY, point);
			return new LatLng(point.y, point.x);
		}
		return this.position;
	}

	@Override
	public String getSnippet() {
		return snippet;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public boolean remove() {
		return overlayManager.removeMarker(this);
	}

	@Override
	public void setAnchor(float u, float v) {
		// Nothing happens when the anchor is unchanged; reattaching makes the layer pick up the
		// new anchor.
		if (this.anchorU != u || this.anchorV != v) {
			this.anchorU = u;
			this.anchorV = v;
			if (isInMap()) {
				overlayManager.detachMarker(this);
				overlayManager.attachMarker(this);
			}
			overlayManager.getMapView().postInvalidate();
		}
	}

	@Override
	public void setIcon(BitmapDescriptor icon) {
		try{
			if(icon == null){
				return;
			}
			
			// After destroy the list is null, so setIcon has no effect.
			if(icons == null){
				return;
			}
			this.icons.clear();
			icons.add(icon);
			if (isInMap()) {
				overlayManager.detachMarker(this);
				overlayManager.attachMarker(this);
			}
			overlayManager.getMapView().postInvalidate();
		}catch (Throwable e) {
			ErrorLogger.log(e, "MarkerDelegateImp", "setIcon");
		}
	}

	@Override
	public void setPosition(LatLng position) {
		if(position == null){
			return;
		}
		// The raw value goes into position and the converted one into convertedPosition; useOffset
		// is cleared so the new position takes precedence over any screen offset.
		if (gps) {
			try {
				double[] dPoint = CoordinateConverter.fromGps(position.longitude, position.latitude);
				convertedPosition = new LatLng(dPoint[1], dPoint[0]);
			} catch (Exception e) {
				ErrorLogger.log(e, "MarkerDelegateImp", "setPosition");
				this.convertedPosition = position;
			}
		}
		this.useOffset = false;
		this.position = position;
		overlayManager.getMapView().postInvalidate();
	}

	@Override
	public void setRotateAngle(float rotateAngle) {
		// The sign is flipped and the result normalised to [0, 360): 90 becomes 270 and -450
		// becomes 90, so positive input turns the icon counter-clockwise under canvas.rotate.
		this.rotateAngle = ((-rotateAngle) % 360 + 360) % 360;
		if (isInMap()) {
			overlayManager.detachMarker(this);
			overlayManager.attachMarker(this);
		}
		overlayManager.getMapView().postInvalidate();
	}

	@Override
	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;

		
		// Hiding detaches the marker; showing it again does not reattach here, which refresh does
		// only while visible.
		if(!visible && isInMap()){
			overlayManager.detachMarker(this);
		}
		overlayManager.getMapView().postInvalidate();
	}

	@Override
	public boolean isDraggable() {
		return draggable;
	}

	private static String generateId(String base) {
		idCounter++;
		return base + idCounter;
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public LatLng getDisplayPosition() {
		// Precedence is screen offset first, then the GPS-converted position, then the raw one.
		if(useOffset){
			DoublePoint point = new DoublePoint();
			overlayManager.view.screenToGeo(offsetX, offsetY, point);
			return new LatLng(point.y, point.x);
		}
		if (gps) {
			return convertedPosition;
		}
		return position;
	}

	@Override
	public ArrayList<BitmapDescriptor> getIcons() {
		// Returns a new list with nulls dropped, or null when there are no icons, so callers
		// cannot change the marker's own list through it.
		if(icons != null && icons.size()> 0){
			ArrayList<BitmapDescriptor> iconsReturn = new ArrayList<BitmapDescriptor>();
			for(BitmapDescriptor desp : icons){
				if(desp == null){
					continue;
				}
				iconsReturn.add(desp);
			}
			return iconsReturn;
		}
		return null;
	}

	public boolean isInMap() {
		return overlayManager.containsMarker(this);
	}

	public void setIcons(ArrayList<BitmapDescriptor> icons) {
		try {
			resetIcons();
			if(icons != null){
				for (BitmapDescriptor desc : icons) {
					if(desc == null){
						continue;
					}
					// Each descriptor is cloned before storing.
					this.icons.add(desc.clone());
				}
				// A new animation thread is started when none is running. It only runs while more
				// than one icon is present.
				if (icons.size() > 1 && (animateThread == null || !animateThread.isAlive())) {
					animateThread = new MarkerThread();
					animateThread.start();
				}
			}
			overlayManager.getMapView().postInvalidate();
		} catch (Throwable e) {
			ErrorLogger.log(e, "MarkerDelegateImp", "setBitmapDescriptor");
		}
	}

	/**
	 * Keeps the existing list instance when there is one, so readers holding it see the cleared
	 * contents.
	 */
	void resetIcons() {
		if (this.icons == null) {
			this.icons = new CopyOnWriteArrayList<BitmapDescriptor>();
		} else {
			this.icons.clear();
		}
	}

	private void setSingleIcon(BitmapDescriptor icons) {
		if(icons != null){
			resetIcons();
			this.icons.add(icons.clone());
		}
		overlayManager.getMapView().postInvalidate();
	}

	@Override
	public int getWidth() {
		return getIcon() != null ? getIcon().getWidth():0;
	}

	public int getHeight2() {
		return getIcon() != null ? getIcon().getHeight() : 0;
	}

	@Override
	public boolean isSameMarker(IMarker marker) {
		// Equal when it is the same object or the IDs match.
		return marker != null && (this.equals(marker) || marker.getId().equals(getId()));
	}

	public com.amap.api.maps2d.model.BitmapDescriptor getIcon() {
		if(this.icons == null){
			return null;
		}
		// An empty list gets the default icon; a null first element clears the list and the
		// recursive call then inserts the default.
		if (this.icons != null && this.icons.size() == 0) {
			resetIcons();
			icons.add(DefaultMarkerIcon.get());
		}else if(this.icons.get(0) == null){
			this.icons.clear();
			return getIcon();
		}
		return this.icons.get(0);
	}

	/**
	 * 获取marker像素的范围
	 */
	@Override
	public Rect getRect() {
		ScreenPoint location = getScreenPositionOrNull();
		if (location == null) {
			return new Rect(0, 0, 0, 0);
		}
		try {
			int mIconWidth = getWidth();
			int mIconHeight = getHeight2();
			Rect rect = new Rect();

			// Unrotated example: 40x60 icon at (100, 200) with anchor (0.5, 1.0) gives top 140,
			// left 80, bottom 200, right 120.
			if (this.rotateAngle == 0.0f) {
				rect.top = (int) (location.y - mIconHeight * this.anchorV);
				rect.left = (int) (location.x - mIconWidth * this.anchorU);
				rect.bottom = (int) (location.y + mIconHeight * (1 - this.anchorV));
				rect.right = (int) (location.x + mIconWidth * (1 - this.anchorU));
			} else {
				// The four corners are taken as offsets from the anchor with y pointing up,
				// rotated, and bounded; the y-up frame is why top subtracts the largest y.
				ScreenPoint p1 = rotateOffset(-anchorU * mIconWidth, (anchorV - 1) * mIconHeight);
				ScreenPoint p2 = rotateOffset(-anchorU * mIconWidth, anchorV * mIconHeight);
				ScreenPoint p3 = rotateOffset((1 - anchorU) * mIconWidth, anchorV * mIconHeight);
				ScreenPoint p4 = rotateOffset((1 - anchorU) * mIconWidth, (anchorV - 1) * mIconHeight);

				rect.top = (int) (location.y - Math.max(p1.y, Math.max(p2.y, Math.max(p3.y, p4.y))));
				rect.left = (int) (location.x + Math.min(p1.x, Math.min(p2.x, Math.min(p3.x, p4.x))));
				rect.bottom = (int) (location.y - Math.min(p1.y, Math.min(p2.y, Math.min(p3.y, p4.y))));
				rect.right = (int) (location.x + Math.max(p1.x, Math.max(p2.x, Math.max(p3.x, p4.x))));
			}

			return rect;
		} catch (Throwable e) {
			ErrorLogger.log(e, "MarkerDelegateImp", "getRect");
		}
		return new Rect(0, 0, 0, 0);
	}

	private class MarkerThread extends Thread {

		@Override
		public void run() {
			try {
				this.setName("MarkerThread");
				while (!Thread.currentThread().isInterrupted()) {
					if (icons == null) {
						Thread.currentThread().interrupt();
					}
					if (icons == null || icons.size() <= 1) {
						return;
					}
					// With three icons the index goes 0, 1, 2, 0.
					if (iconIndex >= icons.size() - 1) {
						iconIndex = 0;
					} else {
						iconIndex++;
					}
					overlayManager.getMapView().postInvalidate();
					// Marker刷新间隔取决于其period的值
					try {
						// Catching InterruptedException clears the interrupt flag, so the loop
						// goes on; it ends only when icons is null or has at most one entry.
						Thread.sleep(period * 250);
					} catch (InterruptedException exception) {
						ErrorLogger.log(exception, "MarkerDelegateImp", "run");
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public ScreenPoint getScreenPosition() {
		if(getPosition() == null){
			return null;
		}
		ScreenPoint screenPoint = new ScreenPoint();
		try {
			GeoPoint mapPoint = null;
			if (this.gps) {
				// GeoPoint takes microdegrees, so latitude 39.9 becomes 39900000, truncated by the
				// int cast.
				mapPoint = new GeoPoint((int) (this.getDisplayPosition().latitude * 1E6), (int) (this.getDisplayPosition().longitude * 1E6));
			} else {
				mapPoint = new GeoPoint((int) (this.getPosition().latitude * 1E6), (int) (this.getPosition().longitude * 1E6));
			}
			Point point = new Point();
			overlayManager.getMapView().getGeoProjection().toPixels(mapPoint, point);
			screenPoint.x = point.x;
			screenPoint.y = point.y;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// If projection throws, a default ScreenPoint is returned rather than null.
		return screenPoint;
	}
	
	public ScreenPoint getScreenPositionOrNull(){
		ScreenPoint screenPoint = getScreenPosition();
		if(screenPoint == null){
			return null;
		}
		return (ScreenPoint) screenPoint;
	}

	private ScreenPoint rotateOffset(float x, float y) {
		// 此为向量的旋转算法
		float rotateAngelArc = (float) (rotateAngle * Math.PI / 180.0f);
		ScreenPoint screenPoint = new ScreenPoint();
		// Rotates clockwise by rotateAngle in the y-up frame, matching the clockwise canvas.rotate
		// used in draw; results are truncated to int.
		screenPoint.x = (int) (x * Math.cos(rotateAngelArc) + y * Math.sin(rotateAngelArc));
		screenPoint.y = (int) (y * Math.cos(rotateAngelArc) - x * Math.sin(rotateAngelArc));
		return screenPoint;
	}

	@Override
	public boolean isUseOffset() {
		return useOffset;
	}

	@Override
	public DoublePoint getAnchorOffset() {
		// Pixel distance from the icon's top-left to its anchor: a 40x60 icon with anchor (0.5,
		// 1.0) gives (20, 60), and no icons give (0, 0).
		DoublePoint offsetPoint = new DoublePoint();
		float ox = 0;
		float oy = 0;
		if (icons != null && icons.size() != 0) {
			ox = getWidth() * this.anchorU;
			oy = getHeight2() * this.anchorV;
		}
		offsetPoint.x = ox;
		offsetPoint.y = oy;
		return offsetPoint;
	}
	
	
	@Override
	public void setOffsetPosition(LatLng p2d) {
		// With gps set, only the converted position is replaced and the raw position is kept;
		// useOffset is not changed here.
		if(gps){
			this.convertedPosition = p2d;
		}else{
			this.position = p2d;
		}
		try {
			Point point = overlayManager.getMapView().getProjection().toScreenLocation(p2d);
			this.offsetX = point.x;
			this.offsetY = point.y;
		} catch (Throwable e) {
			ErrorLogger.log(e, "MarkerDelegateImp", "setOffSetPosition");
		}
	}

	@Override
	public int identityHash() {
		// Object.hashCode, giving an identity-based value regardless of any overridden hashCode.
		return super.hashCode();
	}

	@Override
	public void setZIndex(float zIndex) {
		this.zIndex = zIndex;
		overlayManager.redraw();
	}

	@Override
	public float getZIndex() {
		return zIndex;
	}

	@Override
	public void setPriority(int priority) {
		this.priority = priority;
	}

}
