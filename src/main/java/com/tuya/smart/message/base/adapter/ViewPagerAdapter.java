/*
 * Pager adapter that turns a list of MessageContainerBean entries into one MessageFragment per
 * tab, taking each tab's icon from the entry's image resource. setData replaces the list
 * wholesale, and getCount, getItem and getPageImageUri read it directly. Tabs carry images only,
 * since both title methods return null.
 */
package com.tuya.smart.message.base.adapter;

import android.net.Uri;
import android.text.Spanned;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tuya.smart.message.base.activity.message.MessageFragment;
import com.tuya.smart.message.base.bean.MessageContainerBean;
import com.tuya.smart.uispecs.component.tab.ITabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter implements ITabPagerAdapter {

    private List<MessageContainerBean> fragmentTags = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragmentTags.size();
    }

    public List<MessageContainerBean> getData(){
        // Returns the backing list itself, so edits made through it change the tabs directly.
        return fragmentTags;
    }

    @Override
    public Fragment getItem(int position) {
        MessageContainerBean bean = fragmentTags.get(position);
        // A new fragment is built from the entry's tag, title and red-dot flag each time the pager
        // asks for this position.
        return MessageFragment.newInstance(bean.getFragmentTag(),bean.getTitle(),bean.isShowRedDot());
    }

    @Override
    public Uri getPageImageUri(int position) {
        return Uri.parse("res:///" + fragmentTags.get(position).getImgRes());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Spanned getPageImage(int position) {
        return null;
    }

    public void setData(List<MessageContainerBean> fragmentTags) {
        // The caller's list is stored by reference and not copied; the pager shows it only after
        // notifyDataSetChanged is called.
        this.fragmentTags = fragmentTags;
    }
}
