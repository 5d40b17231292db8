/*
 * Changes the camera's ONVIF password and reports the outcome to mHandler. changePwd serializes
 * the field map and publishes it to the "onvif_change_pwd" data point. When the publish succeeds,
 * it reads that data point back and turns its "res" field into a success or failure message.
 * Failure messages carry a String or an Integer in obj, depending on where the failure arose.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.camera.utils.L;

import java.util.Map;

public class CameraOnvifChangePwdModel extends BasePanelMoreModel implements ICameraOnvifChangePwdModel {

    private static final String TAG = "CameraOnvifChangePwdModel";
    /**
     * These are the msg.what codes this class sends to mHandler.
     */
    public static final int MSG_ONVIF_CHANGE_PWD_SUCC = 1;//onvif change pwd succ
    public static final int MSG_ONVIF_CHANGE_PWD_FAIL = 2;//onvif change pwd fail
    public CameraOnvifChangePwdModel(Context context, String num, SafeHandler handler) {
        super(context, num, handler);
    }

    @Override
    public void changePwd(Map<String, String> value)
    {
        // fastjson turns the map into a JSON object, so each map entry becomes one field of the
        // published value.
        Object object = JSON.toJSON(value);
        mMQTTCamera.publishDP("onvif_change_pwd", object, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsFail(String s, String s1)
            {
                Message msg = new Message();
                msg.what = MSG_ONVIF_CHANGE_PWD_FAIL;
                // On a publish failure, obj holds the error message text, which is the second
                // callback argument.
                msg.obj = s1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onPublishDpsSuccess()
            {
                try
                {
                    // After publishing, the read-back value carries the device verdict in "res". A
                    // null object, or a "res" other than "ok" or "failed", sends no message.
                    JSONObject jsonObject = mMQTTCamera.queryValueByDPCode("onvif_change_pwd", JSONObject.class);
                    if (jsonObject != null)
                    {
                        String res = jsonObject.getString("res");

                        if ("ok".equals(res))
                        {
                            mHandler.sendEmptyMessage(MSG_ONVIF_CHANGE_PWD_SUCC);
                        }
                        else if ("failed".equals(res))
                        {
                            // getIntValue yields 0 when "errcode" is absent, so obj is then
                            // Integer 0.
                            int errorCode = jsonObject.getIntValue("errcode");
                            Message msg = new Message();
                            msg.what = MSG_ONVIF_CHANGE_PWD_FAIL;
                            msg.obj = errorCode;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (Exception e)
                {
                    // Parse errors are only logged, and the handler receives nothing for this
                    // attempt.
                    L.e(TAG, "json parse error");
                }
            }
        });
    }
}
