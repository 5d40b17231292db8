/*
 * A pager adapter that reports zero pages and gives no tab image or image URI for any position, so
 * a pager bound to it shows nothing.
 */
package com.tuya.smart.widget.adapter;

import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageTabPagerAdapter extends PagerAdapter implements ITabPagerAdapter{

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Spanned getPageImage(int position) {
        return null;
    }

    @Override
    public Uri getPageImageUri(int position) {
        return null;
    }

    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return false;
    }

    /**
     * Casts the page object to a View and removes it from the container, so each object passed
     * here must be a View that is a child of it.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
