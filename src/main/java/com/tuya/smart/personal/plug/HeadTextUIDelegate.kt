/*
 * List delegate that handles HeadTextBean items with the personal_item_head layout.
 * isUIItemBeanYouT picks the items, generateViewHolder wraps the view in a HeadTextViewHolder, and
 * updateViewHolder forwards binding to it. Click handling stays in one Clickable: generateOperator
 * returns its operator and setOnTextItemClickListener sets its listener on the same object.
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

class HeadTextUIDelegate(mContext: Context): BaseUIDelegate<HeadTextBean,HeadTextViewHolder>(mContext){


    private val mClickAble: IClickAble = Clickable()

    override fun generateOperator(): IOperator<*>? { return mClickAble.generateOperator() }

    override fun getLayoutResId(): Int {
        return R.layout.personal_item_head
    }

    override fun isUIItemBeanYouT(uiItemBean: IUIItemBean?): Boolean {
        return uiItemBean is HeadTextBean
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener?) {
        mClickAble.setOnTextItemClickListener(listener)
    }

    override fun generateViewHolder(itemView: View?): HeadTextViewHolder {
        // itemView must be non-null; a null view throws NullPointerException.
        return HeadTextViewHolder(itemView!!)
    }

    override fun updateViewHolder(viewHolder: HeadTextViewHolder, dataBean: HeadTextBean) {
        viewHolder.update(dataBean)
    }
}
