package com.tuya.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.utils.WidgetUtil;

/** One time a camera recognised a known face: the scene, when, and by which camera. */
public class FaceRecordDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_record);
        initToolbar();
        setTitle(getIntent().getStringExtra("name"));
        setDisplayHomeAsUpEnabled();
        FaceRecordAllBean record = (FaceRecordAllBean) getIntent().getSerializableExtra("bean");
        if (record == null) {
            finish();
            return;
        }
        ((SimpleDraweeView) findViewById(R.id.iv_face_record_scene)).setImageURI(record.getPath());
        ((TextView) findViewById(R.id.tv_face_record_when)).setText(WidgetUtil.parseTime(record.getCreateTime()));
        ((TextView) findViewById(R.id.tv_face_record_camera)).setText(record.getDevName());
    }

    @Override
    protected String getPageName() {
        return "FaceRecordDetailActivity";
    }
}
