/*
 * Delegate for rows that show an icon next to a title, built from IconTitleBean. It inflates the
 * icon-title layout, creates IconTitleViewHolder instances with the inherited context and binds
 * them through the ClickableTextViewHolder type. Clicks go through its own Clickable, the same way
 * as in the other text delegates.
 */
package com.tuya.smart.uispec.list.plug.text.icontitle;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextViewHolder;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;
import com.tuya.smart.uispecs.R;

public class IconTitleUIDelegate extends BaseUIDelegate<IconTitleBean, ClickableTextViewHolder> {
    /**
     * One Clickable per delegate, so its listener is separate from the plain clickable delegate's.
     */
    private IClickAble mClickable;

    public IconTitleUIDelegate(Context context) {
        super(context);
        mClickable = new Clickable();
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        // Returns the same lazily built operator on every call.
        return mClickable.generateOperator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_image_click;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean uiItemBean) {
        // ClickableTextUIDelegate's check also accepts these beans, because IconTitleBean extends
        // ClickableTextBean.
        return uiItemBean instanceof IconTitleBean;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        // Replaces any earlier listener; null makes clicks do nothing.
        mClickable.setOnTextItemClickListener(listener);
    }

    @Override
    protected IconTitleViewHolder generateViewHolder(View itemView) {
        // The return type requires IconTitleViewHolder to be a ClickableTextViewHolder; the
        // inherited mContext is passed on for use when binding.
        return new IconTitleViewHolder(mContext,itemView);
    }

    @Override
    protected void updateViewHolder(ClickableTextViewHolder vh, IconTitleBean bean) {
        // Declared as ClickableTextViewHolder, but the call dispatches to any update override in
        // IconTitleViewHolder.
        vh.update(bean);

    }
}
