/*
 * Scene-navigation bar view built on the business-component base container. It holds a home-name
 * text view and an arrow icon text view, and reads its feature config under the component name
 * "sceneNav". On construction it binds the theme and then sets the arrow's iconfont glyph.
 */
package com.tuya.smart.uibizcomponents.home.nav

import android.content.Context
import android.util.AttributeSet

import com.tuya.smart.uibizcomponents.TYUiBizThemeConfig
import com.tuya.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.tuya.smart.uibizcomponents.home.nav.api.ITYSceneNav
import com.tuya.smart.uibizcomponents.home.nav.feature.SceneNavFeatureBean
import com.tuya.smart.uibizcomponents.iconfonts.setIconfont
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil
import com.tuya.smart.widget.TYTextView

/**
 * category 情景模式
 */
class TYSceneNav @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : UIBizCmpBaseContainer(context, attributeSet, defStyle), ITYSceneNav {

    @SubComponent(key = "A")
    var homeNameView: TYTextView? = null
        private set

    @SubComponent(key = "B")
    var arrowIconView: TYTextView? = null
        private set

    /**
     * Loaded on first access, which happens in init. The config is keyed by getComponentName, so
     * it is read under "sceneNav" and may be null, hence the safe calls.
     */
    val featureBean by lazy {
        UIConfigUtil.getFeatureBean(
            componentName, SceneNavFeatureBean::class.java
        )
    }

    init {
        TYUiBizThemeConfig.themeBind(this)
        // Runs after themeBind. If arrowIconView is still null the call is skipped, and a null
        // iconfontStyle makes setIconfont fall back to the app's global style.
        arrowIconView?.setIconfont(featureBean?.iconfontStyle, "input_arrow_down_IC3_N4")
    }

    /**
     * The getter returns null and setHomeName does nothing while homeNameView is null.
     */
    override fun getHomeName(): CharSequence? {
        return homeNameView?.text
    }

    override fun setHomeName(value: CharSequence?) {
        homeNameView?.text = value
    }

    override fun getComponentName(): String {
        return "sceneNav"
    }
}
