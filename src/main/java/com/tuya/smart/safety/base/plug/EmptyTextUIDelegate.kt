/*
 * List delegate that claims EmptyTextBean items, inflates baselist_delegate_empty_text, wraps
 * views in EmptyTextViewHolder and binds each bean to it. Click handling goes through one
 * Clickable. Its operator is returned to the list, and the item click listener is set on it.
 */
package com.tuya.smart.safety.base.plug

import android.content.Context
import android.view.View

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble

class EmptyTextUIDelegate(mContext: Context) :
    BaseUIDelegate<EmptyTextBean, EmptyTextViewHolder>(mContext) {

    private val mClickAble: IClickAble = Clickable()

    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }

    override fun getLayoutResId(): Int {
        return R.layout.baselist_delegate_empty_text
    }

    /**
     * Matching is by runtime type, so subclasses of EmptyTextBean are also claimed.
     */
    override fun isUIItemBeanYouT(bean: IUIItemBean): Boolean {
        return bean is EmptyTextBean
    }

    fun setOnTextItemClickListener(onTextItemClickListener: OnTextItemClickListener?) {
        mClickAble.setOnTextItemClickListener(onTextItemClickListener)
    }

    override fun generateViewHolder(view: View?): EmptyTextViewHolder {
        return EmptyTextViewHolder(view!!)
    }

    /**
     * Both arguments must be non-null; a null one throws NullPointerException.
     */
    override fun updateViewHolder(viewHolder: EmptyTextViewHolder?, dataBean: EmptyTextBean?) {
        viewHolder!!.update(dataBean!!)
    }
}
