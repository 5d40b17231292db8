/*
 * Lets the user set a geofence condition for a scene, for arriving at or leaving a place. initData
 * reads the scene id, temp id and any existing condition from the intent at construction.
 * gotoGeofence records the arrive-or-leave choice and opens a map screen through the router,
 * seeded with the existing fence or the home's position. The picked point, radius and address come
 * back in onActivityResult, which hands them to saveGeoCondition to build, save and close.
 * gotoGeofence must run before the result arrives, since only it sets mLeaveOrArrive.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.GeoType;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;

public class GeoSelecPresenter extends BasePresenter {
    /**
     * Used both as the request code and as the result code that onActivityResult requires.
     */
    public final static int GEOSELECT_REQUEST_CORE = 0x00DDD5;
    private Activity mActivity;
    private int mTempId = -1;
    /**
     * Any value other than the ENTER type string, including this initial empty string, creates an
     * EXIT geofence in saveGeoCondition.
     */
    private String mLeaveOrArrive = "";
    private SceneCondition mCondition;
    private String mSceneId;

    public GeoSelecPresenter(Activity context) {
        super();
        mActivity = context;
        initData();
    }

    private void initData() {
        mSceneId = mActivity.getIntent().getStringExtra("extra_scene_id");
        mTempId = mActivity.getIntent().getIntExtra("extra_condition_temp_id", -1);
        String conditionData = mActivity.getIntent().getStringExtra("extra_operate_data");
        if (!TextUtils.isEmpty(conditionData)) {
            mCondition = JSON.parseObject(conditionData, SceneCondition.class);
        }
    }

    /**
     * Builds the fence through the scene manager, sets its display text, saves it under mTempId,
     * then closes earlier screens and finishes this Activity.
     */
    private void saveGeoCondition(double lat, double lng, int range, String address, String leaveOrArrive) {
        SceneCondition condition
                = TuyaHomeSdk.getSceneManagerInstance().createGeoFenceCondition(lat, lng, range, address,
               TextUtils.equals(leaveOrArrive, GeoType.ENTER.getType())?GeoType.ENTER:GeoType.EXIT);
        // The leave description is chosen only when the value equals "exit"; every other value
        // gets the arrive description, followed by a space and the address.
        condition.setExprDisplay((TextUtils.equals(leaveOrArrive,"exit")?mActivity.getString(R.string.ty_geofence_leave_desc):mActivity.getString(R.string.ty_geofence_arrive_desc))+" "+address);
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, condition, mTempId);
        SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
            SceneEventSender.closeBeforeActivity();
            mActivity.finish();
    }

    public void gotoGeofence(String leaveOrArrive) {
        // Does nothing unless the manifest meta-data holds a non-empty value for this key;
        // mLeaveOrArrive is set only past this check.
        String googleApiKey = SceneUtil.getMetaString("com.google.android.geo.API_KEY", mActivity);
        if(!TextUtils.isEmpty(googleApiKey)){
            mLeaveOrArrive = leaveOrArrive;
        Bundle bundle = new Bundle();
        // When editing, the map is seeded from the saved center, radius and title; if the extra
        // info has no center, the bundle goes out empty.
        if (mCondition != null) {
            ConditionExtraInfoBean extraInfo = mCondition.getExtraInfo();
            if (extraInfo != null) {
                if (extraInfo.getCenter() != null) {
                    bundle.putDouble("lat",  (Double) extraInfo.getCenter().get("latitude"));
                    bundle.putDouble("lng",  (Double)extraInfo.getCenter().get("longitude"));
                    bundle.putInt("radius", extraInfo.getRadius());
                    bundle.putString("address", extraInfo.getGeotitle());
                }
            }
        } else {
            // A new fence starts at 0,0 and is moved to the home's coordinates only when a home id
            // is set and its HomeBean exists.
            bundle.putDouble("lat", 0);
            bundle.putDouble("lng", 0);
            if (SceneUtil.getHomeId() != 0) {
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
                if (homeBean != null) {
                    bundle.putDouble("lat", homeBean.getLat() );
                    bundle.putDouble("lng", homeBean.getLon());
                }
            }
        }
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "map_geofence", bundle, GEOSELECT_REQUEST_CORE));
    }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal the shared constant; any other result is only logged.
        if (requestCode == GEOSELECT_REQUEST_CORE && resultCode == GEOSELECT_REQUEST_CORE) {
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            int range = data.getIntExtra("radius", 0);
            // A missing or empty address becomes "", so the display text never contains "null".
            String address = TextUtils.isEmpty(data.getStringExtra("address")) ? "" : data.getStringExtra("address");
            saveGeoCondition(lat, lng, range, address, mLeaveOrArrive);
        }
        L.d("HHHHHH", "on map result ....requestCode:" + requestCode + ":resultCode:" + resultCode);
    }
}
