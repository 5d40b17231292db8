/*
 * Builds the control pager for one light, for a group of lights, or for every device at once, and
 * sends the user's changes as vendor commands. initData2 first resolves the target into
 * vtargetSigBean. That is either the stored device bean or a virtual light bean summed up from a
 * group's members. It then shows only the controls that target supports and wires the buttons,
 * seek bars and dialogs to send through it. updateView and reFreshLightView read the target and
 * the seek bars back into the widgets, while lastSendCmd, stamped by the seek bars on each send,
 * keeps updateView from moving the sliders for 3000 ms after a send. initView must have inflated
 * mRootView before initData2 runs.
 */
package cn.calvito.leiot.module.miveren.ui.groupcontrol.pager

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.miveren.ui.scene.device.setting.BaseDeviceSetting
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.sdk.control.SigCmdCenter
import cn.calvito.leiot.module.miveren.sdk.control.vttrbean.ZkbVttrBean
import cn.calvito.leiot.module.miveren.ui.dialog.LightTypeDialog
import cn.calvito.leiot.module.miveren.ui.dialog.TranTimeDialog
import cn.calvito.leiot.module.miveren.ui.dialog.ZgbDialog
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.common.iot.data.bean.DeviceType
import cn.calvito.v4.common.iot.data.bean.LeDevice
import cn.calvito.v4.common.iot.data.bean.LeGroup
import cn.calvito.v4.common.iot.data.city.HexFormatter
import cn.calvito.v4.commonres.FeatureFlags
import cn.calvito.v4.commonsdk.MyApplication
import cn.calvito.v4.commonsdk.utils.PreferenceUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.ToastUtils
import com.larswerkman.holocolorpicker.ColorPicker
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import de.hdodenhof.circleimageview.CircleImageView
import logging.core.Logger2

/**
 * The activity, device type and address go straight to BaseDeviceSetting, and this class reads
 * them back as mActivity and targetAddress alongside the inherited mRootView and height.
 */
