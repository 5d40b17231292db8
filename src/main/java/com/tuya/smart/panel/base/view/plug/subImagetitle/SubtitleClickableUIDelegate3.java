/*
 * Binds SubtitleClickableBean3 items to SubtitleViewHolder3 rows built from the clickable-subtitle
 * layout and routes clicks through a single Clickable helper. The same helper instance produces
 * the operator and receives the text click listener, so a listener set through
 * setOnTextItemClickListener goes to the helper that produced the operator.
 */
package com.tuya.smart.panel.base.view.plug.subImagetitle;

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

public class SubtitleClickableUIDelegate3 extends BaseUIDelegate<SubtitleClickableBean3, SubtitleViewHolder3> {

    /**
     * Created once per delegate in the constructor and shared by generateOperator and
     * setOnTextItemClickListener.
     */
    private IClickAble mClickable;

    public SubtitleClickableUIDelegate3(Context context) {
        super(context);
        mClickable = new Clickable();
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panel_recycle_item_subtitle_clickable3;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean bean) {
        // Only SubtitleClickableBean3 instances are claimed by this delegate.
        return  bean instanceof SubtitleClickableBean3;
    }


    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickable.setOnTextItemClickListener(listener);
    }

    @Override
    protected SubtitleViewHolder3 generateViewHolder(View itemView) {
        return new SubtitleViewHolder3(itemView);
    }

    @Override
    protected void updateViewHolder(SubtitleViewHolder3 holder, SubtitleClickableBean3 item) {
        holder.update(item);
    }
}
