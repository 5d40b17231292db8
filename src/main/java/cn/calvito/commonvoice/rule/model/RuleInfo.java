package cn.calvito.commonvoice.rule.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one voice rule: the raw text it came from, an anchored regex built from it, and the slot
 * names and values found in it.
 */
public class RuleInfo {
    private String actionName = "";//触发的命令名称
    private String origin = ""; // 用于保存 未处理的原串
    private String pattern = ""; // 用于正则
    private List<String> soltList = new ArrayList();
    private HashMap<String, String> soltMap = new HashMap<String, String>();

    public RuleInfo(String str, String str2) {
        this.origin = str;
        setPattern(str2);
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
     * Sums key length plus value length for every slot whose value is not null. Example:
     * {"room"="bed", "x"=null} gives 4 + 3 = 7.
     */
    public int getSoltLength() {
        String str;
        int i = 0;
        for (String str2 : this.soltMap.keySet()) {
            str = this.soltMap.get(str2);
            if (str != null) {
                i = i + str2.length() + str.length();
            }
        }
        return i;
    }

    public HashMap<String, String> getSoltMap() {
        return this.soltMap;
    }

    public String toString() {
        return "RuleInfo{actionName='" + this.actionName + '\'' + ", origin='" + this.origin + '\'' + ", pattern='" + this.pattern + '\'' + ", soltList=" + this.soltList + ", soltMap=" + this.soltMap + '}';
    }

    public void setActionName(String str) {
        this.actionName = str;
    }

    public void setOrigin(String str) {
        this.origin = str;
    }

    /**
     * Wraps the given text in ^ and $ so the regex must match the whole input. "open (.*)" becomes
     * "^open (.*)$".
     */
    public void setPattern(String str) {
        this.pattern = "^" + str + "$";
    }

    public void setSoltList(List<String> list) {
        this.soltList = list;
    }
}
