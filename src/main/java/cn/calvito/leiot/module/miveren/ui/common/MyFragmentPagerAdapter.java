/*
 * Feeds a ViewPager from a list of fragments with optional tab titles. setDataAndUpdate replaces
 * both lists and asks the pager to refresh. During that refresh getItemPosition reports fragments
 * missing from the new list as POSITION_NONE, so the pager drops them, while getItemId keys the
 * fragment cache by each fragment's hash code.
 */
package cn.calvito.leiot.module.miveren.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> listfragment;
    private List<String> titles; //存放标签页面的数据
    private FragmentManager fragmetnmanager;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> listfragment) {
        super(fm);
        this.fragmetnmanager = fm;
        this.listfragment = listfragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }

    @Override
    public Fragment getItem(int arg0) { //取得相应位置的fragment
        return listfragment.get(arg0);
    }

    // Each fragment is cached under its own id, so a list set by setDataAndUpdate shows its own fragments
    @Override
    public long getItemId(int position) {
        return listfragment.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = listfragment.indexOf(object);
        // For example, a fragment that setDataAndUpdate moved from index 2 to index 0 reports 0,
        // and one no longer in the list reports POSITION_NONE.
        return position == -1 ? POSITION_NONE : position;
    }

    /**
     * 重写这个方法，将设置每个Tab的标题
     *
     * @param position
     * @return
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles stay null after the two-argument constructor until setDataAndUpdate supplies
        // them. Once set, titles needs an entry for every pager position.
        if (titles == null) {
            return "";
        }
        return titles.get(position);
    }

    public void setDataAndUpdate(List<Fragment> list, List<String> titles) {
        listfragment = list;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> listfragment, ArrayList<String> titles) throws Exception {
        super(fm);
        this.fragmetnmanager = fm;
        this.listfragment = listfragment;
        this.titles = titles;
        // The check runs after the fields are assigned, so a size mismatch throws and no adapter
        // is returned.
        if (listfragment.size() != titles.size()) {
            throw (new Exception("size not the same"));
        }
    }
}
