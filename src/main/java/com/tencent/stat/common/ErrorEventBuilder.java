/*
 * Assembles the device and channel part of a report into a caller's JSON object. The first
 * construction creates a process-wide DeviceInfo through the synchronized, lazily initialised
 * getDeviceInfo. Each instance also stores its own task id and channel. fillJson nests the device
 * fields under "ev" for events (no thread) or "errkv" for thread reports, and adds the static
 * extras under "eva" when they are non-empty.
 */
package com.tencent.stat.common;

import android.content.Context;

import com.tencent.stat.StatConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEventBuilder
{
    private static DebugLogger logger = CommonUtil.createLogger();
    static DeviceInfo deviceInfo = null;
    Integer taskId = null;
    String channel = null;
    private static JSONObject extras = new JSONObject();

    public ErrorEventBuilder(Context context)
    {
        // Any failure is only logged, which can leave taskId or channel null and deviceInfo unset;
        // fillJson then omits the matching fields.
        try
        {
            getDeviceInfo(context);
            this.taskId = CommonUtil.getTaskId(context.getApplicationContext());
            this.channel = StatConfigManager.getInstance(context).getChannel();
        }
        catch (Throwable e)
        {
            logger.throwableIfEnabled(e);
        }
    }

    /**
     * The first caller's application context builds the cached instance; contexts from later
     * callers are ignored.
     */
    static synchronized DeviceInfo getDeviceInfo(Context context)
    {
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo(context.getApplicationContext());
        return deviceInfo;
    }

    public void fillJson(JSONObject paramJSONObject, Thread paramThread)
            throws JSONException
    {
        JSONObject localJSONObject1 = new JSONObject();
        Object localObject1 = localJSONObject1;
        try
        {
            // When no DeviceInfo was built, only cn and tn go into the nested object.
            if (deviceInfo != null)
                deviceInfo.fillJson(localJSONObject1, paramThread);
            JsonUtil2.put(localJSONObject1, "cn", this.channel);
            if (this.taskId != null)
                localJSONObject1.put("tn", this.taskId);
            String str;
            if (paramThread == null)
            {
                str = "ev";
            }
            else
            {
                // error reports carry the fields as a JSON string
                str = "errkv";
                localObject1 = localJSONObject1.toString();
            }
            paramJSONObject.put(str, localObject1);
            if ((extras != null) && (extras.length() > 0))
                paramJSONObject.put("eva", extras);
        }
        catch (Throwable localThrowable)
        {
            // Failures are swallowed, so the caller's object may already hold "ev" or "errkv"
            // without "eva", and no JSONException leaves this method.
            logger.throwableIfEnabled(localThrowable);
        }
    }

}
