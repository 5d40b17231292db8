/*
 * Pulls the service data for one UUID out of a BLE scan result's advertising record, and returns
 * null when the result carries no scan record.
 */
package cn.calvito.leiot.sdk.ble.utils;

import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.leiot.data.ble.ScanRecord;
import cn.calvito.leiot.data.ble.ScanResult;

import java.util.UUID;

public class BleScanUtils {
    @Nullable
    public static byte[] getServiceData(@NonNull ScanResult result, @NonNull UUID serviceDataUuid) {
        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord != null) {
            return scanRecord.getServiceData(new ParcelUuid(serviceDataUuid));
        }
        return null;
    }
}
