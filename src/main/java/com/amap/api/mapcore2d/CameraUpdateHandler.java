/*
 * Applies one camera message to the map view by dispatching on its type: scrolling by pixels,
 * stepping or setting zoom, zooming around a focus point, recentering, or fitting bounds. Each
 * change goes through the view's controller or mover, and a message is silently dropped when the
 * view or its controller is missing. After the switch it may refresh the scale view, then runs the
 * callbacks in CallbackRegistry2; failures are logged, not thrown.
 */
package com.amap.api.mapcore2d;

import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.interfaces.MapCameraMessage;
import com.amap.api.maps2d.model.CameraPosition;

/**
 * 执行地图视角变化消息
 */
class CameraUpdateHandler {

    private MapDelegateView view;

    private int lastZoom;
    public CameraUpdateHandler(MapDelegateView view) {
        this.view = view;
    }

    protected void runCameraUpdate(MapCameraMessage cameraMessage) throws RemoteException {
        try {
            if (view == null || view.getController() == null) {
                return;
            }
            // Read before any change so zoomBy can compute its target relative to the pre-update
            // level.
            float oldZoom = view.getZoomLevel();
            if (cameraMessage.type == MapCameraMessage.Type.scrollBy) {
                if (view.mapMover != null)
                    view.mapMover.scrollBy((int) cameraMessage.xPixel, (int) cameraMessage.yPixel);
                // Redraw is requested even when no mover is present.
                view.postInvalidate();
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomIn) {
                view.getController().stepZoom(true);
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomOut) {
                view.getController().stepZoom(false);
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomTo) {
                float zoom = cameraMessage.zoom;
                view.getController().setZoom(zoom);
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomBy) {
                // Target is clamped to the allowed range; e.g. oldZoom 10 and amount 2 give 12, so
                // zoomAt receives the delta 2.
                float zoom = view.clampZoomLevel(cameraMessage.amount + oldZoom);
                Point focus = cameraMessage.focus;
                float nowZoom = zoom - oldZoom;
                if (focus != null) {
                    view.zoomAt(nowZoom, focus, false, 0L);
                } else {
                    view.getController().setZoom(zoom);
                }
            } else if (cameraMessage.type == MapCameraMessage.Type.newCameraPosition) {
                CameraPosition cameraPosition = cameraMessage.cameraPosition;
                if (cameraPosition != null) {

                    // Degrees become integer micro-degrees for GeoPoint, e.g. 39.9 becomes
                    // 39900000.
                    int lat = (int) (cameraPosition.target.latitude * 1e6);
                    int lng = (int) (cameraPosition.target.longitude * 1e6);
                    view.getController().setCenterAndZoom(new GeoPoint(lat, lng), cameraPosition.zoom);
                }
            } else if (cameraMessage.type == MapCameraMessage.Type.changeCenter) {
                CameraPosition cameraPosition = cameraMessage.cameraPosition;
                int lat = (int) (cameraPosition.target.latitude * 1e6);
                int lng = (int) (cameraPosition.target.longitude * 1e6);
                // Only the center is passed; no zoom is given here.
                view.getController().setCenter(new GeoPoint(lat, lng));
            } else if (cameraMessage.type == MapCameraMessage.Type.newLatLngBounds
                    || cameraMessage.type == MapCameraMessage.Type.newLatLngBoundsWithSize) {
                // Both bounds variants share one path that reads the bounds from the message
                // itself.
                view.moveToBounds(cameraMessage, false, -1L);
            } else {
                // Unrecognised types are marked finished without moving the camera.
                cameraMessage.isChangeFinished = true;
            }
            if (oldZoom != lastZoom) {
                if (view.getUiSettings().isScaleControlsEnabled()) {
                    view.refreshScaleView();
                }
            }
            CallbackRegistry2.getInstance().runAll();
        } catch (Exception e) {
            ErrorLogger.logException(e,
                    "AMapCallback", "runCameraUpdate");
        }
    }

}
