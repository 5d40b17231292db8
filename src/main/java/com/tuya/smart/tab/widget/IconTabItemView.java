package com.tuya.smart.tab.widget;

import android.content.Context;
import android.view.View;

/** A tab bar item that shows only its icon (the "icon_style" tab style). */
public class IconTabItemView extends MixedTabItemView {

    public IconTabItemView(Context context) {
        super(context);
        titleView.setVisibility(View.GONE);
    }
}
