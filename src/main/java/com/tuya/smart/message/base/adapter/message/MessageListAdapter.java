package com.tuya.smart.message.base.adapter.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list: the alarms grouped by device (row type 5), one device's alarms as reports with their media (type 4),
 * family messages (2) and notifications (3) as plain messages.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What a row tells the list's owner. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MessageStatusBean bean);

        void onGoNextClick(View view, int position, MessageStatusBean bean);

        void onMediaClick(View view, MediaType type, int position, String url, MessageStatusBean bean);

        void onCheckChanged(int position, MessageStatusBean bean);
    }

    private static final int VIEW_MESSAGE = 1;
    private static final int VIEW_REPORT = 2;
    private static final int VIEW_GROUP = 3;

    private final List<MessageStatusBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean mIsEdit;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<MessageStatusBean> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<MessageStatusBean> data) {
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<MessageStatusBean> getData() {
        return mData;
    }

    public void setEdit(boolean edit) {
        mIsEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MessageStatusBean bean = mData.get(position);
        if (bean.getType() == 5) return VIEW_GROUP;
        if (bean.getType() == 4) return VIEW_REPORT;
        return VIEW_MESSAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_GROUP: return MessageGroupViewHolder.create(parent);
            case VIEW_REPORT: return MessageReportViewHolder.create(parent);
            default: return MessageViewHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageStatusBean bean = mData.get(position);
        if (holder instanceof MessageReportViewHolder) {
            ((MessageReportViewHolder) holder).bindView(bean, position, true, mIsEdit, mListener);
        } else {
            ((MessageBaseViewHolder) holder).bindView(bean, position, mIsEdit, mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
