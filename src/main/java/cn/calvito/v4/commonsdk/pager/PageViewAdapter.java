package cn.calvito.v4.commonsdk.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.calvito.v4.commonsdk.adapter.BasePage;

import java.util.List;

/**
 * A ViewPager over {@link BasePage}s (plain views), with optional page titles.
 */
public class PageViewAdapter<T extends BasePage> extends PagerAdapter {
    private final List<T> pages;
    private final String[] titles;

    public PageViewAdapter(List<T> pages) {
        this(pages, null);
    }

    public PageViewAdapter(List<T> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    public List<T> getPages() {
        return pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T page = pages.get(position);
        View view = page.getRootView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        page.reFreshUI();
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null || position >= titles.length ? "" : titles[position];
    }
}
