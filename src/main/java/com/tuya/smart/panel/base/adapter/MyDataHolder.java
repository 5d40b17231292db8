package com.tuya.smart.panel.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.panel.R;

/** A row of the gateway election list: the gateway's name. */
public class MyDataHolder extends RecyclerView.ViewHolder {
    public final TextView tvName;

    public MyDataHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_election_gateway_name);
    }
}
