/*
 * Base for group models that holds the four optional result callbacks for device queries, group
 * creation and saving. Callers assign the callbacks as properties. onDestroy sets all four to
 * null, so the model stops holding references to its callers after teardown. The builder parameter
 * is not kept here.
 */
package com.tuya.smart.group.usecase.groupmodel

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.model.IGroupModel
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.smart.sdk.api.ITuyaDataCallback

abstract class AbstractGroupModel(builder: GroupBuilder) : IGroupModel {

    var queryDevicesCallback: ITuyaDataCallback<List<GroupDeviceDetailBean>>? = null

    var queryDevicesByGroupCallback: ITuyaDataCallback<List<GroupDeviceDetailBean>>? = null

    var createGroupCallback: ITuyaDataCallback<IGroupResult>? = null

    var saveGroupCallback: ITuyaDataCallback<IGroupResult>? = null

    override fun onDestroy() {
        queryDevicesCallback = null
        queryDevicesByGroupCallback = null
        createGroupCallback = null
        saveGroupCallback = null
    }
}
