package com.tuya.smart.widget.adapter;

import android.net.Uri;
import android.text.Spanned;

/**
 * A pager adapter whose tabs may show an icon: an icon-font text or a picture by uri (null for none),
 * beside the page title.
 */
public interface ITabPagerAdapter {

    Spanned getPageImage(int position);

    Uri getPageImageUri(int position);
}
