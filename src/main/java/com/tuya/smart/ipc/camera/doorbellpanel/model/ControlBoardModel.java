/*
 * Model behind a doorbell camera control board. It builds the ordered set of panel functions and
 * tracks connection, talk and record state from camera notify events. It turns that state into
 * ControlFuncBean entries for the view and reports results to the view as numeric handler
 * messages. The constructor loads the DeviceBean, creates the MQTT device manager, builds the
 * function list and registers on the event bus. onDestroy unregisters, so each created model needs
 * a matching onDestroy. getPreviewFuncList reads the flags at the moment it is called, so the view
 * must query it again after a state message to see new statuses.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.base.func.CutFunc;
import com.tuya.smart.camera.base.func.IPanelFunc;
import com.tuya.smart.camera.base.func.MonitorCheckFunc;
import com.tuya.smart.camera.base.func.PhotosFunc;
import com.tuya.smart.camera.base.func.PlayBackFunc;
import com.tuya.smart.camera.base.func.RecordFunc;
import com.tuya.smart.camera.base.func.TalkFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class ControlBoardModel extends BaseModel implements IControlBoardModel, CameraNotifyEvent {
    private ITuyaMqttCameraDeviceManager mMqttDeviceManager;
    private DeviceBean mDeviceBean;
    /**
     * Order in this list is the order of the buttons returned to the view, and the order in which
     * onFuncClick tries to match.
     */
    private List<IPanelFunc> mPreviewFuncList;

    /**
     * Each flag is written only by the event handlers below. isConnecting becomes true on a
     * CONNECT event with status 1 and false on a SESSION event.
     */
    private boolean isTalking;
    private boolean isRecording = false;
    private boolean isConnecting;

    public static final int MSG_TALK_CLICK = 91293;
    public static final int MSG_RECORD_CLICK = 91294;
    public static final int MSG_SNAP_CLICK = 91295;
    public static final int MSG_GOTO_MONITION_MONITOR_ACTIVITY = 91297;//跳转侦测
    public static final int MSG_PLAYBACK_CLICK = 91299;
    public static final int MSG_PHOTOS_CLICK = 91300;

    public ControlBoardModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Must be created before initPreviewList, which asks this manager whether motion
        // monitoring is supported.
        mMqttDeviceManager = new MqttIPCCameraDeviceManager(devId, this);
        // Registering last means events start arriving only after the list and the manager exist.
        initPreviewList();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Reuses and clears an existing list, so a second call rebuilds it without duplicate entries.
     */
    private void initPreviewList() {
        if (mPreviewFuncList == null) {
            mPreviewFuncList = new ArrayList<>();
        } else {
            mPreviewFuncList.clear();
        }
        // The motion-monitor function comes first, and only when the device supports it, so the
        // list holds five or six entries.
        if (mMqttDeviceManager.isSupportMotionMonitor()) {
            mPreviewFuncList.add(new MonitorCheckFunc());
        }
        mPreviewFuncList.add(new TalkFunc());
        mPreviewFuncList.add(new RecordFunc(getDevId()));
        mPreviewFuncList.add(new CutFunc(getDevId()));
        mPreviewFuncList.add(new PlayBackFunc());
        mPreviewFuncList.add(new PhotosFunc());
    }


    @Override
    public String getDevId() {
        return mDeviceBean.getDevId();
    }

    @Override
    public List<ControlFuncBean> getPreviewFuncList() {
        // Always asks for the preview set. With false, generateControlBeanList would return an
        // empty list.
        return generateControlBeanList(mPreviewFuncList, true);
    }

    @Override
    public void onFuncClick(String uiId) {
        List<IPanelFunc> allFunc = new ArrayList<>();
        allFunc.addAll(mPreviewFuncList);
        for (IPanelFunc baseConfigBean : allFunc) {
            // Matching is by suffix: the first function whose ID ends uiId handles it, and the
            // loop stops there. If no ID matches, nothing happens.
            if (uiId.endsWith(baseConfigBean.getID())) {
                baseConfigBean.onOperate(uiId, mHandler);
                break;
            }
        }
    }


    /**
     * Sets each function's status from the flags, then collects its ControlFuncBean. Statuses are
     * stored on the shared function objects, so they persist between calls.
     */
    private List<ControlFuncBean> generateControlBeanList(List<IPanelFunc> funcList, boolean isPreview) {
        List<ControlFuncBean> controlFuncList = new ArrayList<>();
        if (isPreview) {
            // Not connected: every entry except PhotosFunc becomes UN_ENABLE. PhotosFunc keeps
            // whatever status it was last given.
            if (!isConnecting) {
                for (IPanelFunc baseConfigBean : funcList) {
                    if (baseConfigBean instanceof PhotosFunc) {
                        //相册点击永远可以 查看本地
                    } else {
                        baseConfigBean.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    }
                    controlFuncList.add(baseConfigBean.getControlBean());
                }
            } else {
                // Recording takes priority over talking. Example: connected with isRecording and
                // isTalking both true gives RecordFunc SELECT and all others, talk included,
                // UN_ENABLE.
                if (isRecording()) {
                    //只有录像可供操作，其他不可以点击
                    for (IPanelFunc baseConfigBean : funcList) {
                        if (baseConfigBean instanceof RecordFunc) {
                            baseConfigBean.setStatus(ControlFuncBean.STATUS.SELECT);
                        } else {
                            baseConfigBean.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                        }
                        controlFuncList.add(baseConfigBean.getControlBean());
                    }
                } else {
                    // Connected and not recording: TalkFunc shows SELECT while talking and
                    // UN_SELECT otherwise, and every other entry becomes UN_SELECT.
                    for (IPanelFunc baseConfigBean : funcList) {
                        if (baseConfigBean instanceof TalkFunc) {
                            if (isTalking) {
                                baseConfigBean.setStatus(ControlFuncBean.STATUS.SELECT);
                            } else {
                                baseConfigBean.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                            }
                        } else {
                            baseConfigBean.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                        }
                        controlFuncList.add(baseConfigBean.getControlBean());
                    }

                }
            }
        }

        return controlFuncList;
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }


    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }


    /**
     * Routes each camera notification by action. Actions without a case are ignored.
     */
    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        switch (event.getAction()) {
            case CONNECT:
                connectEventDeal(event);
                break;
            case SESSION:
                // Clearing this makes the next getPreviewFuncList disable every button except
                // photos.
                isConnecting = false;
                // session lost: report connection state to the view
                mHandler.sendMessage(MessageUtil.getMessage(2033, 1, event.getErrorMsg()));
                break;
            case PREVIEW:
                previewEventDeal(event);
                break;
            case TALK_RESULT:
                talkEventDeal(event);
                break;
            case RECORD_RESULT:
                recordEventDeal(event);
                break;
            default:
                break;
        }
    }

    /**
     * Only status 1 sets the flag. Other statuses leave it unchanged rather than clearing it, so
     * only a SESSION event turns it off.
     */
    private void connectEventDeal(CameraNotifyModel event) {
        if (event.getStatus() == 1) {
            isConnecting = true;
        }
    }

    /**
     * Handles only START sub-actions and changes no flag. Status 1 sends 2041 with 0, statuses 0
     * and 2 send 2041 with the error message, and -1 or any other status sends nothing.
     */
    private void previewEventDeal(CameraNotifyModel event) {
        if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
            switch (event.getStatus()) {
                case -1:
                    break;
                case 0:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, event.getErrorMsg()));
                    break;
                case 1:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                    break;
                case 2:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, event.getErrorMsg()));
                    break;
            }
        }

    }

    /**
     * Talk START with status 1 sets isTalking and sends 2022, and status 2 clears it and sends
     * 2021. STOP with status 1 clears it and sends 2023. Any other combination changes nothing.
     */
    private void talkEventDeal(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                switch (event.getStatus()) {
                    case 1:
                        isTalking = true;
                        mHandler.sendEmptyMessage(2022);
                        break;
                    case 2:
                        isTalking = false;
                        mHandler.sendEmptyMessage(2021);
                        break;
                    default:
                        break;
                }
                break;
            case STOP:
                switch (event.getStatus()) {
                    case 1:
                        isTalking = false;
                        mHandler.sendEmptyMessage(2023);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Record START with status 0 clears isRecording silently, status 1 sets it and sends 2019, and
     * status 2 clears it and sends 2018. STOP with status 1 clears it and sends 2020 carrying the
     * event's object, and STOP with status 2 sends the same 2018 as a failed start.
     */
    private void recordEventDeal(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                switch (event.getStatus()) {
                    case 0:
                        isRecording = false;
                        break;
                    case 1:
                        isRecording = true;
                        mHandler.sendEmptyMessage(2019);
                        break;
                    case 2:
                        isRecording = false;
                        mHandler.sendEmptyMessage(2018);
                        break;
                }
                break;
            case STOP:
                switch (event.getStatus()) {
                    case 1:
                        isRecording = false;
                        mHandler.sendMessage(MessageUtil.getMessage(2020, event.getObj()));
                        break;
                    case 2:
                        isRecording = false;
                        mHandler.sendEmptyMessage(2018);
                        break;
                }
                break;
            default:
                break;
        }
    }
}
