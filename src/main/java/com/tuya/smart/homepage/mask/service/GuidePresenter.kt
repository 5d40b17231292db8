/*
 * Decides which guides to show over a fragment and hands them to the view.
 * requestShowGuideMaskLayer checks the device and the host state through the view. It keeps only
 * anchors that are visible and not yet shown, and styles each guide by its Priority while wrapping
 * its click callback. Then it either joins the guides to a mask layer that is already showing, or
 * builds a new layer and passes it to the view.
 */
package com.tuya.smart.homepage.mask.service

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.home.service.R
import com.tuya.smart.homepage.mask.GuideMaskLayer
import com.tuya.smart.homepage.mask.GuideView
import com.tuya.smart.homepage.mask.Helper
import com.tuya.smart.homepage.mask.Priority
import com.tuya.smart.homepage.mask.api.MaskContract
import com.tuya.smart.utils.DensityUtil

class GuidePresenter constructor(
    val useCaseHandler: UseCaseHandler,
    private val viewDecorator: MaskContract.View<MaskContract.Presenter>
) : MaskContract.Presenter {
    companion object {
        private val TAG = GuidePresenter::class.java.simpleName
    }

    /**
     * Registering in the constructor means the decorator has its presenter as soon as this object
     * exists.
     */
    init {
        // 调用GuidePresenter&ViewDecorator的方法时，GuidePresenter可以拿到View
        this.viewDecorator.setPresenter(this)
    }

    override fun start() {
        L.v(TAG, "start")
    }

    /**
     * Computed once on first request and cached, so later changes are not seen.
     */
    private val pad : Boolean by lazy {
        // true 表明是平板
        computePad()
    }

    // GuidePresenter的requestShowGuideMaskLayer作用也是ViewDecorator.onShowGuideMaskLayer(guideMaskLayer)
    override fun requestShowGuideMaskLayer() {
        // When pad is true the request ends before any view state is read or logged.
        if (pad) {
            return
        }
        L.v(TAG, "requestShowGuideMaskLayer")
        // 拿到调用Fragment宿主Activity的引用
        val activity: Activity? = viewDecorator.activity()
        // 拿到调用Fragment
        val fragment: Fragment? = viewDecorator.fragment()
        // Every condition must hold: a context, a live activity, and a fragment that is both
        // resumed and visible. Otherwise only a warning is logged.
        if (viewDecorator.context() == null || activity == null || activity.isFinishing || activity.isDestroyed
            || fragment == null || !fragment.isResumed || !fragment.isVisible ) {
            L.w(TAG, "Sorry, can't show guide Mask layer, because V-Layer does not meet the conditions!!!")
            return
        }
        // The !! relies on context() having been checked as non-null just above.
        val context = viewDecorator.context()!!
        val anchorMap: Map<GuideView.Builder, Priority> = viewDecorator.anchorViewMap()
        // 一个LinkedHashMap
        val needShownMap = mutableMapOf<GuideView.Builder, Priority>()
        for (entry in anchorMap.entries) {
            val guideBuilder = entry.key
            guideBuilder.run {
                // Skips anchors that Helper reports as already shown, and anchors that are
                // INVISIBLE or GONE.
                if (!Helper.hasShown(context,anchorView) && anchorView.visibility == View.VISIBLE) {
                    needShownMap[entry.key] = entry.value
                }
            }
        }
        var builder: GuideMaskLayer.Builder? = null
        // If a layer is already showing for this context, new guides join it instead of creating a
        // second layer.
        var markerLayer = GuideMaskLayer.isShowingGuideMaskLayer(context) // 如果要保证只能一个锚点显示，判断已显示的锚点，减少重复显示
        for (entry in needShownMap.entries) {
            val priority = entry.value
            val guide = entry.key
            // The when covers every Priority. Three priorities share the line drawable and a
            // negated 6dp offset. ADD_DEVICE_OR_SCENE uses the point drawable and a negated 90dp
            // offset.
            val arrowId = when (priority) {
                Priority.ENERGY -> R.drawable.homepage_classic_guide_line
                Priority.IPC -> R.drawable.homepage_classic_guide_line
                Priority.SECURITY -> R.drawable.homepage_classic_guide_line
                Priority.ADD_DEVICE_OR_SCENE -> R.drawable.scene_guide_point
            }
            val offsetX = when (priority) {
                Priority.ENERGY -> -DensityUtil.dip2px(context, 6)
                Priority.IPC -> -DensityUtil.dip2px(context, 6)
                Priority.SECURITY -> -DensityUtil.dip2px(context, 6)
                Priority.ADD_DEVICE_OR_SCENE -> -DensityUtil.dip2px(context, 90)
            }

            // The original listener is captured before it is replaced, so it still runs first. Its
            // exceptions are logged and swallowed, so viewDecorator.onGuideClicked is always
            // reached.
            val onPositiveClickListener = guide.onPositiveClickListener
            val newGuide = guide.setArrowSrc(arrowId).setOffset(offsetX, 0).setOnPositiveClickListener(object : GuideView.OnPositiveClickCallback {
                override fun onGuideViewClicked(clickedView: View) {
                    L.d(TAG, "onGuideViewClicked")
                    try {
                        onPositiveClickListener?.onGuideViewClicked(clickedView)
                    } catch (e: Exception) {
                        L.e(TAG, e.message, e)
                    }
                    viewDecorator.onGuideClicked(clickedView)
                }
            }).build()
            if (markerLayer != null) { // 如果要保证只能一个锚点显示，判断已显示的锚点，减少重复显示，这里实现把下一个引导锚点加到已显示层
                L.e(TAG, "GuideMaskLayer is showing, now let's join the GuideView: $newGuide with priority: $priority")
                markerLayer.join(priority, newGuide)
            } else {
                // The builder is created lazily, so no layer is built when nothing needs showing.
                if (builder == null) {
                    builder = GuideMaskLayer.Builder()
                }
                builder.addGuideView(priority, newGuide)
            }
        }
        // 最后调用viewDecorator.onShowGuideMaskLayer(guideMaskLayer)
        if (markerLayer == null && builder != null) {
            markerLayer = builder.build()
            viewDecorator.onShowGuideMaskLayer(markerLayer)
        }

    }
}
