/*
 * Drives a doorbell camera panel. It connects to the camera through mSyteNoCamera, starts and
 * stops preview, sound and two-way talk, and reports each result to the UI by posting numbered
 * messages on mHandler instead of returning values. It also handles remote unlocking: getBindList
 * finds the bound door lock and creates an MQTT manager for it, openDoorRequest asks the cloud to
 * unlock, and doorbell unlock events from the event bus are forwarded as messages.
 * accessLockSupport builds the list of lock data points the camera exposes, refines their names
 * and order through two chained cloud calls, and stores the sorted result in mSupportLocks, which
 * onDeviceDpUpdate keeps current.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.CameraLockBean;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.DoorLockBean;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.DoorbellLockOrder;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.DpInfoBean;
import com.tuya.smart.ipc.camera.doorbellpanel.business.DoorbellRemoteUnlockBusiness;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorBellDirectCameraPanelModel extends BaseCameraModel implements IDoorBellDirectCameraPanelModel {

    /**
     * Created lazily by openDoorRequest and getBindList; accessLockSupport and checkLockOrder use
     * it without creating it, so one of those two must have run first.
     */
    private DoorbellRemoteUnlockBusiness unlockBusiness;

    /**
     * Id of the first lock returned by getBindList; null or empty means no lock is bound, which is
     * what hasBindLock tests.
     */
    private String bindLockId;

    /**
     * Kept apart from mDeviceBean, so connect and accessLockSupport still have an id after
     * onDestroy clears the bean and getDevId starts returning null.
     */
    private String devId;

    /**
     * MQTT manager of the bound lock, set in getBindList only when a lock id exists; the four
     * isSupportRemoteUnlock checks return false while it is null.
     */
    protected ITuyaMqttCameraDeviceManager mMQTTLock;

    /**
     * Switchable locks sorted by order index. It stays null until the accessLockSupport chain
     * first finishes, and getLockModel hands it out as is, so callers can get null.
     */
    List<CameraLockBean> mSupportLocks;

    /**
     * isPlaying becomes true only when preview starts successfully and false only when stopping
     * succeeds.
     */
    private boolean isPlaying, isTalking;
    /**
     * When true, onDestroy tears down the camera business but keeps the P2P connection.
     */
    private boolean keepConnect = false;
    /**
     * Separator of the dp id list stored in the access_lock_support value.
     */
    private final String SPLIT_FLAT = ",";

    public DoorBellDirectCameraPanelModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        this.devId = devId;
    }

    /**
     * Each of these device getters returns null or false once onDestroy has set mDeviceBean to
     * null.
     */
    @Override
    public String getProductId() {
        return mDeviceBean != null ? mDeviceBean.getProductId() : null;
    }

    @Override
    public String getUUID() {
        return mDeviceBean != null ? mDeviceBean.getUuid() : null;
    }

    @Override
    public String getDevId() {
        return mDeviceBean != null ? mDeviceBean.getDevId() : null;
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean != null ? mDeviceBean.getName() : null;
    }

    @Override
    public boolean isShare() {
        return mDeviceBean != null ? mDeviceBean.getIsShare() : false;
    }

    @Override
    public boolean inOnline() {
        return mDeviceBean != null ? mDeviceBean.getIsOnline() : false;
    }


    @Override
    public void keepConnect(boolean keepConnect) {
        this.keepConnect = keepConnect;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        super.onEventMainThread(model);
        // The base class handles the event first; only the four remote-unlock actions are
        // forwarded here, as codes 4110 to 4113, and any other action is left to the base.
        if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_REQUEST == (model.getAction())) {
            handleEvent(model, 4110);
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_RESULT == (model.getAction())) {
            handleEvent(model, 4111);
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_MONITOR == (model.getAction())) {
            handleEvent(model, 4112);
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH == (model.getAction())) {
            handleEvent(model, 4113);
        }
    }

    private void handleEvent(CameraNotifyModel model, int key) {
        // Status 1 is posted with second argument 0 and any other status with 1, passing the event
        // object through; a result event with status 2 posts 4111 with 1.
        if (model.getStatus() == 1) {
            mHandler.sendMessage(MessageUtil.getMessage(key, 0, model.getObj()));
        } else {
            mHandler.sendMessage(MessageUtil.getMessage(key, 1, model.getObj()));
        }
    }


    public boolean hasBindLock() {
        return !TextUtils.isEmpty(bindLockId);
    }


    @Override
    public void openDoorRequest(String objectId) {
        if (unlockBusiness == null) {
            unlockBusiness = new DoorbellRemoteUnlockBusiness();
        }
        // The cloud reply arrives as message 4104, with 10001 and the Boolean result on success,
        // or 10000 and the error text on failure.
        unlockBusiness.remoteUnlockByDoorbell(getDevId(), objectId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                mHandler.sendMessage(MessageUtil.getMessage(4104, 10000, businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                mHandler.sendMessage(MessageUtil.getMessage(4104, 10001, aBoolean));
            }
        });
    }

    @Override
    public void sendRemoteUnlockCloseRequest() {
        if (mMQTTLock != null) {
            mMQTTLock.sendRemoteUnlockRequest();
        }
    }

    @Override
    public void getBindList() {
        if (unlockBusiness == null) {
            unlockBusiness = new DoorbellRemoteUnlockBusiness();
        }
        unlockBusiness.getDoorLockBoundList(getDevId(), new Business.ResultListener<ArrayList<DoorLockBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DoorLockBean> doorLockBeans, String s) {
                mHandler.sendMessage(MessageUtil.getMessage(4103, 10000, businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DoorLockBean> doorLockBeans, String s) {
                // An empty list, or one whose first entry is null, is reported with the failure
                // code 10000 even though the request itself succeeded. Only the first lock is
                // used; any others are ignored.
                if (doorLockBeans == null || doorLockBeans.size() <= 0 || doorLockBeans.get(0) == null) {
                    mHandler.sendMessage(MessageUtil.getMessage(4103, 10000, businessResponse.getErrorMsg()));
                    return;
                }
                bindLockId = doorLockBeans.get(0).getId();
                // The manager is created only for a non-empty id, so a blank id still posts 10001
                // but leaves mMQTTLock unchanged.
                if (hasBindLock()) {
                    mMQTTLock = new MqttIPCCameraDeviceManager(bindLockId, DoorBellDirectCameraPanelModel.this);
                    mMQTTLock.registorTuyaDeviceListener();
                }
                mHandler.sendMessage(MessageUtil.getMessage(4103, 10001, bindLockId));
            }
        });
    }

    @Override
    public boolean isSupportRemoteUnlockRequest() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockRequest();
    }

    @Override
    public boolean isSupportRemoteUnlockResult() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockResult();
    }

    @Override
    public boolean isSupportRemoteUnlockMonitor() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockMonitor();
    }

    @Override
    public boolean isSupportRemoteUnlockBluetooth() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockBluetooth();
    }


    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }


    @Override
    public void accessLockSupport() {
        // Reads access_lock_support as a comma-separated list of dp ids, so "101,102" gives two
        // ids to check.
        String lockStr = mMQTTCamera.queryValueByDPCode("access_lock_support", String.class);
        if (!TextUtils.isEmpty(lockStr)) {
            String[] ids = lockStr.split(SPLIT_FLAT);
            // Java's split drops trailing empty strings, so a value made only of commas yields
            // zero ids and nothing is built.
            if (ids.length > 0) {
                final Map<String, CameraLockBean> dpId2LockBeanMap = new HashMap<>();
                DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
                // Ids without a schema, or whose current value cannot be read as a Boolean, are
                // dropped. Each kept lock gets the default order index ids.length + i: with two
                // ids these are 2 and 3. Positions from the cloud order start at 0, so locks
                // listed there sort before the rest, and the rest keep their config order.
                for (int i = 0; i < ids.length; i++) {
                    SchemaBean schemaBean = getSchemaByDpId(deviceBean, ids[i]);
                    if (schemaBean != null) {
                        Boolean unlocked = mMQTTCamera.queryValueByDPCode(schemaBean.getCode(), Boolean.class);
                        if (unlocked != null) {
                            // Keyed by schema id so that the name and order replies, which carry
                            // dp ids, can find the matching lock.
                            dpId2LockBeanMap.put(schemaBean.getId(), new CameraLockBean(schemaBean.getName(), schemaBean.getCode(), schemaBean.getId(), unlocked, ids.length + i));
                        }
                    }
                }
                // The map can be non-empty only if a schema was found, which needs a non-null
                // deviceBean, so getParentDevId below always has a bean.
                if (!dpId2LockBeanMap.isEmpty()) {
                    final String country = deviceBean.getParentDevId();
                    // sub-devices are looked up through their parent gateway
                    String gwId = TextUtils.isEmpty(country) ? devId : country;
                    // Both outcomes go on to checkLockOrder, so a failed name lookup keeps the
                    // schema names.
                    unlockBusiness.getLockNames(gwId, devId, new Business.ResultListener<ArrayList<DpInfoBean>>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, ArrayList<DpInfoBean> dpInfoBeans, String errorMessage) {
                            checkLockOrder(dpId2LockBeanMap);
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, ArrayList<DpInfoBean> dpInfoBeans, String resultData) {
                            for (DpInfoBean dpInfoBean : dpInfoBeans) {
                                // The reply's dp id is turned into a String to match the map keys;
                                // a blank cloud name leaves the schema name in place.
                                CameraLockBean lockBean = dpId2LockBeanMap.get(String.valueOf(dpInfoBean.getDpId()));
                                if (lockBean != null && !TextUtils.isEmpty(dpInfoBean.getName()))
                                    lockBean.setName(dpInfoBean.getName());
                            }
                            checkLockOrder(dpId2LockBeanMap);
                        }
                    });
                }
            }
        }
    }

    private void checkLockOrder(final Map<String, CameraLockBean> dpId2LockBeanMap) {
        // Second cloud step; both success and failure end in buildLockBean, so the list is
        // published even when no order is stored.
        unlockBusiness.getLockOrder(devId, 0, new Business.ResultListener<DoorbellLockOrder>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DoorbellLockOrder doorbellLockOrder, String errorMessage) {
                buildLockBean(dpId2LockBeanMap);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DoorbellLockOrder doorbellLockOrder, String resultData) {
                // lockList is a JSON array of dp ids. Each String entry that matches a lock sets
                // its index to that entry's position: ["102","101"] gives 102 index 0 and 101
                // index 1. Entries that are not Strings are skipped, and a parse error is
                // swallowed, leaving the default indexes.
                String order = doorbellLockOrder.getLockList();
                if (!TextUtils.isEmpty(order)) {
                    try {
                        JSONArray jsonArray = JSON.parseArray(order);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            Object dpId = jsonArray.get(i);
                            if (dpId instanceof String) {
                                CameraLockBean lockBean = dpId2LockBeanMap.get(dpId);
                                if (lockBean != null) {
                                    lockBean.setOrderIndex(i);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                buildLockBean(dpId2LockBeanMap);
            }
        });
    }

    private void buildLockBean(Map<String, CameraLockBean> dpId2LockBeanMap) {
        // The same list object is reused, cleared and refilled, so a reference taken earlier
        // through getLockModel sees the new contents.
        if (mSupportLocks == null)
            mSupportLocks = new ArrayList<>();
        mSupportLocks.clear();
        mSupportLocks.addAll(dpId2LockBeanMap.values());
        if (!mSupportLocks.isEmpty()) {
            // Ascending by order index; the indexes are small non-negative ints, so the
            // subtraction cannot overflow.
            Collections.sort(mSupportLocks, new Comparator<CameraLockBean>() {
                @Override
                public int compare(CameraLockBean lhs, CameraLockBean rhs) {
                    return lhs.getOrderIndex() - rhs.getOrderIndex();
                }
            });
            // Posted only when at least one lock exists; an empty map leaves the list cleared and
            // posts nothing.
            mHandler.sendMessage(MessageUtil.getMessage(4114, 0));
        }
    }

    @Override
    public List<CameraLockBean> getLockModel() {
        return mSupportLocks;
    }

    /**
     * The schema map is keyed by dp id; returns null when the bean, the map or the id is missing.
     */
    private SchemaBean getSchemaByDpId(DeviceBean deviceBean, String dpId) {
        if (deviceBean != null) {
            Map<String, SchemaBean> schemaBeanMap = deviceBean.getSchemaMap();
            if (schemaBeanMap != null) {
                return schemaBeanMap.get(dpId);
            }
        }
        return null;
    }

    /**
     * Linear search over the schemas by code, returning the first match's id or null when none
     * matches.
     */
    private String getDpIdByDpCode(DeviceBean deviceBean, String dpCode) {
        if (deviceBean != null) {
            Map<String, SchemaBean> schemaBeanMap = deviceBean.getSchemaMap();
            if (schemaBeanMap != null) {
                for (SchemaBean schemaBean : schemaBeanMap.values()) {
                    if (schemaBean.getCode().equals(dpCode))
                        return schemaBean.getId();
                }
            }
        }
        return null;
    }



    @Override
    public boolean isInitCamera() {
        return mSyteNoCamera != null;
    }

    @Override
    public void connect() {
        if (mSyteNoCamera != null) {
            // Posts 2033 with 0 on success, or with 1 and the error code on failure; nothing is
            // posted when there is no camera.
            mSyteNoCamera.connect(devId, new OperationDelegateCallBack() {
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

    @Override
    public void disconnect() {
        // Only calls disconnect while the camera reports a connection.
        if (mSyteNoCamera != null && mSyteNoCamera.isConnecting()) {
            mSyteNoCamera.disconnect(null);
        }
    }

    @Override
    public boolean isConnect() {
        if (mSyteNoCamera != null)
            return mSyteNoCamera.isConnecting();
        return false;
    }

    @Override
    public void generateMonitor(Object obj) {
        if (mSyteNoCamera != null) {
            mSyteNoCamera.generateCameraView(obj);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void startPlay() {
        if (mSyteNoCamera != null) {
            // falls back to definition 4 when no valid default is configured
            int currentClaritys = 4;
            if (TuyaIPCSdk.getCameraInstance() != null) {
                ICameraConfigInfo info = TuyaIPCSdk.getCameraInstance().getCameraConfig(getDevId());
                if (info != null) {
                    currentClaritys = info.getDefaultDefinition();
                }
            }
            // A negative configured default falls back to 4: a config returning -1 gives 4.
            // Without an SDK instance or config, the starting value 4 is kept.
            currentClaritys = currentClaritys < 0 ? 4 : currentClaritys;
            mSyteNoCamera.startPreview(currentClaritys, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // On failure 3001 is posted with 1 and isPlaying keeps its previous value.
                    isPlaying = true;
                    mHandler.sendMessage(MessageUtil.getMessage(3001, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(3001, 1));
                }
            });

        }
    }

    @Override
    public void stopPlay() {
        if (mSyteNoCamera != null) {
            // A failed stop is ignored, so isPlaying stays true.
            mSyteNoCamera.stopPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isPlaying = false;
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
        }
    }

    @Override
    public void startPlaySound() {
        // startPlaySound passes 0 and stopPlaySound passes 1; both report through message 2024.
        setCallMute(0);
    }

    @Override
    public void stopPlaySound() {
        setCallMute(1);
    }



    private void setCallMute(int callMute) {
        if (mSyteNoCamera != null) {
            mSyteNoCamera.setMute(null, callMute, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // The reply is parsed as an integer and forwarded as the mute state; a
                    // non-numeric reply throws NumberFormatException inside this callback.
                    int data_call_mute = Integer.parseInt(data);
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 0, data_call_mute));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
                }
            });
        }
    }

    @Override
    public void startTalk() {
        if (mSyteNoCamera != null) {
            // Success posts 2022 and failure 2021, with isTalking set to match.
            mSyteNoCamera.startAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = true;
                    mHandler.sendEmptyMessage(2022);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isTalking = false;
                    mHandler.sendEmptyMessage(2021);
                }
            });
        }
    }

    @Override
    public void stopTalk() {
        if (mSyteNoCamera != null) {
            // Both outcomes clear isTalking and post 2023, so the UI always leaves the talking
            // state.
            mSyteNoCamera.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = false;
                    mHandler.sendEmptyMessage(2023);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isTalking = false;
                    mHandler.sendEmptyMessage(2023);
                }
            });
        }
    }

    @Override
    public void changeLockStatus(String dpId, boolean dpValue) {
        // Publishes the Boolean to the dp through the camera's MQTT manager and posts 4116 with 0
        // or 1. The lock bean itself is updated later, when the device reports the change through
        // onDeviceDpUpdate.
        mMQTTCamera.publishDP(dpId, dpValue, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsFail(String s, String s1) {
                mHandler.sendMessage(MessageUtil.getMessage(4116, 1));
            }

            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendMessage(MessageUtil.getMessage(4116, 0));
            }
        });
    }


    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {

    }


    @Override
    public void onSessionStatusChanged(Object o, int i, int i1) {
        // Any session status change is reported as message 2033 with 1, the same code connect uses
        // for failure, whatever the arguments.
        mHandler.sendMessage(MessageUtil.getMessage(2033, 1, "connect failure"));
    }

    @Override
    public void onDestroy() {
        // The camera business is destroyed before P2P, and P2P is skipped when keepConnect is set.
        // The event bus is unregistered so onEventMainThread stops receiving. mDeviceBean is
        // cleared last, after which the getters return null or false.
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
        if (mSyteNoCamera != null) {
            mSyteNoCamera.destroyCameraBusiness();
            if (!keepConnect)
                mSyteNoCamera.destroyP2P();
        }
        TuyaSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.unRegistorTuyaDeviceListener();
            mMQTTCamera.onDestroy();
        }
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.unRegistorTuyaDeviceListener();
            mMQTTGWCamera.onDestroy();
        }
        if (unlockBusiness != null) {
            unlockBusiness.onDestroy();
        }
        if (mMQTTLock != null) {
            mMQTTLock.unRegistorTuyaDeviceListener();
            mMQTTLock.onDestroy();
        }
        mDeviceBean = null;
    }

    @Override
    public void onDeviceDpUpdate(String dpId) {
        // The argument is matched against each lock's dp code and then read back as a code. A
        // match posts 4115 with arg1 set to the lock's position in the sorted list, so the UI can
        // refresh one entry. A null value changes nothing and posts nothing.
        super.onDeviceDpUpdate(dpId);
        if (mSupportLocks != null) {
            for (int i = 0; i < mSupportLocks.size(); i++) {
                CameraLockBean lockBean = mSupportLocks.get(i);
                if (lockBean.getDpCode().equals(dpId)) {
                    Boolean unlocked = mMQTTCamera.queryValueByDPCode(dpId, Boolean.class);
                    if (unlocked != null) {
                        lockBean.setUnLock(unlocked);
                        Message message = Message.obtain();
                        message.what = 4115;
                        message.arg1 = i;
                        mHandler.sendMessage(message);
                    }
                }
            }
        }
    }
}
