package com.tuya.smart.panel.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The gateway election list's footer, a view the screen gives the adapter. */
public class MyFootView extends RecyclerView.ViewHolder {
    public MyFootView(@NonNull View itemView) {
        super(itemView);
    }
}
