/*
 * Delegate for plain clickable text rows built from ClickableTextBean. It inflates its layout,
 * creates ClickableTextViewHolder instances and fills them from the bean. Clicks are routed
 * through its own Clickable, whose single operator attaches the shared click listener to each row.
 */
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispecs.R;

/**
 * Desc: 可点击文字
 */
public class ClickableTextUIDelegate extends BaseUIDelegate<ClickableTextBean,ClickableTextViewHolder> {

    /**
     * One Clickable per delegate, keeping this delegate's listener apart from others.
     */
    private IClickAble mClickable;

    public ClickableTextUIDelegate(Context context) {
        super(context);
        mClickable = new Clickable();
    }

    @Nullable
    @Override
    protected IOperator generateOperator(){
        // Returns the same lazily built operator on every call.
        return mClickable.generateOperator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_clickable;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean uiItemBean) {
        // IconTitleBean extends ClickableTextBean, so this check accepts icon-title items too.
        return uiItemBean instanceof ClickableTextBean;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        // Replaces any earlier listener; null makes clicks do nothing.
        mClickable.setOnTextItemClickListener(listener);
    }

    @Override
    protected ClickableTextViewHolder generateViewHolder(View itemView) {
        return new ClickableTextViewHolder(itemView);
    }

    @Override
    protected void updateViewHolder(ClickableTextViewHolder vh, ClickableTextBean bean) {
        // Unlike ButtonTextUIDelegate, no holder listener is passed in, so holderViewListener
        // stays null here.
        vh.update(bean);

    }
}
