/*
 * Binds SubHeadingTextBean list items to a plain text row. The delegate claims beans by type,
 * inflates the subheading layout and wraps it in a SubHeadingViewHolder. On each update it passes
 * its stored context along, so the holder can convert padding from dp. No operator is supplied, so
 * this delegate attaches no listeners to these rows.
 */
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

public class SubHeadingDelegate extends BaseUIDelegate<SubHeadingTextBean, SubHeadingViewHolder> {
    /**
     * Kept because updateViewHolder must hand the holder a Context for its dp-to-px conversion.
     */
    private Context mContext;

    public SubHeadingDelegate(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_subheading;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof SubHeadingTextBean;
    }

    @Override
    protected SubHeadingViewHolder generateViewHolder(View view) {
        return new SubHeadingViewHolder(view);
    }

    @Override
    protected void updateViewHolder(SubHeadingViewHolder subHeadingViewHolder, SubHeadingTextBean subHeadingTextBean) {
        subHeadingViewHolder.update(mContext, subHeadingTextBean);
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return null;
    }
}
