/*
 * Shows guide views one at a time in ascending priority order, skipping any whose target view was
 * already marked shown. Entries come from join, which appends without re-sorting, or from
 * Builder.build, which sorts. Each entry's view gets onMaskDismissListener, so a positive click on
 * the current view advances index and calls next. next shows the first unshown entry from index
 * onward and sets stopped when none is left. start resets to the first entry, stop hides the
 * current view and blocks further advancing.
 */
package com.tuya.smart.homepage.mask

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.tuya.smart.android.common.utils.L

/**
 * This class represents a layer that supports displaying mask view sequentially in one Application, hide view after click, the next will
 * show.
 */
class GuideMaskLayer : GuideMaskController {

    /**
     * Set when the sequence runs out or stop is called; next and the click listener both return
     * early while it is true, and only start clears it.
     */
    var stopped = false

    data class PriorityGuideView(
            val priority: Priority,
            val maskView: GuideView
    ) : Comparable<PriorityGuideView> {
        /**
         * Equality is derived from hashCode, which combines priority and target view; contains in
         * join and the Builder's HashSet rely on this to drop duplicates.
         */
        override fun equals(other: Any?): Boolean {
            L.d(TAG, "PriorityGuideView equals invoke.")
            return other != null && this.hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            L.d(TAG, "PriorityGuideView hashCode invoke.")
            return priority.hashCode() + maskView.targetView.hashCode()
        }


        /**
         * Ascending by order(), so after sorting ENERGY (0) comes first and ADD_DEVICE_OR_SCENE
         * (3) last.
         */
        override fun compareTo(other: PriorityGuideView): Int {
            L.d(TAG, "PriorityGuideView compareTo invoke.")
            return priority.order().compareTo(other.priority.order())
        }
    }

    /**
     * The priority queue which builds by the [Priority] of [GuideView].
     */
    private var list: MutableList<PriorityGuideView> = mutableListOf()


    /**
     * Pointer-like field.
     */
    private var index = 0


    private val count get() = list.size

    /**
     * True only when an entry exists after index; for example, with count 3, index 1 gives true
     * and index 2 gives false.
     */
    private fun hasNextPage(): Boolean {
        return list.isNotEmpty() && index + 1 < count
    }

    private fun next() {
        if (stopped) {
            return
        }
        val temp = list
        L.v(TAG, "Next, current index: $index, count: $count, list: $list, GuideMaskLayer: $this")
        // An empty list or an index past the end falls through to marking the sequence stopped.
        if (temp.isNotEmpty() && index < count) {
            val guideView = temp[index].maskView
            val context = guideView.context
            if (!Helper.hasShown(
                            context,
                            guideView.targetView
                    )
            ) {
                // Showing ends this call; the sequence then waits for the positive click callback
                // to advance.
                guideView.show(this)
                return
            }
            L.d(TAG, "${guideView.targetView.tag}'s guideView already shown, automatically switch to show the next mask page.")
            // Already-shown entries are skipped recursively until one is unshown or the list ends.
            if (hasNextPage()) {
                index += 1
                next()
                return
            }
        }
        stopped = true
        L.w(TAG, "No corresponding guideView to show with latest index:{$index}, loop end.")
    }

    override fun start() {
        // An empty list is marked stopped immediately so the click listener does nothing.
        index = 0
        if (count == 0) {
            stopped = true
            return
        }
        stopped = false
        next()
    }

    override fun stop() {
        val temp = list
        L.v(TAG, "Stop, current index: $index, count: $count, list: $list, GuideMaskLayer: $this")
        stopped = true
        // Only the current entry is hidden; later entries are never shown because stopped now
        // blocks next.
        if (temp.isNotEmpty() && index < count) {
            val guideView = temp[index].maskView
            guideView.hide()
        }
    }

    override fun join(
            priority: Priority,
            maskView: GuideView
    ): GuideMaskLayer {
        L.v(TAG, "Method:{join} is invoke.")
        val toAdd = PriorityGuideView(priority, maskView)
        // A duplicate gets no second callback and is not appended.
        if (list.contains(toAdd)) {
            L.w(TAG, "$toAdd is already in list: $list, which anchor id is ${toAdd.maskView.targetView.id}")
        } else {
            maskView.addOnPositiveClickCallback(onMaskDismissListener)
            list.add(toAdd)
            L.d(TAG, "Transfer $toAdd into showing mask layer{ $this }'s list.")
        }
        return this
    }

    private val onMaskDismissListener = object : GuideView.OnPositiveClickCallback {
        override fun onGuideViewClicked(clickedView: View) {
            L.d(TAG, "onMaskDismissListener#onGuideViewClicked")
            if (stopped) {
                return
            }
            // A click on the last entry does nothing further, and stopped stays false.
            if (hasNextPage()) {
                index += 1
                next()
            }
        }
    }

    /**
     * A chainable builder for [GuideMaskLayer].
     */
    class Builder {

        /**
         * The HashSet drops duplicates by the custom equals and hashCode; ordering is applied only
         * by sorted() in build.
         */
        private val priorityGuideViewSet: MutableSet<PriorityGuideView> = HashSet()

        fun addGuideView(
                priority: Priority,
                maskView: GuideView
        ): Builder {
            val toAdd = PriorityGuideView(priority, maskView)
            if (!priorityGuideViewSet.contains(toAdd)) {
                priorityGuideViewSet.add(toAdd)
            } else {
                L.w(TAG, "$toAdd is already in set.")
            }
            return this
        }

        fun build(): GuideMaskLayer {
            val guideMaskLayer = GuideMaskLayer()
            for (pgv in priorityGuideViewSet) {
                val maskView = pgv.maskView
                maskView.addOnPositiveClickCallback(guideMaskLayer.onMaskDismissListener)
            }
            // sorted() uses compareTo, so the list is in ascending priority order.
            guideMaskLayer.list = priorityGuideViewSet.sorted().toMutableList()
            return guideMaskLayer
        }
    }

    companion object {

        private val TAG = GuideMaskLayer::class.java.simpleName

        /**
         * Scans the decor view's children and returns the last GuideView whose tag is a layer, or
         * null if none is found or the decor view is not a FrameLayout; a non-Activity context
         * fails the cast.
         */
        fun isShowingGuideMaskLayer(ctx: Context): GuideMaskLayer? {
            var layer: GuideMaskLayer? = null
            val dv = (ctx as Activity).window.decorView
            if (dv is FrameLayout) {
                val cc = dv.childCount
                for (i in 0 until cc) {
                    val child = dv.getChildAt(i)
                    if (child is GuideView && child.tag is GuideMaskLayer) {
                        val tag = child.tag
                        layer = tag as GuideMaskLayer
                        L.i(TAG, "Find showing guide mask layer: $layer in index: $i .")
                    }
                }
            }
            return layer
        }
    }
}
