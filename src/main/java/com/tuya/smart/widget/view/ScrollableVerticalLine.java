package com.tuya.smart.widget.view;

import android.content.Context;

/**
 * The indicator line beside a vertical tab strip: from top to bottom.
 */
public class ScrollableVerticalLine extends ScrollableLine {

    public ScrollableVerticalLine(Context context) {
        super(context);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
