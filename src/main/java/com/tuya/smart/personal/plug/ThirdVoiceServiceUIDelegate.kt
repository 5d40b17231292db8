/*
 * Chooses the layout for a list row of third-party voice services and creates and binds its
 * holder. For a matching bean, the type check also saves a layout variant in mType, taken from the
 * bean's service count. getLayoutResId and generateViewHolder then read that value, so the check
 * must run first for the same bean. One Clickable object supplies the operator and also holds the
 * text-item listener.
 */
package com.tuya.smart.personal.plug

import android.content.Context
import android.view.View

import androidx.annotation.LayoutRes

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble

/**
 * 第三方语音插件
 * 可监听item点击
 *
 */
class ThirdVoiceServiceUIDelegate(mContext: Context?) :
    BaseUIDelegate<ThirdVoiceServiceBean, ThirdVoiceServiceViewHolder>(mContext) {

    // Layout variant by service count: 1, 2, or 3 for three and more
    private var mType = -1
    /**
     * This supplies the operator and keeps the listener set through setOnTextItemClickListener, so
     * both use the same click source.
     */
    private val mClickAble: IClickAble = Clickable()
    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return when (mType) {
            1 -> R.layout.personal_item_head_voice_service_only_one
            2 -> R.layout.personal_item_head_voice_service
            3 -> R.layout.personal_item_head_voice_service_three_more
            else -> R.layout.personal_item_head_voice_service
        }
    }

    /**
     * This check changes mType as a side effect: 5 services give 3, 2 services give 2, and 1 gives
     * 1. An empty list still returns true but leaves mType as it was. If mType is still -1,
     * getLayoutResId falls back to the two-item layout.
     */
    override fun isUIItemBeanYouT(item: IUIItemBean?): Boolean {
        val isThird = item is ThirdVoiceServiceBean
        if (isThird) {
            val size = (item as ThirdVoiceServiceBean).list?.size!!
            if (size == 0) {
                return isThird
            } else if (size >= 3) {
                mType = 3
            } else if (size == 2 || size == 1) {
                mType = size
            }
        }
        return isThird
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener?) {
        mClickAble.setOnTextItemClickListener(listener)
    }

    /**
     * The holder keeps the mType value it is given here for its whole life, so this call decides
     * which slots its update() fills.
     */
    override fun generateViewHolder(itemView: View?): ThirdVoiceServiceViewHolder {
        return ThirdVoiceServiceViewHolder(itemView!!, mType)
    }

    override fun updateViewHolder(
        viewHolder: ThirdVoiceServiceViewHolder?,
        dataBean: ThirdVoiceServiceBean?
    ) {
        viewHolder?.update(dataBean!!)
    }
}
