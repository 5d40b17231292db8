/*
 * Base for a camera function entry that carries a label, an icon resource id and a text color, and
 * leaves binding these onto a row view to subclasses.
 */
package cn.calvito.module.tuya.bean;

import android.graphics.Color;

import cn.calvito.v4.commonsdk.adapter.ViewFinder;

public abstract class CameraFunItem {
    private String name;
    protected int resIconId;
    protected int textColor;

    /**
     * Each subclass writes its own values into the view holder it is given.
     */
    public abstract void convert(ViewFinder vh);

    public String getName() {
        return name;
    }

    public int getResIconId() {
        return resIconId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResIconId(int resIconId) {
        this.resIconId = resIconId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public CameraFunItem(String name, int resIconId, int textColor) {
        this.name = name;
        this.resIconId = resIconId;
        this.textColor = textColor;
    }

    public CameraFunItem(String name, int resIconId) {
        this.name = name;
        this.resIconId = resIconId;
        // Constructors without a color argument default the text to black.
        this.textColor = Color.BLACK;
    }

    /**
     * Leaves name null and the icon id at 0.
     */
    public CameraFunItem(int textColor) {
        this.textColor = textColor;
    }

    public CameraFunItem(String name) {
        this.name = name;
        this.textColor = Color.BLACK;
    }
}
