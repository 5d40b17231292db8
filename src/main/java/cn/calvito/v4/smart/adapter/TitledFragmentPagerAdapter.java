/*
 * Serves a given list of BaseFragment2 pages to a ViewPager through FragmentPagerAdapter. The page
 * count and each page come straight from that list. getPageTitle returns an empty string while the
 * titles list is null, and otherwise the title at the same index.
 */
package cn.calvito.v4.smart.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.calvito.v4.commonres.base.BaseFragment2;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment2> fragments;
    private List<String> titles;

    public TitledFragmentPagerAdapter(FragmentManager fm,List<BaseFragment2> fragments) {
        super(fm);
        // The list is kept by reference, so getCount and getItem read whatever it holds when they
        // are called.
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(titles==null){
            return "";
        }
        // When titles are present, the list needs at least as many entries as there are pages, or
        // get throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
