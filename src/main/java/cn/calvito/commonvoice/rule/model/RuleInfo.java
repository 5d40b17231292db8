/*
 * Holds one rule: the raw origin string, a regex pattern, a list named soltList and a map soltMap.
 * setPattern, which the constructor also goes through, wraps the given pattern in ^ and $ so it
 * must match the whole input. getSoltLength measures the map's content.
 */
package cn.calvito.commonvoice.rule.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RuleInfo {
    private String actionName = "";//触发的命令名称
    private String origin = ""; // 用于保存 未处理的原串
    private String pattern = ""; // 用于正则
    private List<String> soltList = new ArrayList();
    private HashMap<String, String> soltMap = new HashMap<String, String>();

    public RuleInfo(String origin, String pattern) {
        this.origin = origin;
        // Going through setPattern means the constructor's pattern is anchored as well.
        setPattern(pattern);
    }

    public String getActionName() {
        return this.actionName;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getPattern() {
        return this.pattern;
    }

    public List<String> getSoltList() {
        return this.soltList;
    }

    /**
     * Adds key length plus value length for each entry whose value is non-null. For example,
     * {"city":"Paris","day":null} gives 4 + 5 = 9, and an empty map gives 0.
     */
    public int getSoltLength() {
        String value;
        int length = 0;
        for (String key : this.soltMap.keySet()) {
            value = this.soltMap.get(key);
            if (value != null) {
                length = length + key.length() + value.length();
            }
        }
        return length;
    }

    public HashMap<String, String> getSoltMap() {
        return this.soltMap;
    }

    public String toString() {
        return "RuleInfo{actionName='" + this.actionName + '\'' + ", origin='" + this.origin + '\'' + ", pattern='" + this.pattern + '\'' + ", soltList=" + this.soltList + ", soltMap=" + this.soltMap + '}';
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPattern(String pattern) {
        // Each call adds new anchors to its argument, so passing getPattern() back in doubles
        // them: "a" becomes "^a$" and then "^^a$$".
        this.pattern = "^" + pattern + "$";
    }

    public void setSoltList(List<String> list) {
        // Keeps the given list object itself. soltMap has no setter and is filled through
        // getSoltMap.
        this.soltList = list;
    }
}
