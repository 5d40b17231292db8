/*
 * Keeps one light and one dark theme plus phone and pad size tables, and answers font, colour and
 * dimension lookups from them. loadTheme rebuilds both themes from built-in templates, overlays
 * the non-empty values parsed from the theme JSON, and then wraps the results in a
 * ThemeConfigBean. Each lookup picks the light or dark bean from a shared flag and passes it to a
 * transformer object. The size tables are built lazily from internal defaults and are patched in
 * place by loadSizeConfig. loadTheme must run before any theme getter, because the theme beans and
 * the aggregate are lateinit and throw until assigned.
 */
package com.tuya.smart.theme.config

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.tuya.smart.theme.config.bean.ColorAlphaBean
import com.tuya.smart.theme.config.bean.ColorBean
import com.tuya.smart.theme.config.bean.CornerBean
import com.tuya.smart.theme.config.bean.CornerSizeBean
import com.tuya.smart.theme.config.bean.FontBean
import com.tuya.smart.theme.config.bean.IconFontSize
import com.tuya.smart.theme.config.bean.ImageSizeBean
import com.tuya.smart.theme.config.bean.SizeBean
import com.tuya.smart.theme.config.bean.SizeConfigBean
import com.tuya.smart.theme.config.bean.SpaceSizeBean
import com.tuya.smart.theme.config.bean.TextSizeBean
import com.tuya.smart.theme.config.bean.TextSizeInfoBean
import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.bean.ThemeConfigBean
import com.tuya.smart.theme.config.core.DimenTransformer
import com.tuya.smart.theme.config.core.FontTransformer
import com.tuya.smart.theme.config.core.ThemeColorTransformer
import com.tuya.smart.theme.config.core.ThemeForegroundColorTransformer
import com.tuya.smart.theme.config.type.CornerType
import com.tuya.smart.theme.config.type.ThemeType
import java.util.Locale

/**
 * A process-wide singleton: every caller reads and mutates the same theme and size beans, so an
 * override applied through one call is seen by all later lookups.
 */
object ThemeConfig: IThemeConfig {

    /**
     * 当前对应的主题配置文件
     * 默认使用浅色主题
     */
    private lateinit var lightThemeBean: ThemeBean
    /**
     * Filled by initThemeConfig; reading it before loadTheme throws
     * UninitializedPropertyAccessException, as does reading lightThemeBean.
     */
    private lateinit var darkThemeBean: ThemeBean

    /**
     * true selects lightThemeBean in getCurrentThemeBean, false selects darkThemeBean.
     */
    private var globalUseDefaultTheme = true

    /**
     * Assigned only in createThemeConfigBean, so getThemeConfigBean throws until loadTheme has
     * run.
     */
    private lateinit var globalConfigBean: ThemeConfigBean

    /**
     * Read on every getSizeBean call, so setPad takes effect on the next lookup without reloading
     * anything.
     */
    private var isPad = false

    override fun setPad(isPad: Boolean) {
        this.isPad = isPad;
    }

    /**
     * 黑色主题中未配置的圆角和字体使用浅色主题的配置
     */
    private fun configExtraForDarkTheme(balckConfigBean: ThemeBean?) {
        // Runs after replaceConfig has already copied the dark JSON's non-empty corner and font
        // values, and fills the dark slots left empty with the light theme's values. For example,
        // dark corner {alertCornerType:"", cardCornerType:"round"} gives dark alert = light alert
        // and dark card = "round". If the dark section itself is absent this does nothing, so the
        // dark template values stay.
        balckConfigBean?.run{
            corner?.also {
                darkThemeBean.corner.run {
                    alertCornerType = if(it.alertCornerType.isNullOrEmpty()) lightThemeBean.corner.alertCornerType else it.alertCornerType

                    cardCornerType = if(it.cardCornerType.isNullOrEmpty()) lightThemeBean.corner.cardCornerType else it.cardCornerType

                    buttonCornerType = if(it.buttonCornerType.isNullOrEmpty()) lightThemeBean.corner.buttonCornerType else it.buttonCornerType
                }
            } ?: kotlin.run { darkThemeBean.corner = lightThemeBean.corner }

            font?.also {
                darkThemeBean.font.run {
                    appFont = if(it.appFont.isNullOrEmpty()) lightThemeBean.font.appFont else it.appFont

                    appBoldFont = if(it.appBoldFont.isNullOrEmpty()) lightThemeBean.font.appBoldFont else it.appBoldFont
                }
            } ?: kotlin.run { darkThemeBean.font = lightThemeBean.font  }
        }
    }


