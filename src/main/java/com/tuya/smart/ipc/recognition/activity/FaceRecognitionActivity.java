package com.tuya.smart.ipc.recognition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.model.CameraFaceDetectModel;
import com.tuya.smart.ipc.recognition.presenter.FaceDetectPresenter;
import com.tuya.smart.ipc.recognition.view.IFaceDetectView;
import com.tuya.smart.ipc.recognition.widget.FaceAddDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Face recognition of a camera (the settings' `camera_face_recognition` route): whether the camera
 * recognises faces, the home's known faces (chosen ones deleted or merged into one person) and the
 * faces the cameras saw that are to be added; without the bought service, the page to buy it.
 */
public class FaceRecognitionActivity extends BaseActivity implements IFaceDetectView {

    private FaceDetectPresenter mPresenter;
    private final List<FaceDetectItem> mFaces = new ArrayList<>();
    private FaceAdapter mAdapter;
    private String mDevId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_recognition);
        String devId = getIntent().getStringExtra("extra_camera_uuid");
        mDevId = devId;
        initToolbar();
        setTitle(R.string.ipc_ai_fr);
        setDisplayHomeAsUpEnabled();
        mPresenter = new FaceDetectPresenter(this, this, this, devId);
        SwitchCompat detect = findViewById(R.id.sw_face_detect);
        detect.setVisibility(mPresenter.getRecognitionState() == CameraFaceDetectModel.AIRecognitionState.UNSUPPORTED ? View.GONE : View.VISIBLE);
        detect.setChecked(mPresenter.getIsOpen());
        detect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setOpen(isChecked);
            }
        });
        RecyclerView list = findViewById(R.id.rv_face_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FaceAdapter();
        list.setAdapter(mAdapter);
        findViewById(R.id.btn_face_buy).setOnClickListener(v -> mPresenter.gotoBuyAIService());
        findViewById(R.id.btn_face_add).setOnClickListener(v -> mPresenter.checkHaveFace());
        findViewById(R.id.btn_face_delete).setOnClickListener(v -> mPresenter.deleteFace(mFaces));
        findViewById(R.id.btn_face_merge).setOnClickListener(v -> mPresenter.mergeFace(mFaces));
        mPresenter.getServiceState();
    }

    @Override
    protected String getPageName() {
        return "FaceRecognitionActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 || requestCode == 201) {
            mPresenter.updateFaceList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void updateServiceState(FaceServiceStatueBean statue) {
        boolean activated = statue != null && FaceDetectPresenter.STATUS_ACTIVATED.equals(statue.getStatus());
        findViewById(R.id.ll_face_service).setVisibility(activated ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_face_faces).setVisibility(activated ? View.VISIBLE : View.GONE);
        if (activated) {
            mPresenter.getFaceList();
        }
    }

    @Override
    public void showAddFaceListDialog(int num) {
        if (num <= 0) {
            ((TextView) findViewById(R.id.tv_face_tip)).setText(R.string.ipc_ai_fr_no_new_face);
            return;
        }
        new FaceAddDialog(this, R.style.face_detect_dialog, getResources().getDisplayMetrics().widthPixels, num,
                v -> mPresenter.addFace(FaceRecognitionActivity.this)).show();
    }

    private void show(List<FaceDetectItem> list) {
        List<FaceDetectItem> faces = new ArrayList<>(list);
        mFaces.clear();
        mFaces.addAll(faces);
        mAdapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.tv_face_tip)).setText(mFaces.isEmpty() ? getString(R.string.ipc_ai_fr_no_face) : "");
    }

    @Override
    public void updateFaceList(List<FaceDetectItem> list) {
        show(list);
    }

    @Override
    public void deleteFace(List<FaceDetectItem> list) {
        show(list);
    }

    @Override
    public void finishMerge(List<FaceDetectItem> list) {
        show(list);
    }

    @Override
    public void finishTransform() {
        mPresenter.updateFaceList();
    }

    private class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final SimpleDraweeView picture;
            final TextView name;
            final CheckBox select;

            Holder(View itemView) {
                super(itemView);
                picture = itemView.findViewById(R.id.iv_face_picture);
                name = itemView.findViewById(R.id.tv_face_name);
                select = itemView.findViewById(R.id.cb_face_select);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_item_face, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final FaceDetectItem face = mFaces.get(position);
            holder.picture.setImageURI(face.getAver());
            holder.name.setText(face.getTitle() == null || face.getTitle().isEmpty() ? getString(R.string.ipc_ai_fr_unnamed) : face.getTitle());
            holder.select.setOnCheckedChangeListener(null);
            holder.select.setChecked(face.isSelect());
            holder.select.setOnCheckedChangeListener((buttonView, isChecked) -> face.setSelect(isChecked));
            holder.itemView.setOnClickListener(v -> startActivityForResult(FaceDetailActivity.intent(FaceRecognitionActivity.this, mDevId, face), 201));
        }

        @Override
        public int getItemCount() {
            return mFaces.size();
        }
    }
}
