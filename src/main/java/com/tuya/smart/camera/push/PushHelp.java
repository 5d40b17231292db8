/*
 * Turns a push message into a Bundle of its string fields and launches an activity through an
 * implicit router intent that carries that Bundle, limited to the app's own package.
 */
package com.tuya.smart.camera.push;

import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.pushcenter.bean.PushCenterBean;

public class PushHelp {
    /**
     * Returns an empty Bundle for null input, so callers always get a non-null result; each field
     * is stored under a fixed string key.
     */
    public static Bundle getPushBundle(PushCenterBean pushCenterBean) {
        Bundle pushBundle = new Bundle();
        if (pushCenterBean != null) {
            pushBundle.putString("messageType", pushCenterBean.getMessageType());
            pushBundle.putString("msgId", pushCenterBean.getMsgId());
            pushBundle.putString("title", pushCenterBean.getTitle());
            pushBundle.putString("content", pushCenterBean.getContent());
            pushBundle.putString("timestamp", pushCenterBean.getTimestamp());
            pushBundle.putString("devId", pushCenterBean.getDevId());
            pushBundle.putString("link", pushCenterBean.getLink());
        }
        return pushBundle;
    }

    public static void handleByOS(PushCenterBean pushCenterBean) {
        if(pushCenterBean == null) {
            return;
        }

        Intent sofintent = new Intent("com.tuya.smart.action.router");
        sofintent.putExtra("url", "syteNo://camera_action");
        sofintent.putExtra("params", getPushBundle(pushCenterBean));
        // Limiting the intent to the application's own package keeps other apps from resolving it;
        // NEW_TASK is needed because startActivity is called on the Application context rather
        // than on an Activity.
        sofintent.setPackage(MicroContext.getApplication().getPackageName());
        sofintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MicroContext.getApplication().startActivity(sofintent);
    }
}
