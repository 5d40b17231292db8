package com.tuya.smart.panel.base.view.plug.subtitle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

/** A clickable row with its title, its subtitle on the right and a dot when there is something new. */
public class SubtitleViewHolder2 extends AbsTextViewHolder<SubtitleClickableBean2> {
    private final TextView title;
    private final TextView subTitle;
    private final ImageView ivDot;

    public SubtitleViewHolder2(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        subTitle = itemView.findViewById(R.id.menu_list_sub_title);
        ivDot = itemView.findViewById(R.id.iv_red_dot);
    }

    @Override
    public void update(SubtitleClickableBean2 modelBean) {
        super.update(modelBean);
        title.setText(modelBean.getText());
        subTitle.setText(modelBean.getSubTitle());
        ivDot.setVisibility(modelBean.hasNew() ? View.VISIBLE : View.GONE);
    }
}
