package com.tuya.smart.activator.bluescan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.activator.bluescan.ui.activity.BlueScanActivity;
import com.tuya.smart.activator.bluescan.ui.api.TuyaBlueScanService;

/** Opens the Bluetooth scan page (service table: TuyaBlueScanService) with the pairing's bundle. */
public class TuyaBlueScanServiceImpl extends TuyaBlueScanService {
    @Override
    public void startBlueScanActivity(Context context, Bundle bundle, Integer orientation) {
        if (context == null) return;
        Intent intent = new Intent(context, BlueScanActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
