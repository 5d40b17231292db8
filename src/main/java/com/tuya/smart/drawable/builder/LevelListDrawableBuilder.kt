package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable

/**
 * [LevelListDrawable] builder: each [Level] shows its drawable for levels from min to max.
 */
class LevelListDrawableBuilder {

    class Level(val drawable: Drawable) {
        var min = 0
        var max = 0
    }

    private val levels = ArrayList<Level>()

    fun addLevel(level: Level): LevelListDrawableBuilder = apply { levels.add(level) }

    fun build(): LevelListDrawable {
        val drawable = LevelListDrawable()
        levels.forEach { drawable.addLevel(it.min, it.max, it.drawable) }
        return drawable
    }
}
