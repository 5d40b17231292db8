/*
 * Manages a home-page card showing how many devices are unactivated. A
 * PlugPlayActivationTipPresenter loads the devices and reports back through
 * updateActivationTipView. getView must run first: it inflates the card, applies theme spacing,
 * creates the presenter and wires clicks. Until then getData does nothing, because the presenter
 * is null. Closing the card sets isCloseView, which blocks loads and updates until getView runs
 * again; tapping elsewhere on the card opens the activation page.
 */
package com.tuya.smart.homepage.activationtip.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tuya.smart.TYThemeUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.activationtip.api.IDeviceActivationTipView;
import com.tuya.smart.homepage.activationtip.present.PlugPlayActivationTipPresenter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.utils.ViewUtils;

import java.util.List;

public class UnActivationTipManager implements View.OnClickListener, IDeviceActivationTipView {
    private static final String TAG = "UnActivationTipManager";

    private PlugPlayActivationTipPresenter mTipPresenter = null;

    private View mDeviceActivationTipView = null;
    private TextView mTipTitleView = null;
    private ImageView mImvClose = null;

    private Fragment mFragment;

    private boolean isCloseView = false;

    public UnActivationTipManager(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Returns 0 for a null key. Otherwise it converts the theme dimension named by key from dp to
     * pixels.
     */
    private int getSize(View view, String key) {
        if (key == null) return 0;
        return TYThemeUtil.dp2px(view.getContext(), TyTheme.INSTANCE.getDimen(key));
    }

    /**
     * A previous presenter gets its onDestroy call before being replaced when getView runs again.
     */
    private void initPresenter(){
        if (mTipPresenter != null) {
            mTipPresenter.onDestroy();
        }
        mTipPresenter = new PlugPlayActivationTipPresenter(mFragment, this);
    }

    /**
     * Needs the card view and the presenter already set, so getView calls it after both. The close
     * icon and the card share one listener; onClick tells them apart by id.
     */
    private void initView() {
        mTipTitleView = mDeviceActivationTipView.findViewById(R.id.tv_tip_title);

        mImvClose = mDeviceActivationTipView.findViewById(R.id.imv_close_tip);
        mImvClose.setOnClickListener(this);
        mDeviceActivationTipView.setOnClickListener(this);

        mTipPresenter.registerFamilyDetailObserver();
    }

    public void getData(long homeId) {
        L.d(TAG, "getData:" + homeId);
        if (mTipPresenter != null) {
            L.d(TAG, "getData: isCloseView:" + isCloseView);
            // A closed card is not reloaded, even for a different homeId.
            if (isCloseView) return;
            mTipPresenter.getUnActivationDevices(homeId);
        }
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View activationTipRootView = inflater.inflate(R.layout.homepage_layout_device_activation_tip, container, attachToRoot);
        mDeviceActivationTipView = activationTipRootView.findViewById(R.id.cl_device_activation_tip);
        setThemeDimen(mDeviceActivationTipView);
        initPresenter();
        initView();
        // A freshly inflated card starts open, undoing an earlier close.
        isCloseView = false;
        return mDeviceActivationTipView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imv_close_tip) {
            isCloseView = true;
            ViewUtils.setViewGone(mDeviceActivationTipView);
        } else {
            if (mTipPresenter != null) {
                mTipPresenter.goToDeviceActivationTipPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mTipPresenter != null) {
            mTipPresenter.onDestroy();
        }
    }

    public void setThemeDimen(View mDeviceActivationTipView) {

        // Theme dimension "P4" in pixels sets the left, top and right margins and the bottom
        // padding. The cast requires the card's layout params to be MarginLayoutParams.
        int size = TYThemeUtil.dp2px(mDeviceActivationTipView.getContext(), TyTheme.INSTANCE.getDimen("P4"));

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mDeviceActivationTipView.getLayoutParams();
        marginLayoutParams.leftMargin = size;
        marginLayoutParams.topMargin = size;
        marginLayoutParams.rightMargin = size;

        mDeviceActivationTipView.setLayoutParams(marginLayoutParams);

        mDeviceActivationTipView.setPadding(0, 0, 0, size);
    }

    @Override
    public void updateActivationTipView(List<DeviceBean> list) {
        L.d(TAG, "updateActivationTipView isCloseView:" + isCloseView);
        if (isCloseView) return;
        // A null or empty list hides the card instead of showing a zero count.
        if (list == null || list.size() <= 0) {
            ViewUtils.setViewGone(mDeviceActivationTipView);
            return;
        }
        L.d(TAG, "updateActivationTipView:" + list.size());
        int deviceCount = list.size();

        String format = mTipTitleView.getResources().getString(R.string.ty_home_activator_numtip);
        // The count is inserted as text, e.g. three devices fill the placeholder with "3".
        String activatorNum = String.format(format, String.valueOf(deviceCount));

        mTipTitleView.setText(activatorNum);

        ViewUtils.setViewVisible(mDeviceActivationTipView);
    }
}
