/*
 * Sends analytics events to the stat service, which is found through the service manager by the
 * StatService interface name. Each send looks the service up again and does nothing when it is not
 * registered. The event id constants are opaque keys that are passed through unchanged. The
 * open-page helpers build attribute maps that start with page_name and add identifiers and flags
 * for a device or group, then send them under EVENT_CLIENT_OPENPAGE.
 */
package com.tuya.smart.homepage.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public final class StatUtil {
    private StatUtil() {
    }

    /**
     * 首页<br>
     * 点击类型 <br/>
     */
    public static final String EVENT_CLICK_HOME_POP_CELL_TYPE = "3e001bec6c2c38a5f65d04a164af63d9";

    /**
     * 首页<br>
     * 家庭管理 <br/>
     */
    public static final String EVENT_CLICK_HOME_POP_HOME_MANAGER = "2ec6bf7d398f63b1bab56d5746bf1549";

    /**
     * 首页<br>
     * 点击排序 <br/>
     */
    public static final String EVENT_CLICK_HOME_POP_SORT = "3e9c21353d80a01330171d2c63fc1492";

    /**
     * 首页<br>
     * 点击展开选项 <br/>
     */
    public static final String EVENT_CLICK_HOME_SHOW_POP_OPTIONS = "3cfa25e20fc51de6a614d2dca99441b6";

    /**
     * 首页<br>
     * 点击展开设备面板操作 <br/>
     */
    public static final String EVENT_CLICK_HOME_UNFOLD_DEVICE_ACTION = "6dfa046915ea3795c8b7c349e0ed380d";

    /**
     * 长按首页快捷操作 点击开关 <br/>
     */
    public static final String EVENT_CLICK_HOME_DEVICE_ITEM_SWITCH = "edffd7f343789da1ff93a0e4277aacd8";

    /**
     * 首页<br>
     * 点击语音 <br/>
     */
    public static final String EVENT_CLICK_HOME_VOICE = "d077b17f40473eecb363881a6404faec";

    /**
     * app切换语言 <br/>
     */
    public static final String EVENT_APP_CHANGE_LANGUAGE = "4f472f9159e7fb624bc1dc388fe0951f";

    /**
     * These ids are sent together with attribute maps, and EVENT_CLIENT_OPENPAGE is the id used by
     * all three open-page helpers.
     */
    public final static String EVENT_CLIENT_OPENPAGE = "ty_qQFGG8jrBS4gwG8fsSPiymk6h5tI166n";
    public final static String EVENT_CLIENT_SHOW_SCENE_RECOMMENDATION = "ty_XqASjt30E3V18x8YxDOQ6B8NaGhPj0XB";
    public final static String EVENT_CLIENT_DEVICE_CARD_CLICKEVNET = "ty_ARuKZSoF6ffydaiNC12jGZNhbwh6fI5G";
    public final static String EVENT_CLIENT_DEVICE_CARD_EXPOSURE = "ty_Xrf4tlmgZLLfbejUMTbAZ8LYDcZEsSd9";
    public final static String EVENT_CLIENT_HOME_OPEN_FAMILY_DIALOG = "ty_3HBVsHe2IFnB0gdBpInfKbaeSwmtBCxu";
    public final static String EVENT_CLIENT_HOME_UPDATED_FAMILY = "ty_WYbHBXLZn5zVg6cXjYG1xrTaa5GdFanN";
    public final static String EVENT_CLIENT_COMMON_FUNCTIONS_DP = "ty_4aI2AmzP2xCwbiqjRJFsFjyX1ncZhJxz";
    public final static String EVENT_CLIENT_DEVICESET_DELETE_DEVICE = "ty_Cab2Hogjhtk4F9rCykAkahfSzxsndbC2";
    public final static String EVENT_CLIENT_DEVICESET_CLICK_ONLINESTATUS_TIP = "ty_gFbW1cc01T1CWkNdA1vh3Xq2hNFv1Do9";
    public final static String EVENT_CLIENT_DEVICESET_ADD_LANUNCH = "ty_MA3IAGPYrBUh9u1t9fbRwXk2gUOm3EG9";


    public final static String EVENT_ID_SWITCH_CLICK = "4YxsLvpijz4jH03KzlWfg";
    public final static String EVENT_ID_ADD_DEVICE = "4TJGW9Cbq4CEQfEsUNi1M";
    public final static String EVENT_ID_GO_TO_PANEL = "4f3nbUVR1c9H3ofCcpRen";
    public final static String EVENT_ID_ALL_DEVICE = "4NO8ufDvZKwToTYY2AogA";
    public final static String EVENT_ID_FAMILY_NAME = "4hmnKiS7Gkz0RpB9AIpfu";
    public final static String EVENT_ID_ROOM_MANAGEMENT = "4rOyhkMP5rJkl9SgraBRw";
    public final static String EVENT_ID_SPEECH = "44roGFQqs6YEKgldNr01u";
    public final static String EVENT_ID_QUICK_SWITCH = "473ajM1zSfIb4SynsxVOv";
    public final static String EVENT_ID_SHIFT_ROOM = "4u8FFj1aelqnwLIfBsDts";


    /**
     * Turns debug mode on the stat service on or off if the service is registered, and otherwise
     * does nothing.
     */
    public static void setDebug(boolean tag) {
        Object service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            ((StatService) service).setDebug(tag);
        }
    }


    /**
     * Sends the event id alone, with no attributes.
     */
    public static void setStatEvent(String eventid) {
        Object service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            ((StatService) service).event(eventid);
        }
    }

    /**
     * Sends an open-page event whose only attribute is page_name.
     */
    public static void setStatOpenPageEvent(String page) {
        Map<String, String> attr = new HashMap<>();
        attr.put("page_name", page);
        StatUtil.setStatEvent(EVENT_CLIENT_OPENPAGE, attr);
    }

    /**
     * The attribute map is handed to the service as given, without being copied or checked here.
     */
    public static void setStatEvent(String eventid, Map<String, String> attr) {
        Object service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            ((StatService) service).event(eventid, attr);
        }
    }

    /**
     * A null device sends no event at all. The category and category_code fields are added only
     * when the device has a product bean. The flags are encoded as strings, so a shared,
     * non-virtual device gives is_share "1" and is_simulation_device "0". Getter values may be
     * null, which HashMap accepts.
     */
    public static void setStatOpenPageEvent(String page, DeviceBean deviceBean) {
        if (deviceBean == null) {
            return;
        }
        Map<String, String> attr = new HashMap<>();
        attr.put("page_name", page);
        attr.put("subId", deviceBean.getDevId());
        attr.put("pid", deviceBean.getProductId());
        ProductBean productBean = deviceBean.getProductBean();
        if (productBean != null) {
            attr.put("category", productBean.getCategory());
            attr.put("category_code", productBean.getCategoryCode());
        }
        attr.put("is_share", deviceBean.isShare ? "1" : "0");
        attr.put("is_simulation_device", deviceBean.isVirtual() ? "1" : "0");
        StatUtil.setStatEvent(EVENT_CLIENT_OPENPAGE, attr);
    }

    /**
     * Unlike the device variant, this one gets the product bean from the SDK data instance by the
     * group's product id. The numeric group id is turned into text with String.valueOf, and no
     * simulation flag is sent.
     */
    public static void setStatOpenPageEvent(String page, GroupBean groupBean) {
        if (groupBean == null) {
            return;
        }
        Map<String, String> attr = new HashMap();
        attr.put("page_name", page);
        attr.put("device_group_id", String.valueOf(groupBean.getId()));
        attr.put("pid", groupBean.getProductId());
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(groupBean.getProductId());
        if (productBean != null) {
            attr.put("category", productBean.getCategory());
            attr.put("category_code", productBean.getCategoryCode());
        }
        attr.put("is_share", groupBean.isShare() ? "1" : "0");
        StatUtil.setStatEvent(EVENT_CLIENT_OPENPAGE, attr);
    }


}
