package com.tuya.smart.activator.guide.api.bean;

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;

import java.util.ArrayList;
import java.util.List;

/** One page of the product search: the products found and how many there are in all. */
public class TyPageSearchBean {
    private int totalCount;
    private List<CategoryLevelThirdBean> datas = new ArrayList<>();

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public List<CategoryLevelThirdBean> getDatas() { return datas; }
    public void setDatas(List<CategoryLevelThirdBean> datas) { this.datas = datas; }
}
