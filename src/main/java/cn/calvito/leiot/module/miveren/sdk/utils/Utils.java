package cn.calvito.leiot.module.miveren.sdk.utils;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import java.util.UUID;

public class Utils {

    /** The service data a scanned device advertised for the service, or null. */
    public static byte[] getServiceData(ScanResult result, UUID serviceUuid) {
        ScanRecord record = result == null ? null : result.getScanRecord();
        return record == null ? null : record.getServiceData(new ParcelUuid(serviceUuid));
    }
}
