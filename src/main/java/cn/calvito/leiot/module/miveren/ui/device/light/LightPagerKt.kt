/*
 * Drives the control screen for one light: an on/off button with a pulse animation, a brightness
 * slider, a colour-temperature slider, a saturation slider, a colour picker and a switch between
 * temperature and colour panels. ininDataKt casts the target to a light bean, wires every
 * listener, sets the first panel visibility and ends with reFreshUI, which copies the bean's
 * brightness and temperature back onto the sliders. Slider moves call the bean's change methods,
 * throttled through the shared lastSendCmd timestamp, and then freshLightBg repaints the bulb
 * background from the slider positions. isRGBMode picks which panels initRgbView shows.
 * targetLightMeshBean is lateinit, so every method that reads it must run after ininDataKt assigns
 * it.
 */
package cn.calvito.leiot.module.miveren.ui.device.light

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean
import cn.calvito.leiot.module.miveren.sdk.bean.LeVerInfo
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.sdk.control.SigCmdCenter
import cn.calvito.leiot.module.miveren.ui.base.BaseSigPager
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.commonres.FeatureFlags
import cn.calvito.v4.commonsdk.MyApplication

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.hjq.toast.ToastUtils
import com.larswerkman.holocolorpicker.ColorPicker
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import de.hdodenhof.circleimageview.CircleImageView

import logging.core.Logger2

/**
 * 调机界面
 */
