package com.tuya.device.base.info.view;

import com.tuya.device.base.info.bean.ChooseIconGridData;

import java.util.ArrayList;

/** The product icon choice: category titles and their icons. */
public interface IIconChooseView {
    void updateIconListView(ArrayList<ChooseIconGridData> datas);
}
