/*
 * Loads special scenes and their ordered actions from two local databases for the current net key,
 * and runs one scene's actions in sequence on a background thread while a progress dialog shows on
 * the top activity. One lazily created instance holds the loaded list, the dialog and a Handler.
 * init must run before doAction, because doAction posts dialog updates through delayHandler, which
 * init assigns. getData rebuilds the shared list on a worker thread and then calls its callback on
 * that same thread.
 */
package cn.calvito.leiot.module.miveren.ui.scene.newspecial

import logging.core.Logger2

import android.content.Context
import android.os.Handler

import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionBean
import cn.calvito.leiot.module.miveren.bean.special.NewSpecialScenePackageBean
import cn.calvito.leiot.module.miveren.bean.special.actionbean.DelayAction
import cn.calvito.leiot.module.miveren.bean.special.actionbean.DeviceAction
import cn.calvito.leiot.module.miveren.bean.special.actionbean.PerSetAction
import cn.calvito.leiot.module.miveren.bean.special.actionbean.SceneAction
import cn.calvito.leiot.module.miveren.dao.BaseNewSpecialActionDBBeanDb
import cn.calvito.leiot.module.miveren.dao.NewSpecialSceneBeanDb
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson
import com.jess.arms.integration.AppManager

import no.nordicsemi.android.support.v18.scanner.ScanCallback

class NewSpecialSceneCenter private constructor() {


    var isListenerAll = false
    /**
     * Cleared by doAction's worker once every action and the one-second pause have finished.
     */
    var isDoing = false


    var loadingDialog: MaterialDialog? = null

    /**
     * Holds one package per scene row, each with its actions sorted by position; getData replaces
     * the contents.
     */
    val newSpecialScenePackageBeans = ArrayList<NewSpecialScenePackageBean>()


    var isStartListener = false



    /**
     * Assigned only in init, so calling doAction first throws UninitializedPropertyAccessException
     * on the first post.
     */
    lateinit var delayHandler: Handler

    fun doAction(t: NewSpecialScenePackageBean) {
        Logger2.log("doAction ${t.actionBeans.size}")

        // With no actions, no dialog is shown, no thread starts and isDoing is left unchanged.
        if (t.actionBeans.size > 0) {

            showLoadingDialog("提示", "正在执行..")
            Thread {

                var stopTime = System.currentTimeMillis()
                stopAllDeviceUploadMsg(0xff)

                t.actionBeans.forEach {
                    Logger2.log("==========执行=========${it.getPos()}")
                    // Dialog text changes go through the handler so they run on the handler's
                    // looper thread, not this worker; skipped if no dialog was shown or it is
                    // already closed.
                    delayHandler.post {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.setContent("正在执行(${it.getShowName()})...")
                        }
                    }

                    // Inside the lambda, it is the action bean. stopTime is never reset, so once
                    // 240000 ms have passed, every later completion repeats the stop request.
                    it.doAction {
                        Logger2.log("执行完成：${it.getShowName()}")

                        // repeat the stop request once execution has run for over four minutes
                        if (System.currentTimeMillis() - stopTime > (4 * 60 * 1000)) {
                            stopAllDeviceUploadMsg(0xff)
                        }
                    }
                }

                stopAllDeviceUploadMsg(0)
                // Waits one second after the final stop call before clearing isDoing and
                // dismissing the dialog.
                Thread.sleep(1000)

                isDoing = false
                delayHandler.post {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                }
            }.start()
        }


    }

    fun stopAllDeviceUploadMsg(time: Int) {
        Logger2.log("stopAllDeviceUploadMsg ${time}")
    }

    fun startListener() {
        Logger2.log("====================startListener====================")
        Logger2.log("startListener")
        isStartListener = true
    }

    fun stopAppListener() {
        Logger2.log("stopAppListener")
    }

    var time: Long = 30000L
    var callback: ScanCallback? = null

    fun statAppListener() {
        Logger2.log("statAppListener")
    }


    fun checkListener() {
        Logger2.log("====================checkListener====================")
    }


    fun init(context: Context) {
        Logger2.log("init")
        isListenerAll = false
        Logger2.log("NewSpecialSceneCenter ${isListenerAll}")
        getData(context, object : GetDataSuccessInThread {
            override fun getSuccess() {
            }

        })
        // Handler() binds to the calling thread's looper, so init must be called on a thread that
        // has one, such as the main thread.
        delayHandler = object : Handler() {}
    }


    fun getData(context: Context, callback: GetDataSuccessInThread) {
        Logger2.log("getData")
        Thread {
            val sceneBeans =
                NewSpecialSceneBeanDb.getInstance(context)
                    .newSpecialSceneBeanDao
                    .getNewSpecialSceneBeansByNetKey(
                        LeMiveRenSdk.getInstance().netkey
                    )
            var gson = Gson()
            // Clearing first makes repeated calls replace the list rather than append to it.
            newSpecialScenePackageBeans.clear()
            sceneBeans.forEach {
                Logger2.log(Gson().toJson(it))
                val packageBean = NewSpecialScenePackageBean(it)
                val actionBeans =
                    BaseNewSpecialActionDBBeanDb
                        .getInstance(context)
                        .baseNewSpecialActionDBBeanDao
                        .getBaseNewSpecialActionDBBeanByParendId(
                            it.id!!
                        )
                actionBeans.forEach {
                    val actionBean: BaseNewSpecialActionBean
                    // Type 1 maps to DeviceAction, 2 to SceneAction, 3 to PerSetAction and 4 to
                    // DelayAction; any other code falls back to DeviceAction.
                    when (it.type) {
                        1 -> actionBean = gson.fromJson(it.json, DeviceAction::class.java) as BaseNewSpecialActionBean
                        2 -> actionBean = gson.fromJson(it.json, SceneAction::class.java) as BaseNewSpecialActionBean
                        3 -> actionBean = gson.fromJson(it.json, PerSetAction::class.java) as BaseNewSpecialActionBean
                        4 -> actionBean = gson.fromJson(it.json, DelayAction::class.java) as BaseNewSpecialActionBean
                        else -> actionBean = gson.fromJson(it.json, DeviceAction::class.java) as BaseNewSpecialActionBean
                    }
                    packageBean.actionBeans.add(actionBean)
                }
                // 排序
                if (packageBean.actionBeans.size > 1) {
                    // sortBy is stable, so actions with equal pos keep database order; positions
                    // 3, 1, 2 end up ordered 1, 2, 3.
                    packageBean.actionBeans.sortBy {
                        it.getPos()
                    }
                }

                packageBean.actionBeans.forEach {
                    Logger2.log("======================${it.getPos()}")
                }
                newSpecialScenePackageBeans.add(packageBean)
            }
            // Called on the worker thread after all packages are built, so callers must switch
            // threads themselves before touching views.
            callback.getSuccess()
        }.start()
    }

    fun showLoadingDialog(title: String, msg: String) {
        // Without a top activity no dialog is built and loadingDialog keeps its previous value,
        // yet doAction still runs the actions.
        if (AppManager.getAppManager().topActivity != null) {
            val activity = AppManager.getAppManager().topActivity
            val builder = MaterialDialog.Builder(activity!!)
            builder.theme(Theme.LIGHT)
            builder.title(title)
            builder.progress(true, 0)
            builder.content(msg)
            loadingDialog = builder.show()
        }
    }


    interface GetDataSuccessInThread {
        fun getSuccess()
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first accesses share one instance.
         */
        val instance: NewSpecialSceneCenter by lazy {
            NewSpecialSceneCenter()
        }
    }
}
