package com.tuya.smart.panel.base.manager.header;

import android.view.View;

import com.tuya.smart.panel.base.view.plug.customheader.CustomHeaderViewHolder;

/** An app's own header of the "more" menu: its layout and the holder that binds it. */
public interface ICustomHeaderView {
    int getLayoutResId();

    CustomHeaderViewHolder generateViewHolder(View itemView);
}
