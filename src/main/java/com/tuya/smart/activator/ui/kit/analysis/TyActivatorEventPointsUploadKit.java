/*
 * Records activator analytics events through a statistics service looked up once, when the single
 * shared instance is first built. The two named events fill a map of parameters and pass it to the
 * map-based upload, and the upload methods return without doing anything when no service was
 * found.
 */
package com.tuya.smart.activator.ui.kit.analysis;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public final class TyActivatorEventPointsUploadKit {
    private StatService statService;
    private static final String TAG = "TyActivatorEventPoints";

    /**
     * The service is looked up only here, so a service registered after the first getInstance call
     * is never picked up and uploads stay no-ops.
     */
    private TyActivatorEventPointsUploadKit() {
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * 入口方式
     */
    public void eventEntryTypeUpload(String entry) {
        Map<String, Object> map = new HashMap<>();
        map.put("activatorEntryType", entry);
        eventUpload("ty_s1aUN0jWSrnL5TAReEh1Eylc5fWXdpw0", map);
    }

    /**
     * 流程完成事件
     */
    public void eventFinishBusinessFlow(int activatorSuccessNum, int activatorFailureNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("activatorSuccessNum", activatorSuccessNum);
        map.put("activatorFailureNum", activatorFailureNum);
        eventUpload("ty_xLoDoLeSIRLLOsGihDhMT2TKO0zXWqiD", map);
    }

    public void eventUpload(String eventId) {
        if (null != statService) {
            statService.event(eventId);
        }
    }

    /**
     * The map is logged only after it has been handed to the service, so nothing is logged while
     * the service is null.
     */
    public void eventUpload(String eventId, Map<String, Object> maps) {
        if (null != statService) {
            statService.eventObjectMap(eventId, maps);
            L.d(TAG, "eventId = " + eventId + " , map : " + maps.toString());
        }
    }

    public static TyActivatorEventPointsUploadKit getInstance() {

        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the second check inside the lock stops two threads that both saw null from building two
        // instances.
        if (instance == null) {
            synchronized (TyActivatorEventPointsUploadKit.class) {
                if (instance == null) {
                    instance = new TyActivatorEventPointsUploadKit();
                }
            }
        }
        return instance;
    }

    /**
     * Volatile so that a thread reading a non-null reference also sees the statService assigned in
     * the constructor.
     */
    private static volatile TyActivatorEventPointsUploadKit instance;

}
