/*
 * Tracks live execution feedback for one scene's actions. The constructor registers a listener on
 * each distinct device targeted by the scene bean's actions, using a Wi-Fi, Blue Mesh or MiveRen
 * instance as the device type requires. getSceneTaskExecuteList builds mDataList of
 * SceneTaskWrapper rows, along with paired lists of delayed rows and their delay seconds. When a
 * listener sees a data point report for a listed entity, it marks that row successful, reports to
 * SceneMainService analytics when the service was found, and posts MSG_ITEM_STATUS_CHANGE to the
 * handler. The timeout methods later flag online devices that never reported, and onDestroy
 * unregisters every listener.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.manager.SceneTaskManager;
import com.tuya.smart.scene.base.utils.MeshDeviceStatusUtil;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneExecuteModel extends BaseModel implements ISceneExecuteModel {
    /**
     * Posted with the index in mDataList of the row whose status just changed, so the receiver can
     * refresh that single row.
     */
    public static final int MSG_ITEM_STATUS_CHANGE = 909;
    private SmartSceneBean mSceneBean;
    /**
     * Rows shown during execution; filled by getSceneTaskExecuteList and read by the listeners and
     * timeout checks, so updates that arrive before the first build match no rows.
     */
    private List<SceneTaskWrapper> mDataList;
    /**
     * Mesh and MiveRen instances whose listeners are still registered; kept only so unRegisterDev
     * can detach them.
     */
    private List<ITuyaBlueMeshDevice> mBleList = new ArrayList<>();
    private List<ITuyaDevice> mList = new ArrayList<>();
    /**
     * Paired with mDelayDataList: the i-th entry here is the delay in seconds for the i-th delayed
     * row. Both lists are only ever appended to.
     */
    private List<Integer> mDelayTimes = new ArrayList<>();
    private List<SceneTaskWrapper> mDelayDataList = new ArrayList<>();
    /**
     * Looked up once, when the object is constructed; it may be null, so every analytics call
     * below checks it first.
     */
    private SceneMainService mainService =(SceneMainService) MicroContext.getServiceManager().findServiceByInterface(SceneMainService.class.getName());


    public SceneExecuteModel(Context context, SafeHandler safeHandler, SmartSceneBean sceneBean) {
        super(context, safeHandler);
        this.mSceneBean = sceneBean;
        this.mDataList = new ArrayList<>();
        // Listeners are registered right away, so sceneBean must not be null.
        registerDev();
    }



    @Override
    public void setSceneBean(SmartSceneBean sceneBean) {
    }

    /**
     * Registers a Wi-Fi device listener; the devId it reports is compared directly with each row's
     * entity id.
     */
    private void deviceListener(final String sceneId, final SceneTask task, String devId) {
        ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                L.e("DPUPDATE", "devId:" + devId + ":" + dpStr);
                for (SceneTaskWrapper data : mDataList) {
                    String entityId = data.getEntityId();
                    // A row matches only if its entity id equals the reporting device and the
                    // report carries data points; an empty report changes nothing.
                    if (entityId.equals(devId) && !TextUtils.isEmpty(dpStr)) {
                        data.setExecuteSuccess(true);
                            if (mainService!=null){
                                // The task passed here is the action captured at registration, not
                                // the matched row's own task.
                                mainService.analysisExecute(sceneId,task,mContext,"device",true,"unknow");
                            }
                        mHandler.sendMessage(MessageUtil.getMessage(MSG_ITEM_STATUS_CHANGE, mDataList.indexOf(data)));
                    }else{
                        // Each row in mDataList that does not match adds one failure analytics
                        // call, so one report can trigger several calls.
                        if (mainService!=null){

                            mainService.analysisExecute(sceneId,task,mContext,"device",false,"unknow");
                        }

                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }
        });
        // Kept so unRegisterDev can remove the listener later.
        mList.add(device);
    }

    /**
     * Mesh reports carry a node id rather than a device id, so each row is matched by looking up
     * its DeviceBean and comparing that bean's node id.
     */
    private void meshListener(final String sceneId, final SceneTask task, String meshId) {
        ITuyaBlueMeshDevice device = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        device.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr, boolean fromMqtt) {
                L.e("DPUPDATE_MESH", "devId:" + devId + ":" + dpStr + ":" + fromMqtt);
                for (SceneTaskWrapper data : mDataList) {
                    String entityId = data.getEntityId();
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                    // Rows whose entity has no cached DeviceBean, such as group rows, never match
                    // here.
                    if (deviceBean != null && TextUtils.equals(deviceBean.getNodeId(), devId) && !TextUtils.isEmpty(dpStr)) {
                        if (mainService!=null){
                            mainService.analysisExecute(sceneId,task,mContext,"device",true,"mesh");
                        }
                        data.setExecuteSuccess(true);
                        mHandler.sendMessage(MessageUtil.getMessage(MSG_ITEM_STATUS_CHANGE, mDataList.indexOf(data)));
                    }else {

                        if (mainService!=null){

                            mainService.analysisExecute(sceneId,task,mContext,"device",false,"mesh");
                        }

                    }
                }
            }

            @Override
            public void onRemoved(String nodeId) {
            }

            @Override
            public void onStatusChanged(List<String> nodeIdList, List<String> offlineNodeIdList, String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }
        });
        mBleList.add(device);
    }

    private void registerDev() {
        // Reads the actions from the constructor's bean, not from the bean later passed to
        // getSceneTaskExecuteList.
        List<SceneTask> actions = mSceneBean.getActions();
        List<String> devIds = new ArrayList<>();
        if (actions != null) {
            for (SceneTask action : actions) {
                String actionExecutor = action.getActionExecutor();
                String entityId = action.getEntityId();
                // Group actions are skipped because their entity id is a group id, not a device
                // id.
                if (TextUtils.equals("deviceGroupDpIssue", actionExecutor)) {
                    continue;
                }
                // A null or empty entity id is looked up as an empty string, so it simply finds no
                // device.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(TextUtils.isEmpty(entityId) ? "" : entityId);
                if (deviceBean != null) {
                    // Only the first action for a device gets a listener, so that action's task is
                    // reported for every later update from that device.
                    if (devIds.contains(entityId)) {
                        continue;
                    }
                    // BLE mesh devices that are neither Blue Mesh nor MiveRen get no listener but
                    // are still recorded in devIds.
                    if (deviceBean.isBleMesh()) {
                        if (deviceBean.isBlueMesh()) {
                            meshListener(mSceneBean.getId(),action,deviceBean.getMeshId());
                        } else if (deviceBean.isMiveRen()) {
                            miveRenListener(mSceneBean.getId(),action,deviceBean.getMeshId());
                        }
                    } else {
                        deviceListener(mSceneBean.getId(),action,entityId);
                    }
                    devIds.add(entityId);
                }
            }
        }
    }

    /**
     * Same matching as the classic mesh listener, tagged "miveren" for analytics.
     */
    private void miveRenListener(final String sceneId, final SceneTask task, String meshId) {
        ITuyaBlueMeshDevice device = TuyaHomeSdk.newMiveRenDeviceInstance(meshId);
        device.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr, boolean fromMqtt) {
                L.e("DPUPDATE_MIVEREN", "devId:" + devId + ":" + dpStr + ":" + fromMqtt);
                for (SceneTaskWrapper data : mDataList) {
                    String entityId = data.getEntityId();
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                    if (deviceBean != null && TextUtils.equals(deviceBean.getNodeId(), devId) && !TextUtils.isEmpty(dpStr)) {
                        data.setExecuteSuccess(true);
                        if (mainService!=null){

                            mainService.analysisExecute(sceneId,task,mContext,"device",true,"miveren");
                        }
                        mHandler.sendMessage(MessageUtil.getMessage(MSG_ITEM_STATUS_CHANGE, mDataList.indexOf(data)));
                    }else {

                        if (mainService!=null){

                            mainService.analysisExecute(sceneId,task,mContext,"device",false,"miveren");
                        }

                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(List<String> nodeIdList, List<String> offlineNodeIdList, String meshId) {
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }
        });
        mBleList.add(device);
    }

    /**
     * The lists are not cleared after detaching, so the instances remain referenced.
     */
    private void unRegisterDev() {
        if (!mList.isEmpty()) {
            for (ITuyaDevice tuyaDevice : mList) {
                tuyaDevice.unRegisterDevListener();
            }
        }
        if (!mBleList.isEmpty()) {
            for (ITuyaBlueMeshDevice meshDevice : mBleList) {

                meshDevice.unRegisterMeshDevListener();
            }
        }
    }

    @Override
    public void onDestroy() {
        unRegisterDev();
    }

    @Override
    public boolean executeStatus() {
        return false;
    }

    @Override
    public List<SceneTaskWrapper> getErrorSceneTaskList() {
        return null;
    }

    @Override
    public void delayFinish(SceneTaskWrapper sceneTaskWrapper) {
        if (mDataList != null) {
            for (SceneTaskWrapper data : mDataList) {
                if (TextUtils.equals(sceneTaskWrapper.getEntityId(), data.getEntityId())
                        && TextUtils.equals(sceneTaskWrapper.getId(), data.getId())) {
                    data.setDelayFinish(true);
                }
            }
        }
    }

    @Override
    public boolean getSceneStatus() {
        return false;
    }

    /**
     * Rebuilds only when the list is empty or isFirst is set; otherwise it returns the cached list
     * unchanged and ignores sceneBean.
     */
    @Override
    public List<SceneTaskWrapper> getSceneTaskExecuteList(SmartSceneBean sceneBean, boolean isFirst) {

        if (mDataList.isEmpty() || isFirst) {

            if (isFirst) {
                mDataList.clear();
            }

            if (sceneBean != null) {
                List<SceneTask> actions = sceneBean.getActions();
                if (actions != null) {
                    boolean hasDelay = false;
                    int delayTime = 0;
                    String delay = null;

                    for (SceneTask action : actions) {
                        // A delay action adds no row of its own; its label and seconds are carried
                        // to the next task.
                        if (TextUtils.equals(action.getActionExecutor(), "delay")) {
                            if (mainService!=null){
                                mainService.analysisExecute(sceneBean.getId(),action,mContext,"delay",true,"unknow");
                            }
                            String minutes = (String) action.getExecutorProperty().get("minutes");
                            String seconds =(String)  action.getExecutorProperty().get("seconds");
                            // If both parts are non-zero, the seconds label wins. For example, 2
                            // minutes 30 seconds gives a label of "30" plus the second unit, while
                            // delayTime becomes 150.
                            if (!TextUtils.isEmpty(minutes) && !TextUtils.equals(minutes, "0")) {
                                delay = minutes + mContext.getString(R.string.scene_time_unit_minute);
                            }
                            if (!TextUtils.isEmpty(seconds) && !TextUtils.equals(seconds, "0")) {
                                delay = seconds + mContext.getString(R.string.scene_time_unit_second);
                            }
                            // For example 2 minutes and 30 seconds gives 150; a missing or empty
                            // property counts as zero, otherwise it must hold an integer string.
                            delayTime = (TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes)) * 60
                                    + (TextUtils.isEmpty(seconds) ? 0 : Integer.parseInt(seconds));
                            hasDelay = true;
                            continue;
                        }

                        SceneTaskWrapper data = new SceneTaskWrapper(action);
                        // Rows start as not executed and are set to true only by the checks below
                        // or by a listener report.
                        data.setExecuteSuccess(false);
                        data.setExtraProperty(action.getExtraProperty());
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(data.getEntityId());
                        if (deviceBean != null) {
                            data.setDevIconUrl(deviceBean.getIconUrl());
                            if (TextUtils.isEmpty(data.getEntityName()))
                                data.setEntityName(deviceBean.getName());
                            // Beacon devices are counted as executed up front, without waiting for
                            // a report.
                            if (deviceBean.getProductBean().isBeacon()) {
                                data.setExecuteSuccess(true);
                            }
                            if (deviceBean.isBleMesh()) {
                                // A mesh device counts as online only when the utility finds it
                                // reachable over Wi-Fi, and in that case it is also counted as
                                // executed up front.
                                boolean wifiDevOnline = MeshDeviceStatusUtil.isMeshDevWifiOnline(deviceBean);
                                data.setOnline(wifiDevOnline);
                                if (wifiDevOnline)
                                    data.setExecuteSuccess(true);
                            } else {
                                data.setOnline(deviceBean.getIsOnline());
                            }
                        } else {
                            data.setDevIconUrl("");
                        }

                        if (TextUtils.equals(data.getActionExecutor(), "deviceGroupDpIssue")) {

                            if (mainService!=null){
                                mainService.analysisExecute(sceneBean.getId(),action,mContext,"group",true,"unknow");
                            }
                            // The group entity id is parsed as a long; a non-numeric id throws
                            // NumberFormatException.
                            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(action.getEntityId()));
                            if (groupBean != null && groupBean.getIconUrl() != null) {
                                data.setDevIconUrl(groupBean.getIconUrl());
                            }
                        }

                        // once a delay has been seen, every following task is marked as delayed
                        if (hasDelay && !action.isDevDelMark()) {
                            // Because hasDelay is never reset, later tasks are also marked
                            // delayed. For example, a 10 s delay followed by A and then B gives A
                            // the label "10 s" with 10 seconds, and B a null label with 0 seconds.
                            data.setDelay(true);
                            data.setDeleyTime(delay);
                            mDelayTimes.add(delayTime);
                            // Delayed rows are recorded even if the filter below keeps them out of
                            // mDataList, so indexes in the delay lists need not line up with
                            // mDataList.
                            mDelayDataList.add(data);
                        }

                        // Only task types the manager knows are shown, and never actions with the
                        // device-deleted mark, push triggers or voice sends.
                        if (SceneTaskManager.getInstance().taskTypeIsKnown(data.getActionExecutor())
                                && !action.isDevDelMark()
                                && !TextUtils.equals(data.getActionExecutor(), "appPushTrigger")
                                && !TextUtils.equals(data.getActionExecutor(), "mobileVoiceSend")
                                && !TextUtils.equals(data.getActionExecutor(), "mobileVoiceSend")) {
                            mDataList.add(data);
                        }
                        // The values are cleared after each task, so only the first task after a
                        // delay gets its label and seconds.
                        delay = null;
                        delayTime = 0;
                    }
                }
            }
        }
        // Returns the live list, the same object the listeners and timeout checks update.
        return mDataList;
    }

    @Override
    public List<SceneTaskWrapper> getDelayDatas() {
        return mDelayDataList;
    }

    @Override
    public List<Integer> getDelayTimes() {
        return mDelayTimes;
    }

    @Override
    public String getSceneName() {
        return mSceneBean.getName();
    }

    @Override
    public void getSceneDetail(String sceneId, SceneCacheDataManager.SceneDataDetailRequestListener callback) {
        SceneDataModelManager.getInstance().getSceneDetail(sceneId, callback);
    }

    /**
     * Flags rows for devId whose device is online but has not reported success; offline devices
     * are never flagged. Returns true if at least one row was flagged.
     */
    @Override
    public boolean resetTaskTimeOut(String devId) {
        boolean timeOut = false;
        if (mDataList != null) {
            for (SceneTaskWrapper item : mDataList) {
                if (TextUtils.equals(devId, item.getEntityId())) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(item.getEntityId());
                   if (deviceBean!=null&& deviceBean.getIsOnline()&&!item.isExecuteSuccess()){
                       item.setTimeOut(true);
                       timeOut=true;
                   }

                }
            }
        }
        return timeOut;
    }

    @Override
    public boolean resetTimeOut() {
        boolean timeOut = false;
        if (mDataList != null) {
            for (SceneTaskWrapper item : mDataList) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(item.getEntityId());
                if (deviceBean!=null&& deviceBean.getIsOnline()&&!item.isExecuteSuccess()) {
                    item.setTimeOut(true);
                    timeOut = true;
                }
            }
        }
        return timeOut;
    }
}
