package com.tuya.smart.ipc.recognition.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.bean.PanelMenuBean;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.adapter.FaceDetailAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean;
import com.tuya.smart.ipc.recognition.presenter.FaceDetailPresenter;
import com.tuya.smart.ipc.recognition.utils.WidgetUtil;
import com.tuya.smart.ipc.recognition.view.IFaceDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * A known face of the home: the times the cameras recognised it, day by day (each opens its
 * record; chosen ones can be deleted), and its menu: choose records, rename, delete the face.
 */
public class FaceDetailActivity extends BaseActivity implements IFaceDetailView {

    private FaceDetailPresenter mPresenter;
    private FaceDetailAdapter mAdapter;
    private FaceDetectItem mFace;

    public static Intent intent(Context context, String devId, FaceDetectItem face) {
        return new Intent(context, FaceDetailActivity.class).putExtra("extra_camera_uuid", devId)
                .putExtra("faceId", face.getId()).putExtra("name", face.getTitle()).putExtra("path", face.getAver());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_detail);
        Intent intent = getIntent();
        mFace = new FaceDetectItem(intent.getStringExtra("name"), intent.getStringExtra("path"),
                FaceDetectItem.STATUS.UNDERMINED, intent.getStringExtra("faceId"), 0, null);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        RecyclerView list = findViewById(R.id.rv_face_records);
        list.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new FaceDetailPresenter(this, this, intent.getStringExtra("extra_camera_uuid"), mFace);
        updateName(mFace.getTitle() == null ? "" : mFace.getTitle());
        initList(new ArrayList<>());
        findViewById(R.id.btn_face_menu).setOnClickListener(v -> showMenu());
        findViewById(R.id.btn_face_more_records).setOnClickListener(v -> mPresenter.getMoreFace());
        findViewById(R.id.btn_face_delete_records).setOnClickListener(v -> mPresenter.deleteRecord(mAdapter.deleteSelected()));
        mPresenter.getMoreFace();
    }

    @Override
    protected String getPageName() {
        return "FaceDetailActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    private void showMenu() {
        final List<PanelMenuBean> menu = WidgetUtil.getCameraFaceRecognitionMenu(0);
        String[] items = new String[menu.size()];
        for (int i = 0; i < items.length; i++) items[i] = getString(menu.get(i).getStringId());
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            switch (menu.get(which).getId()) {
                case 0:
                    mAdapter.transformStatus();
                    break;
                case 1:
                    rename();
                    break;
                default:
                    mPresenter.deleteFace(mFace.getId());
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }).show();
    }

    private void rename() {
        final EditText name = new EditText(this);
        name.setText(mPresenter.getName());
        new AlertDialog.Builder(this).setTitle(R.string.ipc_ai_fr_list_person_more_rename).setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> mPresenter.renameFace(name.getText().toString(), mFace.getId()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private void show(List<FaceDetailCatalogBean> list) {
        mAdapter = new FaceDetailAdapter(this, list, (bean, position) -> mPresenter.gotoRecordActivity(this, bean, position));
        ((RecyclerView) findViewById(R.id.rv_face_records)).setAdapter(mAdapter);
    }

    @Override
    public void initList(List<FaceDetailCatalogBean> list) {
        show(list);
    }

    @Override
    public void updateList(List<FaceDetailCatalogBean> list) {
        show(list);
    }

    @Override
    public void updateName(String name) {
        mPresenter.setName(name);
        setTitle(name.isEmpty() ? getString(R.string.ipc_ai_fr_unnamed) : name);
        setResult(RESULT_OK);
    }
}
