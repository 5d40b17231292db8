/*
 * Serves a fixed array of fragments to a pager: the page count is the array length and page i is
 * element i.
 */
package com.tuya.smart.activator.bluescan.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class DeviceNotFindOrResetPagerAdapter extends FragmentPagerAdapter {
    private Fragment [] mFragments;

    public DeviceNotFindOrResetPagerAdapter(FragmentManager fm,Fragment [] fms) {
        super(fm);
        // Only the array reference is stored, so later writes into the caller's array change which
        // fragment a page returns.
        this.mFragments = fms;
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mFragments[i];
    }
}
