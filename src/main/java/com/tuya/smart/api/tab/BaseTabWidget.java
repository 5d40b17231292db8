package com.tuya.smart.api.tab;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A tab that may take its own clicks (onTabClick answers true) and is handed the fragment the shell
 * shows for it.
 */
public abstract class BaseTabWidget implements ITabGetter {

    protected Fragment currentFragment;

    /** True when the tab handled the click itself; the shell then does not switch pages. */
    public boolean onTabClick(View view) {
        return false;
    }

    public void updateCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }
}
