/*
 * Shows a list of CameraLockBean entries in a RecyclerView. Each row has the entry's name and a
 * locked or unlocked icon, and a tap on a row is passed to the OnItemClick callback as that row's
 * adapter position. The adapter keeps the list it was given, so the view holder reads whatever
 * that list holds at bind time.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.ipc.camera.doorbellpanel.bean.CameraLockBean;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

public class CameraLockAdapter extends RecyclerView.Adapter<CameraLockAdapter.CameraLockViewHolder> {

    private List<CameraLockBean> mData;
    private OnItemClick mOnClick;

    public int getItemCount() {
        return mData.size();
    }

    public void onBindViewHolder(@NonNull CameraLockViewHolder holder, int position) {
        // The holder looks the bean up in mData by position, so the row shows the list's current
        // contents for that index.
        holder.update(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; it does not look the
                // position up again at click time.
                mOnClick.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public CameraLockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_camera_lock, parent, false);
        return new CameraLockViewHolder(inflate);
    }

    public CameraLockAdapter(List<CameraLockBean> data, OnItemClick onClick) {
        mData = data;
        mOnClick = onClick;
    }

    class CameraLockViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ig;
        private final TextView tv;

        public CameraLockViewHolder(@NonNull View itemView) {
            super(itemView);
            ig = itemView.findViewById(R.id.camera_lock_item_ig);
            tv = itemView.findViewById(R.id.camera_lock_item_tv);
        }

        public void update(int position) {
            CameraLockBean cameraLockBean = mData.get(position);
            tv.setText(cameraLockBean.getName());
            // The icon is set as the view background. isUnLock true selects the unlocked drawable
            // and false selects the locked one.
            ig.setBackgroundResource(cameraLockBean.isUnLock() ? R.drawable.camera_unlock : R.drawable.camera_lock);
        }


    }


    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnItemClick {
        public void onClick(int position);
    }


}
