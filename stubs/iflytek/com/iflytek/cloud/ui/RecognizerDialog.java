// Stand-in for the iFlytek speech SDK (not served): the speech engine can't be had, so the dialog
// "hears" the text last handed to setInput() and gives it back as the engine's JSON result
// ({"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}); with no text it reports an error.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private static String input;
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTag("title");
        TextView link = new TextView(context);
        link.setTag("textlink");
        layout.addView(title);
        layout.addView(link);
        setContentView(layout);
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    /** What the next dialog hears. */
    public static void setInput(String text) {
        input = text;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        final String heard = input;
        input = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (heard == null || heard.isEmpty()) {
                    listener.onError(new SpeechError("no speech heard"));
                    return;
                }
                try {
                    JSONObject word = new JSONObject().put("w", heard);
                    JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
                    JSONObject json = new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws));
                    listener.onResult(new RecognizerResult(json.toString()), true);
                } catch (JSONException e) {
                    listener.onError(new SpeechError(e.getMessage()));
                }
            }
        });
    }
}
