/*
 * Builds home-page event objects and posts them on the event bus returned by
 * TuyaSmartSdk.getEventBus(). The events cover a warning-data refresh, opening a device control
 * panel, and control of a switch or of function points. Each public method fills a model from a UI
 * bean and the caller's admin flag, then posts it either through send or directly. The class keeps
 * no state, so calls may come in any order.
 */
package com.tuya.smart.homepage.event;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;
import com.tuya.smart.homepage.event.type.WarnUpdateEventModel;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.syteno.stencil.event.type.DevControlPanelEventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送事件工具
 */
public final class EventSender {

    /**
     * Private so the class is only used through its static methods.
     */
    private EventSender() {
    }

    /**
     * 通知有数据更新
     */
    public static void notifyWarnDataUpdate() {
        send(new WarnUpdateEventModel());
    }


    /**
     * Package-private, so other classes in this package can post through the same bus without
     * going through a public method.
     */
    static void send(Object object) {
        TuyaSmartSdk.getEventBus().post(object);
    }

    /**
     * 打开面板事件
     *
     * @param devId 设备id
     */
    public static void sendDevControlPanelOpenEvent(String devId) {
        DevControlPanelEventModel intent = new DevControlPanelEventModel(devId);
        TuyaSmartSdk.getEventBus().post(intent);
    }

    /**
     * 控制开关
     *
     * @param bean    设备或组控制
     * @param isAdmin 是否设备管理员
     */
    public static void sendDpControlSwitch(HomeItemUIBean bean, boolean isAdmin) {
        DpControlEventModel model = new DpControlEventModel();
        model.setAdmin(isAdmin);
        model.setUiId(bean.getId());
        model.setGroup(bean.isGroup());
        // Set explicitly because a new model defaults to TYPE_USEFUL_FUNCTION, and without this a
        // switch event would be read as a function-point event.
        model.setType(DpControlEventModel.TYPE_SWITCH);
        send(model);
    }

    public static void sendDpControlUsefulFun(ClientDpUiBean bean, boolean isAdmin) {
        DpControlEventModel model = new DpControlEventModel();
        model.setAdmin(isAdmin);
        // uiId takes the parent item's id and dpId takes the function point's own id, so a
        // receiver can find the item first and then the point on it.
        model.setUiId(bean.getParentId());
        model.setDpId(bean.getId());
        model.setType(DpControlEventModel.TYPE_USEFUL_FUNCTION);
        send(model);
    }

    public static void sendDpControlUsefulFun(List<ClientDpUiBean> beans, boolean isAdmin) {
        // A null list posts nothing, but an empty list still posts a DpsControlEventModel with no
        // entries.
        if (beans == null) {
            return;
        }
        List<DpControlEventModel> models = new ArrayList<>();
        for (ClientDpUiBean bean : beans) {
            DpControlEventModel m = new DpControlEventModel();
            m.setAdmin(isAdmin);
            m.setUiId(bean.getParentId());
            m.setDpId(bean.getId());
            // Only the list variant copies the icon font content; the single-bean overload leaves
            // iconFont null.
            m.setIconFont(bean.getIconFontContent());
            m.setType(DpControlEventModel.TYPE_USEFUL_FUNCTION);
            models.add(m);
        }
        DpsControlEventModel eventModel = new DpsControlEventModel(models);
        send(eventModel);
    }
}
