package com.tuya.smart.widget.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tuya.smart.widget.TYSimpleDraweeView;
import com.tuya.smart.widget.adapter.ITabPagerAdapter;

/**
 * One tab of a tab strip: its icon (an icon-font text or a picture by uri), then its title.
 */
public class PagerTabView extends LinearLayout {

    private final TextView titleView;
    private TextView iconFontView;
    private TYSimpleDraweeView imageView;

    /** The tab of the adapter's page at position. */
    public PagerTabView(Context context, PagerAdapter adapter, int position) {
        super(context);
        CharSequence title = adapter.getPageTitle(position);
        Spanned iconFont = null;
        Uri imageUri = null;
        if (adapter instanceof ITabPagerAdapter) {
            iconFont = ((ITabPagerAdapter) adapter).getPageImage(position);
            imageUri = ((ITabPagerAdapter) adapter).getPageImageUri(position);
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        if (iconFont != null) {
            iconFontView = new TextView(context);
            iconFontView.setText(iconFont);
            addView(iconFontView);
        } else if (imageUri != null) {
            imageView = new TYSimpleDraweeView(context);
            imageView.setImageURI(imageUri);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            addView(imageView, new LayoutParams(size, size));
        }
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        addView(titleView);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Sizes in px; with iconColorFilter the icon takes the text colour. */
    public void updateStyle(float textSize, int textColor, int textStyle, float iconFontSize, boolean iconColorFilter, int backgroundColor) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextColor(textColor);
        titleView.setTypeface(Typeface.defaultFromStyle(textStyle));
        if (iconFontView != null) {
            iconFontView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFontSize);
            if (iconColorFilter) {
                iconFontView.setTextColor(textColor);
            }
        }
        if (imageView != null) {
            if (iconColorFilter) {
                imageView.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            } else {
                imageView.clearColorFilter();
            }
        }
        setBackgroundColor(backgroundColor);
    }
}
