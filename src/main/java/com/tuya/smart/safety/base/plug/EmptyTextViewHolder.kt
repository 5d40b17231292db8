/*
 * Binds an EmptyTextBean to a row by running the base text binding and then copying textContent
 * into tv_empty_content.
 */
package com.tuya.smart.safety.base.plug

import android.view.View
import android.widget.TextView

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder

class EmptyTextViewHolder(itemView: View) : AbsTextViewHolder<EmptyTextBean>(itemView) {
    private val textContent: TextView = itemView.findViewById(R.id.tv_empty_content)

    override fun update(dataBean: EmptyTextBean?) {
        super.update(dataBean)
        // A null bean throws here, after the base update has already run.
        textContent.text = dataBean!!.textContent
    }

}
