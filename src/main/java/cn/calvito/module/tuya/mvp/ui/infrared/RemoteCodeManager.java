/*
 * Stores infrared remote key codes per device in a local database, and exchanges them with the
 * Tuya cloud and the device's data points. init opens the database and must run before getByDevId,
 * saveRemoteCode or deleteByDevId do anything; until then they return null or do nothing.
 * fetchRemoteCodesFromNet pulls codes from the cloud, turns them into a RemoteCodeBean and saves
 * it through the singleton. It reads learned keys for DIY products and remote records for other
 * products. pickStateKey chooses an air conditioner code key from mode, temperature and speed.
 * startStudy and sendIrCode write lists of data points to the device.
 */
package cn.calvito.module.tuya.mvp.ui.infrared;

import android.content.Context;

import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.bean.api.InfraredDiyBean;
import cn.calvito.module.tuya.bean.api.RemoteCodeListBean;
import cn.calvito.module.tuya.bean.api.RemoteRecordBean;
import cn.calvito.module.tuya.gen.RemoteCodeBeanDao;
import cn.calvito.module.tuya.gen.TuyaDaoMaster;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

public class RemoteCodeManager {
    /**
     * Created on first use. The fetch callbacks save through it, so its DAO is shared across the
     * process.
     */
    private static RemoteCodeManager instance;
    /**
     * Null until init succeeds. Each database method checks it and does nothing when it is null.
     */
    private RemoteCodeBeanDao remoteCodeDao;

    private RemoteCodeManager() {
    }

    public static RemoteCodeManager getInstance() {
        // The first call builds an instance with no DAO, so init must still be called on the
        // returned object.
        if (instance == null) {
            instance = new RemoteCodeManager();
        }
        return instance;
    }

