/*
 * Collects drawable and state pairs in insertion order, then build adds each pair to a new
 * StateListDrawable and empties the collection.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * [StateListDrawable] 构造器
 */
class StateListDrawableBuilder2 {

    // 注意图片顺序
    private val mStateDrawableHashMap = LinkedHashMap<Drawable, IntArray>(8)

    private fun setupStateListDrawable(drawable: StateListDrawable) {
        mStateDrawableHashMap.forEach { (d, s) ->
            drawable.addState(s, d)
        }
        // Because of this, a second build without further addState calls returns a drawable with
        // no states.
        mStateDrawableHashMap.clear()
    }

    fun addState(drawable: Drawable, states: IntArray): StateListDrawableBuilder2 {
        // Re-adding the same drawable replaces its states but keeps its original position.
        mStateDrawableHashMap[drawable] = states
        return this
    }

    fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        setupStateListDrawable(stateListDrawable)
        return stateListDrawable
    }
}
