/*
 * A ProgressView whose tip label can be hidden; hiding uses GONE, so the tip takes no layout
 * space.
 */
package com.tuya.smart.ipc.panelmore.view;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispecs.component.ProgressView;

public class ProgressTitleView extends ProgressView {

    public ProgressTitleView(Context context) {
        super(context);
    }

    public void setTipVisible(boolean visible) {
        mProgressTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
