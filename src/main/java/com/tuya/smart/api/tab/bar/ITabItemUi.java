package com.tuya.smart.api.tab.bar;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The view of one tab in the tab bar: an icon (normal and selected) and a title. */
public interface ITabItemUi {
    View getContentView();

    void setTitle(String title);

    void setIconDrawable(Drawable drawable);

    void setIconDrawable(int normalResId, int selectedResId);

    /** Tints the icon: normalColor while the tab is not selected, selectedColor while it is. */
    void setIconColorFilter(int normalColor, int selectedColor);
}
