/*
 * Shows a background picture with device icons placed on it. Each icon's square position and size
 * live in its DraggableInfo tag, and onLayout positions children from those values. In edit mode,
 * icons are dropped in from outside through the platform drag-and-drop events, long-pressed to
 * drag within or off the canvas (dropping off removes them), and tapped to select; the selected
 * icon is moved with one finger or resized by pinching. In the other modes, touches drive a
 * LightControlDialog: swipes adjust color temperature or brightness, taps toggle switches, and
 * long presses open a device or detail page. Layouts are saved and restored as a StringPair whose
 * second value holds '@'-joined entries expressed in percent of the canvas size.
 */
package cn.calvito.v4.commonservice.view.pcview;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.commonsdk.adapter.ProgressInfo;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonservice.R;
import cn.calvito.v4.commonservice.lightcontrol.LightControlDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Registers itself as the drag listener of its own content layout, so drop handling, the hover
 * preview and removal by dragging off all go through onDrag.
 */
public class LePhotoControlView extends FrameLayout implements View.OnDragListener {


    private Paint paint;

    /**
     * Rect captured by a long-press listener for the item now being dragged. On drop it is
     * overwritten in place with the new position, so the same object also serves as the target
     * rect.
     */
    private Rect originalRect;//拖拽之前的rect
    /**
     * Preview square that onDraw draws while a drag hovers inside bounds; null hides it. It points
     * at tempRect, and onDraw shifts and insets it in place, so each location event first
     * recomputes it from the event.
     */
    private Rect hoverRect;
    private int offsetX;//X偏移量，没用了，/(ㄒoㄒ)/~~
    /**
     * Last layout passed to setPcViewSaveInfoBean; its tag is sent as the "ID" extra when routing
     * to the edit or detail page.
     */
    private StringPair saveInfo;//持有的保存对象
    /**
     * Info of the item being dragged. Location events ignore the drag while this is null, so a
     * drag coming from outside needs setDragInfo called before it reaches the canvas.
     */
    private DraggableInfo draggedInfo;
    /**
     * Decoded from the dragged item's picture by setDragInfo and drawn into hoverRect by onDraw.
     */
    private Bitmap dragBitmap;
    /**
     * Handed back unchanged as the first value of getSaveInfoStr.
     */
    private String picPath;
    /**
     * Reused for every drag location event instead of allocating a new Rect each time.
     */
    private Rect tempRect = new Rect();

    private ImageView bgImageView;
    private FrameLayout contentLayout;
    private TextView hintTextView;


    /**
     * Starts true; together with intoEditActivity it decides which listeners resetListeners
     * installs.
     */
    private boolean editMode = true;
    private boolean canAllControl = false;
    /**
     * Set false when a drag enters the canvas and true when it exits. When a drag ends, a canvas
     * item still in flight is deleted only if this is true, meaning the drag was last seen
     * outside.
     */
    private boolean dropAllowed;
    private boolean canIntoDetail = false;
    private boolean intoEditActivity = false;
    /**
     * Keyed by device id, so a saved layout that lists the same id twice keeps only its last
     * entry.
     */
    private HashMap<String, DraggableInfo> devicesMap = new HashMap<>();


    private PcTouchListener touchListener;

    public LePhotoControlView(Context context) {
        this(context, null);
    }


