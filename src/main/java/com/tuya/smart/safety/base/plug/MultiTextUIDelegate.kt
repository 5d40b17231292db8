/*
 * Works like EmptyTextUIDelegate but for MultiTextBean: it claims those beans, inflates
 * baselist_delegate_click_text_desc, creates MultiTextViewHolder and binds each bean. The shared
 * Clickable supplies the operator and holds the item click listener.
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

class MultiTextUIDelegate(mContext: Context) :
    BaseUIDelegate<MultiTextBean, MultiTextViewHolder>(mContext) {

    private val mClickAble: IClickAble = Clickable()

    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }

    override fun getLayoutResId(): Int {
        return R.layout.baselist_delegate_click_text_desc
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean): Boolean {
        return bean is MultiTextBean
    }

    /**
     * The listener is stored on the same Clickable whose operator generateOperator returns.
     */
    fun setOnTextItemClickListener(onTextItemClickListener: OnTextItemClickListener?) {
        mClickAble.setOnTextItemClickListener(onTextItemClickListener)
    }

    override fun generateViewHolder(view: View?): MultiTextViewHolder {
        return MultiTextViewHolder(view!!)
    }

    /**
     * A null holder or bean throws NullPointerException, even though MultiTextViewHolder.update
     * itself accepts null.
     */
    override fun updateViewHolder(viewHolder: MultiTextViewHolder?, dataBean: MultiTextBean?) {
        viewHolder!!.update(dataBean!!)
    }
}
