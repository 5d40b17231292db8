/*
 * Renders one scene execution entry in the log list: time, message, a status icon and a tappable
 * result text. bindView picks a style from the execute result code. Codes 1 and 2 get a neutral
 * color, no underline, a tick icon and a tap that does nothing. Other codes get the m2 color and
 * an underline, and a tap hands the bean to the adapter's OnItemClickListener to check its log
 * detail. Code 0 also gets a warning icon.
 */
package com.tuya.smart.scene.logs.adapter.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.logs.adapter.LogsListAdapter;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.IconView;

public class LogReportViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvTime;
    private TextView mTvContent;
    private IconView mIvTag;
    private View mViewLine;
    private final TextView mExecResult;

    public LogReportViewHolder(View itemView) {
        super(itemView);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mIvTag = (IconView) itemView.findViewById(R.id.iv_tag);
        mViewLine = itemView.findViewById(R.id.view_line);
        mExecResult = (TextView) itemView.findViewById(R.id.tv_exec_result);
    }

    public static LogReportViewHolder create(ViewGroup viewGroup) {
        return new LogReportViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_item_log_report, viewGroup, false));
    }

    public void bindView(LogStatusBean bean, boolean isLastItem, LogsListAdapter.OnItemClickListener execResultClickListener) {
        if (bean == null) {
            return;
        }

        // Under the last entry the line view is hidden but keeps its space in the layout; other
        // rows show it.
        if (isLastItem) {
            mViewLine.setVisibility(View.INVISIBLE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }
        mTvContent.setText(bean.getExecuteMessage());
        mTvTime.setText(bean.getDate());
        final int executeResult = bean.getExecuteResult();
        boolean isUnderLineText = false;
        int colorResource;
        if (executeResult == 1 || executeResult == 2) {
            colorResource =
                    itemView.getContext().getResources().getColor(R.color.ty_theme_color_b3_n3);
        } else {
            colorResource = itemView.getContext().getResources().getColor(R.color.ty_theme_color_m2);
            isUnderLineText = true;
        }
        String execMsg;
        // A null message becomes an empty string so that SpannableString receives non-null text.
        if (bean.getExecResultMsg() == null) {
            execMsg = "";
        } else {
            execMsg = bean.getExecResultMsg();
        }
        // Copied into final locals so the anonymous span below can capture them.
        final int color = colorResource;
        final boolean finalIsUnderLineText = isUnderLineText;

        // The span covers the whole text, because its start is length minus length, which is 0.
        // For example, "Failed" (6 chars) is spanned 0..6, and an empty message gets an empty
        // span.
        SpannableString buttonText = new SpannableString(execMsg);
        buttonText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link color and underline first, and the next
                // two lines override both.
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(finalIsUnderLineText);
            }

            @Override
            public void onClick(View v) {
                if (executeResult != 1 && executeResult != 2) {
                    execResultClickListener.onClickCheckLogDetail(bean);
                }
            }
        }, buttonText.length() - execMsg.length(), buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mExecResult.setText(buttonText);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        mExecResult.setMovementMethod(LinkMovementMethod.getInstance());
        // Codes other than 0, 1 and 2 leave the icon untouched in this call, so it keeps whatever
        // it last showed.
        if (bean.getExecuteResult() == 0) {
            mIvTag.setData(IconView.IconType.WARN, TyTheme.INSTANCE.getM2());
        } else if (bean.getExecuteResult() == 1 || bean.getExecuteResult() == 2) {
            mIvTag.setData(IconView.IconType.TICK, TyTheme.INSTANCE.getM3());
        }
    }
}
