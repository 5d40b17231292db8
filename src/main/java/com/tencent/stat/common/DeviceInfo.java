/*
 * Snapshots device, OS and app properties once at construction and writes them into a JSON object
 * for reports. Constructor values come from CommonUtil, StatConfig, Build, Locale and TimeZone
 * through the application context, so an existing instance does not see later locale or timezone
 * changes. fillJson takes one of two branches depending on whether a Thread is given. Without one
 * it adds screen, camera, radio and wifi data plus "sen"; with one it adds the thread name, user
 * identifiers, the first parts of ram and rom, and "mid". Both branches then append the same
 * shared block of fields.
 */
package com.tencent.stat.common;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.stat.StatAccountManager;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatConfigManager;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfo
{
    String sdkVersion = "2.0.0";
    int osApiLevel = Build.VERSION.SDK_INT;
    String model = Build.MODEL;
    String manufacturer = Build.MANUFACTURER;
    String language = Locale.getDefault().getLanguage();
    String channel;
    /**
     * 0 means no flag; fillJson writes "jb" only when this is nonzero.
     */
    int jailbreakFlag = 0;
    String packageName = null;
    String launchChannel = null;
    Context context = null;
    private String senderId = null;
    private String cpuInfo = null;
    private String ramInfo = null;
    private String romInfo = null;
    DisplayMetrics displayMetrics;
    String appVersion;
    String operator;
    String timezone;
    String storageInfo;

    DeviceInfo(Context context)
    {
        // Only the application context is kept, so a cached instance does not hold on to the
        // caller's Context.
        this.context = context.getApplicationContext();
        this.displayMetrics = CommonUtil.getDisplayMetrics(this.context);
        this.appVersion = CommonUtil.getAppVersion(this.context);
        this.channel = StatConfig.getChannel(this.context);
        this.operator = CommonUtil.getOperator(this.context);
        this.timezone = TimeZone.getDefault().getID();
        this.jailbreakFlag = CommonUtil.getJailbreakFlag(this.context);
        this.storageInfo = CommonUtil.getStorageInfo(this.context);
        this.packageName = this.context.getPackageName();
        // senderId stays null below API level 14.
        if (this.osApiLevel >= 14)
            this.senderId = CommonUtil.getSenderId(this.context);
        // The result of getCpuInfo is stored as its toString text.
        this.cpuInfo = CommonUtil.getCpuInfo(this.context).toString();
        this.ramInfo = CommonUtil.getRamInfo(this.context);
        this.romInfo = CommonUtil.getRomInfo();
        this.launchChannel = CommonUtil.getLaunchChannel(this.context);
    }

    void fillJson(JSONObject paramJSONObject, Thread paramThread)
            throws JSONException
    {
        String value;
        String key;
        if (paramThread == null)
        {
            if (this.displayMetrics != null)
            {
                // Screen size is sent as width*height, for example "1080*1920". dpi appends the
                // float values, giving for example "320.0*320.0".
                paramJSONObject.put("sr", new StringBuilder().append(this.displayMetrics.widthPixels).append("*").append(this.displayMetrics.heightPixels).toString());
                paramJSONObject.put("dpi", new StringBuilder().append(this.displayMetrics.xdpi).append("*").append(this.displayMetrics.ydpi).toString());
            }
            JsonUtil2.put(paramJSONObject, "bcam", CommonUtil.getCameraInfo(this.context));
            // The nested "wf" object holds bluetooth and SIM state and depends on the wifi-info
            // config switch. It is added as a JSON string only if at least one entry was put.
            if (StatConfigManager.getInstance(this.context).isWifiInfoEnabled())
            {
                JSONObject localJSONObject = new JSONObject();
                JsonUtil2.put(localJSONObject, "bs", JsonUtil2.getBluetoothState(this.context));
                JsonUtil2.put(localJSONObject, "ss", JsonUtil2.getSimState(this.context));
                if (localJSONObject.length() > 0)
                    JsonUtil2.put(paramJSONObject, "wf", localJSONObject.toString());
            }
            // The wifi list is fetched with 10 as its argument and is added as a JSON string only
            // when non-empty.
            JSONArray localJSONArray = JsonUtil2.getWifiList(this.context, 10);
            if ((localJSONArray != null) && (localJSONArray.length() > 0))
                JsonUtil2.put(paramJSONObject, "wflist", localJSONArray.toString());
            value = this.senderId;
            key = "sen";
        }
        else
        {
            JsonUtil2.put(paramJSONObject, "thn", paramThread.getName());
            JsonUtil2.put(paramJSONObject, "qq", StatConfig.getQqNumber(this.context));
            JsonUtil2.put(paramJSONObject, "cui", StatConfig.getCustomUserId(this.context));
            // Only values with exactly two slash-separated parts are used. For example, "512/2048"
            // gives fram "512", while "512" or "1/2/3" are skipped.
            if ((CommonUtil.isNotEmpty(this.ramInfo)) && (this.ramInfo.split("/").length == 2))
                JsonUtil2.put(paramJSONObject, "fram", this.ramInfo.split("/")[0]);
            if ((CommonUtil.isNotEmpty(this.romInfo)) && (this.romInfo.split("/").length == 2))
                JsonUtil2.put(paramJSONObject, "from", this.romInfo.split("/")[0]);
            // getAccount is called twice; a non-null account's user id is written with
            // JSONObject.put directly rather than through JsonUtil2.
            if (StatAccountManager.getInstance(this.context).getAccount(this.context) != null)
                paramJSONObject.put("ui", StatAccountManager.getInstance(this.context).getAccount(this.context).getUserId());
            value = StatConfig.getMid(this.context);
            key = "mid";
        }
        // Writes the single identifier chosen above: "sen" with senderId for events, or "mid" with
        // StatConfig.getMid for thread reports.
        JsonUtil2.put(paramJSONObject, key, value);
        JsonUtil2.put(paramJSONObject, "pcn", CommonUtil.getPackageChannel(this.context));
        JsonUtil2.put(paramJSONObject, "osn", Build.VERSION.RELEASE);
        JsonUtil2.put(paramJSONObject, "av", this.appVersion);
        JsonUtil2.put(paramJSONObject, "ch", this.channel);
        JsonUtil2.put(paramJSONObject, "mf", this.manufacturer);
        JsonUtil2.put(paramJSONObject, "sv", this.sdkVersion);
        JsonUtil2.put(paramJSONObject, "osd", Build.DISPLAY);
        JsonUtil2.put(paramJSONObject, "prod", Build.PRODUCT);
        JsonUtil2.put(paramJSONObject, "tags", Build.TAGS);
        JsonUtil2.put(paramJSONObject, "id", Build.ID);
        JsonUtil2.put(paramJSONObject, "fng", Build.FINGERPRINT);
        JsonUtil2.put(paramJSONObject, "lch", this.launchChannel);
        JsonUtil2.put(paramJSONObject, "ov", Integer.toString(this.osApiLevel));
        // "os" is always 1, while "ov" is the API level as a string, for example "19".
        paramJSONObject.put("os", 1);
        JsonUtil2.put(paramJSONObject, "op", this.operator);
        JsonUtil2.put(paramJSONObject, "lg", this.language);
        JsonUtil2.put(paramJSONObject, "md", this.model);
        JsonUtil2.put(paramJSONObject, "tz", this.timezone);
        if (this.jailbreakFlag != 0)
            paramJSONObject.put("jb", this.jailbreakFlag);
        JsonUtil2.put(paramJSONObject, "sd", this.storageInfo);
        JsonUtil2.put(paramJSONObject, "apn", this.packageName);
        JsonUtil2.put(paramJSONObject, "cpu", this.cpuInfo);
        JsonUtil2.put(paramJSONObject, "abi", Build.CPU_ABI);
        JsonUtil2.put(paramJSONObject, "abi2", Build.CPU_ABI2);
        // The full ram and rom strings are sent here, in addition to the first parts sent as fram
        // and from in the thread branch.
        JsonUtil2.put(paramJSONObject, "ram", this.ramInfo);
        JsonUtil2.put(paramJSONObject, "rom", this.romInfo);
    }
}
