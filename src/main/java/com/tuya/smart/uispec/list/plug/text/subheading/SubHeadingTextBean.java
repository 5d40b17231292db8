/*
 * Holds the text and padding values for a subheading row, which SubHeadingViewHolder reads as dp.
 */
package com.tuya.smart.uispec.list.plug.text.subheading;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SubHeadingTextBean extends TextBean {
    /**
     * getText and setText below are overridden to read and write this field rather than whatever
     * TextBean keeps.
     */
    private String text;
    /**
     * All paddings default to 0, and the holder skips padding entirely when top and bottom are
     * both 0.
     */
    private int topPadding;
    private int leftPadding;
    private int bottomPadding;

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    @Override
    public String getText() {
        return text;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }
}
