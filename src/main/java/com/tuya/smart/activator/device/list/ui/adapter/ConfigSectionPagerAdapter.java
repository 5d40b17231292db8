/*
 * Feeds a ViewPager with fragments and tab titles from two parallel arrays, where position i
 * selects fragments[i] and title[i]. resetData swaps both arrays and notifies the pager, while
 * setFragments replaces only the fragment array and sends no notification. The page count comes
 * from the fragment array alone.
 */
package com.tuya.smart.activator.device.list.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ConfigSectionPagerAdapter extends FragmentPagerAdapter {
    private String[] title;

    private Fragment[] fragments;

    public ConfigSectionPagerAdapter(FragmentManager fm, String[] title, Fragment[] fragments) {
        super(fm);
        this.title = title;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Each page shown also reads title at the same index.
        return fragments.length;
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    public void resetData(String[] title, Fragment[] fragments) {
        this.title = title;
        this.fragments = fragments;
        // Notifying makes the pager read the new count and pages again.
        notifyDataSetChanged();
    }

    public void setFragments(Fragment[] fragments) {
        // Unlike resetData, this does not call notifyDataSetChanged.
        this.fragments = fragments;
    }

    /**
     * With this constructor, title stays null until resetData is called.
     */
    public ConfigSectionPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
