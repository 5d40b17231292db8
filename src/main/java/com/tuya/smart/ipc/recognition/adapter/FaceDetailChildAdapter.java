package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.utils.WidgetUtil;

import java.util.List;

/**
 * One day's records of a known face: a click opens the record, or, while choosing (status 1),
 * chooses it.
 */
public class FaceDetailChildAdapter extends RecyclerView.Adapter<FaceDetailChildAdapter.ViewHolder> {

    public interface OnClickListener {
        void onRecordClick(FaceRecordAllBean bean, int position);
    }

    public static final int STATUS_BROWSE = 0;
    public static final int STATUS_CHOOSE = 1;

    private final Context context;
    private final List<FaceRecordAllBean> list;
    private final OnClickListener listener;
    private int status = STATUS_BROWSE;

    public FaceDetailChildAdapter(Context context, List<FaceRecordAllBean> list, OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /** Between looking at the records and choosing them; leaving the choice unchooses all. */
    public void transformStatus() {
        if (status == STATUS_CHOOSE) {
            cancel();
        }
        setStatus(status == STATUS_CHOOSE ? STATUS_BROWSE : STATUS_CHOOSE);
    }

    public void cancel() {
        for (FaceRecordAllBean bean : list) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.camera_item_face_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FaceRecordAllBean bean = list.get(position);
        holder.picture.setImageURI(bean.getPath());
        holder.time.setText(WidgetUtil.parseTime(bean.getCreateTime()).substring(11));
        holder.select.setVisibility(status == STATUS_CHOOSE ? View.VISIBLE : View.GONE);
        holder.select.setChecked(bean.isSelect());
        holder.itemView.setOnClickListener(v -> {
            if (status == STATUS_CHOOSE) {
                bean.setSelect(!bean.isSelect());
                holder.select.setChecked(bean.isSelect());
            } else if (listener != null) {
                listener.onRecordClick(bean, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView picture;
        final TextView time;
        final CheckBox select;

        ViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_face_record);
            time = itemView.findViewById(R.id.tv_face_record_time);
            select = itemView.findViewById(R.id.cb_face_record);
        }
    }
}
