/*
 * Declares the contract a fingerprint-unlock plugin fulfils around login. It covers persisting the
 * last signed-in account, its uid, the user name and an encrypted user-name signature. It also
 * covers checking hardware, enrolment, server configuration and the per-user switch, showing the
 * related dialogs, and moving between the fingerprint, password and login screens.
 * fingerLoginCheck folds the six listed checks into one answer on whether fingerprint verification
 * may start. isFingerLoginSuccess judges success from a request code and result code pair.
 */
package com.tuya.smart.login_finger_login_api.plugin

import android.annotation.SuppressLint
import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.tuya.smart.android.user.bean.User
import com.tuya.smart.login_finger_login_api.bean.FingerUser

/**
 * Several members come in overloads: the uid variants act on the given user, and
 * saveLastLoginAccount accepts either a prepared string or a User. The default arguments declared
 * here, on exit and on the dialog listeners, are inherited by implementations, which under Kotlin
 * rules may not redeclare them.
 */
interface IFingerPlugin {

    /**
     * 指纹登录成功保存uid等信息
     */
    fun fingerLoginSuccess(user: User, activity: Activity)

    /**
     * 保存上一次成功登录的账户信息
     * @param userString 保存的用户信息
     */
    fun saveLastLoginAccount(userString: String)

    /**
     * 保存当前用户登陆账户
     *
     * @param user 用户信息
     */
    fun saveLastLoginAccount(user: User)

    /**
     * 获取当前用户登陆账户信息
     */
    fun getLastLoginAccount(): FingerUser

    /**
     * 返回上一次的登录账号
     * @return uid
     */
    fun getLastOpenAccountUid(): String

    /**
     * 保存最近一次打开指纹解锁的用户帐号uid
     */
    fun saveLastOpenAccountUid(uid: String)

    /**
     * 判断是否支持指纹功能
     */
    fun isSupportFinger(): Boolean

    /**
     * 清除当前用户登陆账户
     */
    fun clearLastLoginAccount()

    /**
     * 保存最近登录的帐户账号
     */
    fun saveAccountUserName()

    /**
     * 获取最近登录的帐户的账号名
     */
    fun getAccountUserName(): String

    /**
     * 清除保存的用户名
     */
    fun clearAccountUserName()

    /**
     * 是否有录入指纹信息
     */
    fun isNoFingerInfo(): Boolean

    /**
     * 是否指纹信息改变
     */
    fun isFingerChanged(): Boolean

    /**
     * 指定用户指纹信息是否改变
     * @param uid 用户ID
     */
    fun isFingerChanged(uid: String): Boolean

    /**
     * 指定用户是否开启指纹登录
     */
    fun isFingerOpened(uid: String): Boolean

    /**
     * 是否后台和app配置需要打开指纹登录
     */
    fun isNgConfigFingerLogin(): Boolean

    /**
     * 判断界面是否登录
     */
    fun checkIsLogin(): Boolean

    /**
     * 判断硬件是否支持指纹功能
     */
    fun isHardwareSupportFinger(): Boolean

    /**
     * 关闭指纹登录
     */
    fun closeFinger()


    /**
     * 指定用户关闭指纹
     */
    fun closeFinger(uid: String)

    /**
     * 弹窗提示指纹信息已更新，请重新开启指纹开关
     */
    fun showFingerInfoChangedDialog(activity: Activity)

    /**
     * 退出登录，关闭主页面，进入登录页面
     */
    fun exit(activity: Activity, goLogin: Boolean = false)

    /**
     * 弹窗提示录入指纹信息
     */
    fun showNoFingerDataDialog(activity: Activity)

    /**
     * 指纹解锁登录检查接口
     * 1：是否支持指纹
     * 2：是否已经录入指纹
     * 3：是否配置了后台指纹要求登录
     * 4：硬件是否支持
     * 5：是否开启指纹登录
     * 6：指纹信息是否更改了
     * @return: true 可以验证指纹  false 跳转登录界面
     */
    fun fingerLoginCheck(activity: Activity): Boolean

    /**
     * 跳转指纹识别
     */
    fun goToFingerPrintActivity(activity: Activity)

    /**
     * 返回前台的逻辑
     */
    fun backToForegroundCheck(activity: Activity)

    /**
     * 指纹识别成功
     */
    fun isFingerLoginSuccess(requestCode: Int, resultCode: Int): Boolean

    /**
     * 跳转输入密码界面
     */
    fun goToLoginActivity(activity: Activity)

    /**
     * 获取指纹设置开关文本
     */
    fun getFingerSwitchText(): String

    /**
     * 获取指纹设置标题
     */
    fun getFingerSwitchTitle(): String

    /**
     * 是否显示指纹设置入口
     */
    fun isShowFingerSwitch(): Boolean

    /**
     * 获取加密用户信息，指纹解锁验证密码时，生成cipher的用户名签名
     */
    fun getEncryptUserName(): String

    /**
     * 保存加密用户信息，指纹解锁验证密码时，生成cipher的用户名签名
     * @param user 用户信息
     */
    fun saveEncryptUserName(user: User?)

    /**
     * 云端更改指纹条件，弹窗提示
     */
    @SuppressLint("JavaChineseString")
    fun showCloudFingerOvertimeDialog(activity: Activity)

    /**
     * The listener is optional, with a null default, so callers may leave it out.
     */
    fun showCloseFingerAttentionDialog(activity: Activity, listener: OnChangeListener? = null)

    /**
     * Unlike the other dialog methods, which accept any Activity, this one takes an
     * AppCompatActivity; the listener is optional in the same way.
     */
    fun showEnterFingerAttentionDialog(activity: AppCompatActivity, listener: OnChangeListener? = null)
}
