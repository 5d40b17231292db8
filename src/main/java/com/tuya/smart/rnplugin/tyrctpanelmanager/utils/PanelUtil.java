/*
 * Static helpers that connect the React Native panel to app services, which are looked up in the
 * service registry on each call. Work that touches the UI is posted to a UI thread, navigation
 * goes through the URL router, and home and room ids come from the relation service. A missing
 * service turns a call into a no-op or a zero result. Device and product data come from the device
 * core cache.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.utils;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.bean.PanelParams;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.businessinject.api.bean.SubSpaceBean;
import com.tuya.smart.commonbiz.relation.api.AbsRelationService;
import com.tuya.smart.commonbiz.relation.api.IRelationService;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.rnplugin.tyrctstandardgroupmanager.TYRCTStandardGroupManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.Map;

public class PanelUtil {

    /**
     * The homepage callback is posted to the React UI queue thread instead of running on the
     * caller's thread. Nothing happens when the homepage service is absent.
     */
    public static void addDeviceToRoom(ReactApplicationContext reactContext) {
        AbsHomepageService absHomepageService = (AbsHomepageService) MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        if (absHomepageService != null) {
            reactContext.runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    absHomepageService.onRoomRelationChanged();
                }
            });
        }
    }

    /**
     * The product id is added only when the device is cached. The device id and the UI id from the
     * React context are always set, so an uncached device still gets partial panel params.
     */
    public static void addPanelParams(ReactApplicationContext reactContext, ApiParams apiParams, String devId) {
        PanelParams.Builder builder = new PanelParams.Builder();
        builder.devId(devId);
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(devId);
        if (deviceBean != null) {
            builder.pid(deviceBean.getProductId());
        }
        builder.uiId(PanelActivityParameterUtil.getUIID(reactContext));
        apiParams.setPanelParams(builder.build());
    }

    /**
     * Builds a device-shaped bean so group panels can reuse device code. The device id is the
     * numeric group id as a string, for example group 1234 gives "1234", and the bean is always
     * marked online.
     */
    public static DeviceBean getDeviceBeanInstance(GroupBean group) {
        // Without the group's product in the cache there is no device bean, as the callers expect.
        ProductBean productBean = InnerDeviceCoreProxy.getProductBean(group.getProductId());
        if (productBean == null) {
            return null;
        }
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setDevId(group.getId() + "");
        deviceBean.setDps(group.getDps());
        deviceBean.setIsShare(group.isShare());
        deviceBean.setLocalKey(group.getLocalKey());
        deviceBean.setProductId(group.getProductId());
        deviceBean.setTime(group.getTime());
        deviceBean.setPv(group.getPv());
        deviceBean.setProductBean(productBean);
        deviceBean.setIsOnline(true);
        deviceBean.setName(group.getName());
        deviceBean.setIconUrl(group.getIconUrl());
        // Both the product bean and the panel config come from the cached product, not from the
        // group.
        deviceBean.setPanelConfig(productBean.getPanelConfig());
        deviceBean.setDpCodes(group.getDpCodes());
        return deviceBean;
    }

    /**
     * Shared panels never open the more page. The uuid argument is sent as extra_panel_name, and
     * the target is resolved by the router from the panelAction URL and the gotoPanelMore action.
     */
    public static void gotoMoreActivity(final Activity context, final boolean mIsShare, final int panelMoreType, final String devId, final String uuid, final long groupId) {
        if (mIsShare) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", panelMoreType);
        bundle.putString("extra_panel_dev_id", devId);
        bundle.putLong("extra_panel_group_id", groupId);
        bundle.putString("extra_panel_name", uuid);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    /**
     * Does nothing unless the device bean, the activity and the panel caller service are all
     * present. The panel is opened on the activity's UI thread, so callers on other threads are
     * covered.
     */
    public static void gotoNextPanel(final Activity activity, DeviceBean deviceBean){
        final AbsPanelCallerService panelCallerService = (AbsPanelCallerService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsPanelCallerService.class.getName());

        if (deviceBean != null && activity != null && panelCallerService != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    panelCallerService.goPanel(activity,deviceBean);
                }
            });
        }
    }


    /**
     * Skipped when the React context has no active Catalyst instance, so no event is pushed to a
     * torn-down bridge. The map is converted to a WritableMap before it crosses into JS.
     */
    public static void publishDpCode(ReactContext reactContext, Map<String, Object> map) {
        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
            TYRCTStandardGroupManager standardGroupManager = reactContext.getNativeModule(TYRCTStandardGroupManager.class);
            standardGroupManager.onDpCodeChange(TYRCTCommonUtil.parseToWritableMap(map));
        }
    }

    /**
     * Finds the sub-space that holds the device in the current home. Returns 0 when the relation
     * service is absent or the device has no sub-space, so 0 means no known room.
     */
    public static long getRoomId(String deviceId) {
        long gid;
        long roomId = 0;
        IRelationService absRelationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        if (absRelationService != null) {
            gid = absRelationService.getCurrentGid();
            SubSpaceBean subSpaceBean = InnerDeviceCoreProxy.getSubSpaceByDevice(gid, deviceId);
            if (subSpaceBean != null) {
                roomId = subSpaceBean.getSpaceId();
            }
        }
        return roomId;
    }

    /**
     * Returns 0 when the relation service is absent.
     */
    public static long getHomeId() {
        long gid = 0;
        IRelationService absRelationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        if (absRelationService != null) {
            gid = absRelationService.getCurrentGid();
        }
        return gid;
    }

    /**
     * Gives the same result as getHomeId() with no arguments.
     */
    public static long getHomeId(Activity activity) {
        long Gid = 0;
        final AbsRelationService absRelationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        if (absRelationService != null) {
            Gid = absRelationService.getCurrentGid();
        }
        return Gid;
    }
}
