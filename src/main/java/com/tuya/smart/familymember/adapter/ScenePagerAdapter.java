/*
 * Provides a two-page pager of SceneListFragment pages, titled scene and automatic. Each page,
 * whether newly created or restored, gets the same selection listener, so taps in either list
 * reach the host.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.fragment.SceneListFragment;

public class ScenePagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private SceneAdapter.OnSelectionChangeListener onSelectionChangeListener;

    public ScenePagerAdapter(Context context, FragmentManager fm, SceneAdapter.OnSelectionChangeListener onSelectionChangeListener) {
        super(fm);
        this.context = context;
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists for that position. A
        // restored fragment does not pass through here; instantiateItem gives it the listener.
        SceneListFragment sceneListFragment = SceneListFragment.newInstance(position);
        sceneListFragment.setOnSelectionChangeListener(onSelectionChangeListener);
        return sceneListFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already held for this position or, if there is none, one
        // built through getItem; either way the listener is set again.
        Object item = super.instantiateItem(container, position);
        if (item instanceof SceneListFragment) {
            ((SceneListFragment) item).setOnSelectionChangeListener(onSelectionChangeListener);
        }
        return item;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is the scene page; any other position, which can only be 1 given getCount,
        // gets the automatic title.
        if (position == 0) {
            return context.getString(R.string.ty_scene);
        } else {
            return context.getString(R.string.ty_automatic);
        }
    }

    @Override
    public int getCount() {
        // The page count is fixed, so only positions 0 and 1 are ever passed to
        // SceneListFragment.newInstance.
        return 2;
    }

}
