// Stand-in for the cameras' message cloud (part of LocalCloud, not rebuilt): the alarm messages a home's cameras
// leave (alarm, the camera's side), each with an id, a time, a kind, a title and a picture; the app's lists of them
// (a day's messages a page at a time, newest first, the kinds a camera's messages have, the days of a month that have
// messages) and its deleting of them (TuyaIPCSdk.getMessage()).
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class CameraMessageCloud implements ITuyaIPCMsg {
    public static final CameraMessageCloud INSTANCE = new CameraMessageCloud();

    private LocalCloud owner;
    private final Map<String, String> messageCamera = new LinkedHashMap<>();
    private final Map<String, CameraMessageBean> messageBeans = new LinkedHashMap<>();
    private long ids = 9000;

    private CameraMessageCloud() {
    }

    private synchronized Map<String, String> messages() {
        if (owner != LocalCloud.get()) {
            owner = LocalCloud.get();
            messageCamera.clear();
            messageBeans.clear();
        }
        return messageCamera;
    }

    /** The camera's side: it leaves an alarm message; returns the message's id. */
    public synchronized String alarm(String devId) {
        return alarm(devId, (int) (System.currentTimeMillis() / 1000), "ipc_motion", "Motion detected", null);
    }

    /** The camera's side: it leaves an alarm message of this kind at this time (seconds); returns the message's id. */
    public synchronized String alarm(String devId, int time, String msgCode, String title, String picture) {
        String id = String.valueOf(++ids);
        messages().put(id, devId);
        CameraMessageBean bean = new CameraMessageBean();
        bean.setId(id);
        bean.setTime(time);
        bean.setMsgCode(msgCode);
        bean.setMsgTitle(title);
        bean.setAttachPics(picture);
        messageBeans.put(id, bean);
        return id;
    }

    /** The camera's side: the message carries these video and sound clips ("url@key", CloudVideoMessages). */
    public synchronized void attach(String id, String[] videos, String[] audios) {
        messages();
        CameraMessageBean bean = messageBeans.get(id);
        bean.setAttachVideos(videos);
        bean.setAttachAudios(audios);
    }

    /** The ids of a camera's alarm messages, oldest first. */
    public synchronized List<String> messageIds(String devId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : messages().entrySet()) {
            if (e.getValue().equals(devId)) out.add(e.getKey());
        }
        return out;
    }

    /** A copy of the stored message (the app's list holds its own beans). */
    private static CameraMessageBean copy(CameraMessageBean bean) {
        CameraMessageBean out = new CameraMessageBean();
        out.setId(bean.getId());
        out.setTime(bean.getTime());
        out.setMsgCode(bean.getMsgCode());
        out.setMsgTitle(bean.getMsgTitle());
        out.setAttachPics(bean.getAttachPics());
        out.setAttachVideos(bean.getAttachVideos());
        out.setAttachAudios(bean.getAttachAudios());
        return out;
    }

    private static TimeZone timeZone(String devId) {
        DeviceBean device = LocalCloud.get().device(devId);
        String id = device == null ? null : device.getTimezoneId();
        return id == null || id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    /** The player of a message's video or sound (the clips of `CloudVideoMessages`). */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T createVideoMessagePlayer() {
        return (T) new com.tuya.smart.camera.ipccamerasdk.msgvideo.CloudVideoMessages();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T createCameraMessage() {
        return (T) new ITYCameraMessage() {
            @Override
            public void deleteMotionMessageList(List ids, ITuyaResultCallback callback) {
                boolean all;
                synchronized (CameraMessageCloud.this) {
                    all = messages().keySet().containsAll(ids);
                    if (all) {
                        messages().keySet().removeAll(ids);
                        messageBeans.keySet().removeAll(ids);
                    }
                }
                if (callback != null) {
                    if (all) callback.onSuccess(Boolean.TRUE);
                    else callback.onError("MESSAGE_NOT_EXIST", "no such message");
                }
            }

            @Override
            public void getAlarmDetectionMessageList(String devId, int startTime, int endTime, String[] msgCodes,
                                                     int offset, int limit, ITuyaResultCallback callback) {
                List<CameraMessageBean> day = new ArrayList<>();
                synchronized (CameraMessageCloud.this) {
                    for (String id : messageIds(devId)) {
                        CameraMessageBean bean = messageBeans.get(id);
                        if (bean.getTime() >= startTime && bean.getTime() <= endTime
                                && (msgCodes == null || Arrays.asList(msgCodes).contains(bean.getMsgCode()))) {
                            day.add(0, copy(bean));
                        }
                    }
                }
                List<CameraMessageBean> page = new ArrayList<>();
                for (int i = offset; i < day.size() && page.size() < limit; i++) {
                    page.add(day.get(i));
                }
                callback.onSuccess(page);
            }

            @Override
            public void queryMotionDaysByMonth(String devId, int year, int month, ITuyaResultCallback callback) {
                Set<String> days = new LinkedHashSet<>();
                Calendar calendar = Calendar.getInstance(timeZone(devId));
                synchronized (CameraMessageCloud.this) {
                    for (String id : messageIds(devId)) {
                        calendar.setTimeInMillis(messageBeans.get(id).getTime() * 1000L);
                        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month) {
                            days.add(String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));
                        }
                    }
                }
                callback.onSuccess(new ArrayList<>(days));
            }

            @Override
            public <R> R queryAlarmDetectionClassify(String devId, ITuyaResultCallback callback) {
                Set<String> codes = new LinkedHashSet<>();
                synchronized (CameraMessageCloud.this) {
                    for (String id : messageIds(devId)) {
                        codes.add(messageBeans.get(id).getMsgCode());
                    }
                }
                List<CameraMessageClassifyBean> kinds = new ArrayList<>();
                for (String code : codes) {
                    CameraMessageClassifyBean kind = new CameraMessageClassifyBean();
                    kind.setDescribe(code);
                    kind.setMsgCode(new String[]{code});
                    kinds.add(kind);
                }
                callback.onSuccess(kinds);
                return null;
            }
        };
    }
}
