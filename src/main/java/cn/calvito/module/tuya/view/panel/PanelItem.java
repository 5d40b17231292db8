/*
 * Holds the data for one panel row: a view type, title, subtitle and hint text, an arbitrary tag,
 * a selected flag and a click listener. The text fields start as empty strings, so their getters
 * return non-null text unless a setter is passed null. Equality and hashing rest on itemKey alone.
 */
package cn.calvito.module.tuya.view.panel;

import android.view.View;

public class PanelItem {

    private int viewType;
    private String title = "";
    private String subtitle = "";
    private String hint = "";
    private Object tag;
    private boolean selected = false;
    private View.OnClickListener clickListener;
    private String itemKey;

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setItemKey(String key) {
        this.itemKey = key;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the hash codes of the item keys, so setItemKey must be called on an item before
        // it is compared or hashed, because hashCode calls itemKey.hashCode() and a null key
        // throws NullPointerException.
        return this.hashCode() == o.hashCode();
    }

    @Override
    public int hashCode() {
        return itemKey.hashCode();
    }

    public String getHint() {
        return hint;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setIndex(int i) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
