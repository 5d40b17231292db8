/*
 * Shows activation results as RecyclerView rows, each with a success or failure badge, a device
 * icon loaded from a URI string, and a name. The adapter works on the very list given to its
 * constructor: setData empties and refills that list in place. ViewHolder looks up the three views
 * once per inflated row, so onBindViewHolder only fills them.
 */
package com.tuya.smart.activator.auto.ui.auto.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.bean.ActiveResultUiBean;

import java.util.List;

public class LightningDeviceBindAdapter extends RecyclerView.Adapter<LightningDeviceBindAdapter.ViewHolder> {
    /**
     * Used as given, not copied, and never null-checked; getItemCount and setData call it
     * directly, so the constructor needs a non-null, mutable list.
     */
    private List<ActiveResultUiBean> mBeanList;
    private Context mContext;

    public LightningDeviceBindAdapter(Context context, List<ActiveResultUiBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * The list is cleared before the null check, so a null argument empties it but skips
     * notifyDataSetChanged, and the RecyclerView is not told of that change.
     */
    public synchronized void setData(List<ActiveResultUiBean> beanList) {
        mBeanList.clear();
        if (beanList != null) {
            mBeanList.addAll(beanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActiveResultUiBean bean = mBeanList.get(position);
        // A null entry returns early, so a recycled row keeps whatever the previous binding put in
        // it.
        if (null == bean) {
            return;
        }
        //设置状态显示
        if (bean.isSuccess()) {
            holder.mStatusView.setImageResource(R.drawable.icon_correct);
            holder.mStatusView.setBackgroundResource(R.drawable.circle_success_status_button);
        } else {
            holder.mStatusView.setImageResource(R.drawable.icon_fail);
            holder.mStatusView.setBackgroundResource(R.drawable.circle_fail_status_button);
        }
        //设置图标显示
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Uri uri = Uri.parse(bean.getIcon());
            holder.mIconView.setImageURI(uri);
        } else {
            // Sets the placeholder as the background only; the image itself is left as it was.
            holder.mIconView.setBackgroundResource(R.drawable.config_bitmap);
        }
        //设置name
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.mNameView.setText(bean.getName());
        } else {
            holder.mNameView.setText(R.string.config_new_device);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.config_lightning_device_show_layout, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mNameView;
        final SimpleDraweeView mIconView;
        final ImageView mStatusView;

        ViewHolder(@NonNull View view) {
            super(view);
            mNameView = view.findViewById(R.id.tv_device_name);
            mIconView = view.findViewById(R.id.iv_device_icon);
            mStatusView = view.findViewById(R.id.iv_choose_icon);
        }
    }
}