@SuppressLint("ClickableViewAccessibility")
class LightPagerKt(activity: Activity?, target: BaseLeMiveRenBean) :
    BaseSigPager(activity, target) {

    /**
     * Assigned in ininDataKt by casting target; the cast throws if the target is not a
     * LeMiveRenBaseLightBean, and any earlier read of this field throws.
     */
    lateinit var targetLightMeshBean: LeMiveRenBaseLightBean

    /**
     * RGB模式：true  ：RGB模式  false ：非RGB模式
     */
    var isRGBMode: Boolean = false
    /**
     * Copied from the bean in ininDataKt and then used once there to show or hide the mode-switch
     * row ll_rgb_change; initFunByPid can overwrite it.
     */
    var isRGB = false
    /**
     * Stays null unless assigned from outside this class.
     */
    var leVerInfo: LeVerInfo? = null

    // 上次发送指令时间
    var lastSendCmd = 0L

    // 色温区间
    private var wyColorGen = intArrayOf(-0x373e5, -0x4a1901)
    override fun onDestroy() {

    }

    override fun initView(): View {
        return View.inflate(mActivity, R.layout.pager_light_light2, null)
    }

    override fun ininDataKt() {
        // Scales from 1.0 to 1.5 about the view's centre, since both pivots are 0.5 relative to
        // the view itself.
        val mShowAction = ScaleAnimation(
            1.0f,
            1.5f,
            1.0f,
            1.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        );

        mShowAction.repeatCount = 0;
        mShowAction.repeatMode = 0;
        mShowAction.duration = 400;

        val mHideAction = AlphaAnimation(
            1.0f,
            0.0f
        );
        mHideAction.repeatCount = 0;
        mHideAction.repeatMode = 0;
        mHideAction.duration = 400;
        // Passing true shares the set's DecelerateInterpolator with both child animations, so the
        // fade and the growth slow down together over the same 400 ms.
        val set = AnimationSet(true);
        set.addAnimation(mHideAction);
        set.addAnimation(mShowAction);
        set.duration = 400;
        set.repeatCount = 0;
        set.repeatMode = 0;
        // fillAfter keeps the end state after the animation ends, which leaves the halo fully
        // transparent and enlarged until the next start.
        set.fillAfter = true;
        set.interpolator = DecelerateInterpolator()
        targetLightMeshBean = target as LeMiveRenBaseLightBean
        isRGB = targetLightMeshBean.isRGB
        mRootView.findViewById<ImageView>(R.id.iv_lgiht_onoff)
            .setOnClickListener {
                // Toggles the light through the bean using its current isOpen state, then replays
                // the halo pulse on every click.
                if (targetLightMeshBean.isOpen)
                    targetLightMeshBean.turnOff()
                else targetLightMeshBean.turnOn()
                mRootView.findViewById<ImageView>(R.id.civ_light_anim_bg).startAnimation(set)
                MyApplication.getInstance().release()
            }
        // Plays the pulse once when the page is first set up.
        mRootView.findViewById<ImageView>(R.id.civ_light_anim_bg).startAnimation(set)

        // 亮度  / 冷暖  设置
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light)
            .setShowBeiShu(10)
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light)
            .indicatorTextFormat = ""
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
            .indicatorTextFormat = "色温:\${PROGRESS}K"

        //饱和度
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_rgb_sat)
            .indicatorTextFormat = "饱和:\${PROGRESS}%"

        mRootView.findViewById<ImageView>(R.id.iv_info_device)
            .setOnClickListener {
                if (leVerInfo == null) {
                    ToastUtils.show("")
                }
            }
        mRootView.findViewById<ImageView>(R.id.iv_info_device)
            .visibility = View.GONE
        mRootView.findViewById<TextView>(R.id.tv_light_bright)
            .setOnLongClickListener {
                true
            }

        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light)
            .onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                if (seekParams != null) {
                    if (seekParams.fromUser) {
                        // Sends at most one command per SigCmdCenter.instance.sendTime
                        // milliseconds while dragging; moves inside that window only update the
                        // label and background. onStopTrackingTouch sends the final position
                        // whatever the elapsed time, so the last value is not dropped.
                        if (System.currentTimeMillis() - lastSendCmd >= SigCmdCenter.instance.sendTime) {
                            lastSendCmd = System.currentTimeMillis()
                            targetLightMeshBean.changeBrightness(seekParams.progress)

                        }
                        mRootView.findViewById<TextView>(R.id.tv_light_bright)
                            .text = mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).indicatorTextString.toString()
                    }
                    // Repaints on every progress change, whether or not it came from the user, so
                    // programmatic setProgress calls in reFreshUI also refresh the bulb colour.
                    freshLightBg()
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                // Unthrottled final send when the finger lifts.
                targetLightMeshBean.changeBrightness(seekBar.progress)
                freshLightBg()
            }
        }
        mRootView.findViewById<TextView>(R.id.tv_cct_text)
            .setOnLongClickListener {
                true
            }
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
            .onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                if (seekParams != null) {
                    if (seekParams.fromUser) {
                        // Same throttle as the brightness slider and sharing its timestamp.
                        if (System.currentTimeMillis() - lastSendCmd >= SigCmdCenter.instance.sendTime) {
                            lastSendCmd = System.currentTimeMillis()
                            // The slider runs from 3000 upward, so subtracting 3000 sends an
                            // offset; for example a progress of 4700 sends 1700.
                            targetLightMeshBean.changeWy(seekParams.progress - 3000)
                        }
                        mRootView.findViewById<TextView>(R.id.tv_cct_text)
                            .text =
                            "" + mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
                                .progress + ""
                    }
                    freshLightBg()

                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                // Final, unthrottled send of the same offset when the drag ends.
                targetLightMeshBean.changeWy(seekBar.progress - 3000)
                freshLightBg()
            }
        }

        // 饱和度seekbar监听
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_rgb_sat)
            .onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                if (seekParams != null) {
                    if (seekParams.fromUser) {
                        // Saturation sends no command here; it only stores the value in hslS, and
                        // the label updates whatever the throttle result.
                        if (System.currentTimeMillis() - lastSendCmd >= SigCmdCenter.instance.sendTime) {
                            lastSendCmd = System.currentTimeMillis()
                            hslS = seekParams.progress

                        }
                    }
                    mRootView.findViewById<TextView>(R.id.tv_baohe_status)
                        .text = "" + seekParams.progress + "%)"
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                mRootView.findViewById<TextView>(R.id.tv_baohe_status)
                    .text = "" + seekBar.progress + "%)"
                // Stores the value when the drag ends, bypassing the throttle.
                hslS = seekBar.progress
            }
        }


        // RGB选择
        mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
            .showOldCenterColor = false
        mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
            .onColorChangedListener = ColorPicker.OnColorChangedListener { color: Int ->
            val colorStr = Integer.toHexString(color and 0x00FFFFFF)
            Logger2.log("" + colorStr)
        }
        // The temperature row and its number label only appear for lights whose isY flag is set.
        mRootView.findViewById<LinearLayout>(R.id.ll_cct_seekbar)
            .visibility = if (targetLightMeshBean.isY) View.VISIBLE else View.GONE
        mRootView.findViewById<TextView>(R.id.tv_cct_text)
            .visibility = if (targetLightMeshBean.isY) View.VISIBLE else View.GONE

        //延时关灯
        mRootView.findViewById<Button>(R.id.btn_turn_off_delay)
            .setOnClickListener {
                val builder = MaterialDialog.Builder(
                    mActivity
                )
                builder.theme(if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK else Theme.LIGHT)
                builder.title("选择延时关灯时间（debug)")
                    .items(arrayListOf("", "", "", "", ""))
                    .itemsCallback { dialog: MaterialDialog?, view: View?, which: Int, text: CharSequence? ->
                        targetLightMeshBean.sendLeVendorMessage(
                            ActionType.ACTION_SET,
                            VttrCmdBean(SigCmdOp.OP_LIGHT_DELAY_OFF, byteArrayOf()))
                    }.show()
            }
        // 选择单色or no
        mRootView.findViewById<TextView>(R.id.tv_light_sewen)
            .setOnClickListener {
                // Switches to the temperature panel; the RGB label below switches to the colour
                // panel.
                isRGBMode = false
                initRgbView()
            }
        mRootView.findViewById<TextView>(R.id.tv_light_rgb).setOnClickListener {
            isRGBMode = true

            initRgbView()
        }


        if (isRGB) {
            mRootView.findViewById<LinearLayout>(R.id.ll_rgb_change)
                .visibility = View.VISIBLE
        } else {
            mRootView.findViewById<LinearLayout>(R.id.ll_rgb_change)
                .visibility = View.GONE
        }
        // Shows the slider block only while the light is on; INVISIBLE rather than GONE keeps its
        // space in the layout when off.
        if (targetLightMeshBean.isOpen) {

            mRootView.findViewById<TextView>(R.id.tv_light_onoff_status)
                .text = ""
            mRootView.findViewById<LinearLayout>(R.id.ll_light_commond_sb)
                .visibility = View.VISIBLE
        } else {
            mRootView.findViewById<TextView>(R.id.tv_light_onoff_status)
                .text = "点击灯泡开灯"
            mRootView.findViewById<LinearLayout>(R.id.ll_light_commond_sb)
                .visibility = View.INVISIBLE

        }
        // Applies the starting mode, which is temperature because isRGBMode starts false.
        initRgbView()
        wyColorGen = intArrayOf(-0x373e5, -0x4a1901)
        reFreshUI()
    }

    /**
     * In RGB mode the temperature panel is always hidden, but the picker and saturation row are
     * only made visible while the light is on; if it is off their visibility is left unchanged.
     * Non-RGB mode always hides both and shows the temperature panel.
     */
    private fun initRgbView() {
        if (isRGBMode) {
            if (this.targetLightMeshBean.isOpen) {
                mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
                    .visibility =
                    View.VISIBLE
                mRootView.findViewById<LinearLayout>(R.id.ll_rgb_baohe)
                    .visibility = View.VISIBLE
            }
            mRootView.findViewById<LinearLayout>(R.id.ll_light_sewen)
                .visibility = View.GONE

        } else {
            mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
                .visibility =
                View.GONE
            mRootView.findViewById<LinearLayout>(R.id.ll_rgb_baohe)
                .visibility = View.GONE
            mRootView.findViewById<LinearLayout>(R.id.ll_light_sewen)
                .visibility = View.VISIBLE
        }
    }

    // 更新UI
    override fun reFreshUI() {
        Logger2.log("")
        // Repeats the on/off visibility rules from ininDataKt and also hides the colour picker
        // when the light is off; the saturation row is not touched here.
        if (targetLightMeshBean.isOpen) {
            mRootView.findViewById<TextView>(R.id.tv_light_onoff_status)
                .text = ""
            mRootView.findViewById<LinearLayout>(R.id.ll_light_commond_sb)
                .visibility = View.VISIBLE
            if (isRGBMode) {
                mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
                    .visibility =
                    View.VISIBLE
            }
        } else {

            mRootView.findViewById<TextView>(R.id.tv_light_onoff_status)
                .text = "点击灯泡开灯"
            mRootView.findViewById<LinearLayout>(R.id.ll_light_commond_sb)
                .visibility = View.INVISIBLE
            mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
                .visibility =
                View.GONE

        }

        freshLightBg()
        // Skips syncing the sliders within 3000 ms of the last throttled send, so device state
        // arriving mid-adjustment does not jump the slider back under the user's finger.
        if (System.currentTimeMillis() - lastSendCmd > 3000) {
            // 亮度
            mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light)
                .setProgress((targetLightMeshBean.brightness * 1000.0 / 65535).toFloat())
            mRootView.findViewById<TextView>(R.id.tv_light_bright)
                .text = mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).indicatorTextString.toString()
            // 色温
            var wyProgress: Int = targetLightMeshBean.wy - 800 //800-20000
            if (wyProgress < 0) {
                wyProgress = 0
            } else if (wyProgress > 19200) wyProgress = 19200
            Logger2.log("" + wyProgress)
            mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
                .setProgress(wyProgress.toFloat() * 100 / 19200 * 34 + 3000)
            mRootView.findViewById<TextView>(R.id.tv_cct_text)
                .text =
                "" + mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy).progress + ""
        }
    }

    /**
     * Paints the bulb background from the current slider positions, not from the bean, so it
     * follows the user's drag before the device replies. When the light is off it uses the theme
     * colour at full opacity.
     */
    fun freshLightBg() {
        if (this.targetLightMeshBean.isOpen) {
            // Brightness 0..1000 maps to alpha 155..255, so the bulb never fully fades; for
            // example progress 500 gives 500 / 1000 * 100 + 155 = 205.
            val alpha =
                (mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).progress * 1.0f / 1000 * 100 + 155).toInt()
            if (targetLightMeshBean.isY) {
                val bgColor = LeUtils.interpRectColor(
                    wyColorGen,
                    ((mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy).progress - 3000) * 100.0f / 340000)
                )
                val bgDrawable = ColorDrawable(bgColor)
                bgDrawable.alpha = alpha
                mRootView.findViewById<CircleImageView>(R.id.civ_light_bg)
                    .setImageDrawable(bgDrawable)
            } else {
                // 获取冷色
                val bgDrawable = ColorDrawable(wyColorGen[1])
                bgDrawable.alpha = alpha
                mRootView.findViewById<CircleImageView>(R.id.civ_light_bg)
                    .setImageDrawable(bgDrawable)
            }
        } else { // 关灯
            mRootView.findViewById<CircleImageView>(R.id.civ_light_bg).setImageDrawable(
                ColorDrawable(mActivity.resources.getColor(R.color.public_theme_item_bg))
            )
        }
    }

    /**
     * Sets up features by product id. Pid 4 forces colour mode and hides the mode switch, pid 2
     * keeps only the temperature panel, and pid 1 hides both panels, leaving brightness. Any other
     * pid leaves the flags as they were, but initRgbView still reapplies them.
     */
    private fun initFunByPid(leVerInfo: LeVerInfo) {
        if ((leVerInfo as LeVerInfo).getPid() == 4) {
            mRootView.findViewById<LinearLayout>(R.id.ll_rgb_change)
                .visibility = View.GONE
            mRootView.findViewById<LinearLayout>(R.id.ll_rgb_baohe)
                .visibility = View.VISIBLE
            mRootView.findViewById<LinearLayout>(R.id.ll_light_sewen)
                .visibility = View.GONE
            isRGBMode = true
            isRGB = true
        } else if (leVerInfo.getPid() == 2) { // 不色彩模式，只有双色
            mRootView.findViewById<LinearLayout>(R.id.ll_rgb_change)
                .visibility = View.GONE
            mRootView.findViewById<LinearLayout>(R.id.ll_light_sewen)
                .visibility = View.VISIBLE
            isRGBMode = false
            isRGB = false
        } else if (leVerInfo.getPid() == 1) { // 通用类型，仅有亮度
            mRootView.findViewById<LinearLayout>(R.id.ll_rgb_change)
                .visibility = View.GONE
            mRootView.findViewById<LinearLayout>(R.id.ll_light_sewen)
                .visibility = View.GONE
            isRGBMode = false
            isRGB = false
        }
        initRgbView()
    }

    /**
     * hslS starts at 100 and is updated by the saturation slider; hslH is only initialised here.
     */
    var hslH = 0
    var hslS = 100
}
