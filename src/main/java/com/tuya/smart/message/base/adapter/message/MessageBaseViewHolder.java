package com.tuya.smart.message.base.adapter.message;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.MessageStatusBean;

/**
 * A message row's common part: in edit mode its check box (cb_check) shows and a tap checks the message; otherwise a
 * tap goes to the listener.
 */
public abstract class MessageBaseViewHolder extends RecyclerView.ViewHolder {
    protected final CheckBox mCbCheck;

    public MessageBaseViewHolder(View itemView) {
        super(itemView);
        mCbCheck = itemView.findViewById(R.id.cb_check);
    }

    public void bindView(final MessageStatusBean statusBean, final int position, boolean isEdit,
                         final MessageListAdapter.OnItemClickListener listener) {
        if (mCbCheck != null) {
            mCbCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            mCbCheck.setChecked(statusBean.isChecked());
            mCbCheck.setClickable(false);
        }
        itemView.setOnClickListener(v -> {
            if (statusBean.isEdit()) {
                statusBean.setChecked(!statusBean.isChecked());
                if (mCbCheck != null) mCbCheck.setChecked(statusBean.isChecked());
                if (listener != null) listener.onCheckChanged(position, statusBean);
            } else if (listener != null) {
                listener.onItemClick(v, position, statusBean);
            }
        });
    }
}
