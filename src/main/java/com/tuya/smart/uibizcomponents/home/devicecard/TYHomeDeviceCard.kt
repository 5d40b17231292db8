/*
 * A home-screen device card view that keeps its display state in properties whose setters push
 * each change straight into eight child views tied to SubComponent keys. Three private refresh
 * methods link the properties: room-name changes run updateRoomName, which then runs
 * updateSensorStatus, so the divider appears only when the room label is visible and a status text
 * is present. Switch, Bluetooth-offline and listener changes run updateSwitchIcon. A lazily read
 * feature bean supplies the iconfont style, switch colours and minimum widths. The constructor
 * hides the optional children and registers a pre-draw check that widens the card to its
 * configured minimum width.
 */
package com.tuya.smart.uibizcomponents.home.devicecard

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.util.AppUtil
import com.tuya.smart.uibizcomponents.TYUiBizThemeConfig
import com.tuya.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.tuya.smart.uibizcomponents.home.devicecard.api.ITYHomeDeviceCard
import com.tuya.smart.uibizcomponents.home.devicecard.constants.TYHomeDeviceCardSensorStatusType
import com.tuya.smart.uibizcomponents.home.devicecard.feature.HomeDeviceCardFeatureBean
import com.tuya.smart.uibizcomponents.iconfonts.setIconfont
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil
import com.tuya.smart.utils.TYColorUtils
import com.tuya.smart.widget.TYSimpleDraweeView
import com.tuya.smart.widget.TYTextView

class TYHomeDeviceCard:UIBizCmpBaseContainer,ITYHomeDeviceCard{

    override fun getComponentName(): String = "homeDeviceCard"

    /**
     * Read once on first access and then cached; when it is null, every colour lookup gets a null
     * key and onPreDraw leaves the width alone.
     */
    val featureBean: HomeDeviceCardFeatureBean? by lazy {
        UIConfigUtil.getFeatureBean(componentName, HomeDeviceCardFeatureBean::class.java)
    }

    /**
     * A second cached copy of the iconfont style, used by the refresh methods; the constructor
     * reads the bean directly instead.
     */
    private val featureIconfontStyle: String? by lazy {
        featureBean?.iconfontStyle
    }

    /**
     * Each child reference may be null, so every access below is a safe call and a missing child
     * simply skips that update.
     */
    @SubComponent(key = "A")
    internal var deviceImageView: TYSimpleDraweeView? = null

    @SubComponent(key = "B")
    internal var switchView: TYTextView? = null

    @SubComponent(key = "C")
    internal var deviceNameView: TYTextView? = null

    /**
     * 群组图标
     */
    @SubComponent(key = "D")
    internal var groupIconView: TYTextView? = null

    @SubComponent(key = "E")
    internal var roomNameView: TYTextView? = null

    @SubComponent(key = "F")
    internal var statusView: TYTextView? = null

    @SubComponent(key = "G")
    internal var functionArrowView: TYTextView? = null

    @SubComponent(key = "H")
    internal var dividerView: TYTextView? = null



    override var deviceName: CharSequence? = ""
        set(value) {
            field = value
            deviceNameView?.text = value
        }

    override var isGroup: Boolean = false
        set(value) {
            field = value
            // Only visibility changes here; the group glyph itself is set once in the constructor.
            if (value) {
                groupIconView?.visibility = VISIBLE
            } else {
                groupIconView?.visibility = GONE
            }
        }

    override var roomName: CharSequence? = ""
        set(value) {
            field = value
            updateRoomName()
        }

    override var isShowRoomName: Boolean = true
        set(value) {
            field = value
            updateRoomName()
        }

    override var sensorStatusInfo: CharSequence? = ""
        set(value) {
            field = value
            updateSensorStatus()
        }

    override var sensorStatusType:TYHomeDeviceCardSensorStatusType = TYHomeDeviceCardSensorStatusType.NORMAL
        set(value) {
            field = value
            // ALERT maps to theme colour M2, WARNING and OFFLINE share one fixed colour, and
            // NORMAL or any other value falls back to B3 n3.
            val statusColor = when(value) {
                TYHomeDeviceCardSensorStatusType.ALERT -> {
                    TyTheme.M2
                }
                TYHomeDeviceCardSensorStatusType.WARNING,
                TYHomeDeviceCardSensorStatusType.OFFLINE -> {
                    Color.parseColor("#FFA000")
                }
                else -> {
                    TyTheme.B3().n3
                }
            }
            // Going through the private setter makes a type change recolour the status text that
            // is already shown.
            sensorStatusColor = statusColor
        }

