/*
 * Speaks text with a SpeechSynthesizer and reports progress on the EventBus. speak installs a
 * listener that posts LeSdkVoiceMessage 101 when speaking begins and 106 when synthesis completes.
 * It then creates a synthesizer with a fixed voice, speed, volume and cloud engine type.
 * VoiceChatActivity and VoiceFragment stop their pulse animation on 106 and ignore 101.
 */
package cn.calvito.commonvoice.tts;

import android.content.Context;
import android.os.Bundle;

import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SpeechHelper {
    /**
     * Created on the first call to getInstance or initListener.
     */
    private static SpeechHelper instance = null;
    private SynthesizerListener listener;

    private SpeechHelper() {
    }

    public static SpeechHelper getInstance() {
        if (instance == null) {
            instance = new SpeechHelper();
        }
        return instance;
    }

    /**
     * Replaces the shared listener on every call, so each speak call installs a new one; it writes
     * to instance rather than this.
     */
    public void initListener() {
        if (instance == null) {
            instance = new SpeechHelper();
        }
        instance.listener = new SynthesizerListener() {
            public void onBufferProgress(int i, int i2, int i3, String str) {
            }

            public void onCompleted(SpeechError speechError) {
                // Posted whether or not speechError is null, so 106 marks the end of both
                // successful and failed synthesis.
                EventBus.getDefault().post(new LeSdkVoiceMessage(106, ""));
            }

            public void onEvent(int i, int i2, int i3, Bundle bundle) {
            }

            public void onSpeakBegin() {
                EventBus.getDefault().post(new LeSdkVoiceMessage(101, ""));
            }

            public void onSpeakPaused() {
            }

            public void onSpeakProgress(int i, int i2, int i3) {
            }

            public void onSpeakResumed() {
            }
        };
    }

    public void speak(Context context, String text) {
        initListener();
        // Empty text is never passed to the synthesizer, so no 101 or 106 event is posted for it.
        // A null text throws here.
        if (!text.equals("")) {
            speakWithListener(context, text, instance.listener);
        }
    }

    public void speakWithListener(Context context, String text, SynthesizerListener synthesizerListener) {
        // A new synthesizer is created on every call, with a null init listener.
        SpeechSynthesizer createSynthesizer = SpeechSynthesizer.createSynthesizer(context, null);
        String engineType = "cloud";
        String lowerCase = Locale.getDefault().getCountry().toLowerCase();
        if (!lowerCase.contains("zh") && !lowerCase.contains("cn") && !lowerCase.contains("tw")) {
            lowerCase.contains("hk");
        }
        createSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoqi");
        // Speed and volume are both set to "50", and the voice name is fixed, whatever the device
        // locale.
        createSynthesizer.setParameter(SpeechConstant.SPEED, "50" + "");
        createSynthesizer.setParameter(SpeechConstant.VOLUME, "50" + "");
        createSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // speak passes the shared EventBus listener here; a caller using speakWithListener
        // directly with its own listener gets no 101 or 106 events.
        createSynthesizer.startSpeaking(text, synthesizerListener);
    }
}
