/*
 * List delegate for the built-in device header row. It claims HeaderViewBean items, inflates the
 * fixed device layout, creates a HeaderViewHolder for each item view and binds each bean with the
 * context kept at construction. Clicks are handled by a Clickable helper: its operator goes to the
 * base delegate, and its listener is set through setOnTextItemClickListener.
 */
package com.tuya.smart.panel.base.view.plug.header;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;

/**
 * Description: 头部视图
 *
 */

public class HeaderUIDelegate extends BaseUIDelegate<HeaderViewBean, HeaderViewHolder> {
    private Context mContext;
    /**
     * One instance serves both generateOperator and the listener setter.
     */
    private IClickAble mClickable;

    public HeaderUIDelegate(Context context) {
        super(context);
        this.mContext = context;
        mClickable = new Clickable();
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panel_recycler_item_dev_base;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof HeaderViewBean;
    }

    @Override
    protected void updateViewHolder(HeaderViewHolder viewHolder, HeaderViewBean uiBean) {
        // The holder needs the context for the room label string and for the image resources.
        viewHolder.update(mContext,uiBean);
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickable.setOnTextItemClickListener(listener);
    }

    @Override
    protected HeaderViewHolder generateViewHolder(View itemView) {
        return new HeaderViewHolder(itemView);
    }
}
