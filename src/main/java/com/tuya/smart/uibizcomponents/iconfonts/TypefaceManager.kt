/*
 * Process-wide singleton that loads iconfont typefaces and glyph tables from app assets and caches
 * them per style key. getTypeface reads iconfont/<style>.ttf, and getIconfontValue parses
 * iconfont/<style>.json into a TYUiBizIconfontBean and looks up a glyph by name. Both methods map
 * a null style to default_iconfont. The caches are concurrent maps that persist until clearCache,
 * which also drops the singleton so the next instance call builds a new one.
 */
package com.tuya.smart.uibizcomponents.iconfonts

import android.content.Context
import android.graphics.Typeface

import com.alibaba.fastjson.JSONReader
import com.alibaba.fastjson.TypeReference

import java.io.File
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap

/**
 *
 *
 * category 单例
 *
 */
class TypefaceManager private constructor(context: Context) {

    companion object {
        // 默认字体
        const val DEFAULT_ICONFONT_NAME = "default_iconfont";
        // 字体目录
        private const val ICONFONT_DIR = "iconfont"
        // 字体后缀
        private const val DOT_TTF = ".ttf"
        // 字体文件json
        private const val DOT_JSON = ".json"
        // tag
        private const val TAG = "TypefaceManager"

        @Volatile
        private var mInstance: TypefaceManager? = null

        @JvmStatic
        fun instance(context: Context): TypefaceManager {
            // Double-checked locking on the volatile field means the lock is taken only while no
            // instance exists. Only the first caller's context is kept, and later context
            // arguments are ignored.
            return mInstance ?: synchronized(this) {
                val value = mInstance
                if (value != null) {
                    value
                } else {
                    val created = TypefaceManager(context)
                    mInstance = created
                    created
                }
            }
        }
    }

    /**
     * 缓存 字体文件
     */
    private val mCache: ConcurrentHashMap<String, Typeface> = ConcurrentHashMap<String, Typeface>()


    /**
     * 缓存 iconfont 配置
     */
    private val mIconfontCache: ConcurrentHashMap<String, TYUiBizIconfontBean> =
        ConcurrentHashMap<String, TYUiBizIconfontBean>()

    /**
     * Holds the application context of the first caller's context rather than the passed context
     * itself.
     */
    private val mContext: Context by lazy { context.applicationContext }


    /**
     * category 清空各项缓存
     */
    fun clearCache() {
        mCache.clear()
        mIconfontCache.clear()
        // Callers still holding this object keep using it with emptied caches, while instance()
        // returns a new object.
        mInstance = null
    }

    /**
     * category 获取对应风格的TypeFace
     *
     * @param styleKey 风格key
     */
    @JvmOverloads
    fun getTypeface(styleKey: String? = DEFAULT_ICONFONT_NAME): Typeface? {
        // For example, a null styleKey gives itemKey default_iconfont and the asset path
        // iconfont/default_iconfont.ttf.
        val itemKey = styleKey ?: DEFAULT_ICONFONT_NAME
        return mCache[itemKey] ?: run {
            try {
                val typeface = Typeface.createFromAsset(
                    mContext.assets,
                    ICONFONT_DIR + File.separator + itemKey + DOT_TTF
                )
                mCache[itemKey] = typeface
                typeface
            } catch (e: Exception) {
                // A missing or unreadable font is logged and yields null without being cached, so
                // the next call tries to load it again.
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * category 获取iconfont 值
     *
     * @param styleKey 风格key
     * @param iconfontKey iconfont 的key(没有做封装，注意风格对应)
     */
    @JvmOverloads
    fun getIconfontValue(styleKey: String? = DEFAULT_ICONFONT_NAME, iconfontKey: String): String? {
        val itemKey = styleKey ?: DEFAULT_ICONFONT_NAME
        // Unlike getTypeface, exceptions from assets.open or parsing are not caught here, so a
        // missing json reaches the caller.
        val iconfontBean = if (!mIconfontCache.containsKey(itemKey)) {
            val assets = mContext.assets
            val inputies = assets.open(ICONFONT_DIR + File.separator + itemKey + DOT_JSON)
            inputies.use {
                val indler = InputStreamReader(it, StandardCharsets.UTF_8)

                // The parsed bean is stored under itemKey, so later calls with the same style skip
                // the asset read.
                JSONReader(indler).use { reader ->
                    // 读取json
                    reader.readObject(object : TypeReference<TYUiBizIconfontBean>() {}).also { bean ->
                        mIconfontCache[itemKey] = bean
                    }
                }
            }
        } else {
            mIconfontCache[itemKey]
        }
        // Returns the unicode of the first glyph whose name equals iconfontKey, passed through
        // encode. A missing glyph, glyph list or unicode gives null.
        return iconfontBean?.glyphs
            ?.find { it.name == iconfontKey }
            ?.unicode
            ?.let {
                encode(it)
            }
    }


}
