package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.map.MapSplitView;
import com.tuya.reactnativesweeper.view.sweepercommon.property.RoomPropertyView;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.texture.TextureLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A sweeper map view with its state layers (forbidden areas, sweep regions, walls, the appointed spot, the split and
 * rooms' property layers) over one map (mapId); the map state manager draws the layers through it. While the map
 * animates (isAnimation), the tasks given to it wait and run once the animation has ended (dequeuePendingTask).
 */
public abstract class StateBaseMap extends FrameLayout {
    protected String mapId;
    protected final AtomicBoolean isAnimation = new AtomicBoolean(false);
    private final Queue<Runnable> pendingTasks = new ArrayDeque<>();

    public StateBaseMap(Context context) {
        this(context, null);
    }

    public StateBaseMap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateBaseMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        SweeperMapStateManager.getInstance().registerStateMap(this);
    }

    public String getMapId() {
        return mapId;
    }

    /** The id of the map this view shows (the panel's map data comes by it). */
    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public abstract void initView();

    /** Runs the task now, or after the running animation. */
    public void runTask(Runnable task) {
        if (isAnimation.get()) {
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    protected void dequeuePendingTask() {
        Runnable task;
        while (!isAnimation.get() && (task = pendingTasks.poll()) != null) {
            task.run();
        }
    }

    public abstract StickerLayout getForbiddenLayout();

    public abstract com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout getPolygonForbiddenLayout();

    public abstract StickerLayout getSweepRegionLayout();

    public abstract com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout getSweepPolygonRegionLayout();

    public abstract MapSplitView getSplitView();

    public abstract RoomPropertyView getRoomPropertyView();

    public abstract VirtualWallLayout getWallLayout();

    public abstract boolean isInitMap();

    public abstract float getMapPreScale();

    /** A point of the view in the map's cells. */
    public abstract PointF calculateXYInMap(PointF point);

    /** A point of the map's cells in the view. */
    public abstract PointF calculateInView(PointF point);

    public abstract TextureLayout getTextureLayout();

    public abstract AppointView getAppointIv();
}