    /**
     * Returns the first stored row whose DevId equals devId. It returns null when there is no such
     * row or init has not run.
     */
    public RemoteCodeBean getByDevId(String devId) {
        if (this.remoteCodeDao != null) {
            List<RemoteCodeBean> list = this.remoteCodeDao.queryBuilder().where(RemoteCodeBeanDao.Properties.DevId.eq(devId)).list();
            // If several rows share the devId, only the first one returned is used.
            if (list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Opens or creates tuya_infrare.db and keeps its DAO. Later calls reuse the DAO.
     */
    public void init(Context context) {
        try {
            if (this.remoteCodeDao == null) {
                this.remoteCodeDao = new TuyaDaoMaster(new TuyaDaoMaster.DevOpenHelper(context, "tuya_infrare.db", null).getWritableDb()).newSession().getRemoteCodeBeanDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nothing and works only through callbacks, so results reach the database after the
     * requests finish. A null device shows a toast and stops.
     */
    public static void fetchRemoteCodesFromNet(final LeTuyaBaseDevice leTuyaBaseDevice) {
        if (leTuyaBaseDevice == null) {
            ToastUtils.show("LeTuyaBaseDevice leTuyaBaseDevice null");
            return;
        }
        Logger2.log("getRemoteCodeListFromNet:" + leTuyaBaseDevice.getName());
        // A device whose product id equals DIY's pid reads learned keys in one request. Any other
        // product first reads its remote record and then the key data for it.
        if (leTuyaBaseDevice.getDeviceBean().getProductId().equals(InfraredType.DIY.getPid())) {
            HashMap<String, Object> params = new HashMap<>();
            // The device's own id is sent as devId, subDevId and gwId alike.
            params.put("devId", leTuyaBaseDevice.getDeviceBean().getDevId());
            params.put("subDevId", leTuyaBaseDevice.getDeviceBean().getDevId());
            params.put("gwId", leTuyaBaseDevice.getDeviceBean().getDevId());
            params.put("vender", "3");
            TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.learn.get", "1.0", params, String.class, new ITuyaDataCallback<String>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                }

                @Override
                public void onSuccess(String json) {
                    HashMap hashMap = new HashMap();
                    HashMap<String, String> pulseByKeyId = new HashMap<>();
                    HashMap<String, String> nameByKeyId = new HashMap<>();
                    // The response must be a JSON array of InfraredDiyBean. Each key id is turned
                    // into a string map key; for example, key id 12 becomes "12".
                    List<InfraredDiyBean> list = new Gson().fromJson(json, new TypeToken<List<InfraredDiyBean>>() {
                    }.getType());
                    ArrayList keyIds = new ArrayList();
                    for (InfraredDiyBean infraredDiyBean : list) {
                        Logger2.log("key:" + infraredDiyBean.getKeyName());
                        pulseByKeyId.put("" + infraredDiyBean.getKeyId(), infraredDiyBean.getCompressPulse());
                        nameByKeyId.put("" + infraredDiyBean.getKeyId(), infraredDiyBean.getKeyName());
                        keyIds.add("" + infraredDiyBean.getKeyId());
                    }
                    // The bean takes devId from getDeviceId and its remote type from the product
                    // id, the same as every branch below.
                    RemoteCodeBean remoteCodeBean = new RemoteCodeBean();
                    remoteCodeBean.setDevId((String) leTuyaBaseDevice.getDeviceId());
                    remoteCodeBean.setRemoteType(leTuyaBaseDevice.getDeviceBean().getProductId());
                    HashMap<String, String> codeByName = new HashMap<>();
                    // Re-keys the pulses by key name, so the stored map goes from name to pulse.
                    // Two keys with the same name end up as one entry.
                    for (String keyId : pulseByKeyId.keySet()) {
                        codeByName.put(nameByKeyId.get(keyId), pulseByKeyId.get(keyId));
                    }
                    remoteCodeBean.addAllCode(codeByName);
                    Logger2.log("DIY:" + remoteCodeBean.getCodeListsJson());
                    // Saved through the singleton, so nothing is stored unless init has run.
                    RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("devId", leTuyaBaseDevice.getDeviceBean().getDevId());
            params.put("gwId", leTuyaBaseDevice.getDeviceBean().getDevId());
            params.put("subDevId", leTuyaBaseDevice.getDeviceBean().getDevId());
            params.put("vender", "3");
            TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.record.get", "1.0", params, new IRequestCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    ToastUtils.show(errorMsg);
                }

                @Override
                public void onSuccess(Object result) {
                    Logger2.log(result.toString());
                    Gson gson = new Gson();
                    // The record result arrives as an untyped object, so it is written back to
                    // JSON and read as RemoteRecordBean.
                    final RemoteRecordBean remoteRecordBean = gson.fromJson(gson.toJson(result), RemoteRecordBean.class);
                    HashMap<String, Object> keyDataParams = new HashMap<>();
                    keyDataParams.put("devId", leTuyaBaseDevice.getDeviceBean().getDevId());
                    // The key data request needs devTypeId, gwId and remoteId from the record, so
                    // it can only be sent from inside this callback.
                    keyDataParams.put("devTypeId", remoteRecordBean.getDevTypeId());
                    keyDataParams.put("gwId", remoteRecordBean.getGwId());
                    keyDataParams.put("remoteId", remoteRecordBean.getRemoteId());
                    keyDataParams.put("vender", "3");
                    // Key data uses version 2.0 of the API, and the SDK maps the response to
                    // RemoteCodeListBean.
                    TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.keydata.get", "2.0", keyDataParams, RemoteCodeListBean.class, new ITuyaDataCallback<RemoteCodeListBean>() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }

                        @Override
                        public void onSuccess(RemoteCodeListBean remoteCodeListBean) {
                            // A null body, pulse list or remote code stores nothing and shows no
                            // message.
                            if (remoteCodeListBean != null && remoteCodeListBean.getCompressPulseList() != null && remoteCodeListBean.getRemoteCode() != null) {
                                HashMap<String, String> pulseByKey = new HashMap<>();
                                HashMap<String, String> nameByKey = new HashMap<>();
                                String remoteCode = remoteCodeListBean.getRemoteCode();
                                for (RemoteCodeListBean.CompressPulseListBean compressPulseListBean : remoteCodeListBean.getCompressPulseList()) {
                                    Logger2.log("name:[" + compressPulseListBean.getKeyName() + "][" + compressPulseListBean.getKey() + "][" + compressPulseListBean.getCompressPulse() + "]");
                                    // pulseByKey maps each key code to its pulse, and nameByKey
                                    // maps the same code to its name. A repeated key keeps the
                                    // last values read.
                                    pulseByKey.put(compressPulseListBean.getKey(), compressPulseListBean.getCompressPulse());
                                    nameByKey.put(compressPulseListBean.getKey(), compressPulseListBean.getKeyName());
                                }
                                RemoteCodeBean remoteCodeBean = new RemoteCodeBean();
                                // devTypeId chooses which keys are kept. The values 5, 8, 4, 1 to
                                // 3 and 999 match the devType strings of AIR, FAN, DVD, STB/TV/NB
                                // and DIY in InfraredType. Any other value saves nothing.
                                if (remoteRecordBean.getDevTypeId() == 5) {
                                    remoteCodeBean.setDevId((String) leTuyaBaseDevice.getDeviceId());
                                    remoteCodeBean.setRemoteType(leTuyaBaseDevice.getDeviceBean().getProductId());
                                    remoteCodeBean.setRemoteCode(remoteCode);
                                    // Air conditioners keep every pulse under its cloud key,
                                    // unlike the fixed key lists below, and are marked with
                                    // setIsSpAir.
                                    remoteCodeBean.addAllCode(pulseByKey);
                                    remoteCodeBean.setIsSpAir();
                                    RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
                                } else if (remoteRecordBean.getDevTypeId() == 8) {
                                    remoteCodeBean.setDevId((String) leTuyaBaseDevice.getDeviceId());
                                    remoteCodeBean.setRemoteType(leTuyaBaseDevice.getDeviceBean().getProductId());
                                    remoteCodeBean.setRemoteCode(remoteCode);
                                    // Only these four keys are kept. A key absent from the
                                    // response is passed to addCode as null.
                                    remoteCodeBean.addCode("fan_speed", pulseByKey.get("fan_speed"));
                                    remoteCodeBean.addCode("swing", pulseByKey.get("swing"));
                                    remoteCodeBean.addCode("light", pulseByKey.get("light"));
                                    remoteCodeBean.addCode("power", pulseByKey.get("power"));
                                    RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
                                } else if (remoteRecordBean.getDevTypeId() == 4) {
                                    remoteCodeBean.setDevId((String) leTuyaBaseDevice.getDeviceId());
                                    remoteCodeBean.setRemoteType(leTuyaBaseDevice.getDeviceBean().getProductId());
                                    remoteCodeBean.setRemoteCode(remoteCode);
                                    // The same six keys are kept here as for types 1 to 3 below.
                                    remoteCodeBean.addCode("power", pulseByKey.get("power"));
                                    remoteCodeBean.addCode("mute", pulseByKey.get("mute"));
                                    remoteCodeBean.addCode("volume_up", pulseByKey.get("volume_up"));
                                    remoteCodeBean.addCode("volume_down", pulseByKey.get("volume_down"));
                                    remoteCodeBean.addCode("channel_up", pulseByKey.get("channel_up"));
                                    remoteCodeBean.addCode("channel_down", pulseByKey.get("channel_down"));
                                    RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
                                } else if (remoteRecordBean.getDevTypeId() == 2 || remoteRecordBean.getDevTypeId() == 1 || remoteRecordBean.getDevTypeId() == 3) {
                                    remoteCodeBean.setDevId((String) leTuyaBaseDevice.getDeviceId());
                                    remoteCodeBean.setRemoteType(leTuyaBaseDevice.getDeviceBean().getProductId());
                                    remoteCodeBean.setRemoteCode(remoteCode);
                                    remoteCodeBean.addCode("power", pulseByKey.get("power"));
                                    remoteCodeBean.addCode("mute", pulseByKey.get("mute"));
                                    remoteCodeBean.addCode("volume_up", pulseByKey.get("volume_up"));
                                    remoteCodeBean.addCode("volume_down", pulseByKey.get("volume_down"));
                                    remoteCodeBean.addCode("channel_up", pulseByKey.get("channel_up"));
                                    remoteCodeBean.addCode("channel_down", pulseByKey.get("channel_down"));
                                    RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
                                } else if (remoteRecordBean.getDevTypeId() == 999) {
                                    // Uses a fresh bean and re-keys the pulses by name, as the
                                    // learned-code path above does.
                                    RemoteCodeBean diyCodeBean = new RemoteCodeBean();
                                    diyCodeBean.setDevId((String) leTuyaBaseDevice.getDeviceId());
                                    diyCodeBean.setRemoteType(leTuyaBaseDevice.getDeviceBean().getProductId());
                                    diyCodeBean.setRemoteCode(remoteCode);
                                    HashMap<String, String> codeByName = new HashMap<>();
                                    for (String key : pulseByKey.keySet()) {
                                        codeByName.put(nameByKey.get(key), pulseByKey.get(key));
                                    }
                                    diyCodeBean.addAllCode(codeByName);
                                    Logger2.log("DIY:" + diyCodeBean.getCodeListsJson());
                                    RemoteCodeManager.getInstance().saveRemoteCode(diyCodeBean);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Inserts the bean, or replaces a row greenDAO treats as the same. Skipped when init has not
     * run.
     */
    public void saveRemoteCode(RemoteCodeBean remoteCodeBean) {
        if (this.remoteCodeDao != null) {
            this.remoteCodeDao.insertOrReplace(remoteCodeBean);
        }
    }

    /**
     * Builds an air conditioner code key from the bean's saved mode, temperature and speed. It
     * returns the first form that exists in codeMap, or null if none does.
     */
    public String pickStateKey(int type, RemoteCodeBean remoteCodeBean, HashMap<String, String> codeMap) {
        String stateMode = remoteCodeBean.getStateMode();
        String stateTemp = remoteCodeBean.getStateTemp();
        String stateSpeed = remoteCodeBean.getStateSpeed();
        // Missing state falls back to mode 0, temperature 26 and speed 0.
        if (stateMode == null) {
            stateMode = "0";
        }
        if (stateTemp == null) {
            stateTemp = "26";
        }
        if (stateSpeed == null) {
            stateSpeed = "0";
        }
        String key = null;
        // Type 0 tries M_T_S, M_S, M_T, then mode with speed 0. Type 1 tries M_T_S then M_T. Type
        // 2 tries M_T_S then M_S. Any other type leaves key null and returns null.
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    key = "M" + stateMode + "_T" + stateTemp + "_S" + stateSpeed;
                    if (!codeMap.containsKey(key)) {
                        key = "M" + stateMode + "_S" + stateSpeed;
                        if (!codeMap.containsKey(key)) {
                            return null;
                        }
                    }
                }
            } else {
                key = "M" + stateMode + "_T" + stateTemp + "_S" + stateSpeed;
                if (!codeMap.containsKey(key)) {
                    key = "M" + stateMode + "_T" + stateTemp;
                    if (!codeMap.containsKey(key)) {
                        return null;
                    }
                }
            }
        } else {
            // Example: mode "1", temperature null and speed "2" try "M1_T26_S2", "M1_S2", "M1_T26"
            // and "M1_S0" in turn.
            key = "M" + stateMode + "_T" + stateTemp + "_S" + stateSpeed;
            if (!codeMap.containsKey(key)) {
                key = "M" + stateMode + "_S" + stateSpeed;
                if (!codeMap.containsKey(key)) {
                    key = "M" + stateMode + "_T" + stateTemp;
                    if (!codeMap.containsKey(key)) {
                        key = "M" + stateMode + "_S0";
                        if (!codeMap.containsKey(key)) {
                            return null;
                        }
                    }
                }
            }
        }
        Logger2.log("语音空调key:" + key);
        return key;
    }

    /**
     * Sends two data points in one call: 1 set to study_key and 7 holding code. A null device does
     * nothing.
     */
    public void startStudy(LeTuyaBaseDevice leTuyaBaseDevice, String code) {
        if (leTuyaBaseDevice != null) {
            DpsBean modeDp = new DpsBean("1", "study_key");
            DpsBean codeDp = new DpsBean("7", code);
            List<DpsBean> dpsList = new ArrayList<>();
            dpsList.add(modeDp);
            dpsList.add(codeDp);
            leTuyaBaseDevice.sendDps(dpsList);
        }
    }

    public void sendIrCode(LeTuyaBaseDevice leTuyaBaseDevice, String irKey, String irCode) {
        if (leTuyaBaseDevice != null) {
            List<DpsBean> dpsList = new ArrayList<>();
            // long codes are sent through the study_key channel instead of send_ir
            if (irCode.length() > 600) {
                // Only codes longer than 600 characters take this path; exactly 600 still uses
                // send_ir. Data point 3 is sent empty, the code goes in 7 instead of 4, and no 10
                // is sent.
                DpsBean modeDp = new DpsBean("1", "study_key");
                DpsBean keyDp = new DpsBean("3", "");
                DpsBean codeDp = new DpsBean("7", irCode);
                DpsBean flagDp = new DpsBean("13", 0);
                dpsList.add(modeDp);
                dpsList.add(keyDp);
                dpsList.add(codeDp);
                dpsList.add(flagDp);
            } else {
                // The short path also carries irKey in 3 and adds data point 10 with the value
                // 300.
                DpsBean modeDp = new DpsBean("1", "send_ir");
                DpsBean keyDp = new DpsBean("3", irKey);
                DpsBean codeDp = new DpsBean("4", irCode);
                DpsBean delayDp = new DpsBean("10", 300);
                DpsBean flagDp = new DpsBean("13", 0);
                dpsList.add(modeDp);
                dpsList.add(keyDp);
                dpsList.add(codeDp);
                dpsList.add(delayDp);
                dpsList.add(flagDp);
            }
            // All points are sent in a single sendDps call, in the order they were added.
            leTuyaBaseDevice.sendDps(dpsList);
        }
    }

    /**
     * Deletes only the first row found for devId. Does nothing without init or without a match.
     */
    public void deleteByDevId(String devId) {
        if (this.remoteCodeDao != null) {
            List<RemoteCodeBean> list = this.remoteCodeDao.queryBuilder().where(RemoteCodeBeanDao.Properties.DevId.eq(devId)).list();
            if (list.size() > 0) {
                this.remoteCodeDao.delete(list.get(0));
            }
        }
    }
}
