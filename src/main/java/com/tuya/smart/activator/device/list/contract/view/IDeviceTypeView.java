package com.tuya.smart.activator.device.list.contract.view;

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.activator.ui.kit.bean.GrideData;

import java.util.List;

/** The device type list's screen, as DeviceTypePresenter drives it. */
public interface IDeviceTypeView {
    void showCategoryLevel1(List<String> names, List<String> codes, List<Integer> types);

    void showCategoryLevel2(List<GrideData> renderList);

    void getErrMsg(String errorCode, String errorMsg);

    void showGuideSecond(TyGuideInfoBean guideInfoBean);
}
