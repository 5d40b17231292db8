/*
 * Keeps the state behind a camera control board and turns it into the lists of buttons the UI
 * draws. Camera events arrive through onEventMainThread and are routed by action to the handlers
 * at the bottom. Those handlers update the connecting, recording, talking and playback flags and
 * post numbered messages to mHandler for the view layer. generateControlBeanList reads the same
 * flags, plus the SD card state from the MQTT device manager, to decide each button's status.
 * Button clicks are matched to an IPanelFunc by id suffix and handed the same handler.
 */
package com.tuya.smart.camera.whitepanel.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.base.func.CutFunc;
import com.tuya.smart.camera.base.func.IPanelFunc;
import com.tuya.smart.camera.base.func.MonitorCheckFunc;
import com.tuya.smart.camera.base.func.PhotosFunc;
import com.tuya.smart.camera.base.func.RecordFunc;
import com.tuya.smart.camera.base.func.TalkFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.whitepanel.func.BlubFunc;
import com.tuya.smart.camera.whitepanel.func.PlaybackDateFunc;
import com.tuya.smart.camera.whitepanel.func.PtzFunc;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class TYControlBoardModel extends BaseModel implements ITYControlBoardModel, CameraNotifyEvent {
    /**
     * Starts in LIVE and changes only through setMode; nothing here reads it except getPlaymode.
     */
    private ICameraP2P.PLAYMODE mMode = ICameraP2P.PLAYMODE.LIVE;
    private List<IPanelFunc> mPlaybackFuncList;
    private List<IPanelFunc> mPreviewFuncList;
    private boolean isRecording = false;

    private DeviceBean mDeviceBean;
    /**
     * Set true only when playback starts or resumes successfully. While it is false and nothing is
     * recording, the playback list keeps only the date and photo buttons usable.
     */
    private boolean isPlaybacking;
    /**
     * Set true only by a connect event with status 1. While it is false and nothing is recording,
     * every preview button except photos is disabled.
     */
    private boolean isConnecting;
    private boolean isTalking;
    private ITuyaMqttCameraDeviceManager mMqttDeviceManager;

    /**
     * The order matters: mDeviceBean must be loaded before the init methods call getDevId, and
     * mMqttDeviceManager must exist before initPreviewList queries its capabilities. Registering
     * on the event bus last means no event reaches a model whose lists are still null.
     */
    public TYControlBoardModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        mMqttDeviceManager = new MqttIPCCameraDeviceManager(devId, this);
        initPreviewList();
        initPlaybackList();
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public String getDevId() {
        return mDeviceBean.getDevId();
    }

    @Override
    public List<ControlFuncBean> getPlaybackFuncList() {
        // Reuses the list built in the constructor, so statuses from earlier calls carry over. In
        // the not-playing branch the photo and date buttons keep whatever status they last had.
        return generateControlBeanList(mPlaybackFuncList, false);
    }

    @Override
    public ICameraP2P.PLAYMODE getPlaymode() {
        return mMode;
    }

    @Override
    public List<ControlFuncBean> getPreviewFuncList() {
        // Rebuilds the preview list with fresh func instances on every call, so capability changes
        // are picked up and no status from a previous call survives.
        initPreviewList();
        return generateControlBeanList(mPreviewFuncList, true);
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isTalkBacking() {
        return isTalking;
    }

    @Override
    public void onDestroy() {
        // Unregistering before releasing the manager stops events from arriving while it is being
        // torn down.
        TuyaSdk.getEventBus().unregister(this);
        if (mMqttDeviceManager != null) {
            mMqttDeviceManager.onDestroy();
            mMqttDeviceManager = null;
        }
    }

    /**
     * 此处统一处理所有消息回调，Model层处理后，传递给UI层
     *
     * @param event
     */
    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        switch (event.getAction()) {
            case CONNECT:
                connectEventDeal(event);
                break;
            case SESSION:
                // A session event clears the connecting flag. It then posts the same code as a
                // connect failure, this time carrying the event's error message.
                isConnecting = false;
                mHandler.sendMessage(MessageUtil.getMessage(2033, 1, event.getErrorMsg()));
                break;
            case PREVIEW:
                previewEventDeal(event);
                break;
            case RECORD_RESULT:
                recordEventDeal(event);
                break;
            case PLAYBACK_DATA:
                playbackEventDeal(event);
                break;
            case MUTE_SET:
                // Only forwards the notice; the model keeps no mute state.
                mHandler.sendEmptyMessage(2024);
                break;
            case TALK_RESULT:
                talkEventDeal(event);
                break;
            case BULB:
                parseBulbSignal(event);
                break;
        }
    }

    @Override
    public void onFuncClick(String funcId) {
        // Preview funcs go first, so the first match wins. Record, cut and photo exist in both
        // lists, so a click on one of them reaches the preview instance, never the playback one. A
        // funcId that matches nothing is ignored.
        List<IPanelFunc> listAll = new ArrayList<IPanelFunc>();
        listAll.addAll(mPreviewFuncList);
        listAll.addAll(mPlaybackFuncList);
        for (IPanelFunc iPanelFunc : listAll) {
            // Matching uses endsWith, so any prefix in funcId is allowed; for example, a funcId of
            // "playback_" followed by a func's id still selects that func.
            if (funcId.endsWith(iPanelFunc.getID())) {
                iPanelFunc.onOperate(funcId, mHandler);
                break;
            }
        }
    }

    @Override
    public void setMode(ICameraP2P.PLAYMODE mode) {
        mMode = mode;
    }

    @Override
    public int stateSDCard() {
        // Falls back to 5 when the device does not report SD card status, or when the reported
        // value is not an Integer (which also covers null).
        if (mMqttDeviceManager.isSupportSDcardStatus()) {
            Object valueInfo = mMqttDeviceManager.getSDCardStatusValue();
            if (valueInfo != null && valueInfo instanceof Integer) {
                return (int) valueInfo;
            }
        }
        return 5;
    }

    /**
     * 连接事件处理
     *
     * @param bean
     */
    private void connectEventDeal(CameraNotifyModel bean) {
        // Status values other than 1 and 2 leave the flag unchanged and post nothing.
        switch (bean.getStatus()) {
            case 1: {
                isConnecting = true;
                break;
            }
            case 2: {
                //连接失败状态回调
                isConnecting = false;
                mHandler.sendMessage(MessageUtil.getMessage(2033, 1));
                break;
            }

        }
    }

    private List<ControlFuncBean> generateControlBeanList(List<IPanelFunc> iPanelFuncList, boolean isPreview) {
        List<ControlFuncBean> funcBeanList = new ArrayList<>();

        // Precedence in preview: recording first, then the connecting flag. Recording disables
        // everything except the record button, which is shown as selected.
        if (isPreview) {//预览
            if (isRecording()) {//录制中
                for (IPanelFunc iPanelFunc : iPanelFuncList) {
                    if (!(iPanelFunc instanceof RecordFunc)) {
                        iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    } else {
                        iPanelFunc.setStatus(ControlFuncBean.STATUS.SELECT);
                    }
                    funcBeanList.add(iPanelFunc.getControlBean());
                }
            } else {//未录制
                // Photo buttons are skipped here, so a fresh PhotosFunc keeps its default status.
                if (!isConnecting) {//连接断开状态，除图片回看按钮外，其它无状态
                    for (IPanelFunc iPanelFunc : iPanelFuncList) {
                        if (!(iPanelFunc instanceof PhotosFunc)) {
                            iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                        }
                        funcBeanList.add(iPanelFunc.getControlBean());
                    }
                } else {//连接上的
                    for (IPanelFunc iPanelFunc : iPanelFuncList) {
                        // When connected, every button is unselected except talk, which mirrors
                        // isTalking.
                        if (iPanelFunc instanceof TalkFunc) {
                            if (isTalking) {
                                iPanelFunc.setStatus(ControlFuncBean.STATUS.SELECT);
                            } else {
                                iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                            }
                        } else {
                            iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                        }
                        funcBeanList.add(iPanelFunc.getControlBean());
                    }
                }
            }
        } else {//回看
            if (isRecording()) {//录制中
                for (IPanelFunc iPanelFunc : iPanelFuncList) {
                    if (!(iPanelFunc instanceof RecordFunc)) {//除视频录制按钮外，其它无状态
                        iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    } else {
                        iPanelFunc.setStatus(ControlFuncBean.STATUS.SELECT);
                    }
                    funcBeanList.add(iPanelFunc.getControlBean());
                }
            } else {//未录制
                // When stateSDCard returns 5, every playback button is disabled and the method
                // returns early, so the isPlaybacking check below is never reached.
                if (5 == stateSDCard()) {//无SD卡状态下，回看无法操作
                    for (IPanelFunc iPanelFunc : iPanelFuncList) {
                        iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                        funcBeanList.add(iPanelFunc.getControlBean());
                    }
                    return funcBeanList;
                }
                if (!isPlaybacking) {
                    for (IPanelFunc iPanelFunc : iPanelFuncList) {
                        if (!(iPanelFunc instanceof PhotosFunc) && !(iPanelFunc instanceof PlaybackDateFunc)) {//除图片回看按钮、选择时间按钮外，其它无状态
                            iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                        }
                        funcBeanList.add(iPanelFunc.getControlBean());
                    }
                } else {
                    for (IPanelFunc iPanelFunc : iPanelFuncList) {
                        iPanelFunc.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                        funcBeanList.add(iPanelFunc.getControlBean());
                    }
                }
            }

        }
        return funcBeanList;
    }

    /**
     * Called for BULB events; the body does nothing.
     */
    private void parseBulbSignal(CameraNotifyModel bean) {

    }

    private void initPlaybackList() {
        // Reuses the existing list object rather than replacing it. Only the constructor calls
        // this, so the playback buttons are fixed at four: date, record, cut and photos.
        if (mPlaybackFuncList == null) {
            mPlaybackFuncList = new ArrayList<>();
        } else {
            mPlaybackFuncList.clear();
        }
        mPlaybackFuncList.add(new PlaybackDateFunc());
        mPlaybackFuncList.add(new RecordFunc(getDevId()));
        mPlaybackFuncList.add(new CutFunc(getDevId()));
        mPlaybackFuncList.add(new PhotosFunc());
    }

    private void initPreviewList() {
        if (mPreviewFuncList == null) {
            mPreviewFuncList = new ArrayList<>();
        } else {
            mPreviewFuncList.clear();
        }
        // The order of add calls sets the button order. The optional monitor, talk and PTZ buttons
        // come first, then record, cut and photos, and the bulb button last.
        if (mMqttDeviceManager.isSupportMotionMonitor()) {
            mPreviewFuncList.add(new MonitorCheckFunc());
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mContext, getDevId());
        // Missing keys read as -1, which adds no talk button. A count of 2 always adds talk; a
        // count of 1 adds it only when the stored capability is 2. For example, a count of 1 with
        // capability 1 gives no talk button.
        int capabilityCount = sharedPreferencesUtil.getIntValue("hardwareCapability_count", -1);
        if (capabilityCount == 2) {
            mPreviewFuncList.add(new TalkFunc());
        } else if (capabilityCount == 1) {
            int cap = sharedPreferencesUtil.getIntValue("hardwareCapability", -1);
            if (cap == 2) {
                mPreviewFuncList.add(new TalkFunc());
            }
        }
        if (mMqttDeviceManager.getPTZManager().querySupportByDPCode("ptz_control")) {
            mPreviewFuncList.add(new PtzFunc());
        }
        mPreviewFuncList.add(new RecordFunc(getDevId()));
        mPreviewFuncList.add(new CutFunc(getDevId()));
        mPreviewFuncList.add(new PhotosFunc());
        if (mMqttDeviceManager.isSupportBulb()) {
            mPreviewFuncList.add(new BlubFunc());
        }
    }

    /**
     * 预览事件处理
     *
     * @param bean
     */
    private void previewEventDeal(CameraNotifyModel bean) {
        // Only START events are handled. Status 1 and status 2 post the same code with different
        // arguments, and no flag changes, so preview success does not affect button state.
        switch (bean.getSubAction()) {
            case START:
                switch (bean.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2041, 1));
                        break;
                }
                break;
        }
    }

    /**
     * 回看事件处理
     *
     * @param bean
     */
    private void playbackEventDeal(CameraNotifyModel bean) {
        switch (bean.getSubAction()) {
            case START:
                switch (bean.getStatus()) {
                    case 1:
                        // The event's payload is passed through to the view along with the success
                        // code.
                        isPlaybacking = true;
                        resultSuccess(2025, bean.getObj());
                        break;
                    case 2:
                        isPlaybacking = false;
                        resultError(2039, "", "play error");
                        break;
                }
                break;
            case STOP:
                switch (bean.getStatus()) {
                    case 1:
                        isPlaybacking = false;
                        mHandler.sendEmptyMessage(2040);
                        break;
                }
                break;
            case PAUSE:
                switch (bean.getStatus()) {
                    case 1:
                        isPlaybacking = false;
                        // A pause posts the same code as a resume or a start success. Only
                        // isPlaybacking tells them apart afterwards.
                        mHandler.sendEmptyMessage(2025);
                        break;
                }
                break;
            case RESUME:
                switch (bean.getStatus()) {
                    case 1:
                        isPlaybacking = true;
                        mHandler.sendEmptyMessage(2025);
                        break;
                    case 2:
                        // A failed resume clears the flag silently, with no message to the view.
                        isPlaybacking = false;
                        break;
                }
                break;
            case REQUEST_DAY_DATE:
                // Asking for the days that have recordings ends playback mode and reports through
                // resultError.
                isPlaybacking = false;
                resultError(2046, "", "");
                break;
        }
    }

    /**
     * 录制事件处理
     *
     * @param bean
     */
    private void recordEventDeal(CameraNotifyModel bean) {
        switch (bean.getSubAction()) {
            case START:
                switch (bean.getStatus()) {
                    // Status 0 clears the flag without notifying the view, unlike status 2.
                    case 0: {
                        isRecording = false;
                        break;
                    }
                    case 1: {
                        isRecording = true;
                        mHandler.sendEmptyMessage(2019);
                        break;
                    }
                    case 2: {
                        isRecording = false;
                        mHandler.sendEmptyMessage(2018);
                        break;
                    }
                }
                break;
            case STOP:
                // Success and failure both clear the flag and post the same code with the event
                // payload, so the receiver has to read the payload to tell them apart.
                switch (bean.getStatus()) {
                    case 1:
                        isRecording = false;
                        mHandler.sendMessage(MessageUtil.getMessage(2020, bean.getObj()));
                        break;
                    case 2:
                        isRecording = false;
                        mHandler.sendMessage(MessageUtil.getMessage(2020, bean.getObj()));
                        break;
                }
                break;
        }

    }

    /**
     * 对讲事件处理
     *
     * @param bean
     */
    private void talkEventDeal(CameraNotifyModel bean) {
        switch (bean.getSubAction()) {
            case START:
                switch (bean.getStatus()) {
                    case 1:
                        isTalking = true;
                        // Start success and start failure post different codes. The isTalking flag
                        // they set then decides whether the talk button shows as selected in the
                        // next preview list.
                        mHandler.sendEmptyMessage(2022);
                        break;
                    case 2:
                        isTalking = false;
                        mHandler.sendEmptyMessage(2021);
                        break;
                }
                break;
            case STOP:
                // Only a successful stop clears isTalking; a failed stop leaves it true.
                switch (bean.getStatus()) {
                    case 1:
                        isTalking = false;
                        mHandler.sendEmptyMessage(2023);
                        break;
                }
                break;
        }
    }

}
