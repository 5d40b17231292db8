/*
 * Serves family and weather data through the FamilyWeatherRepository contract. getFamily picks the
 * current family by matching the saved preference id against the active family list. getWeather
 * forwards its four arguments to the Retrofit weather API obtained from the repository manager.
 */
package cn.calvito.v4.smart.mvp.model;

import logging.core.Logger2;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.WeatherBean3;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.home.contract.FamilyWeatherRepository;
import cn.calvito.v4.smart.mvp.model.api.WeatherApi;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class FragDevicBusinessModel extends BaseModel implements FamilyWeatherRepository {

    public FragDevicBusinessModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public LeFamily getFamily() {
        Long familyId = PreferenceUtils.getInstance().getLong("KEY_HOME_FAMILY");
        List<LeFamily> familyList = FamilyManager2.getInstance().getActiveFamilies();
        LeFamily mFamily = null;
        // An id of 0 means none is saved, and the loop keeps the first family whose id matches.
        // For example, a saved 42 with ids [7, 42] returns family 42. A saved 0 or an unmatched id
        // falls through to family 7 below, and an empty list returns null.
        if (familyId != 0) {
            for (LeFamily leFamily : familyList) {
                if (leFamily.getFamilyId() == familyId.longValue()) {
                    mFamily = leFamily;
                    break;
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
