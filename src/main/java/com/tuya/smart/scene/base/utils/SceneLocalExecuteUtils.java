/*
 * Publishes a scene action, passed as a string of data points, to one target through the home SDK,
 * with one method per kind of target: a plain device, a group, a Bluetooth mesh device or group,
 * and a device or group reached through newMiveRenDeviceInstance. Each method is a static one-shot
 * call. Results come back asynchronously through IResultCallback, and most callbacks ignore them.
 * decodeRaw separately rewrites a data-point map in place, turning raw-typed values from Base64
 * into hex strings.
 */
package com.tuya.smart.scene.base.utils;

import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SceneLocalExecuteUtils {
    /**
     * Looks up the product schema by data-point id. Each value whose schema type is raw is
     * Base64-decoded and replaced by its hex form, so "AQI=" becomes bytes 0x01 0x02 and then
     * "0102". A value that is not a String throws ClassCastException inside the try, which is
     * printed, and the entry keeps its old value.
     */
    public static void decodeRaw(String productId, Map<String, Object> map) {
        Map<String, SchemaBean> schema = TuyaHomeSdk.getDataInstance().getSchema(productId);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            SchemaBean schemaBean = schema.get(entry.getKey());
            if (schemaBean != null && schemaBean.getType().equals(DataTypeEnum.RAW.getType())) {
                try {
                    String base64 = (String) entry.getValue();
                    byte[] bytes = Base64.decodeBase64(base64.getBytes());
                    String hexString = HexUtil.bytesToHexString(bytes);
                    // Writing through Map.Entry.setValue is not a structural change, so updating
                    // during this loop does not throw ConcurrentModificationException.
                    entry.setValue(hexString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always publishes the action to the group itself. For group types other than 2 and 4 it then
     * also publishes the same action to every member device, one call each.
     */
    public static void groupExecute(GroupBean groupBean, String action) {
        TuyaHomeSdk.newGroupInstance(groupBean.getId()).publishDps(action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });

        // Types 2 and 4 get only the group publish above.
        if (groupBean.getGroupType() == 2 || groupBean.getGroupType() == 4) {
            return;
        }
        List<DeviceBean> deviceList = groupBean.getDeviceBeans();
        // A group with no device list stops after the group publish.
        if (deviceList == null) {
            return;
        }
        for (Iterator<DeviceBean> iterator = deviceList.iterator(); iterator.hasNext(); ) {
            DeviceBean next = iterator.next();
            // Errors from each device are logged with code and message, and success is ignored.
            TuyaHomeSdk.newDeviceInstance(next.getDevId()).publishDps(action, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.i("HHHHHH", "error:" + code + ":" + error);
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * Addresses one node in the mesh given by meshId, using its node id and category; both
     * outcomes are logged.
     */
    public static void meshDeviceExecute(DeviceBean deviceBean, String action) {
        TuyaHomeSdk.newBlueMeshDeviceInstance(deviceBean.getMeshId()).publishDps(deviceBean.getNodeId(), deviceBean.getCategory(), action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i("MESHID", error);
            }

            @Override
            public void onSuccess() {
                L.i("MESHID", "suc");
            }
        });
    }

    /**
     * One multicast to the group's local id and category reaches the whole group, with no
     * per-device calls.
     */
    public static void meshGoupExecute(GroupBean groupBean, String action) {
        TuyaHomeSdk.newBlueMeshDeviceInstance(groupBean.getMeshId()).multicastDps(groupBean.getLocalId(), groupBean.getCategory(), action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Same call shape as meshDeviceExecute, but through newMiveRenDeviceInstance, and both
     * callbacks are empty.
     */
    public static void miveRenDeviceExecute(DeviceBean deviceBean, String action) {
        TuyaHomeSdk.newMiveRenDeviceInstance(deviceBean.getMeshId()).publishDps(deviceBean.getNodeId(), deviceBean.getCategory(), action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Same multicast shape as meshGoupExecute through newMiveRenDeviceInstance; outcomes are
     * ignored.
     */
    public static void miveRenGoupExecute(GroupBean groupBean, String action) {
        TuyaHomeSdk.newMiveRenDeviceInstance(groupBean.getMeshId()).multicastDps(groupBean.getLocalId(), groupBean.getCategory(), action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Publishes straight to the device by id with no mesh addressing.
     */
    public static void wifiDeviceExecute(String devId, String action) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }
}
