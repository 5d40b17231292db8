package cn.calvito.commonvoice.rule.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A voice command: its name and its phrases, each "action=phrase", where a phrase may hold slots
 * in braces ("打开{设备}") that take whatever was said there. A sentence that matches one phrase
 * whole is executed by the rule, which answers in words.
 */
public abstract class VoiceRule {
    private static final Pattern SLOT = Pattern.compile("\\{([^}]+)\\}");
    private final String name;
    private final List<String> patterns;

    protected VoiceRule(String name, String... patterns) {
        this.name = name;
        this.patterns = Arrays.asList(patterns);
    }

    public String getName() {
        return name;
    }

    public List<String> getPatterns() {
        return patterns;
    }

    /** A phrase as the user would say it: the slots shown by their names. */
    public String getReply(String phrase) {
        return SLOT.matcher(phrase).replaceAll("$1");
    }

    public String getHint() {
        return patterns.isEmpty() ? "" : getReply(patterns.get(0).substring(patterns.get(0).indexOf('=') + 1));
    }

    /** The phrase the sentence matches, with its action and slot values; null when none does. */
    public RuleInfo match(String sentence) {
        for (String entry : patterns) {
            int eq = entry.indexOf('=');
            String phrase = entry.substring(eq + 1);
            StringBuilder regex = new StringBuilder();
            List<String> slots = new ArrayList<>();
            Matcher m = SLOT.matcher(phrase);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(phrase.substring(last, m.start()))).append("(.+)");
                slots.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(phrase.substring(last)));
            RuleInfo info = new RuleInfo(phrase, regex.toString());
            info.setActionName(entry.substring(0, eq));
            info.setSoltList(slots);
            Matcher found = Pattern.compile(info.getPattern()).matcher(sentence.trim());
            if (found.matches()) {
                for (int i = 0; i < slots.size(); i++) {
                    info.getSoltMap().put(slots.get(i), found.group(i + 1).trim());
                }
                return info;
            }
        }
        return null;
    }

    /** Carries the command out and returns the answer to give. */
    public abstract String execute(Context context, RuleInfo info);
}
