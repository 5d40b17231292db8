/*
 * Keeps a pull-to-refresh list of log entries filled from a cloud API request. initData runs after
 * initView in the base class; it attaches the adapter and starts the first load. A pull-down or
 * any dp update that contains 117 loads the list again. Each load shows the refresh spinner until
 * the request ends, and the adapter receives the whole parsed result.
 */
package cn.calvito.module.tuya.mvp.ui.sos.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosNotes;
import cn.calvito.module.tuya.mvp.ui.sos.adapter.SosNotesAdapter;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;

import java.util.HashMap;
import java.util.Map;

import logging.core.Logger2;

/**
 * 记录列表，从云端拉取 dp 117 的操作日志
 */

public class SosNotesFragment extends SosBaseFragment {

    private ListView list;
    private SwipeRefreshLayout swiperereshlayout;
    private SosNotesAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sos_fm_notes;
    }

    @Override
    protected void initView(View view) {
        list = (ListView) view.findViewById(R.id.list);
        swiperereshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperereshlayout);
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotes();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new SosNotesAdapter(getContext());
        list.setAdapter(adapter);
        loadNotes();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("onPause SosNotesFragment");
        // The spinner is stopped here so that it does not stay on while the page is paused.
        swiperereshlayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("onResume SosNotesFragment");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Asks the m.smart.operate.log API, version 2.0, for at most the first 350 entries (offset 0)
     * of dp 117, using the device id as both devId and gwId. deviceBean must be set before
     * initData runs, because this method reads its devId.
     */
    private void loadNotes() {
        swiperereshlayout.setRefreshing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("bizType", 0);
        params.put("devId", deviceBean.devId);
        params.put("dpIds", 117);
        params.put("gwId", deviceBean.devId);
        params.put("limit", 350);
        params.put("offset", 0);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("m.smart.operate.log", "2.0", params, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                swiperereshlayout.setRefreshing(false);
                // fastjson writes the SDK's generic result back out as a JSON string, then parses
                // that string into a SosNotes bean for the adapter.
                SosNotes notes = JSON.parseObject(JSON.toJSONString(result), SosNotes.class);
                adapter.setNotes(notes);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // getContext() returns null once the fragment is detached, so the toast is skipped
                // in that case.
                if (getContext() != null) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                swiperereshlayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDpUpdate(Map<String, Object> dps) {
        // Updates that do not include dp 117 are ignored here.
        if (dps.get("117") != null) {
            loadNotes();
        }
    }
}
