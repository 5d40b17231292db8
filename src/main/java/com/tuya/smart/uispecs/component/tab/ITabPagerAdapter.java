package com.tuya.smart.uispecs.component.tab;

/**
 * The older UI spec's name of the tab pager adapter (com.tuya.smart.widget.adapter.ITabPagerAdapter).
 */
public interface ITabPagerAdapter extends com.tuya.smart.widget.adapter.ITabPagerAdapter {
}