class GroupLightControlPager(
    mActivity: Activity,
    targetDeviceType: DeviceType,
    targetAddress: Int
) : BaseDeviceSetting<LeDevice>(mActivity, targetDeviceType, targetAddress) {
    /**
     * The light being controlled. It is the stored bean itself for a single address, or a new
     * virtual bean for a group. It stays null when the address resolves to no light bean, and the
     * on/off handler, updateView and reFreshLightView then do nothing.
     */
    var vtargetSigBean: LeMiveRenBaseLightBean? = null
    /**
     * Two endpoint colours for the bulb preview. reFreshLightView blends between them by colour
     * temperature, and uses the second one alone for targets without temperature support.
     */
    private val wyColorGen = intArrayOf(-0x373e5, -0x4a1901)
    /**
     * Time in milliseconds of the last command sent during a drag. All three seek bars share it,
     * so between them they send at most one command per SigCmdCenter send interval while dragging.
     * updateView also reads it to hold off syncing the sliders.
     */
    var lastSendCmd: Long = 0
    /**
     * Hue and saturation for the colour controls; the saturation seek bar writes hslS on throttled
     * drags.
     */
    var hslH = 0
    var hslS = 100
    /**
     * Sets the pager height to 460 before inflating the layout that every findViewById call in
     * this class searches.
     */
    override fun initView(): View {
        height = 460
        return View.inflate(mActivity, R.layout.fragment_dialog_light, null)
    }

    /**
     * Resolves the target light, shows only the controls it supports, attaches every listener and
     * finally draws the current state. It reads mRootView, so it must run after initView.
     */
    fun initData2() {
        var canRgb = false
        var canWy = false
        // Unless the debug feature flag is enabled, the zkb, dgpl and dglx detail rows stay
        // hidden.
        if (!FeatureFlags.getInstance().isEnabled("FUN_DEBUG_OTHER_SETTING")) {
            mRootView.findViewById<LinearLayout>(R.id.tuya_ll_detail_zkb)
                .visibility = View.GONE
            mRootView.findViewById<LinearLayout>(R.id.tuya_ll_detail_dgpl)
                .visibility = View.GONE
            mRootView.findViewById<LinearLayout>(R.id.tuya_ll_detail_dglx)
                .visibility = View.GONE
        }
        // Addresses above 0x7FFF are groups; 0xFFFF stands for all devices
        if (targetAddress > 0x7fff) {
            var group: LeGroup?
            if (targetAddress == 0xffff) {
                // For 0xFFFF a temporary group bean is built that holds every non-null device from
                // the module's device list, so the shared group code below can treat it like any
                // stored group.
                group = LeSigGroupBean()
                group.setGroupId(targetAddress.toLong())
                group.setName("全部")
                val list: MutableList<BaseLeMiveRenBean> =
                    LeSigModuleCenter.getInstance().getDeviceData().getList()
                val devices = ArrayList<BaseLeMiveRenBean>()
                for (baseLeMiveRenBean in list) {
                    if (baseLeMiveRenBean != null) {
                        devices.add(baseLeMiveRenBean)
                    }
                }
                group.devices.addAll(devices)
            } else {
                // Any other group address is looked up in the module's group map. A missing entry,
                // or a group that is not a LeSigGroupBean, leaves vtargetSigBean null.
                group =
                    LeSigModuleCenter.getInstance().groupData[targetAddress.toLong()] as LeGroup?
            }
            if (group is LeSigGroupBean) {
                // A virtual bean with no backing device stands in for the group. Its id is the
                // group id and it starts switched off until a member says otherwise.
                vtargetSigBean = LeMiveRenBaseLightBean(null)
                vtargetSigBean!!.deviceId = (group.groupId as Number).toInt()
                vtargetSigBean!!.name = group.name
                vtargetSigBean!!.setOpen(false)
                // With exactly one member, that member's on state, brightness and colour
                // temperature are copied straight over, and its own RGB and temperature flags
                // become the group's.
                if (group.devices.size == 1) {
                    val baseLeMiveRenBean = group.devices.get(0)
                    if (baseLeMiveRenBean is LeMiveRenBaseLightBean) {
                        vtargetSigBean!!.setOpen(baseLeMiveRenBean.isOpen)
                        vtargetSigBean!!.setBright(baseLeMiveRenBean.brightness)
                        vtargetSigBean!!.setWy(baseLeMiveRenBean.wy)
                        if (!canRgb && baseLeMiveRenBean.isRGB) {
                            canRgb = true
                        }
                        if (baseLeMiveRenBean.isY) {
                            canWy = true
                        }
                        Logger2.log("2021年4月24日 1 " + vtargetSigBean!!.isOpen)
                        Logger2.log("2021年4月24日 1 " + vtargetSigBean!!.bright)
                        Logger2.log("2021年4月24日 1 " + vtargetSigBean!!.wy)
                    }
                } else {
                    // Only the first switched-on device sets the open state and brightness
                    var openFound = false
                    // With several members, or none, the capabilities are the union over the light
                    // members: one RGB member enables the colour picker, one temperature member
                    // enables the temperature row. The first temperature-capable member supplies
                    // bright and wy, and the first switched-on member then overrides bright.
                    // Example: member A (temperature-capable, off, bright 100) then member B (on,
                    // bright 300) ends with open true, bright 300 and A's wy.
                    for (baseLeMiveRenBean in group.devices) {
                        if (baseLeMiveRenBean is LeMiveRenBaseLightBean) {
                            if (!canRgb && baseLeMiveRenBean.isRGB) {
                                canRgb = true
                            }
                            if (!canWy) {
                                if (baseLeMiveRenBean.isY) {
                                    canWy = true
                                    vtargetSigBean!!.setBright(baseLeMiveRenBean.bright)
                                    vtargetSigBean!!.setWy(baseLeMiveRenBean.wy)
                                }
                            }
                            if (baseLeMiveRenBean.isOpen && !openFound) {
                                vtargetSigBean!!.setOpen(true)
                                vtargetSigBean!!.setBright(baseLeMiveRenBean.bright)
                                openFound = true
                            }
                        }
                    }
                    Logger2.log("2021年4月24日 2 " + vtargetSigBean!!.isOpen)
                    Logger2.log("2021年4月24日 2 " + vtargetSigBean!!.bright)
                    Logger2.log("2021年4月24日 2 " + vtargetSigBean!!.wy)
                }
                // The summed flags are written back so updateView and reFreshLightView can branch
                // on isY and isRGB just as they do for a real device.
                vtargetSigBean!!.setY(canWy)
                vtargetSigBean!!.setRGB(canRgb)
            }
        } else {
            // Addresses up to 0x7FFF are single devices. Only a light bean becomes the target, and
            // its own RGB and temperature flags decide which controls show.
            val rgb: BaseLeMiveRenBean? =
                LeSigModuleCenter.getInstance()
                    .getDeviceData()[targetAddress] as BaseLeMiveRenBean?
            if (rgb is LeMiveRenBaseLightBean) {
                vtargetSigBean = rgb
                canRgb = rgb.isRGB
                canWy = rgb.isY
            }
        }
        // A missing target only raises a toast; the listeners below are still attached.
        if (vtargetSigBean == null) {
            ToastUtils.show("设备异常")
        }
        // The saved transition time is shown only when both the unit and the step count were
        // stored by the transition dialog further down.
        if (PreferenceUtils.getInstance().contains("KEY_TIME_TRAN") && PreferenceUtils.getInstance()
                .contains("KEY_TIME_TRAN_STEP")
        ) {
            getShowTranTime(
                PreferenceUtils.getInstance().getInt("KEY_TIME_TRAN"),
                PreferenceUtils.getInstance().getInt("KEY_TIME_TRAN_STEP")
            )
        }
        // The temperature row is shown only for temperature-capable targets, and the colour picker
        // and saturation row only for RGB targets.
        mRootView.findViewById<LinearLayout>(R.id.ll_light_sewen)
            .visibility = if (canWy) View.VISIBLE else View.GONE
        mRootView.findViewById<ColorPicker>(R.id.picker_rgb).setShowOldCenterColor(false)
        mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
            .setVisibility(if (canRgb) View.VISIBLE else View.GONE)
        mRootView.findViewById<LinearLayout>(R.id.ll_rgb_baohe)
            .setVisibility(if (canRgb) View.VISIBLE else View.GONE)
        // Tab 0 shows the light controls panel; any other tab shows the settings panel instead.
        val tabLayout = mRootView.findViewById<TabLayout>(R.id.tab_dialog_light)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if (tab.position == 0) {
                        mRootView.findViewById<LinearLayout>(R.id.ll_dialog_light).visibility =
                            View.VISIBLE
                        mRootView.findViewById<LinearLayout>(R.id.ll_dialog_setting).visibility =
                            View.GONE
                    } else {
                        mRootView.findViewById<LinearLayout>(R.id.ll_dialog_light).visibility =
                            View.GONE
                        mRootView.findViewById<LinearLayout>(R.id.ll_dialog_setting).visibility =
                            View.VISIBLE
                    }
                }
            }
        })
        // The brightness bar works on a 0–1000 scale, matching the input dialog's 1–1000 for
        // 0.1%–100%. It starts at 1 until updateView maps the device's 0–65535 brightness onto it.
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).setProgress(1.0f)
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).setShowBeiShu(10)
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).setIndicatorTextFormat("亮度:%.1f%%")
        // The temperature bar's progress is in kelvin, 3000–6400 as mapped by updateView, and its
        // handlers subtract 3000 before sending.
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
            .setIndicatorTextFormat("色温:\${PROGRESS}K")
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_rgb_sat)
            .setIndicatorTextFormat("饱和:\${PROGRESS}%")
        val scaleAnimation = ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f)
        scaleAnimation.setRepeatCount(0)
        scaleAnimation.setRepeatMode(0)
        scaleAnimation.setDuration(400)
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.setRepeatCount(0)
        alphaAnimation.setRepeatMode(0)
        alphaAnimation.setDuration(400)
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.setDuration(400)
        animationSet.setRepeatCount(0)
        animationSet.setFillAfter(true)
        animationSet.setRepeatMode(0)
        val decelerateInterpolator: Interpolator = DecelerateInterpolator()
        animationSet.setInterpolator(decelerateInterpolator)
        // Tapping the bulb sends turnOff or turnOn based on the locally held state, flips that
        // state without waiting for a reply, and redraws.
        mRootView.findViewById<ImageView>(R.id.iv_lgiht_onoff).setOnClickListener(View.OnClickListener {
            if (vtargetSigBean != null) {
                if (vtargetSigBean!!.isOpen) {
                    vtargetSigBean!!.turnOff()
                    vtargetSigBean!!.setOpen(false)
                } else {
                    vtargetSigBean!!.turnOn()
                    vtargetSigBean!!.setOpen(true)
                }
                MyApplication.getInstance().release()
                updateView()
            }
        })
        mRootView.findViewById<ImageView>(R.id.iv_lgiht_onoff)
            .setOnLongClickListener(View.OnLongClickListener {
                ToastUtils.show("长按了")
                // A long press offers the preset list only for RGB-capable targets with a resolved
                // bean. The chosen index sets a colour and a wy value below.
                if (canRgb && vtargetSigBean != null) {
                    val beans: MutableList<String> = ArrayList()
                    beans.add("RGB:白光")
                    beans.add("RGB:红光")
                    beans.add("RGB:绿光")
                    beans.add("RGB:蓝光")
                    beans.add("色温:最暖")
                    beans.add("色温:中性光")
                    beans.add("色温:冷光")
                    beans.add("RGB:自定义")
                    LeUtils.getSelectItemDialog2(
                        mActivity,
                        "预算RGB颜色",
                        null,
                        beans,
                        MaterialDialog.ListCallback { _: MaterialDialog?, _: View?, which: Int, _: CharSequence? ->
                            var color = 0x00FFFFFF
                            // The wy value is passed raw to changeWy on the same 0-based scale the
                            // temperature seek bar sends. So 0 and 3400 match the bar's 3000 K and
                            // 6400 K ends, and 1700 matches 4700 K.
                            var wy = 3000
                            when (which) {
                                1 -> color = 0x00ff0000
                                2 -> color = 0x0000ff00
                                3 -> color = 0x000000ff
                                4 -> {
                                    color = -0x1
                                    wy = 0
                                }

                                5 -> {
                                    color = -0x1
                                    wy = 1700
                                }

                                6 -> {
                                    color = -0x1
                                    wy = 3400
                                }

                                // The custom choice chains three numeric input dialogs, each
                                // opened from the previous one's callback. The chain stops at the
                                // first entry that is not a number.
                                7 -> {
                                    LeUtils.getInputDialog(
                                        mActivity,
                                        "R",
                                        "红色值",
                                        MaterialDialog.InputCallback { dialog: MaterialDialog?, input: CharSequence ->
                                            val r = input.toString().toIntOrNull() ?: return@InputCallback
                                            LeUtils.getInputDialog(
                                                mActivity,
                                                "R",
                                                "绿色值",
                                                MaterialDialog.InputCallback { dialog: MaterialDialog?, input: CharSequence ->
                                                    val g = input.toString().toIntOrNull() ?: return@InputCallback
                                                    LeUtils.getInputDialog(
                                                        mActivity,
                                                        "R",
                                                        "蓝色值",
                                                        MaterialDialog.InputCallback { dialog: MaterialDialog?, input: CharSequence ->
                                                            val b = input.toString().toIntOrNull() ?: return@InputCallback
                                                        }).show()
                                                }).show()
                                        }).show()
                                    // Marks the custom choice with wy -1 so the check below sends
                                    // nothing for it.
                                    color = -1
                                    wy = -1
                                }
                            }
                            // Only the three temperature presets set color to -1 together with a
                            // real wy, so only they send a command here. For example, choice 5
                            // sends changeWy(1700).
                            if (color == -1 && wy != -1) {
                                vtargetSigBean!!.changeWy(wy)
                            }
                        }).show()
                }
                true
            })
        mRootView.findViewById<TextView>(R.id.tv_light_bright)
            .setOnLongClickListener(View.OnLongClickListener {
                // A long press on the brightness text opens a numeric dialog limited to 1–4
                // digits. Values outside 1–1000 are rejected with a toast before anything is sent.
                LeUtils.getInputDialog(
                    mActivity,
                    "设置亮度",
                    "请输入亮度(1-1000代表0.1%-100%)",
                    InputType.TYPE_CLASS_NUMBER,
                    1,
                    4,
                    MaterialDialog.InputCallback { dialog: MaterialDialog?, input: CharSequence ->
                        val input_bright = Integer.valueOf(input.toString())
                        if (input_bright < 1 || input_bright > 1000) {
                            ToastUtils.show("错误的范围")
                            return@InputCallback
                        }
                        // Sends the typed value on the same 1–1000 scale that the seek bar passes
                        // to changeBrightness.
                        vtargetSigBean!!.changeBrightness(input_bright)
                    }).show()
                true
            })
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    if (seekParams != null) {
                        if (seekParams.fromUser) {
                            // Throttle: during a drag, a command goes out only once SigCmdCenter's
                            // sendTime has passed since the last send. Each send re-stamps
                            // lastSendCmd, which also keeps updateView from resetting the sliders
                            // for the next 3000 ms.
                            if (System.currentTimeMillis() - lastSendCmd >= SigCmdCenter.instance
                                    .sendTime
                            ) {
                                lastSendCmd = System.currentTimeMillis()
                                vtargetSigBean?.changeBrightness(seekParams.progress)
                            }
                        }
                        // The preview and label refresh on every progress change, including
                        // programmatic ones and moves whose send was skipped by the throttle.
                        reFreshLightView()
                        mRootView.findViewById<TextView>(R.id.tv_light_bright)
                            .setText(mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).indicatorTextString.toString())
                    }
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
                // Releasing always sends the final position without the throttle, so the light
                // ends at the value the bar shows even if the last moves were skipped.
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    vtargetSigBean?.changeBrightness(seekBar!!.progress)
                    reFreshLightView()
                }
            })
        mRootView.findViewById<TextView>(R.id.tv_cct_text)
            .setOnLongClickListener(View.OnLongClickListener {
                // Exactly four digits are allowed. Accepted values of 3000–6400 K are shifted to
                // 0–3400 before changeWy; for example, 4500 K is sent as 1500.
                LeUtils.getInputDialog(
                    mActivity,
                    "设置色温",
                    "请输入色温(3000-6400)",
                    InputType.TYPE_CLASS_NUMBER,
                    4,
                    4,
                    MaterialDialog.InputCallback { dialog: MaterialDialog?, input: CharSequence ->
                        val input_wy = Integer.valueOf(input.toString())
                        if (input_wy < 3000 || input_wy > 6400) {
                            ToastUtils.show("错误的范围")
                            return@InputCallback
                        }
                        vtargetSigBean!!.changeWy(input_wy - 3000)
                    }).show()
                true
            })
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    if (seekParams != null) {
                        if (seekParams.fromUser) {
                            // Same throttle as the brightness bar. Because lastSendCmd is shared,
                            // switching between the bars does not reset the interval.
                            if (System.currentTimeMillis() - lastSendCmd >= SigCmdCenter.instance
                                    .sendTime
                            ) {
                                lastSendCmd = System.currentTimeMillis()
                                // Progress is in kelvin, so 3000 K is sent as wy 0 and 6400 K as
                                // wy 3400.
                                vtargetSigBean?.changeWy(seekParams.progress - 3000)
                            }
                        }
                        reFreshLightView()
                        mRootView.findViewById<TextView>(R.id.tv_cct_text).text =
                            "色温:" + seekParams.progress + "K"
                    }
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    // Sends the final temperature on release, shifted by 3000 the same way.
                    vtargetSigBean?.changeWy(seekBar!!.progress - 3000)
                    reFreshLightView()
                }
            })
        mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_rgb_sat)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    if (seekParams != null) {
                        if (seekParams.fromUser) {
                            if (System.currentTimeMillis() - lastSendCmd >= SigCmdCenter.instance
                                    .sendTime
                            ) {
                                lastSendCmd = System.currentTimeMillis()
                                // Only stores hslS, and only when the shared throttle allows it.
                                // The label below updates on every move.
                                hslS = seekParams.progress
                            }
                        }
                        mRootView.findViewById<TextView>(R.id.tv_baohe_status).text =
                            "饱和(" + seekParams.progress + "%)"
                    }
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                    mRootView.findViewById<TextView>(R.id.tv_baohe_status).text =
                        "饱和(" + seekBar.getProgress() + "%)"
                }
            })
        mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
            .setOnColorChangedListener(object : ColorPicker.OnColorChangedListener {
                override fun onColorChanged(newColor: Int) {
                    // Logs the colour's RGB part in hex without the alpha byte; for example,
                    // 0xFFFF8000 logs as "ff8000". Leading zero bytes are not padded, so pure blue
                    // logs as "ff".
                    val color = (newColor and 0x00FFFFFF).toString(16)
                    Logger2.log("颜色：$color")
                }
            })
        // Sends OP_PAIR_MANGER with bytes 0,0 followed by OP_REMOTE_ALLOW_PAIR with 1,5 in one
        // vendor message, with no response expected. btn_allow_5_pair sends the same two entries.
        mRootView.findViewById<Button>(R.id.btn_light_jieding)
            .setOnClickListener(View.OnClickListener {
                vtargetSigBean!!.sendLeVendorMessage(
                    ActionType.ACTION_SET_NORESPON,
                    VttrCmdBean(SigCmdOp.OP_PAIR_MANGER, byteArrayOf(0, 0)),
                    VttrCmdBean(SigCmdOp.OP_REMOTE_ALLOW_PAIR, byteArrayOf(1, 5))
                )
            })
        // Sends OP_PAIR_MANGER with bytes 1,1 as the only entry.
        mRootView.findViewById<Button>(R.id.btn_light_suoding)
            .setOnClickListener(View.OnClickListener {
                vtargetSigBean!!.sendLeVendorMessage(
                    ActionType.ACTION_SET_NORESPON,
                    VttrCmdBean(SigCmdOp.OP_PAIR_MANGER, byteArrayOf(1, 1))
                )
            })
        mRootView.findViewById<Button>(R.id.btn_allow_5_pair)
            .setOnClickListener(View.OnClickListener {
                vtargetSigBean!!.sendLeVendorMessage(
                    ActionType.ACTION_SET_NORESPON,
                    VttrCmdBean(SigCmdOp.OP_PAIR_MANGER, byteArrayOf(0, 0)),
                    VttrCmdBean(SigCmdOp.OP_REMOTE_ALLOW_PAIR, byteArrayOf(1, 5))
                )
            })
        // Puts two OP_DEL_BLE_GW entries into one message, first with byte 0 and then with byte 1.
        mRootView.findViewById<Button>(R.id.btn_allow_del_gw)
            .setOnClickListener(View.OnClickListener {
                vtargetSigBean!!.sendLeVendorMessage(
                    ActionType.ACTION_SET_NORESPON,
                    VttrCmdBean(SigCmdOp.OP_DEL_BLE_GW, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_DEL_BLE_GW, byteArrayOf(1))
                )
            })
        mRootView.findViewById<Button>(R.id.btn_set_sdzt)
            .setOnClickListener(View.OnClickListener {
                // The list position becomes the OP_POWER_ON_STATE byte, 0–3. Only position 0 also
                // sets OP_POWER_ON_OFF_STATE to 1; the others send 0 for it.
                LeUtils.getSelectItemDialog(
                    mActivity, "设置上电状态", null,
                    "通电后默认开灯,恢复断电前灯光,通电恢复保存灯光,默认关灯".split(","),
                    MaterialDialog.ListCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence? ->
                        when (position) {
                            0 -> {
                                vtargetSigBean?.sendLeVendorMessage(
                                    ActionType.ACTION_SET_NORESPON,
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(0)),
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(1))
                                )
                            }

                            1 -> {
                                vtargetSigBean?.sendLeVendorMessage(
                                    ActionType.ACTION_SET_NORESPON,
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(1)),
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0))
                                )
                            }

                            // Position 2 also sends 0 for OP_SAVE_LD_SWTICH_STATE and
                            // OP_SAVE_POWER_SAVE_STATE, all in the same message.
                            2 -> {
                                vtargetSigBean?.sendLeVendorMessage(
                                    ActionType.ACTION_SET_NORESPON,
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(2)),
                                    VttrCmdBean(SigCmdOp.OP_SAVE_LD_SWTICH_STATE, byteArrayOf(0)),
                                    VttrCmdBean(SigCmdOp.OP_SAVE_POWER_SAVE_STATE, byteArrayOf(0)),
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0))
                                )
                            }

                            3 -> {
                                vtargetSigBean?.sendLeVendorMessage(
                                    ActionType.ACTION_SET_NORESPON,
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(3)),
                                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0))
                                )
                            }
                        }
                    }
                ).show()
            })
        mRootView.findViewById<Button>(R.id.btn_set_ldkg)
            .setOnClickListener(View.OnClickListener {
                // The first item sends OP_SAVE_LD_SWTICH_STATE with byte 1, the second with byte
                // 0.
                LeUtils.getSelectItemDialog(
                    mActivity, "设置灵动开关", null, "开启,关闭".split(","),
                    MaterialDialog.ListCallback { dialog, itemView, position, text ->
                        vtargetSigBean!!.sendLeVendorMessage(
                            ActionType.ACTION_SET_NORESPON,
                            VttrCmdBean(
                                SigCmdOp.OP_SAVE_LD_SWTICH_STATE,
                                byteArrayOf((if (position == 0) 1 else 0).toByte())
                            )
                        )
                    }
                ).show()
            })
        mRootView.findViewById<Button>(R.id.btn_set_zgb)
            .setOnClickListener(View.OnClickListener {
                // ZgbDialog returns two values. Equal values are refused with a toast; otherwise
                // they go out as the min and max of a ZkbVttrBean.
                ZgbDialog(mActivity) { one, two ->
                    if (one == two) {
                        ToastUtils.show("不能设置一样的")
                    } else {
                        val param = ZkbVttrBean()
                        param.setMin(one.toInt())
                        param.setMax(two.toInt())
                        vtargetSigBean?.sendLeVendorMessage(
                            ActionType.ACTION_SET_NORESPON,
                            param
                        )
                    }
                }.show()
            })
        mRootView.findViewById<Button>(R.id.btn_set_jbsj)
            .setOnClickListener(View.OnClickListener {
                // Splits the dialog's single value, saves both parts for later launches and
                // updates the SDK-wide tranTime and tranStep. The unsplit value is still sent as
                // one byte. Example: v = 69 gives unit 1 and 5 steps, which getShowTranTime would
                // label 5s.
                val dialog = TranTimeDialog(mActivity) { v, text ->
                    // Upper bits hold the time unit, the lower 6 bits the step count
                    val o = v shr 6
                    val p = v and 0x3F
                    PreferenceUtils.getInstance().put("KEY_TIME_TRAN_STEP", p)
                    PreferenceUtils.getInstance().put("KEY_TIME_TRAN", o)
                    LeMiveRenSdk.tranTime = o
                    LeMiveRenSdk.tranStep = p
                    vtargetSigBean!!.sendLeVendorMessage(
                        ActionType.ACTION_SET_NORESPON,
                        VttrCmdBean(SigCmdOp.OP_LIGHT_TRANS, byteArrayOf(v.toByte()))
                    )
                }
                dialog.show()
                // The dialog is shown first and then preset with the stored unit and step count,
                // but only when both keys exist.
                if (PreferenceUtils.getInstance().contains("KEY_TIME_TRAN") && PreferenceUtils.getInstance()
                        .contains("KEY_TIME_TRAN_STEP")
                ) {
                    dialog.setTimeValue(
                        PreferenceUtils.getInstance().getInt("KEY_TIME_TRAN"),
                        PreferenceUtils.getInstance().getInt("KEY_TIME_TRAN_STEP")
                    )
                }
            })
        mRootView.findViewById<Button>(R.id.btn_set_dglx)
            .setOnClickListener(View.OnClickListener {
                // The light-type dialog's flag and type are sent as two bytes, in that order.
                val dialog = LightTypeDialog(mActivity
                ) { flag, type ->
                    vtargetSigBean!!.sendLeVendorMessage(
                        ActionType.ACTION_SET_NORESPON,
                        VttrCmdBean(
                            SigCmdOp.OP_LIGHT_TYPE,
                            byteArrayOf(flag.toByte(), type.toByte())
                        )
                    )
                }
                dialog.show()
            })
        mRootView.findViewById<Button>(R.id.btn_set_dgpl)
            .setOnClickListener(View.OnClickListener {
                // The input is limited to 3–5 digits, then checked against the range 200–20000.
                LeUtils.getInputDialog(
                    mActivity,
                    "设置灯光频率",
                    "范围200~20000",
                    InputType.TYPE_CLASS_NUMBER, 3, 5,
                    MaterialDialog.InputCallback { dialog: MaterialDialog?, input: CharSequence ->
                        val input_wy = Integer.valueOf(input.toString())
                        if (input_wy < 200 || input_wy > 20000) {
                            ToastUtils.show("范围错误")
                            return@InputCallback
                        }
                        // The value is formatted as four hex digits before HexFormatter turns it
                        // into bytes; for example, 1000 becomes "03e8". The upper limit 20000 is
                        // "4e20", so four digits always suffice.
                        vtargetSigBean!!.sendLeVendorMessage(
                            ActionType.ACTION_SET_NORESPON,
                            VttrCmdBean(
                                SigCmdOp.OP_DGPL,
                                HexFormatter.convertBytes(
                                    String.format("%04x", input_wy).let(
                                        HexFormatter::hexToBytes
                                    )
                                )
                            )
                        )
                    }).show()
            })
        // On a press the grandparent may still intercept touches. Once the finger moves it is told
        // not to, so drags inside the pager stay with the pager. Returning true consumes every
        // touch that reaches the root view.
        mRootView.setOnTouchListener { view, motionEvent ->
            if (mRootView.getParent() != null) {
                if (mRootView.getParent().getParent() != null) {
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mRootView.getParent().getParent()
                                .requestDisallowInterceptTouchEvent(false)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            mRootView.getParent().getParent()
                                .requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
            true
        }
        // Draws the target's state once all listeners are in place.
        updateView()
    }

    /**
     * Hiding the tab bar leaves whichever panel is currently showing in place.
     */
    override fun hideSetting(hide: Boolean) {
        if (hide) {
            mRootView.findViewById<TabLayout>(R.id.tab_dialog_light).visibility = View.GONE
        } else {
            mRootView.findViewById<TabLayout>(R.id.tab_dialog_light).visibility = View.VISIBLE
        }
    }

    /**
     * Makes the panel background transparent; nothing in this class sets it back.
     */
    fun clearBgColor() {
        mRootView.findViewById<LinearLayout>(R.id.sig_ll_light_bg)
            .setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Turns a stored unit and step count into a label: unit 0 counts tenths of a second, 1
     * seconds, 2 tens of seconds and 3 tens of minutes. For example, 5 steps shows 0.5s with unit
     * 0 and 50min with unit 3. Any other unit leaves the label unchanged.
     */
    fun getShowTranTime(tranTime: Int, tranStep: Int) {
        when (tranTime) {
            0 -> mRootView.findViewById<TextView>(R.id.tv_tran_time)
                .setText(String.format("%.1f", tranStep * 0.1f) + "s")

            1 -> mRootView.findViewById<TextView>(R.id.tv_tran_time)
                .setText(tranStep.toString() + "s")

            2 -> mRootView.findViewById<TextView>(R.id.tv_tran_time)
                .setText((tranStep * 10).toString() + "s")

            3 -> mRootView.findViewById<TextView>(R.id.tv_tran_time)
                .setText((tranStep * 10).toString() + "min")
        }
    }

    /**
     * Hides the three value labels while the seek bars stay visible.
     */
    fun hideText() {
        mRootView.findViewById<TextView>(R.id.tv_light_bright).setVisibility(View.GONE)
        mRootView.findViewById<TextView>(R.id.tv_cct_text).setVisibility(View.GONE)
        mRootView.findViewById<TextView>(R.id.tv_baohe_status).setVisibility(View.GONE)
    }

    /**
     * Redraws from vtargetSigBean. The status text and command bars follow the on state, and the
     * colour picker is toggled only for RGB targets; INVISIBLE keeps its layout space. Then the
     * preview is repainted and, unless a command went out in the last 3000 ms, the sliders are
     * synced.
     */
    private fun updateView() {
        if (vtargetSigBean != null) {
            if (vtargetSigBean!!.isOpen) {
                mRootView.findViewById<TextView>(R.id.tv_light_onoff_status)
                    .setText("点击灯泡关灯")
                if (vtargetSigBean!!.isRGB) {
                    mRootView.findViewById<ColorPicker>(R.id.picker_rgb).setVisibility(View.VISIBLE)
                }
                mRootView.findViewById<LinearLayout>(R.id.ll_light_commond_sb)
                    .setVisibility(View.VISIBLE)
            } else {
                mRootView.findViewById<TextView>(R.id.tv_light_onoff_status)
                    .setText("点击灯泡开灯")
                if (vtargetSigBean!!.isRGB) {
                    mRootView.findViewById<ColorPicker>(R.id.picker_rgb)
                        .setVisibility(View.INVISIBLE)
                }
                mRootView.findViewById<LinearLayout>(R.id.ll_light_commond_sb)
                    .setVisibility(View.INVISIBLE)
            }
            reFreshLightView()
            // Skip syncing the controls while the user has just sent a command
            if (System.currentTimeMillis() - lastSendCmd > 3000) {
                // Maps device brightness 0–65535 onto the 0–1000 bar: 32768 gives about 500, and
                // 65535 gives 1000.
                mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light)
                    .setProgress(((vtargetSigBean!!.brightness * 1000 / 65535.0).toFloat()))
                mRootView.findViewById<TextView>(R.id.tv_light_bright)
                    .setText(mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light).indicatorTextString.toString())
                // Device wy is clamped to 800–20000 and shifted to 0–19200, then scaled so that 0
                // gives 3000 K and 19200 gives 3000 + 3400 = 6400 K. For example, wy 10400 becomes
                // 9600, which shows as 4700 K.
                var wy = vtargetSigBean!!.wy - 800
                if (wy < 0) {
                    wy = 0
                } else if (wy > 19200) {
                    wy = 19200
                }
                mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy).setProgress(
                    (3000 + 100 * wy / 19200.0 * 34).toFloat()
                )
                mRootView.findViewById<TextView>(R.id.tv_cct_text).text =
                    "色温:" + mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
                        .getProgress() + "K"
                // The saturation label only mirrors the bar's current position; nothing here reads
                // saturation from the device.
                mRootView.findViewById<TextView>(R.id.tv_baohe_status).text =
                    "饱和:" + mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_rgb_sat)
                        .getProgress() + "%"
            }
        }
    }

    /**
     * Paints the bulb preview from the seek bars rather than from the bean, so it follows a drag
     * before the light answers. A switched-off target gets the theme's item background instead.
     */
    fun reFreshLightView() {
        if (vtargetSigBean != null) {
            if (vtargetSigBean!!.isOpen) {
                // Alpha runs from 155 at progress 0 to 255 at 1000, so a dim light still shows
                // colour; for example, progress 500 gives 205.
                val alpha = (mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light)
                    .getProgress() * 1.0f / 1000.0f * 100 + 155).toInt()
                // Temperature-capable targets blend the two endpoint colours by (kelvin − 3000) /
                // 3400, written as 100 × … / 340000. For example, 4700 K gives 0.5 and 6400 K
                // gives 1.
                if (vtargetSigBean!!.isY) {
                    val colorDrawable = ColorDrawable(
                        LeUtils.interpRectColor(
                            wyColorGen,
                            100.0f * (mRootView.findViewById<IndicatorSeekBar>(R.id.sb_light_wy)
                                .getProgress() - 3000) / 340000
                        )
                    )
                    colorDrawable.setAlpha(alpha)
                    mRootView.findViewById<CircleImageView>(R.id.civ_light_bg)
                        .setImageDrawable(colorDrawable)
                } else {
                    // Targets without temperature support always use the second endpoint colour at
                    // the same alpha.
                    val colorDrawable = ColorDrawable(wyColorGen[1])
                    colorDrawable.setAlpha(alpha)
                    mRootView.findViewById<CircleImageView>(R.id.civ_light_bg)
                        .setImageDrawable(colorDrawable)
                }
            } else {
                mRootView.findViewById<CircleImageView>(R.id.civ_light_bg)
                    .setImageDrawable(ColorDrawable(mActivity.resources.getColor(R.color.public_theme_item_bg)))
            }
        }
    }
}
