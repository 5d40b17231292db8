package com.brivono;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class DeviceInfo {

    private static String serial = "";

    private static ConnectivityManager getConnectivityManager(Context paramContext) {
        return (ConnectivityManager) paramContext.getSystemService("connectivity");
    }

    public static int getTotalMemoryMb(Context context) {
        if (totalMemoryMb != 0) {
            return totalMemoryMb;
        }
        int i = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager localActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (localActivityManager == null) return 0;
            ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
            localActivityManager.getMemoryInfo(localMemoryInfo);
            i = (int) (localMemoryInfo.totalMem / 1024L);
        } else {
            BufferedReader localObject = null;
            try {
                File localFile = new File("/proc/meminfo");
                localObject = new BufferedReader(new FileReader(localFile));
                // First line is "MemTotal: <kB> kB"
                i = Integer.valueOf(localObject.readLine().split("\\s+")[1]);
            } catch (Throwable e) {
            } finally {
                try {
                    if (localObject != null) localObject.close();
                } catch (IOException e) {}
            }
        }
        totalMemoryMb = i / 1024;
        return totalMemoryMb;
    }

    static String cachedSettingsId = "";

    static String adiu = "";

    static String adiuExtras = "";

    private static boolean adiuRequested;

    private static String externalId;

    private static boolean oaidFailed;

    public static String getExternalId() {
        return externalId;
    }

    public static void setExternalId(String value) {
        externalId = value;
    }

    public static String joinImeis(Context context, String separator) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (Build.VERSION.SDK_INT < 21) {
            return "";
        }
        try {
            if (!TextUtils.isEmpty(imeiList))
                return imeiList;

            TelephonyManager localTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (simCount == -1) {
                Method localMethod1 = Codec.findMethod(TelephonyManager.class, "UZ2V0UGhvbmVDb3VudA=", new Class[0]);
                if (localMethod1 != null)
                    try {
                        simCount = (Integer) localMethod1.invoke(localTelephonyManager, new Object[]{});
                    } catch (Throwable e) {
                        simCount = 0;
                    }
                else simCount = 0;
            }

            Method localMethod2 = Codec.findMethod(TelephonyManager.class, "MZ2V0SW1laQ=", new Class[]{int.class});
            if (localMethod2 == null) {
                simCount = 0;
                return "";
            }
            StringBuilder localStringBuilder = new StringBuilder();
            try {
                for (int i = 0; i < simCount; i++) {
                    localStringBuilder.append((String) localMethod2.invoke(localTelephonyManager, new Object[]{Integer.valueOf(i)}));
                    localStringBuilder.append(separator);
                }
            } catch (Throwable localThrowable) {
            }
            String tmpStr = localStringBuilder.toString();
            if (tmpStr.length() == 0) {
                simCount = 0;
                return "";
            }
            // Drop the trailing separator
            imeiList = tmpStr.substring(0, tmpStr.length() - 1);
        } catch (Throwable localThrowable1) {
            return "";
        }
        return imeiList;
    }

    static String getOperatorNameSafe(Context context) {
        try {
            return getSimOperatorName(context);
        } catch (Throwable e) {
            return "";
        }
    }

    public static void enableThreadStatsTag() {
        try {
            if (Build.VERSION.SDK_INT > 14) {
                TrafficStats.class.getDeclaredMethod("setThreadStatsTag", new Class[]{Integer.TYPE}).invoke(null, new Object[]{Integer.valueOf(40964)});
            }
        } catch (Throwable localThrowable) {
        }
    }

    private static boolean hasPermission(Context paramContext, String paramString) {
        if ((paramContext != null) && (paramContext.checkCallingOrSelfPermission(paramString) == 0)) {
            return true;
        } else return false;
    }

    public static long getDiskSizeMb() {
        if (totalDiskMb != 0L) {
            return totalDiskMb;
        }
        try {
            StatFs localStatFs1 = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            StatFs localStatFs2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 18) {
                long l1 = localStatFs1.getBlockCountLong() * localStatFs1.getBlockSizeLong();
                long l2 = localStatFs2.getBlockCountLong() * localStatFs2.getBlockSizeLong();
                totalDiskMb = (l1 / 1048576L + l2 / 1048576L);
            } else {
                long l3 = (long) localStatFs1.getBlockCount() * localStatFs1.getBlockSize();
                long l4 = (long) localStatFs2.getBlockCount() * localStatFs2.getBlockSize();
                totalDiskMb = (l3 / 1048576L + l4 / 1048576L);
            }
        } catch (Throwable localThrowable) {
        }
        return totalDiskMb;
    }

    private static String osArch;
    private static int totalMemoryMb;
    private static long totalDiskMb;

    private static String androidId = "";

    private static String macAddress = "";

    private static String subscriberId = "";

    private static String screenResolution = "";

    private static String deviceId = "";

    static String imeiList = "";

    static int simCount = -1;

    private static String meid = "";

    private static String oaid = "";

    public static String getOsArch() {
        if (!TextUtils.isEmpty(osArch)) {
            return osArch;
        }
        osArch = System.getProperty("os.arch");
        return osArch;
    }

    private static String readUtdid(Context context) {
        String results = "";
        FileInputStream inputStream = null;
        boolean needRead = false;
        try {
            if (!Codec.checkPermission(context, "android.permission.READ_EXTERNAL_STORAGE")
                    || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return results;
            }
            String path =
                    Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/.UTSystemConfig/Global/Alvin2.xml";
            File inputFile = new File(path);
            XmlPullParser xmlPullParser = Xml.newPullParser();

            int event = xmlPullParser.getEventType();
            inputStream = new FileInputStream(inputFile);
            xmlPullParser.setInput(inputStream, "utf-8");

            while (1 != event) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getAttributeCount() > 0) {
                            int attrCount = xmlPullParser.getAttributeCount();
                            for (int i = 0; i < attrCount; i++) {
                                String attr = xmlPullParser.getAttributeValue(i);
                                if ("UTDID2".equals(attr) || "UTDID".equals(attr)) {
                                    needRead = true;
                                }
                            }
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (needRead) {
                            // The first text inside a UTDID element is the id
                            return xmlPullParser.getText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        needRead = false;
                        break;
                    case XmlPullParser.START_DOCUMENT:
                    default:
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Throwable localThrowable) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return results;
    }

    private static String getWlanMac() {
        String macSerial = "";

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = null;
                if (Build.VERSION.SDK_INT >= 9)
                    macBytes = nif.getHardwareAddress();

                if (macBytes == null)
                    return "";

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    String hex = Integer.toHexString(b & 0xFF).toUpperCase();
                    if (hex.length() == 1)
                        res1.append('0');
                    res1.append(hex).append(":");
                }

                if (res1.length() > 0)
                    res1.deleteCharAt(res1.length() - 1);
                macSerial = res1.toString();
                return macSerial;
            }
        } catch (Exception ex) {
        }
        return macSerial;
    }

    private static String getSubscriberId(Context context) throws InvocationTargetException, IllegalAccessException {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if ((subscriberId != null) && (!"".equals(subscriberId))) {
            return subscriberId;
        }
        if (!hasPermission(context, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            return subscriberId;
        }

        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            return "";
        }
        Method oMethod = Codec.findMethod(tm.getClass(), "UZ2V0U3Vic2NyaWJlcklk", new Class[0]);
        if (oMethod != null) {
            subscriberId = (String) oMethod.invoke(tm, new Object[0]);
        }
        if (subscriberId == null) {
            subscriberId = "";
        }
        return subscriberId;
    }

    private static String getOaid(final Context context) {
        int oa = 0;
        if (Codec.decode("IeGlhb21p").equalsIgnoreCase(Build.MANUFACTURER))
            oa = 1;
        else if (Codec.decode("IaHVhd2Vp").equalsIgnoreCase(Build.MANUFACTURER))
            oa = 2;

        switch (oa) {
            case 1:
                try {
                    Class<?> cls = Class.forName(Codec.decode("WY29tLmFuZHJvaWQuaWQuaW1wbC5JZFByb3ZpZGVySW1wbA"));
                    Object o = cls.newInstance();
                    Method oMethod = cls.getMethod(Codec.decode("MZ2V0T0FJRA"), new Class[]{Context.class});
                    Object oReser = oMethod.invoke(o, new Object[]{context});
                    if (oReser == null)
                        break;
                    oaid = (String) oReser;
                } catch (Throwable t) {
                    ErrorLogger.log(t, "oa", "xm");
                    oaidFailed = true;
                }
                break;
            case 2:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Codec.decode("WY29tLnVvZGlzLm9wZW5kZXZpY2UuT1BFTklEU19TRVJWSUNF"));
                    intent.setPackage(Codec.decode("UY29tLmh1YXdlaS5od2lk"));
                    OpenDeviceConnection conn = new OpenDeviceConnection();
                    if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                        // Wait up to about 1.5 s for the service to deliver the id
                        int loop = 0;
                        while (loop < 100 && TextUtils.isEmpty(oaid)) {
                            loop++;
                            Thread.sleep(15L);
                        }
                        context.unbindService(conn);
                    }
                } catch (Throwable t) {
                    ErrorLogger.log(t, "oa", "hw");
                    oaidFailed = true;
                }
                break;
            default:
                // No supported provider for this manufacturer
                oaidFailed = true;
                break;
        }
        return oaid;
    }

    private static String getSimOperatorName(Context paramContext) {
        if (!hasPermission(paramContext, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            return null;
        }
        TelephonyManager tm = getTelephonyManager(paramContext);
        if (tm == null)
            return "";
        String str1 = tm.getSimOperatorName();
        String operatorName = (TextUtils.isEmpty(str1)) ? tm.getNetworkOperatorName() : str1;
        return operatorName;
    }

    private static int getActiveNetworkType(Context paramContext) {
        if (paramContext == null) return -1;
        if (!hasPermission(paramContext, Codec.decode("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF"))) {
            return -1;
        }
        ConnectivityManager cm = getConnectivityManager(paramContext);
        if (cm == null)
            return -1;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            return -1;
        return info.getType();
    }

    private static int getPhoneNetworkType(Context paramContext) {
        if (!hasPermission(paramContext, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            return -1;
        }
        TelephonyManager localTelephonyManager = getTelephonyManager(paramContext);
        if (localTelephonyManager == null)
            return -1;
        return localTelephonyManager.getNetworkType();
    }

    private static TelephonyManager getTelephonyManager(Context paramContext) {
        return (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String getAdiuFromFile(Context context) {
        String deviceId;
        try {
            deviceId = readMapDeviceId(context);
        } catch (Throwable e) {
            deviceId = null;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        try {
            byte[] iv = Codec.decode("MAAAAAAAAAAAAAAAAAAAAAA").getBytes("UTF-8");
            byte[] keydata = Compressor.decode(deviceId);
            String enc = Codec.decode("HYW1hcGFkaXVhbWFwYWRpdWFtYXBhZGl1YW1hcGFkaXU");
            byte[] result = Compressor.decrypt(enc.getBytes("UTF-8"), keydata, iv);
            return new String(result, "UTF-8");
        } catch (Throwable e) {
            return "";
        }
    }

    private static String getWritableStoragePath(Context context) {
        if (Build.VERSION.SDK_INT < 9) return null;
        StorageManager storageManager = null;
        Class<?> storageVolumeClazz = null;
        try {
            storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            storageVolumeClazz = Class.forName(Codec.decode("SYW5kcm9pZC5vcy5zdG9yYWdlLlN0b3JhZ2VWb2x1bWU"));
            Method getVolumeList = storageManager.getClass().getMethod(Codec.decode("MZ2V0Vm9sdW1lTGlzdA"));
            Method getPath = storageVolumeClazz.getMethod(Codec.decode("FZ2V0UGF0aA"));
            Method isRemovable = storageVolumeClazz.getMethod(Codec.decode("DaXNSZW1vdmFibGU"));
            Object result = getVolumeList.invoke(storageManager, new Object[]{});
            for (int i = 0; i < Array.getLength(result); i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement, new Object[]{});
                boolean isRemovableResult = ((Boolean) isRemovable.invoke(storageVolumeElement, new Object[]{})).booleanValue();
                if (!isRemovableResult)
                    return path;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static String readMapDeviceId(Context context) {
        String mapKey = Md5Utils.getStringMd5(Codec.decode("LYW1hcF9kZXZpY2VfYWRpdQ"));
        String mapRootPath = getWritableStoragePath(context);
        if (TextUtils.isEmpty(mapRootPath)) return "";
        mapRootPath = mapRootPath + File.separator + Codec.decode("KYmFja3Vwcw");

        File adiuFile = new File(mapRootPath, Codec.decode("MLmFkaXU"));
        if (!adiuFile.exists() || !adiuFile.canRead())
            return "";

        if (adiuFile.length() == 0) {
            adiuFile.delete();
            return "";
        }

        ByteArrayOutputStream baos = null;
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(adiuFile, "r");
            byte[] buff = new byte[1024];
            int len = -1;
            baos = new ByteArrayOutputStream();
            while ((len = rf.read(buff)) != -1) {
                baos.write(buff, 0, len);
            }
            String adiuInfo = new String(baos.toByteArray(), "UTF-8");
            if (TextUtils.isEmpty(adiuInfo) || !adiuInfo.contains(Codec.decode("SIw"))) {
                return "";
            }

            // The file holds the key and the id, split by a separator; the key must match
            String[] adiuKeyValue = adiuInfo.split(Codec.decode("SIw"));
            if (adiuKeyValue == null || adiuKeyValue.length != 2 || !TextUtils.equals(mapKey, adiuKeyValue[0])) {
                return "";
            }

            return adiuKeyValue[1];
        } catch (Throwable e) {
            return "";
        } finally {
            closeQuietly(baos);
            closeQuietly(rf);
        }
    }

    private static void closeQuietly(Closeable c) {
        try {
            if (c != null)
                c.close();
        } catch (Throwable e) {
        }
    }

    public static String getAdiuExtras(Context context) {
        try {
            if (!TextUtils.isEmpty(adiuExtras))
                return adiuExtras;

            ApiConfig2 sdkConfig = ConfigTable.buildSdkConfig();
            if (AdapterHelper.canLoad(context, sdkConfig)) {
                Class<?> cls = AdapterHelper.loadClass(context, sdkConfig,
                        Codec.decode("WY29tLmFtYXAuYXBpLmFpdW5ldC5OZXRSZXVlc3RQYXJhbQ"));
                if (cls != null) {
                    Method oMethod = cls.getMethod("getAdiuExtras", new Class[0]);
                    Object oReser = oMethod.invoke(cls, new Object[0]);
                    adiuExtras = (String) oReser;
                }
                return adiuExtras;
            }
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getAdiu(final Context context) {
        try {
            if (!TextUtils.isEmpty(adiu)) {
                return adiu;
            }

            adiu = getAdiuFromFile(context);
            if (!TextUtils.isEmpty(adiu)) {
                return adiu;
            }

            ApiConfig2 sdkConfig = ConfigTable.buildSdkConfig();
            if (sdkConfig == null) {
                return null;
            }

            if (AdapterHelper.canLoad(context, sdkConfig)) {
                final Class<?> cls = AdapterHelper.loadClass(context, sdkConfig,
                        Codec.decode("WY29tLmFtYXAuYXBpLmFpdW5ldC5OZXRSZXVlc3RQYXJhbQ"));
                if (cls == null)
                    return adiu;

                Method oMethod = cls.getMethod("getADIU", new Class[]{Context.class});
                Object oReser = oMethod.invoke(cls, new Object[]{context});
                if (!TextUtils.isEmpty((String) oReser)) {
                    adiu = (String) oReser;
                    return adiu;
                }

                // Request the id from the server once, in the background
                if (!adiuRequested) {
                    adiuRequested = true;
                    ErrorReporter.getExecutor().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Method oM = cls.getMethod("getGetParams");
                                Map<String, String> paramMap = (Map<String, String>) oM.invoke(cls, new Object[0]);
                                if (paramMap == null) return;

                                Method postM = cls.getMethod("getPostParam",
                                        new Class[]{String.class, String.class, String.class, String.class});
                                String postParam =
                                        (String) postM.invoke(cls, new Object[]{DeviceInfo.getUtdid(context),
                                                DeviceInfo.getDeviceId(context),
                                                DeviceInfo.getWifiMacAddress(context),
                                                DeviceInfo.getWlanMacSafe(context)});

                                if (TextUtils.isEmpty(postParam)) return;

                                NetworkClient.getInstance();
                                byte[] response =
                                        NetworkClient.sendRequest(
                                                new DeviceInfoRequest(postParam.getBytes(), paramMap));

                                Method oMethodParam = cls.getMethod("parseResult",
                                        new Class[]{Context.class, String.class});
                                oMethodParam.invoke(cls, new Object[]{context, new String(response)});
                            } catch (Throwable localThrowable) {

                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getMacSegment(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        try {
            String macAddress = getWlanMacSafe(context);
            if (macAddress == null || macAddress.length() < 5)
                return "";
            return macAddress.substring(3, 5);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOperatorNameLogged(Context context) {
        try {
            return getSimOperatorName(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getPhoneNetworkTypeLogged(Context context) {
        try {
            return getPhoneNetworkType(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getSerial(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (!TextUtils.isEmpty(serial)) {
            return serial;
        }
        if (!hasPermission(context, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            return "";
        }

        try {
            if (Build.VERSION.SDK_INT >= 26) {
                Method serialM = Codec.findMethod(Build.class, "MZ2V0U2VyaWFs", new Class[0]);
                return (String) serialM.invoke(Build.class, new Object[0]);
            } else if (Build.VERSION.SDK_INT >= 9) {
                serial = Build.SERIAL;
            }
        } catch (Throwable ignore) {
        }
        if (serial == null) {
            return "";
        }
        return serial;
    }

    public static String getWlanMacLogged(Context context) {
        try {
            return getSubscriberId(context);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getActiveNetworkTypeLogged(Context context) {
        try {
            return getActiveNetworkType(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    static final class OpenDeviceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                iBinder.transact(1, data, reply, 0);
                reply.readException();
                oaid = reply.readString();
            } catch (Throwable t) {
                try {
                    oaidFailed = true;

                    ErrorLogger.log(t, "oa", "hwtr");
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }
            reply.recycle();
            data.recycle();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    public static String fetchOaid(final Context context) {
        try {
            if (oaidFailed)
                return "";

            if (!TextUtils.isEmpty(oaid))
                return oaid;

            // The lookup may block, so it runs inline only off the main thread
            if (Looper.getMainLooper() != Looper.myLooper()) {
                return getOaid(context);
            }

            ErrorReporter.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    DeviceInfo.getOaid(context);
                }
            });
        } catch (Throwable e) {
        }
        return oaid;
    }

    public static String getUtdid(Context context) {
        try {
            if ((cachedSettingsId != null) && (!"".equals(cachedSettingsId))) {
                return cachedSettingsId;
            }

            if (hasPermission(context, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX1NFVFRJTkdT"))) {
                cachedSettingsId = Settings.System.getString(context.getContentResolver(), "mqBRboGZkQPcAkyk");
            }

            if ((cachedSettingsId != null) && (!"".equals(cachedSettingsId)))
                return cachedSettingsId;
        } catch (Throwable ignored) {
        }
        try {
            cachedSettingsId = readUtdid(context);
        } catch (Throwable ignored) {
        }
        if (cachedSettingsId == null) {
            return "";
        }
        return cachedSettingsId;
    }

    static String getWifiBssid(Context paramContext) {
        String str = "";
        try {
            if (paramContext == null) return str;
            if (!hasPermission(paramContext, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                return str;
            }
            WifiManager localWifiManager = (WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE);

            if (localWifiManager == null)
                return "";
            if (localWifiManager.isWifiEnabled()) {
                return localWifiManager.getConnectionInfo().getBSSID();
            }
        } catch (Throwable e) {
        }
        return str;
    }

    public static String getAndroidId(Context paramContext) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        try {
            String value = Settings.Secure.getString(paramContext.getContentResolver(),
                    Codec.decode(new String(ConfigTable.getTableEntry(13))));
            androidId = value;
            return value == null ? "" : value;
        } catch (Throwable ignored) {
            return androidId;
        }
    }

    static String getWifiBssidList(Context paramContext) {
        StringBuilder sb = new StringBuilder();
        try {
            if (paramContext == null) return sb.toString();
            if (!hasPermission(paramContext, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                return sb.toString();
            }

            WifiManager localWifiManager = (WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE);

            if (localWifiManager == null)
                return "";

            if (localWifiManager.isWifiEnabled()) {
                List localList = localWifiManager.getScanResults();
                if ((localList == null) || (localList.size() == 0)) {
                    return sb.toString();
                }

                sortScanResultsByLevel(localList);

                // At most the first 7 entries, joined by ';'
                int i = 1;
                for (int j = 0; ; j++) {
                    if ((j >= localList.size()) || (j >= 7)) break;

                    ScanResult localList1 = (ScanResult) localList.get(j);

                    if (i != 0)
                        i = 0;
                    else {
                        sb.append(";");
                    }

                    sb.append(localList1.BSSID);
                }
            }
        } catch (Throwable ignored) {
        }
        return sb.toString();
    }

    private static List<ScanResult> sortScanResultsByLevel(List<ScanResult> paramList) {
        int i = paramList.size();
        for (int j = 0; j < i - 1; j++) {
            int k = 1;
            while (k < i - j) {
                ScanResult localScanResult1 = paramList.get(k - 1);
                ScanResult localScanResult2 = (ScanResult) paramList.get(k);
                if (localScanResult1.level > localScanResult2.level) {
                    ScanResult localScanResult = localScanResult1;
                    paramList.set(k - 1, paramList.get(k));
                    paramList.set(k, localScanResult);
                }
                k++;
            }
        }
        return paramList;
    }

    static String[] getCellLocationInfo(Context paramContext) {
        try {
            if (!hasPermission(paramContext, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                return new String[]{"", ""};
            }
            if (!hasPermission(paramContext, Codec.decode("EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19DT0FSU0VfTE9DQVRJT04="))) {
                return new String[]{"", ""};
            }
            TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (localTelephonyManager == null)
                return new String[]{"", ""};
            CellLocation localCellLocation = localTelephonyManager.getCellLocation();
            if (localCellLocation instanceof GsmCellLocation) {
                GsmCellLocation localGsmCellLocation = (GsmCellLocation) localCellLocation;
                int i = localGsmCellLocation.getCid();
                int j = localGsmCellLocation.getLac();
                return new String[]{j + "||" + i, "gsm"};
            }
            if ((localCellLocation instanceof CdmaCellLocation)) {
                CdmaCellLocation localCdmaCellLocation = (CdmaCellLocation) localCellLocation;
                int k = localCdmaCellLocation.getSystemId();
                int m = localCdmaCellLocation.getNetworkId();
                int n = localCdmaCellLocation.getBaseStationId();
                return new String[]{k + "||" + m + "||" + n, "cdma"};
            }
        } catch (Throwable ignored) {
        }
        return new String[]{"", ""};
    }

    public static String getWifiMacAddress(Context paramContext) {
        try {
            if ((macAddress != null) && (!"".equals(macAddress))) {
                return macAddress;
            }
            if (!hasPermission(paramContext, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                return macAddress;
            }

            WifiManager localWifiManager = (WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE);

            if (localWifiManager == null)
                return "";

            macAddress = localWifiManager.getConnectionInfo().getMacAddress();
            // Placeholder addresses fall back to the wlan0 interface
            if ((Codec.decode("YMDI6MDA6MDA6MDA6MDA6MDA").equals(macAddress))
                    || (Codec.decode("YMDA6MDA6MDA6MDA6MDA6MDA").equals(macAddress))) {
                macAddress = getWlanMac();
            }
        } catch (Throwable e) {
        }
        return macAddress;
    }

    static String getMcc(Context paramContext) {
        String result = "";
        try {
            TelephonyManager mTelephonyManager = getTelephonyManager(paramContext);
            if (mTelephonyManager == null) {
                return "";
            }
            String localObject = mTelephonyManager.getNetworkOperator();
            if ((!TextUtils.isEmpty(localObject)) && (localObject.length() >= 3)) {
                result = localObject.substring(0, 3);
            }
        } catch (Throwable localThrowable) {
        }
        return result;
    }

    static String getMnc(Context paramContext) {
        String result = "";
        try {
            TelephonyManager mTelephonyManager = getTelephonyManager(paramContext);
            if (mTelephonyManager == null) {
                return "";
            }
            String localObject = mTelephonyManager.getNetworkOperator();
            if ((!TextUtils.isEmpty(localObject)) && (localObject.length() >= 3)) {
                result = localObject.substring(3);
            }
        } catch (Throwable localThrowable) {
        }
        return result;
    }

    static String getNetworkExtraInfo(Context paramContext) {
        String result = null;
        try {
            NetworkInfo localNetworkInfo = getActiveNetworkInfo(paramContext);
            if (localNetworkInfo == null) {
                return null;
            }
            result = localNetworkInfo.getExtraInfo();
        } catch (Throwable localThrowable) {
        }
        return result;
    }

    public static int getPhoneNetworkTypeSafe(Context context) {
        try {
            return getPhoneNetworkType(context);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int getActiveNetworkTypeSafe(Context context) {
        try {
            return getActiveNetworkType(context);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (!hasPermission(context, Codec.decode("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF"))) {
            return null;
        }

        ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null) {
            return null;
        }

        return cm.getActiveNetworkInfo();
    }

    static String getScreenResolution(Context context) {
        try {
            if (screenResolution != null && !"".equals(screenResolution)) {
                return screenResolution;
            }
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return "";
            }
            wm.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            // Shorter side first
            if (widthPixels < heightPixels) {
                screenResolution = widthPixels + "*" + heightPixels;
            } else {
                screenResolution = heightPixels + "*" + widthPixels;
            }
        } catch (Throwable ignored) {
        }
        return screenResolution;
    }

    public static String getDeviceId(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return "";
            }
            if (deviceId != null && !"".equals(deviceId)) {
                return deviceId;
            }
            if (!(hasPermission(context, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=")))) {
                return deviceId;
            }

            TelephonyManager tm = getTelephonyManager(context);
            if (tm == null) return "";
            Method deviceM = Codec.findMethod(tm.getClass(), "QZ2V0RGV2aWNlSWQ", new Class[0]);
            if (Build.VERSION.SDK_INT >= 26) {
                deviceM = Codec.findMethod(tm.getClass(), "QZ2V0SW1laQ==", new Class[0]);
            }
            if (deviceM != null) {
                deviceId = (String) deviceM.invoke(tm, new Object[0]);
            }
            if (deviceId == null) {
                deviceId = "";
            }
        } catch (Throwable ignored) {
        }

        return deviceId;
    }

    public static String getMeid(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        try {
            if (meid != null && !"".equals(meid)) {
                return meid;
            }
            if (!(hasPermission(context, Codec.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=")))) {
                return meid;
            }
            TelephonyManager tm = getTelephonyManager(context);
            if (tm == null) return "";

            if (Build.VERSION.SDK_INT >= 26) {
                Method meidM = Codec.findMethod(tm.getClass(), "QZ2V0TWVpZA==", new Class[0]);
                if (meidM != null) {
                    meid = (String) meidM.invoke(tm, new Object[0]);
                }
                if (meid == null) {
                    meid = "";
                }
            }
        } catch (Throwable ignored) {
        }

        return meid;
    }

    public static String getDeviceKey(Context paramContext) {
        return getDeviceId(paramContext) + "#" + getAdiu(paramContext);
    }

    public static String getWlanMacSafe(Context context) {
        try {
            return getSubscriberId(context);
        } catch (Throwable e) {
        }
        return "";
    }
}
