/*
 * Supplies the same family and weather lookups as FragDevicBusinessModel, but through the
 * FamilyWeatherModel contract. getFamily resolves the saved family id against the active families.
 * getWeather returns the Retrofit weather call, which only runs once it is subscribed.
 */
package cn.calvito.v4.smart.mvp.model;

import logging.core.Logger2;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.WeatherBean3;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.home.contract.FamilyWeatherModel;
import cn.calvito.v4.smart.mvp.model.api.WeatherApi;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class FragDeviceModel extends BaseModel implements FamilyWeatherModel {

    public FragDeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public LeFamily getFamily() {
        Long familyId = PreferenceUtils.getInstance().getLong("KEY_HOME_FAMILY");
        List<LeFamily> familyList = FamilyManager2.getInstance().getActiveFamilies();
        LeFamily mFamily = null;
        if (familyId != 0) {
            // The loop has no break, so when several families share the saved id the last one
            // wins. A saved 0, no match, or an empty list falls through to the first family, or to
            // null.
            for (LeFamily leFamily : familyList) {
                if (leFamily.getFamilyId() == familyId.longValue()) {
                    mFamily = leFamily;
                }
            }
        }

        //如果还为null,就选择第一个
        if (mFamily == null && familyList.size() > 0) {
            mFamily = familyList.get(0);
            Logger2.log("[Family]" + mFamily.toString());
        }
        return mFamily;
    }

    @Override
    public Observable<WeatherBean3> getWeather(String appid, String appsecret, String version, String cityid) {
        return mRepositoryManager.obtainRetrofitService(WeatherApi.class).getWeather(appid, appsecret, version, cityid);
    }
}
