/*
 * Lists gateways in a RecyclerView for the choose-gateway dialog. Each row is bound with the
 * gateway's name and online status, and a click is reported through the dialog's
 * GatewayChooseListener. The adapter copies the given list when it is constructed, so later
 * changes to the caller's list are not shown. Offline gateways appear in the list but cannot be
 * chosen.
 */
package com.tuya.smart.activator.ui.kit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.activator.ui.kit.R;
import com.tuya.smart.activator.ui.kit.bean.DeviceGatewayBean;
import com.tuya.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog;
import com.tuya.smart.theme.TyTheme;

import java.util.ArrayList;
import java.util.List;

public class BottomChooseGatewayAdatper extends RecyclerView.Adapter<BottomChooseGatewayAdatper.BottomGatewayViewHolder> {

    /**
     * This is the adapter's own copy of the beans, created here so the field is never null.
     */
    private List<DeviceGatewayBean> mGatewayBeanList = new ArrayList<>();
    private Context mContext;
    private BottomChooseGatewayDialog.GatewayChooseListener mOnItemClickListener = null;

    /**
     * beanList must not be null, because addAll throws a NullPointerException on null.
     */
    public BottomChooseGatewayAdatper(Context context, List<DeviceGatewayBean> beanList) {
        mContext = context;
        mGatewayBeanList.addAll(beanList);
    }

    @Override
    public int getItemCount() {
        return mGatewayBeanList.size();
    }

    /**
     * The listener may be set after construction. While it is null, clicks do nothing.
     */
    public void setOnItemClickListener(BottomChooseGatewayDialog.GatewayChooseListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final BottomGatewayViewHolder holder, int i) {
        final DeviceGatewayBean itemBean = mGatewayBeanList.get(i);
        if (mGatewayBeanList == null) {
            return;
        }
        // An online row uses the N1 colour, shows the plain name and hides the status view. An
        // offline row uses N6 and appends the offline label, for example "Hub A | " followed by
        // that string.
        if (itemBean.isOnline()) {
            holder.mNameView.setTextColor(TyTheme.INSTANCE.B4().getN1());
            holder.mNameView.setText(itemBean.getDevName());
            holder.mStatusView.setVisibility(View.GONE);
        } else {
            holder.mNameView.setTextColor(TyTheme.INSTANCE.B4().getN6());
            holder.mNameView.setText(itemBean.getDevName() + " | " + mContext.getString(R.string.ty_smart_scene_device_offline));
            holder.mStatusView.setVisibility(View.VISIBLE);
        }
        // A fresh listener is set on every bind, because a recycled view would otherwise keep the
        // previous row's bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Clicks on offline gateways are ignored, so only online gateways reach
                    // onGatewayChoose with their id and name.
                    if (itemBean.isOnline()) {
                        mOnItemClickListener.onGatewayChoose(itemBean.getDevId(), itemBean.getDevName());
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public BottomGatewayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot set to false, because the RecyclerView attaches it
        // itself.
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_choose_dialog, viewGroup, false);
        return new BottomGatewayViewHolder(holder);
    }


    /**
     * Holds the title and status views, so binding does not repeat findViewById calls.
     */
    static class BottomGatewayViewHolder extends RecyclerView.ViewHolder {

        final TextView mNameView;
        final TextView mStatusView;

        public BottomGatewayViewHolder(@NonNull View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.tv_title);
            mStatusView = itemView.findViewById(R.id.tv_status);
        }
    }
}
