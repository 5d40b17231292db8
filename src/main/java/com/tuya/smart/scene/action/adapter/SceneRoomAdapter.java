package com.tuya.smart.scene.action.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The device picker's pages: one a room (its device list), titled by the room's name. */
public class SceneRoomAdapter extends PagerAdapter {
    private final List<String> mRooms;
    private final List<View> mPages;

    public SceneRoomAdapter(List<String> rooms, List<View> pages) {
        mRooms = rooms;
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = mPages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mRooms.get(position);
    }
}
