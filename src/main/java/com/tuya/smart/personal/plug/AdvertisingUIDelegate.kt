/*
 * List delegate that handles AdvertisingBean items and shows them with the
 * personal_item_advertising layout. isUIItemBeanYouT decides which items it takes.
 * generateViewHolder wraps the item view in an AdvertisingViewHolder, and updateViewHolder
 * forwards binding to it. Click handling stays in one Clickable: generateOperator returns its
 * operator and setOnTextItemClickListener sets its listener, so both reach the same object.
 */
package com.tuya.smart.personal.plug

import android.content.Context
import android.view.View
import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble

class AdvertisingUIDelegate(mContext: Context) :
    BaseUIDelegate<AdvertisingBean, AdvertisingViewHolder>(mContext) {


    private val mClickAble: IClickAble = Clickable()

    override fun generateOperator(): IOperator<*>? {
        return mClickAble.generateOperator()
    }

    override fun getLayoutResId(): Int {
        return R.layout.personal_item_advertising
    }

    override fun isUIItemBeanYouT(uiItemBean: IUIItemBean?): Boolean {
        return uiItemBean is AdvertisingBean
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener?) {
        mClickAble.setOnTextItemClickListener(listener)
    }

    override fun generateViewHolder(itemView: View?): AdvertisingViewHolder {
        // itemView must be non-null; a null view throws NullPointerException.
        return AdvertisingViewHolder(itemView!!)
    }

    override fun updateViewHolder(viewHolder: AdvertisingViewHolder, dataBean: AdvertisingBean) {
        viewHolder.update(dataBean)
    }

}
