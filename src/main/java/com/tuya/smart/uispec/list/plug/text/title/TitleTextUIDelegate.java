/*
 * Binds TitleTextBean items to the title text layout. The type test selects those beans, a
 * TitleTextViewHolder wraps each inflated view, and update is passed straight to the holder.
 * Because generateOperator returns null, this delegate attaches no listeners to title rows.
 */
package com.tuya.smart.uispec.list.plug.text.title;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

public class TitleTextUIDelegate extends BaseUIDelegate<TitleTextBean, TitleTextViewHolder> {

    public TitleTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_title;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof TitleTextBean;
    }

    @Override
    protected TitleTextViewHolder generateViewHolder(View view) {
        return new TitleTextViewHolder(view);
    }

    @Override
    protected void updateViewHolder(TitleTextViewHolder titleTextViewHolder, TitleTextBean titleTextBean) {
        titleTextViewHolder.update(titleTextBean);
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return null;
    }
}
