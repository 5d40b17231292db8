/*
 * Scene recommendation card with an icon, a title, content text and a delete button, built on a
 * themed base container. Construction binds the theme, loads an optional feature bean under the
 * component name, and shows the delete button as an icon font glyph in that bean's style. Each
 * public setter pushes one value into one sub-view. The icon is a Fresco drawee, so images load by
 * URI and a placeholder goes through its hierarchy.
 */
package com.tuya.smart.uicomponents.scenerecommendtab

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.tuya.smart.uibizcomponents.R
import com.tuya.smart.uibizcomponents.TYUiBizThemeConfig
import com.tuya.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.tuya.smart.uibizcomponents.iconfonts.TypefaceManager
import com.tuya.smart.uibizcomponents.iconfonts.setIconfont
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil
import com.tuya.smart.uicomponents.scenerecommendtab.api.ITYSceneRecommendTab
import com.tuya.smart.uicomponents.scenerecommendtab.bean.TYSceneRecommendTabFeatureBean
import com.tuya.smart.widget.TYSimpleDraweeView
import com.tuya.smart.widget.TYTextView

class TYSceneRecommendTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : UIBizCmpBaseContainer(context, attrs, defStyleAttr), ITYSceneRecommendTab {

    /**
     * These fields are not assigned in this class, and reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    @SubComponent(key = "A")
    private lateinit var mIvScenceIcon: TYSimpleDraweeView
    @SubComponent(key = "B")
    private lateinit var mTVSceneTitle: TYTextView
    @SubComponent(key = "C")
    private lateinit var mTvSceneContent: TYTextView
    @SubComponent(key = "D")
    private lateinit var mTvSceneDelete: TYTextView

    override fun getComponentName(): String {
        return "homeSceneRecommendTab"
    }

    /**
     * Nullable, so every read goes through a safe call, and a null style is passed on as it is.
     */
    val mFeature: TYSceneRecommendTabFeatureBean?

    init {
        TYUiBizThemeConfig.themeBind(this)
        mFeature = UIConfigUtil.getFeatureBean(
            componentName,
            TYSceneRecommendTabFeatureBean::class.java
        )
        // Runs after themeBind, so mTvSceneDelete must already be assigned at this point.
        mTvSceneDelete.setIconfont(mFeature?.iconfontStyle, context.getString(R.string.tyuibiz_home_btn_delete_IC2_N6))
    }

    private fun setScenceDeleteIconfont(iconfontValue: String?) {
        val typeface = TypefaceManager.instance(context).getTypeface(mFeature?.iconfontStyle)
        if (typeface != null) {
            mTvSceneDelete.typeface = typeface
        }
        mTvSceneDelete.text = iconfontValue
    }


    override fun setScenceDeleteOnClickListener(listener: View.OnClickListener) {
        mTvSceneDelete.setOnClickListener(listener)
    }

    override fun setSceneContent(content: String) {
        mTvSceneContent.text = content
    }

    override fun setSceneIconImageURI(uri: Uri) {
        mIvScenceIcon.setImageURI(uri, null)
    }

    override fun setSceneIconPlaceholder(drawable: Drawable) {
        // Reuses the current hierarchy so that its other settings survive. A default hierarchy is
        // built only if none exists, and it is then assigned back.
        var hierarchy = mIvScenceIcon.hierarchy
        if (hierarchy == null) {
            hierarchy = GenericDraweeHierarchyBuilder(resources).build()
        }
        hierarchy.setPlaceholderImage(drawable)
        mIvScenceIcon.hierarchy = hierarchy
    }

    override fun setSceneTitle(title: String) {
        mTVSceneTitle.text = title
    }
}
