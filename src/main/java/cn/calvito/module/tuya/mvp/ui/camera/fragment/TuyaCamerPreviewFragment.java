/*
 * Fragment for the preview-mode control grid, with alarm, talk, direction, record and photo
 * buttons. initData builds the items, keeps them and the adapter in fields, and refreshData later
 * redraws the grid after item state changes. The host must be TuyaCameraActivity, since clicks
 * cast to it. Record, photo and direction first check CameraController.isPreviewing and show a
 * not-connected dialog when preview is off. setDirectionEnabled must be called before initData,
 * because the direction button's look and behavior are fixed only there.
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
import cn.calvito.module.tuya.bean.funitem.SpeakingFunItem;
import cn.calvito.module.tuya.mvp.ui.camera.CameraController;
import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraActivity;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

/**
 * Description :预览模式下的控制
 */

public class TuyaCamerPreviewFragment extends BaseFragment2 {

    /**
     * Kept as a field so the adapter and later refreshes work on the same item objects.
     */
    private List<CameraFunItem> funItems;
    @BindView(R.id.tuya_gv_preview)
    GridView tuyaGvPreview;
    private CommonFunItem dirItem;
    private CameraFunAdapter adapter;
    /**
     * Read only in initData, so changing it afterwards does not change the direction button
     * already built.
     */
    private boolean directionEnabled;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    public void setDirectionEnabled(boolean b) {
        this.directionEnabled = b;
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return View.inflate(getContext(), R.layout.tuya_fragment_preview, null);
    }

    /**
     * Calling this before initData fails, because adapter is still null then. It re-binds every
     * cell so that changes made to item objects show up.
     */
    public void refreshData() {
        Logger2.log("refreshData");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        funItems = new ArrayList<>();
        CommonFunItem alert = new CommonFunItem(getString(R.string.tuya_alarm), R.drawable.camera_icon_ring_btn_normal, getResources().getColor(R.color
                .public_theme_item_text));
        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuyaCameraActivity cameraActivity = ((TuyaCameraActivity) getActivity());
                // The alarm button has no preview check and opens the alert screen even when not
                // connected.
                cameraActivity.openAlertActivity();
            }
        });
        funItems.add(alert);

        // The talk item gets no click listener here, so its behavior comes from SpeakingFunItem
        // itself.
        CameraFunItem speaking = new SpeakingFunItem(getString(R.string.tuya_speech));
        speaking.setTextColor(getResources().getColor(R.color
                .public_theme_item_text));

        funItems.add(speaking);

        // The icon given here is overwritten in both branches below.
        dirItem = new CommonFunItem(getString(R.string.tuya_dir), R.drawable.camera_icon_arrow, getResources().getColor(R.color
                .public_theme_item_text));

        // When direction is supported, the arrow icon is kept and the click toggles the direction
        // layout, but only while previewing.
        if (directionEnabled) {
            dirItem.setResIconId(R.drawable.camera_icon_arrow);
            dirItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TuyaCameraActivity cameraActivity = ((TuyaCameraActivity) getActivity());
                    if (CameraController.getInstance().isPreviewing()) {
                        cameraActivity.toggleDirectionLayout();
                    } else {
                        cameraActivity.showNotConnectDialog();
                    }
                }
            });

        } else {
            // When direction is unsupported, the icon and text are greyed out and the click only
            // shows a toast saying the camera has no direction control.
            dirItem.setResIconId(R.drawable.camera_icon_arrow_btn_unenable);
            dirItem.setTextColor(getResources().getColor(R.color.public_theme_item_desc_text));
            dirItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToastHelper.showToastResId(R.string.tuya_camera_no_dir);
                }
            });
        }
        funItems.add(dirItem);

        CommonFunItem record = new CommonFunItem(getString(R.string.tuya_record_txt), R.drawable.camera_icon_rec_btn_normal, getResources().getColor(R.color
                .public_theme_item_text));
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuyaCameraActivity cameraActivity = ((TuyaCameraActivity) getActivity());
                // Recording starts only while previewing, and otherwise the not-connected dialog
                // is shown.
                if (CameraController.getInstance().isPreviewing()) {
                    cameraActivity.toggleRecord(true);
                } else {
                    cameraActivity.showNotConnectDialog();
                }
            }
        });
        funItems.add(record);
        CommonFunItem pic = new CommonFunItem(getString(R.string.tuya_take_photo), R.drawable.camera_icon_photo_btn_normal, getResources().getColor(R.color
                .public_theme_item_text));
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuyaCameraActivity cameraActivity = ((TuyaCameraActivity) getActivity());
                // Screenshots use the same preview guard as record.
                if (CameraController.getInstance().isPreviewing()) {
                    cameraActivity.takeScreenshot();
                } else {
                    cameraActivity.showNotConnectDialog();
                }
            }
        });


        funItems.add(pic);
        // The adapter is stored so refreshData can notify it later.
        adapter = new CameraFunAdapter(getContext(), funItems);
        tuyaGvPreview.setAdapter(adapter);
    }


    @Override
    public void setData(@Nullable Object o) {

    }
}
