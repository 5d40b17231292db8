/*
 * Shows share channels, from ShareToolHelper or from a list the caller supplies, either in a
 * bottom dialog built by FamilyDialogUtils or in a RecyclerView the caller already owns. The
 * overloads without a data list fetch the default list with reInvite set to false and pass it to
 * the overloads that take a list. Each RecyclerView is bound through a new RecyclerViewManager
 * with ShareWayDelegate rows. The dialog variants keep the shown Dialog in a local variable that
 * their callbacks capture, so a callback can dismiss it and clear the reference.
 */
package com.tuya.smart.sharemanager.ui

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.sharemanager.bean.ShareItemBean
import com.tuya.smart.sharemanager.constant.ShareType
import com.tuya.smart.sharemanager.ui.adapter.ShareWayDelegate
import com.tuya.smart.sharemanager.ui.widget.DividerListItemDecoration
import com.tuya.smart.uispec.list.manager.RecyclerViewManager
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

object ShareUIManager {

    fun getShareWayChooseDialog(
        context: Context,
        listener: ShareItemClickListener,
    ): Dialog {
        // Shows the default channel list, including the in-app account entry.
        return getShareWayChooseDialog(context, ShareToolHelper.getShareTypeItems(false), listener)
    }

    fun setRecyclerViewData(
        mShareWayRv: RecyclerView,
        listener: ShareItemClickListener,
    ) {
        // Fills an existing RecyclerView with the default channels.
        setRecyclerViewData(mShareWayRv, ShareToolHelper.getShareTypeItems(false), listener)
    }

    fun getShareWayChooseDialog(
        context: Context,
        data: List<ShareItemBean>,
        listener: ShareItemClickListener,
    ): Dialog {
        // Null until showBottomCustomDialog returns and the also block stores the result, so a
        // callback that fires before that assignment finds null and skips the dismiss.
        var shareWayChooseDialog: Dialog? = null
        var shareWayRv = RecyclerView(context)
        shareWayRv.addItemDecoration(DividerListItemDecoration(context, 10))
        val manager = RecyclerViewManager()
        // The channels are laid out in a single horizontal row inside the dialog.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        manager.init(
            shareWayRv, listOf(
                ShareWayDelegate(
                    context, object : ShareItemClickListener {
                        // Dismisses first and clears the reference, so a later tap skips the
                        // dismiss; the outer listener is still called on every tap.
                        override fun onShareItemClick(type: ShareType) {
                            // 点击分享项时先关闭弹窗，再回调外部监听
                            shareWayChooseDialog?.apply {
                                dismiss()
                                shareWayChooseDialog = null
                            }
                            listener.onShareItemClick(type)
                        }
                    }
                )
            ), layoutManager
        )
        manager.updateDataNotify(data)
        return FamilyDialogUtils.showBottomCustomDialog(
            context,
            context.resources.getString(R.string.family_share_invite_title),
            context.resources.getString(R.string.cancel),
            true, false, shareWayRv,
            object : FamilyDialogUtils.CancelListener {
                // Cancel only closes the dialog; the outer listener gets no callback.
                override fun onCancleClick() {
                    shareWayChooseDialog?.let {
                        it.dismiss()
                        shareWayChooseDialog = null
                    }
                }
            }
        ).also { shareWayChooseDialog = it }
    }

    /**
     * Wraps the caller's listener in one ShareWayDelegate, with no dismiss step like the one the
     * dialog overload adds.
     */
    fun setRecyclerViewData(
        mShareWayRv: RecyclerView,
        data: List<ShareItemBean>,
        listener: ShareItemClickListener,
    ) {
        val context = mShareWayRv.context
        setRecyclerViewData(
            mShareWayRv, data, listOf(
                ShareWayDelegate(
                    context, listener
                )
            )
        )
    }

    fun setRecyclerViewData(
        mShareWayRv: RecyclerView,
        data: List<ShareItemBean>,
        generateDelegate: List<ShareWayDelegate>,
    ) {
        val manager = RecyclerViewManager()
        // The orientation comes from whatever layout manager the caller set on the RecyclerView
        // beforehand.
        manager.init(mShareWayRv, generateDelegate, mShareWayRv.layoutManager)
        manager.updateDataNotify(data)
    }


    /**
     * The caller's delegate receives item clicks directly, so in this overload nothing dismisses
     * the dialog on item selection; only cancel closes it.
     */
    fun getShareWayChooseDialog(
        context: Context,
        data: List<ShareItemBean>,
        generateDelegate: ShareWayDelegate,
    ): Dialog {
        var shareWayChooseDialog: Dialog? = null
        var shareWayRv = RecyclerView(context)
        shareWayRv.addItemDecoration(DividerListItemDecoration(context, 10))
        val manager = RecyclerViewManager()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        manager.init(
            shareWayRv, listOf(generateDelegate), layoutManager
        )
        manager.updateDataNotify(data)
        return FamilyDialogUtils.showBottomCustomDialog(
            context,
            context.resources.getString(R.string.family_share_invite_title),
            context.resources.getString(R.string.cancel),
            true, false, shareWayRv,
            object : FamilyDialogUtils.CancelListener {
                override fun onCancleClick() {
                    shareWayChooseDialog?.let {
                        it.dismiss()
                        shareWayChooseDialog = null
                    }
                }
            }
        ).also { shareWayChooseDialog = it }
    }

}
