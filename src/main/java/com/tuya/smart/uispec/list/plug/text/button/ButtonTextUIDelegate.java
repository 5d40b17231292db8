/*
 * Delegate for button-style text rows built from ButtonTextBean. Click handling comes from its own
 * Clickable: the operator it returns binds a shared listener to each row, and
 * setOnTextItemClickListener decides where clicks go. Before each bind it hands the inherited
 * holder listener to the view holder, then updates the holder from the bean.
 */
package com.tuya.smart.uispec.list.plug.text.button;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;
import com.tuya.smart.uispecs.R;

/**
 * Desc: 按钮文字
 */
public class ButtonTextUIDelegate extends BaseUIDelegate<ButtonTextBean, ButtonTextViewHolder> {
    /**
     * One Clickable per delegate, so each delegate keeps its own click listener.
     */
    private IClickAble mClickAble;

    public ButtonTextUIDelegate(Context context) {
        super(context);
        mClickAble  = new Clickable();
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        // Clickable builds the operator once and returns the same instance on later calls.
        return mClickAble.generateOperator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_button;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean uiItemBean) {
        // An instanceof check, so ButtonTextBean subclasses are claimed here too.
        return uiItemBean instanceof ButtonTextBean;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        // Replaces any earlier listener; null makes clicks do nothing.
        mClickAble.setOnTextItemClickListener(listener);
    }

    @Override
    protected ButtonTextViewHolder generateViewHolder(View itemView) {
        return new ButtonTextViewHolder(itemView);
    }

    @Override
    protected void updateViewHolder(ButtonTextViewHolder vh, ButtonTextBean bean) {
        // Set before update so the holder already has the listener when it binds.
        vh.setHoldViewInterface(mHolderViewListener);
        vh.update(bean);
    }
}