    /**
     * Readable from outside but written only through sensorStatusType, so colour and type stay in
     * step.
     */
    var sensorStatusColor: Int = TyTheme.B3().n3
        private set(value) {
            field = value
            updateSensorStatus()
        }

    override var sensorStatusTypeface: Typeface? = Typeface.DEFAULT
        set(value) {
            field = value
            updateSensorStatus()
        }

    override var isSwitchOn: Boolean = false
        set(value) {
            field = value
            updateSwitchIcon()
        }

    override var isBleOffline: Boolean = false
        set(value) {
            field = value
            // Offline state affects both children: the switch becomes a Bluetooth icon and the
            // status text is cleared.
            updateSwitchIcon()
            updateSensorStatus()
        }

    override var showSwitchButton: Boolean = false
        set(value) {
            field = value
            updateSwitchIcon()
        }

    override var showFunctionArrow: Boolean = false
        set(value) {
            field = value
            if (value) {
                functionArrowView?.visibility = VISIBLE
            } else {
                functionArrowView?.visibility = GONE
            }
        }

    override var placeholder: Int = 0
        set(value) {
            field = value
            var drawable:Drawable? = null
            // A zero or unknown id leaves drawable null, and that null then clears both images
            // below.
            try {
                drawable = ContextCompat.getDrawable(context,value)
            } catch (ex:Exception) {
                // an unknown resource leaves the placeholder empty
            }
            deviceImageView?.let {
                // The same drawable serves as placeholder and failure image; a hierarchy that is
                // not a GenericDraweeHierarchy is skipped.
                val hierarchy = it.hierarchy as? GenericDraweeHierarchy
                hierarchy?.setPlaceholderImage(drawable)
            }
            deviceImageView?.let {
                val hierarchy = it.hierarchy as? GenericDraweeHierarchy
                hierarchy?.setFailureImage(drawable)
            }
        }

    @DrawableRes
    override var deviceIconResId: Int = 0
        set(value) {
            field = value
            deviceImageView?.setActualImageResource(value)
        }

    override var deviceIconUri:String? = null
        set(value) {
            field = value
            deviceImageView?.setImageURI(value)
        }

    override var onSwitchClickListener: OnClickListener? = null
        set(value) {
            field = value
            // The listener is attached only inside updateSwitchIcon, so setting it must trigger a
            // refresh before it reaches the switch.
            updateSwitchIcon()
        }

    override var onFunctionArrowClickListener: OnClickListener? = null
        set(value) {
            field = value
            functionArrowView?.setOnClickListener(value)
        }

