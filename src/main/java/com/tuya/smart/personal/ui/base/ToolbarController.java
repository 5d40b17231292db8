/*
 * Wraps the Toolbar with id toolbar_top_view inside a screen's root view and applies titles,
 * menus, icons and visibility to it. initToolbar must run first, because every other method does
 * nothing while no toolbar has been found. Titles go to a custom TextView with id toolbar_title
 * when the toolbar contains one, and otherwise to the Toolbar's own title.
 */
package com.tuya.smart.personal.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.personal.R;

public class ToolbarController {
    private static final String TAG = "TuyaBaseFragment";

    /**
     * Title color, which also decides which back icon setDisplayHomeAsUpEnabled uses.
     */
    private int mTitleColor = Color.WHITE;
    private Toolbar mToolBar;

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public void hideToolBarView() {
        // isShown is also false when an ancestor is hidden. In that case hiding does nothing and
        // showing sets VISIBLE.
        if (mToolBar != null && mToolBar.isShown()) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    public void initToolbar(View rootView) {
        // Only the first successful lookup binds, and later calls keep the bound toolbar. A failed
        // lookup lets a later call try again.
        if (mToolBar == null) {
            mToolBar = (Toolbar) rootView.findViewById(R.id.toolbar_top_view);
            if (mToolBar != null) {
                // Finding the toolbar switches the title to dark grey, which also selects the dark
                // back icon.
                mTitleColor = 0xff303030;
                TextView titleView = (TextView) mToolBar.findViewById(R.id.toolbar_title);
                if (titleView != null) {
                    titleView.setTextColor(mTitleColor);
                } else {
                    mToolBar.setTitleTextColor(mTitleColor);
                }
            }
        }

    }

    public void setDisplayHomeAsUpEnabled(final Activity activity) {
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            if (mTitleColor == Color.WHITE) {
                mToolBar.setNavigationIcon(R.drawable.tysmart_back_white);
            } else {
                mToolBar.setNavigationIcon(R.drawable.tysmart_back);
            }
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    public void setLogo(Drawable logo) {
        if (mToolBar != null) {
            mToolBar.setLogo(logo);
        }
    }

    public void setMenu(int id, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar != null) {
            // Each call inflates into the existing menu. The listener is replaced only when one is
            // given, so setMenu(id) keeps an earlier listener.
            mToolBar.inflateMenu(id);
            if (listener != null) {
                mToolBar.setOnMenuItemClickListener(listener);
            }
        }
    }

    public void setNavigationIcon(Drawable icon) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(icon);
        }
    }

    public void setSubTitle(String subTitle) {
        if (mToolBar != null) {
            mToolBar.setSubtitle(subTitle);
        }
    }

    public void setTitle(String title) {
        if (mToolBar != null) {
            TextView titleView = (TextView) mToolBar.findViewById(R.id.toolbar_title);
            if (titleView != null) {
                titleView.setText(title);
            } else {
                mToolBar.setTitle(title);
            }

        }
    }

    public void showToolBarView() {
        if (mToolBar != null && !mToolBar.isShown()) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }


    public void setMenu(int id) {
        setMenu(id, null);
    }
}
