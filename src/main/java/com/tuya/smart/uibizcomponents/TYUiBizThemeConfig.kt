/*
 * Sets theme ids on a component's child views and shows each child only when its theme is
 * configured and its key appears in the component's layout config. It reflects over the fields
 * declared directly on the component's class, not inherited ones, keeps those annotated with
 * SubComponent that have a non-null key, and reads their values.
 */
package com.tuya.smart.uibizcomponents

import android.view.View

import com.tuya.smart.uibizcomponents.api.IUiBizBase
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.tuya.smart.uibizcomponents.basecontainer.bean.LayoutBean
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil
import com.tuya.smart.widget.api.ITYBaseConfig

object TYUiBizThemeConfig {

    @JvmStatic
    fun themeBind(iUiBizComponent: IUiBizBase) {
        val componentName = iUiBizComponent.getComponentName()
        val fields = iUiBizComponent.javaClass.declaredFields
        fields.forEach { field ->
            if (field.isAnnotationPresent(SubComponent::class.java)) {
                val annotation = field.getAnnotation(SubComponent::class.java)
                annotation?.key?.let {
                    // A failure on one field, including a value that implements ITYBaseConfig but
                    // is not a View, is swallowed here, so the remaining fields are still
                    // processed.
                    runCatching {
                        if (!field.isAccessible) {
                            field.isAccessible = true
                        }
                        val childView = field.get(iUiBizComponent)
                        if (childView is ITYBaseConfig) {
                            UIConfigUtil.getThemeId(componentName, it).let { themeId ->
                                childView.setThemeId(themeId)
                                val hasThemeConfig = ComponentConfigLoader.hasThemeConfig(themeId)
                                // This is null whenever the config bean, the layout, the layout
                                // content or the key lookup is missing, and in that case the view
                                // is hidden.
                                val containKey: Boolean? =
                                    UIConfigUtil.getComponentConfigBean(componentName)?.getLayout()
                                        ?.toJavaObject(LayoutBean::class.java)?.getContent()
                                        ?.containsKey(it)
                                (childView as View).visibility =
                                    if (hasThemeConfig && containKey == true) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
