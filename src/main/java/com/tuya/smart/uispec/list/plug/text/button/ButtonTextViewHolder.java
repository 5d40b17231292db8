package com.tuya.smart.uispec.list.plug.text.button;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

/**
 * A button row: the row itself is the button, showing the bean's text.
 */
public class ButtonTextViewHolder extends AbsTextViewHolder<ButtonTextBean> {

    public ButtonTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void update(ButtonTextBean bean) {
        super.update(bean);
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(bean.getText());
        }
    }
}