    /**
     * Must run after initThemeConfig. The aggregate points at the light bean's own colour, alpha,
     * corner and font objects and at the dark bean itself, so in-place edits to the themes show
     * through it.
     */
    private fun createThemeConfigBean(){
        var themeConfigBean = ThemeConfigBean()
        var lightThemeBean = getLightThemeBean()
        var darkThemeBean = getDarkThemeBean()
        themeConfigBean.run {
            colors = lightThemeBean.colors
            colorAlpha = lightThemeBean.colorAlpha
            corner = lightThemeBean.corner
            font = lightThemeBean.font
            blackTheme = darkThemeBean
        }

        globalConfigBean = themeConfigBean
    }

    /**
     * Built once from the phone defaults on first access, from getSizeBean or loadSizeConfig, and
     * afterwards changed only by in-place overlays.
     */
    private val phoneSizeBean: SizeBean by lazy {
        getInternalSizeConfig(false)
    }

    private val padSizeBean: SizeBean by lazy {
        getInternalSizeConfig(true)
    }

    /**
     * Order matters: the flag is stored, the themes are rebuilt, and only then is the aggregate
     * built from them; setTheme then just stores the same flag again.
     */
    override fun loadTheme(configJson: String?, useDefaultTheme: Boolean) {
        globalUseDefaultTheme = useDefaultTheme

        initThemeConfig(configJson)
        createThemeConfigBean()

        setTheme(useDefaultTheme)
    }


    /**
     * 先载入内置的模板主题, 再用配置json中的值覆盖
     */
    private fun initThemeConfig(configJson: String?) {
        // Fresh template instances on every load, so overrides from an earlier loadTheme call do
        // not carry over into the next one.
        lightThemeBean = getInternalTemplateLightTheme()
        darkThemeBean = getInternalTemplateDarkTheme()

        configJson?.run {
            if(this.isNotEmpty()){
                // The same JSON is parsed twice: its top-level fields, read as a ThemeBean,
                // override the light theme, and its blackTheme field, read through
                // ThemeConfigBean, overrides the dark theme. Nothing here catches a parse
                // exception, unlike loadSizeConfig.
                var lightTheme = JSON.parseObject(this, ThemeBean::class.java, Feature.DisableSpecialKeyDetect)
                replaceConfig(lightThemeBean, lightTheme)

                var configBean = JSON.parseObject(this, ThemeConfigBean::class.java, Feature.DisableSpecialKeyDetect)
                replaceConfig(darkThemeBean, configBean.blackTheme)
                configExtraForDarkTheme(configBean.blackTheme)

            }
        }

    }

