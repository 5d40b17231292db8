/*
 * Binds a SubtitleClickableBean3 to a row, setting the title from the bean's text and showing the
 * red dot only when the flag is true.
 */
package com.tuya.smart.panel.base.view.plug.subImagetitle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

public class SubtitleViewHolder3 extends AbsTextViewHolder<SubtitleClickableBean3> {
    private ImageView ivDot;
    private TextView title;

    public SubtitleViewHolder3(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        ivDot = itemView.findViewById(R.id.iv_red_dot);
    }

    @Override
    public void update(SubtitleClickableBean3 modelBean) {
        super.update(modelBean);
        title.setText(modelBean.getText());
        // A null flag hides the dot; checking first avoids unboxing null, which would throw
        // NullPointerException.
        if (modelBean.getRedDotShow() == null) {
            ivDot.setVisibility(View.GONE);
        } else
            ivDot.setVisibility(modelBean.getRedDotShow() ? View.VISIBLE : View.GONE);

    }
}
