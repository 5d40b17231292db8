/*
 * Adds to the group model contract a check for whether the proxied data is empty.
 */
package com.tuya.group_usecase_api.core.model

/**
 * 代理数据的 model
 */
interface IProxyGroupModel : IGroupModel {

    fun isDataEmpty(): Boolean

}
