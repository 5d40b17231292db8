/*
 * Dialog helpers for mesh group flows, built on FamilyDialogUtils and ProgressUtils. gotoHelp
 * looks up a domain with the keys "faq" and "mesh2". It shows a full-page loader during the
 * lookup, then either routes to the result or shows a toast with the error. operateGroupFail shows
 * the failed devices in a RecyclerView inside a custom dialog. On confirm it reports whether any
 * sub-operation succeeded. showMeshHelpPageDialog calls gotoHelp from its cancel listener, and its
 * confirm listener does nothing.
 */
package com.tuya.smart.group.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.group_usecase_api.bean.MeshGroupFailBean
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.android.user.api.IQurryDomainCallback
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.group.R
import com.tuya.smart.group.adapter.MeshGroupAddFailListAdapter
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil

object DialogUtils {

    internal fun gotoHelp(mActivity: Activity) {
        // When userDomain is null, nothing is called and no loading view is shown.
        val userDomain = TyGroupCoreKit.getUserDomain() ?: return
        ProgressUtils.showLoadingViewFullPage(mActivity)
        // Both callbacks hide the loader first, so it is dismissed on success and on failure
        // alike.
        userDomain.queryDomainByBizCodeAndKey(
            "faq", "mesh2",
            object : IQurryDomainCallback {
                override fun onSuccess(domain: String?) {
                    ProgressUtils.hideLoadingViewFullPage()
                    val bundle = Bundle()
                    bundle.putString("Title", mActivity.getString(R.string.ty_mesh_ble_user_help_title))
                    // The domain returned by the lookup is used directly as the route target.
                    UrlRouter.execute(mActivity, domain)
                }

                override fun onError(code: String?, error: String?) {
                    ProgressUtils.hideLoadingViewFullPage()
                    ToastUtil.shortToast(mActivity, error)
                }
            }
        )
    }

    fun operateGroupFail(
        mActivity: Activity,
        failList: ArrayList<MeshGroupFailBean>,
        subOperateCount: Int,
        operateResult: ((Boolean) -> Unit)
    ): Dialog {
        val adapter = MeshGroupAddFailListAdapter(mActivity)
        adapter.data = failList
        val inflate = LayoutInflater.from(mActivity).inflate(R.layout.bluemesh_dialog_custom_list, null)
        // The view found under dialog_simple_listview is cast to RecyclerView, so the layout must
        // declare a RecyclerView with that id.
        val listView = inflate.findViewById<android.view.View>(R.id.dialog_simple_listview) as RecyclerView
        listView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adapter
        return FamilyDialogUtils.showCustomDialog(
            mActivity,
            mActivity.getString(R.string.ty_mesh_ble_group_list_failure), "",
            mActivity.getString(R.string.ty_alert_confirm), "",
            false, inflate, object : BooleanConfirmAndCancelListener {
                override fun onConfirm(obj: Any?): Boolean {
                    // The callback gets false only when every sub-operation failed. Example: with
                    // 3 sub-operations, 3 failures give false and 1 failure gives true.
                    if (failList.size == subOperateCount) {
                        operateResult.invoke(false)
                    } else {
                        operateResult.invoke(true)
                    }
                    return true
                }

                override fun onCancel(obj: Any?): Boolean {
                    return false
                }
            }
        )
    }

    fun showMeshHelpPageDialog(mActivity: Activity) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mActivity, null,
            mActivity.getString(R.string.ty_mesh_ble_group_unadmin),
            mActivity.getString(R.string.cancel_tip),
            mActivity.getString(R.string.ty_mesh_ble_open_help),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {

                }

                override fun onCancelClick() {
                    // Opening help is wired to the cancel callback, not to confirm.
                    gotoHelp(mActivity)
                }

            }
        )
    }
}
