/*
 * View holder for spacer rows: on each bind it applies the bean's height, converted from dp to
 * pixels, and its background resource, each only when it is non-zero.
 */
package com.tuya.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

public class EmptyViewHolder extends RecyclerView.ViewHolder{
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void update(Context context, EmptyBean bean){

        // The cast assumes the RecyclerView has already given this item view its own LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Zero or negative keeps whatever height the layout or an earlier bind set.
        if (bean.getHeightDp()>0){
            layoutParams.height = DensityUtil.dip2px(context,bean.getHeightDp());
        }

        // The params are set back on the view so the changed height takes effect.
        itemView.setLayoutParams(layoutParams);

        // With color 0 the background is left untouched, so a recycled row keeps the previous
        // row's background.
        if (bean.getColor()!=0){
            itemView.setBackgroundResource(bean.getColor());
        }

    }

}
