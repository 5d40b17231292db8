/*
 * Declares a list row type for SubtitleClickableBean2 items. The base delegate calls
 * isUIItemBeanYouT to claim matching beans and inflates the clickable subtitle layout. It then
 * creates a SubtitleViewHolder2 for each row and passes each bound bean to that holder's update.
 * Click handling goes to one Clickable instance, which both produces the row operator and holds
 * the text-item click listener.
 */
package com.tuya.smart.panel.base.view.plug.subtitle;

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

public class SubtitleClickableUIDelegate2 extends BaseUIDelegate<SubtitleClickableBean2, SubtitleViewHolder2> {
    /**
     * One Clickable per delegate, read by both generateOperator and setOnTextItemClickListener, so
     * the operator and the listener live in the same object.
     */
    private IClickAble mClickable = new Clickable();

    public SubtitleClickableUIDelegate2(Context context) {
        super(context);
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panel_recycle_item_subtitle_clickable2;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        // Any bean that is not a SubtitleClickableBean2 or a subclass returns false here,
        // including VerticalSubtitleClickableBean, although both extend TextBean.
        return iuiItemBean instanceof SubtitleClickableBean2;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickable.setOnTextItemClickListener(onTextItemClickListener);
    }

    @Override
    protected SubtitleViewHolder2 generateViewHolder(View itemView) {
        return new SubtitleViewHolder2(itemView);
    }

    @Override
    protected void updateViewHolder(SubtitleViewHolder2 viewHolder, SubtitleClickableBean2 data) {
        viewHolder.update(data);
    }
}
