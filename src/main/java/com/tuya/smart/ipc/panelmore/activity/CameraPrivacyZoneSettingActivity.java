package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;
import com.tuya.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract;
import com.tuya.smart.ipc.panelmore.presenter.CameraPrivacyZoneSettingPresenter;
import com.tuya.smart.ipc.panelmore.view.MultiScreenNapShotView;

import java.util.List;

/**
 * The privacy zones' editor: the camera's last picture with its zones drawn over it; zones are
 * added, removed, moved and reshaped, then saved to the camera.
 */
public class CameraPrivacyZoneSettingActivity extends BaseActivity implements CameraMultiScreenNapShotContract.View {

    private CameraPrivacyZoneSettingPresenter mPresenter;
    private MultiScreenNapShotView mAreas;

    public static Intent getCameraPrivacyZoneSettingActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraPrivacyZoneSettingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_privacy_zone_setting);
        mAreas = findViewById(R.id.view_multi_screen_nap_shot);
        mPresenter = new CameraPrivacyZoneSettingPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        final ImageView picture = findViewById(R.id.iv_nap_shot);
        // the areas are sized to the picture once it is laid out
        picture.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getData(picture.getWidth(), picture.getHeight());
            }
        });
        findViewById(R.id.dtv_napshot_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.dtv_napshot_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.save();
            }
        });
        findViewById(R.id.tv_area_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.addItem();
            }
        });
        findViewById(R.id.tv_area_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.removeItem();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void setRenderBitmap(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.iv_nap_shot)).setImageBitmap(bitmap);
    }

    @Override
    public void setMultipleDetectionAreasViewVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        findViewById(R.id.tv_area_add).setVisibility(visibility);
        findViewById(R.id.tv_area_remove).setVisibility(visibility);
    }

    @Override
    public void updateItems(List<CameraPolygonDetectionAreaBean> items) {
        mAreas.updateItems(items);
        mAreas.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        mAreas.notifyDataSetChanged();
    }
}
