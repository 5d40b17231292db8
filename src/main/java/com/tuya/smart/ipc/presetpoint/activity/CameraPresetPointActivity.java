package com.tuya.smart.ipc.presetpoint.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointContract;
import com.tuya.smart.ipc.presetpoint.present.CameraPresetPointPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's preset positions (written from CameraPresetPointPresenter and its contract; the settings list's
 * camera_preset_point route, the camera in extra_camera_uuid): the points of the camera's ipc_preset_set range, each
 * opening its preview.
 */
public class CameraPresetPointActivity extends BaseCameraActivity implements CameraPresetPointContract.ICameraPresetPointView {

    private CameraPresetPointPresenter mPresenter;
    private final List<String> mPoints = new ArrayList<>();
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.camera_activity_preset_point);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.ipc_settings_preset_point_manage);
        mEmpty = findViewById(R.id.tv_preset_point_empty);
        RecyclerView list = findViewById(R.id.rv_preset_point_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.camera_item_preset_point, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String point = mPoints.get(position);
                ((TextView) holder.itemView).setText(point);
                holder.itemView.setOnClickListener(v -> startActivity(
                        CameraPresetPointPreviewActivity.getIntent(CameraPresetPointActivity.this, mDevId, point)));
            }

            @Override
            public int getItemCount() {
                return mPoints.size();
            }
        });
        mPresenter = new CameraPresetPointPresenter(this, this, mDevId);
        mPresenter.getPresetPoints();
    }

    @Override
    public void updatePresetPoint(List<String> points) {
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
        mEmpty.setVisibility(mPoints.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.rv_preset_point_list);
        list.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
