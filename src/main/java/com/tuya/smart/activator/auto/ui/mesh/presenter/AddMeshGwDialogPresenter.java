/*
 * Runs gateway mesh pairing in a dialog: it makes sure a mesh exists, gets Wi-Fi credentials, then
 * adds a bind-device fragment carrying the scan list, the Wi-Fi details and the mesh code. It
 * listens on the SDK event bus from construction until onDestroy. Switch events either store
 * credentials and move on to showConfig, or end the activity with a device id or a failure. A mesh
 * created through checkMesh reaches mBlueMeshBean via handleMessage, which continues to
 * showConfig. A creation failure only hides the loader and shows the error.
 */
package com.tuya.smart.activator.auto.ui.mesh.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.mesh.fragment.MeshGwBindDeviceDialogFragment;
import com.tuya.smart.activator.auto.ui.mesh.model.AddMeshDeviceModel;
import com.tuya.smart.activator.auto.ui.mesh.view.IAddMeshGwDeviceDialogView;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.ui.kit.bean.MeshUiBean;
import com.tuya.smart.activator.ui.kit.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.activator.ui.kit.eventbus.model.DevConfigSwitchFragmentEventModel;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddMeshGwDialogPresenter extends BasePresenter implements DevConfigChangeFragmentEvent {

    private static final String TAG = "AddMeshGwDialogPresenter";

    private AddMeshDeviceModel mModel;
    private IAddMeshGwDeviceDialogView mView;
    private Activity mContext;
    private ArrayList<SearchDeviceBean> mDataList;
    /**
     * ssid and pwd are filled by event 1004 or by setWifiInfo. showConfig ends the activity with
     * failure while ssid is empty.
     */
    private String ssid;
    private String pwd;
    private String token;

    /**
     * Null until checkMesh finds a cached mesh or case 17 stores a created one.
     */
    private BlueMeshBean mBlueMeshBean;

    public AddMeshGwDialogPresenter(Activity context, IAddMeshGwDeviceDialogView view, ArrayList<SearchDeviceBean> dataList) {
        mContext = context;
        mView = view;
        mDataList = dataList;

        mModel = new AddMeshDeviceModel(context, mHandler, dataList);

        // Registered here and unregistered in onDestroy, so events reach this presenter only while
        // it is alive.
        TuyaSdk.getEventBus().register(this);
    }

    private void addMeshFragment(Bundle bundle) {
        addFragment(new MeshGwBindDeviceDialogFragment(), bundle);
    }

    /**
     * The bundle is attached before the view adds the fragment, so the fragment can read its
     * arguments.
     */
    private void addFragment(BaseFragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        mView.addFragmentWithDefaultAnimation(fragment);
    }

    /**
     * Returns the code of the first cached mesh and stores that mesh. Otherwise it shows a loader,
     * starts creation and returns an empty string; messages 17 and 18 hide that loader.
     */
    public String checkMesh() {
        List<BlueMeshBean> blueMeshBeans = TyActivatorRelationKit.INSTANCE.getRelation().getMeshDeviceListFromCache();
        if (blueMeshBeans.isEmpty()) {
            ProgressUtil.showLoading(mContext, mContext.getString(R.string.loading));
            mModel.queryAndCreateMeshList(getCreateMeshName());
            return "";
        } else {
            mBlueMeshBean = blueMeshBeans.get(0);
            return mBlueMeshBean.getCode();
        }
    }

    /**
     * Uses whole seconds: at 12345678 ms the name is tymesh12345.
     */
    private String getCreateMeshName() {
        return "tymesh" + System.currentTimeMillis() / 1000;
    }

    /**
     * The mesh name handed to the fragment is the mesh code.
     */
    public String getMeshName(BlueMeshBean meshBean) {
        String code = meshBean.getCode();
        L.d(TAG, "code:" + code);
        return code;
    }

    /**
     * The result Intent carries the device id, which is empty on failure.
     */
    public void finishConfig(boolean result, String devId) {
        Intent intent = new Intent();

        intent.putExtra("devId", devId);

        // *. 透传回前面一次传入的id
        intent.putExtra("config_id", mContext.getIntent().getStringExtra("config_id"));
        mView.finishActivity(intent, result);
    }

    /**
     * Both handled cases hide the loader that checkMesh showed. Every message, handled or not, is
     * passed to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        L.d(TAG, "msg what:" + msg.what);
        switch (msg.what) {
            case 17://创建mesh成功
                ProgressUtil.hideLoading();
                Result result = (Result) msg.obj;
                if (result != null) {
                    mBlueMeshBean = (BlueMeshBean) result.obj;
                    showConfig();
                }
                break;
            case 18://创建mesh失败
                ProgressUtil.hideLoading();
                Result fail = (Result) msg.obj;
                if (fail != null) {
                    ToastUtil.shortToast(mContext, fail.errorCode + "  " + fail.getError());
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Unregisters from the event bus and releases the model after the base cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    /**
     * Status 1001 finishes with success using the first device in the bundle list, and does
     * nothing if that list is missing or empty. Status 1002 finishes with failure. Status 1004
     * stores the Wi-Fi data, then either fails at once when there is no ssid or continues to
     * showConfig.
     */
    @Override
    public void onEventMainThread(DevConfigSwitchFragmentEventModel eventModel) {

        L.e(TAG, "DevConfigSwitchFragmentEventModel:" + eventModel.getSwitchStatus());

        switch (eventModel.getSwitchStatus()) {

            case 1001: {
                L.d(TAG, "SWITCH_TO_EZ_DEV_ADD_SUCCESS");
                ArrayList<MeshUiBean> meshUiBeans = eventModel.getBundle().getParcelableArrayList("INTENT_CONFIG_ADD_DEVICE");
                if (meshUiBeans != null && !meshUiBeans.isEmpty()) {
                    MeshUiBean meshUiBean = meshUiBeans.get(0);
                    finishConfig(true, meshUiBean.getDeviceId());
                }
                break;
            }
            case 1002: {
                L.d(TAG, "SWITCH_TO_EZ_DEV_FAILURE");
                finishConfig(false, "");
                break;
            }
            case 1004: {
                ssid = eventModel.getBundle().getString("extra_key_ssid");
                pwd = eventModel.getBundle().getString("extra_key_pwd");
                token = eventModel.getBundle().getString("extra_key_token");

                if (TextUtils.isEmpty(ssid)) {
                    mView.finishActivity(null, false);
                } else {
                    showConfig();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only stores the credentials; it does not start configuration by itself.
     */
    public void setWifiInfo(String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public void showConfig() {
        // With no known mesh, checkMesh starts creation; message 17 calls showConfig again once it exists.
        String meshCode = mBlueMeshBean != null ? mBlueMeshBean.getCode() : checkMesh();
        if (mBlueMeshBean == null) {
            return;
        }
        // Needs both a mesh code and an ssid. If either is empty, the activity closes with no
        // result Intent and a failure flag.
        if (!TextUtils.isEmpty(meshCode) && !TextUtils.isEmpty(ssid)) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_CONFIG_DEV_SSID", ssid);
            bundle.putString("INTENT_CONFIG_DEV_PASSWORD", pwd);
            // mBlueMeshBean is set here, read from the cache or from the creation result.
            bundle.putString("INTENT_CONFIG_MESH_NAME", getMeshName(mBlueMeshBean));
            // The scan list given to the constructor goes to the fragment as is.
            bundle.putParcelableArrayList("INTENT_CONFIG_FOUND_DEVICE", mDataList);
            addMeshFragment(bundle);
        } else {
            mView.finishActivity(null, false);
        }

    }
}
