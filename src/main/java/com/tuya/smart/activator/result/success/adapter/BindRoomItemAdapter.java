/*
 * Renders room entries as tappable text tags. Each tag is drawn in a highlighted style when its
 * entry is selected and in a plain style otherwise. The adapter holds the entry list by reference
 * and replaces it through setData, which rebinds every row. Taps are reported by adapter position
 * to one optional listener.
 */
package com.tuya.smart.activator.result.success.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.activator.reslut.R;
import com.tuya.smart.activator.result.success.view.ChooseFamilyView;
import com.tuya.smart.theme.TyTheme;

import java.util.List;

class BindRoomItemAdapter extends RecyclerView.Adapter<BindRoomItemAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Assigned without copying. getItemCount reads its size, so it must not be null.
     */
    private List<ChooseFamilyView.Entry> mDataList;

    public BindRoomItemAdapter(Context context, List<ChooseFamilyView.Entry> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<ChooseFamilyView.Entry> dataList) {
        mDataList = dataList;
        // No diff is computed, so every visible row is rebound with the new list.
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTag.setText(mDataList.get(position).getDesc());
        // The selected flag alone picks the style: selected tags use the M1 palette's N1 text
        // color, and unselected tags use B6's N3.
        if (mDataList.get(position).isSelected()) {
            holder.tvTag.setBackgroundResource(R.drawable.config_bind_text_view_shape2);
            holder.tvTag.setTextColor(TyTheme.INSTANCE.M1().getN1());
        } else {
            holder.tvTag.setBackgroundResource(R.drawable.config_bind_text_view_shape);
            holder.tvTag.setTextColor(TyTheme.INSTANCE.B6().getN3());
        }
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives taps. A null listener makes the tap do nothing.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_item_text_view, null));
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            // The tag view is looked up once per holder and reused on every bind.
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
        }
    }

    interface OnItemClickListener {

        void onItemClick(int position);
    }


}
