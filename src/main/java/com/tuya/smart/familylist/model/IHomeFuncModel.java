package com.tuya.smart.familylist.model;

import com.tuya.smart.familylist.ui.adapter.item.FamilyItem;
import com.tuya.smart.familylist.ui.adapter.item.IHomeFuncItem;
import java.util.List;

/** What HomeFuncModel offers its callers. */
public interface IHomeFuncModel {

    boolean familyChoose(FamilyItem familyUiModel);

    List<IHomeFuncItem> getShowItems();

    void onDestroy();

    void requestHomeFuncData();
}
