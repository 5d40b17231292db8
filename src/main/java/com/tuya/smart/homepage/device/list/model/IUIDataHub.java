package com.tuya.smart.homepage.device.list.model;

import androidx.lifecycle.LiveData;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.List;

/** The home page's items of the current home, as they change. */
public interface IUIDataHub {
    LiveData<List<HomeItemUIBean>> getUiBeanListLiveData();

    /** Maps the SDK's cached data of the current home to the items again. */
    void updateCacheData();
}
