/*
 * Holds the analytics event ids for the personal center and message center screens and forwards
 * events to a StatService. event looks up the service from MicroContext's service manager on every
 * call and sends the id with optional key-value data. When no StatService is registered, the event
 * is dropped without error.
 */
package com.tuya.smart.personal.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.Map;

/**
 * 统计
 */
public class StatUtils {

    // 我的点击操作
    public static final String STAT_MY_TAB_CLICK = "ty_pwu4r5qn0rcqlz900gi2jakillzs8c6y";
    // 我的到访 - 促活
    public static final String STAT_MY_VISIT = "ty_fqh50embmrr3z0ey9hzjwipw9v1t7wn9";
    // 我的个人信息点击
    public static final String STAT_MY_INFO_CLICK = "ty_5vdn4mtukpqskpy9962xq9467tk9ext2";
    // 我的设置点击
    public static final String STAT_MY_SETTING_CLICK = "ty_7kw5doroybxg97o99y8bct8kfaonzhit";
    // 我的扫一扫点击
    public static final String STAT_MY_SCAN_CLICK = "ty_1rryax6ldkbwjjjp4p6642gray3w3p1q";

    // 我的第 n 个菜单点击
    public static final String STAT_MY_MENU_ITEM_CLICK = "ty_x78rcce69gfr3j6m0lk6ha2wns8e3lzy";

    // 我的三方服务点击
    public static final String STAT_MY_THIRD_SERVICE_CLICK = "ty_sfsosqdgaht1ps7uh45lx1jyh5k4glkz";
    // 我的三方服务更多点击
    public static final String STAT_MY_THIRD_SERVICE_MORE_CLICK = "ty_i79lsdvb3nsgtlzahcwvcs6lr72wlghl";

    // 我的第 n 个服务点击
    public static final String STAT_SERVICE_ITEM_CLICK = "ty_ijr93pol97n9hqs212qp57lxgklwh71g";


    /**
     * Event ids for item clicks in the personal center, each named after the entry it marks and
     * passed unchanged as eventId.
     */
    public static final String STAT_MESSAGE_CENTER_ITEM_CLICK = "4OvyEdiLK9KUNq1AQiHZM";
    public static final String STAT_HELP_CENTER_ITEM_CLICK = "4KsDmEnVaGVbQVgG2PLgR";
    public static final String STAT_FAIMLY_MANAGER_ITEM_CLICK = "12CcnbbvnPSaJjkkhgLba";
    public static final String STAT_SETTING_ITEM_CLICK = "4Hvstmb44rDapaK1nprXT";
    public static final String STAT_SCAN_ITEM_CLICK = "48JH5WFm04GRTCYoGXgna";
    public static final String STAT_OUTDOOR_OFFLINE_STORE = "4WQvFqXV9h2bfLAaxy6UK";
    public static final String STAT_MORE_SERVICE_ITEM_CLICK = "4VzodLLDpFRLVXFuMflAJ";
    public static final String STAT_MORE_SERVICE_BODY_DETECTION_ITEM_CLICK = "43GL3P4fhAgjKrYjqM3Nz";
    public static final String STAT_MORE_SERVICE_CLOUD_STORAGE_ITEM_CLICK = "40AcdtBQlxFOM6wJpT1u7";
    public static final String STAT_MORE_SERVICE_ORDER_LIST_ITEM_CLICK = "4ovkyonGokhLGe4OWY8zg";
    public static final String STAT_MORE_SERVICE_CALL_ITEM_CLICK = "4tsDNeVZ7lGTJU4J9j8rU";
    public static final String STAT_PERSONAL_INFO_ITEM_CLICK = "4ZQYrYdB3lxXsCuPYWpyg";

    // 消息记录中心 - 家庭消息页面
    public static final String STAT_MESSAGE_FAMILY_TAB_CLICK = "44NhlNmZYtiAkePW4MFus";
    // 消息记录中心 - 告警消息页面
    public static final String STAT_MESSAGE_NOTIFY_TAB_CLICK = "4iaqCi29r7orQ4GCrnENN";
    // 消息记录中心 - 提醒消息页面
    public static final String STAT_MESSAGE_REPORT_TAB_CLICK = "4lPNGV7FJd0TytMWAIlYq";
    // 消息记录中心 - 消息设置
    public static final String STAT_MESSAGE_SETTING_MENU_CLICK = "4cIwfe6deeVcNzNdqL1SV";
    // 消息记录中心 - 消息链接
    public static final String STAT_MESSAGE_LINK_CLICK = "19u83Z9wofCEb6uY6U5t1";


    /**
     * Sends an event with no extra data, so the service receives null for eventData.
     */
    public static void event(String eventId) {
        event(eventId, null);
    }

    public static void event(String eventId, Map<String, String> eventData) {
        // The lookup uses the interface's fully qualified class name and runs again on every call,
        // since nothing is cached here.
        StatService statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        // A missing service turns the call into a no-op, so callers need not check for one.
        if (statService != null) {
            statService.event(eventId, eventData);
        }

    }

}
