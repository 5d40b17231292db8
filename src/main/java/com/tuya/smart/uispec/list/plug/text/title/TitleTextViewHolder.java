package com.tuya.smart.uispec.list.plug.text.title;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

public class TitleTextViewHolder extends AbsTextViewHolder<TitleTextBean> {

    public TitleTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void update(TitleTextBean bean) {
        super.update(bean);
        ((TextView) itemView).setText(bean.getText());
    }
}
