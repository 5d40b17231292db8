/*
 * Text list item that also carries an arbitrary payload object, a subtitle and a nullable red-dot
 * flag, which SubtitleViewHolder3 treats as hidden when null.
 */
package com.tuya.smart.panel.base.view.plug.subImagetitle;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SubtitleClickableBean3 extends TextBean {

    private Object object;
    private String subTitle;
    private Boolean redDotShow;

    public Object getObject() {
        return object;
    }

    public Boolean getRedDotShow() {
        return redDotShow;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setRedDotShow(Boolean redDotShow) {
        this.redDotShow = redDotShow;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
