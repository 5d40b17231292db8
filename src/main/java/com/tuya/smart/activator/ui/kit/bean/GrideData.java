package com.tuya.smart.activator.ui.kit.bean;

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;

/** One cell of the device type grid: a level-2 title (view type 0, a whole row) or a product (view type 1). */
public class GrideData {
    private String title;
    private int spanCount;
    private int viewType;
    private CategoryLevelThirdBean categoryLevelThirdBean;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getSpanCount() { return spanCount; }
    public void setSpanCount(int spanCount) { this.spanCount = spanCount; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public CategoryLevelThirdBean getCategoryLevelThirdBean() { return categoryLevelThirdBean; }
    public void setCategoryLevelThirdBean(CategoryLevelThirdBean categoryLevelThirdBean) { this.categoryLevelThirdBean = categoryLevelThirdBean; }
}
