package com.tuya.smart.uispec.list.plug.text.icontitle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextViewHolder;
import com.tuya.smart.widget.TYSimpleDraweeView;

/**
 * A clickable row with an icon before its title: the bean's icon resource, else its icon url
 * (the context is the list's).
 */
public class IconTitleViewHolder extends ClickableTextViewHolder {

    private final TYSimpleDraweeView iconView;

    public IconTitleViewHolder(Context context, View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.menu_list_icon);
    }

    @Override
    public void update(ClickableTextBean bean) {
        super.update(bean);
        if (!(bean instanceof IconTitleBean)) {
            return;
        }
        IconTitleBean iconBean = (IconTitleBean) bean;
        if (iconBean.getIconResId() != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setActualImageResource(iconBean.getIconResId());
        } else if (!TextUtils.isEmpty(iconBean.getIconUrl())) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageURI(iconBean.getIconUrl());
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
}
