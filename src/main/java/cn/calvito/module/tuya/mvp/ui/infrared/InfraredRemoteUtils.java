/*
 * Maps infrared remote type strings and product ids to remote-control fragments, icon drawables
 * and display names, and registers a new custom remote with the cloud. Every lookup scans
 * InfraredType.values() in declaration order and returns the first match, and each lookup has its
 * own fallback. bindInfraredData builds the request parameters and hands the asynchronous result
 * straight to the caller's callback.
 */
package cn.calvito.module.tuya.mvp.ui.infrared;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.api.InfraredStudyBean;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.AirConditionerFragment;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.BaseInfraredFragment;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.InfraredDiyFragment;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.InfraredOtherFragment;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.TuyaDvdRemoteFragement;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.TuyaFanRemoteFragement;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.TuyaTvRemoteFragement;

import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.HashMap;

import logging.core.Logger2;

public class InfraredRemoteUtils {
    /**
     * str must be non-null because equals is called on it. TV, STB and NB all share the TV remote
     * fragment, and any type not matched here gets InfraredOtherFragment.
     */
    public static BaseInfraredFragment createRemoteFragment(String str) {
        BaseInfraredFragment airConditionerFragment;
        if (str.equals(InfraredType.AIR.getDevType())) {
            airConditionerFragment = new AirConditionerFragment();
        } else if (str.equals(InfraredType.FAN.getDevType())) {
            airConditionerFragment = new TuyaFanRemoteFragement();
        } else if (str.equals(InfraredType.TV.getDevType()) || str.equals(InfraredType.STB.getDevType()) || str.equals(InfraredType.NB.getDevType())) {
            airConditionerFragment = new TuyaTvRemoteFragement();
        } else if (str.equals(InfraredType.DVD.getDevType())) {
            airConditionerFragment = new TuyaDvdRemoteFragement();
        } else if (str.equals(InfraredType.DIY.getDevType())) {
            return new InfraredDiyFragment();
        } else {
            airConditionerFragment = new InfraredOtherFragment();
        }
        return airConditionerFragment;
    }

    /**
     * Returns -1 when no type matches, including a null str. The center activity's adapter checks
     * for this sentinel and uses the box icon instead.
     */
    public static int getResIdByDevType(String str) {
        for (InfraredType infraredType : InfraredType.values()) {
            if (infraredType.getDevType().equals(str)) {
                return infraredType.getResId();
            }
        }
        return -1;
    }

    /**
     * Unlike getResIdByDevType, an unmatched pid falls back to the box drawable rather than -1, so
     * callers can always pass the result to setImageResource.
     */
    public static int getResIdByPid(String str) {
        for (InfraredType infraredType : InfraredType.values()) {
            if (infraredType.getPid().equals(str)) {
                return infraredType.getResId();
            }
        }
        return R.drawable.tuya_infrared_type_box;
    }

    public static String getNameByDevType(String str) {
        for (InfraredType infraredType : InfraredType.values()) {
            if (infraredType.getDevType().equals(str)) {
                return infraredType.getName();
            }
        }
        // An empty name, not null, is returned for unknown types.
        return "";
    }

    /**
     * The same id in str is sent as both devId and gwId, together with the DIY product id.
     */
    public static void bindInfraredData(String str, ITuyaDataCallback<String> iTuyaDataCallback) {
        InfraredStudyBean infraredStudyBean = new InfraredStudyBean();
        infraredStudyBean.setDevTypeId(999);
        infraredStudyBean.setType(1);
        // Holds the current time in whole seconds cast to int. For example, 1700000000123 ms
        // becomes 1700000000.
        infraredStudyBean.setRid((int) (System.currentTimeMillis() / 1000));
        infraredStudyBean.setKeys(new ArrayList<>());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("devId", str);
        hashMap.put("gwId", str);
        // The study bean is serialized to a JSON string and nested as a single string value inside
        // the request map.
        hashMap.put("irDataJSON", new Gson().toJson(infraredStudyBean));
        hashMap.put("productId", InfraredType.DIY.getPid());
        hashMap.put("vender", "3");
        Logger2.log(new Gson().toJson(hashMap));
        // The response is delivered asynchronously to iTuyaDataCallback as a String.
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.data.bind", "1.0", hashMap, String.class, iTuyaDataCallback);
    }
}
