package com.tuya.smart.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.widget.view.PagerTabVerticalView;
import com.tuya.smart.widget.view.ScrollableVerticalLine;

/**
 * A vertical tab strip bound to a ViewPager (as TYTabs, stacked top to bottom, styled by
 * TYTabsVerticalConfig with its line at the end side).
 */
public class TYTabsVertical extends ScrollView implements ViewPager.OnPageChangeListener {

    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    private final TYTabsVerticalConfig config = new TYTabsVerticalConfig();
    private final RelativeLayout lineContainer;
    private final LinearLayout tabsContainer;
    private final ScrollableVerticalLine scrollableLine;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int indicatorMode = TYTabsVerticalConfig.INDICATOR_SCROLL_MODE_DYNAMIC;
    private OnItemTabClickListener onItemTabClickListener;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public TYTabsVertical(Context context) {
        this(context, null);
    }

    public TYTabsVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TYTabsVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setFillViewport(true);
        config.setTypedArray(context, attrs);
        lineContainer = new RelativeLayout(context);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.VERTICAL);
        lineContainer.addView(tabsContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(lineContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollableLine = config.addScrollableLine();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.viewPager = viewPager;
        adapter = viewPager.getAdapter();
        viewPager.addOnPageChangeListener(this);
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            PagerTabVerticalView tab = new PagerTabVerticalView(getContext(), adapter, i);
            config.setTabViewLayoutParams(tab);
            int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        config.updateTitleStyle(viewPager.getCurrentItem(), tabsContainer);
        config.showIndicator(lineContainer, scrollableLine, viewPager.getCurrentItem());
        post(() -> config.transformScrollIndicator(viewPager.getCurrentItem(), 0, tabsContainer, scrollableLine));
    }

    private void onTabClick(int position) {
        if (onItemTabClickListener != null) {
            onItemTabClickListener.onItemTabClick(position);
        }
        viewPager.setCurrentItem(position);
    }

    public void setOnItemTabClickListener(OnItemTabClickListener onItemTabClickListener) {
        this.onItemTabClickListener = onItemTabClickListener;
    }

    /** TYTabsVerticalConfig.INDICATOR_SCROLL_MODE_DYNAMIC or _TRANSFORM. */
    public void setIndicatorMode(int indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicatorMode == TYTabsVerticalConfig.INDICATOR_SCROLL_MODE_TRANSFORM) {
            config.transformScrollIndicator(position, positionOffset, tabsContainer, scrollableLine);
        } else {
            config.dynamicScrollIndicator(position, positionOffset, tabsContainer, scrollableLine);
        }
    }

    @Override
    public void onPageSelected(int position) {
        config.updateTitleStyle(position, tabsContainer);
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
