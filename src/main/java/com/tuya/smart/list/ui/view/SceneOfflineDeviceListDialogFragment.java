/*
 * Shows a dialog listing a scene's offline devices. onCreate rebuilds the scene from a JSON string
 * stored under EXTRA_EXCEPTION_SCENE in the arguments. onCreateView builds the view once, creating
 * the presenter with that scene and sizing the list from the presenter's device count. The cancel
 * button dismisses the dialog, and the help button asks the presenter to open a web page. show
 * first removes any fragment already holding the same tag, and onDestroy releases the presenter.
 */
package com.tuya.smart.list.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.list.ui.adapter.SceneOfflineDeviceListAdapter;
import com.tuya.smart.list.ui.presenter.SceneOfflineDeviceListDialogPresenter;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.utils.DensityUtil;
import com.tuya.smart.widget.toast.TYToastManager;
import com.syteno.stencil.utils.PadUtil;
import com.tuya.smart.uispecs.component.util.ViewUtil;

public class SceneOfflineDeviceListDialogFragment extends DialogFragment implements ISceneOfflineDeviceListDialogView {

    public static final String EXTRA_EXCEPTION_SCENE = "extra_exception_scene";

    private View mContentView;
    private RecyclerView rvOfflineDevice;
    private boolean isPad;

    private SmartSceneBean smartSceneBean;

    private SceneOfflineDeviceListDialogPresenter mPresenter;

    @Override
    public void close() {
        // Dismissing with state loss allowed avoids an exception when the presenter closes the
        // dialog after the host has saved its state.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogActivity);
        isPad = PadUtil.isPad();
        // The arguments must be present and hold the scene JSON under EXTRA_EXCEPTION_SCENE,
        // otherwise getArguments() or parsing yields no usable scene.
        smartSceneBean = JSON.parseObject(getArguments().getString(EXTRA_EXCEPTION_SCENE), SmartSceneBean.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, presenter and listeners are built only on the first call; later calls return
        // the cached view.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.scene_dialog_fragment_offline_device_list, container, false);
            rvOfflineDevice = mContentView.findViewById(R.id.rv_offline_device);
            mPresenter = new SceneOfflineDeviceListDialogPresenter(this, getContext(), smartSceneBean);
            // The list height depends only on the device count known when the dialog is created.
            resetContentLayoutHeight(mPresenter.getDataSize());
            SceneOfflineDeviceListAdapter adapter = new SceneOfflineDeviceListAdapter(mPresenter.getData(), getContext());
            rvOfflineDevice.setAdapter(adapter);
            rvOfflineDevice.setLayoutManager(new LinearLayoutManager(getContext()));
            mContentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
            // The help click goes through ViewUtil.preventRepeatedClick before calling gotoWeb.
            ViewUtil.preventRepeatedClick(mContentView.findViewById(R.id.tv_help), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.gotoWeb();
                }
            });
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Sizes the list in 56dp rows: 0 devices gives 1 row, 1 gives 2, 2 gives 3, and 3 or more give
     * 3.5 rows. For 2 devices that is 168dp for the list and 280dp for the total with the 112dp
     * extra.
     */
    public void resetContentLayoutHeight(int deviceCount) {
        float deviceShowCountHeight = 56;

        //最大值3.5
        float deviceShowCount = deviceCount >= 3 ? 3.5F : 1.0F + deviceCount;
        int bottomBackgroundHeight = (int) (deviceShowCountHeight * deviceShowCount);


        float mid = 112;
        int rvTotalHeight = DensityUtil.dip2px(getContext(), (bottomBackgroundHeight + mid));
        int deviceRvHeight = DensityUtil.dip2px(getContext(), bottomBackgroundHeight);

        ViewGroup.LayoutParams layoutParams = rvOfflineDevice.getLayoutParams();
        layoutParams.height = rvTotalHeight;
        // On a pad, the width is taken from the first value of the pad popup size spec.
        if (PadUtil.isPad()) {
            layoutParams.width = PadUtil.getPadPopupSizeSpec(getContext())[0];
        }
        rvOfflineDevice.setLayoutParams(layoutParams);


        // Casting to RelativeLayout.LayoutParams requires the RecyclerView's parent to be a
        // RelativeLayout. The height set here replaces the total height set just above.
        RelativeLayout.LayoutParams deviceLayoutParams = (RelativeLayout.LayoutParams) rvOfflineDevice.getLayoutParams();
        deviceLayoutParams.height = deviceRvHeight;
        rvOfflineDevice.setLayoutParams(deviceLayoutParams);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removing an existing fragment with this tag keeps at most one such dialog attached when
        // show is called again.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction trx = manager.beginTransaction();
            trx.remove(fragment);
            trx.commitAllowingStateLoss();
        }
        // If super.show throws IllegalStateException, the trace is printed and the dialog is
        // simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String text) {
        // Errors from the presenter appear as a toast built on this fragment's context.
        TYToastManager.newBuilder(getContext()).content(text).show();
    }
}
