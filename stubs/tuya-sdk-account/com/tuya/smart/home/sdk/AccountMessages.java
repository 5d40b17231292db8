// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the message center's do-not-disturb periods (a
// period's time span, repeat days and devices; none of its devices means all of them), the switch that applies
// them, and the devices of the user's homes that a period may cover; kept in the signed-in user's store.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
final class AccountMessages extends CloudCalls.Messages {

    /** A value of the signed-in user's store (null if never put). */
    static Object get(LocalCloud cloud, String key) throws LocalCloud.CloudException {
        Map<String, Object> data = new HashMap<>();
        data.put("key", key);
        return ((Map<?, ?>) cloud.api("tuya.m.kv.storage.get", "1.0", data, 0, true)).get("value");
    }

    static void put(LocalCloud cloud, String key, Object value) throws LocalCloud.CloudException {
        Map<String, Object> data = new HashMap<>();
        data.put("key", key);
        data.put("value", value);
        cloud.api("tuya.m.kv.storage.put", "1.0", data, 0, true);
    }

    /** The user's periods by timer id, in the order they were made. */
    private static Map<Long, Map<String, String>> periods(LocalCloud cloud) throws LocalCloud.CloudException {
        Map<Long, Map<String, String>> periods = (Map<Long, Map<String, String>>) get(cloud, "dnd.periods");
        if (periods == null) {
            periods = new java.util.LinkedHashMap<>();
            put(cloud, "dnd.periods", periods);
        }
        return periods;
    }

    private static Map<String, String> period(String dateIntervals, String devIds, String loops, String mgIds) {
        Map<String, String> period = new HashMap<>();
        period.put("dateIntervals", dateIntervals);
        period.put("devIds", devIds);
        period.put("loops", loops);
        period.put("mgIds", mgIds);
        return period;
    }

    @Override
    public <T> T addDNDWithStartTime(String dateIntervals, String devIds, String loops, String mgIds, ITuyaDataCallback cb) {
        CloudCalls.call(c -> {
            Map<Long, Map<String, String>> periods = periods(c);
            long timerId = periods.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
            periods.put(timerId, period(dateIntervals, devIds, loops, mgIds));
            cb.onSuccess(timerId);
        }, cb::onError);
        return null;
    }

    @Override
    public <T> T modifyDNDWithTimerId(long timerId, String dateIntervals, String devIds, String loops, String mgIds, ITuyaDataCallback cb) {
        CloudCalls.call(c -> {
            Map<Long, Map<String, String>> periods = periods(c);
            if (!periods.containsKey(timerId)) throw new LocalCloud.CloudException("TIMER_NOT_EXIST", "no do-not-disturb period " + timerId);
            periods.put(timerId, period(dateIntervals, devIds, loops, mgIds));
            cb.onSuccess(Boolean.TRUE);
        }, cb::onError);
        return null;
    }

    @Override
    public <T> T removeDNDWithTimerId(long timerId, ITuyaDataCallback cb) {
        CloudCalls.call(c -> cb.onSuccess(periods(c).remove(timerId) != null), cb::onError);
        return null;
    }

    @Override
    public <T> T getDNDList(ITuyaDataCallback cb) {
        CloudCalls.call(c -> {
            ArrayList<DeviceAlarmNotDisturbVO> list = new ArrayList<>();
            for (Map.Entry<Long, Map<String, String>> entry : periods(c).entrySet()) {
                Map<String, String> period = entry.getValue();
                DeviceAlarmNotDisturbVO vo = new DeviceAlarmNotDisturbVO();
                String devIds = period.get("devIds");
                vo.setAllDevIds(devIds == null || devIds.isEmpty());
                vo.setId(entry.getKey());
                // the period's times are "start-end" ("22:00-07:00")
                String[] times = String.valueOf(period.get("dateIntervals")).split("-", 2);
                vo.setStartTime(times[0]);
                vo.setEndTime(times.length > 1 ? times[1] : "");
                vo.setLoops(period.get("loops"));
                vo.setDevIds(devIds);
                list.add(vo);
            }
            cb.onSuccess(list);
        }, cb::onError);
        return null;
    }

    @Override
    public <T> T setDeviceDNDSetting(boolean open, ITuyaDataCallback cb) {
        CloudCalls.call(c -> { put(c, "dnd.on", open); cb.onSuccess(Boolean.TRUE); }, cb::onError);
        return null;
    }

    @Override
    public <T> T getDeviceDNDSetting(ITuyaDataCallback cb) {
        CloudCalls.call(c -> cb.onSuccess(Boolean.TRUE.equals(get(c, "dnd.on"))), cb::onError);
        return null;
    }

    /** The devices of each of the user's homes, under the home's name. */
    @Override
    public <T> T getDNDDeviceList(ITuyaDataCallback cb) {
        CloudCalls.call(c -> {
            ArrayList<NodisturbDevicesBean> list = new ArrayList<>();
            for (HomeBean home : c.homes()) {
                NodisturbDevicesBean bean = new NodisturbDevicesBean();
                bean.setLocationName(home.getName());
                for (com.tuya.smart.sdk.bean.DeviceBean d : home.getDeviceList()) {
                    NodisturbDevicesBean.DeviceBean device = new NodisturbDevicesBean.DeviceBean();
                    device.setDevId(d.getDevId());
                    device.setDeviceName(d.getName());
                    device.setDeviceIcon(d.getIconUrl());
                    bean.getDevices().add(device);
                }
                list.add(bean);
            }
            cb.onSuccess(list);
        }, cb::onError);
        return null;
    }
}
