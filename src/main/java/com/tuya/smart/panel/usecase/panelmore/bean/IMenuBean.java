package com.tuya.smart.panel.usecase.panelmore.bean;

/**
 * A row of the panel's "more" menu: stencil's menu row with the panel's own additions, its place in
 * the menu (order), the data a row kind carries (the header's map, the third-party controls, the
 * removal kind, an empty row's height, a switch state, a web page's url) and whether it is a
 * subheading.
 */
public class IMenuBean extends com.syteno.stencil.bean.IMenuBean {

    public enum MenuTypeEnum {
        NORMAL,
        SUBHEADING
    }

    private float order;
    private Object data;
    private MenuTypeEnum menuTypeEnum = MenuTypeEnum.NORMAL;

    public IMenuBean() {
    }

    /** A row showing a title and a value. */
    public IMenuBean(String title, String subTitle) {
        setTitle(title);
        setSubTitle(subTitle);
    }

    public IMenuBean(String title, CharSequence subTitle, String click, String target) {
        super(title, subTitle, click, target);
    }

    public IMenuBean(String title, String click, String target, float order, String tag) {
        this(title, click, target, order, tag, null);
    }

    public IMenuBean(String title, String click, String target, float order, String tag, Object data) {
        setTitle(title);
        setClick(click);
        setTarget(target);
        setTag(tag);
        this.order = order;
        this.data = data;
    }

    public IMenuBean(String title, String subTitle, String click, String target, float order, String tag) {
        this(title, subTitle, click, target, order, tag, null);
    }

    public IMenuBean(String title, String subTitle, String click, String target, float order, String tag, Object data) {
        this(title, click, target, order, tag, data);
        setSubTitle(subTitle);
    }

    /** The panel's rows carry their subtitles as plain text. */
    @Override
    public String getSubTitle() {
        CharSequence subTitle = super.getSubTitle();
        return subTitle == null ? null : subTitle.toString();
    }

    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public MenuTypeEnum getMenuTypeEnum() {
        return menuTypeEnum;
    }

    public void setMenuTypeEnum(MenuTypeEnum menuTypeEnum) {
        this.menuTypeEnum = menuTypeEnum;
    }
}
