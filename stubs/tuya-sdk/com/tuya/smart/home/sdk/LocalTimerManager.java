// Stand-in for the cloud SDK (not served): the timer manager (getTimerManagerInstance), answering from the local
// cloud's one store of timers, the same store that getTimerInstance()'s timers use.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.home.sdk.api.ITuyaTimerManager;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.Collections;
import java.util.Map;

final class LocalTimerManager implements ITuyaTimerManager {
    /** A new timer of the task, switched on: at the time ("HH:mm") on the looped days it sets the data points. */
    @Override
    public <T> T addTimerWithTask(String taskName, String devId, String loops, Map dps, String time, IResultStatusCallback cb) {
        JSONObject actions = new JSONObject();
        actions.put("time", time);
        actions.put("dps", dps);
        TuyaTimerBuilder b = new TuyaTimerBuilder.Builder().taskName(taskName).devId(devId).loops(loops)
                .actions(actions.toJSONString()).status(1).build();
        CloudCalls.call(c -> { c.saveTimer(b); cb.onSuccess(); }, cb::onError);
        return null;
    }

    @Override
    public <T> T getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback cb) {
        CloudCalls.call(c -> cb.onSuccess(c.timers(devId, taskName)), cb::onError);
        return null;
    }

    @Override
    public <T> T removeTimerWithTask(String taskName, String devId, Object timerId, IResultStatusCallback cb) {
        return update(devId, timerId, TimerUpdateEnum.DELETE, cb);
    }

    @Override
    public <T> T updateTimerStatusWithTask(String taskName, String devId, Object timerId, boolean open, IResultStatusCallback cb) {
        return update(devId, timerId, open ? TimerUpdateEnum.OPEN : TimerUpdateEnum.CLOSE, cb);
    }

    private static <T> T update(String devId, Object timerId, TimerUpdateEnum op, IResultStatusCallback cb) {
        CloudCalls.call(c -> { c.updateTimers(devId, Collections.singletonList(String.valueOf(timerId)), op); cb.onSuccess(); }, cb::onError);
        return null;
    }
}
