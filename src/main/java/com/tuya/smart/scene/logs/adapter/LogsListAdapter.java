package com.tuya.smart.scene.logs.adapter;

import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

/**
 * The scene log list's adapter; its screen is not in the tree, so it holds only what its rows
 * (LogReportViewHolder) use: the listener a failed run's result text opens the run's details with.
 */
public class LogsListAdapter {

    public interface OnItemClickListener {
        void onClickCheckLogDetail(LogStatusBean bean);
    }
}
