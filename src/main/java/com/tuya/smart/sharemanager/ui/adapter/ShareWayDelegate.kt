/*
 * Binds ShareItemBean rows to the share-way list item layout. It builds a ShareWayViewHolder that
 * carries the click listener and passes per-row binding to it. Only ShareItemBean items are
 * accepted, and no operator is supplied.
 */
package com.tuya.smart.sharemanager.ui.adapter

import android.content.Context
import android.view.View
import com.tuya.smart.sharemanager.bean.ShareItemBean
import com.tuya.smart.sharemanager.ui.R
import com.tuya.smart.sharemanager.ui.ShareItemClickListener
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator

class ShareWayDelegate(val mContext: Context, val mItemClickListener: ShareItemClickListener) : BaseUIDelegate<ShareItemBean, ShareWayViewHolder>(mContext) {


    override fun getLayoutResId(): Int {
        return R.layout.family_share_way_list_item
    }

    override fun generateViewHolder(view: View): ShareWayViewHolder {
        return ShareWayViewHolder(view, mItemClickListener)
    }

    override fun updateViewHolder(viewHolder: ShareWayViewHolder, dataBean: ShareItemBean?) {
        // A null bean throws here, so the list must pass only non-null ShareItemBean entries to
        // this delegate.
        viewHolder.update(mContext, dataBean!!)
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean) = bean is ShareItemBean

    override fun generateOperator(): IOperator<ShareItemBean>? = null
}
