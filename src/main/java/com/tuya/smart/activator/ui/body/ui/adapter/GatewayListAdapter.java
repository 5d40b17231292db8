/*
 * Extends the gateway list adapter only to give each row's activate button a content description
 * after the base binding, leaving view holder creation to the base class.
 */
package com.tuya.smart.activator.ui.body.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.tuya.smart.activator.ui.body.R;

public class GatewayListAdapter extends GatewayAdapter {

    private Context mContext;

    public GatewayListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        // The base binding runs first, so the description is set on a fully bound holder.
        super.onBindViewHolder(holder, position);
        holder.mActivateBtn.setContentDescription(mContext.getString(R.string.auto_test_zigbee_gateway_add));
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
