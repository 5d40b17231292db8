/*
 * Collects bitmap drawing options through chained setters. build() rasterizes the wrapped drawable
 * with toBitmap into a new BitmapDrawable and applies every option to it. Tile modes and the tint
 * mode are stored as enum ordinals and mapped back to enum values only at build time.
 */
package com.tuya.smart.drawable.builder

import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.graphics.drawable.toBitmap

class BitmapDrawableBuilder : DrawableWrapperBuilder<BitmapDrawableBuilder>() {

    private var dither: Boolean = false
    private var filter: Boolean = false
    private var gravity: Int = 0
    private var isAutoMirrored: Boolean = false
    private var mipMap: Boolean = false
    /**
     * -1 means unset: build skips the tile mode call for that axis, keeping the drawable's
     * default.
     */
    private var tileModeX: Int = -1
    private var tileModeY: Int = -1
    private var antialias: Boolean = false
    private var tint: Int = 0
    private var hasTint: Boolean = false
    /**
     * Applied on Lollipop and later even if tintMode() was never called, so SRC_IN is the
     * effective default.
     */
    private var tintMode: Int = PorterDuff.Mode.SRC_IN.ordinal

    //是否抗锯齿
    fun antialias(antialias: Boolean): BitmapDrawableBuilder {
        this.antialias = antialias
        return this
    }

    //是否对位图进行滤波
    fun filter(filter: Boolean): BitmapDrawableBuilder {
        this.filter = filter
        return this
    }

    //设定位图的重心位置
    fun gravity(gravity: Int): BitmapDrawableBuilder {
        this.gravity = gravity
        return this
    }

    //是否允许抖动
    fun dither(dither: Boolean): BitmapDrawableBuilder {
        this.dither = dither
        return this
    }

    //根据布局方向，自动镜像位图
    fun isAutoMirrored(isAutoMirrored: Boolean): BitmapDrawableBuilder {
        this.isAutoMirrored = isAutoMirrored
        return this
    }

    //设置是否在位图中使用mipmap
    fun mipMap(mipMap: Boolean): BitmapDrawableBuilder {
        this.mipMap = mipMap
        return this
    }

    //设置 Shader 的平铺模式
    fun tileMode(tileMode: Int): BitmapDrawableBuilder {
        tileModeX = tileMode
        tileModeY = tileMode
        return this
    }

    fun tileModeX(tileModeX: Int): BitmapDrawableBuilder {
        this.tileModeX = tileModeX
        return this
    }

    fun tileModeY(tileModeY: Int): BitmapDrawableBuilder {
        this.tileModeY = tileModeY
        return this
    }

    //设置tint
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun tint(tint: Int): BitmapDrawableBuilder {
        this.tint = tint
        // The flag lets build tell a tint of 0 apart from no tint at all.
        this.hasTint = true
        return this
    }


    /**
     * Takes a PorterDuff.Mode ordinal, such as PorterDuff.Mode.SRC_IN.ordinal.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun tintMode(tintMode: Int): BitmapDrawableBuilder {
        this.tintMode = tintMode
        return this
    }

    override fun build(): Drawable {
        // toBitmap renders the wrapped drawable at its intrinsic size, so later changes to that
        // drawable do not reach the result.
        return BitmapDrawable(drawable?.toBitmap()).also {
            it.setAntiAlias(antialias)
            it.setDither(dither)
            it.isFilterBitmap = filter
            it.gravity = gravity
            it.isAutoMirrored = isAutoMirrored
            it.setMipMap(mipMap)
            // Tint is applied on Lollipop and up only when it was set through tint().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (hasTint) {
                    it.setTint(tint)
                }
                // An ordinal with no matching mode gives null, which is passed on as is.
                it.setTintMode(PorterDuff.Mode.values().find { it.ordinal == tintMode })
            }
            if (tileModeX != -1) {
                // Values are Shader.TileMode ordinals; for example, 0 maps to CLAMP.
                it.setTileModeX(Shader.TileMode.values().find { it.ordinal == tileModeX })
            }
            if (tileModeY != -1) {
                it.setTileModeY(Shader.TileMode.values().find { it.ordinal == tileModeY })
            }
        }
    }
}
