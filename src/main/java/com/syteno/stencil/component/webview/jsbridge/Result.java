package com.syteno.stencil.component.webview.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/** What a bridge call answers: its data (an object) and, for an error, its message. */
public class Result {
    private JSONObject mData = new JSONObject();
    private String mMessage;

    public Result() {
    }

    public Result(String message) {
        mMessage = message;
    }

    public void setData(JSONObject data) {
        mData = data == null ? new JSONObject() : data;
    }

    public void addData(String key, Object value) {
        try {
            mData.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** {"data": {...}} and, when there is one, "msg". */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("data", mData);
            if (mMessage != null) {
                json.put("msg", mMessage);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
