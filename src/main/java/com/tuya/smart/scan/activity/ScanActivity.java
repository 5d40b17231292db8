package com.tuya.smart.scan.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scan.R;
import com.tuya.smart.scan.model.IScanView;
import com.tuya.smart.scan.presenter.ScanPresenter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * The code scanner (route "scan"; extra "extra_source_from" tells who asked): the camera scan is
 * lib_zxing's CaptureActivity, whose decoded text comes back as its result ("result_type" 1,
 * "result_string"); ScanPresenter then acts on the code (a device to bind, a link, a login).
 */
public class ScanActivity extends BaseActivity implements IScanView {
    private static final int REQUEST_CAPTURE = 1;
    /** lib_zxing's result keys and its success type. */
    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_STRING = "result_string";
    private static final int RESULT_SUCCESS = 1;

    private ScanPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_scan);
        mPresenter = new ScanPresenter(this, this);
        startCapture();
    }

    private void startCapture() {
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getIntExtra(RESULT_TYPE, 0) == RESULT_SUCCESS) {
            mPresenter.dealDecodeMsg(data.getStringExtra(RESULT_STRING));
        } else {
            finish();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void releaseCamera() {
        startCapture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
