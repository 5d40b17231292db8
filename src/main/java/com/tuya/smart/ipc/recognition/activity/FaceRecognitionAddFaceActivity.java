package com.tuya.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.camera.uiview.view.ProgressLine;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.presenter.FaceAddPresenter;
import com.tuya.smart.ipc.recognition.view.IFaceAddView;
import com.tuya.smart.ipc.recognition.widget.AddFaceItemViewPager;
import com.tuya.smart.utils.ToastUtil;

/**
 * The faces the home's cameras saw, one page each: the user adds each to the known faces or
 * refuses it, and the screen closes after the last one.
 */
public class FaceRecognitionAddFaceActivity extends BaseActivity implements IFaceAddView {

    private FaceAddPresenter mPresenter;
    private AddFaceItemViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_add_face);
        initToolbar();
        setTitle(R.string.ipc_ai_fr_add);
        setDisplayHomeAsUpEnabled();
        mPager = findViewById(R.id.vp_add_face);
        mPresenter = new FaceAddPresenter(this, this);
        findViewById(R.id.btn_add_face_yes).setOnClickListener(v -> mPresenter.agreeOrRefuseAdd(true));
        findViewById(R.id.btn_add_face_no).setOnClickListener(v -> mPresenter.agreeOrRefuseAdd(false));
        mPresenter.initList();
    }

    @Override
    protected String getPageName() {
        return "FaceRecognitionAddFaceActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void initViewPager() {
        mPresenter.initViewPager(mPager, (ProgressLine) findViewById(R.id.pl_add_face));
    }

    @Override
    public void setStringCount(int sum, int current) {
        ((TextView) findViewById(R.id.tv_add_face_count)).setText(current + "/" + sum);
    }

    @Override
    public void scrollToNext() {
        int next = mPager.getCurrentItem() + 1;
        if (mPager.getAdapter() != null && next < mPager.getAdapter().getCount()) {
            mPager.setCurrentItem(next);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError() {
        ToastUtil.shortToast(this, getString(R.string.fail));
    }

    @Override
    public void showErrorStr(String error) {
        ToastUtil.shortToast(this, error);
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
