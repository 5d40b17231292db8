// Stand-in for the cloud SDK (not served): ConditionItem, written from its callers.
package com.tuya.smart.scene.model.condition;

/** A kind of scene condition as the condition picker lists it: its icon, name, hint and condition type. */
public class ConditionItem {
    private int iconRes;
    private int nameRes;
    private int tipRes;
    private int type;

    public ConditionItem() {
    }

    public ConditionItem(int iconRes, int nameRes, int tipRes, int type) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.tipRes = tipRes;
        this.type = type;
    }

    public int getIconRes() { return iconRes; }
    public int getNameRes() { return nameRes; }
    public int getTipRes() { return tipRes; }
    public int getType() { return type; }
}
