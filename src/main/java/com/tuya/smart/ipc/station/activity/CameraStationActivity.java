package com.tuya.smart.ipc.station.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.station.contract.CameraStationContract;
import com.tuya.smart.ipc.station.presenter.CameraStationPresenter;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera station's screen (the panel caller's `ipc_base_station` route): the station's
 * sub-cameras, each opening its camera panel or its settings, the station's online state and its
 * alert siren.
 */
public class CameraStationActivity extends BaseActivity implements CameraStationContract.ICameraStationView {

    private CameraStationPresenter mPresenter;
    private String mDevId;
    private final List<DeviceBean> mCameras = new ArrayList<>();
    private SubCameraAdapter mAdapter;
    private TextView mState;
    private SwitchCompat mSiren;
    /** Set while the switch shows the station's state, which is no request of the user. */
    private boolean mShowingSiren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_station);
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        initToolbar();
        setDisplayHomeAsUpEnabled();
        mState = findViewById(R.id.tv_station_state);
        mSiren = findViewById(R.id.switch_station_siren);
        RecyclerView list = findViewById(R.id.rv_station_cameras);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SubCameraAdapter();
        list.setAdapter(mAdapter);
        ActivityUtils.attachActivity(this);
        mPresenter = new CameraStationPresenter(this, mDevId, this);
        updateTitle(mPresenter.getDeviceName());
        setStationOnline(mPresenter.isDeviceOnline());
        mSiren.setVisibility(mPresenter.isSupportAlertSiren() ? View.VISIBLE : View.GONE);
        updateAlertSirenState(mPresenter.isOpenAlertSiren());
        mSiren.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mShowingSiren) {
                    mPresenter.requestAlertSiren(isChecked);
                }
            }
        });
        mPresenter.registerSubDevListener(mDevId, new ISubDevListener() {
            @Override
            public void onSubDevAdded(String devId) {
                mPresenter.getSubDevList(mDevId);
            }

            @Override
            public void onSubDevDpUpdate(String devId, String dps) {
            }

            @Override
            public void onSubDevInfoUpdate(String devId) {
                mPresenter.getSubDevList(mDevId);
            }

            @Override
            public void onSubDevRemoved(String devId) {
                mPresenter.getSubDevList(mDevId);
            }

            @Override
            public void onSubDevStatusChanged(List<String> onlineList, List<String> offlineList) {
                mPresenter.getSubDevList(mDevId);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "CameraStationActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
        if (mPresenter != null) {
            mPresenter.unRegisterSubDevListener(mDevId);
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showDeviceList(List list) {
        mCameras.clear();
        for (Object bean : list) {
            mCameras.add((DeviceBean) bean);
        }
        mAdapter.notifyDataSetChanged();
        findViewById(R.id.tv_station_empty).setVisibility(mCameras.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        mCameras.clear();
        mAdapter.notifyDataSetChanged();
        TextView empty = findViewById(R.id.tv_station_empty);
        empty.setText(R.string.ipc_station_load_failed);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStationOnline(boolean online) {
        mState.setText(online ? R.string.ipc_station_online : R.string.ipc_station_offline);
    }

    @Override
    public void updateTitle(String name) {
        setTitle(name);
    }

    @Override
    public void updateAlertSirenState(boolean open) {
        mShowingSiren = true;
        mSiren.setChecked(open);
        mShowingSiren = false;
    }

    @Override
    public void updateSubDeviceCover(ArrayList<String> covers) {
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
    public void gotoCameraPanelMoreActivity(String devId) {
        startActivity(CameraSettingActivity.getCameraSettingActivityIntent(devId, this));
    }

    private void openCameraPanel(DeviceBean camera) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", camera.getDevId());
        UrlRouter.execute(new UrlBuilder(this, "camera_panel").putExtras(bundle));
    }

    private class SubCameraAdapter extends RecyclerView.Adapter<SubCameraAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView state;
            final View settings;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_station_camera_name);
                state = itemView.findViewById(R.id.tv_station_camera_state);
                settings = itemView.findViewById(R.id.iv_station_camera_settings);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_item_station_camera, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final DeviceBean camera = mCameras.get(position);
            holder.name.setText(camera.getName());
            holder.state.setText(camera.getIsOnline() ? R.string.ipc_station_online : R.string.ipc_station_offline);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCameraPanel(camera);
                }
            });
            holder.settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.gotoSubCameraPanelMoreActivity(camera.getDevId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCameras.size();
        }
    }
}
