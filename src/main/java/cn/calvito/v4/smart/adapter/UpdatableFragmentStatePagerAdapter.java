/*
 * Serves BaseFragment2 pages and their titles through FragmentStatePagerAdapter, and lets both
 * lists be swapped at runtime. setDataAndUpdate replaces the lists and notifies the pager. Because
 * getItemPosition always answers POSITION_NONE, the pager drops every current page and asks
 * getItem again, so the new fragments appear.
 */
package cn.calvito.v4.smart.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.calvito.v4.commonres.base.BaseFragment2;

import java.util.List;

public class UpdatableFragmentStatePagerAdapter extends FragmentStatePagerAdapter {


    private List<BaseFragment2> fragments;
    private List<String> titles;

    public UpdatableFragmentStatePagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment2> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages, so the pager can be attached before data
        // arrives.
        return fragments == null ? 0 : fragments.size();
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
        // Titles are matched by index and need at least as many entries as there are pages.
        return titles.get(position);
    }

    /**
     * Both lists are assigned before notifyDataSetChanged, because the notify triggers getCount,
     * getItem and getPageTitle on the new data.
     */
    public void setDataAndUpdate(List<String> titles, List<BaseFragment2> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone on each notify, so old fragments are removed and rebuilt from
        // the current list.
        return POSITION_NONE;
    }
}
