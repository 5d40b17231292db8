/*
 * Base screen for Bluetooth device scanning. It builds the views, creates a ScanDevicePresenter,
 * asks it to check permissions, and then reacts to presenter callbacks through IScanDeviceView.
 * When a scan starts with an empty list, it asks the presenter for two timeouts:
 * showNoDeviceFind5s reveals a card with a clickable link, and showNoDeviceFind hides that card
 * and shows a timeout popup. Adding the first device animates the hint into the results area and
 * stops the timeout. Subclasses supply the adapter and the tracking data, and decide what the
 * back, next, add-all and cannot-find actions do.
 */
package com.tuya.smart.activator.bluescan.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tuya.smart.activator.bluescan.ui.R;
import com.tuya.smart.activator.bluescan.ui.adapter.BlueScanDeviceAdapter;
import com.tuya.smart.activator.bluescan.ui.presenter.ScanDevicePresenter;
import com.tuya.smart.activator.bluescan.ui.util.AnimatorUtils;
import com.tuya.smart.activator.bluescan.ui.viewcallback.IScanDeviceView;
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.viewutil.RippleView;
import com.tuya.smart.activator.ui.kit.viewutil.TimeoutPopupWindow;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.util.DrawableUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class ScanDeviceActivity extends BaseActivity implements IScanDeviceView, View.OnClickListener, BlueScanDeviceAdapter.ChildClickListener, TimeoutPopupWindow.OnClickTimeoutListener, BlueScanDeviceAdapter.ItemDeviceTimeOutListener, TimeoutPopupWindow.OnClickAddManaulListener {

    /**
     * Request code checked in onActivityResult for the return from the location (GPS) step.
     */
    public static final int GPS_REQUEST_CODE = 2020;
    private static final String TAG = "ScanDeviceActivity";

    protected RippleView rippleView;
    private ImageView ivBack;
    private LinearLayout llDeviceFind;
    private TextView tvSearchHint;
    private TextView tvAddAllDevice;
    //没找到对应设备布局
    private TextView tvNoDeviceFind;
    private CardView cdNoDeviceFind;

    private View topView;
    private View shadowView;

    private RecyclerView rvDeviceList;
    private TextView tvSearchResultTitle;
    protected ProgressBar progressBar;
    /**
     * Total vertical scroll of the device list, summed from each dy; it drives the alpha of the
     * top bar and the shadow.
     */
    private  float beforeY = 0;
    /**
     * Scroll distance in pixels at which the top bar and the shadow become fully opaque.
     */
    private  float currentTopHeight;

    protected Button btnNext;

    protected BlueScanDeviceAdapter mAdapter;

    private ScanDevicePresenter mPresenter;

    /**
     * Request code whose result always triggers a new permission check, whatever the result code.
     */
    protected static final int REQUEST_CODE_START_NO_DEVICE_5S = 5;

    /**
     * Builds the not-found text as two joined strings and marks the second one as a clickable,
     * theme-colored link. Example: lengths 10 and 5 give a color span over 10..14 and a click span
     * over 10..15. The click span's updateDrawState also sets the color, so the last character
     * still gets it.
     */
    private void init5sNotFoundView() {
        String notFoundString = getString(R.string.ty_activator_pairing_not_found_device);
        String moreString = getString(R.string.ty_activator_pairing_more_device);
        final int notFoundStringLen = notFoundString.length();
        final int moreStringLen = moreString.length();
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(notFoundString);
        content.append(moreString);
        content.setSpan(new ForegroundColorSpan(TyTheme.INSTANCE.getM4()), notFoundStringLen, content.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // getTag() reads the unkeyed tag, which is separate from the keyed slot written
                // below; the tracking map is built only while the unkeyed tag is null.
                if (tvNoDeviceFind.getTag() == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("linkMode", 7);
                    map.put("category", ActivatorContext.INSTANCE.getTargetActivatorCategory());
                    tvNoDeviceFind.setTag(R.id.network_config_track_business, map);
                }
                clickCannotSearchDevice();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(TyTheme.INSTANCE.getM4());
                ds.setUnderlineText(false);
            }
        }, notFoundStringLen, moreStringLen + notFoundStringLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // ClickableSpan only receives taps when LinkMovementMethod is set; the transparent
        // highlight hides the pressed-link background.
        tvNoDeviceFind.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoDeviceFind.setHighlightColor(Color.TRANSPARENT);
        tvNoDeviceFind.setText(content);
    }

    private void initView() {
        rippleView = findViewById(R.id.rippleView);
        ivBack = findViewById(R.id.iv_back);
        llDeviceFind = findViewById(R.id.ll_found_device);
        tvSearchHint = findViewById(R.id.tv_search_hint);
        tvAddAllDevice = findViewById(R.id.tv_add_all_device);
        tvNoDeviceFind = findViewById(R.id.tv_no_device_find);
        cdNoDeviceFind = findViewById(R.id.cd_no_device_find);
        btnNext = findViewById(R.id.btn_next);
        topView = findViewById(R.id.topView);
        shadowView = findViewById(R.id.shadowView);
        rvDeviceList = findViewById(R.id.rv_device_list);
        tvSearchResultTitle = findViewById(R.id.tvSearchResultTitle);
        progressBar = findViewById(R.id.progress);

        rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvDeviceList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The subclass creates the adapter here, during onCreate and before the presenter exists,
        // so getAdapter must not depend on the presenter.
        mAdapter = getAdapter();
        mAdapter.setOnChildClickListener(this);
        mAdapter.setItemDeviceTimeOutListener(this);
        rvDeviceList.setAdapter(mAdapter);
        tvSearchHint.setOnClickListener(this);
        tvNoDeviceFind.setOnClickListener(this);
        //tvAddAllDevice
        tvAddAllDevice.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        init5sNotFoundView();

        // ivBack
        ivBack.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(this,
                R.drawable.icon_bluescan_close), TyTheme.INSTANCE.B6().getN5()));
        //nextBtn
        btnNext.setOnClickListener(this);

        // Converts the dimension to pixels and truncates the result to a whole number.
        currentTopHeight = (int) getResources().getDimension(R.dimen.dp_32);

        rvDeviceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with a 64 px threshold: a total scroll of 32 gives alpha 0.5, 64 or more
                // gives 1, and 0 gives 0.
                beforeY = beforeY + dy;
                float alpha = 0f;

                if (beforeY >= currentTopHeight) {
                    alpha = 1;
                } else if (beforeY != 0f) {
                    //计算比例
                    alpha = beforeY / currentTopHeight;
                }

                topView.setAlpha(alpha);
                shadowView.setAlpha(alpha);
            }
        });
    }

    @Override
    public void initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, TyTheme.INSTANCE.getB1(), true, TyTheme.INSTANCE.isLightColor(TyTheme.INSTANCE.getB1()));
    }

    @Override
    protected String getPageName() {
        return getClass().getName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from this request rechecks permissions and so resumes the flow.
        if (requestCode == REQUEST_CODE_START_NO_DEVICE_5S) {
            mPresenter.checkPermission();
        } else if (requestCode == GPS_REQUEST_CODE) {
            // A result code of 0 (RESULT_CANCELED) leads to a new permission check; any other
            // result leaves the screen through onBackPressed.
            if (resultCode == 0) {
                mPresenter.checkPermission();
            } else {
                // 处理关闭GPS状态
                onBackPressed();
            }
        } else if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                mPresenter.checkPermission();
            } else {
                // 处理关闭 蓝牙 状态
                onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_all_device) {
            clickAddAllDevice();
        } else if (id == R.id.iv_back) {
            // The tracking data is attached to the tapped view before the subclass hook runs, so
            // the hook can already read it.
            ivBack.setTag(R.id.network_config_track_business, getFillingPointData());
            clickBack();
        } else if (id == R.id.btn_next) {
            btnNext.setTag(R.id.network_config_track_business, getFillingPointData());
            goNextStep();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initView();

        // The presenter is created after initView because checkPermission may call back into views
        // and the adapter.
        mPresenter = new ScanDevicePresenter(this, this);
        mPresenter.checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation, the adapter's refresh and the presenter, so no timer or callback
        // runs against a destroyed screen.
        rippleView.stopRippleAnimation();
        mAdapter.stopUiRefresh();
        mPresenter.destory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and its first grant result are checked, and they must be
        // ACCESS_FINE_LOCATION granted; otherwise a dialog appears, and both of its buttons finish
        // the activity.
        if (requestCode == 222) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.checkPermission();
            } else {
                FamilyDialogUtils.showDefaultConfirmDialog(this, getString(R.string.ty_simple_confirm_title), getString(R.string.ty_add_device_nopositioning_describe), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                });
            }
        }
    }

    protected final void refreshCurrentDevicesNum(int hasScanNum, int canScanNum) {
        // The string resource is formatted with two numbers, for example 2 and 5 for two devices
        // found out of five.
        @SuppressLint("StringFormatMatches") final String title = String.format(getString(R.string.ty_activator_add_device_title), hasScanNum, canScanNum);
        tvSearchResultTitle.setText(title);
    }

    /**
     * 发现设备后 合并顶底栏
     */
    protected final void hasDeviceAnim() {
        // Runs only while the adapter list is null or empty, so a subclass must call it before
        // adding the first device; after that it does nothing.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
            AnimatorUtils.animStatusChanged(this, tvSearchHint, llDeviceFind);
            mPresenter.stopFindDeviceTimeout();
            AnimatorUtils.viewGone(this, cdNoDeviceFind);
        }
    }

    /**
     * Switches to the results area without animating or stopping the timeout, unlike
     * hasDeviceAnim.
     */
    protected final void hasDeviceNotNeedAnim() {
        tvSearchHint.setVisibility(View.GONE);
        llDeviceFind.setVisibility(View.VISIBLE);
    }

    protected final void configSuccessDevice() {
        // Animates the button in only from GONE, so repeat calls do not replay the animation.
        if (btnNext != null && btnNext.getVisibility() == View.GONE) {
            AnimatorUtils.viewVisible(this, btnNext);
        }
    }

    @Override
    public void startScan() {
        // Timeouts start only while nothing is listed, so a new scan over existing results starts
        // no timer.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
            mPresenter.startFindDeviceTimeout5s();
            mPresenter.startFindDeviceTimeout();
        }
    }

    @Override
    public void showNoDeviceFind5s() {
        AnimatorUtils.viewVisible(this, cdNoDeviceFind);
    }

    @Override
    public void showNoDeviceFind() {
        // The popup is skipped while finishing, but the timeout event is uploaded in both cases.
        if (!isFinishing()) {
            AnimatorUtils.viewGone(this, cdNoDeviceFind);
            TimeoutPopupWindow.show(this, getString(R.string.ty_activator_scan_device_timeout_content), this, this);
        }
        TyActivatorEventPointsUploadKit.getInstance().eventUpload("ble_search_timeout");
    }

    public void showOrHideAllActivate(boolean isShow) {
        // INVISIBLE keeps the button's layout space, so hiding it does not shift the views around
        // it.
        tvAddAllDevice.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bluetoothClose() {
    }

    protected final void stopFindDeviceTimeout() {
        mPresenter.stopFindDeviceTimeout();
    }

    /**
     * Hooks each subclass must supply; getFillingPointData provides the tracking data attached to
     * the back and next buttons.
     */
    protected abstract void clickBack();
    protected abstract void goNextStep();
    protected abstract BlueScanDeviceAdapter getAdapter();
    public abstract void clickAddAllDevice();
    public abstract void clickCannotSearchDevice();
    protected abstract Object getFillingPointData();

}
