/*
 * Implements the mesh "more" actions used by device and group panels: querying dp values, removing
 * a sub-device, dismissing a group, and building panel managers, models and presenters. Each
 * action looks up the device or group and then picks either the blue mesh or the MiveRen SDK
 * instance for the same mesh id. All results are reported through the caller's IResultCallback.
 * The factory methods only construct objects and cast the untyped arguments they receive.
 */
package com.tuya.smart.bluemesh.widget;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.bluemesh.manager.TYRCTMeshPanelManager;
import com.tuya.smart.bluemesh.model.MeshDevInfoModel;
import com.tuya.smart.bluemesh.presenter.MeshDevPanelMorePresenter;
import com.tuya.smart.bluemesh.presenter.MeshGroupPanelMorePresenter;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMesh;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class MeshMoreManager implements IBlueMeshMoreManager {

    /**
     * Error codes go to the callback: "11002" for an empty list or an unknown device, and "11004"
     * for a blue mesh dp without parse data.
     */
    @Override
    public void queryMeshDeviceInfo(String meshId, String devId, ArrayList<Object> list, final IResultCallback iResultCallback) {
        if(list==null ||list.isEmpty()){
            iResultCallback.onError("11002","dpId is empty");
            return;
        }
        // Only the first dp id drives the blue mesh query. Any further ids in the list are used
        // only on the other path.
        String dpId = String.valueOf(list.get(0));
        Set<String> dpIds = new TreeSet<>();
        dpIds.add(dpId);
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if(deviceBean==null){
            iResultCallback.onError("11002","device is not found");
            return;
        }

        // Blue mesh devices publish one parsed dp for the derived vendor id. Other devices publish
        // every requested dp as a JSON map.
        if(deviceBean.isBlueMesh()){
            String venderId = ParseMeshUtils.getVenderIdFromDp(dpIds, deviceBean.getCategory());
            DpsParseBean dpsParseBean = ParseMeshUtils.getTuyaMeshParse(venderId, dpId);
            // A null parse bean means the SDK has no query format for this vendor and dp pair, so
            // nothing is published.
            if (dpsParseBean != null) {
                TuyaHomeSdk.newBlueMeshDeviceInstance(meshId).publishDps(venderId, deviceBean.getNodeId(), dpsParseBean,
                        iResultCallback);

            } else {
                iResultCallback.onError("11004","this dpId not support query");
            }
        }else{
            Map<String, Object> dps = new LinkedHashMap<>();
            // Each dp id is keyed by its string form, as on the blue mesh path.
            for(Object id:list){
                dps.put(String.valueOf(id),null);
            }
            // WriteMapNullValue keeps the null entries in the JSON. For example, list [1, 2] is
            // sent as {"1":null,"2":null}. Without this option, the map would serialise to {} and
            // no dp would be named.
            TuyaHomeSdk.newMiveRenDeviceInstance(meshId).publishDps(deviceBean.getNodeId(),deviceBean.getCategory(),
                    JSON.toJSONString(dps, SerializerFeature.WriteMapNullValue),
                    iResultCallback);
        }
    }

    @Override
    public Object getMeshPanelManager(Context context) {
        // The context must be a ReactApplicationContext, or the cast throws a ClassCastException.
        return new TYRCTMeshPanelManager((ReactApplicationContext)context);
    }

    @Override
    public MeshDevInfoModel getMeshDevInfoModel(Context context, SafeHandler safeHandler, String meshId, String s1) {
        return new MeshDevInfoModel(context,safeHandler,meshId,s1);
    }

    @Override
    public void unBindMeshSubDevice(String meshId, final String devId, final IResultCallback resultCallback) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            resultCallback.onError("13003", "device_not_exist");
            return;
        }
        ITuyaBlueMesh blueMesh = null;
        // The device's own isMiveRen flag picks which mesh instance performs the removal.
        if(deviceBean.isMiveRen()){
            blueMesh = TuyaHomeSdk.newMiveRenDeviceInstance(meshId);
        }else{
            blueMesh = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        }
        blueMesh.removeMeshSubDev(devId, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                resultCallback.onError(s, s1);
            }

            @Override
            public void onSuccess() {
                // The caller is notified before DeviceServiceManager learns of the removal. On
                // error, DeviceServiceManager is not told.
                resultCallback.onSuccess();
                DeviceServiceManager.onDeviceRemoved(devId);
            }
        });

    }

    @Override
    public MeshGroupPanelMorePresenter getMeshGroupPanelPresenter(Context context, Intent intent, Object o) {
        return new MeshGroupPanelMorePresenter(context,intent,(IPanelMoreView)o);
    }

    @Override
    public MeshDevPanelMorePresenter getMeshMorePresenter(Context context, Intent intent, Object o) {
        return new MeshDevPanelMorePresenter(context,intent,(IPanelMoreView)o);
    }


    @Override
    public void dismissMeshGroup(GroupBean groupBean, IResultCallback iResultCallback) {
        ITuyaGroup tuyaGroup = null;
        if (groupBean != null) {
            // The group kind is decided by whether a MiveRen bean exists for the group's mesh id,
            // not by any flag on the group.
            if(TuyaHomeSdk.getMiveRenInstance().getMiveRenBean(groupBean.getMeshId())!=null){
                tuyaGroup = TuyaHomeSdk.newMiveRenGroupInstance(groupBean.getId());
            }else {
                tuyaGroup = TuyaHomeSdk.newBlueMeshGroupInstance(groupBean.getId());
            }
        }
        if(tuyaGroup!=null) {
            tuyaGroup.dismissGroup(iResultCallback);
        }
    }
}
