package com.tuya.smart.jsbridge.uikit.nestedwebview.plugin;

import android.app.Activity;
import android.app.DialogFragment;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.business.bean.Response;
import com.tuya.smart.jsbridge.uikit.nestedwebview.NestedContextWrap;

/**
 * 弹框-插件
 *
 */
public class NestedPopPlugin {

    /**
     * Shared by all three bridge methods; it supplies the Activity, the popup id, the popup data
     * and the bus.
     */
    NestedContextWrap mContextWrap;

    public NestedPopPlugin(NestedContextWrap contextWrap) {
        this.mContextWrap = contextWrap;
    }

    /**
     * Exposed to JavaScript and called off the UI thread, so the fragment lookup and dismiss are
     * posted to the Activity's UI thread.
     */
    @JavascriptInterface
    public void close(Object object) {

        final Activity activity = mContextWrap.getActivity();

        if(null != activity && !activity.isFinishing()){

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // The dialog is found by the popup id used as its fragment tag; if none is
                    // found, nothing is dismissed and no data is posted.
                    DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(mContextWrap.getPopId());

                    if (null != dialog) {
                        dialog.dismiss();

                        if(null != object){

                            // The payload is sent as its toString form, keyed by popup id, only
                            // after the dialog has been dismissed.
                            mContextWrap.getSimpleDataBus().postData(mContextWrap.getPopId(),object.toString());
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public Object getPopupData(Object object) {



        Response response = new Response();

        response.setSuccess(true);

        response.setData(mContextWrap.getData());

        // fastjson's toJSON turns the success response into a JSON object structure rather than a
        // string before it is returned to the page.
        return JSON.toJSON(response);
    }

    @JavascriptInterface
    public void post(Object object) {

        // Unlike close, this posts data without dismissing anything, and only while the Activity
        // is alive and the payload is not null.
        if(null != mContextWrap.getActivity() && !mContextWrap.getActivity().isFinishing()
            && null != object){

            mContextWrap.getSimpleDataBus().postData(mContextWrap.getPopId(),object.toString());
        }
    }
}
