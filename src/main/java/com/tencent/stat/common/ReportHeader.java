/*
 * Holds report header fields and serialises them to a JSON object with the keys ui, mc, mid, aid,
 * ts and ver. Only userId, machineCode and type are set from outside, and type is never written to
 * the JSON.
 */
package com.tencent.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHeader
{
  private String userId = null;
  private String machineCode = null;
  private String appId = null;
  /**
   * Nothing in the class assigns appId, deviceId, version or timestamp after this point, so mid is
   * "0" and ts and ver are 0.
   */
  private String deviceId = "0";
  private int version = 0;
  private long timestamp = 0L;
  private int type;

  public ReportHeader(String paramString1, String paramString2, int paramInt)
  {
    this.userId = paramString1;
    this.machineCode = paramString2;
    this.type = paramInt;
  }

  JSONObject toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      JsonUtil2.put(localJSONObject, "ui", this.userId);
      JsonUtil2.put(localJSONObject, "mc", this.machineCode);
      JsonUtil2.put(localJSONObject, "mid", this.deviceId);
      JsonUtil2.put(localJSONObject, "aid", this.appId);
      localJSONObject.put("ts", this.timestamp);
      localJSONObject.put("ver", this.version);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
    }
    // A JSONException is swallowed and the partly filled object is returned.
    return localJSONObject;
  }

  public void setType(int paramInt)
  {
    this.type = paramInt;
  }

  public String getUserId()
  {
    return this.userId;
  }

  public String getMachineCode()
  {
    return this.machineCode;
  }

  public int getType()
  {
    return this.type;
  }

  public String toString()
  {
    return toJson().toString();
  }
}
