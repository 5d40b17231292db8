/*
 * Binds previously found mesh devices through a Wi-Fi mesh activator and reports the outcome as
 * page-change events. The constructor reads the found devices and the mesh name from the fragment
 * arguments. startConfig picks the first cached BlueMeshBean, builds an activator from the stored
 * SSID, password, devices and relation id, and starts it. Each success callback records a
 * MeshUiBean in addDevice and reports find and bind progress; onFinish then calls onConfigSuccess
 * or onConfigFailure depending on whether any device was added. onDestroy stops the activator if
 * one was created.
 */
package com.tuya.smart.activator.auto.ui.mesh.presenter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.ui.kit.bean.MeshUiBean;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.activator.ui.kit.eventbus.sender.TuyaConfigEventSender;
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MeshBindDevicePresenter extends BindDevicePresenter{
    private static final String TAG = "MeshBindDevicePresenter huohuo";
    private ArrayList<SearchDeviceBean> foundDevice;
    private String mMeshName;
    private ArrayList<MeshUiBean> addDevice = new ArrayList<>();
    private ITuyaBlueMeshActivator iTuyaBlueMeshActivator;

    public MeshBindDevicePresenter(Activity mContext, Fragment fragment, IBindDeviceView mActivity) {
        super(mContext, fragment,mActivity);
        // These keys must match what the launching screen put in the arguments; a missing list
        // leaves foundDevice null.
        foundDevice = fragment.getArguments().getParcelableArrayList("INTENT_CONFIG_FOUND_DEVICE");
        mMeshName = fragment.getArguments().getString("INTENT_CONFIG_MESH_NAME");
    }

    @Override
    public void startConfig() {
        super.startConfig();
        L.e(TAG, "startConfig:"+mSsid+" "+foundDevice.size());
        L.e(TAG, JSON.toJSONString(foundDevice));
        L.e(TAG, "meshName: "+mMeshName);
        BlueMeshBean blueMeshBean = getFirstMesh();
        // Without a cached mesh there is nothing to bind into, so configuration ends at once with
        // an empty error code and message, which takes the non-1007 branch of onConfigFailure.
        if (blueMeshBean == null){
            L.e(TAG, "meshBean is null gw config fail");
            onConfigFailure("","");
            return;
        }
        ITuyaBlueMeshActivatorListener listener = new ITuyaBlueMeshActivatorListener() {
            @Override
            public void onError(String mac, String errorCode,String errorMsg) {

                // Per-device errors are only logged. A failed device never reaches addDevice, and
                // the overall result is decided in onFinish.
                L.d(TAG, "mac:"+mac+"   errorCode: " + errorCode+" errorMsg: "+errorMsg);
            }

            @Override
            public void onSuccess(String mac, DeviceBean deviceBean) {
                L.d(TAG, "startConfig  success" + " mac:"+mac);
                MeshUiBean meshUiBean =
                        new MeshUiBean(deviceBean.getName(), deviceBean.getDevId(), deviceBean.getIconUrl(), deviceBean.getNodeId());
                // addDevice collects every bound device so that onConfigSuccess can pass the whole
                // list to the next page.
                addDevice.add(meshUiBean);
                onFindDevSuccess(deviceBean.getDevId());
                onBindSuccess(deviceBean.getDevId());
            }

            @Override
            public void onFinish() {
                L.d(TAG,"subDevBean onFinish: ");
                // With zero successes the run is a failure. Otherwise the first added device's id
                // is reported; for example, with three bound devices the first one's id is passed.
                if (addDevice.size() == 0){
                    onConfigFailure("","");
                    return;
                }
                onConfigSuccess(addDevice.get(0).getDeviceId());
            }
        };
        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setWifiSsid(mSsid)
                .setWifiPassword(mPassword)
                .setSearchDeviceBeans(foundDevice)
                .setVersion("2.2")
                .setBlueMeshBean(blueMeshBean)
                .setHomeId(TyActivatorRelationKit.INSTANCE.getRelation().getRelationId())
                .setTuyaBlueMeshActivatorListener(listener);
        // The activator is kept in a field so that onDestroy can stop it.
        iTuyaBlueMeshActivator = TyActivatorDeviceCoreKit.INSTANCE.getBlueMeshConfig().newWifiActivator(builder);
        iTuyaBlueMeshActivator.startActivator();
    }

    @Override
    protected void onFindDevSuccess(String devId) {
        super.onFindDevSuccess(devId);
    }

    @Override
    protected void onBindSuccess(String devId) {
        super.onBindSuccess(devId);
    }

    @Override
    protected void onConfigSuccess(String devId) {

        super.onConfigSuccess(devId);
        // The page change is posted 2500 ms later through mHandler and carries addDevice under
        // INTENT_CONFIG_ADD_DEVICE.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("INTENT_CONFIG_ADD_DEVICE", addDevice);
                TuyaConfigEventSender.sendDevConfigChangePage(1001, bundle);
            }
        },2500);


    }

    @Override
    public void onConfigFailure(String errorCode, String errorMsg) {
        L.d(TAG,"onConfigFailure");
        // Only error code 1007 waits 2500 ms and then sends page 1001 with no bundle. Every other
        // code switches to page 1002 at once, including the empty code this class passes.
        if ("1007".equals(errorCode)){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TuyaConfigEventSender.sendDevConfigChangePage(1001);
                }
            },2500);

        }else {
            TuyaConfigEventSender.sendDevConfigChangePage(1002);
        }
    }

    public BlueMeshBean getFirstMesh() {
        // Returns the first cached mesh, or null when the cached list is empty.
        List<BlueMeshBean> blueMeshBeans = TyActivatorRelationKit.INSTANCE.getRelation().getMeshDeviceListFromCache();
        if (blueMeshBeans.size() > 0) {
            return blueMeshBeans.get(0);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iTuyaBlueMeshActivator != null) iTuyaBlueMeshActivator.stopActivator();
    }

    @Override
    public void stopConfig() {
        // Stopping only finishes the host activity and does not call stopActivator itself; that
        // call is made in onDestroy.
        mActivity.finish();
    }

}
