/*
 * Wraps the platform's scene and automation cloud APIs behind one method per call. Each method
 * builds an ApiParams from an API name and version, optionally flags the session as required,
 * attaches the home id and post fields, then passes it to one of three inherited helpers:
 * asyncRequest for a single decoded object, asyncArrayList for a decoded list, or
 * asyncRequestBoolean for a yes/no result. The class holds no fields of its own, so methods share
 * no state and can be called in any order. Results reach the caller only through the
 * ResultListener passed in.
 */
package com.tuya.smart.scene.lib.service

import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams
import com.tuya.smart.scene.model.NormalScene
import com.tuya.smart.scene.model.RecommendScene
import com.tuya.smart.scene.model.action.SMSServiceInfo
import com.tuya.smart.scene.model.action.ServiceInfo
import com.tuya.smart.scene.model.action.ServiceLeftTime
import com.tuya.smart.scene.model.action.VoiceServiceInfo
import com.tuya.smart.scene.model.condition.ConditionItemDetail
import com.tuya.smart.scene.model.condition.ConditionItemList
import com.tuya.smart.scene.model.condition.LocationCity
import com.tuya.smart.scene.model.device.ActionDeviceDataPointList
import com.tuya.smart.scene.model.device.ActionDeviceGroupId
import com.tuya.smart.scene.model.device.FaceDeviceMember
import com.tuya.smart.scene.model.device.StandardSceneInfo
import com.tuya.smart.scene.model.edit.SceneStyle
import com.tuya.smart.scene.model.ext.BannerList
import com.tuya.smart.scene.model.ext.CountLimit
import com.tuya.smart.scene.model.ext.ProductUrl
import com.tuya.smart.scene.model.log.ExecuteLogDetail
import com.tuya.smart.scene.model.log.ExecuteLogList
import com.tuya.smart.scene.model.recommend.RecommendPlainScene
import com.syteno.stencil.bean.location.LocationComplianceBean

/**
 * Stateless request builder built on the network Business base class. Several calls reuse one API
 * name with different versions or fields, so the version string and post keys decide what the
 * server does, not the method name.
 */
class SceneBusiness : Business() {
    /**
     * Version 4.0 of the simple rule query for one home, decoded as a list of NormalScene.
     */
    fun getSimpleSceneAll(gid: Long, listResultListener: ResultListener<ArrayList<NormalScene>>){
        val apiParams: TuyaApiParams = ApiParams("tuya.m.linkage.rule.simple.query", "4.0").apply {
            setSessionRequire(true)
            setGid(gid)
        }
        asyncArrayList(apiParams, NormalScene::class.java, listResultListener)
    }

    /**
     * Sends only the rule id. It sets neither a session flag nor a home id, unlike most calls
     * here.
     */
    fun disableAutomation(ruleId: String, BooleanResultListener: ResultListener<Boolean>){
        val apiParams: TuyaApiParams = ApiParams("tuya.m.linkage.rule.disable","1.0").apply {
            putPostData("ruleId", ruleId)
        }
        asyncRequest(apiParams, Boolean::class.java, BooleanResultListener)
    }

    /**
     * Same API as disableAutomation's counterpart, at version 1.0 with no time field.
     * enableAutomationWithTime uses version 2.0 of the same API.
     */
    fun enableAutomation(ruleId: String, BooleanResultListener: ResultListener<Boolean>){
        val apiParams: TuyaApiParams = ApiParams("tuya.m.linkage.rule.enable","1.0").apply {
            putPostData("ruleId", ruleId)
        }
        asyncRequest(apiParams, Boolean::class.java, BooleanResultListener)
    }


    /**
     * Version 2.0 of the enable API, which adds a "time" field. Callers that need no time should
     * use enableAutomation, which stays on version 1.0.
     */
    fun enableAutomationWithTime(ruleId: String, time:Int, BooleanResultListener: ResultListener<Boolean>){
        val apiParams: TuyaApiParams = ApiParams("tuya.m.linkage.rule.enable","2.0").apply {
            putPostData("ruleId", ruleId)
            putPostData("time", time)

        }
        asyncRequest(apiParams, Boolean::class.java, BooleanResultListener)
    }

