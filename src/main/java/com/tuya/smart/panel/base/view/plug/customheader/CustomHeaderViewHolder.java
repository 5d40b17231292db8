/*
 * Holder for the custom header row. Its update takes a context to match the delegate's call but
 * only runs the base text binding.
 */
package com.tuya.smart.panel.base.view.plug.customheader;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

/**
 * Description: 开发者自定义头部视图
 *
 */

public class CustomHeaderViewHolder extends AbsTextViewHolder<CustomHeaderViewBean> {

    public CustomHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void update(Context context, CustomHeaderViewBean bean) {
        super.update(bean);
    }
}
