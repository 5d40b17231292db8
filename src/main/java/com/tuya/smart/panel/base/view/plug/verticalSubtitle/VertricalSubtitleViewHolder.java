/*
 * Binds a VerticalSubtitleClickableBean to a row by setting the title and the subtitle text. It
 * also fills a right-hand slot with either a progress bar or an icon, depending on the bean's
 * loading flag.
 */
package com.tuya.smart.panel.base.view.plug.verticalSubtitle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

public class VertricalSubtitleViewHolder extends AbsTextViewHolder<VerticalSubtitleClickableBean> {

    private TextView title;
    private TextView subtitle;
    private ImageView ivRight;
    private ProgressBar progressBar;

    public VertricalSubtitleViewHolder(View itemView) {
        super(itemView);
        // The four views are looked up once here and reused on every update, so the inflated
        // layout must contain all four ids.
        title = itemView.findViewById(R.id.menu_list_title);
        subtitle = itemView.findViewById(R.id.menu_list_sub_title);
        ivRight = itemView.findViewById(R.id.iv_right);
        progressBar = itemView.findViewById(R.id.pb_progress);
    }

    @Override
    public void update(VerticalSubtitleClickableBean bean) {
        // The parent update runs first, before this class sets its own title, subtitle and
        // right-hand slot.
        super.update(bean);

        title.setText(bean.getText());
        // A null or empty subtitle becomes "", so a reused row never keeps the previous bean's
        // subtitle text.
        if (TextUtils.isEmpty(bean.getSubTitle())) {
            subtitle.setText("");
        } else {
            subtitle.setText(bean.getSubTitle());
        }
        // Both branches set both views, so exactly one of the progress bar and the right icon is
        // visible whatever state a reused row had before.
        if (bean.isLoading()) {
            progressBar.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
        }
    }
}
