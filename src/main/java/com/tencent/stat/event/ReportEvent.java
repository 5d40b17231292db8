package com.tencent.stat.event;

import android.content.Context;

import com.tencent.stat.common.ErrorEventBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One error report: the device and app details, the error's kind and its stack trace.
 */
public class ReportEvent {
    private final ErrorEventBuilder common;
    private final int errorCode;
    private final Throwable error;
    private final ReportType type;
    private final long timestamp = System.currentTimeMillis();

    public ReportEvent(Context context, ErrorEventBuilder common, int errorCode, Throwable error, ReportType type) {
        this.common = common;
        this.errorCode = errorCode;
        this.error = error;
        this.type = type;
    }

    public ReportType getType() {
        return type;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("et", type.value());
        json.put("ts", timestamp / 1000);
        json.put("ec", errorCode);
        if (error != null) {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            json.put("er", trace.toString());
        }
        if (common != null) {
            common.fillJson(json, Thread.currentThread());
        }
        return json;
    }
}
