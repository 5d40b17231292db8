/*
 * Row holder for the date header in the message list, showing a day number and a localized month
 * name. create inflates the row layout, and bindView fills it from a MessageStatusBean, turning
 * the two-digit month string into a month name through setMonth.
 */
package com.tuya.smart.message.base.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.MessageStatusBean;

public class DayViewHolder extends RecyclerView.ViewHolder {

    TextView mTvDay;
    TextView mTvMonth;

    public DayViewHolder(View itemView) {
        super(itemView);
        mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
        mTvMonth = (TextView) itemView.findViewById(R.id.tv_month);
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches item
     * views itself.
     */
    static DayViewHolder create(ViewGroup parent) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_data, parent, false));
    }

    public void bindView(MessageStatusBean messageStatusBean, int position, boolean isInEdit) {

        // Both parts must be present. If either is null, both views are cleared so that a recycled
        // row does not keep an earlier date.
        if (messageStatusBean.getDay() != null && messageStatusBean.getMonth() != null) {
            mTvDay.setText(messageStatusBean.getDay());
            setMonth(itemView.getContext(),mTvMonth,messageStatusBean.getMonth());
        } else {
            mTvDay.setText("");
            mTvMonth.setText("");
        }
    }

    /**
     * The month must not be null, because a switch on a null string throws; bindView checks this
     * before calling.
     */
    public void setMonth(Context context,TextView monthTextView,String month){
        String monthString;
        // Only zero-padded two-digit strings match: "03" gives the March string, while "3" or "13"
        // fall through to the default.
        switch (month){
            case "01":
                monthString=context.getString(R.string.message_center_jan);
                break;
            case "02":
                monthString=context.getString(R.string.message_center_feb);
                break;
            case "03":
                monthString=context.getString(R.string.message_center_mar);
                break;
            case "04":
                monthString=context.getString(R.string.message_center_apr);
                break;
            case "05":
                monthString=context.getString(R.string.message_center_may);
                break;
            case "06":
                monthString=context.getString(R.string.message_center_jun);
                break;
            case "07":
                monthString=context.getString(R.string.message_center_jul);
                break;
            case "08":
                monthString=context.getString(R.string.message_center_aug);
                break;
            case "09":
                monthString=context.getString(R.string.message_center_sep);
                break;
            case "10":
                monthString=context.getString(R.string.message_center_oct);
                break;
            case "11":
                monthString=context.getString(R.string.message_center_nov);
                break;
            case "12":
                monthString=context.getString(R.string.message_center_dec);
                break;
            default:
                // An unrecognized month leaves an empty label instead of failing.
                monthString="";
                break;
        }

        monthTextView.setText(monthString);
    }
}
