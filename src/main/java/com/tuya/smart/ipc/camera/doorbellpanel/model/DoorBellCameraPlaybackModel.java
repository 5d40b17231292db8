/*
 * Drives playback on a doorbell camera through the P2P camera object mSyteNoCamera and reads SD
 * card state through mMQTTCamera, both inherited from the base model. Every SDK call is
 * asynchronous, and its outcome reaches the UI only as a numeric message code posted to the shared
 * mHandler. Record queries store their parsed results in the day or month cache and then post a
 * code, so the receiver must read the cache through the getters afterwards. Mute state is mirrored
 * in muteValue from SDK replies. Most camera calls do nothing at all when mSyteNoCamera is null.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.RecordInfoBean;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.syteno.stencil.utils.MessageUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorBellCameraPlaybackModel extends BaseCameraModel implements IDoorBellCameraPlaybackModel {


    private static final String TAG = "DoorBellCameraPlaybackModel";
    // playback slices per day, keyed by the camera's day key
    protected Map<String, List<TimePieceBean>> mBackDataDayCache = new HashMap<>();
    // days with records per month, keyed by the camera's month key
    protected Map<String, List<String>> mBackDataMonthCache = new HashMap<>();
    /**
     * Last mute state reported by the SDK, where 1 means muted; it starts at 0, so isMuting is
     * false until getMuteValue or a successful mute call updates it.
     */
    private int muteValue;


    public DoorBellCameraPlaybackModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }


    @Override
    public String getDeviceName() {
        if (null != mDeviceBean) {
            return mDeviceBean.getName();
        }
        // Falls back to an empty name when no device bean is loaded.
        return "";
    }

    @Override
    public void onDestroy() {
        if (null != mSyteNoCamera) {
            // Playback is stopped before the base teardown runs; on success it posts 2040, the
            // same code that the second callback of startPlayback posts, and a failure is ignored.
            mSyteNoCamera.stopPlayBack(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendEmptyMessage(2040);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
        super.onDestroy();
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    //============socket interface==============

    @Override
    public void connect() {
        if (mSyteNoCamera != null) {
            // Both outcomes post code 2033: success passes 0, and failure passes 1 along with the
            // SDK error code, so the receiver tells them apart by that argument.
            mSyteNoCamera.connect(getDevId(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 1, errCode));

                }
            });
        }
    }

    //===============operation callback=============

    /**
     * start playback
     *
     * @param timePieceBean the playback slice
     */
    @Override
    public void startPlayback(final TimePieceBean timePieceBean) {
        if (null != mSyteNoCamera) {
            // The slice supplies the start, end and play times. The first callback reports the
            // start result: 2025 with the SDK data, or error 2039. The second callback is a
            // separate notification that posts 2040 later.
            mSyteNoCamera.startPlayBack(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getPlayTime(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2025, data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    resultError(2039, "", "play error");
                }
            }, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendEmptyMessage(2040);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
        }
    }

    /**
     * resume playback
     */
    @Override
    public void resumePlayback() {
        if (null != mSyteNoCamera) {
            mSyteNoCamera.resumePlayBack(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2025, data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // Resume failures are reported with the same 2039 code as start failures, so
                    // the receiver cannot tell them apart.
                    resultError(2039, "", "play error");

                }
            });
        }
    }

    /**
     * pause playback
     */
    @Override
    public void pausePlayback() {
        if (null != mSyteNoCamera) {
            mSyteNoCamera.pausePlayBack(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // Only success is reported, with 2026; a failed pause posts nothing.
                    mHandler.sendEmptyMessage(2026);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
        }
    }


    @Override
    public void mute() {
        // toggle: 1 = muted, 0 = sound on
        int muteType = 1;
        // Toggles from the mirrored state: muteValue 1 requests 0 (sound on), while 0, or any
        // other value such as 2, requests 1 (mute).
        if (muteValue == 1) {
            muteType = 0;
        }
        if (null != mSyteNoCamera) {
            mSyteNoCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, muteType, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // The new state comes from the SDK's reply string rather than from muteType;
                    // Integer.parseInt throws NumberFormatException if that string is not an
                    // integer.
                    muteValue = Integer.parseInt(data);
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // On failure, muteValue keeps its old value and arg 1 marks the error.
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
                }
            });
        }
    }

    //----get mute data status
    @Override
    public void getMuteValue() {
        if (null != mSyteNoCamera) {
            // Reads the state synchronously and posts it under the same code and arg 0 as a
            // successful toggle, so the receiver handles both the same way.
            muteValue = mSyteNoCamera.getMute(ICameraP2P.PLAYMODE.PLAYBACK);
            mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));

        }
    }

    @Override
    public boolean isMuting() {
        return muteValue == 1;
    }


    @Override
    public void generateCameraView(Object view) {
        if (null != mSyteNoCamera) {
            mSyteNoCamera.generateCameraView(view);
        }
    }

    //===================playback records======================

    @Override
    public void getDataDaysMap(int year, int month) {
        if (null != mSyteNoCamera) {
            // A failed month query is ignored, so no 2035 is posted and the month cache keeps its
            // earlier contents.
            mSyteNoCamera.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, final String data) {
                    parsePlaybackMonthData(data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
        }
    }

    @Override
    public void backDataInquiryByDay(int year, int month, int day) {
        if (null != mSyteNoCamera) {
            mSyteNoCamera.queryRecordTimeSliceByDay(year, month, day, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, final String data) {
                    parsePlaybackData(data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // A failed day query is reported as error 2046, while a successful one is
                    // parsed into the day cache.
                    resultError(2046, "", "play error");
                }
            });
        }
    }


    /**
     * parse the data and store in cache
     *
     * @param data the playback data
     */
    private void parsePlaybackData(Object data) {
        RecordInfoBean recordInfoBean = JSON.parseObject(data.toString(), RecordInfoBean.class);
        // A count of 0 posts 2105 and leaves the cache untouched. A non-zero count posts 2045 even
        // when items is null or empty, and in that case no cache entry is written.
        if (recordInfoBean.getCount() != 0) {
            List<TimePieceBean> timePieceBeanList = recordInfoBean.getItems();

            if (null != timePieceBeanList && 0 != timePieceBeanList.size()) {
                // Reverses the list in place, so items [A, B, C] are stored as [C, B, A].
                Collections.reverse(timePieceBeanList);
                if (null != mSyteNoCamera) {
                    // The key comes from the camera's day key at parse time, not from the year,
                    // month and day that were queried.
                    mBackDataDayCache.put(mSyteNoCamera.getDayKey(), timePieceBeanList);
                }
            }
            mHandler.sendEmptyMessage(2045);
        } else {
            mHandler.sendEmptyMessage(2105);
        }
    }


    /**
     * get the playback slices by day
     *
     * @param dayKey the day key
     * @return the slices
     */
    @Override
    public List<TimePieceBean> getPlaybackDataDayCache(String dayKey) {
        // Returns null when nothing is cached for dayKey, for example when that day's query
        // reported a count of 0.
        return mBackDataDayCache.get(dayKey);
    }

    @Override
    public String getDayKey() {
        if (null != mSyteNoCamera) {
            return mSyteNoCamera.getDayKey();
        }
        return "";
    }


    /**
     * parse the data and store in cache
     *
     * @param data month play back data
     */
    private void parsePlaybackMonthData(String data) {
        // Parses the month reply and stores its data days under the camera's current month key;
        // 2035 is posted even when mSyteNoCamera is null and nothing was stored.
        MonthDays monthDays = JSON.parseObject(data, MonthDays.class);
        if (null != mSyteNoCamera) {
            mBackDataMonthCache.put(mSyteNoCamera.getMonthKey(), monthDays.getDataDays());
        }
        mHandler.sendEmptyMessage(2035);
    }

    @Override
    public Map<String, List<String>> getDataDaysMapCache() {
        // Returns the live cache map itself, so the caller sees later updates and any change it
        // makes alters the cache.
        return mBackDataMonthCache;
    }

    /**
     * get product id
     *
     * @return product id
     */
    @Override
    public String getProductId() {
        // Needs mDeviceBean to be set, since there is no empty fallback here as there is in
        // getDeviceName.
        return mDeviceBean.getProductId();
    }

    //===================MQTT=================================

    @Override
    public void formatSDCard() {
        if (null != mMQTTCamera) {
            mMQTTCamera.formatSdcard();
        }
    }


    @Override
    public int stateSDCard() {
        // A status is returned only when the MQTT camera exists, supports SD card status and gives
        // an Integer value; a value of any other type, such as a String, gives 5.
        if (null != mMQTTCamera && mMQTTCamera.isSupportSDcardStatus()) {
            Object value = mMQTTCamera.getSDCardStatusValue();
            if (value instanceof Integer) {
                return (Integer) value;
            }
        }
        // default state when no status is available
        return 5;
    }


    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        L.d(TAG, "CameraNotifyModel " + cameraNotifyModel.toString());
        // The base class handles the event first; then FRAME_DATA additionally posts 2052, and
        // every other action adds nothing here.
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case FRAME_DATA:
                mHandler.sendEmptyMessage(2052);

                break;
            default:
        }
    }
}
