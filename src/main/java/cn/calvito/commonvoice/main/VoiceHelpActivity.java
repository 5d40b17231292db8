/*
 * Builds a plain-text help page that lists every voice rule from RuleManager, grouped by pattern
 * key, and shows it in a single TextView. The base activity takes its layout, title and status-bar
 * colour from the overridden getters. onCreate binds the TextView with ButterKnife, and initData
 * then fills it, so binding must happen before initData runs.
 */
package cn.calvito.commonvoice.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.commonvoice.rule.RuleManager;
import cn.calvito.commonvoice.rule.model.VoiceRule;
import cn.calvito.commonvoice.R;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;

import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceHelpActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.voice_tv_help)
    TextView voiceTvHelp;


    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public String getTopBarTitle() {
        return "语音帮助";
    }

    @Override
    public View getContentView() {
        // Inflated with no parent; the base activity uses this view as the screen body.
        return View.inflate(this, R.layout.voice_activity_help, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns voiceTvHelp, which initData writes to.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List<VoiceRule> rules = RuleManager.getInstance().getRules();
        StringBuilder builder = new StringBuilder();
        Map<String, List<String>> param;
        // Each rule becomes one block: its name, a rule line, one section per key, and a closing
        // rule line.
        for (VoiceRule rule : rules) {
            // A fresh map for each rule keeps the keys of different rules apart.
            param = new HashMap<>();
            builder.append(rule.getName()).append("\n");
            builder.append("==============").append("\n");
            // 按“=”前的键对规则分组
            for (String patterns :rule.getPatterns()) {
                // Each pattern must contain "=". The part before the first "=" is the group key,
                // and the part after it, up to any second "=", is the value.
                String[] split = patterns.split("=");
                List<String> keys = param.get(split[0]);
                if (keys == null) {
                    keys = new ArrayList<>();
                }
                keys.add(split[1]);
                param.put(split[0], keys);
            }
            // HashMap iteration order is unspecified, so sections may not follow pattern order,
            // although the values inside a section do. For patterns "open=light", "open=door" and
            // "close=light", the output has [open] with items 1 and 2 for the replies to light and
            // door, and [close] with item 1 for light.
            for (String key : param.keySet()) {
                builder.append("[").append(key).append("]").append("\n");
                List<String> values = param.get(key);
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        builder.append(i + 1).append(".").append(rule.getReply(values.get(i))).append("\n");
                    }
                }
                builder.append("\n");
            }
            builder.append("==============").append("\n").append("\n");
        }
        voiceTvHelp.setText(builder.toString());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
