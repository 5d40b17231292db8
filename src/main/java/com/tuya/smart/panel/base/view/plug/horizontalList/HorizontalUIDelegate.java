/*
 * Binds HorizontalListBean items in a UI-spec list to HorizontalUIViewHolder rows inflated from
 * the third-control layout. The device id given at construction is passed to every view holder it
 * creates, and each bind forwards the bean to the holder's update.
 */
package com.tuya.smart.panel.base.view.plug.horizontalList;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;

public class HorizontalUIDelegate extends BaseUIDelegate<HorizontalListBean, HorizontalUIViewHolder> {


    private String devId;

    public HorizontalUIDelegate(Context context, String devId) {
        super(context);
        this.devId = devId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panel_component_third_control;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean bean) {
        // Only HorizontalListBean instances are claimed by this delegate.
        return bean instanceof HorizontalListBean;
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        // No operator is supplied for these rows.
        return null;
    }

    @Override
    protected HorizontalUIViewHolder generateViewHolder(View itemView) {
        return new HorizontalUIViewHolder(itemView, mContext, devId);
    }

    @Override
    protected void updateViewHolder(HorizontalUIViewHolder holder, HorizontalListBean item) {
        holder.update(item);
    }
}
