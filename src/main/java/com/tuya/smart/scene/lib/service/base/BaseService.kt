/*
 * Forwards scene operations to one SceneBusiness instance that this singleton holds. These are
 * deleting scenes, enabling or disabling automations, reading count limits, scene lists and
 * details, and saving, modifying or sorting scenes. Each method passes its arguments through,
 * apart from the joined ID list in batch delete. Before the call, it wraps the caller's
 * IResultCallback in the matching helper, such as saveSceneCallback, so results reach the caller
 * only through that wrapper. The callback may be null at every entry point, and no method returns
 * a value.
 */
package com.tuya.smart.scene.lib.service.base

import android.annotation.SuppressLint
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.api.service.IBaseService
import com.tuya.smart.scene.lib.service.SceneBusiness
import com.tuya.smart.scene.model.NormalScene
import com.tuya.smart.scene.model.ext.CountLimit

@SuppressLint("TuyaCheckDestroy")
object BaseService : IBaseService {

    /**
     * Created once, when the object is first used, and shared by every BaseService call;
     * ConditionService and DeviceService each build their own SceneBusiness.
     */
    private val baseBusiness = SceneBusiness()

    override fun deleteBatchSceneData(
        relationId: Long,
        sceneIds: List<String>?,
        listener: IResultCallback<Boolean>?
    ) {
        // The ID list is flattened through Kotlin's toString, so an empty list sends an empty
        // string and a null list sends the text null. Spaces or brackets inside an ID are removed
        // as well. Example: [s1, s2] is sent as s1,s2.
        baseBusiness.deleteBatchSceneData(
            relationId,
            // "[a, b]" -> "a,b"
            sceneIds.toString().replace("[", "").replace("]", "").replace(" ", ""),
            deleteBatchSceneDataCallback(listener)
        )
    }

    override fun deleteScene(
        sceneId: String,
        callback: IResultCallback<Boolean>?
    ) {
        baseBusiness.deleteScene(sceneId, deleteSceneCallback(callback))
    }

    /**
     * Same as deleteScene, except that relationId is also sent with the request.
     */
    override fun deleteSceneWithHomeId(
        relationId: Long,
        sceneId: String,
        callback: IResultCallback<Boolean>?
    ) {
        baseBusiness.deleteSceneWithHomeId(
            relationId,
            sceneId,
            deleteSceneWithHomeIdCallback(callback)
        )
    }

    override fun disableAutomation(
        sceneId: String,
        callback: IResultCallback<Boolean>?
    ) {
        baseBusiness.disableAutomation(sceneId, disableAutomationCallback(callback))
    }

    override fun enableAutomation(
        sceneId: String,
        callback: IResultCallback<Boolean>?
    ) {
        baseBusiness.enableAutomation(sceneId, enableAutomationCallback(callback))
    }

    /**
     * time is forwarded unchanged, with no range check here.
     */
    override fun enableAutomationWithTime(
        sceneId: String,
        time: Int,
        callback: IResultCallback<Boolean>?
    ) {
        baseBusiness.enableAutomationWithTime(
            sceneId,
            time,
            enableAutomationWithTimeCallback(callback)
        )
    }

    override fun getCountLimit(
        relationId: Long,
        callback: IResultCallback<CountLimit>?
    ) {
        baseBusiness.getCountLimit(relationId, getCountLimitCallback(callback))
    }

    override fun getSceneALlMemberCache(
        relationId: Long,
        callback: IResultCallback<List<NormalScene>>?
    ) {
        baseBusiness.getSceneALlMemberCache(
            relationId,
            getSceneALlMemberCacheCallback(callback)
        )
    }

    override fun getSceneDetail(
        relationId: Long,
        sceneId: String,
        callback: IResultCallback<NormalScene>?
    ) {
        baseBusiness.getSceneDetail(relationId, sceneId, getSceneDetailCallback(callback))
    }

    override fun getSimpleSceneAll(
        relationId: Long,
        callback: IResultCallback<List<NormalScene>>?
    ) {
        baseBusiness.getSimpleSceneAll(relationId, getSimpleSceneAllCallback(callback))
    }

    /**
     * A modified scene is addressed by sceneId, while saveScene below addresses a new one by
     * relationId; both report the resulting NormalScene.
     */
    override fun modifyScene(
        sceneId: String,
        sceneData: NormalScene,
        callback: IResultCallback<NormalScene>?
    ) {
        baseBusiness.modifyScene(sceneId, sceneData, modifySceneCallback(callback))
    }

    override fun saveScene(
        relationId: Long,
        sceneData: NormalScene,
        callback: IResultCallback<NormalScene>?
    ) {
        baseBusiness.saveScene(relationId, sceneData, saveSceneCallback(callback))
    }

    /**
     * Unlike deleteBatchSceneData, the IDs stay a List here, and their order is passed on as
     * given.
     */
    override fun sortSceneList(
        relationId: Long,
        sceneIds: List<String>,
        callback: IResultCallback<Boolean>?
    ) {
        baseBusiness.sortSceneList(relationId, sceneIds, sortSceneListCallback(callback))
    }

    override fun onDestroy() {

    }
}
