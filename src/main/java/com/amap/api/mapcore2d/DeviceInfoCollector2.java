/*
 * A chain stage that prefixes its input with a header of device and app fields. collectDeviceInfo
 * writes each field through CodecUtil.writeField, then ends with a single zero byte. The fields
 * are a version string, the platform name, identifiers and operator from DeviceInfoCollector, the
 * build manufacturer, model and device, the screen resolution, and the app name, version and
 * package. transform places that header before the incoming bytes.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public class DeviceInfoCollector2 extends ChainedProcessor {

    public static int versionBuild = 6;
    public static int versionPatch = 13;

    private Context context;

    public DeviceInfoCollector2(Context context, ChainedProcessor chainedProcessor) {
        super(chainedProcessor);
        this.context = context;
    }

    @Override
    protected byte[] transform(byte[] data) {

        byte[] deviceInfo = collectDeviceInfo(this.context);
        // data must be non-null here, since its length is read directly.
        byte[] result = new byte[data.length + deviceInfo.length];
        System.arraycopy(deviceInfo, 0, result, 0, deviceInfo.length);
        System.arraycopy(data, 0, result, deviceInfo.length, data.length);
        return result;
    }

    private byte[] collectDeviceInfo(Context context) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The empty default means a failure before toByteArray gives an empty header, so transform
        // returns a copy of the input.
        byte[] buffer = new byte[0];
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("1.2.");
            sb.append(versionPatch);
            sb.append(".");
            sb.append(versionBuild);
            CodecUtil.writeField(baos, sb.toString());
            CodecUtil.writeField(baos, "Android");
            CodecUtil.writeField(baos, DeviceInfoCollector.getDeviceId(context));
            CodecUtil.writeField(baos, DeviceInfoCollector.getSubscriberId(context));
            CodecUtil.writeField(baos, DeviceInfoCollector.getOperatorName(context));
            CodecUtil.writeField(baos, Build.MANUFACTURER);
            CodecUtil.writeField(baos, Build.MODEL);
            CodecUtil.writeField(baos, Build.DEVICE);
            CodecUtil.writeField(baos, DeviceInfoCollector.getResolution(context));
            CodecUtil.writeField(baos, AppInfo2.getAppName(context));
            CodecUtil.writeField(baos, AppInfo2.getAppVersion(context));
            CodecUtil.writeField(baos, AppInfo2.getPackageName(context));
            // The zero byte marks the end of the header.
            baos.write(new byte[]{0});
            buffer = baos.toByteArray();
        } catch (Throwable th) {
            try {
                // If reporting itself fails, the stream is closed and that error is rethrown;
                // otherwise the original error is swallowed and the empty header is returned.
                ErrorReporter.reportException(th, "sm", "gh");
            } catch (Throwable th2) {
                try {
                    baos.close();
                } catch (Throwable th3) {
                    th3.printStackTrace();
                }
                throw th2;
            }
        }
        try {
            baos.close();
        } catch (Throwable th4) {
            th4.printStackTrace();
        }
        return buffer;
    }
}
