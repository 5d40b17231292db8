package com.tuya.smart.theme.dynamic.resource

import com.tuya.android.dynamic_resource_api.AbsTransformerManagerService

/** The theme's transformer: applies the layout's theme attributes to each inflated view by its kind. */
internal fun openDynamicThemeListener() = object : AbsTransformerManagerService.ViewTransformer {
    override fun transform(view: android.view.View, attrs: android.util.AttributeSet) {
        when {
            ThemeDynamicResource.isActionBarContainer(view) -> ThemeDynamicResource.handleActionBarContainer(view, attrs)
            ThemeDynamicResource.isCardView(view) -> ThemeDynamicResource.handleCardView(view, attrs)
            ThemeDynamicResource.isTextView(view) -> ThemeDynamicResource.handleTextView(view, attrs)
            ThemeDynamicResource.isImageView(view) -> ThemeDynamicResource.handleImageView(view, attrs)
        }
        ThemeDynamicResource.handleBackground(view, attrs)
    }
}