    public LePhotoControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here. Child views are built before the pinch detector that
     * dispatchTouchEvent and the edit-mode touch listener feed.
     */
    public LePhotoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new DashPathEffect(new float[]{10, 10}, 0);
        new RectF();
        initViews(context);
        initScaleDetector(context);
    }


    /**
     * Rebuilds the content layout from devicesMap. HashMap order is unspecified and each view is
     * inserted at index 0, so child order does not follow the save order. The hint is hidden when
     * icons exist but is not shown again here when the map is empty. Listeners are then rewired to
     * match the current mode.
     */
    private void refreshViews() {
        contentLayout.removeAllViews();
        for (String s : devicesMap.keySet()) {
            DraggableInfo v = devicesMap.get(s);
            if (v != null) {
                contentLayout.addView(v.getImageView(getContext()), 0);
            }
        }
        clearDragState();
        if (contentLayout.getChildCount() > 0) {
            hintTextView.setVisibility(View.GONE);
        }
        resetListeners();
    }


    /**
     * Notified when a drop adds a device and when dragging an icon off the canvas removes one;
     * loading a saved layout does not call it.
     */
    private ItemChangeListener itemChangeListener;
    /**
     * Shared by the per-icon and background touch listeners. Each press creates a new dialog and
     * calls saveState before any swipe adjusts it.
     */
    private LightControlDialog controlDialog;

    /**
     * Canvas icon currently being dragged, set by its long-press listener. A null value means the
     * drag came from outside, which is how ACTION_DROP tells a new device from a move.
     */
    private View draggingView;
    /**
     * Pixel size used to convert between positions and percentages when saving and loading. Both
     * values stay -1 until onMeasure or setCanvasSize sets them.
     */
    private int canvasWidth = -1;
    private int canvasHeight = -1;


    /**
     * A pinch resizes the selected icon around its own center: every edge moves outward by the
     * change in finger span since the pinch began. Example: edges at 100..200 with the span grown
     * by 30 become 70..230, giving a 160 px square.
     */
    private void initScaleDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {

            // Span and edges are captured at pinch start, so each onScale computes from the
            // original square instead of compounding.
            float startSpan;
            int startBottom, startLeft, startRight, startTop;

            ImageView view;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                String tag = "getCurrentSpan = " + detector.getCurrentSpan();
                String tag2 = "focusX = " + detector.getFocusX();
                String tag3 = "focusY = " + detector.getFocusY();
                String tag4 = "scale = " + detector.getScaleFactor();
                // Positive when the fingers spread apart, negative when they move together.
                float v = detector.getCurrentSpan() - startSpan;
                String tag5 = "vvvvvvvv = " + v;


                //更新矩形框的位置，并重新设置矩形框的layout
                ImageView scaleView = getSelectImageView();
                if (scaleView != null && scaleView.getTag() instanceof DraggableInfo) {
                    DraggableInfo info = (DraggableInfo) scaleView.getTag();
                    Rect rect = new Rect();
                    rect.left = startLeft - (int) v;
                    rect.right = startRight + (int) v;
                    rect.top = startTop - (int) v;
                    rect.bottom = startBottom + (int) v;
                    // Refuses to shrink below 60 px wide or to grow past the content bounds; the
                    // icon keeps its last accepted size.
                    if ((rect.right - rect.left) < 60) {
                        return false;
                    }
                    if (!isInBounds(rect)) {
                        return false;
                    }
                    info.setLeft(rect.left);
                    info.setRight(rect.right);
                    info.setTop(rect.top);
                    info.setBottom(rect.bottom);
                    // Published so the one-finger move listener uses the resized size instead of
                    // the size it captured on ACTION_DOWN.
                    itemSize = info.getRight() - info.getLeft();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSize, itemSize);
                    String imageView = "imageView = " + params.width + "_" + params.height;
                    // Only the size is set here. When the new params trigger a layout pass,
                    // onLayout places the child at the updated info coordinates.
                    scaleView.setLayoutParams(params);
                }


                // The delta is always taken against startSpan, so the detector's own baseline does
                // not affect the result.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                startSpan = detector.getCurrentSpan();
                view = getSelectImageView();
                // Edges are captured only when an icon is selected; onScale looks the selected
                // icon up again on every event.
                if (view != null && view.getTag() instanceof DraggableInfo) {
                    DraggableInfo info = (DraggableInfo) view.getTag();
                    startLeft = info.getLeft();
                    startRight = info.getRight();
                    startTop = info.getTop();
                    startBottom = info.getBottom();
                }
                // Accepts every pinch so the detector goes on to deliver onScale events.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Clears the captured state so a later pinch cannot start from these edges.
                view = null;

                startLeft = 0;
                startRight = 0;
                startTop = 0;
                startBottom = 0;

            }
        });
    }

    private ScaleGestureDetector scaleDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.log("dispatchTouchEvent:" + ev.getAction());
        if (getSelectImageView() != null) {
            scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the first selected icon in child order, or null. Tapping an icon in edit mode clears
     * the selection on every other icon.
     */
    private ImageView getSelectImageView() {
        ImageView resultImageView = null;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof ImageView && child.getTag() instanceof DraggableInfo) {
                ImageView imageView = (ImageView) child;
                DraggableInfo info = (DraggableInfo) child.getTag();
                if (info.isSelect() && resultImageView == null) {
                    resultImageView = imageView;
                }
            }
        }
        return resultImageView;
    }

    /**
     * Collects device ids in child order from every ImageView child that has a tag. The same id
     * appears twice if it was dropped twice.
     */
    public List<String> getAddedDevIds() {
        List<String> ids = new ArrayList<>();
        int childCount = contentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                DraggableInfo info = (DraggableInfo) imageView.getTag();
                if (info != null) {
                    ids.add(info.getDeviceId());
                }
            }
        }
        return ids;
    }

    public ItemChangeListener getItemChangeListener() {
        return itemChangeListener;
    }

    public ImageView getIvBg() {
        return bgImageView;
    }

    /**
     * Converts each icon to percentages of the canvas using integer division. Example: a 120 px
     * icon at left 100 and top 200 on a 1000 x 800 canvas stores size 12, left 10 and top 25. Size
     * and left are scaled by width, top by height. The child's rendered width supplies the size,
     * so a child not yet laid out stores 0.
     */
    public StringPair getSaveInfoStr() {
        StringPair pair = new StringPair();
        int childCount = contentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof ImageView && child.getTag() instanceof DraggableInfo) {
                DraggableInfo info = (DraggableInfo) child.getTag();

                ProgressInfo dto = new ProgressInfo();
                dto.setLabel(info.getDeviceId());
                dto.setTotal(child.getWidth() * 100 / canvasWidth);
                dto.setCurrent(info.getLeft() * 100 / canvasWidth);
                dto.setMax(info.getTop() * 100 / canvasHeight);

                String second = pair.getSecond();
                // Entries are joined with '@'; no separator is added while the accumulated text is
                // still empty.
                if (!second.equals("")) {
                    second += "@";
                }
                pair.setSecond(second + dto.serialize());
            }
        }
        // The background picture path travels in the first value.
        pair.setFirst(picPath);
        return pair;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Events arrive from the content layout, so coordinates are relative to it; onLayout
        // places that layout at this view's origin.
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Determines if this View can accept the dragged data
                if (!event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_INTENT)) {
                    return false;
                }
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                // Entering the canvas marks the drag as inside, so ending it now will not delete a
                // canvas item.
                dropAllowed = false;
                hintTextView.setVisibility(View.GONE);
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                // For moves inside the canvas the info comes from the dragged view's tag. For
                // drags from outside it must already have been set through setDragInfo.
                if (draggingView != null) {
                    draggedInfo = (DraggableInfo) draggingView.getTag();
                }
                if (draggedInfo == null) {
                    break;
                }

                // The preview is always a 40 dp square centered on the finger, whatever the
                // dragged item's size.
                placeRectAtEvent(tempRect, event);

                if (isInBounds(tempRect)) {
                    hoverRect = tempRect;
                } else {
                    hoverRect = null;
                }
                // Each location event blocks this thread for 20 ms before redrawing. An interrupt
                // restores the thread's interrupt flag instead of being dropped.
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                invalidate();
                break;
            case DragEvent.ACTION_DROP:
                // With no canvas item in flight, the drop carries a new device in the clip's
                // intent, under the "data" extra.
                if (draggingView == null) {//从底部拖拽到画布上
                    Intent localIntent = (Intent) event.getClipData().getItemAt(0).getIntent();
                    DraggableInfo info = (DraggableInfo) localIntent.getSerializableExtra("data");

                    if (info != null) {
                        // A dropped device becomes a DraggableButton with the listeners set up
                        // here. Outside edit mode it gets none. resetListeners replaces them on
                        // the next mode change.
                        DraggableButton image = new DraggableButton(getContext());
                        //选中的时候带圈圈，带圈圈
                        image.setSelectMode(true);
                        Logger2.log(">>>>>>>>>>>>6");
                        image.setImageResource(info.getPic());

                        final Rect rect = new Rect();

                        if (editMode) {
                            image.setOnLongClickListener(new OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // Long press starts a platform drag of the icon, hides the
                                    // icon, and records it so that ACTION_DROP treats the drag as
                                    // a move.
                                    DragHelper.startDragView(image);
                                    draggingView = image;
                                    // Hands over the rect filled at drop time; the move branch
                                    // reuses and overwrites this object.
                                    originalRect = rect;
                                    setDragInfo(info);
                                    image.setVisibility(View.GONE);
                                    return false;
                                }
                            });

                            image.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping toggles this icon's selection and clears it on every
                                    // other icon, with border colors updated to match. Every
                                    // icon's picture resource is reapplied.
                                    for (int i = 0; i < contentLayout.getChildCount(); i++) {
                                        View child = contentLayout.getChildAt(i);
                                        if (child instanceof ImageView && child.getTag() instanceof DraggableInfo) {
                                            ImageView imageView = (ImageView) child;
                                            DraggableInfo info = (DraggableInfo) child.getTag();
                                            Logger2.log(">>>>>>>>>>>>7");
                                            imageView.setImageResource(info.getPic());
                                            if (!imageView.equals(image)) {
                                                info.setSelect(false);
                                                if (imageView instanceof CircleImageView) {
                                                    ((CircleImageView) imageView).setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
                                                }
                                            } else {
                                                if (info.isSelect()) {
                                                    info.setSelect(false);
                                                    image.setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
                                                } else {
                                                    info.setSelect(true);
                                                    image.setBorderColor(getResources().getColor(R.color.public_theme_select_text));
                                                }
                                            }
                                        }
                                    }

                                }
                            });
                        }
                        // A new icon is a 40 dp square centered on the drop point. It is added and
                        // reported only when it lies entirely inside the content area; otherwise
                        // the drop adds nothing.
                        placeRectAtEvent(rect, event);
                        image.setTag(info);
                        if (isInBounds(rect)) {
                            info.setLeft(rect.left);
                            info.setRight(rect.right);
                            info.setTop(rect.top);
                            info.setBottom(rect.bottom);
                            contentLayout.addView(image);
                            if (itemChangeListener != null) {
                                itemChangeListener.onDeviceAdded(info.getDeviceId());
                            }
                        }
                    }

                } else {//本画布内图片拖动
                    // Keeps the item's current size and recenters it on the drop point. It commits
                    // only if the rect fits; a drop that would fall out of bounds removes the icon
                    // and reports the removal.
                    DraggableInfo info = (DraggableInfo) draggingView.getTag();

                    Rect rect = originalRect;
                    placeRectForInfo(info, rect, event);

                    if (isInBounds(rect)) {
                        info.setLeft(rect.left);
                        info.setRight(rect.right);
                        info.setTop(rect.top);
                        info.setBottom(rect.bottom);
                        draggingView.setVisibility(View.VISIBLE);
                    } else {
                        if (draggingView instanceof DraggableButton) {
                            ((DraggableButton) draggingView).unregisterFromBus();
                        }
                        contentLayout.removeView(draggingView);
                        if (itemChangeListener != null && draggingView.getTag() instanceof DraggableInfo) {
                            DraggableInfo dragInfo = (DraggableInfo) draggingView.getTag();
                            itemChangeListener.onDeviceRemoved(dragInfo.getDeviceId());
                        }
                    }
                    // Clearing draggingView here keeps the ACTION_DRAG_ENDED that follows from
                    // deleting the item.
                    draggingView = null;
                    originalRect = null;
                }
                clearDragState();
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                if (draggingView != null) {
                    // draggingView is still set only if the drop did not land on the canvas. With
                    // dropAllowed true the item was dragged out, so it is removed as a deletion.
                    if (dropAllowed) {
                        if (draggingView instanceof DraggableButton) {
                            ((DraggableButton) draggingView).unregisterFromBus();
                        }

                        contentLayout.removeView(draggingView);
                        if (itemChangeListener != null && draggingView.getTag() instanceof DraggableInfo) {
                            DraggableInfo dragInfo = (DraggableInfo) draggingView.getTag();
                            itemChangeListener.onDeviceRemoved(dragInfo.getDeviceId());
                        }
                    }
                }
                // Shows the hint again once the canvas has no icons left.
                if (contentLayout.getChildCount() == 0) {
                    hintTextView.setVisibility(View.VISIBLE);
                }
                draggingView = null;
                originalRect = null;

                clearDragState();
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                if (contentLayout.getChildCount() == 0) {
                    hintTextView.setVisibility(View.VISIBLE);
                }
                // Leaving the canvas arms deletion for a canvas item and clears the preview.
                dropAllowed = true;
                hoverRect = null;
                invalidate();
                break;
            default:
                // Other actions are not handled, and returning false reports that.
                return false;
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs only because initViews turns willNotDraw off. The preview is shifted down 12 dp and
        // then inset 12 dp on each side. Example at 3 px per dp: a 120 px square moves down 36 px
        // and shrinks to 48 px.
        super.onDraw(canvas);
        if (hoverRect != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);

            hoverRect.left += offsetX;
            hoverRect.right += offsetX;
            hoverRect.top += dpToPx(12);
            hoverRect.bottom += dpToPx(12);
            int padding = dpToPx(12);
            hoverRect.left += padding;
            hoverRect.right -= padding;
            hoverRect.top += padding;
            hoverRect.bottom -= padding;
            canvas.drawBitmap(dragBitmap, null, hoverRect, paint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentLayout.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        bgImageView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (contentLayout.getChildCount() > 0) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                Logger2.log("====" + i);
                View child = contentLayout.getChildAt(i);
                if (child.getTag() instanceof DraggableInfo) {
                    DraggableInfo info = (DraggableInfo) child.getTag();
                    child.layout(info.getLeft(), info.getTop(), info.getRight(), info.getBottom());
                }
            }
        }

    }


    /**
     * EXACTLY and AT_MOST both take the offered size; UNSPECIFIED falls back to 300 dp.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
                size = dpToPx(300);
                break;
            case MeasureSpec.AT_MOST:
                break;
            default:
                size = 0;
        }
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        canvasWidth = measureSize(widthMeasureSpec);
        canvasHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    /**
     * Read by the background listener on every event, so it takes effect without resetting
     * listeners.
     */
    public void setCanAllControl(boolean canAllControl) {
        this.canAllControl = canAllControl;
    }

    /**
     * Like canAllControl, this is read at event time by the background listener.
     */
    public void setCanIntoDetail(boolean canIntoDetail) {
        this.canIntoDetail = canIntoDetail;
    }

    /**
     * Must be called before an outside drag reaches the canvas, since location events need
     * draggedInfo and onDraw needs the bitmap.
     */
    public void setDragInfo(DraggableInfo info) {
        draggedInfo = info;
        dragBitmap = BitmapFactory.decodeResource(getResources(), info.getPic());
    }

    /**
     * The hint is shown only while editing an empty canvas; then the listeners are swapped for the
     * new mode.
     */
    public void setEditMode(boolean b) {
        Logger2.log("setEditMode:" + b);
        editMode = b;
        if (getAddedDevIds().size() == 0) {
            hintTextView.setVisibility(editMode ? VISIBLE : GONE);
        }
        resetListeners();
    }

    /**
     * Routing taps to the edit page takes priority over both other modes in resetListeners.
     */
    public void setIntoEditActivity(boolean b) {
        intoEditActivity = b;
        resetListeners();
    }


    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * Side length of the selected icon, shared between the pinch handler and the move handler.
     */
    private int itemSize;

    /**
     * canvasWidth and canvasHeight must already hold the real size, because the saved percentages
     * are scaled by them. Fields after the id are left, top and size. Example: an entry with
     * fields 42, 10, 25, 12 on a 1000 x 800 canvas gives left 100, top 200 and a 120 px square
     * ending at 220, 320.
     */
    public void setPcViewSaveInfoBean(StringPair saveInfo) {
        this.saveInfo = saveInfo;
        devicesMap.clear();
        String secondValue = saveInfo.getSecond();
        String[] pieces = secondValue.split("@");
        Logger2.log("PCView setPcViewSaveInfoBean:" + secondValue);
        for (String s : pieces) {
            // Skips blank pieces and any piece without a '%' field separator.
            if (TextUtils.isEmpty(s) || !s.contains("%")) {
                continue;
            }
            try {
                ProgressInfo dto = new ProgressInfo();
                String[] split = s.split("%");
                dto.setLabel(split[0]);
                // Size is scaled by canvas width and applied to both sides, which keeps icons
                // square.
                dto.setTotal((int) ((Integer.parseInt(split[3])) * canvasWidth / 100f));
                dto.setCurrent((int) ((Integer.parseInt(split[1])) * canvasWidth / 100f));
                dto.setMax((int) ((Integer.parseInt(split[2])) * canvasHeight / 100f));
                // Only devices present in the current family are restored. Unknown ids are
                // dropped, and any parse or lookup exception skips just that entry.
                LeDevice device =
                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData()
                                .get(split[0]);
                if (device != null) {
                    DraggableInfo info = new DraggableInfo("", 0);
                    // Capabilities come from the device's control interfaces: warm-white control
                    // enables horizontal swipes, brightness control enables vertical ones, and
                    // switch control enables tap toggling and long presses.
                    info.setCanTouch(device instanceof BrightnessControl | device instanceof WarmWhiteControl);
                    info.setCanLeftOrRight(device instanceof WarmWhiteControl);
                    info.setCanUpOrDown(device instanceof BrightnessControl);
                    info.setCanSwitch(device instanceof SwitchControl);
                    info.setDeviceId(String.valueOf(device.getDeviceId()));
                    info.setLeft(dto.getCurrent());
                    info.setRight(dto.getCurrent() + dto.getTotal());
                    info.setTop(dto.getMax());
                    info.setBottom(dto.getMax() + dto.getTotal());
                    devicesMap.put(String.valueOf(device.getDeviceId()), info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshViews();
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Removes the hover preview, forgets the dragged info, and redraws.
     */
    private void clearDragState() {
        hoverRect = null;
        draggedInfo = null;

        invalidate();
    }

    public void setCanvasSize(int realWidth, int realHeight) {
        this.canvasWidth = realWidth;
        this.canvasHeight = realHeight;
    }

    /**
     * Child order sets stacking: the background image first, then the content layer that receives
     * drags, then the centered hint on top.
     */
    private void initViews(Context context) {
        // ViewGroups skip onDraw by default; this enables the hover preview.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        bgImageView = new ImageView(context);
        addView(bgImageView);
        contentLayout = new FrameLayout(context);
        contentLayout.setBackgroundColor(Color.parseColor("#0E000000"));
        contentLayout.setOnDragListener(this);
        addView(contentLayout);
        hintTextView = new TextView(context);
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        hintTextView.setTextColor(Color.WHITE);
        hintTextView.setText("长按并拖拽下方按钮到这里");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        hintTextView.setLayoutParams(params);
        // Measured up front with unspecified specs, because this view's onMeasure does not measure
        // its children.
        hintTextView.measure(0, 0);

        addView(hintTextView);
    }


    /**
     * Accepts a rect that lies wholly inside the content layout. Before that layout has a size,
     * every rect fails, since its width and height are zero.
     */
    private boolean isInBounds(Rect rect) {
        return rect.left >= 0 &&rect.top>=0&& rect.right>=0&&rect.bottom>=0&& rect.right <= contentLayout.getWidth() && rect.bottom<=contentLayout.getHeight();
    }


    /**
     * Builds a 40 dp square centered on the event point.
     */
    private void placeRectAtEvent(Rect rect, DragEvent event) {
        int size = dpToPx(40);
        int centerX = (int) event.getX();
        int centerY = (int) event.getY();
        int halfSize = size / 2;
        rect.left = centerX - halfSize;
        rect.top = centerY - halfSize;
        rect.right = centerX + halfSize;
        rect.bottom = centerY + halfSize;
    }

    /**
     * Centers the square the same way, but keeps the item's current width as its side.
     */
    private void placeRectForInfo(DraggableInfo info, Rect rect, DragEvent event) {
        int size = info.getRight() - info.getLeft();
        int centerX = (int) event.getX();
        int centerY = (int) event.getY();
        int halfSize = size / 2;
        rect.left = centerX - halfSize;
        rect.top = centerY - halfSize;
        rect.right = centerX + halfSize;
        rect.bottom = centerY + halfSize;
    }

    /**
     * Uses scaledDensity, so the user's font scale also enlarges these sizes; the added 0.5 rounds
     * to the nearest pixel.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public void setTouchListener(PcTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    //重设所有监听事件
    private void resetListeners() {
        Logger2.log("resetAllListener:" + editMode);
        int childCount = contentLayout.getChildCount();
        contentLayout.setOnClickListener(null);

        // A tap anywhere opens the edit page for this layout. The touch listener returns false so
        // the click still fires.
        if (intoEditActivity) {
            contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Postcard build = ARouter.getInstance().build("/other/PcAddActivity");
                    build.withString("ID", saveInfo.getTag());
                    build.navigation();
                }
            });
            contentLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });

        } else if (!editMode) {
            // Outside edit mode the whole canvas acts as a group controller.
            contentLayout.setOnTouchListener(new BackgroundTouchListener());
        } else {//编辑模式下移动选中的设备
            // Editing: one finger drags the selected icon and two fingers go to the pinch
            // detector.
            contentLayout.setOnTouchListener(new OnTouchListener() {

                int downRawX, downRawY, startSize, startLeft, startTop;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false for two-finger events leaves the pinch to the detector.
                    if (event.getPointerCount() == 2) {
                        scaleDetector.onTouchEvent(event);
                        return false;
                    }

                    Logger2.log("onTouch 333-----------------------");
                    //判断是否有选中的设备
                    ImageView imageView = getSelectImageView();
                    if (imageView != null) {
                        DraggableInfo info = (DraggableInfo) imageView.getTag();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downRawX = (int) event.getRawX();
                                downRawY = (int) event.getRawY();
                                startLeft = info.getLeft();
                                startTop = info.getTop();
                                startSize = info.getRight() - info.getLeft();

                                // Syncing itemSize here lets a pinch during the same gesture show
                                // up as a size change on later moves.
                                itemSize = startSize;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Raw screen coordinates keep the deltas stable while the icon
                                // moves under the finger. Example: start left 100 and a 30 px move
                                // right gives left 130, with right at 130 plus the size.
                                int moveX = (int) (event.getRawX() - downRawX);
                                int moveY = (int) (event.getRawY() - downRawY);

                                Rect rect = new Rect();
                                if (startSize != itemSize) {
                                    rect.left = startLeft + moveX;
                                    rect.right = rect.left + itemSize;
                                    rect.top = startTop + moveY;
                                    rect.bottom = rect.top + itemSize;
                                } else {
                                    rect.left = startLeft + moveX;
                                    rect.right = rect.left + startSize;
                                    rect.top = startTop + moveY;
                                    rect.bottom = rect.top + startSize;
                                }
                                // A move that would put any edge outside is ignored for that
                                // event, so the icon stops at the border.
                                if (!isInBounds(rect)) {
                                    return false;
                                }
                                info.setLeft(rect.left);
                                info.setRight(rect.right);
                                info.setTop(rect.top);
                                info.setBottom(rect.bottom);
                                int size = info.getRight() - info.getLeft();
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                                String sizeText = "imageView = " + params.width + "_" + params.height;
                                imageView.setLayoutParams(params);
                        }
                    }
                    // Consumes the gesture even with no selection, so its later events keep
                    // arriving.
                    return true;
                }
            });
        }


        // Only DraggableButtons get per-icon listeners. The rect built here is the one a later
        // drag of that icon starts from.
        for (int i = 0; i < childCount; i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof DraggableButton) {
                DraggableButton childButton = (DraggableButton) child;

                DraggableInfo info = (DraggableInfo) childButton.getTag();
                if (info == null) {
                    continue;
                }
                final Rect rect = new Rect();
                rect.left = info.getLeft();
                rect.right = info.getRight();
                rect.top = info.getTop();
                rect.bottom = info.getBottom();

                childButton.setOnClickListener(null);
                childButton.setOnLongClickListener(null);
                childButton.setOnTouchListener(null);
                childButton.setClickable(true);
                childButton.setFocusable(true);

                if (intoEditActivity) {
                    childButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Postcard build = ARouter.getInstance().build("/other/PcAddActivity");
                            build.withString("ID", saveInfo.getTag());
                            build.navigation();
                        }
                    });
                } else if (editMode) {
                    final DraggableInfo info2 = info;

                    // Edit mode shows the selection ring; view mode turns it off.
                    childButton.setSelectMode(true);//选中的时候带圈圈，带圈圈

                    childButton.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            DragHelper.startDragView(childButton);
                            draggingView = childButton;
                            originalRect = rect;
                            setDragInfo(info2);
                            childButton.setVisibility(View.GONE);
                            return false;
                        }
                    });
                    childButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                                View child = contentLayout.getChildAt(i);
                                if (child instanceof ImageView && child.getTag() instanceof DraggableInfo) {
                                    ImageView imageView = (ImageView) child;
                                    DraggableInfo info = (DraggableInfo) child.getTag();
                                    imageView.setImageResource(info.getPic());
                                    if (!imageView.equals(childButton)) {
                                        info.setSelect(false);
                                        if (imageView instanceof CircleImageView) {
                                            ((CircleImageView) imageView).setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
                                        }
                                    } else {
                                        if (info.isSelect()) {
                                            info.setSelect(false);
                                            childButton.setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
                                        } else {
                                            info.setSelect(true);
                                            childButton.setBorderColor(getResources().getColor(R.color.public_theme_select_text));
                                        }
                                    }

                                }
                            }

                        }
                    });
                } else {
                    childButton.setSelectMode(false);//选中的时候带圈圈，带圈圈

                    final DraggableInfo buttonInfo = info;

                    // View-mode control of one device. Movement within 25 px counts as a tap or
                    // long press. Past that, more than 100 px along an axis the device supports
                    // opens the matching panel, and the deltas restart from that point.
                    childButton.setOnTouchListener(new OnTouchListener() {

                        int downRawX, downRawY;
                        int distance;
                        long downTime;
                        boolean longPressed = false;
                        boolean dragging = false;
                        boolean horizontal = false;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            Logger2.log("onTouch 111-----------------------" + event.getAction());
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (touchListener != null) {
                                        touchListener.onPress();
                                    }
                                    downTime = System.currentTimeMillis();
                                    longPressed = false;
                                    downRawX = (int) event.getRawX();
                                    downRawY = (int) event.getRawY();

                                    // A fresh dialog for each press, with saveState called before
                                    // any adjustment.
                                    controlDialog = new LightControlDialog(getContext(), buttonInfo.getDeviceId());
                                    controlDialog.saveState();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    Logger2.log("onTouch 111 2222-----------------------");
                                    float deltaX = event.getRawX() - downRawX;
                                    float deltaY = event.getRawY() - downRawY;
                                    distance = (int) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));

                                    if (distance > 25 && !dragging) {//更远时滑动更新面板值
                                        if (Math.abs(deltaX) > 100 && buttonInfo.isCanLeftOrRight()) {
                                            controlDialog.showCctPanel();
                                            controlDialog.show();
                                            dragging = true;
                                            horizontal = true;
                                            downRawX = (int) event.getRawX();
                                            downRawY = (int) event.getRawY();
                                        }
                                        // When both axes pass 100 px in the same move, the
                                        // vertical test runs second, so brightness wins.
                                        if (Math.abs(deltaY) > 100 && buttonInfo.isCanUpOrDown()) {
                                            controlDialog.showBrightnessPanel();
                                            controlDialog.show();
                                            dragging = true;
                                            horizontal = false;
                                            downRawX = (int) event.getRawX();
                                            downRawY = (int) event.getRawY();
                                        }
                                    } else if (dragging) {
                                        if (horizontal) {
                                            // Scaled so a swipe across the full screen width
                                            // adjusts by 250. Example: 216 px on a 1080 px wide
                                            // screen gives 50.
                                            controlDialog.adjustCct((int) (deltaX * 100 * 2.5f / ScreenUtils.getScreenWidth(getContext())));
                                        } else {
                                            // A full screen height maps to 300. Example: 192 px on
                                            // a 1920 px tall screen gives 30.
                                            controlDialog.adjustBrightness((int) (deltaY * 100 * 3.0f / ScreenUtils.getScreenHeight(getContext())));
                                        }
                                    } else if (distance < 25 && !longPressed && System.currentTimeMillis() - downTime > 500L
                                            && buttonInfo.isCanSwitch()) {
                                        // Holding nearly still for over 500 ms fires the long
                                        // press during the move, once per press, and only for
                                        // switchable devices.
                                        Logger2.log("longClick");
                                        longPressed = true;
                                        LeDevice device = getDevice(buttonInfo.getDeviceId());
                                        if (device != null) {
                                            device.onClick(getContext());
                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (touchListener != null) {
                                        touchListener.onRelease();
                                    }
                                    // The dialog is dismissed before its value is applied to the
                                    // device.
                                    if (dragging) {
                                        dragging = false;
                                        controlDialog.dismiss();
                                        if (horizontal) {
                                            controlDialog.applyCct();
                                        } else {
                                            controlDialog.applyBrightness();
                                        }
                                    } else {
                                        deltaX = event.getRawX() - downRawX;
                                        deltaY = event.getRawY() - downRawY;
                                        distance = (int) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                                        // At release, small movement counts as a tap or long
                                        // press. A long press already fired during a move is not
                                        // repeated.
                                        if (distance <= 25) {
                                            if (System.currentTimeMillis() - downTime > 500L) {
                                                if (buttonInfo.isCanSwitch()) {
                                                    if (!longPressed) {
                                                        Logger2.log("longClick");
                                                        longPressed = true;

                                                        LeDevice device = getDevice(buttonInfo.getDeviceId());
                                                        if (device != null) {
                                                            device.onClick(getContext());
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Short tap: switchable devices toggle on or off,
                                                // and others run their own click action.
                                                Logger2.log("onClick");
                                                if (buttonInfo.isCanSwitch()) {
                                                    LeDevice device = getDevice(buttonInfo.getDeviceId());
                                                    if (device != null && device instanceof SwitchControl) {
                                                        SwitchControl sDevice = (SwitchControl) device;
                                                        if (sDevice.getSwitchStatus()) {
                                                            sDevice.turnOff();
                                                        } else {
                                                            sDevice.turnOn();
                                                        }
                                                    }
                                                } else {
                                                    LeDevice device = getDevice(buttonInfo.getDeviceId());
                                                    if (device != null) {
                                                        device.onClick(getContext());
                                                    }
                                                }

                                            }

                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    if (touchListener != null) {
                                        touchListener.onRelease();
                                    }
                                    // Cancel dismisses without calling either apply method.
                                    dragging = false;
                                    controlDialog.dismiss();
                                    break;
                            }
                            return true;
                        }
                    });
                }
            }
        }
    }


    /**
     * Returns null when there is no current family or the id is unknown.
     */
    private LeDevice getDevice(String deviceId) {
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            return FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        }
        return null;
    }

    /**
     * Uses the same thresholds as the per-icon listener, applied to the whole canvas. Swipes
     * adjust all placed devices only when canAllControl is set; otherwise no dialog exists, and
     * only taps and long presses leading to the detail page act.
     */
    class BackgroundTouchListener implements OnTouchListener {
        int downRawX, downRawY;
        int distance;
        long downTime;
        boolean longPressed = false;
        boolean dragging = false;
        boolean horizontal = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Logger2.log("onTouch 222-----------------------" + event.getAction());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (canAllControl) {
                        if (touchListener != null) {
                            touchListener.onPress();
                        }
                        // The dialog covers every placed device at once.
                        controlDialog = new LightControlDialog(getContext(), getAddedDevIds());
                        controlDialog.saveState();
                    }
                    downTime = System.currentTimeMillis();
                    longPressed = false;
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger2.log("onTouch 222 2222-----------------------");
                    float deltaX = event.getRawX() - downRawX;
                    float deltaY = event.getRawY() - downRawY;
                    distance = (int) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                    if (distance > 25 && !dragging) {//更远时滑动更新面板值
                        if (canAllControl) {
                            if (Math.abs(deltaX) > 100) {
                                controlDialog.showCctPanel();
                                controlDialog.show();
                                downRawX = (int) event.getRawX();
                                downRawY = (int) event.getRawY();

                                dragging = true;
                                horizontal = true;
                            }
                            if (Math.abs(deltaY) > 100) {
                                controlDialog.showBrightnessPanel();
                                controlDialog.show();
                                downRawX = (int) event.getRawX();
                                downRawY = (int) event.getRawY();

                                dragging = true;
                                horizontal = false;
                            }
                        }
                    } else if (dragging) {
                        if (canAllControl) {
                            if (horizontal) {
                                controlDialog.adjustCct((int) (deltaX * 100 * 2.5f / ScreenUtils.getScreenWidth(getContext())));
                            } else {
                                controlDialog.adjustBrightness((int) (deltaY * 100 * 3.0f / ScreenUtils.getScreenHeight(getContext())));
                            }
                        }
                    } else if (distance < 25 && !longPressed && System.currentTimeMillis() - downTime > 500L) {
                        // A long press opens the detail page while the finger is still down;
                        // longPressed stops the release from opening it again.
                        if (canIntoDetail) {
                            Postcard detail = ARouter.getInstance().build("/other/PcDetailActivity");
                            detail.withString("ID", saveInfo.getTag());
                            detail.navigation();
                        }
                        longPressed = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (canAllControl) {
                        if (touchListener != null) {
                            touchListener.onRelease();
                        }
                    }
                    if (dragging && canAllControl) {
                        dragging = false;
                        controlDialog.dismiss();
                        if (horizontal) {
                            controlDialog.applyCct();
                        } else {
                            controlDialog.applyBrightness();
                        }
                    } else {
                        deltaX = event.getRawX() - downRawX;
                        deltaY = event.getRawY() - downRawY;
                        distance = (int) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));

                        if (distance <= 25) {

                            if (System.currentTimeMillis() - downTime > 500L) {

                                if (canIntoDetail) {
                                    if (!longPressed) {
                                        if (saveInfo != null) {
                                            Postcard detail = ARouter.getInstance().build("/other/PcDetailActivity");
                                            detail.withString("ID", saveInfo.getTag());
                                            detail.navigation();
                                            longPressed = true;
                                        }
                                    }
                                }
                            } else {
                                // Without group control, a short tap opens the detail page.
                                if (!canAllControl) {
                                    if (canIntoDetail) {
                                        if (saveInfo != null) {
                                            Postcard detail = ARouter.getInstance().build("/other/PcDetailActivity");
                                            detail.withString("ID", saveInfo.getTag());
                                            detail.navigation();
                                        }
                                    }

                                } else {
                                    // Group toggle: if any online switchable device is on, every
                                    // switchable device is turned off, offline ones included;
                                    // otherwise all are turned on. Example: with three lights, one
                                    // of them online and on, all three get turnOff.
                                    List<String> addedDevIds = getAddedDevIds();
                                    boolean needOn = false;
                                    List<SwitchControl> temp = new ArrayList<>();
                                    for (String id : addedDevIds) {
                                        LeDevice device = getDevice(id);
                                        if (device != null && device instanceof SwitchControl) {
                                            SwitchControl sDevice = (SwitchControl) device;
                                            temp.add(sDevice);
                                            if (device.isOnline()) {
                                                if (sDevice.getSwitchStatus()) {
                                                    if (!needOn) {
                                                        needOn = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    for (SwitchControl sDevice : temp) {
                                        if (needOn) {
                                            sDevice.turnOff();
                                        } else {
                                            sDevice.turnOn();
                                        }
                                    }
                                }

                            }

                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // No dialog exists without group control, so cancel only cleans up when it is
                    // set.
                    if (canAllControl) {
                        if (touchListener != null) {
                            touchListener.onRelease();
                        }
                        dragging = false;
                        controlDialog.dismiss();
                    }

                    break;
            }
            return true;
        }
    }


    /**
     * Reports devices added by a drop onto the canvas and removed by dragging them off it.
     */
    public interface ItemChangeListener {

        void onDeviceAdded(String deviceId);

        void onDeviceRemoved(String deviceId);
    }

    /**
     * Brackets touches that may control devices: per-icon presses always, canvas presses only with
     * group control.
     */
    public interface PcTouchListener {

        void onPress();

        void onRelease();
    }
}
