/*
 * Wraps the speech recognizer's built-in dialog: the constructor sets Mandarin cloud recognition
 * with JSON results and installs a listener. Partial results are stored by their "sn" segment
 * number and joined in arrival order. On the last result, non-empty text is posted on the EventBus
 * as message 103, and when saveCommand is set the text is matched against RuleManager rules and
 * executed. Errors are spoken, posted as message 104, and close the dialog.
 */
package cn.calvito.commonvoice.main.dialog;

import android.content.Context;

import cn.calvito.commonvoice.main.util.ResultFormatter;
import cn.calvito.commonvoice.rule.RuleManager;
import cn.calvito.commonvoice.tts.SpeechHelper;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRecognizerDialog extends RecognizerDialog {
    // 引擎类型
    private String engineType = "cloud";
    /**
     * Keyed by the "sn" segment number. LinkedHashMap keeps first-arrival order, and a repeated sn
     * replaces its text in the same position.
     */
    private HashMap<String, String> results = new LinkedHashMap<>();
    /**
     * When true, the final text is also run as a voice command through RuleManager.
     */
    private boolean saveCommand = false;

    public VoiceRecognizerDialog(Context context, InitListener initListener, boolean save) {
        super(context, initListener);
        this.saveCommand = save;
        configureParameters();
        setListener(mRecognizerDialogListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Public so the caller can apply the same settings again; VoiceManager calls it after show().
     */
    public void configureParameters() {
        setParameter("cloud_grammar", null);
        // 设置在线识别域
        setParameter("subject", null);
        // 设置识别返回结果格式
        setParameter("result_type", "json");
        // 设置引擎类型
        setParameter("engine_type", engineType);
        setParameter("language", "zh_cn");
        setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        setParameter("vad_eos", "1000");
        // 设置标点符号
        setParameter("asr_ptt", "0");
    }

    RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onError(SpeechError error) {
            Logger2.log("对话: onError" + error.getErrorDescription());
            // The error text is both read aloud and sent to subscribers before the dialog closes.
            SpeechHelper.getInstance().speak(getContext(), error.getErrorDescription());
            EventBus.getDefault().post(new LeSdkVoiceMessage(104,error.getErrorDescription()));
            dismiss();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            Logger2.log(recognizerResult+"对话 : onResult " + isLast);
            handleResult(recognizerResult, isLast);
        }
    };


    /**
     * synchronized so two callbacks cannot interleave their puts with the rebuild of the joined
     * text.
     */
    private synchronized void handleResult(RecognizerResult result, boolean isLast) {
        String results2String = ResultFormatter.format(result.getResultString());
        JSONObject json;
        String sn = null;
        try {
            // If the result is not valid JSON, sn stays null and the text is stored under the null
            // key, which LinkedHashMap accepts.
            json = new JSONObject(result.getResultString());
            sn = json.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        results.put(sn, results2String);
        StringBuilder text = new StringBuilder();
        // The whole map is rejoined on every call; for example, segments 1 "打开" and 2 "灯" give
        // "打开灯".
        for (String key : results.keySet()) {
            text.append(results.get(key));
        }
        if (isLast) {
            // For empty final text, this code posts nothing and does not dismiss the dialog.
            if (!text.toString().equals("")){
                EventBus.getDefault().post(new LeSdkVoiceMessage(103,text.toString()));
                dismiss();
            }
            if (saveCommand) {
                // Runs even when the text is empty; the index from matchRule is passed straight to
                // execute.
                int i = RuleManager.getInstance().matchRule(text.toString());
                RuleManager.getInstance().execute(getContext(), i);
            }
        }
    }
}
