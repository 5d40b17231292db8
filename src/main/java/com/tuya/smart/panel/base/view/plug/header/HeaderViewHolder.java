/*
 * Binds a HeaderViewBean to the device header row. After the base text binding it shows the device
 * name, a room line and a rounded network icon. The three views are looked up once in the
 * constructor, so the inflated layout must contain those ids.
 */
package com.tuya.smart.panel.base.view.plug.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

/**
 * Description: 头部视图holder
 */

public class HeaderViewHolder extends AbsTextViewHolder<HeaderViewBean> {
    private TextView devNameTv ;
    private TextView devPositionTv ;
    private SimpleDraweeView devIconSd;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        devNameTv = itemView.findViewById(R.id.tv_panel_device_name_tv);
        devPositionTv = itemView.findViewById(R.id.tv_panel_device_location_dev);
        devIconSd = itemView.findViewById(R.id.panel_device_img_sv);
    }

    /**
     * The context supplies the localized room label and the resources for the image hierarchy.
     */
    public void update(Context context, HeaderViewBean bean) {
        super.update(bean);
        devNameTv.setText(bean.getDevName());
        // An empty or null position hides the line. Otherwise a position of "Kitchen" gives the
        // room string followed by ": Kitchen".
        if (TextUtils.isEmpty(bean.getDevPosition())) {
            devPositionTv.setVisibility(View.GONE);
        } else {
            String roomText = context.getString(R.string.room) + ": " + bean.getDevPosition();
            devPositionTv.setText(roomText);
            // Visibility is set explicitly because a recycled holder may have hidden this line for
            // an earlier bean.
            devPositionTv.setVisibility(View.VISIBLE);
        }
        // With no icon URL the image view is left as it was.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            GenericDraweeHierarchy hierarchy;
            // Each time a URL is bound, a new hierarchy is built with 20-pixel corner rounding and
            // a 3000 ms fade-in.
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20f))
                    .setFadeDuration(3000)
                    .build();
            devIconSd.setHierarchy(hierarchy);
            devIconSd.setImageURI(bean.getIconUrl());
        }
    }
}
