package com.tuya.smart.activator.guide.api;

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.api.service.MicroService;

import java.util.List;

/** The pairing guide: the device categories with their cached copies, the gateways, the guides. */
public abstract class TyGuideDeviceService extends MicroService {
    public abstract void getDeviceLevelThirdDetailData(int bizType, String bizValue, IResultResponse<CategoryLevelThirdBean> callback);

    public abstract void getDeviceLevelFirstData(IResultResponse<List<CategoryLevelOneBean>> callback);

    public abstract void getDeviceLevelSecondData(String levelCode, int type, IResultResponse<List<CategoryLevelTwoBean>> callback);

    public abstract void cleanMemoryCache();

    public abstract CategoryLevelThirdBean getCacheCableGatewayData();

    public abstract CategoryLevelThirdBean getCacheWifiGatewayData();

    public abstract List<CategoryLevelTwoBean> getCacheSecondData(String levelCode, int type);

    public abstract CategoryLevelThirdBean getCacheThirdDetailData(int bizType, String bizValue);

    public abstract CategoryLevelThirdBean getMemoryCacheCableGatewayData();

    public abstract CategoryLevelThirdBean getMemoryCacheWifiGatewayData();

    public abstract List<CategoryLevelTwoBean> getMemoryCacheSecondData(String levelCode, int type);

    public abstract CategoryLevelThirdBean getMemoryCacheThirdDetailData(int bizType, String bizValue);

    public abstract void setCacheCableGatewayData(CategoryLevelThirdBean bean);

    public abstract void setCacheWifiGatewayData(CategoryLevelThirdBean bean);

    public abstract void getGuideInfo(int type, IResultResponse<TyGuideInfoBean> callback);
}