    /**
     * 将对应主题bean的值部分交给config替换, 空余的部分 使用模板中的值
     */
    private fun replaceConfig(templateBean: ThemeBean, configBean: ThemeBean?) {
        // A missing section leaves the template bean exactly as built.
        if(configBean == null)
            return
        //颜色配置
        configBean.colors?.run {
            val templateColors = templateBean.colors
            // A colour is replaced only when it is non-null and non-empty: a JSON b1 of "#000000"
            // replaces the template value, while "" keeps it.
            b1?.also { if(it.isNotEmpty()) templateColors.b1 = this.b1 }
            b2?.also { if(it.isNotEmpty()) templateColors.b2 = this.b2 }
            b3?.also { if(it.isNotEmpty()) templateColors.b3 = this.b3 }
            b4?.also { if(it.isNotEmpty()) templateColors.b4 = this.b4 }
            b5?.also { if(it.isNotEmpty()) templateColors.b5 = this.b5 }

            m1?.also { if(it.isNotEmpty()) templateColors.m1 = this.m1 }
            m2?.also { if(it.isNotEmpty()) templateColors.m2 = this.m2 }
            m3?.also { if(it.isNotEmpty()) templateColors.m3 = this.m3 }
            m4?.also { if(it.isNotEmpty()) templateColors.m4 = this.m4 }
            m5?.also { if(it.isNotEmpty()) templateColors.m5 = this.m5 }
        }

        configBean.colorAlpha?.run {
            val templateAlpha = templateBean.colorAlpha
            // Alpha values are checked only for null, so any parsed number, including 0, replaces
            // the template value.
            n1?.also { templateAlpha.n1 = this.n1 }
            n2?.also { templateAlpha.n2 = this.n2 }
            n3?.also { templateAlpha.n3 = this.n3 }
            n4?.also { templateAlpha.n4 = this.n4 }
            n5?.also { templateAlpha.n5 = this.n5 }
            n6?.also { templateAlpha.n6 = this.n6 }
            n7?.also { templateAlpha.n7 = this.n7 }
            n8?.also { templateAlpha.n8 = this.n8 }
            n9?.also { templateAlpha.n9 = this.n9 }
        }


        configBean.corner?.also {
            val templateCorner = templateBean.corner
            // Corner and font strings follow the colour rule: null or empty keeps the template
            // value.
            if(!it.alertCornerType.isNullOrEmpty()) templateCorner.alertCornerType = it.alertCornerType
            if(!it.cardCornerType.isNullOrEmpty()) templateCorner.cardCornerType = it.cardCornerType
            if(!it.buttonCornerType.isNullOrEmpty()) templateCorner.buttonCornerType = it.buttonCornerType
        }


        configBean.font?.also {
            val templateFont = templateBean.font
            if(!it.appFont.isNullOrEmpty()) templateFont.appFont = it.appFont
            if(!it.appBoldFont.isNullOrEmpty()) templateFont.appBoldFont = it.appBoldFont
        }
    }


    /**
     * 获取当前主题bean, globalUseDefaultTheme为true时使用浅色主题, 否则使用深色主题
     */
    override fun getCurrentThemeBean(): ThemeBean {
        // Choosing between the two beans happens on every call, so setTheme switches all later
        // lookups at once.
        return if (globalUseDefaultTheme) lightThemeBean else darkThemeBean
    }


    override fun getLightThemeBean(): ThemeBean {
        return lightThemeBean
    }

    override fun getDarkThemeBean(): ThemeBean {
        return darkThemeBean
    }

    override fun getSizeBean(): SizeBean {
        // Chooses which lazy size table to use; the unused one is never built unless
        // loadSizeConfig touches it.
        if(isPad)
        {
            return padSizeBean
        }
        else
        {
            return phoneSizeBean
        }
    }

    override fun loadSizeConfig(sizeConfigJson: String?) {
        // Null or empty input returns before touching either lazy size bean.
        if (sizeConfigJson.isNullOrEmpty()) return
        // Every exception is swallowed. The phone overlay is applied before the pad one, so a
        // failure while patching the pad table leaves the phone changes in place.
        try {
            val sizeConfig = JSON.parseObject(sizeConfigJson, SizeConfigBean::class.java, Feature.DisableSpecialKeyDetect)
            sizeConfig?.phone?.also {
                replaceSizeBean(it, phoneSizeBean)
            }
            sizeConfig?.pad?.also{
                replaceSizeBean(it, padSizeBean)
            }
        }catch (e:Exception){}

    }



    override fun getThemeConfigBean(): ThemeConfigBean {
        return globalConfigBean
    }

    /**
     * Only flips the selector; neither theme bean is rebuilt.
     */
    override fun setTheme(useDefaultTheme: Boolean) {
        globalUseDefaultTheme = useDefaultTheme
    }

    override fun getFont(type: ThemeType): String {
        return FontTransformer.getFont(type, getCurrentThemeBean())
    }


    override fun getDimen(type: String): Float {
        // Dimensions need both the active theme and the phone or pad size table chosen by isPad.
        return DimenTransformer.getDimen(type, getCurrentThemeBean(), getSizeBean())
    }

    override fun getThemeColor(type: ThemeType): Int {
        return ThemeColorTransformer.getColor(type, getCurrentThemeBean())
    }

    override fun getThemeColor(type: ThemeType, themeBean: ThemeBean): Int {
        return ThemeColorTransformer.getColor(type, themeBean)
    }

