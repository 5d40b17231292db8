package cn.calvito.module.tuya.mvp.ui.photo;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.bean.api.PcImageBean;
import cn.calvito.module.tuya.http.SkinImageApi;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.commonres.base.LeBaseActivity;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonservice.view.pcview.DragHelper;
import cn.calvito.v4.commonservice.view.pcview.DraggableInfo;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits one photo-control page of the current family: the family's page with the "ID" extra, or a
 * new page on the photo the "PATH" extra names (the photo tab's "+"). The family's devices of the
 * chosen room lie in the grid; a long press drags one onto the photo. Saving uploads a new photo to
 * the photo server, keeps the page in the family's pages (the first free slot "00".."1f") and saves
 * them to the cloud; the delete button removes the page.
 */
public class PcAddActivity extends LeBaseActivity implements View.OnLongClickListener {

    @BindView(R.id.rcv)
    LePhotoControlView rcv;
    @BindView(R.id.btn_select_room)
    Button btnSelectRoom;
    @BindView(R.id.gv_add_pc_dbtn)
    GridView gvAddPcDbtn;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private StringPair pcViewInfo;
    private Uri newPhoto;
    private String roomName;
    private final List<LeDevice> gridDevices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initPage();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_add_pc, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_pv);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    private void initPage() {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        String id = getIntent().getStringExtra("ID");
        String path = getIntent().getStringExtra("PATH");
        if (family != null && id != null) {
            pcViewInfo = family.getPcViewHashMap().get(id);
        }
        if (family == null || (pcViewInfo == null && path == null)) {
            ToastUtils.show("error");
            finish();
            return;
        }
        rcv.setEditMode(true);
        rcv.setCanAllControl(false);
        rcv.setCanIntoDetail(false);
        rcv.setItemChangeListener(new LePhotoControlView.ItemChangeListener() {
            @Override
            public void onDeviceAdded(String deviceId) {
                refreshGrid();
            }

            @Override
            public void onDeviceRemoved(String deviceId) {
                refreshGrid();
            }
        });
        btnSelectRoom.setOnClickListener(v -> selectRoom());
        ivDelete.setOnClickListener(v -> deletePage());
        setRightTextViewText(getString(R.string.tuya_save), v -> save());
        gvAddPcDbtn.setAdapter(new DeviceAdapter());
        refreshGrid();

        Object photo;
        if (pcViewInfo != null) {
            photo = RetrofitUrlManager.getInstance().fetchDomain("skinConfig") + "native/app/v4/image/" + pcViewInfo.getImageName();
        } else {
            newPhoto = Uri.parse(path);
            photo = newPhoto;
        }
        GlideArms.with(this).load(photo).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ToastUtils.show(getString(R.string.tuya_save_fail));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // the photo fills the screen's width, its height keeps the photo's proportions
                int width = ScreenUtils.getScreenWidth(PcAddActivity.this);
                int height = resource.getMinimumHeight() * width / resource.getMinimumWidth();
                rcv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                rcv.setCanvasSize(width, height);
                if (pcViewInfo != null) {
                    rcv.setPicPath(pcViewInfo.getFirst());
                    rcv.setPcViewSaveInfoBean(pcViewInfo);
                    refreshGrid();
                }
                return false;
            }
        }).into(rcv.getIvBg());
    }

    /** The devices of the chosen room (all the family's at first) that are not on the photo yet. */
    private void refreshGrid() {
        gridDevices.clear();
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            List<String> placed = rcv.getAddedDevIds();
            for (LeDevice device : family.getDeviceData().getList()) {
                if (!placed.contains(String.valueOf(device.getDeviceId()))
                        && (roomName == null || roomName.equals(device.getRoomName()))) {
                    gridDevices.add(device);
                }
            }
        }
        btnSelectRoom.setText(roomName == null ? getString(R.string.tuya_all) : roomName);
        ((BaseAdapter) gvAddPcDbtn.getAdapter()).notifyDataSetChanged();
    }

    private void selectRoom() {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        final List<String> names = new ArrayList<>();
        names.add(getString(R.string.tuya_all));
        for (LeRoom room : family.getRoomData().getList()) {
            names.add(room.getName());
        }
        new MaterialDialog.Builder(this).title(R.string.tuya_select_room).items(names)
                .itemsCallback((dialog, view, which, text) -> {
                    roomName = which == 0 ? null : names.get(which);
                    refreshGrid();
                }).show();
    }

    @Override
    public boolean onLongClick(View v) {
        DragHelper.startDragView(v);
        rcv.setDragInfo((DraggableInfo) v.getTag());
        return false;
    }

    private void deletePage() {
        if (pcViewInfo == null) {
            finish();
            return;
        }
        new MaterialDialog.Builder(this).title(R.string.app_tips).content(R.string.app_hint_delete_pc)
                .positiveText(R.string.app_dialog_ok).negativeText(R.string.app_dialog_cancel)
                .onPositive((dialog, which) -> {
                    // 12: the cloud module deletes the page and saves the family's pages
                    EventBus.getDefault().post(new LeAppNotifyMessage(12, pcViewInfo.getId()));
                    finish();
                }).show();
    }

    private void save() {
        if (newPhoto == null) {
            keepPage(pcViewInfo.getFirst(), pcViewInfo.getId());
            return;
        }
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(newPhoto)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (Exception e) {
            ToastUtils.show(getString(R.string.tuya_save_fail));
            return;
        }
        long familyId = FamilyManager2.getInstance().getCurrentFamily().getFamilyId();
        String name = familyId + "_" + System.currentTimeMillis() + ".jpg";
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("image/*"), bytes));
        showLoading(getString(R.string.tuya_loading));
        MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(SkinImageApi.class)
                .uploadImage(name, String.valueOf(familyId), file).enqueue(new Callback<PcImageBean>() {
                    @Override
                    public void onResponse(Call<PcImageBean> call, Response<PcImageBean> response) {
                        runOnUiThread(() -> {
                            dismissDialog();
                            if (response.body() == null || TextUtils.isEmpty(response.body().getData())) {
                                ToastUtils.show(getString(R.string.tuya_save_fail));
                                return;
                            }
                            keepPage(response.body().getData(), null);
                        });
                    }

                    @Override
                    public void onFailure(Call<PcImageBean> call, Throwable t) {
                        Logger2.debug("uploadImage onFailure:" + t.getMessage());
                        runOnUiThread(() -> {
                            dismissDialog();
                            ToastUtils.show(getString(R.string.tuya_save_fail));
                        });
                    }
                });
    }

    /** Keeps the page (the photo's name and the placed devices) under its id, or the first free slot. */
    private void keepPage(String imageName, String id) {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        for (int i = 0; id == null && i < 32; i++) {
            if (family.getPcViewHashMap().get(String.format("%02x", i)) == null) {
                id = String.format("%02x", i);
            }
        }
        if (id == null) {
            ToastUtils.show(getString(R.string.tuya_save_fail));
            return;
        }
        rcv.setPicPath(imageName);
        StringPair page = rcv.getSaveInfoStr();
        page.setTag(id);
        family.getPcViewHashMap().put(id, page);
        TuyaHomeManager.getInstance().savePcView();
        ToastUtils.show(getString(R.string.tuya_save_success));
        finish();
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /** The grid's devices: each its icon over its name, carrying what the photo needs to place it. */
    private class DeviceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return gridDevices.size();
        }

        @Override
        public Object getItem(int position) {
            return gridDevices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeDevice device = gridDevices.get(position);
            DraggableInfo info = new DraggableInfo(device.getName(), position);
            info.setDeviceId(String.valueOf(device.getDeviceId()));
            info.setCanTouch(device instanceof BrightnessControl | device instanceof WarmWhiteControl);
            info.setCanLeftOrRight(device instanceof WarmWhiteControl);
            info.setCanUpOrDown(device instanceof BrightnessControl);
            info.setCanSwitch(device instanceof SwitchControl);
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(PcAddActivity.this);
            item.setGravity(Gravity.CENTER);
            item.setText(device.getName());
            item.setCompoundDrawablesWithIntrinsicBounds(0, info.getPic(), 0, 0);
            item.setTag(info);
            item.setOnLongClickListener(PcAddActivity.this);
            return item;
        }
    }
}
