package com.tuya.smart.tab.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.tab.TabUtils;
import com.tuya.smart.tab.TuyaTabConfig;

/**
 * A tab bar item with its icon above its title, in the title colours of TuyaTabConfig; the item's
 * selected state selects both.
 */
public class MixedTabItemView implements ITabItemUi {

    protected final LinearLayout contentView;
    protected final ImageView iconView;
    protected final TextView titleView;

    public MixedTabItemView(Context context) {
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        iconView.setDuplicateParentStateEnabled(true);
        contentView.addView(iconView, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextSize(10);
        titleView.setDuplicateParentStateEnabled(true);
        titleView.setTextColor(TuyaTabConfig.getInstance().getTitleColor(context));
        contentView.addView(titleView);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void setIconDrawable(int normalResId, int selectedResId) {
        setIconDrawable(TabUtils.makeTabDrawable(contentView.getContext(), normalResId, selectedResId));
    }

    @Override
    public void setIconColorFilter(int normalColor, int selectedColor) {
        iconView.setImageTintList(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor}));
    }
}
