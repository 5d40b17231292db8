package com.tuya.smart.ipc.messagecenter.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.base.utils.DeviceInfoUtils;
import com.tuya.smart.camera.utils.TimeZoneUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;
import com.tuya.smart.ipc.messagecenter.presenter.CameraMoreMotionPresenter;
import com.tuya.smart.ipc.messagecenter.view.IMoreMotionView;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The camera's message centre (the camera in extra_camera_uuid; written from CameraMoreMotionPresenter and
 * IMoreMotionView): a day's alarm messages, newest first (today's at the start, another day by the date tile,
 * more by "load more"); a message's picture or video opens its screen; "edit" chooses messages (all, none or
 * one by one) to delete.
 */
public class IPCCameraMessageCenterActivity extends BaseCameraActivity implements IMoreMotionView {

    protected CameraMoreMotionPresenter mPresenter;
    private final List<CameraMessageBean> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private TextView mDate;
    private TextView mEmpty;
    private TextView mDeleteCount;
    private View mEditBar;
    private TextView mEdit;
    private TimeZone mTimeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_message_center);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.ipc_message_center_title);
        mTimeZone = TimeZoneUtils.getTimeZone(this, DeviceInfoUtils.getDeviceTimezoneId(mDevId));
        mDate = findViewById(R.id.tv_message_date);
        mEmpty = findViewById(R.id.tv_message_empty);
        mDeleteCount = findViewById(R.id.tv_message_delete_count);
        mEditBar = findViewById(R.id.ll_message_edit_bar);
        mEdit = findViewById(R.id.tv_message_edit);
        RecyclerView list = findViewById(R.id.rv_camera_messages);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        list.setAdapter(mAdapter);
        mPresenter = new CameraMoreMotionPresenter(this, mDevId, this);
        mDate.setOnClickListener(v -> chooseDate());
        findViewById(R.id.tv_message_more).setOnClickListener(v -> mPresenter.getMoreCameraMotionList());
        mEdit.setOnClickListener(v -> setEditing(mPresenter.getSelectMode().getState() == 0));
        findViewById(R.id.tv_message_select_all).setOnClickListener(v ->
                mPresenter.setSelectMode(IMoreMotionPanelModel.SelectModeEnum.SELECT_ALL));
        findViewById(R.id.tv_message_select_none).setOnClickListener(v ->
                mPresenter.setSelectMode(IMoreMotionPanelModel.SelectModeEnum.SELECT_NONE));
        findViewById(R.id.tv_message_delete).setOnClickListener(v -> mPresenter.deleteMessage());
        showDate(Calendar.getInstance(mTimeZone));
        mPresenter.getCameraMotionList();
    }

    private void setEditing(boolean editing) {
        mPresenter.setSelectMode(editing ? IMoreMotionPanelModel.SelectModeEnum.EDIT
                : IMoreMotionPanelModel.SelectModeEnum.UN_EDIT);
        mEditBar.setVisibility(editing ? View.VISIBLE : View.GONE);
        mEdit.setText(editing ? R.string.ipc_message_edit_done : R.string.ipc_message_edit);
        if (editing) {
            updateDeleteMessageCount(0);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showDate(Calendar day) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(mTimeZone);
        mDate.setText(format.format(day.getTime()));
    }

    private void chooseDate() {
        final Calendar now = Calendar.getInstance(mTimeZone);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance(mTimeZone);
                day.set(year, month, dayOfMonth);
                showDate(day);
                mPresenter.getCameraMotionList(String.format(Locale.US, "%04d%02d%02d", year, month + 1, dayOfMonth));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        mPresenter.queryCalendarData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    @Override
    public void updateClassifyData(List<CameraMessageClassifyBean> classifyList) {
    }

    @Override
    public void updateMotionView(List<CameraMessageBean> messageList) {
        mMessages.clear();
        mMessages.addAll(messageList);
        mEmpty.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDeleteMessageCount(int count) {
        mDeleteCount.setText(getString(R.string.ipc_message_delete_count, count));
    }

    @Override
    public void deleteAllView() {
        updateMotionView(new ArrayList<CameraMessageBean>());
    }

    @Override
    public void changeMotionRecycleView(boolean edit) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryCalendarData() {
        Calendar now = Calendar.getInstance(mTimeZone);
        mPresenter.queryCalendarData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    @Override
    public void updateCalendarData(Map<String, List<String>> dateMap) {
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.hideLoading();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.camera_item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            final CameraMessageBean message = mMessages.get(position);
            boolean editing = mPresenter.getSelectMode().getState() > 0;
            holder.title.setText(message.getMsgTitle());
            holder.time.setText(DateFormat.format("HH:mm:ss", message.getTime() * 1000L));
            if (message.getAttachPics() != null) {
                holder.picture.setImageURI(message.getAttachPics());
            } else {
                holder.picture.setImageURI((String) null);
            }
            holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
            holder.check.setChecked(message.isDelete());
            holder.itemView.setOnClickListener(v -> {
                if (mPresenter.getSelectMode().getState() > 0) {
                    mPresenter.cameraMessageClick(message);
                    notifyDataSetChanged();
                } else {
                    mPresenter.onMediaClick(message);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final SimpleDraweeView picture;
        final CheckBox check;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_message_title);
            time = itemView.findViewById(R.id.tv_message_time);
            picture = itemView.findViewById(R.id.iv_message_picture);
            check = itemView.findViewById(R.id.cb_message_delete);
        }
    }
}
