package com.syteno.stencil.event;

import android.app.Activity;

import com.syteno.stencil.bean.PlaceFacadeBean;
import com.syteno.stencil.event.type.AlarmTimerEventModel;
import com.syteno.stencil.event.type.GroupNameEditEventModel;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.event.type.PersonalInfoEventModel;
import com.syteno.stencil.event.type.PlaceChooseEventModel;
import com.syteno.stencil.event.type.ScanEventModel;
import com.syteno.stencil.event.type.SceneModifyActionEventModel;
import com.syteno.stencil.event.type.UIUpdateEventModel;
import com.syteno.stencil.utils.ActivityUtils;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts the app's common events on the SDK event bus, so that senders and the screens that react
 * (the {@code *Event} interfaces of this package) never hold each other.
 */
public final class EventSender {

    /** The update type of {@link #sendUIUpdateRequest()}: the lists reload. */
    public static final int UI_UPDATE_RELOAD = 909;

    private EventSender() {
    }

    public static void send(Object model) {
        TuyaSdk.getEventBus().post(model);
    }

    /** Closes the pages that were opened before (the panels and the steps that led here). */
    public static void closeBeforeActivity() {
        send(new PageCloseEventModel());
    }

    /**
     * Opens the group's panel from the screen in front, after a group was made (only a home's
     * admin makes groups).
     */
    public static void sendJumpToGroupPage(long groupId) {
        Activity activity = ActivityUtils.getTopActivity();
        AbsPanelCallerService service = MicroContext.findServiceByInterface(AbsPanelCallerService.class.getName());
        if (activity != null && service != null) {
            service.goPanelWithCheckAndTip(activity, groupId, true);
        }
    }

    public static void groupNameEdit() {
        send(new GroupNameEditEventModel());
    }

    public static void sendUIUpdateRequest() {
        send(new UIUpdateEventModel(UI_UPDATE_RELOAD));
    }

    /** Tells the host that a scene list was updated; nothing is posted without a model. */
    public static void sendUpdateSceneList(Object model) {
        if (model != null) {
            send(model);
        }
    }

    public static void placeChoose(PlaceFacadeBean bean) {
        send(new PlaceChooseEventModel(bean));
    }

    public static void modifySceneTaskAction(Object bean) {
        send(new SceneModifyActionEventModel(bean));
    }

    public static void personalInfoChanged() {
        send(new PersonalInfoEventModel());
    }

    public static void scanCallBack(String result, String source) {
        send(new ScanEventModel(result, source));
    }

    public static void addTimer(AlarmTimerBean timer) {
        send(new AlarmTimerEventModel());
    }

    public static void modifyTimer(AlarmTimerBean timer) {
        send(new AlarmTimerEventModel());
    }

    public static void deleteTimer(AlarmTimerBean timer) {
        send(new AlarmTimerEventModel());
    }
}
