/*
 * Base holder for text rows, storing the bound bean as the item view's tag so a shared click
 * listener can recover it from the clicked view.
 */
package com.tuya.smart.uispec.list.plug.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;

public abstract class AbsTextViewHolder<T extends TextBean> extends RecyclerView.ViewHolder {
    /**
     * Set by delegates that pass their holder listener in before binding; otherwise it stays null.
     */
    protected BaseUIDelegate.HolderViewListener holderViewListener;


    public AbsTextViewHolder(View itemView) {
        super(itemView);
    }

    public void setHoldViewInterface(BaseUIDelegate.HolderViewListener holderViewListener) {
        this.holderViewListener = holderViewListener;
    }

    /**
     * Subclasses call this first; Clickable's listener casts this tag back to TextBean on click.
     */
    public void update(T t) {
        itemView.setTag(t);
    }
}
