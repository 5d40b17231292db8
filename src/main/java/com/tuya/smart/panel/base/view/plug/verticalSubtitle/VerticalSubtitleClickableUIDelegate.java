/*
 * Declares a list row type for VerticalSubtitleClickableBean items, following the same pattern as
 * the subtitle delegate. Matching beans are claimed through isUIItemBeanYouT and inflated from the
 * vertical subtitle layout. Each row is bound by a VertricalSubtitleViewHolder, whose update
 * receives the bean. Clicks go through a single Clickable, which supplies the operator and stores
 * the text-item listener.
 */
package com.tuya.smart.panel.base.view.plug.verticalSubtitle;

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

public class VerticalSubtitleClickableUIDelegate extends BaseUIDelegate<VerticalSubtitleClickableBean, VertricalSubtitleViewHolder> {
    /**
     * The operator and the click listener both come from this one Clickable, so
     * setOnTextItemClickListener and generateOperator act on the same object.
     */
    private IClickAble mClickable = new Clickable();

    public VerticalSubtitleClickableUIDelegate(Context context) {
        super(context);
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panel_recycle_item_vertical_subtitle_clickable;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        // Only VerticalSubtitleClickableBean and its subclasses return true; a
        // SubtitleClickableBean2 is rejected even though it shares the TextBean parent.
        return iuiItemBean instanceof VerticalSubtitleClickableBean;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickable.setOnTextItemClickListener(onTextItemClickListener);
    }

    @Override
    protected VertricalSubtitleViewHolder generateViewHolder(View itemView) {
        return new VertricalSubtitleViewHolder(itemView);
    }

    @Override
    protected void updateViewHolder(VertricalSubtitleViewHolder viewHolder, VerticalSubtitleClickableBean data) {
        viewHolder.update(data);
    }
}
