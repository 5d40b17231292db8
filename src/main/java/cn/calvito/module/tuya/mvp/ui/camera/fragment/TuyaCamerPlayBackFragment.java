/*
 * Fragment for the playback-mode control grid, with date, record and photo buttons. It builds the
 * items in initData and hands them to a CameraFunAdapter on the bound GridView. Each click casts
 * the host to TuyaCameraActivity and calls into it, so the fragment only works inside that
 * activity. Record and photo first ask the CameraController singleton whether playback is running,
 * and show the activity's playback error dialog if it is not.
 */
package cn.calvito.module.tuya.mvp.ui.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.CameraFunItem;
import cn.calvito.module.tuya.bean.funitem.CommonFunItem;
import cn.calvito.module.tuya.mvp.ui.camera.CameraController;
import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraActivity;
import cn.calvito.v4.commonres.base.BaseFragment2;

import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid field is filled by the generated view binding after initView returns, so it is only
 * usable from initData onward.
 */
public class TuyaCamerPlayBackFragment extends BaseFragment2 {
    @BindView(R.id.tuya_gv_playback)
    GridView tuyaGvPlayback;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The layout is inflated with no parent, so layout params from a container are not applied
        // to the root.
        return View.inflate(getContext(), R.layout.tuya_fragment_playback, null);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The order of the adds is the order of the cells in the grid: date, record, photo.
        List<CameraFunItem> bottomGirdItems = new ArrayList<>();
        CommonFunItem date =  new CommonFunItem(getString(R.string.tuya_date),R.drawable.camera_icon_date_btn_normal,getResources().getColor(R.color
                .public_theme_item_text));
        // Unlike record and photo, this click is not guarded by a playback check and goes straight
        // to connectCamera.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TuyaCameraActivity)getActivity()).connectCamera();
            }
        });
        bottomGirdItems.add(date);
        CommonFunItem record = new CommonFunItem(getString(R.string.tuya_record_txt),R.drawable.camera_icon_rec_btn_normal,getResources().getColor(R.color
                .public_theme_item_text));
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuyaCameraActivity cameraActivity = ((TuyaCameraActivity)getActivity());
                // Recording is allowed only while the controller reports playback is running, and
                // otherwise the user gets the playback error dialog instead.
                if(CameraController.getInstance().isPlayingBack()) {
                    cameraActivity.toggleRecord(true);
                }else {
                    cameraActivity.showPlaybackErrorDialog();
                }
            }
        });
        bottomGirdItems.add(record);
        CommonFunItem pic = new CommonFunItem(getString(R.string.tuya_take_photo),R.drawable.camera_icon_photo_btn_normal,getResources().getColor(R.color
                .public_theme_item_text));
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuyaCameraActivity cameraActivity = ((TuyaCameraActivity)getActivity());
                // Same guard as record: a screenshot is taken only during playback.
                if(CameraController.getInstance().isPlayingBack()) {
                    cameraActivity.takeScreenshot();
                }else {
                    cameraActivity.showPlaybackErrorDialog();
                }
            }
        });
        bottomGirdItems.add(pic);
        // The items are passed to the adapter unchanged, so clicks use the listeners set above.
        CameraFunAdapter adapter = new CameraFunAdapter(getContext(), bottomGirdItems);
        tuyaGvPlayback.setAdapter(adapter);
    }

    @Override
    public void setData(@Nullable Object o) {

    }
}
