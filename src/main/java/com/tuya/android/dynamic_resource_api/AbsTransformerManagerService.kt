package com.tuya.android.dynamic_resource_api

import android.util.AttributeSet
import android.view.View
import com.tuya.smart.api.service.MicroService

/**
 * The dynamic resource service: hands each view it inflates, with the attributes of its layout, to
 * the registered transformers (ThemeDynamicResource's theme listener).
 */
abstract class AbsTransformerManagerService : MicroService() {
    abstract fun register(transformer: ViewTransformer)

    /** Changes an inflated view after its layout's attributes. */
    interface ViewTransformer {
        fun transform(view: View, attrs: AttributeSet)
    }
}
