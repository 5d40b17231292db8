package com.syteno.stencil.bean;

/**
 * A menu row as a list shows it: an {@link IMenuBean} row (title, subtitle, tag, icon, switch state,
 * red dot) with the row's data, the divider under it, the uri it leads to and whether it is disabled.
 */
public class MenuBean extends IMenuBean {
    private IMenuBean data;
    private BorderBean borderBean;
    private String uri;
    private boolean disable;
    private int titleSize;
    private int titleColor;
    private String subTitleContentDesc;
    private int iconResId;
    private String itemContentDesc;

    public IMenuBean getData() {
        return data;
    }

    public void setData(IMenuBean data) {
        this.data = data;
    }

    public BorderBean getBorderBean() {
        return borderBean;
    }

    public void setBorderBean(BorderBean borderBean) {
        this.borderBean = borderBean;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getSubTitleContentDesc() {
        return subTitleContentDesc;
    }

    public void setSubTitleContentDesc(String subTitleContentDesc) {
        this.subTitleContentDesc = subTitleContentDesc;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /** The row's content description (what a screen reader or a test finds it by). */
    public String getItemContentDesc() {
        return itemContentDesc;
    }

    public void setItemContentDesc(String itemContentDesc) {
        this.itemContentDesc = itemContentDesc;
    }

    /** A spacer row between sections (the menu configs' "empty" rows). */
    public boolean isDivider() {
        return "empty".equals(getTag());
    }
}
