/*
 * Drives a screen that lists cloud projects and lets the user unbind one. getCloudProjectList asks
 * the model for the list, and listener either turns up to two projects into menu rows for the view
 * or, when none come back, asks the view to finish and refresh. Tapping a project row opens a
 * confirm dialog whose confirm button calls unBindCloudProject. callback then posts
 * MSG_UNBIND_CLOUD_PROJECT_SUCCESS or MSG_UNBIND_CLOUD_PROJECT_ERROR to mHandler, and
 * handleMessage reloads the list after a success. isShowView is set by each list load and decides
 * whether a success view appears after the next unbind.
 */
package com.tuya.smart.safety.base.presenter

import android.app.Activity
import android.os.Message
import android.text.Html

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.personal.R
import com.tuya.smart.personal.base.bean.CloudProjectBean
import com.tuya.smart.safety.base.controller.ICloudProjectView
import com.tuya.smart.safety.base.model.CloudProjectModel
import com.tuya.smart.safety.base.model.ICloudProjectModel
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.dialog.FamilyDialog
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager
import com.tuya.smart.uispecs.component.dialog.TitleAndTipManager
import com.syteno.stencil.bean.MenuBean
import com.syteno.stencil.utils.MessageUtil

class CloudProjectPresenter(activity: Activity, iCloudProjectView: ICloudProjectView) : BasePresenter() {

    var mActivity: Activity = activity
    var listener: Business.ResultListener<ArrayList<CloudProjectBean>> = object : Business.ResultListener<ArrayList<CloudProjectBean>> {
        override fun onSuccess(businessResponse: BusinessResponse?, arrayList: ArrayList<CloudProjectBean>?, s: String?) {
            // A null list and an empty list are handled the same way: the screen is closed rather
            // than shown with no rows.
            if (arrayList == null || arrayList.isEmpty()) {
                mView?.finishActivityToRefresh()
            } else {
                mView?.updateList(changeToMenuBean(arrayList))
                // This is set after updateList, so it describes the list just shown and is what
                // the next unbind success reads.
                isShowView = arrayList.size >= 2
            }
        }

        override fun onFailure(businessResponse: BusinessResponse?, arrayList: ArrayList<CloudProjectBean>?, s: String?) {
        }
    }
    /**
     * The model gets the inherited mHandler, the same handler that callback posts to and
     * handleMessage serves.
     */
    var model: ICloudProjectModel = CloudProjectModel(mActivity, mHandler)
    var mView: ICloudProjectView? = iCloudProjectView
    var isShowView = false
    val MSG_UNBIND_CLOUD_PROJECT_SUCCESS = 130
    val MSG_UNBIND_CLOUD_PROJECT_ERROR = 131
    private var callback: Business.ResultListener<Boolean> = object : Business.ResultListener<Boolean> {
        override fun onFailure(businessResponse: BusinessResponse?, o: Boolean?, s: String?) {
            val msg = MessageUtil.getCallFailMessage(MSG_UNBIND_CLOUD_PROJECT_ERROR, businessResponse?.errorCode,
                    businessResponse?.errorMsg)
            mHandler.sendMessage(msg)
        }

        override fun onSuccess(businessResponse: BusinessResponse?, o: Boolean?, s: String?) {
            // The count comes from the last load before this unbind. With two or more projects,
            // the success view appears after 500 ms; with one, it is skipped.
            if (isShowView) {
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        ProgressUtils.showSuccView(mActivity, mActivity.getString(R.string.ty_unbind_success))
                    }
                }, 500)
            }
            val msg = MessageUtil.getMessage(MSG_UNBIND_CLOUD_PROJECT_SUCCESS)
            mHandler.sendMessage(msg)
        }
    }

    private fun getEmptyBean(): MenuBean {
        val bean = MenuBean()
        bean.tag = "empty"
        bean.setTitleSize(16)
        return bean
    }

    /**
     * Produces at most three rows: an "empty" header row first, then one "cloudProject" row for
     * each of the first two projects, with the capp id kept in uri for unbinding. For example,
     * three projects give [header, project 0, project 1], and an empty list gives no rows.
     */
    fun changeToMenuBean(cloudBeanList: List<CloudProjectBean>): List<MenuBean> {
        val menuBeanList = ArrayList<MenuBean>()
        for (i in cloudBeanList.indices) {
            if (i >= 2) {
                break
            }
            val bean = MenuBean()
            if (i == 0) {
                menuBeanList.add(getEmptyBean())
            }
            bean.title = cloudBeanList[i].getName()
            bean.uri = cloudBeanList[i].getCappId()
            bean.tag = "cloudProject"
            bean.subTitle = Html.fromHtml(MicroContext.getApplication().getString(R.string.ty_account_bind))
            menuBeanList.add(bean)
        }
        return menuBeanList
    }

    fun getCloudProjectList() {
        model.getCloudProjectList(listener)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_UNBIND_CLOUD_PROJECT_SUCCESS) {
            getCloudProjectList()
            // After a successful unbind, the list is fetched again and the full-page loading view
            // is hidden two seconds later.
            mHandler.postDelayed({ ProgressUtils.hideLoadingViewFullPage() }, 2000)
        } else if (msg.what == MSG_UNBIND_CLOUD_PROJECT_ERROR) {

        }
        return super.handleMessage(msg)
    }

    fun unBindCloudProject(cappid: String) {
        model.sendUnbind(callback, cappid)
    }

    private fun showDialogToSureUnbind(bean: MenuBean) {
        val activity = mActivity
        val title = TitleAndTipManager(activity, activity.getString(R.string.ty_unbind_alert_title), activity.getString(R.string.ty_unbind_alert_message), true)
        val footer = FooterConfirmAndCancelManager(activity, activity.getString(R.string.ty_cancel), activity.getString(R.string.ty_unbind_confirm), object : BooleanConfirmAndCancelListener {
            override fun onConfirm(dialog: Any?): Boolean {
                // bean.uri holds the capp id that changeToMenuBean stored, so this unbinds the
                // tapped project.
                unBindCloudProject(bean.uri)
                return true
            }

            override fun onCancel(dialog: Any?): Boolean {
                return true
            }
        })

        //配置确定按钮粗体
        footer.setConfirmBold(false)

        //配置取消按钮粗体
        footer.setCancelBold(true)

        FamilyDialog.Builder.create().TitleBuild(title).FooterBuild(footer).CancelBuild(false).build().show(activity)
    }

    fun onItemClick(activity: Activity, bean: MenuBean) {
        // Only project rows open the unbind dialog; the "empty" header row and any other tag do
        // nothing.
        when (bean.tag) {
            "cloudProject" -> showDialogToSureUnbind(bean)
        }
    }

}
