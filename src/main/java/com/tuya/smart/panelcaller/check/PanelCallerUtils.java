/*
 * Static helpers that decide whether a product's language pack or UI package needs downloading,
 * and that open device panels through the URL router. The i18n helpers key their state on product
 * id plus i18n timestamp. existI18nRegions checks the local language file for the current app
 * language. A preference flag written by setLangExsitStatus records that the current language was
 * already fetched, and needUpdateI18n combines both with a check for the local package. The goto
 * methods fill a Bundle and execute the "panel_h5", "panel_rn" or "rn_camera_panel" route; the
 * device panel methods send a panel-open event first.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.tuya.smart.commonbiz.relation.api.AbsRelationService;
import com.tuya.smart.commonbiz.relation.api.IRelationService;
import com.tuya.smart.panelcaller.event.EventSender;
import com.tuya.smart.panelcaller.utils.ConfigUtil;
import com.tuya.smart.panelcaller.utils.DeviceCoreProxy;
import com.tuya.smart.panelcaller.utils.FileUtil;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.syteno.stencil.global.model.I18nUpdateModel;
import com.syteno.stencil.global.model.TuyaUIDownloadManager;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.syteno.stencil.utils.StorageUtil;
import com.syteno.stencil.utils.TYRCTFileUtil;

import java.io.File;
import java.util.List;

public final class PanelCallerUtils {

    /**
     * Prefix of the preference key. The full key is the md5AsBase64 hash of prefix, product id and
     * i18n time, with the current language appended after hashing.
     */
    private static final String I18N_DOWNLOADED_ONCE = "i18n_downloaded_";//是否更新过语言包

    private PanelCallerUtils() {
    }

    public static boolean existI18nRegions(@NonNull DeviceBean deviceBean) {
        String productId = deviceBean.getProductId();
        long i18nTime = deviceBean.getI18nTime();
        return existI18nRegions(productId, i18nTime);
    }

    /**
     * The key layout must match setLangExsitStatus exactly, or the stored flag is never found.
     */
    private static boolean getLangExsitStatus(String productId, long i18nTime) {
        String key = MD5Util.md5AsBase64(I18N_DOWNLOADED_ONCE + productId + i18nTime);
        String lang = TuyaUtil.getLang(MicroContext.getApplication());
        return PreferencesGlobalUtil.getBoolean(key + lang);
    }

    public static void gotoH5Activity(Activity activity, DeviceBean deviceBean, long groupId) {
        EventSender.notifyPanelOpen(deviceBean.getDevId(), groupId);
        String devId = deviceBean.getDevId();
        Bundle bundle = new Bundle();
        bundle.putString("Title", deviceBean.getName());
        bundle.putBoolean("Refresh", false);
        bundle.putBoolean("Toolbar", true);
        bundle.putBoolean("from_pannel", true);
        bundle.putString("gwId", devId);
        bundle.putString("devId", devId);
        bundle.putString("version", deviceBean.getVerSw());
        bundle.putBoolean("supportGroup", deviceBean.isSupportGroup());
        bundle.putString("productId", deviceBean.getProductId());
        bundle.putBoolean("share", deviceBean.getIsShare());

        // The H5 page is loaded from the deletable cache directory, at h5/<device ui>/index.html.
        String uri = "file://" + StorageUtil.getTuyaDeletableCacheDirectory() + "/h5/" + deviceBean.getUi() + File.separator + "index.html";
        bundle.putString("Uri", uri);
        // -1 means no group, so extra_group_id is added only for a real group id.
        if (-1 != groupId) {
            bundle.putLong("extra_group_id", groupId);
        }
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "panel_h5").putExtras(bundle));
    }


    public static boolean existI18nRegions(String productId, long i18nTime) {
        // Looks for the current app language inside the i18n file named from product id and
        // timestamp.
        return FileUtil.isLangJsonRegionExists(TYRCTFileUtil.getI18nFileName(productId, i18nTime), TuyaUtil.getLang(MicroContext.getApplication()));
    }

    public static void setLangExsitStatus(DeviceBean deviceBean, boolean status) {
        String productId = deviceBean.getProductId();
        long i18nTime = deviceBean.getI18nTime();
        setLangExsitStatus(productId, i18nTime, status);
    }

    public static void setLangExsitStatus(String productId, long i18nTime, boolean status) {
        String key = MD5Util.md5AsBase64(I18N_DOWNLOADED_ONCE + productId + i18nTime);
        String lang = TuyaUtil.getLang(MicroContext.getApplication());
        // The language is appended after hashing, so each language keeps its own flag for the same
        // product and timestamp.
        PreferencesGlobalUtil.set(key + lang, status);
    }

    /**
     * The Activity is not used; this form delegates to the two-argument form.
     */
    public static I18nUpdateModel updateI18n(Activity context, String productId, long i18nTime) {
        return updateI18n(productId, i18nTime);
    }

    public static I18nUpdateModel updateI18n(String productId, long i18nTime) {
        I18nUpdateModel i18nUpdateModel = new I18nUpdateModel();
        i18nUpdateModel.updateI18nFromServer(productId, i18nTime);
        return i18nUpdateModel;
    }

    public static void updateUi(DeviceBean devicebean, long i, String ui, String localVersion) {
        TuyaUIDownloadManager.getInstance().startDownloader(devicebean, i, 1, ui, localVersion);
    }

    public static void updateUi(UiInfo uiInfo) {
        if (uiInfo == null) return;
        // ConfigUtil.getUiInfos yields the UI id as first and its version as second. It is
        // evaluated twice here, once for each part.
        String ui = (String) ConfigUtil.getUiInfos(uiInfo).first;
        String localVersion = (String) ConfigUtil.getUiInfos(uiInfo).second;
        TuyaUIDownloadManager.getInstance().startDownloader(1, ui, localVersion, uiInfo.getAppRnVersion(), uiInfo.getType(), uiInfo.getPhase());
    }

    /**
     * An empty product id, or a timestamp of 0 or less, gives false. No local package gives true.
     * A package that already has the current language gives false. A package without it gives
     * true, unless the current language was already marked as fetched. Example: productId "p1",
     * i18nTime 5, package present, language missing and no flag set gives true.
     */
    public static boolean needUpdateI18n(String productId, long i18nTime) {
        if (TextUtils.isEmpty(productId)) {
            L.e(PanelCallerUtils.class.getSimpleName(), "-- ProductId is Null!! : " + productId);
            return false;
        }
        if (i18nTime > 0) {
            if (TYRCTFileUtil.isI18nExists(productId, i18nTime)) {
                if (!existI18nRegions(productId, i18nTime)) {
                    //本地有包 && 没有新的语言
                    return !getLangExsitStatus(productId, i18nTime);
                } else {
                    //本地有包 && 有新的语言
                    return false;
                }
            } else {
                //本地无包
                return true;
            }
        }
        return false;
    }

    public static boolean needUpdateI18n(DeviceBean deviceBean) {
        String productId = deviceBean.getProductId();
        long i18nTime = deviceBean.getI18nTime();
        return needUpdateI18n(productId, i18nTime);
    }

    private static boolean isIPC(DeviceBean deviceBean) {
        // When no camera caller service is registered, the device is treated as a non-camera
        // device.
        CameraRCTPackageCallerService microService = MicroServiceManager.getInstance().findServiceByInterface(CameraRCTPackageCallerService.class.getName());
        if (microService != null && microService.isIPCCategory(deviceBean.devId)) {
            return true;
        }
        return false;
    }

    public static void gotoRNActivity(Activity activity, DeviceBean deviceBean, long groupId, String uiId, String uiVersion, boolean isSplit, Bundle launchExtraData) {
        // The panel-open event is sent before the checks below, including the gid check that can
        // end the method without routing.
        EventSender.notifyPanelOpen(deviceBean.getDevId(), groupId);
        Bundle bundle = new Bundle();
        // Caller extras are copied first, so device fields written afterwards replace any keys of
        // the same name.
        if (launchExtraData != null) {
            bundle.putAll(launchExtraData);
        }
        bundle.putString("gwId", deviceBean.getDevId());
        bundle.putString("devId", deviceBean.getDevId());
        bundle.putString("uiPath", TYRCTFileUtil.generateRNFileDirName(uiId, uiVersion, deviceBean.getAppRnVersion()));
        bundle.putBoolean("share", deviceBean.getIsShare());
        bundle.putBoolean("is_split", isSplit);
        bundle.putString("uiid", uiId);
        bundle.putString("uiVERSION", uiVersion);
        if (deviceBean.isBluetooth()) {
            bundle.putString("ble_address", deviceBean.getUuid());
        }
        if (-1 != groupId) {
            bundle.putLong("extra_group_id", groupId);
        }
        // The relation service must be registered when this runs; its current gid selects the mesh
        // list.
        IRelationService service = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        long gid = service.getCurrentGid();
        // With a current gid of 0, the method returns here and neither panel route is executed.
        if (gid == 0) {
            return;
        }
        List<BlueMeshBean> cache = DeviceCoreProxy.getInjectorEntrance().getRelationCacheByGid().getMeshListByGid(gid);
        // Only the first mesh in the gid's list is passed on as meshId. A null or empty list
        // leaves meshId out.
        if (cache != null && !cache.isEmpty()) {
            String meshId = cache.get(0).getMeshId();
            bundle.putString("meshId", meshId);
        }
        // Camera-category devices go to the camera RN panel with needCamera set; all other devices
        // go to the generic RN panel.
        if (isIPC(deviceBean)) {
            bundle.putBoolean("needCamera", true);
            UrlRouter.execute(UrlRouter.makeBuilder(activity, "rn_camera_panel").putExtras(bundle));
        } else {
            UrlRouter.execute(UrlRouter.makeBuilder(activity, "panel_rn").putExtras(bundle));
        }
    }

    /**
     * Opens an RN panel from product-level UI info alone, without a device, so no device ids,
     * group id or panel-open event are added. The full UiInfo is passed as a JSON string, together
     * with the language timestamp, and the route is always "panel_rn".
     */
    public static void gotoUniversalRNActivity(Activity activity, String productId, long i18nTime, UiInfo uiInfo, Bundle launchExtraData) {
        Pair<String, String> uiInfos = ConfigUtil.getUiInfos(uiInfo);
        String uiId = uiInfos.first;
        String uiVersion = uiInfos.second;

        Bundle bundle = new Bundle();
        if (launchExtraData != null) {
            bundle.putAll(launchExtraData);
        }

        bundle.putString("uiPath", TYRCTFileUtil.generateRNFileDirName(uiId, uiVersion, uiInfo.getAppRnVersion()));
        bundle.putString("uiid", uiId);
        bundle.putString("uiVERSION", uiVersion);
        bundle.putString("uiInfo", JSON.toJSONString(uiInfo));
        bundle.putString("productId", productId);
        bundle.putLong("lang_timestamp", i18nTime);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "panel_rn").putExtras(bundle));
    }
}
