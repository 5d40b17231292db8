/*
 * Delegate for spacer rows built from EmptyBean. It inflates a fixed layout, accepts only
 * EmptyBean items and sizes and colours each row through EmptyViewHolder. It supplies no operator,
 * so these rows get no click handling from this class.
 */
package com.tuya.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

public class EmptyDelegate extends BaseUIDelegate<EmptyBean, EmptyViewHolder>{

    /**
     * Kept here so updateViewHolder can pass a context to the holder for dp-to-pixel conversion.
     */
    private Context mContext;

    public EmptyDelegate(Context context) {
        super(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_empty;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean uiItemBean) {
        // An instanceof check, so subclasses of EmptyBean are claimed by this delegate as well.
        return uiItemBean instanceof EmptyBean;
    }

    @Override
    protected EmptyViewHolder generateViewHolder(View itemView) {
        return new EmptyViewHolder(itemView);
    }

    @Override
    protected void updateViewHolder(EmptyViewHolder vh, EmptyBean bean) {
        // Height and background are applied on every bind, since recycled holders may carry a
        // previous row's values.
        vh.update(mContext,bean);
    }
}
