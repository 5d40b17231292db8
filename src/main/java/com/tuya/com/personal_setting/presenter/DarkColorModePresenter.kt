/*
 * Drives the dark-mode settings screen. It keeps the selected mode as an integer, builds the menu
 * list the view renders from that mode, and applies the choice through the model when saving. The
 * mode is read from the model at construction, and the view can then change it through the public
 * mode field. On save, an unchanged mode just closes the activity, and mode 0 turns off
 * follow-system at once and closes. Modes 1, 2 and 3 first show a confirmation dialog whose
 * confirm button calls the matching model method.
 */
package com.tuya.com.personal_setting.presenter

import android.app.Activity
import android.os.Build
import com.tuya.com.personal_setting.model.DarkColorModeModel
import com.tuya.com.personal_setting.model.IDarkColorModeModel
import com.tuya.com.personal_setting.model.IDarkColorModeView
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.personal.R
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.syteno.stencil.bean.MenuBean

/**
 * 深色模式业务的Presenter
 */
class DarkColorModePresenter constructor(val mActivity: Activity, val mView: IDarkColorModeView) :
    BasePresenter() {

    /**
     * Created in init from the activity and the presenter's mHandler; every read and write of the
     * app's UI mode goes through it.
     */
    val model: IDarkColorModeModel
    private var switchFlag: Boolean

    /**
     * Holds the values 0 to 3 that saveCurrentMode handles; the default 2 is replaced in init by
     * the model's current mode.
     */
    var mode: Int = 2  //记录当前选择的模式

    init {
        model = DarkColorModeModel(mActivity, mHandler)
        switchFlag = false
        mode = getCurrentMode()
    }


    /**
     * 获取当前模式
     */
    fun getCurrentMode(): Int {
        return model.getAppUiMode()
    }

    /**
     * 更新 ListView
     */
    fun upDateListView() {
        mView.upDateView(getDarkColorModeList())
    }

    /**
     * 保存当前模式选择
     */
    fun saveCurrentMode() {
        // Comparing with the model's stored mode means an unchanged selection closes the screen
        // without any dialog.
        if (mode == getCurrentMode()) {
            mActivity.finish()
            return
        }
        // Values outside 0 to 3 match no branch, so nothing is applied and the activity stays
        // open.
        when (mode) {
            0 -> {
                disableFollowSystem()
                mActivity.finish()
            }
            1 -> {
                enableDarkMode()
            }
            2 -> {
                enableNormalMode()
            }
            3 -> {
                enableFollowSystem()
            }
        }
    }

    /**
     * 更新设置界面数据
     */
    private fun getDarkColorModeList(): List<MenuBean> {
        // On Android 10 or newer with mode 2, the list is spacer, follow-system switch, spacer,
        // light item, dark item. With mode 3 it stops after the second spacer. Below Android 10
        // with mode 1, it is spacer, light item, dark item.
        val sortList: MutableList<MenuBean> = ArrayList()
        val emptyBean = getEmptyBean()
        sortList.add(emptyBean)
        getDarkColorSwitchBean()?.let {
            //深色模式的开关，在安卓10才有
            sortList.add(it)
            // The same spacer instance is added a second time.
            sortList.add(emptyBean)
        }
        val normalBean: MenuBean? = getDarkColorCheckBoxBean(
            mActivity.getString(
                R.string.ty_light_mode
            ),
            2
        )
        val darkBean: MenuBean? = getDarkColorCheckBoxBean(
            mActivity.getString(
                R.string.ty_dark_mode
            ),
            1
        )
        //未跟随系统时才显示深色、浅色选项
        if (normalBean != null && darkBean != null) {
            sortList.add(normalBean)
            sortList.add(darkBean)
        }
        return sortList
    }

    /**
     * 空格
     */
    private fun getEmptyBean(): MenuBean {
        val menuBean = MenuBean()
        menuBean.tag = DarkColorModeModel.MENU_TAG_TYPE_EMPTY
        menuBean.setTitleSize(16)
        return menuBean
    }

    /**
     * 深色模式跟随系统的开关，到安卓10才存在
     */
    private fun getDarkColorSwitchBean(): MenuBean? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val menuBean = MenuBean()
            menuBean.tag = DarkColorModeModel.MENU_TAG_TYPE_DARK_MODE_SWITCH
            menuBean.title = mActivity.getString(R.string.ty_dark_mode_follow_system)
            menuBean.subTitleContentDesc = mActivity.getString(R.string.ty_dark_mode_description)
            // The switch receives the whole mode value rather than a boolean, so the view decides
            // its on or off state from it.
            menuBean.switchMode = mode
            return menuBean
        }
        return null
    }

    /**
     * 获取深色、浅色模式CheckBox选项的
     */
    private fun getDarkColorCheckBoxBean(title: String, mode: Int): MenuBean? {
        val menuBean = MenuBean()
        // Checks the field this.mode, not the parameter of the same name, which carries the item's
        // own value.
        if (this.mode == 3) {
            return null
        }
        menuBean.tag = DarkColorModeModel.MENU_TAG_TYPE_DARK_MODE
        menuBean.title = title
        // The parameter is 2 for the light item and 1 for the dark item, matching the values
        // saveCurrentMode applies.
        menuBean.switchMode = mode
        return menuBean
    }

    /**
     * 应用浅色模式
     */
    private fun enableNormalMode() {
        showDialogToNormalMode()
    }

    /**
     * 应用跟随手机系统的深色模式
     */
    private fun enableFollowSystem() {
        showDialogToFollowSystem()
    }

    /**
     * 取消跟随系统
     */
    private fun disableFollowSystem() {
        // Unlike the other modes, this change is applied at once, without a confirmation dialog.
        model.disableFollowSystem()
    }

    /**
     * 应用深色模式
     */
    private fun enableDarkMode() {
        showDialogToSwitchDarkMode()
    }

    private fun showDialogToNormalMode() {
        // The three dialog methods differ only in the model call made on confirm.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mActivity, "",
            mActivity.getString(R.string.ty_dark_mode_sure_continue),
            mActivity.getString(R.string.ty_confirm),
            mActivity.getString(R.string.ty_cancel),
            false, object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    // The activity is not finished here, unlike on the mode 0 path.
                    model.enableNormalMode()
                    return true
                }

                override fun onCancel(o: Any?): Boolean {
                    // Cancelling leaves the model unchanged, while the mode field keeps the user's
                    // pick.
                    return true
                }
            })
    }

    private fun showDialogToFollowSystem() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mActivity, "",
            mActivity.getString(R.string.ty_dark_mode_sure_continue),
            mActivity.getString(R.string.ty_confirm),
            mActivity.getString(R.string.ty_cancel),
            false, object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    model.enableFollowSystem()
                    return true
                }

                override fun onCancel(o: Any?): Boolean {
                    return true
                }
            })
    }

    private fun showDialogToSwitchDarkMode() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mActivity, "",
            mActivity.getString(R.string.ty_dark_mode_sure_continue),
            mActivity.getString(R.string.ty_confirm),
            mActivity.getString(R.string.ty_cancel),
            false, object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    model.enableDarkMode()
                    return true
                }

                override fun onCancel(o: Any?): Boolean {
                    return true
                }
            })
    }

}
