/*
 * List delegate that handles TabCellBean items with the personal_item_tab_cell layout.
 * isUIItemBeanYouT picks the items, generateViewHolder wraps the view in a TabCellViewHolder, and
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

class TabCellUIDelegate(context: Context) : BaseUIDelegate<TabCellBean, TabCellViewHolder>(context) {

    private val mClickAble: IClickAble = Clickable()

    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }

    override fun getLayoutResId(): Int {
        return R.layout.personal_item_tab_cell
    }

    override fun isUIItemBeanYouT(dataBean: IUIItemBean?): Boolean {
        return dataBean is TabCellBean
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener?) {
        mClickAble.setOnTextItemClickListener(listener)
    }

    override fun generateViewHolder(view: View?): TabCellViewHolder {
        // view must be non-null; a null view throws NullPointerException.
        return TabCellViewHolder(view!!)
    }

    override fun updateViewHolder(viewHolder: TabCellViewHolder, dataBean: TabCellBean) {
        viewHolder.update(dataBean)
    }

}
