package com.tuya.smart.activator.auto.ui.discover.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syteno.stencil.base.fragment.BaseFragment;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.discover.presenter.IPopupConfigContract;
import com.tuya.smart.activator.auto.ui.discover.presenter.TyDiscoverDevicePresenter;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.ui.api.TuyaBlueScanManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pop-up of devices found nearby (TyDiscoverDevicePresenter): their names under a title, "not now" and "add",
 * which opens the Bluetooth scan page with them.
 */
public class DiscoverDeviceFragment extends BaseFragment implements IPopupConfigContract.PopupView {

    /** A found device's row. */
    public static class Item {
        public String deviceName;
        public String iconUrl;
        public boolean isLightning;
    }

    private IPopupConfigContract.Presenter mPresenter;
    private TextView mTitle;
    private LinearLayout mList;

    public static DiscoverDeviceFragment newInstance(List<TyDiscoverDeviceData> devices) {
        DiscoverDeviceFragment fragment = new DiscoverDeviceFragment();
        Bundle args = new Bundle();
        args.putSerializable("scanFindBeansJson", new ArrayList<>(devices));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activator_fragment_discover_device, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.tv_discover_title);
        mList = view.findViewById(R.id.ll_discover_devices);
        new TyDiscoverDevicePresenter(requireContext(), this, this);
        mPresenter.start();
        mPresenter.onRegister();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.destroy();
    }

    @Override
    public void setPresenter(IPopupConfigContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onUpdateTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onAddItem(List<Item> items) {
        for (Item item : items) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.activator_item_discover_device, mList, false);
            row.setText(item.deviceName);
            mList.addView(row);
        }
    }

    @Override
    public void onLeftListener(View.OnClickListener listener) {
        requireView().findViewById(R.id.tv_discover_cancel).setOnClickListener(listener);
    }

    @Override
    public void onRightListener(View.OnClickListener listener) {
        requireView().findViewById(R.id.tv_discover_add).setOnClickListener(listener);
    }

    @Override
    public void onJumpToConfigPage(List<TyDiscoverDeviceData> devices) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("flagDeviceList", (Serializable) new ArrayList<>(devices));
        TuyaBlueScanManager.INSTANCE.startBlueScanPage(requireActivity(), bundle, 0);
        onActivityFinish();
    }

    @Override
    public void onActivityFinish() {
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    @Override
    public String getPageName() {
        return "DiscoverDeviceFragment";
    }
}
