/*
 * Serves a fixed array of fragments to a ViewPager, with parallel arrays giving each page its
 * title, an icon URI string and an icon-font Spanned. The page count comes from the fragments
 * array alone, so the titles array must have at least as many entries, while either icon array may
 * be null or shorter and then yields null for the missing positions. resetData swaps every array
 * at once and calls notifyDataSetChanged so the pager reads the new data.
 */
package com.tuya.smart.widget.adapter;

import android.net.Uri;
import android.text.Spanned;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionPagerAdapter extends FragmentPagerAdapter implements ITabPagerAdapter {

    private Fragment[] fragments;

    private String[] title;

    private String[] icons;

    private Spanned[] iconFonts;

    public SectionPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments, String[] icons, Spanned[] iconFonts) {
        super(fm);
        this.title = titles;
        this.fragments = fragments;
        this.icons = icons;
        this.iconFonts = iconFonts;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public Spanned getPageImage(int position) {
        // The length check turns a null or short array into a null result instead of an exception:
        // with two icon fonts, position 2 returns null.
        if (iconFonts != null && iconFonts.length > position) {
            return iconFonts[position];
        }
        return null;
    }

    @Override
    public Uri getPageImageUri(int position) {
        if (icons != null && icons.length > position) {
            return Uri.parse(icons[position]);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Has no bounds or null guard, unlike the icon getters: a titles array shorter than the
        // fragments array throws here.
        return title[position];
    }

    /**
     * Passing null for both icon arrays means getPageImage and getPageImageUri return null for
     * every page afterwards.
     */
    public void resetData(String[] titles, Fragment[] fragments) {
        resetData(titles, fragments, null, null);
    }

    public void resetData(String[] titles, Fragment[] fragments, String[] icons, Spanned[] iconFonts) {
        this.title = titles;
        this.fragments = fragments;
        this.icons = icons;
        this.iconFonts = iconFonts;
        notifyDataSetChanged();
    }
}
