package com.amap.api.interfaces;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps2d.AMap.AnimationCallback;
import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.MarkerProxy;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.List;

/**
 * Contract a map view implements for the 2D map facade; most calls declare RemoteException, so
 * callers must handle it even for local work.
 */
public interface IMapDelegate {
    /**
     * 添加Circle
     *
     * @param circleOptions
     * @return
     * @throws RemoteException
     */
    com.amap.api.maps2d.model.Circle addCircle(CircleOptions circleOptions) throws RemoteException;

    /**
     * 添加Marker
     *
     * @param markerOptions
     * @return
     * @throws RemoteException
     */
    com.amap.api.maps2d.model.Marker addMarker(MarkerOptions markerOptions) throws RemoteException;

    /**
     * 获取Marker
     *
     * @throws RemoteException
     */
    List<com.amap.api.maps2d.model.Marker> getMapMarkers() throws RemoteException;

    /**
     * 设置marker点击
     *
     * @param listener
     * @throws RemoteException
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    /**
     * Animates the given marker over l units of time and reports through animationCallback; the
     * unit of l is not fixed by this interface.
     */
    void animateMarker(MarkerProxy aliveMarker, long l, AnimationCallback animationCallback) throws RemoteException;

    /**
     * 设置地图点击
     *
     * @param listener
     * @throws RemoteException
     */
    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    /**
     * 获取投影转换类
     *
     * @return
     * @throws RemoteException
     */
    Projection getProjection() throws RemoteException;

    /**
     * Current zoom level; CameraUpdateHandler reads it before applying a camera message to detect
     * zoom changes.
     */
    float getZoomLevel();

    /**
     * Installs the proxy through which marker operations are routed.
     */
    void setMarkerProxy(MarkerProxy markerProxy) throws RemoteException;

    /**
     * Handler used to post work to the map's thread.
     */
    Handler getHandler();

    /**
     * Lifecycle hook to call when the host pauses.
     */
    void onPause();

    void onResume();

    /**
     * Upper bound of the zoom range; getMinZoomLevel gives the lower bound.
     */
    float getMaxZoomLevel();

    /**
     * Reports whether the my-location layer is currently on.
     */
    boolean isMyLocationEnabled() throws RemoteException;

    /**
     * 设置我的位置样式
     *
     * @param myLocationStyle
     */
    void setMyLocationStyle(MyLocationStyle myLocationStyle) throws RemoteException;

    /**
     * 设置是否启用我的位置
     *
     * @param myLocEnabled
     */
    void setMyLocationEnabled(boolean myLocEnabled);

    /**
     * Pushes a new fix into the my-location layer.
     */
    void setMyLocation(Location location);

    /**
     * 设置比例尺可见
     *
     * @param enabled
     * @throws RemoteException
     */
    void setScaleControlsEnabled(boolean enabled)
            throws RemoteException;

    /**
     * Asks whether the named feature is supported by this map.
     */
    boolean checkFeature(String feature) throws RemoteException;

    /**
     * 设置定位是否启动
     *
     * @param enabled
     */
    void setLocationSourceEnabled(boolean enabled);

    /**
     * 清理所有地图上的覆盖物
     *
     * @throws RemoteException
     */
    void clear() throws RemoteException;

    /**
     * 获取我的位置
     *
     * @return
     * @throws RemoteException
     */
    Location getMyLocation() throws RemoteException;

    /**
     * 移除Marker
     *
     * @param markerProxy
     * @throws RemoteException
     */
    void removeMarker(MarkerProxy markerProxy) throws RemoteException;

    /**
     * 返回地图的View
     */
    View getView() throws RemoteException;

    /**
     * 返回地图的信息
     */
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * 打开实时交通
     */
    void setTrafficEnabled(boolean b);

    /**
     * 设置地图的类型
     *
     * @param mapType
     */
    void setMapType(int mapType);

    /**
     * 设置指南针的显示
     *
     * @param enabled
     * @throws RemoteException
     */
    void setCompassEnabled(boolean enabled)
            throws RemoteException;

    /**
     * 设置LOGO位置
     *
     * @param position
     * @throws RemoteException
     */
    void setLogoPosition(int position)
            throws RemoteException;

    /**
     * 设置缩放按钮是否可见
     *
     * @param enabled
     */
    void setZoomControlsEnabled(boolean enabled);

    /**
     * destroy map
     */
    void destroy();

    /**
     * Lower bound of the zoom range used when clamping zoom requests.
     */
    float getMinZoomLevel();
}
