// Stand-in for the cloud SDK (not served): the cloud's store of panels, on this machine. A product's
// panel is published with its type ("RN" for React Native, else H5) and UI ("name_version"): its
// devices, whenever bound, then carry the product with that UI. The panel's files are published as a folder, and a
// product's language package as JSON; the app downloads them from here as it would from the cloud.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.StandSchema;
import com.tuya.smart.sdk.bean.UiInfo;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalPanels {
    private static final Map<String, ProductBean> PRODUCTS = new HashMap<>();
    private static final Map<String, File> UI = new HashMap<>();
    private static final Map<String, String> I18N = new HashMap<>();
    private static final Map<String, Map<String, SchemaBean>> SCHEMAS = new HashMap<>();

    private LocalPanels() {
    }

    /** A product's panel: its devices, those bound now and those bound later, show it (their product, UI, UI type and React Native version). */
    public static synchronized void publishProduct(String productId, String type, String ui, String appRnVersion) {
        UiInfo info = new UiInfo();
        info.setType(type);
        info.setUi(ui);
        info.setAppRnVersion(appRnVersion);
        info.setRnFind(true);
        ProductBean product = new ProductBean();
        product.setCategory(LocalCloud.get().productCategory(productId));
        product.setCapability(LocalCloud.get().productCapability(productId));
        product.setUiInfo(info);
        product.setsSchema(new StandSchema());
        PRODUCTS.put(productId, product);
        for (DeviceBean d : LocalCloud.get().devicesOfProduct(productId)) reach(d);
    }

    /** A device of a published product carries it, with the panel's UI and its name (the UI less its "_version"). */
    static synchronized void reach(DeviceBean d) {
        if (SCHEMAS.containsKey(d.getProductId())) d.setSchemaMap(SCHEMAS.get(d.getProductId()));
        ProductBean product = PRODUCTS.get(d.getProductId());
        if (product == null) return;
        // the product keeps its category (the catalogue's), which the panel does not change
        if (d.getProductBean() != null && product.getCategory() == null) product.setCategory(d.getProductBean().getCategory());
        UiInfo info = product.getUiInfo();
        d.setProductBean(product);
        d.setUi(info.getUi());
        d.setUiName(info.getUi().replaceFirst("_[0-9.]+$", ""));
        d.setUiType(info.getType());
        d.setAppRnVersion(info.getAppRnVersion());
        d.setRnFind(true);
    }

    /**
     * The panel calls of the cloud (a batch of them as PanelBusiness sends it): the extended properties and the UI info
     * of the asked products ("pids", a JSON list) that have a published panel, with their standard schema.
     */
    static void register(LocalCloud cloud) {
        cloud.registerApi("tuya.m.product.ext.prop.batch.get", (data, gid) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String pid : JSON.parseArray(String.valueOf(data.get("pids")), String.class)) {
                ProductBean product = product(pid);
                if (product == null) continue;
                Map<String, Object> ref = new HashMap<>();
                ref.put("productId", pid);
                ref.put("configMetas", new HashMap<>());
                ref.put("standardConfig", product.getsSchema());
                out.add(ref);
            }
            return out;
        });
        cloud.registerApi("tuya.m.product.ui.info.batch.get", (data, gid) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String pid : JSON.parseArray(String.valueOf(data.get("pids")), String.class)) {
                ProductBean product = product(pid);
                if (product == null) continue;
                Map<String, Object> info = new HashMap<>();
                info.put("id", pid);
                info.put("panelConfig", product.getPanelConfig());
                out.add(info);
            }
            return out;
        });
    }

    /** A product's data points: its devices, those bound now and those bound later, give them as their schema. */
    public static synchronized void publishSchema(String productId, Map<String, SchemaBean> schema) {
        SCHEMAS.put(productId, schema);
        for (DeviceBean d : LocalCloud.get().devicesOfProduct(productId)) {
            d.setSchemaMap(schema);
        }
    }

    public static synchronized void publishUi(String ui, File folder) {
        UI.put(ui, folder);
    }

    public static synchronized void publishI18n(String productId, long i18nTime, String json) {
        I18N.put(productId + "_" + i18nTime, json);
    }

    public static synchronized ProductBean product(String productId) {
        return PRODUCTS.get(productId);
    }

    /** The product's panel info, or null when no panel is published for it. */
    public static synchronized ProductPanelInfoBean panelInfo(String productId) {
        return PRODUCTS.containsKey(productId) ? new ProductPanelInfoBean() : null;
    }

    /** The published folder of a panel, or null. */
    public static synchronized File ui(String ui) {
        return UI.get(ui);
    }

    /** The published language package of a product, or null. */
    public static synchronized String i18n(String productId, long i18nTime) {
        return I18N.get(productId + "_" + i18nTime);
    }

    public static synchronized void clear() {
        PRODUCTS.clear();
        UI.clear();
        I18N.clear();
        SCHEMAS.clear();
    }
}
