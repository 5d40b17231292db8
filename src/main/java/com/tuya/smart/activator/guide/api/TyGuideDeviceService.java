package com.tuya.smart.activator.guide.api;

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.api.service.MicroService;

/** The service (in the service table) of the pairing guide: a product's pairing detail from the cloud. */
public abstract class TyGuideDeviceService extends MicroService {
    public abstract void getDeviceLevelThirdDetailData(int bizType, String bizValue, IResultResponse<CategoryLevelThirdBean> callback);
}
