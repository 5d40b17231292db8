/*
 * Builds chains of BaseClickDeal checks that run when a device, a group or a universal panel is
 * opened. The links are picked by device kind and by whether a mini-app panel URL exists. Each
 * builder creates the first link, appends checks in a fixed order with setNextDeal, and returns
 * that first link so processing starts there. All device and group chains begin with EnvCheck
 * followed by PanelInfoCheck. The group chain is wrapped in a GroupCheck that first resolves a
 * member device, and the universal-panel chain skips both of those checks.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.gzlminiapp.api.AbsMiniAppPanelService;
import com.tuya.smart.panelcaller.check.universalpanel.RCTUniversalIntentDataCheck;
import com.tuya.smart.panelcaller.check.universalpanel.RNUniversalDownloadCheck;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.UiInfo;

public final class ClickDealFactory {

    private static final String TAG = "ClickDealFactory";

    /**
     * Private constructor: the builders are reached only through static calls.
     */
    private ClickDealFactory() {

    }

    /**
     * 低功耗蓝牙设备处理逻辑
     */
    private static BaseClickDeal generateBLEDevClickDeal(Activity activity, DeviceBean device,
                                                         Bundle schemeExtras, Bundle launchBundle, boolean isHasWiFi) {
        BaseClickDeal clickDeal = new EnvCheck();
        // nextDeal keeps what setNextDeal returns, so the optional HgwVersionCheck can be slotted
        // in between PanelInfoCheck and BLEDevOnlineCheck only for products that also report
        // Wi-Fi.
        BaseClickDeal nextDeal = clickDeal.setNextDeal(new PanelInfoCheck(activity));

        if (isHasWiFi) {
            nextDeal = nextDeal.setNextDeal(new HgwVersionCheck(activity));
        }
        // Unlike the Wi-Fi and beacon chains, the BLE chain has no DevTypeCheck and no trailing
        // UITypeH5Check; it ends with RCTIntentDataCheck.
        nextDeal.setNextDeal(new BLEDevOnlineCheck(activity))
                .setNextDeal(new SceneSourceCheck(activity, schemeExtras))
                .setNextDeal(new RNDownloadCheck(activity))
                .setNextDeal(new RCTBundleSplitCheck(activity))
                .setNextDeal(new RCTIntentDataCheck(activity, schemeExtras, launchBundle));
        // The head EnvCheck is returned, not the last link appended, so the caller starts from the
        // environment check.
        return clickDeal;
    }

    /**
     * Beacon 蓝牙设备处理逻辑
     */
    private static BaseClickDeal generateBeaconDevClickDeal(Activity activity, Bundle schemeExtras, Bundle launchBundle) {
        BaseClickDeal clickDeal = new EnvCheck();

        // Same order as the plain Wi-Fi chain, except that BeaconDevOnlineCheck sits between
        // DevTypeCheck and HgwVersionCheck.
        clickDeal.setNextDeal(new PanelInfoCheck(activity))
                .setNextDeal(new DevTypeCheck(activity))
                .setNextDeal(new BeaconDevOnlineCheck())
                .setNextDeal(new HgwVersionCheck(activity))
                .setNextDeal(new SceneSourceCheck(activity, schemeExtras))
                .setNextDeal(new RNDownloadCheck(activity))
                .setNextDeal(new RCTBundleSplitCheck(activity))
                .setNextDeal(new RCTIntentDataCheck(activity, schemeExtras, launchBundle))
                .setNextDeal(new UITypeH5Check(activity));
        return clickDeal;
    }

    /**
     * 普通WIFI产品处理逻辑
     */
    private static BaseClickDeal generateWifiDevClickDeal(Activity activity, Bundle schemeExtras, Bundle launchBundle) {
        BaseClickDeal clickDeal = new EnvCheck();

        // DevTypeCheck runs before HgwVersionCheck and the download steps, and UITypeH5Check is
        // the last link.
        clickDeal.setNextDeal(new PanelInfoCheck(activity))
                .setNextDeal(new DevTypeCheck(activity))
                .setNextDeal(new HgwVersionCheck(activity))
                .setNextDeal(new SceneSourceCheck(activity, schemeExtras))
                .setNextDeal(new RNDownloadCheck(activity))
                .setNextDeal(new RCTBundleSplitCheck(activity))
                .setNextDeal(new RCTIntentDataCheck(activity, schemeExtras, launchBundle))
                .setNextDeal(new UITypeH5Check(activity));
        return clickDeal;
    }

    /**
     * 设备详情处理逻辑，入口入该句柄
     */
    public static BaseClickDeal generateDeviceDeal(Activity activity, DeviceBean device, Bundle schemeExtras, Bundle launchBundle) {
        //处理小程序
        String miniAppPanelUrl = null;
        // The mini-app service is optional; when it is not registered the URL stays null and one
        // of the regular chains is built.
        AbsMiniAppPanelService service = (AbsMiniAppPanelService) MicroContext.findServiceByInterface(AbsMiniAppPanelService.class.getName());
        if (service != null) {
            miniAppPanelUrl = service.getMiniAppPanelUrl(activity, device);
        }
        // A non-null, non-empty mini-app URL takes priority over every device kind, so none of the
        // download or intent-data checks are built in that case.
        if (!TextUtils.isEmpty(miniAppPanelUrl)) {
            return generateMiniApp(activity, device, schemeExtras, launchBundle, miniAppPanelUrl);
        }

        BaseClickDeal clickDeal;
        // isBluetooth is tested before isBeacon, so a device for which both return true gets the
        // BLE chain; only devices that are neither get the Wi-Fi chain. The BLE branch reads
        // getProductBean().hasWifi(), so it needs a non-null ProductBean.
        if (device.isBluetooth()) {
            clickDeal = generateBLEDevClickDeal(activity, device, schemeExtras, launchBundle, device.getProductBean().hasWifi());
        } else if (device.isBeacon()) {
            clickDeal = generateBeaconDevClickDeal(activity, schemeExtras, launchBundle);
        } else {
            //WIFI 产品
            clickDeal = generateWifiDevClickDeal(activity, schemeExtras, launchBundle);
        }
        return clickDeal;
    }

    /**
     * 群组设备处理逻辑
     */
    public static BaseClickDeal generateGroupClickDeal(final Activity activity, GroupBean group, boolean isAdmin,
                                                       Bundle schemeExtras, Bundle launchBundle) {
        // The GroupCheck itself is what the caller receives; it resolves a member device and
        // passes that device down the chain.
        GroupCheck groupCheck = new GroupCheck(activity, isAdmin);

        // setEnvCheck returns the EnvCheck, so the following checks attach to that EnvCheck rather
        // than to GroupCheck, and GroupCheck hands its chosen device to it. The group id goes to
        // the download, intent-data and H5 checks; this chain has no DevTypeCheck or
        // SceneSourceCheck.
        groupCheck.setEnvCheck(new EnvCheck())
                .setNextDeal(new PanelInfoCheck(activity))
                .setNextDeal(new HgwVersionCheck(activity))
                .setNextDeal(new RNDownloadCheck(activity, group.getId()))
                .setNextDeal(new RCTBundleSplitCheck(activity))
                .setNextDeal(new RCTIntentDataCheck(activity, schemeExtras, launchBundle, group.getId()))
                .setNextDeal(new UITypeH5Check(activity, group.getId()));
        return groupCheck;
    }

    /**
     * 启动小程序校验
     */
    private static BaseClickDeal generateMiniApp(Activity activity, DeviceBean device, Bundle schemeExtras, Bundle launchBundle, String url) {
        BaseClickDeal clickDeal = new EnvCheck();
        // Each branch repeats the prefix of the matching device chain, but ends with MiniAppCheck
        // in place of the download, bundle-split, intent-data and H5 steps.
        BaseClickDeal nextDeal = clickDeal.setNextDeal(new PanelInfoCheck(activity));
        if (device.isBluetooth()) {
            // As in the BLE chain, Wi-Fi-capable BLE products get HgwVersionCheck ahead of the
            // online check.
            if (device.getProductBean().hasWifi()) {
                nextDeal.setNextDeal(new HgwVersionCheck(activity))
                        .setNextDeal(new BLEDevOnlineCheck(activity))
                        .setNextDeal(new SceneSourceCheck(activity, schemeExtras))
                        .setNextDeal(new MiniAppCheck(activity, device, schemeExtras, launchBundle, url));
            } else {
                nextDeal.setNextDeal(new BLEDevOnlineCheck(activity))
                        .setNextDeal(new SceneSourceCheck(activity, schemeExtras))
                        .setNextDeal(new MiniAppCheck(activity, device, schemeExtras, launchBundle, url));
            }
        } else if (device.isBeacon()) {
            nextDeal.setNextDeal(new DevTypeCheck(activity))
                    .setNextDeal(new BeaconDevOnlineCheck())
                    .setNextDeal(new HgwVersionCheck(activity))
                    .setNextDeal(new SceneSourceCheck(activity, schemeExtras))
                    .setNextDeal(new MiniAppCheck(activity, device, schemeExtras, launchBundle, url));
        } else {
            nextDeal.setNextDeal(new DevTypeCheck(activity))
                    .setNextDeal(new HgwVersionCheck(activity))
                    .setNextDeal(new SceneSourceCheck(activity, schemeExtras))
                    .setNextDeal(new MiniAppCheck(activity, device, schemeExtras, launchBundle, url));
        }
        return clickDeal;
    }

    /**
     * 通用面板处理逻辑
     */
    public static BaseClickDeal generateUniversalPanelClickDeal(Activity activity, String devId, long groupId, Bundle schemeExtras, Bundle launchBundle) {
        BaseClickDeal<UiInfo> clickDeal;
        // The universal-panel chain is typed on UiInfo and has only two steps, with no environment
        // or panel-info check; both steps receive the device id and the group id.
        clickDeal = new RNUniversalDownloadCheck(activity, devId, groupId);
        clickDeal.setNextDeal(new RCTUniversalIntentDataCheck(activity, devId, groupId, schemeExtras, launchBundle));
        return clickDeal;
    }
}
