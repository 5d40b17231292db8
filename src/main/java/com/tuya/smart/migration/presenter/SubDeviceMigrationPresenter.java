/*
 * Runs the first migration screen for a source gateway. initData asks the server which gateways
 * the source may move to and filters the current home's cache with those ids to decide whether to
 * offer the picker; it also loads a help URL from a common configuration call.
 * goChooseDeviceActivity opens the picker with the same ids under requestCode. startMigration
 * posts the transfer and, on success, hands the returned gateway ids to the loading screen. On
 * retry, the earlier target code is preset in the view.
 */
package com.tuya.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.migration.R;
import com.tuya.smart.migration.activity.ChooseGatewayActivity;
import com.tuya.smart.migration.activity.MigrationLoadingActivity;
import com.tuya.smart.migration.business.MigrationBusiness;
import com.tuya.smart.migration.model.MigrationModel;
import com.tuya.smart.migration.view.ISubDeviceMigrationView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubDeviceMigrationPresenter extends BasePresenter {

    private static final String TAG = "SubDeviceMigrationPresenter";
    /**
     * Static, so a help URL fetched by one instance is kept for later instances; it stays null
     * until a configuration response carries migration_help_url.
     */
    private static String helperUrl;

    private Context mContext;
    private ISubDeviceMigrationView view;
    private MigrationBusiness business;
    private ArrayList<String> enableIds;
    private MigrationModel migrationModel;
    private List<DeviceBean> enableDeviceBeans;
    private String devId, name;
    /**
     * 272 is the request code for the picker, and 273 matches the result code
     * ChooseGateWayPresenter sets when a gateway is chosen.
     */
    public static final int requestCode = 272;
    public static final int resultCode = 273;
    private boolean isRetry;
    /**
     * Read from the intent only on retry; otherwise it stays null.
     */
    private String targetGwId;

    public SubDeviceMigrationPresenter(Context mContext, Intent intent, ISubDeviceMigrationView view) {
        this.mContext = mContext;
        this.view = view;
        business = new MigrationBusiness();
        migrationModel = new MigrationModel(mContext);
        devId = intent.getStringExtra("dev_id");
        name = intent.getStringExtra("dev_name");
        isRetry = intent.getBooleanExtra("retry",false);
        if (isRetry) {
            targetGwId = intent.getStringExtra("target_id");
        }
    }

    private void getEnableGatewayList(List<String> enableIds) {
        enableDeviceBeans = migrationModel.getGatewayList(getHomeId(), enableIds);
        // The picker button is shown only when at least one allowed id matches a device in the
        // current home's cache.
        if (enableDeviceBeans != null && enableDeviceBeans.size() > 0) {
            view.showGetDeviceListButton();
        }
    }

    private long getHomeId() {
        AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        return familyService != null ? familyService.getCurrentHomeId() : 0;
    }

    private String getHomeName() {
        AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // Returns an empty name when the family service is not found; the name is passed to the
        // picker to label its beans.
        return familyService != null ? familyService.getCurrentHomeName() : "";
    }

    public void getHelp() {
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(mContext, "tuyaweb");
        urlBuilder.putString("Uri", helperUrl);
        urlBuilder.putString("Title", mContext.getResources().getText(R.string.ty_migration_device_helper).toString());
        UrlRouter.execute(urlBuilder);
    }

    public void goChooseDeviceActivity() {
        Intent intent = new Intent(mContext, ChooseGatewayActivity.class);
        // enableIds stays null until the enable-list call succeeds, and in that case the picker
        // receives no ids and shows nothing.
        intent.putStringArrayListExtra("enableIds", enableIds);
        intent.putExtra("homeName",getHomeName());
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public void initData() {

       if (isRetry && !TextUtils.isEmpty(targetGwId)) {
          view.setTargetCode(targetGwId);
       }

      // The two requests are sent one after the other with no ordering between them, so their
      // callbacks may arrive in either order.
      business.getTransferGatewayEnableList(devId,getHomeId(), new Business.ResultListener<ArrayList<String>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<String> response, String apiName) {
                // A failed list request is only logged, so showGetDeviceListButton is never
                // called.
                L.d(TAG, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<String> response, String apiName) {
                enableIds = response;
                getEnableGatewayList(enableIds);
            }
        });

      business.getServiceAgreement(new Business.ResultListener<JSONObject>() {
        @Override
        public void onSuccess(BusinessResponse businessResponse, JSONObject response, String apiName) {
          Map map = response.toJavaObject(Map.class);
          if (map != null && map.containsKey("migration_help_url")) {
            helperUrl = (String)map.get("migration_help_url");
          }
        }

        @Override
        public void onFailure(BusinessResponse bizResponse, JSONObject response, String apiName) {

        }
      });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        migrationModel.onDestroy();
        business.onDestroy();
    }

    public void startMigration(String targetCode) {
      business.startMigrationGateway(devId, targetCode,getHomeId(), new Business.ResultListener<Map<String,Object>>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, Map<String,Object> response, String apiName) {
                Intent intent = new Intent(mContext, MigrationLoadingActivity.class);
                intent.putExtra("dev_id", devId);
                intent.putExtra("dev_name", name);
                // The loading screen is driven by the gateway ids the server returns here, not by
                // devId and targetCode.
                String source = (String)response.get("sourceGwId");
                String target = (String)response.get("targetGwId");
                intent.putExtra("sourceGwId", source);
                intent.putExtra("targetGwId", target);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, Map<String,Object> response, String apiName) {
                // On failure the screen stays open and the server's error message appears in a
                // confirm dialog.
                FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "", bizResponse.getErrorMsg());
            }
        });

    }

}
