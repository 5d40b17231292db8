/*
 * Holds a single text string fixed at construction and exposes it read-only.
 */
package cn.calvito.commonvoice.rule.model;

public class RuleName {
    private String text;

    public RuleName(String str) {
        this.text = str;
    }

    public String getText() {
        return this.text;
    }
}
