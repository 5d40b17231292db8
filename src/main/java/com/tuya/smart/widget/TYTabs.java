package com.tuya.smart.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.widget.view.PagerTabView;
import com.tuya.smart.widget.view.ScrollableLine;

/**
 * A horizontal tab strip bound to a ViewPager: one tab a page (its title, and its icon when the
 * adapter is an ITabPagerAdapter); a click on a tab shows its page, the selected page's tab is
 * styled as selected and the indicator line follows the pages (see TYTabsConfig's modes).
 */
public class TYTabs extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    private final TYTabsConfig config = new TYTabsConfig();
    private final RelativeLayout lineContainer;
    private final LinearLayout tabsContainer;
    private final ScrollableLine scrollableLine;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int indicatorMode = TYTabsConfig.INDICATOR_SCROLL_MODE_DYNAMIC;
    private OnItemTabClickListener onItemTabClickListener;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public TYTabs(Context context) {
        this(context, null);
    }

    public TYTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TYTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        config.setTypedArray(context, attrs);
        lineContainer = new RelativeLayout(context);
        tabsContainer = new LinearLayout(context);
        lineContainer.addView(tabsContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(lineContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
            PagerTabView tab = new PagerTabView(getContext(), adapter, i);
            config.setTabViewLayoutParams(tab);
            int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        config.updateTitleStyle(viewPager.getCurrentItem(), tabsContainer);
        updateIndicator();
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

    /** One of TYTabsConfig's INDICATOR_SCROLL_MODE_*. */
    public void setIndicatorMode(int indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    public void setIndicatorLineScrollMode(TYTabsConfig.LineScrollType lineScrollType) {
        config.getBean().indicatorLineScrollMode = lineScrollType;
    }

    /** The line's length in px (fixed line scroll mode). */
    public void setIndicatorLineWidth(int indicatorLineWidth) {
        config.getBean().indicatorLineWidth = indicatorLineWidth;
    }

    public void setHasIndicator(boolean hasIndicator) {
        config.setHasIndicator(hasIndicator);
    }

    /** Shows or hides the line as set, under the current page's tab once the tabs are laid out. */
    public void updateIndicator() {
        config.showIndicator(lineContainer, scrollableLine);
        post(() -> {
            if (viewPager != null) {
                config.scrollIndicator(TYTabsConfig.INDICATOR_SCROLL_MODE_STATIC, viewPager.getCurrentItem(), 0, tabsContainer, scrollableLine);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicatorMode != TYTabsConfig.INDICATOR_SCROLL_MODE_STATIC) {
            config.scrollIndicator(indicatorMode, position, positionOffset, tabsContainer, scrollableLine);
        }
    }

    @Override
    public void onPageSelected(int position) {
        config.updateTitleStyle(position, tabsContainer);
        if (indicatorMode == TYTabsConfig.INDICATOR_SCROLL_MODE_STATIC) {
            config.scrollIndicator(indicatorMode, position, 0, tabsContainer, scrollableLine);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
