package com.tuya.smart.panel.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.alarm.R;
import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's timers: a row a timer with its time, repeat days, name and on/off switch. A click edits
 * the timer, a long click offers to delete it, the switch opens or closes it.
 */
public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.ViewHolder> {

    public interface OnModifyTimerListener {
        void modifyTimer(AlarmTimerBean bean, int status);

        void onAlarmLongClick(AlarmTimerBean bean);

        void gotoAddAlarmActivity(AlarmTimerBean bean);
    }

    private static final int[] WEEK_DAYS = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday};

    private final Context mContext;
    private OnModifyTimerListener mListener;
    private final List<AlarmTimerBean> mList = new ArrayList<>();

    public AlarmListAdapter(Context context, OnModifyTimerListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setListener(OnModifyTimerListener listener) {
        mListener = listener;
    }

    public void setData(List<AlarmTimerBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** Puts the given timer in place of the row with the same timer id. */
    public void updateItem(AlarmTimerBean bean) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(mList.get(i).getGroupId(), bean.getGroupId())) {
                mList.set(i, bean);
                notifyItemChanged(i);
            }
        }
    }

    public void removeItem(AlarmTimerBean bean) {
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(mList.get(i).getGroupId(), bean.getGroupId())) {
                mList.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /** "0000000" is once, "1111111" every day, else the days' names. */
    public static String repeatText(Context context, String loops) {
        if (loops == null || !loops.contains("1")) {
            return context.getString(R.string.clock_timer_once);
        }
        if (!loops.contains("0")) {
            return context.getString(R.string.clock_timer_everyday);
        }
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < loops.length() && i < WEEK_DAYS.length; i++) {
            if (loops.charAt(i) == '1') {
                days.append(days.length() == 0 ? "" : " ").append(context.getString(WEEK_DAYS[i]));
            }
        }
        return days.toString();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.panel_item_alarm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AlarmTimerBean bean = mList.get(position);
        holder.time.setText(bean.getTime());
        holder.repeat.setText(repeatText(mContext, bean.getLoops()));
        holder.remark.setText(bean.getAliasName());
        holder.remark.setVisibility(TextUtils.isEmpty(bean.getAliasName()) ? View.GONE : View.VISIBLE);
        holder.status.setOnCheckedChangeListener(null);
        holder.status.setChecked(bean.getStatus() == 1);
        holder.status.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> mListener.modifyTimer(bean, checked ? 1 : 0));
        holder.itemView.setOnClickListener(v -> mListener.gotoAddAlarmActivity(bean));
        holder.itemView.setOnLongClickListener(v -> {
            mListener.onAlarmLongClick(bean);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView repeat;
        final TextView remark;
        final CompoundButton status;

        ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_alarm_time);
            repeat = view.findViewById(R.id.tv_alarm_repeat);
            remark = view.findViewById(R.id.tv_alarm_remark);
            status = view.findViewById(R.id.sw_alarm_status);
        }
    }
}
