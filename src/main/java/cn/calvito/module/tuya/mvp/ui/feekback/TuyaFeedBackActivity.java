/*
 * Shows the user's submitted feedback in a list fetched from the Tuya SDK, with pull-to-refresh
 * and a floating button that opens TuyaAddFeekBackActivity. loadFeedbackList runs once in initData
 * and again on each refresh, and each successful load replaces the list adapter. Tapping a row
 * opens TuyaFeedBackDetailActivity, passing the row's hdId and hdType as extras.
 */
package cn.calvito.module.tuya.mvp.ui.feekback;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackBean;

import java.util.List;

public class TuyaFeedBackActivity extends TuyaNoMvpActivity {

    @BindView(R.id.srl_feedback)
    SmartRefreshLayout srlFeedBack;
    @BindView(R.id.tuya_lv_feekback)
    ListView tuyaLvFeekback;
    @BindView(R.id.tuya_fbtn_add_feekback)
    FloatingActionButton tuyaFbtnAddFeekback;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_feedback_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A timer stops the refresh indicator, not the load callback: finishRefresh runs two
        // seconds after the pull whether the request has returned, failed or is still pending.
        srlFeedBack.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFeedbackList();
                // Runs for 2000 ms with 1000 ms ticks; onTick does nothing, and only onFinish has
                // an effect.
                new CountDownTimer(2000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        srlFeedBack.finishRefresh();
                    }
                }.start();
            }
        });

        tuyaFbtnAddFeekback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, so this list changes only on the next load; a
                // pull-to-refresh picks up a newly added entry.
                startActivity(new Intent(TuyaFeedBackActivity.this,
                        TuyaAddFeekBackActivity.class));
            }
        });

        loadFeedbackList();
    }

    private void loadFeedbackList() {
        TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().getFeedbackList(new ITuyaDataCallback<List<FeedbackBean>>() {
            @Override
            public void onSuccess(List<FeedbackBean> result) {
                Logger2.log(new Gson().toJson(result));
                // A new adapter is built from the returned list on every success, so the rows
                // shown always come from the latest response.
                tuyaLvFeekback.setAdapter(new FeedbackListAdapter(TuyaFeedBackActivity.this, result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On error any earlier adapter stays in place, and only the message is shown as a
                // toast.
                ToastUtils.show(errorMessage);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        return "我的反馈";
    }


    /**
     * An inner class, so the row click can start activities from the enclosing activity; each row
     * uses the tuya_item_feedback layout.
     */
    class FeedbackListAdapter extends CommonListAdapter<FeedbackBean> {
        public FeedbackListAdapter(Context context, List<FeedbackBean> list) {
            super(context, list, R.layout.tuya_item_feedback);
        }

        @Override
        public void convert(ViewHolder2 holder, final FeedbackBean item) {
            holder.getTextView(R.id.tv_item_title).setText(item.getContent());
            // Concatenating with "" turns the type value into text, so setText shows the value
            // itself.
            holder.getTextView(R.id.tv_item_type).setText("" + item.getHdType());
            holder.getTextView(R.id.tv_item_time).setText(item.getDateTime());

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TuyaFeedBackActivity.this, TuyaFeedBackDetailActivity.class);
                    // The extra keys "hdId" and "hdType" must match the ones read in
                    // TuyaFeedBackDetailActivity.initData, which reads hdType with getIntExtra and
                    // a default of 0.
                    intent.putExtra("hdId", item.getHdId());
                    intent.putExtra("hdType", item.getHdType());
                    TuyaFeedBackActivity.this.startActivity(intent);
                }
            });
        }
    }
}
