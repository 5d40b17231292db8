/*
 * Static helpers that wrap each kind of gateway discovery result in its own event model and post
 * it with the inherited send.
 */
package com.tuya.smart.activator.ui.body.eventbus.sender;

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.ui.body.eventbus.model.GatewayListModel;
import com.tuya.smart.activator.ui.body.eventbus.model.SearchGatewayResultModel;
import com.tuya.smart.activator.ui.kit.bean.GwInfoBean;
import com.syteno.stencil.event.EventSender;

import java.util.List;

public class GatewayDiscoverEventSender extends EventSender {

    public static void onDiscoverSearchGW(List<SearchDeviceInfoBean> list) {
        send(new SearchGatewayResultModel(list));
    }

    /**
     * Zigbee gateway lists use GatewayListModel and search results use SearchGatewayResultModel,
     * so receivers tell them apart by model type.
     */
    public static void onDiscoverZigbeeGW(List<GwInfoBean> list) {
        send(new GatewayListModel(list));
    }
}
