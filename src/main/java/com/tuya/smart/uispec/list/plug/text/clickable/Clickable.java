/*
 * Click plug-in shared by the text delegates. It lazily builds one operator that attaches a single
 * shared OnClickListener to each bound row. When clicked, that listener reads the TextBean stored
 * in the view's tag and passes it to the current OnTextItemClickListener, if one is set.
 */
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.view.View;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;

/**
 * 可点击的插件，可插那些需要响应点击事件的View
 */
public class Clickable implements IClickAble {
    /**
     * Built on first request and then reused for every row.
     */
    private IOperator<AbsTextViewHolder> mOperator;
    /**
     * One instance serves all rows; the row's bean comes from the view tag set in
     * AbsTextViewHolder.update, and a non-TextBean tag would throw ClassCastException.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (mOnTextItemClickListener != null) {
                mOnTextItemClickListener.onItemClick((TextBean) v.getTag());
            }
        }
    };
    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks.
     */
    private OnTextItemClickListener mOnTextItemClickListener = null;


    @Override
    public IOperator generateOperator(){
        if (mOperator == null) {
            mOperator = new IOperator<AbsTextViewHolder>() {
                @Override
                public void listenerBind(AbsTextViewHolder vh) {
                    // Only the item view gets the listener, so the whole row is the click target.
                    vh.itemView.setOnClickListener(mOnClickListener);
                }
            };
        }
        return mOperator;
    }

    @Override
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mOnTextItemClickListener = listener;
    }


}
