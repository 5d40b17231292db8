/*
 * Passes weather and location condition queries to its own SceneBusiness instance, wrapping each
 * nullable caller callback in a matching helper before the request. The full condition list is
 * requested with the temperature-scale flag and wind speed unit passed unchanged. City lookups go
 * by city ID, by a longitude and latitude pair, or by country code for the full list.
 */
package com.tuya.smart.scene.lib.service.condition

import android.annotation.SuppressLint
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.api.service.IConditionService
import com.tuya.smart.scene.lib.service.SceneBusiness
import com.tuya.smart.scene.model.condition.ConditionItemList
import com.tuya.smart.scene.model.condition.LocationCity

@SuppressLint("TuyaCheckDestroy")
object ConditionService : IConditionService {

    private val conditionBusiness = SceneBusiness()

    /**
     * windSpeedUnit may be null, and it is forwarded as is without a default being filled in.
     */
    override fun getConditionAll(
        relationId: Long,
        showFahrenheit: Boolean,
        windSpeedUnit: String?,
        callback: IResultCallback<ConditionItemList>?
    ) {
        conditionBusiness.getConditionAll(
            relationId,
            showFahrenheit,
            windSpeedUnit,
            getConditionAllCallback(callback)
        )
    }

    override fun getLocalByCityId(
        cityId: Long,
        callback: IResultCallback<LocationCity>?
    ) {
        conditionBusiness.getLocalByCityId(cityId, getLocalByCityIdCallback(callback))
    }

    /**
     * Longitude comes before latitude here and in the forwarded call; both stay strings and are
     * not parsed or validated.
     */
    override fun getLocalByCoordinate(
        lon: String,
        lat: String,
        callback: IResultCallback<LocationCity>?
    ) {
        conditionBusiness.getLocalByCoordinate(lon, lat, getLocalByCoordinateCallback(callback))
    }

    override fun getLocalCityAll(
        countryCode: String,
        callback: IResultCallback<List<LocationCity>>?
    ) {
        conditionBusiness.getLocalCityAll(countryCode, getLocalCityAllCallback(callback))
    }

    override fun onDestroy() {

    }
}
