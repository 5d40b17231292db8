package cn.calvito.commonvoice.rule;

import android.content.Context;

import cn.calvito.commonvoice.R;
import cn.calvito.commonvoice.rule.model.RuleInfo;
import cn.calvito.commonvoice.rule.model.VoiceRule;
import cn.calvito.commonvoice.tts.SpeechHelper;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice commands: matches a recognised sentence against them, carries out the one it matches
 * on the current family's devices and scenes, and answers (spoken, and posted as message 104).
 */
public class RuleManager {
    private static final RuleManager INSTANCE = new RuleManager();
    private final List<VoiceRule> rules = new ArrayList<>();
    private RuleInfo matched;
    private String sentence = "";
    private String action = "";

    private RuleManager() {
        rules.add(new VoiceRule("设备开关", "打开=打开{设备}", "关闭=关闭{设备}") {
            @Override
            public String execute(Context context, RuleInfo info) {
                String name = info.getSoltMap().get("设备");
                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                boolean on = "打开".equals(info.getActionName());
                if (family != null) {
                    for (LeDevice device : family.getDeviceData().getList()) {
                        if (name.equals(device.getName()) && device instanceof SwitchControl) {
                            if (on) {
                                ((SwitchControl) device).turnOn();
                            } else {
                                ((SwitchControl) device).turnOff();
                            }
                            return context.getString(on ? R.string.voice_answer_turned_on : R.string.voice_answer_turned_off, name);
                        }
                    }
                }
                return context.getString(R.string.voice_answer_no_device, name);
            }
        });
        rules.add(new VoiceRule("场景", "执行=执行{场景}") {
            @Override
            public String execute(Context context, RuleInfo info) {
                String name = info.getSoltMap().get("场景");
                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                if (family != null) {
                    for (LeScene scene : family.getSceneData().getList()) {
                        if (name.equals(scene.getName())) {
                            scene.executeScene();
                            return context.getString(R.string.voice_answer_scene_run, name);
                        }
                    }
                }
                return context.getString(R.string.voice_answer_no_scene, name);
            }
        });
    }

    public static RuleManager getInstance() {
        return INSTANCE;
    }

    public List<VoiceRule> getRules() {
        return rules;
    }

    /** The index of the rule the sentence matches, or -1. */
    public int matchRule(String text) {
        sentence = text;
        for (int i = 0; i < rules.size(); i++) {
            RuleInfo info = rules.get(i).match(text);
            if (info != null) {
                matched = info;
                return i;
            }
        }
        matched = null;
        return -1;
    }

    /** Carries out the rule matchRule found and answers; with none, answers that it was not understood. */
    public void execute(Context context, int index) {
        String answer;
        if (index < 0 || matched == null) {
            action = "";
            answer = context.getString(R.string.voice_answer_unknown, sentence);
        } else {
            action = matched.getActionName();
            answer = rules.get(index).execute(context, matched);
        }
        EventBus.getDefault().post(new LeSdkVoiceMessage(LeSdkVoiceMessage.VOICE_INTENT_ANSWER, answer));
        SpeechHelper.getInstance().speak(context, answer);
    }

    /** The action of the last command carried out. */
    public String getAction() {
        return action;
    }
}