    constructor(context: Context) :this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context, attrs, defStyleAttr) {
        // Theme binding runs before the children are configured below.
        TYUiBizThemeConfig.themeBind(this)

        val iconfontStyle = featureBean?.iconfontStyle
        //switchview
        switchView?.visibility = GONE
        //functionArrow
        functionArrowView?.let {
            it.setIconfont(iconfontStyle, "home_card_down_s_IC1_N6")
            it.visibility = GONE
        }
        //groupIconView
        groupIconView?.let {
            // A child without layout params throws here; otherwise a positive height is copied to
            // the width, so a height of 20 px gives a 20 px square, while MATCH_PARENT or
            // WRAP_CONTENT, being negative, are left as they are.
            val params = it.layoutParams ?: throw NullPointerException()
            if (params.height > 0) {
                params.width = params.height
            }
            it.layoutParams = params
        }
        groupIconView?.let {
            it.setIconfont(iconfontStyle, "home_card_group_IC1_N6")
            it.visibility = GONE
        }
        //dividerview
        dividerView?.let {
            val params = it.layoutParams ?: throw NullPointerException()
            if (params.height > 0) {
                params.width = params.height
            }
            it.layoutParams = params
        }
        dividerView?.let {
            it.setIconfont(iconfontStyle, "home_card_line_IC1_N6")
            it.visibility = GONE
        }
        //statusview
        statusView?.gravity = Gravity.CENTER_VERTICAL

        // onPreDraw runs before every frame from now on, not just the first.
        viewTreeObserver.addOnPreDrawListener(this)

        setLightViewTouchDelegate()
    }

    private fun showDividerView(isShow:Boolean) {
        if (isShow) {
            dividerView?.setIconfont(featureIconfontStyle, "home_card_line_IC1_N6")
        } else {
            dividerView?.text = ""
        }
    }

    private fun updateRoomName() {
        roomNameView?.text = roomName
        // The label shows only when the flag is on and the name is non-empty; the status refresh
        // follows because the divider depends on this visibility.
        if (isShowRoomName && !roomName.isNullOrEmpty()) {
            roomNameView?.visibility = VISIBLE
        } else {
            roomNameView?.visibility = GONE
        }
        updateSensorStatus()
    }

    private fun updateSensorStatus() {
        // Clearing hides the divider and text but keeps the last colour and typeface, which are
        // reapplied when text returns.
        if (sensorStatusInfo.isNullOrEmpty() || isBleOffline) {
            dividerView?.visibility = GONE
            statusView?.text = ""
        } else {
            // The divider separates the room label from the status, so it is shown only when both
            // are present.
            if (roomNameView?.visibility == VISIBLE) {
                dividerView?.visibility = VISIBLE
            } else {
                dividerView?.visibility = GONE
            }
            statusView?.setTextColor(sensorStatusColor)
            statusView?.text = sensorStatusInfo
            statusView?.typeface = sensorStatusTypeface
        }
    }

    private fun updateSwitchIcon() {
        // Offline takes priority over showSwitchButton: the Bluetooth icon is shown even when the
        // switch is disabled, and its click is removed.
        if (isBleOffline) {
            switchView?.setIconfont(featureIconfontStyle, "home_card_bluetooth_IC5_N6")
            switchView?.setTextColor(TYColorUtils.getColor(featureBean?.bleOfflineColor))
            switchView?.setOnClickListener(null)
            switchView?.visibility = VISIBLE
        } else {
            if (showSwitchButton) {
                if (isSwitchOn) {
                    switchView?.setIconfont(featureIconfontStyle, "home_card_switch_on_IC5_M3")
                    switchView?.setTextColor(TYColorUtils.getColor(featureBean?.switchOpenColor))
                } else {
                    switchView?.setIconfont(featureIconfontStyle, "home_card_switch_off_IC5_N6")
                    switchView?.setTextColor(TYColorUtils.getColor(featureBean?.switchCloseColor))
                }
                // The listener is reattached on each refresh, restoring it after an offline period
                // has cleared it.
                switchView?.setOnClickListener(onSwitchClickListener)
                switchView?.visibility = VISIBLE
            } else {
                // A hidden switch keeps whatever listener it had last.
                switchView?.visibility = GONE
            }
        }
    }

    override fun onPreDraw(): Boolean {
        featureBean?.let {
            // On tablets padMinWidth wins and falls back to minWidth; a null result becomes 0,
            // which never widens the card.
            var minWidth = if (AppUtil.isPad()) {
                it.padMinWidth ?: it.minWidth
            } else {
                it.minWidth
            }
            minWidth = minWidth ?: 0
            // For example, 160 dp at density 2 gives 320 px; with a measured width of 300 the
            // layout width is set to 320, while a card already 320 px or wider is left unchanged.
            val width = TYThemeUtil.dp2px(context,minWidth)
            if (width > measuredWidth) {
                val params = layoutParams ?: throw NullPointerException()
                params.width = width
                layoutParams = params
            }
        }
        // The base container's answer decides whether this frame proceeds.
        return super.onPreDraw()
    }

    private fun setLightViewTouchDelegate() {
        functionArrowView?.let { view ->
            val parent = view.parent
            if (parent != null) {
                // The arrow's hit area grows by 11 dp on every side, so a 24 dp arrow becomes 46
                // dp across.
                val delta = TYThemeUtil.dp2px(context, 11F)
                (parent as View).post {
                    val rect = Rect()
                    view.getHitRect(rect)
                    rect.left -= delta
                    rect.top -= delta

                    rect.right += delta
                    rect.bottom += delta
                    parent.touchDelegate = TouchDelegate(rect,view)
                }
            }
        }
    }
}
