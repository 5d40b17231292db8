/*
 * Callback the scene view holders call with the tapped bean and its bound position.
 */
package com.tuya.smart.scene.ui.widget.adapter

import com.tuya.smart.scene.base.bean.SmartSceneBean

interface HomeRecommendClickListener {
    fun onItemClick(smartSceneBean: SmartSceneBean, position: Int)
    fun onDeleteClick(smartSceneBean: SmartSceneBean, position: Int)
}