    /**
     * Shares the save API and version with saveScene. Here the scene id is sent as "id" and no
     * home id is set, so the request names an existing rule. The whole NormalScene object goes
     * under "ruleExpr", and the returned rule is decoded as NormalScene.
     */
    fun modifyScene(sceneId: String, sceneEntity: NormalScene, resultListener: ResultListener<NormalScene?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.save", "5.0").apply {
            setSessionRequire(true)
            putPostData("id", sceneId)
            putPostData("ruleExpr", sceneEntity)
        }

        asyncRequest(tuyaApiParams, NormalScene::class.java, resultListener)
    }


    /**
     * Same save API as modifyScene, but with a home id and no "id" field, so the rule expression
     * is sent without naming an existing rule.
     */
    fun saveScene(gid: Long, sceneEntity: NormalScene, resultListener: ResultListener<NormalScene?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.save", "5.0").apply {
            putPostData("ruleExpr", sceneEntity)
            setGid(gid)
            setSessionRequire(true)

        }

        asyncRequest(tuyaApiParams, NormalScene::class.java, resultListener)
    }

    /**
     * Remove call scoped to a home through setGid. deleteScene sends the same API and rule id
     * without a home id.
     */
    fun deleteSceneWithHomeId(gid: Long, ruleId: String, resultListener: ResultListener<Boolean>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.remove", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("ruleId", ruleId)
        }
        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * Like deleteSceneWithHomeId but without setGid, so only the session and the rule id go with
     * the request.
     */
    fun deleteScene(ruleId: String, resultListener: ResultListener<Boolean>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.remove", "1.0").apply {
            setSessionRequire(true)
            putPostData("ruleId", ruleId)
        }
        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * Both ruleIds and the listener may be null and are passed on unchanged. The caller is
     * responsible for the format of the ids string.
     */
    fun deleteBatchSceneData(gid: Long,ruleIds:String?, resultListener: ResultListener<Boolean>?) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.removeBatch", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("ruleIds", ruleIds)
        }
        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * Asks the server to run the rule once. The boolean result says only whether the call
     * succeeded.
     */
    fun executeScene(ruleId: String, resultListener: ResultListener<Boolean>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.trigger", "1.0").apply {
            setSessionRequire(true)
            putPostData("ruleId", ruleId)
        }
        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * Requests lead tips with a fixed "type" of 2 and decodes them into BannerList.
     */
    fun getGuideBannerAll(resultListener: ResultListener<BannerList?>) {

        var tuyaApiParams = ApiParams("tuya.m.common.lead.tip", "1.0").apply {
            setSessionRequire(true)
            putPostData("type", 2)
        }

        asyncRequest(tuyaApiParams, BannerList::class.java, resultListener)
    }

    /**
     * Pages through one home's execution log within [startTime, endTime], with up to size entries
     * per page. "lastId" is always sent, with null turned into an empty string. "lastRecordTime"
     * is added only when it is non-null, so a first-page call passes nulls for both.
     */
    fun getExecuteLogAll(gid: Long, startTime: Long, endTime: Long, size: Int, lastId: String?, lastRecordTime: Long?, resultListener: ResultListener<ExecuteLogList?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.log.info.query", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("startTime", startTime)
            putPostData("endTime", endTime)
            putPostData("size", size)
            // Sending "" instead of null keeps the key present in every request.
            putPostData("lastId", lastId ?: "")
            // Added only when non-null, so requests without it carry no "lastRecordTime" key at
            // all.
            lastRecordTime?.let {
                putPostData("lastRecordTime", it)
            }
        }

        asyncRequest(tuyaApiParams, ExecuteLogList::class.java, resultListener)
    }

    /**
     * Same paging fields and null handling as getExecuteLogAll, plus "devId", against the
     * device-scoped log API.
     */
    fun getDeviceLogAll(gid: Long, devId: String, startTime: Long, endTime: Long, size: Int, lastId: String?, lastRecordTime: Long?, resultListener: ResultListener<ExecuteLogList?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.log.info.dev.query", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("devId", devId)
            putPostData("startTime", startTime)
            putPostData("endTime", endTime)
            putPostData("size", size)
            putPostData("lastId", lastId ?: "")
            lastRecordTime?.let {
                putPostData("lastRecordTime", it)
            }
        }

        asyncRequest(tuyaApiParams, ExecuteLogList::class.java, resultListener)
    }

    /**
     * Fetches the detail lines of one log event as a list. eventId may be null and is passed as
     * is. The returnType value is forwarded without being checked.
     */
    fun getExecuteLogDetail(gid: Long, eventId: String?, startTime: Long, endTime: Long, returnType: Long, resultListener: ResultListener<ArrayList<ExecuteLogDetail>?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.log.detail.query", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("eventId", eventId)
            putPostData("startTime", startTime)  //开始时间
            putPostData("endTime", endTime)  //结束时间
            putPostData("returnType", returnType)
        }
        asyncArrayList(tuyaApiParams, ExecuteLogDetail::class.java, resultListener)
    }

    /**
     * Reads the home's rule count limits into CountLimit.
     */
    fun getCountLimit(gid: Long, resultListener: ResultListener<CountLimit?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.query.count", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
        }

        asyncRequest(tuyaApiParams, CountLimit::class.java, resultListener)
    }

    /**
     * Lists weather cities for a country code and decodes them as a list of LocationCity.
     */
    fun getLocalCityAll(countryCode: String, resultListener: ResultListener<ArrayList<LocationCity>?>) {
        var tuyaApiParams = ApiParams("tuya.p.weather.city.info.list", "1.0").apply {
            putPostData("countryCode", countryCode)
            setSessionRequire(true)
        }
        asyncArrayList(tuyaApiParams, LocationCity::class.java, resultListener)
    }

    /**
     * Sets no session flag and no home id. The listener may be null.
     */
    fun getLocalByCityId(cityId: Long, resultListener: ResultListener<LocationCity?>?) {
        var tuyaApiParams = ApiParams("tuya.p.weather.city.info.id", "1.0").apply {
            putPostData("cityId", cityId)
        }
        asyncRequest(tuyaApiParams, LocationCity::class.java, resultListener)
    }

    fun getLocalByCoordinate(lon: String, lat: String, resultListener: ResultListener<LocationCity?>) {
        var tuyaApiParams = ApiParams("tuya.p.weather.city.info.position", "1.0").apply {
            putPostData("lon", LocationComplianceBean.preciseDecimalPoints(lon.toDouble()).toString())
            putPostData("lat", LocationComplianceBean.preciseDecimalPoints(lat.toDouble()).toString())
        }
        asyncRequest(tuyaApiParams, LocationCity::class.java, resultListener)
    }

    /**
     * Sends the home id as a "gid" post field rather than through setGid, unlike most calls in
     * this class.
     */
    fun getActionDeviceAll(gid: Long, resultListener: ResultListener<ActionDeviceGroupId?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.dev.group.list", "3.0").apply {
            setSessionRequire(true)
            putPostData("gid", gid)
        }
        asyncRequest(tuyaApiParams, ActionDeviceGroupId::class.java, resultListener)
    }

    /**
     * Same function-list API and version as getActionGroupDeviceDpAll. Only the key differs:
     * "devId" here, "groupId" there.
     */
    fun getActionDeviceDpAll(devId: String, resultListener: ResultListener<ArrayList<ActionDeviceDataPointList>?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.function.list", "3.0").apply {
            putPostData("devId", devId)
            setSessionRequire(true)
        }
        asyncArrayList(tuyaApiParams, ActionDeviceDataPointList::class.java, resultListener)
    }

    /**
     * Asks for a group's functions by sending the id under "groupId" to the same API that
     * getActionDeviceDpAll uses.
     */
    fun getActionGroupDeviceDpAll(groupDeviceId: String, resultListener: ResultListener<ArrayList<ActionDeviceDataPointList>?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.function.list", "3.0").apply {
            putPostData("groupId", groupDeviceId)
            setSessionRequire(true)
        }
        asyncArrayList(tuyaApiParams, ActionDeviceDataPointList::class.java, resultListener)
    }

    /**
     * Loads every condition type for a home. "condAbility" is always the constant 6L, and a null
     * windSpeedUnit is sent as an empty string so the key is always present.
     */
    fun getConditionAll(gid: Long, showFahrenheit: Boolean, windSpeedUnit: String?, resultListener: ResultListener<ConditionItemList?>) {

        var tuyaApiParams = ApiParams("tuya.m.linkage.condition.all", "3.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("condAbility", 6L)
            putPostData("showFahrenheit", showFahrenheit)
            putPostData("windSpeedUnit", windSpeedUnit ?: "")
        }

        asyncRequest(tuyaApiParams, ConditionItemList::class.java, resultListener)
    }

    /**
     * Lists the home's top recommended rules.
     */
    fun getHomeRecommend(gid: Long, resultListener: ResultListener<ArrayList<RecommendScene>?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.top.recommend.rule.list", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
        }

        asyncArrayList(tuyaApiParams, RecommendScene::class.java, resultListener)

    }
    /**
     * Lists the recommended rules collected for the home, decoded with the same RecommendScene
     * type as the other recommend lists.
     */
    fun getCollectAll(gid: Long, resultListener: ResultListener<ArrayList<RecommendScene>?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.recom.query.collection", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
        }

        asyncArrayList(tuyaApiParams, RecommendScene::class.java, resultListener)

    }

    /**
     * Version 3.0 of the recommend list with only a home id. getRecommendsByDevice calls version
     * 4.0 of the same API with a device and a size.
     */
    fun getRecommendAll(gid: Long, resultListener: ResultListener<ArrayList<RecommendScene>?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.recom.rule.list", "3.0").apply {
            setSessionRequire(true)
            setGid(gid)
        }

        asyncArrayList(tuyaApiParams, RecommendScene::class.java, resultListener)

    }

    /**
     * Version 4.0 of the recommend list, narrowed to one device and capped by size.
     */
    fun getRecommendsByDevice(gid: Long, deviceId: String, size: Int, resultListener: ResultListener<ArrayList<RecommendScene>?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.recom.rule.list", "4.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("devId", deviceId)
            putPostData("size", size)
        }

        asyncArrayList(tuyaApiParams, RecommendScene::class.java, resultListener)
    }

    /**
     * Reads SMS notification usage for one rule. "notificationType" is fixed to
     * "sms_notification", and the scene id is sent as "ruleId".
     */
    fun getSMSInfo(sceneId: String, resultListener: ResultListener<SMSServiceInfo>){
        var tuyaApiParams = ApiParams("tuya.m.notification.subscribe.linkage.usage", "1.0").apply {
            setSessionRequire(true)
            putPostData("notificationType", "sms_notification")
            putPostData("ruleId", sceneId)
        }

        asyncRequest(tuyaApiParams, SMSServiceInfo::class.java, resultListener)
    }

    /**
     * Queries the voice configuration for one rule, with the scene id sent as "ruleId".
     */
    fun getMobileInfo(sceneId: String, resultListener: ResultListener<VoiceServiceInfo>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.voice.config.user.query", "1.0").apply {
            setSessionRequire(true)
            putPostData("ruleId", sceneId)
        }

        asyncRequest(tuyaApiParams, VoiceServiceInfo::class.java, resultListener)
    }

    /**
     * action defaults to "save", but it sits before required parameters, so callers can omit it
     * only by naming sceneData and resultListener. The scene is attached as "ruleExpr" only when
     * sceneData is non-null. Otherwise just the recommend id and the action are sent.
     */
    fun handleRecommend(gid: Long, recommendSceneId: String, action:String = "save", sceneData: NormalScene?, resultListener: ResultListener<Boolean>){
        val tuyaApiParams = ApiParams("tuya.m.linkage.recom.rule.handle", "2.0").apply {
            setGid(gid)
            setSessionRequire(true)
            putPostData("recomRuleId", recommendSceneId)
            putPostData("action", action)
            if(sceneData != null) {
                putPostData("ruleExpr", sceneData)
            }
        }

        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * Version 2.0 of the detail lookup for one rule in one home, decoded as NormalScene.
     */
    fun getSceneDetail(gid: Long, sceneId: String, resultListener: ResultListener<NormalScene?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.rule.detail.find", "2.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("ruleId", sceneId)

        }

        asyncRequest(tuyaApiParams, NormalScene::class.java, resultListener)
    }

    /**
     * Needs only the session. The listener name aside, it returns a plain list of ServiceInfo.
     */
    fun getAddServiceAll(layoutResultListener: ResultListener<ArrayList<ServiceInfo>?>) {
        var tuyaApiParams = ApiParams("tuya.m.app.third.party.info", "4.0").apply {
            setSessionRequire(true)
        }
        asyncArrayList(tuyaApiParams, ServiceInfo::class.java, layoutResultListener)
    }

    /**
     * Same fixed "sms_notification" type as getSMSInfo, but with no rule id, so it reads
     * account-level SMS info.
     */
    fun getSMSLeftTimes(resultListener: ResultListener<ServiceLeftTime?>) {

        var tuyaApiParams = ApiParams("tuya.m.notification.subscribe.info", "1.0").apply {
            putPostData("notificationType", "sms_notification")
            setSessionRequire(true)
        }

        asyncRequest(tuyaApiParams, ServiceLeftTime::class.java, resultListener)

    }

    /**
     * Session-only query for the remaining voice call count, decoded into the same ServiceLeftTime
     * type as getSMSLeftTimes.
     */
    fun getMobileLeftTimes(resultListener: ResultListener<ServiceLeftTime?>) {

        var tuyaApiParams = ApiParams("tuya.m.mobile.voice.times.count", "1.0").apply {
            setSessionRequire(true)
        }

        asyncRequest(tuyaApiParams, ServiceLeftTime::class.java, resultListener)

    }

    /**
     * Fetches cover resources at version 2.0 and decodes them into SceneStyle.
     */
    fun getSceneStyle(resultListener: ResultListener<SceneStyle?>){

        var tuyaApiParams = ApiParams("tuya.m.linkage.res.cover.list", "2.0").apply {
            setSessionRequire(true)
        }

        asyncRequest(tuyaApiParams, SceneStyle::class.java, resultListener)
    }

    /**
     * Sends a single product id as "pid", a comma-separated list as "pidList".
     */
    fun getProductUrl(gid: Long, id: String, site: String, resultListener: ResultListener<ProductUrl?>){
        // Everything is packed into one "input" map, alongside a fixed "type" of 2 and the site.
        var tuyaApiParams = ApiParams("tuya.mall.public.app.site.access", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            var map = mutableMapOf<String, Any>(
                "site" to site,
                "type" to 2
            )

            // split(",") on "p1,p2" yields [p1, p2], which is sent as "pidList".
            var list = id.split(",")

            if(list.isEmpty()){
                map["pid"] = id
            }else{
                map["pidList"] = list
            }

            putPostData("input", map)
        }

        asyncRequest(tuyaApiParams, ProductUrl::class.java, resultListener)
    }


    /**
     * Unlike getProductUrl, the id is sent unsplit as "pid" together with the site inside the
     * "input" map.
     */
    fun getOemProductUrl(gid: Long, id: String, site: String, resultListener: ResultListener<ProductUrl?>){
        var tuyaApiParams = ApiParams("tuya.seller.commodity.url.get", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            var map = mapOf<String, String>(
                "pid" to id, "site" to site
            )
            putPostData("input", map)
        }

        asyncRequest(tuyaApiParams, ProductUrl::class.java, resultListener)
    }

    /**
     * The server receives the ids in list order. No session flag is set, and the boolean goes
     * through asyncRequest with Boolean::class.java instead of asyncRequestBoolean.
     */
    fun sortSceneList(gid: Long, sceneIds: List<String>, resultListener: ResultListener<Boolean?>){

         var tuyaApiParams = ApiParams("tuya.m.linkage.rule.sort", "1.0").apply {
            setGid(gid)
             putPostData("sortedRuleIds", sceneIds)
        }

        asyncRequest(tuyaApiParams, Boolean::class.java, resultListener)
    }

    /**
     * Version 4.0 condition-source call for one device, decoded as a list of ConditionItemDetail.
     */
    fun getConditionDeviceDpAll(devId: String, resultListener: ResultListener<ArrayList<ConditionItemDetail>?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.condition.source", "4.0").apply {
            putPostData("devId", devId)
            setSessionRequire(true)
        }
        asyncArrayList(tuyaApiParams, ConditionItemDetail::class.java, resultListener)
    }

    /**
     * type defaults to "condition" and is sent as "sourceType". The home id is a "gid" post field,
     * and the reply is decoded as a list of plain strings.
     */
    fun getConditionDeviceAll(gid: Long, type:String = "condition",listener: ResultListener<ArrayList<String>?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.dev.list", "2.0").apply {
            setSessionRequire(true)
            putPostData("gid", gid)
            putPostData("sourceType", type)
        }
        asyncArrayList(tuyaApiParams, String::class.java, listener)
    }

    /**
     * Home id goes in the post body as "gid". The reply is a list of FaceDeviceMember.
     */
    fun getFaceMemberAll(gid: Long, resultListener: ResultListener<ArrayList<FaceDeviceMember>?>) {
        var tuyaApiParams = ApiParams("tuya.m.ai.face.person.group.get", "1.0").apply {
            setSessionRequire(true)
            putPostData("gid", gid)
        }
        asyncArrayList(tuyaApiParams, FaceDeviceMember::class.java, resultListener)
    }

    /**
     * Sends only the gateway id list, with no session flag and no home id.
     */
    fun getStandardInfo(gwIds: List<String>,  resultListener: ResultListener<ArrayList<StandardSceneInfo>?>){
        var tuyaApiParams = ApiParams("tuya.m.device.scene.group.alloc", "1.0").apply {
            putPostData("gwIds", gwIds)
        }

        asyncArrayList(tuyaApiParams, StandardSceneInfo::class.java, resultListener)

    }

    /**
     * Looks up one recommendation by id, sent as "id". The listener may be null.
     */
    fun requestRecommendDetail(gid: Long, recommendSceneId: String, resultListener: ResultListener<RecommendScene?>?) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.recommend.detail", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("id", recommendSceneId)
        }
        asyncRequest(tuyaApiParams, RecommendScene::class.java, resultListener)

    }

    /**
     * Takes a numeric recommendId, unlike the string ids used by the other recommend calls.
     */
    fun unlikeRecommend(gid: Long, recommendId: Long, resultListener: ResultListener<Boolean?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.top.recommend.rule.remove", "1.0").apply {
            setGid(gid)
            setSessionRequire(true)
            putPostData("recommendId", recommendId)
        }
        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * deviceIds is sent as one string under "devIds", so any joining of multiple ids happens in
     * the caller.
     */
    fun requestRecommendSceneWithDeviceIds(gid: Long, deviceIds: String, source: Int, resultListener: ResultListener<java.util.ArrayList<RecommendPlainScene>?>){
        var tuyaApiParams = ApiParams("tuya.m.linkage.recommend.dev.list", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("devIds", deviceIds)
            putPostData("source", source)
        }
        asyncArrayList(tuyaApiParams, RecommendPlainScene::class.java, resultListener)
    }

    /**
     * type defaults to 11 and is forwarded as "type". The reply is a list of strings.
     */
    fun getLockOrFaceDeviceAll(gid: Long, type: Int = 11, resultListener: ResultListener<ArrayList<String>?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.cond.dev.list", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("type", type)
        }
        asyncArrayList(tuyaApiParams, String::class.java, resultListener)
    }

    /**
     * Version 2.0 of the library match call. It differs from requireRecommendMatch only by sending
     * "useCache" as false.
     */
    fun requireRecommendMatchTwo(gid: Long, resultListener: ResultListener<Boolean?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.recom.library.match", "2.0").apply {
            setSessionRequire(true)
            setGid(gid)
            putPostData("useCache", false)

        }
        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * Version 1.0 of the match call, with no useCache field.
     */
    fun requireRecommendMatch(gid: Long, resultListener: ResultListener<Boolean?>) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.recom.library.match", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
        }
        asyncRequestBoolean(tuyaApiParams, resultListener)
    }

    /**
     * Decodes the result as a list of NormalScene. The listener may be null.
     */
    fun getSceneALlMemberCache(gid: Long, resultListener: ResultListener<ArrayList<NormalScene>?>?) {
        var tuyaApiParams = ApiParams("tuya.m.linkage.auth.child.rule", "1.0").apply {
            setSessionRequire(true)
            setGid(gid)
        }
        asyncArrayList(tuyaApiParams, NormalScene::class.java, resultListener)
    }


}
