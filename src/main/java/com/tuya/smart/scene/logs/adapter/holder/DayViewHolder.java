/*
 * Shows the date header row of the scene log list: a weekday, a day number and a localized month
 * name taken from a LogStatusBean. create inflates the row layout, and the constructor looks up
 * its three text views once, so bindView can run again each time RecyclerView recycles the holder.
 * bindView fills or clears the views, and setMonth turns a two-digit month string into a
 * month-name resource.
 */
package com.tuya.smart.scene.logs.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

public class DayViewHolder extends RecyclerView.ViewHolder {

    TextView mTvWeekend;
    TextView mTvDay;
    TextView mTvMonth;

    public DayViewHolder(View itemView) {
        super(itemView);
        mTvWeekend = (TextView) itemView.findViewById(R.id.tv_weekend);
        mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
        mTvMonth = (TextView) itemView.findViewById(R.id.tv_month);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * passed only so the layout params resolve against it.
     */
    public static DayViewHolder create(ViewGroup viewGroup) {
        return new DayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_item_log_data, viewGroup, false));
    }

    public void bindView(LogStatusBean bean) {
        // Day and month must both be present and the month non-empty. Otherwise all three views
        // are cleared, so a recycled row shows no old date. The weekday is not checked here.
        if (bean.getDay() != null && bean.getMonth() != null && !TextUtils.isEmpty(bean.getMonth())) {
            mTvDay.setText(bean.getDay());
            setMonth(itemView.getContext(), mTvMonth, bean.getMonth());
            mTvWeekend.setText(bean.getWeekend());
        } else {
            mTvDay.setText("");
            mTvMonth.setText("");
            mTvWeekend.setText("");
        }
    }

    /**
     * Only the exact strings "01" to "12" map to a name. For example, "03" gives the
     * message_center_mar string, while "3" or "13" reaches default and the view gets empty text.
     * bindView calls this only with a non-empty month.
     */
    public void setMonth(Context context, TextView mTvMonth, String month) {
        String text = "";
        switch (month) {
            case "01":
                text = context.getString(R.string.message_center_jan);
                break;
            case "02":
                text = context.getString(R.string.message_center_feb);
                break;
            case "03":
                text = context.getString(R.string.message_center_mar);
                break;
            case "04":
                text = context.getString(R.string.message_center_apr);
                break;
            case "05":
                text = context.getString(R.string.message_center_may);
                break;
            case "06":
                text = context.getString(R.string.message_center_jun);
                break;
            case "07":
                text = context.getString(R.string.message_center_jul);
                break;
            case "08":
                text = context.getString(R.string.message_center_aug);
                break;
            case "09":
                text = context.getString(R.string.message_center_sep);
                break;
            case "10":
                text = context.getString(R.string.message_center_oct);
                break;
            case "11":
                text = context.getString(R.string.message_center_nov);
                break;
            case "12":
                text = context.getString(R.string.message_center_dec);
                break;
            default:
                break;
        }
        mTvMonth.setText(text);
    }
}
