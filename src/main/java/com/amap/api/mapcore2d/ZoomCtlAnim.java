/*
 * Animates a map zoom by scaling the drawn map around a pivot, then sets the real zoom level when
 * the animation ends. startZoom saves the map state, sets the per-frame step through setupZoom and
 * starts the base-class timer. Each onStep changes mapState.scale by that step and applies it as a
 * Matrix. onStop marks zooming finished, passes fixedZoom to the zoom controller, resets the scale
 * to 1 and runs the registered callbacks. All shared state lives on the MapViewCore: its map state
 * scale, zoom history and draw state.
 */
package com.amap.api.mapcore2d;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.animation.Animation;

/**
 * 按钮缩放动画和 缩放手势动画
 */
class ZoomCtlAnim extends AnimBase {
	private MapViewCore mapView;
	private Animation.AnimationListener animationListener;
	private float zoomStep;
	private float zoomLimit;
	private float targetZoom;
	private float pivotX;
	private float pivotY;
	private boolean zoomingIn;
	private boolean resetting = false;
	public float fixedZoom = -1;                              //固定扩展级别
	public boolean useAnchor = false;                         //是否用锚点方式

	public ZoomCtlAnim(MapViewCore mapView,
			Animation.AnimationListener animationListener, int duration) {
		// 动画时长最小为160ms，每40ms更新一次
		super(duration < 160 ? 160 : duration, 40);
		// For example 300 ms becomes 150 ms after halving; a duration under 160 is first raised to
		// 160 and so ends as 80, which startZoom raises back to 160 when no animation is running.
		this.mapView = mapView;
		this.animationListener = animationListener;
		// 时长减半
		this.duration /= 2;
	}

	public void setDuration(int duration) {
		this.duration = duration / 2;
	}

	@Override
	protected void onStop() {
		// startZoom sets resetting while it force-finishes a running animation, so that
		// interruption does not apply a zoom.
		if (resetting)//重置动画过程中不做结束处理
			return;
		try {
			if (mapView == null || mapView.getMapCore() == null) {
				return;
			}
			mapView.getMapCore().drawState.zooming = false;
			// With an anchor, the centre is set from the geo point under the pivot and the pivot
			// becomes the anchor, so the viewport update zooms about that point; after setZoom the
			// anchor is moved back to the viewport centre.
			if (useAnchor) {
				Point p = new Point((int) pivotX, (int) pivotY);
				GeoPoint g = mapView.getProjection().fromPixels((int) pivotX, (int) pivotY);
				mapView.getMapCore().mapState.center = mapView.getMapCore().mapState.toCenter(g);
				mapView.getMapCore().mapState.setAnchor(p);
				mapView.getMapCore().viewport.update(false, false);//以锚点缩放
			}

			mapView.getZoomController().setZoom(fixedZoom);
			animationListener.onAnimationEnd(null);
			if (useAnchor) {
				Point p = new Point(mapView.getMapCore().viewport.getWidth() / 2,
						mapView.getMapCore().viewport.getHeight() / 2);
				GeoPoint g = mapView.getProjection().fromPixels(
						mapView.getMapCore().viewport.getWidth() / 2,
						mapView.getMapCore().viewport.getHeight() / 2);
				mapView.getMapCore().mapState.center = mapView.getMapCore().mapState.toCenter(g);
				mapView.getMapCore().mapState.setAnchor(p);
				mapView.getMapCore().viewport.update(false, false);
			}
			mapView.mapCore.mapState.scale = 1;
			MultiTouchGestureDetector.scale = 1;
			mapView.getMapCore().setRedraw(true);
			CallbackRegistry2.getInstance().runAll();
		} catch (Exception e) {
			ErrorLogger.logError(e, "ZoomCtlAnim", "onStop");
		}
		// This line also runs after a caught exception, but not after the early return while
		// resetting.
		duration = 160;
	}

	@Override
	protected void onRestart() {
		// A restart is handled the same way as a finish.
		onStop();
	}

	@Override
	protected void onStep() {
		try {
			if (mapView == null || mapView.mapCore == null) {
				return;
			}

			if (zoomingIn) {
				// The scale changes by the same amount each frame, and the Matrix scales about
				// pivotX, pivotY so that screen point stays fixed.
				mapView.mapCore.mapState.scale += zoomStep;
			} else {
				mapView.mapCore.mapState.scale -= zoomStep;
			}
			Matrix m = new Matrix();
			m.setScale(mapView.mapCore.mapState.scale,
					mapView.mapCore.mapState.scale, pivotX, pivotY);
			mapView.setScale(mapView.mapCore.mapState.scale);
			mapView.setMatrix(m);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	/**
	 * 
	 * @param zoomin
	 *            是否为放大
	 */
	public void setupZoom(float finalZoom, float initZoom, boolean zoomin,
			float pivotX, float pivotY) {

		this.zoomingIn = zoomin;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.targetZoom = finalZoom;
		// The first argument is the starting scale and becomes mapState.scale right away.
		mapView.mapCore.mapState.scale = finalZoom;
		if (zoomin) {//放大
			// With starting scale 1, frameInterval 40 and duration 160, zooming in steps by 0.25
			// and four steps reach zoomLimit 2; zooming out steps by 0.125 and four steps reach
			// 0.5.
			zoomStep = this.frameInterval * finalZoom / this.duration;
			zoomLimit = finalZoom * 2;
		} else {//缩小
			zoomStep = 0.5f * finalZoom * this.frameInterval / this.duration;
			zoomLimit = 0.5f * finalZoom;
		}
	}

	public void startZoom(float finalZoom, boolean zoomIn, float pivotX,
			float pivotY) {
		// zoomHistory keeps the previous and the current target; a request equal to the previous
		// one returns without animating.
		mapView.zoomHistory[0] = mapView.zoomHistory[1];
		mapView.zoomHistory[1] = finalZoom;
		if (mapView.zoomHistory[0] == mapView.zoomHistory[1])
			return;
		mapView.getMapCore().saveState(mapView.getState());
		if (!isRunning()) {
			if(this.duration < 160){//动画时长不少于160ms
				this.duration = 160;
			}
			this.setupZoom(mapView.getCurrentScale(),finalZoom,zoomIn, pivotX, pivotY);
			mapView.getMapCore().drawState.setEnabled(true);
			mapView.getMapCore().drawState.zooming = true;
			animationListener.onAnimationStart(null);
			super.start();
		} else {//动画正在执行时，立即结束后重新开始
			// resetting makes onStop return early if finishNow calls it, and the new run starts
			// from zoomLimit, the scale the interrupted run was heading toward.
			resetting = true;
			finishNow();
			this.setupZoom(zoomLimit,finalZoom,zoomIn, pivotX, pivotY);
			mapView.getMapCore().drawState.setEnabled(true);
			mapView.getMapCore().drawState.zooming = true;
			animationListener.onAnimationStart(null);
			super.start();//开始执行动画
			resetting = false;
		}
	}
}
