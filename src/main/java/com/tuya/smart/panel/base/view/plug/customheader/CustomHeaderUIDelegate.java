/*
 * List delegate for the developer-supplied header row. It claims CustomHeaderViewBean items and
 * asks CustomHeaderManager for the registered ICustomHeaderView, which supplies both the layout
 * resource and the view holder. Clicks go through a Clickable helper: its operator is handed to
 * the base delegate, and its listener is set with setOnTextItemClickListener. Binding forwards the
 * context kept at construction to the holder.
 */
package com.tuya.smart.panel.base.view.plug.customheader;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.panel.base.manager.header.CustomHeaderManager;
import com.tuya.smart.panel.base.manager.header.ICustomHeaderView;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;

/**
 * Description: 开发者自定义header样式
 *
 */

public class CustomHeaderUIDelegate extends BaseUIDelegate<CustomHeaderViewBean, CustomHeaderViewHolder> {
    private Context mContext;
    /**
     * The same instance backs generateOperator and setOnTextItemClickListener.
     */
    private IClickAble mClickable;

    public CustomHeaderUIDelegate(Context context) {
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
        // The header view is looked up on every call, so the layout reflects whatever is
        // registered at that moment.
        ICustomHeaderView customHeaderView = CustomHeaderManager.getInstance().getCustomHeaderView();
        if (customHeaderView != null) {
            return customHeaderView.getLayoutResId();
        }
        // 0 is returned as the layout id when no custom header view is registered.
        return 0;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof CustomHeaderViewBean;
    }

    @Override
    protected void updateViewHolder(CustomHeaderViewHolder viewHolder, CustomHeaderViewBean uiBean) {
        viewHolder.update(mContext,uiBean);
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickable.setOnTextItemClickListener(listener);
    }

    @Override
    protected CustomHeaderViewHolder generateViewHolder(View itemView) {
        // The manager is consulted again here rather than cached. Layout and holder therefore come
        // from the same registration only if it does not change between the two calls.
        ICustomHeaderView customHeaderView = CustomHeaderManager.getInstance().getCustomHeaderView();
        return itemView != null ? customHeaderView.generateViewHolder(itemView) : null;
    }
}
