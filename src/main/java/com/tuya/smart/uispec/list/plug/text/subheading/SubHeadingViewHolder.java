/*
 * Writes a SubHeadingTextBean into the row's root view, and does nothing unless that root is
 * itself a TextView.
 */
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

public class SubHeadingViewHolder extends RecyclerView.ViewHolder {
    public SubHeadingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void update(Context context, SubHeadingTextBean subHeadingTextBean) {
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(subHeadingTextBean.getText());
            // Padding is applied only when top or bottom is nonzero; left and top are converted
            // from dp, while right and bottom are set to 0 px. For example, top 8 and bottom 0
            // gives a top padding of dip2px(8) and no bottom padding.
            if (subHeadingTextBean.getBottomPadding() != 0 || subHeadingTextBean.getTopPadding() != 0) {
                ((TextView) itemView).setPadding(DensityUtil.dip2px(context, subHeadingTextBean.getLeftPadding()), DensityUtil.dip2px(context, subHeadingTextBean.getTopPadding()), 0, 0);
            }
        }
    }
}
