/*
 * Holds the title and subtitle TextViews of a clickable subtitle row. The constructor looks them
 * up once and tints an arrow drawable on the subtitle. On each bind, update lets AbsTextViewHolder
 * do its part first, then writes the bean's text and subtitle.
 */
package com.tuya.smart.uispec.list.plug.text.subtitle;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;

public class SubTitleViewHolder extends AbsTextViewHolder<SubTitleClickableBean> {
    private TextView title;
    private TextView subTitle;

    public SubTitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        subTitle = itemView.findViewById(R.id.menu_list_sub_title);
        // The arrow goes in the third slot of the four-slot array, with the other slots empty. It
        // is tinted with the theme colour B6().getN6().
        Drawable end = ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more);
        TextViewDrawableShader.setDrawable(subTitle, new Drawable[]{null, null, end, null},
                ColorStateList.valueOf(TyTheme.INSTANCE.B6().getN6()));

    }

    @Override
    public void update(SubTitleClickableBean subTitleBean) {
        super.update(subTitleBean);
        title.setText(subTitleBean.getText());
        // The subtitle is cleared explicitly when it is null or empty, because a reused holder
        // would otherwise keep the previous row's subtitle.
        if (TextUtils.isEmpty(subTitleBean.getSubTitle())) {
            subTitle.setText("");
        } else {
            subTitle.setText(subTitleBean.getSubTitle());
        }

    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public TextView getTitle() {
        return title;
    }
}
