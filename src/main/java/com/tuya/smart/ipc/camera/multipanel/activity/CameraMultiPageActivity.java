package com.tuya.smart.ipc.camera.multipanel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.utils.PadUtil;
import com.tuya.smart.camera.devicecontrol.mode.CameraFocus;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.ipc.camera.multipanel.adapter.CameraMultiPageAdapter;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.multipanel.presenter.CameraMutliPanelPresenter;
import com.tuya.smart.ipc.camera.multipanel.view.ICameraMutliView;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

/**
 * The multi-camera panel (written from CameraMutliPanelPresenter and ICameraMutliView): the home's cameras (the
 * "homeId" extra) or a station's channels ("subDeviceIds"), four to a page, each playing its live view; a tap focuses
 * a camera (the title, the controls and their mute, snapshot, recording and talk act on it), a double tap or the
 * grid button shows it alone and back, a long press opens its own panel; pages turn by scrolling.
 */
public class CameraMultiPageActivity extends BaseMultiCameraActivity implements ICameraMutliView,
        CameraMultiPageAdapter.OnCameraMultiPageGestureListener {

    /** Rows and columns of a page of the grid. */
    private static final int GRID = 2;

    protected CameraMutliPanelPresenter mPresenter;
    private CameraMultiPageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private View mControl;
    private View mTab;
    private View mPtz;
    private View mZoom;
    private TextView mPreviewTab;
    private TextView mPageView;
    private TextView mTip;
    private TextView mMute;
    private TextView mSnapshot;
    private TextView mRecord;
    private TextView mTalk;
    private TextView mGrid;
    private boolean mLayoutClickable = true;
    private boolean mPortrait = true;
    private int mPage = 1;
    private boolean mPaused;
    /** The page whose videos start once the grid has laid out its tiles. */
    private int mPendingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("extra_camera_uuid") != null && !checkDevice()) {
            finish();
            return;
        }
        setContentView(R.layout.camera_activity_multi_page);
        initToolbar();
        ((TextView) mToolBar.findViewById(R.id.toolbar_title)).setTextColor(Color.WHITE);
        setDisplayHomeAsUpEnabled(null);
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.public_ic_back_128px);
        }
        setTitle(R.string.ipc_bases_mutli_view);
        mRecyclerView = findViewById(R.id.rv_camera_multi_page);
        mControl = findViewById(R.id.ll_camera_multi_control);
        mTab = findViewById(R.id.ll_camera_multi_tab);
        mPtz = findViewById(R.id.ll_camera_multi_ptz);
        mZoom = findViewById(R.id.ll_camera_multi_zoom);
        mPreviewTab = findViewById(R.id.tv_camera_multi_preview);
        mPageView = findViewById(R.id.tv_camera_multi_page);
        mTip = findViewById(R.id.tv_camera_multi_tip);
        mMute = findViewById(R.id.tv_camera_multi_mute);
        mSnapshot = findViewById(R.id.tv_camera_multi_snapshot);
        mRecord = findViewById(R.id.tv_camera_multi_record);
        mTalk = findViewById(R.id.tv_camera_multi_talk);
        mGrid = findViewById(R.id.tv_camera_multi_grid);

        mPresenter = new CameraMutliPanelPresenter(this, getIntent(), this);
        mLayoutManager = new GridLayoutManager(this, GRID, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutParams(videoLayoutParams());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mPresenter.stopWhenScroll(mPage, spanRow());
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first >= 0) {
                        startPage(first / perPage() + 1);
                    }
                }
            }
        });
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mPendingPage > 0 && mAdapter != null && mRecyclerView.getChildCount() > 0) {
                    int page = mPendingPage;
                    mPendingPage = 0;
                    mRecyclerView.post(() -> mAdapter.notifyItemRangeChanged((page - 1) * perPage(), perPage(), "fetchPageData"));
                }
            }
        });
        mMute.setOnClickListener(v -> mPresenter.setMuteClick());
        mSnapshot.setOnClickListener(v -> mPresenter.snapshotClick());
        mRecord.setOnClickListener(v -> mPresenter.recordMp4Click());
        mTalk.setOnClickListener(v -> mPresenter.talkClick());
        mGrid.setOnClickListener(v -> switchFullView(mPresenter.getCurrentFocusPosition()));
        mTip.setOnClickListener(v -> mTip.setVisibility(View.GONE));
        whileHeld(R.id.tv_camera_multi_up, () -> mPresenter.setPointDirection(PTZDirection.UP), mPresenter::stopPTZ);
        whileHeld(R.id.tv_camera_multi_down, () -> mPresenter.setPointDirection(PTZDirection.DOWN), mPresenter::stopPTZ);
        whileHeld(R.id.tv_camera_multi_left, () -> mPresenter.setPointDirection(PTZDirection.LEFT), mPresenter::stopPTZ);
        whileHeld(R.id.tv_camera_multi_right, () -> mPresenter.setPointDirection(PTZDirection.RIGHT), mPresenter::stopPTZ);
        whileHeld(R.id.tv_camera_multi_zoom_in, () -> mPresenter.setFocus(CameraFocus.ZOOM_IN), mPresenter::stopFocus);
        whileHeld(R.id.tv_camera_multi_zoom_out, () -> mPresenter.setFocus(CameraFocus.ZOOM_OUT), mPresenter::stopFocus);
        muteView();
        isEnabledPreViewTab(false);
    }

    /** A pan-tilt or zoom button: the camera moves while it is held. */
    @SuppressLint("ClickableViewAccessibility")
    private void whileHeld(int id, Runnable start, Runnable stop) {
        findViewById(id).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                start.run();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stop.run();
            }
            return true;
        });
    }

    private boolean isFull() {
        return mAdapter != null && mAdapter.getViewType() == CameraMultiPageAdapter.VIEW_TYPE_FULL;
    }

    /** Videos on a page: the grid's, or one when a camera is shown alone. */
    private int perPage() {
        return isFull() ? 1 : GRID * GRID;
    }

    private int spanRow() {
        return isFull() ? 1 : GRID;
    }

    /** The grid's area: the screen's width at 16:9 in portrait, the whole screen in landscape. */
    private RelativeLayout.LayoutParams videoLayoutParams() {
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(mPortrait);
        if (mPortrait) {
            params.height = 9 * params.width / 16;
        }
        return params;
    }

    /** Turns to the page (1 on): the model's cameras of this page connect, and their tiles play once laid out. */
    private void startPage(int page) {
        mPage = page;
        mPresenter.changeCameraByPage(page, spanRow());
        int pages = (mAdapter.getItemCount() + perPage() - 1) / perPage();
        mPageView.setText(pages == 0 ? "" : page + "/" + pages);
        mPendingPage = page;
        mRecyclerView.requestLayout();
    }

    private void switchFullView(int position) {
        if (mAdapter == null || position < 0 || mPresenter.getMultiDeviceId(position)) {
            return;
        }
        MutilCamera focused = mPresenter.getCameraDevices().get(position);
        mPresenter.stopWhenScroll(mPage, spanRow());
        mAdapter.updateViewType();
        List<MutilCamera> cameras = mPresenter.renewCameraDevices(mAdapter.getViewType());
        mAdapter.udpateCameraDevice(cameras);
        int index = Math.max(0, cameras.indexOf(focused));
        mPresenter.changeLastFocusMultiCamera(index);
        mLayoutManager.setSpanCount(spanRow());
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(index);
        startPage(index / perPage() + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter == null) {
            return;
        }
        mPresenter.onResume();
        if (mPaused && mAdapter != null) {
            startPage(mPage);
        }
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
            mPaused = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(newConfig);
        }
    }

    /** A phone's screen is never a pad held in landscape. */
    public boolean isPadLandscape() {
        return false;
    }

    /** The screen's area outside the system bars, {width, height}. */
    public int[] getSafeAreaSize(Context context) {
        int[] size = PadUtil.getSafeAreaSize(context);
        return size == null ? new int[]{0, 0} : size;
    }

    // the view

    @Override
    public void initDataSuccess() {
        mPresenter.setGridInfo(GRID, GRID);
        List<MutilCamera> cameras = mPresenter.getCameraDevices();
        mAdapter = new CameraMultiPageAdapter(cameras, this);
        mAdapter.setGrid(GRID, GRID);
        mAdapter.setOnCameraMultiPageGestureListener(this);
        mAdapter.updateScreenSize(getScreenWidth(), getScreenHeight());
        mRecyclerView.setAdapter(mAdapter);
        int position = mPresenter.getCurrentFocusPosition();
        if (position >= 0 && position < cameras.size() && cameras.get(position).getDeviceBean() != null) {
            setTitle(cameras.get(position).getDeviceBean().getName());
        }
        mRecyclerView.scrollToPosition(Math.max(position, 0));
        startPage(Math.max(position, 0) / perPage() + 1);
        resetOperationView();
        mPresenter.isPreview();
    }

    @Override
    public void updateTitleName(String name) {
        setTitle(name);
    }

    @Override
    public void updateMutliCameraGridViewByItem(int lastPosition, int position) {
        if (mAdapter == null) {
            return;
        }
        if (lastPosition != position) {
            mAdapter.notifyItemChanged(lastPosition, "unfocused");
        }
        mAdapter.notifyItemChanged(position, "focused");
    }

    @Override
    public void resetOperationView() {
        mPtz.setVisibility(Boolean.TRUE.equals(mPresenter.isSupportPtz()) ? View.VISIBLE : View.GONE);
        mZoom.setVisibility(Boolean.TRUE.equals(mPresenter.isSupportFocus()) ? View.VISIBLE : View.GONE);
        mRecord.setSelected(Boolean.TRUE.equals(mPresenter.isRecording()));
    }

    @Override
    public void updateTabLayout(boolean isPreview) {
        mPreviewTab.setSelected(isPreview);
    }

    @Override
    public void isEnabledPreViewTab(boolean enabled) {
        mPreviewTab.setEnabled(enabled);
    }

    @Override
    public void sleepStatus(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position, "sleepStatus");
        }
    }

    @Override
    public void screenViewConfigurationChanged(boolean isPortrait) {
        mPortrait = isPortrait;
        int visibility = isPortrait ? View.VISIBLE : View.GONE;
        if (mToolBar != null) {
            mToolBar.setVisibility(visibility);
        }
        mTab.setVisibility(visibility);
        mControl.setVisibility(visibility);
        mRecyclerView.setLayoutParams(videoLayoutParams());
        if (mAdapter != null) {
            mAdapter.setPortrait(isPortrait);
            int[] area = getSafeAreaSize(this);
            mAdapter.updateScreenSize(isPortrait ? getScreenWidth() : area[0], isPortrait ? getScreenHeight() : area[1]);
        }
    }

    @Override
    public void startRecordRefresh() {
        mRecord.setSelected(true);
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mPresenter.getCurrentFocusPosition(), "startRecord");
        }
    }

    @Override
    public void stopRecordRefresh() {
        mRecord.setSelected(false);
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mPresenter.getCurrentFocusPosition(), "stopRecord");
        }
    }

    @Override
    public void otherControllerBtnEableByRecordState(boolean enable) {
        mLayoutClickable = enable;
        mMute.setEnabled(enable);
        mSnapshot.setEnabled(enable);
        mTalk.setEnabled(enable);
        mGrid.setEnabled(enable);
    }

    @Override
    public void showSnapShotView(String path, String tips) {
        mTip.setText(tips);
        mTip.setTag(path);
        mTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void talkOver() {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mPresenter.getCurrentFocusPosition(), "clearWaveAnimation");
        }
    }

    @Override
    public void muteView(int mute) {
        mMute.setSelected(mute == 1);
        mMute.setText(mute == 1 ? R.string.ipc_panel_button_mute : R.string.ipc_panel_button_sound);
    }

    @Override
    public void muteView() {
        muteView(1);
    }

    // the grid's gestures

    @Override
    public boolean isLayoutClickable() {
        return mLayoutClickable;
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || mPresenter.getMultiDeviceId(position)) {
            return;
        }
        mPresenter.changeFocusNvrCamera(position);
    }

    @Override
    public void onDoubleClick(int position) {
        if (position < 0 || mPresenter.getMultiDeviceId(position)) {
            return;
        }
        mPresenter.changeFocusNvrCamera(position);
        switchFullView(position);
    }

    @Override
    public void onLongItemClick(int position) {
        if (position < 0 || mPresenter.getMultiDeviceId(position)) {
            return;
        }
        mPresenter.gotoCameraPanel(position);
    }
}
