/*
 * Fills in the transfer result screen from the extras sent by the loading screen. initData builds
 * a success or failure sentence from a string resource, the event time, and gateway names looked
 * up in the device cache. retry reopens the migration route with the source gateway and the
 * previous target so the flow can run again. clickBack runs a fixed router URL.
 */
package com.tuya.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.migration.R;
import com.tuya.smart.migration.view.IMigrationResultView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MigrationResultPresenter extends BasePresenter {

    private Context mContext;
    private IMigrationResultView view;
    private Intent intent;
    private String status;
    private String devId, name;
    private String targetGwId;

    public MigrationResultPresenter(Context mContext, IMigrationResultView view, Intent intent) {
        this.mContext = mContext;
        this.view = view;
        // The status decides which branch of initData runs; any value other than FINISH or FAILED
        // shows nothing.
        status = intent.getStringExtra("transferStatus");
        this.intent = intent;
    }

    public void clickBack() {
        UrlRouter.execute(mContext,"syteNo://home");
    }

    public void initData() {
        if (intent == null) {
            return;
        }
        if (TextUtils.equals(status,"FINISH")) {
            String sourceGwId = intent.getStringExtra("sourceGwId");
            String targetGwName = intent.getStringExtra("targetGwName");
            // A missing time extra defaults to 0, which stampToDate turns into an empty string.
            long timeMillis = intent.getLongExtra("currentTimeMillis",0);
            DeviceBean bean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(sourceGwId);
            String name = bean!=null?bean.getName():"";
            String value = mContext.getResources().getString(R.string.ty_migration_success_desc);
            String time = stampToDate(timeMillis);
            // The success resource takes, in order, the time, the source gateway name and the
            // target gateway name.
            String desc = String.format(value, time, name, targetGwName);
            view.showSuccess(desc);
        }

        if (TextUtils.equals(status,"FAILED")) {
            String sourceGwId = intent.getStringExtra("sourceGwId");
            targetGwId = intent.getStringExtra("targetGwId");
            long timeMillis = intent.getLongExtra("currentTimeMillis",0);
            String failedCode = intent.getStringExtra("failedCode");
            DeviceBean sourceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(sourceGwId);
            DeviceBean targetBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(targetGwId);
            // devId, name and targetGwId are set only in this failure branch, and retry reads them
            // from here.
            devId = sourceGwId;
            String sourceName = "";
            if (sourceBean != null) {
                sourceName = sourceBean.getName();
                name = sourceName;
            }
            String targetName = targetBean!=null?targetBean.getName():"";
            String value = mContext.getResources().getString(R.string.ty_migration_fail_desc);
            String time = stampToDate(timeMillis);
            String failedCodeDesc = TextUtils.isEmpty(failedCode)?"":failedCode;
            // The failure resource takes, in order, the time, the failure code (empty if absent),
            // the source name and the target name.
            String desc = String.format(value, time,failedCodeDesc, sourceName, targetName);
            view.showFailed(desc);
        }
    }

    /**
     * Formats a millisecond timestamp as the AM/PM marker followed by the 01-12 hour and minutes,
     * in the default locale and time zone; a zero timestamp returns an empty string.
     */
    public static String stampToDate(long timestamp){
        if (timestamp == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("ahh:mm");
        return sdf.format(new Date(timestamp));
    }

    public void retry() {
        UrlBuilder urlBuilder = new UrlBuilder(mContext,"GatewayMigration");
        Bundle bundle = new Bundle();
        bundle.putString("dev_id", devId);
        bundle.putString("dev_name", name);
        bundle.putString("target_id", targetGwId);
        // retry set to true together with target_id makes SubDeviceMigrationPresenter preset the
        // previous target code.
        bundle.putBoolean("retry", true);
        bundle.putString("transferStatus", "NONE");
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
        ((Activity) mContext).finish();
    }
}
