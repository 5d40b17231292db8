package com.tuya.smart.familylist.api.usecase;

import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.familylist.bean.FamilyChooseRequestBean;
import com.tuya.smart.familylist.ui.adapter.item.IHomeFuncItem;
import java.util.List;

/** What FamilyListUseCase offers its callers. */
public interface IFamilyListUseCase {

    boolean familyChoose(FamilyChooseRequestBean request, IFamilyDataCallback<BizResponseData<IHomeFuncItem>> callback);

    void getFamilyList(IFamilyDataCallback<BizResponseData<List<IHomeFuncItem>>> callback);

    void onDestroy();
}
