/*
 * A RecyclerView adapter laying out camera video tiles as a grid or as one full tile, sized from
 * the screen and the grid spans to 16:9. The view type comes from the orientation flag and
 * mViewType, which updateViewType toggles between grid and full; all positions share it. Full
 * binds size the tile, apply focus state and load the camera, while string payloads switch ripple,
 * recording, sleep, focus and fetch state without resizing. Each tile's touches go through a
 * GestureDetector that reports gestures by adapter position to OnCameraMultiPageGestureListener.
 * setGrid, setPortrait, updateViewType and udpateCameraDevice do not notify, so a refresh such as
 * updateScreenSize must follow.
 */
package com.tuya.smart.ipc.camera.multipanel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.camera.uiview.view.ChronometerLayout;
import com.tuya.smart.camera.uiview.view.RippleGroupView;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.multipanel.widget.MultiCameraVideoView;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CameraMultiPageAdapter extends RecyclerView.Adapter<CameraMultiPageAdapter.GridViewVH> {
    
    private static final String TAG = "CameraMultiPageAdapter";

    /**
     * The adapter's own list; the constructor and udpateCameraDevice copy into it, so later
     * changes to the caller's list are not seen.
     */
    List<MutilCamera> mData = new ArrayList<>();

    public static final int VIEW_TYPE_PORTRAIT = 0; //竖直充满条目
    public static final int VIEW_TYPE_LANDSCAPE = 1; //水平充满条目

    public static final int VIEW_TYPE_FULL = 2; //全屏显示

    /**
     * Either VIEW_TYPE_FULL or the grid type for the orientation at the last toggle;
     * getItemViewType only checks whether it equals VIEW_TYPE_FULL.
     */
    private int mViewType = VIEW_TYPE_PORTRAIT;

    /**
     * Set by updateScreenSize; they stay 0 until then, so tiles bound earlier get zero size.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Tile width is divided by spanRow and tile height by spanColumn; both must be positive, since
     * binding divides the width by spanRow as integers.
     */
    protected int spanRow = 2;
    private int spanColumn = 2;

    private OnCameraMultiPageGestureListener onGestureListener;

    private final Context mContext;

    /**
     * Chooses between the portrait and landscape tile sizes; set by setPortrait.
     */
    private boolean isPortrait = true; //当前处于横屏还是竖屏状态

    public CameraMultiPageAdapter(List<MutilCamera> data, Context context) {
        // Null or empty input leaves the list empty.
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Same type for every position: 0 or 2 in portrait; in landscape 1, or 3 for the full
        // view, a type with no constant.
        if (isPortrait) {
            return mViewType == VIEW_TYPE_FULL ? VIEW_TYPE_FULL : VIEW_TYPE_PORTRAIT;
        } else {
            return mViewType == VIEW_TYPE_FULL ? 3 : VIEW_TYPE_LANDSCAPE;
        }
    }

    public int getViewType() {
        return mViewType;
    }

    public void setGrid(int spanColumn, int spanRow) {
        this.spanColumn = spanColumn;
        this.spanRow = spanRow;
    }

    public void setOnCameraMultiPageGestureListener(OnCameraMultiPageGestureListener listener) {
        this.onGestureListener = listener;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public void udpateCameraDevice(List<MutilCamera> lstDevice) {
        // Replaces the contents without notifying; lstDevice must not be null, since addAll
        // rejects null.
        mData.clear();
        mData.addAll(lstDevice);
    }

    /**
     * 更新屏幕尺寸
     */
    public void updateScreenSize(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // Redraws every item, which also applies any earlier grid, orientation, view type or list
        // change.
        notifyDataSetChanged();
    }

    /**
     * 更新ViewType
     */
    public void updateViewType() {
        ((Activity) mContext).getRequestedOrientation();
        // Toggles: in portrait PORTRAIT becomes FULL and FULL becomes PORTRAIT; in landscape FULL
        // returns to LANDSCAPE. Nothing is redrawn here.
        if (isPortrait) {
            mViewType = mViewType == VIEW_TYPE_FULL ? VIEW_TYPE_PORTRAIT : VIEW_TYPE_FULL;
        } else {
            mViewType = mViewType == VIEW_TYPE_FULL ? VIEW_TYPE_LANDSCAPE : VIEW_TYPE_FULL;
        }
    }

    @Override
    public GridViewVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the type only changes the size set in
        // onBindViewHolder.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item, parent, false);
        return new GridViewVH(itemView);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull GridViewVH holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GridViewVH holder) {
        // Pauses the video when its tile leaves the window.
        holder.getmCameraView().onPause();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewVH holder, int position) {
        int width = screenWidth;
        int height = screenHeight;
        MutilCamera mutilCamera = mData.get(position);
        // Holders are reused, so ripple and recording timer left over from another camera are
        // reset first.
        holder.hideRippleView();
        holder.stopRecordRefresh();
        int type = getItemViewType(position);
        // A focused tile is always shown; an unfocused one is hidden when its camera is invalid.
        if (mutilCamera.isFocused()) {
            holder.mCameraView.setVisibility(View.VISIBLE);
            holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
        } else {
            holder.mCameraView.setVisibility(mutilCamera.isInvalid() ? View.GONE : View.VISIBLE);
            holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
        }
        if (type == VIEW_TYPE_PORTRAIT) {
            // Example: screenWidth 1080 with a 2 by 2 grid gives tiles 540 wide and 1080 / 2 * 9 /
            // 16 = 303 high, and the loading and ripple views are sized for 4 tiles.
            holder.itemView.getLayoutParams().width = (width / spanRow);
            holder.itemView.getLayoutParams().height = (int) (width * 1.f / spanColumn * 9.f / 16.f);
            holder.getmCameraView().setLoadingView(spanColumn * spanRow);
            holder.mRippleView.setSize(spanColumn * spanRow);
        } else if (VIEW_TYPE_LANDSCAPE == type) {
            // Landscape fits a 16:9 area at full height: height 1000 gives landWidth 1777 by
            // integer division, so a 2 by 2 tile is 888 by 500.
            int landWidth = height * 16 / 9;
            holder.itemView.getLayoutParams().width = (landWidth / spanRow);
            holder.itemView.getLayoutParams().height = (height / spanColumn);
            holder.getmCameraView().setLoadingView(spanColumn * spanRow);
            holder.mRippleView.setSize(spanColumn * spanRow);
        } else if (VIEW_TYPE_FULL == type) {
            holder.itemView.getLayoutParams().width = width;
            // One tile across the full width at 16:9: width 1080 gives height 607.
            holder.itemView.getLayoutParams().height = (int) (width * 9.f / 16.f);
            holder.getmCameraView().setLoadingView(1);
            holder.mRippleView.setSize(1);
        } else if (3 == type) {
            // Landscape full view: one tile with the full height and a 16:9 width.
            int landWidth = height * 16 / 9;
            holder.itemView.getLayoutParams().width = landWidth;
            holder.itemView.getLayoutParams().height = height;
            holder.getmCameraView().setLoadingView(1);
            holder.mRippleView.setSize(1);
        }
        // Camera data is bound after size and focus state are set.
        holder.initData(mData.get(position));
        // The tag holds the position at bind time.
        holder.itemView.setTag(position);
    }

    @Override
    public void onBindViewHolder(GridViewVH holder, int position, List payloads) {
        // Empty payloads mean a full bind; otherwise only the first payload is read, except after
        // focused, and it must be a String or the cast throws; unknown strings do nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            switch ((String) payloads.get(0)) {
                case "showMonidicator":
                    holder.showMonidicator();
                    break;
                case "dismissMonidicator":
                    holder.dismissMonidicator();
                    break;
                case "clearWaveAnimation":
                    holder.clearWaveAnimation();
                    // Clearing the wave also hides the ripple indicator.
                    holder.dismissMonidicator();
                    break;
                case "showWaveAnimation":
                    holder.showWaveAnimation();
                    break;
                case "hideRippleView":
                    holder.hideRippleView();
                    break;
                case "startRecord":
                    holder.startRecordRefresh();
                    break;
                case "stopRecord":
                    holder.stopRecordRefresh();
                    break;
                case "sleepStatus":
                    holder.sleepStatus();
                    break;
                case "enableSleep":
                    holder.enableSleep();
                    break;
                case "unfocused":
                    // Same focus rules as a full bind, without touching size or bound data.
                    holder.mCameraView.setVisibility(mData.get(position).isInvalid() ? View.GONE : View.VISIBLE);
                    holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
                    break;
                case "focused":
                    holder.mCameraView.setVisibility(View.VISIBLE);
                    holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                    // An optional second payload after focused: enableSleep also calls
                    // enableSleep, fetchData also prepares fetching, and other values are ignored.
                    if (payloads.size() > 1) {
                        String value2 = (String) payloads.get(1);
                        if (!TextUtils.isEmpty(value2) && value2.equals("enableSleep")) {
                            holder.enableSleep();
                            break;
                        } else if (!TextUtils.isEmpty(value2) && value2.equals("fetchData")) {
                            holder.mCameraView.prepareFetchData();
                        }
                    }
                    break;
                case "fetchData":
                // Both payloads reapply the focus state and prepare fetching; size and bound data
                // stay as they were.
                case "fetchPageData":
                    MutilCamera mutilCamera = mData.get(position);
                    if (mutilCamera.isFocused()) {
                        holder.mCameraView.setVisibility(View.VISIBLE);
                        holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                    } else {
                        holder.mCameraView.setVisibility(mutilCamera.isInvalid() ? View.GONE : View.VISIBLE);
                        holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
                    }
                    holder.mCameraView.prepareFetchData();
                    break;
            }
        }
    }

    /**
     * Holds one tile's video view, recording timer and ripple view, and routes the tile's touches
     * to the gesture listener.
     */
    public class GridViewVH extends RecyclerView.ViewHolder {

        private MultiCameraVideoView mCameraView;

        private ChronometerLayout mTimerLayout;

        private RippleGroupView mRippleView;

        private GestureDetector mGestureDetector;


        public GridViewVH(View itemView) {
            super(itemView);
            mCameraView = itemView.findViewById(R.id.ty_camera_monitor);
            mRippleView = itemView.findViewById(R.id.camera_rgv_single_speaking);
            mTimerLayout = itemView.findViewById(R.id.camera_record_ly);
            mGestureDetector = initGesture(mContext);


            // All touches on the tile go to the detector, and its result decides whether the tile
            // consumes them.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });


        }

        /**
         * Ripple and timer views may be absent from the layout, so their helpers check first; the
         * video view is used without a check.
         */
        private boolean checkRippleGroup() {
            return mRippleView != null;
        }


        private boolean checkTimerLayout() {
            return mTimerLayout != null;
        }


        private GestureDetector initGesture(Context context) {
            return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {


                @Override
                public boolean onDown(MotionEvent e) {
                    // Consuming ACTION_DOWN is what keeps the tile receiving the rest of the
                    // gesture.
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Without a listener, or while the layout is not clickable, the tap is
                    // consumed and ignored.
                    if (null == onGestureListener) {
                        return true;
                    }

                    if (!onGestureListener.isLayoutClickable()) {
                        return true;
                    }
                    L.d(TAG, " onDoubleTap -------------------");
                    onGestureListener.onDoubleClick(getAdapterPosition());
                    // Returns SimpleOnGestureListener's default result after reporting.
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (null == onGestureListener) {
                        return true;
                    }

                    if (!onGestureListener.isLayoutClickable()) {
                        return true;
                    }
                    L.d(TAG, " onSingleTapConfirmed ---------------");
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder's
                    // position is pending, so the listener may receive -1.
                    onGestureListener.onItemClick(getAdapterPosition());
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (null == onGestureListener) {
                        return;
                    }

                    if (!onGestureListener.isLayoutClickable()) {
                        return;
                    }
                    L.d(TAG, " onLongPress ---------------");
                    onGestureListener.onLongItemClick(getAdapterPosition());
                }
            });
        }


        public MultiCameraVideoView getmCameraView() {
            return mCameraView;
        }

        public void stopRecordRefresh() {
            if (checkTimerLayout()) {
                mTimerLayout.stopRecordRefresh();
            }
        }

        public void startRecordRefresh() {
            if (checkTimerLayout()) {
                mTimerLayout.startRecordRefresh(mContext);
            }
        }

        public void showWaveAnimation() {
            if (checkRippleGroup()) {
                mRippleView.showWaveAnimation();
            }
        }

        public void clearWaveAnimation() {
            if (checkRippleGroup()) {
                mRippleView.clearWaveAnimation();
            }
        }

        public void hideRippleView() {
            if (checkRippleGroup()) {
                mRippleView.setVisibility(View.GONE);
            }
        }

        public void showMonidicator() {
            if (checkRippleGroup()) {
                mRippleView.showMonidicator();
                mRippleView.setVisibility(View.VISIBLE);
            }
        }

        public void dismissMonidicator() {
            if (checkRippleGroup()) {
                mRippleView.dismissMonidicator();
                mRippleView.setVisibility(View.GONE);
            }
        }

        public void sleepStatus() {
            // No null check here: the inflated layout must contain ty_camera_monitor.
            mCameraView.sleepStatus();
        }

        public void enableSleep() {
            mCameraView.enableSleep();
        }

        public void initData(MutilCamera mutilCamera) {
            mCameraView.initData(mutilCamera);
        }


    }

    /**
     * Callbacks for tile gestures, each given the adapter position; isLayoutClickable is asked
     * before each one, and false suppresses all three.
     */
    public interface OnCameraMultiPageGestureListener {

        boolean isLayoutClickable();

        void onDoubleClick(int position);

        void onItemClick(int position);

        void onLongItemClick(int position);

    }
}
