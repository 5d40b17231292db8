package com.tuya.smart.family.main.view.api.view;

import com.tuya.smart.family.bean.FamilyBean;
import java.util.List;

/** What its presenter shows on the screen. */
public interface IFamilyManageView {

    void toAddFamily(FamilyBean family);

    void toFamilySetting(FamilyBean family);

    void updateData(List<FamilyBean> list);
}