    /**
     * 前景色 base on 背景色
     */
    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int): Int {
        // Same as the three-argument overload with forceMRule set to false.
        return getThemeForegroundColor(foregroundThemeType, bgColor, false)
    }


    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int, forceMRule: Boolean): Int {
        return ThemeForegroundColorTransformer.getColor(foregroundThemeType, bgColor, getCurrentThemeBean(), forceMRule)
    }


    /**
     * 前景色 base on 背景色类型
     */
    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType): Int {
        return ThemeForegroundColorTransformer.getColor(foregroundThemeType, backgroundThemeType, getCurrentThemeBean())
    }

    /**
     * 前景色 base on 背景色类型
     */
    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType, themeBean: ThemeBean): Int {
        return ThemeForegroundColorTransformer.getColor(foregroundThemeType, backgroundThemeType, themeBean)
    }

    /**
     * 用配置中不为空的尺寸覆盖sizeBean中对应的值
     */
    private fun replaceSizeBean(configSizeBean: SizeBean, sizeBean: SizeBean) {
        // Destructuring is positional, by the component order of SizeBean, which here is image,
        // padding, circle, text, iconfont, as in the constructor call in getInternalSizeConfig.
        var (imageSize, spaceSize, cornerSize, textSize, iconFontSize) = configSizeBean

        // image
        imageSize?.also { configImage ->
            if(sizeBean.image == null){
                // When the target has no table, the config's object is stored as is, not copied,
                // so the table and the parsed config share one instance.
                sizeBean.image = configImage
            }else{
                (sizeBean.image)?.also {
                    var (i1, i2, i3, i4, i5, i6, i7) = configImage
                    i1?.also { sizeBean.image!!.i1 = i1 }
                    i2?.also { sizeBean.image!!.i2 = i2 }
                    i3?.also { sizeBean.image!!.i3 = i3 }
                    i4?.also { sizeBean.image!!.i4 = i4 }
                    i5?.also { sizeBean.image!!.i5 = i5 }
                    i6?.also { sizeBean.image!!.i6 = i6 }
                    i7?.also { sizeBean.image!!.i7 = i7 }
                }

            }
        }

        //spaceSize
        spaceSize?.also { configSpace ->
            if(sizeBean.padding == null){
                sizeBean.padding = configSpace
            }else{
                (sizeBean.padding)?.also {
                    // Each non-null entry is converted with toFloat and written over the matching
                    // slot; null entries keep the default.
                    var (p0,p1,p2,p3,p4,p5, p6, p7, p8, p9) = configSpace
                    p0?.also { sizeBean.padding!!.p0 = it.toFloat() }
                    p1?.also { sizeBean.padding!!.p1 = it.toFloat() }
                    p2?.also { sizeBean.padding!!.p2 = it.toFloat() }
                    p3?.also { sizeBean.padding!!.p3 = it.toFloat() }
                    p4?.also { sizeBean.padding!!.p4 = it.toFloat() }
                    p5?.also { sizeBean.padding!!.p5 = it.toFloat() }
                    p6?.also { sizeBean.padding!!.p6 = it.toFloat() }
                    p7?.also { sizeBean.padding!!.p7 = it.toFloat() }
                    p8?.also { sizeBean.padding!!.p8 = it.toFloat() }
                    p9?.also { sizeBean.padding!!.p9 = it.toFloat() }
                }
            }
        }

        //cornerSize
        cornerSize?.also { configCorner ->
            if(sizeBean.circle == null){
                sizeBean.circle = configCorner
            }else{
                (sizeBean.circle)?.also {
                    // 第二项同时覆盖c1和c1_1
                    val (_,c1_1,c1_2,c1_3,c2,c2_2,c2_3,c3_1,c3_2,c3_3,c3_4) = configCorner

                    c1_1?.also { sizeBean.circle!!.c1 = it.toFloat();sizeBean.circle!!.c1_1 = it.toFloat() }
                    c1_2?.also { sizeBean.circle!!.c1_2 = it.toFloat() }
                    c1_3?.also { sizeBean.circle!!.c1_3 = it.toFloat() }
                    c2?.also { sizeBean.circle!!.c2 = it.toFloat() }
                    c2_2?.also { sizeBean.circle!!.c2_2 = it.toFloat() }
                    c2_3?.also { sizeBean.circle!!.c2_3 = it.toFloat() }
                    c3_1?.also { sizeBean.circle!!.c3_1 = it.toFloat() }
                    c3_2?.also { sizeBean.circle!!.c3_2 = it.toFloat() }
                    c3_3?.also { sizeBean.circle!!.c3_3 = it.toFloat() }
                    c3_4?.also { sizeBean.circle!!.c3_4 = it.toFloat() }
                }
            }

        }

        //textSize
        textSize?.also { configText ->
            if(sizeBean.text == null){
                sizeBean.text = configText
            }else{
                (sizeBean.text)?.also {
                    // Each text slot is swapped as a whole TextSizeInfoBean; the fields inside a
                    // slot are not merged with the default.
                    val (t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13) = configText

                    t1?.also { sizeBean.text!!.t1=t1 }
                    t2?.also { sizeBean.text!!.t2=t2 }
                    t3?.also { sizeBean.text!!.t3=t3 }
                    t4?.also { sizeBean.text!!.t4=t4 }
                    t5?.also { sizeBean.text!!.t5=t5 }
                    t6?.also { sizeBean.text!!.t6=t6 }
                    t7?.also { sizeBean.text!!.t7=t7 }
                    t8?.also { sizeBean.text!!.t8=t8 }
                    t9?.also { sizeBean.text!!.t9=t9 }
                    t10?.also { sizeBean.text!!.t10=t10 }
                    t11?.also { sizeBean.text!!.t11=t11 }
                    t12?.also { sizeBean.text!!.t12=t12 }
                    t13?.also { sizeBean.text!!.t13=t13 }
                }
            }
        }

        //iconfont size
        iconFontSize?.also { configIconFont ->
            if(sizeBean.iconfont == null){
                sizeBean.iconfont = configIconFont
            }else{
                // Patches the existing icon-font table in place and then writes the same instance
                // back.
                var iconSize = sizeBean.iconfont ?: IconFontSize()
                var (ic1, ic2, ic3, ic4, ic5, ic6) = configIconFont

                ic1?.also { iconSize.ic1 = it.toFloat() }
                ic2?.also { iconSize.ic2 = it.toFloat() }
                ic3?.also { iconSize.ic3 = it.toFloat() }
                ic4?.also { iconSize.ic4 = it.toFloat() }
                ic5?.also { iconSize.ic5 = it.toFloat() }
                ic6?.also { iconSize.ic6 = it.toFloat() }

                sizeBean.iconfont = iconSize
            }
        }

    }

    /**
     * 默认亮色主题
     */
    fun getInternalTemplateLightTheme(): ThemeBean {
        // Each call builds new instances, and replaceConfig then mutates them in place, so
        // templates are never shared between loads.
        var colorBean = ColorBean("#F8F8F8", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF","", "#FF5A28","#FF4444","#00CC99","#1989FA","#FF5A28")
        var fontBean = FontBean("", "")
        var colorAlphaBean = ColorAlphaBean(0.9f, 0.7f, 0.5f, 0.3f, 0.7f, 0.2f,  0.1f, 0.4f, 0.05f)
        // Each corner type is the enum name lowercased with the default locale, for example ANGLE
        // becomes "angle".
        var cornerBean = CornerBean(CornerType.ANGLE.name.lowercase(Locale.getDefault()),
            CornerType.ANGLE.name.lowercase(Locale.getDefault()),
            CornerType.ANGLE.name.lowercase(Locale.getDefault()))

        return ThemeBean(colorBean, fontBean, colorAlphaBean, cornerBean)
    }

    fun getInternalTemplateDarkTheme(): ThemeBean {
        var colorBean = ColorBean("#000000", "#1A1A1A", "#1A1A1A", "#1A1A1A", "#1A1A1A", "","#FF5A28","#FF4444","#00CC99","#1989FA","#FF5A28")
        var fontBean = FontBean("", "")
        // Same layout as the light template; only a few colour and alpha entries differ.
        var colorAlphaBean = ColorAlphaBean(1f, 0.7f, 0.5f, 0.3f, 0.7f, 0.2f, 0.1f, 0.7f, 0.05f)
        var cornerBean = CornerBean(CornerType.ANGLE.name.lowercase(Locale.getDefault()),
            CornerType.ANGLE.name.lowercase(Locale.getDefault()),
            CornerType.ANGLE.name.lowercase(Locale.getDefault()))
        return ThemeBean(colorBean, fontBean, colorAlphaBean, cornerBean)
    }

    /**
     * 内置的尺寸配置, 区分pad与手机
     */
    internal fun getInternalSizeConfig(isPad: Boolean): SizeBean {
        // The pad image scale is the phone scale shifted up by one step: phone i2 through i7 (20
        // to 64) equal pad i1 through i6, and pad adds 80.
        val imageSize = if (isPad) ImageSizeBean(20f, 24f, 32f, 40f, 56f, 64f, 80f)
            else ImageSizeBean(16f, 20f, 24f, 32f, 40f, 56f, 64f)

        // Both spacing scales start at 0; pad values are generally larger, for example p4 is 24 on
        // pad and 16 on phone.
        val spaceSize = if (isPad) SpaceSizeBean(0f, 8f, 12f, 20f, 24f, 28f, 32f, 36f, 40f, 56f)
            else SpaceSizeBean(0f, 4f, 8f, 12f, 16f, 20f, 24f, 28f, 32f, 40f)

        val cornerSize = if (isPad) CornerSizeBean(12f, 12f, 8f, 6f, 20f, 32f, 32f, 20f, 16f, 12f, 8f)
            else CornerSizeBean(8f, 8f, 6f, 4f, 16f, 24f, 32f, 16f, 12f, 8f, 4f)

        val textSize = TextSizeBean()
        // Each text slot holds three numbers, set per device class; the pad values are the phone
        // values of the same slot raised, for example t1 is 13, 1, 20 on pad against 11, 1, 16 on
        // phone.
        textSize.t1 = if (isPad) TextSizeInfoBean(13f, 1f, 20f) else TextSizeInfoBean(11f, 1f, 16f)
        textSize.t2 = if (isPad) TextSizeInfoBean(14f, 2f, 20f) else TextSizeInfoBean(12f, 2f, 16f)
        textSize.t3 = if (isPad) TextSizeInfoBean(15f, 3f, 20f) else TextSizeInfoBean(13f, 1f, 20f)
        textSize.t4 = if (isPad) TextSizeInfoBean(16f, 4f, 24f) else TextSizeInfoBean(14f, 2f, 20f)
        textSize.t5 = if (isPad) TextSizeInfoBean(17f, 3f, 24f) else TextSizeInfoBean(15f, 3f, 20f)
        textSize.t6 = if (isPad) TextSizeInfoBean(18f, 4f, 28f) else TextSizeInfoBean(16f, 4f, 24f)
        textSize.t7 = if (isPad) TextSizeInfoBean(20f, 4f, 32f) else TextSizeInfoBean(17f, 3f, 24f)
        textSize.t8 = if (isPad) TextSizeInfoBean(22f, 4f, 36f) else TextSizeInfoBean(18f, 4f, 28f)
        textSize.t9 = if (isPad) TextSizeInfoBean(24f, 6f, 40f) else TextSizeInfoBean(20f, 4f, 32f)
        textSize.t10 = if (isPad) TextSizeInfoBean(26f, 6f, 44f) else TextSizeInfoBean(22f, 4f, 36f)
        textSize.t11 = if (isPad) TextSizeInfoBean(28f, 6f, 48f) else TextSizeInfoBean(24f, 6f, 40f)
        textSize.t12 = if (isPad) TextSizeInfoBean(32f, 6f, 56f) else TextSizeInfoBean(28f, 6f, 48f)
        textSize.t13 = if (isPad) TextSizeInfoBean(40f, 8f, 64f) else TextSizeInfoBean(32f, 6f, 56f)

        val iconFontSize = if (isPad) IconFontSize(20f, 24f, 32f, 40f, 56f, 64f)
            else IconFontSize(16f, 20f, 24f, 32f, 40f, 56f)

        // A new SizeBean for each call; the two lazy properties call this once each, so each
        // device class keeps its own mutable table.
        return SizeBean(imageSize, spaceSize, cornerSize, textSize, iconFontSize)
    }
}
