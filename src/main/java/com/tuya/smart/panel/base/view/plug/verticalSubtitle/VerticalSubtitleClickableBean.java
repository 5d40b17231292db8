/*
 * Row data for the vertical subtitle list item: it extends TextBean with a subtitle string and an
 * isLoading flag. VertricalSubtitleViewHolder uses that flag to show a progress bar instead of the
 * right icon.
 */
package com.tuya.smart.panel.base.view.plug.verticalSubtitle;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class VerticalSubtitleClickableBean extends TextBean {

    private String subTitle;

    private boolean isLoading;

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
