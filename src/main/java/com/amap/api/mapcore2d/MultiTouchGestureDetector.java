/*
 * Turns raw Android touch events into one-finger scroll and two-finger pinch callbacks on a
 * GestureListener. A caller gets a MultiTouchHandler from create and passes each event to
 * onTouchEvent, along with an optional fixed point. The handler keeps a small state machine in
 * touchState (0 idle, 1 single-finger drag, 2 pinch) and a pointer counter. Multi-pointer
 * coordinates come from MotionEvent.getX(int) and getY(int), which are looked up by reflection
 * once per process, and no event is handled until that lookup has succeeded. Drag moves rebuild
 * currentMatrix from savedMatrix and report deltas, while pinch moves report an incremental scale
 * ratio and how far the two-finger midpoint has shifted.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

abstract class MultiTouchGestureDetector {
    /**
     * Gesture phase: 0 when no gesture is active, 1 after a first finger goes down, 2 while two
     * fingers pinch; move events branch on it.
     */
    int touchState = 0;
    /**
     * Holds the drag translation reported through onMatrixChanged; savedMatrix is its snapshot
     * from finger down, so each move starts from the snapshot instead of accumulating.
     */
    Matrix currentMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    PointF newMidPoint = new PointF();
    /**
     * Finger spacing at the previous accepted pinch step; each accepted step divides the new
     * spacing by it and then replaces it, so scale ratios are relative to the last step.
     */
    float startDistance = 1.0F;
    GestureListener listener;
    /**
     * Static, so it is shared by every detector instance; the handler only ever sets it back to 1.
     */
    static float scale = 1.0F;
    float scaleRatio = 1.0F;
    /**
     * Result of the one-time reflective lookup; while false, onTouchEvent returns false for every
     * event.
     */
    private static boolean multiTouchSupported = false;
    private static Method xMethod;
    private static Method yMethod;
    private static boolean sdkChecked = false;
    boolean isMoved = false;
    boolean isScaling = false;
    boolean isPointerDown = false;
    /**
     * Counts extra pointers: raised on pointer down, lowered on pointer up or cancel, and clamped
     * so it never drops below zero.
     */
    public int pointerCount = 0;
    public long upTime = 0L;

    /**
     * Looks up the indexed getX and getY methods once. The checked flag is set before the attempt,
     * so a failed lookup is logged, never retried, and leaves multi-touch off.
     */
    private static void checkMultiTouchSupport(MotionEvent event) {
        if (!sdkChecked) {
            sdkChecked = true;

            try {
                xMethod = event.getClass().getMethod("getX", Integer.TYPE);
                yMethod = event.getClass().getMethod("getY", Integer.TYPE);
                if (xMethod != null && yMethod != null) {
                    multiTouchSupported = true;
                }
            } catch (Exception e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "checkSDKForMuti");
            }

        }
    }

    /**
     * The context argument is not used; the listener must be set before move or pointer events
     * arrive, because it is called without a null check.
     */
    public static MultiTouchGestureDetector.MultiTouchHandler create(Context context, GestureListener listener) {
        MultiTouchGestureDetector.MultiTouchHandler detector = new MultiTouchGestureDetector.MultiTouchHandler();
        detector.listener = listener;
        return detector;
    }

    /**
     * Callbacks fired by the handler; their boolean results are OR-ed into the value onTouchEvent
     * returns.
     */
    public interface GestureListener {
        boolean onScroll2(float dx, float dy);

        boolean onScale(float scaleRatio, PointF midPoint);

        boolean onScaleBegin(PointF point);

        boolean onScaleEnd(float scaleRatio, PointF midPoint);

        boolean onMatrixChanged(Matrix matrix);
    }

    protected static class MultiTouchHandler extends MultiTouchGestureDetector {
        float lastX;
        float lastY;
        long downTime = 0L;
        /**
         * Fixed focus point passed with each event; when both values are non-zero, getMidPoint
         * uses them in place of the finger positions.
         */
        int fixedX = 0;
        int fixedY = 0;
        /**
         * Event time of the last accepted pinch step, used to drop steps that arrive within 10 ms
         * of it.
         */
        private long lastScaleTime = 0L;

        /**
         * Midpoint of the last accepted pinch step, so onScroll2 can report how far the two-finger
         * center moved.
         */
        float lastMidX;
        float lastMidY;

        /**
         * Euclidean distance between pointers 0 and 1: fingers at (100,100) and (160,180) give
         * 100. A failed reflective call is logged and leaves that axis at 0, so the result then
         * reflects only the other axis.
         */
        private float getDistance(MotionEvent event) {
            float dx = 0.0F;
            float dy = 0.0F;

            try {
                dx = (Float) MultiTouchGestureDetector.xMethod.invoke(event, 0) - (Float)MultiTouchGestureDetector.xMethod.invoke(event, 1);
            } catch (IllegalArgumentException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "distance");
            } catch (IllegalAccessException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "distance");
            } catch (InvocationTargetException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "distance");
            }

            try {
                dy = (Float) MultiTouchGestureDetector.yMethod.invoke(event, 0) - (Float)MultiTouchGestureDetector.yMethod.invoke(event, 1);
            } catch (IllegalArgumentException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "distance");
            } catch (IllegalAccessException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "distance");
            } catch (InvocationTargetException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "distance");
            }

            return (float)Math.sqrt((double)(dx * dx + dy * dy));
        }

        /**
         * Dispatches on the masked action code (0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6
         * pointer up) and returns true when any listener call reports handling. x and y are stored
         * first so getMidPoint sees them on this same event.
         */
        public boolean onTouchEvent(MotionEvent event, int x, int y) {
            this.fixedX = x;
            this.fixedY = y;
            checkMultiTouchSupport(event);
            if (!MultiTouchGestureDetector.multiTouchSupported) {
                return false;
            } else {
                boolean handled = false;
                // Masking with 255 strips the pointer index bits, so pointer down and up events
                // match their base codes.
                switch(event.getAction() & 255) {
                    case 0:
                        this.downTime = event.getEventTime();
                        this.lastX = event.getX();
                        this.lastY = event.getY();
                        // Snapshot the matrix so that every move in this drag applies relative to
                        // where the drag started.
                        this.savedMatrix.set(this.currentMatrix);
                        this.startPoint.set(this.lastX, this.lastY);
                        this.touchState = 1;
                        break;
                    case 1:
                        this.upTime = event.getEventTime();
                        this.isMoved = false;
                        this.touchState = 0;
                        break;
                    case 2:
                        if (this.touchState == 1) {
                            float currentX = event.getX();
                            float currentY = event.getY();
                            this.currentMatrix.set(this.savedMatrix);
                            // The matrix gets the total offset from the start point, while
                            // onScroll2 gets only the step since the last move. With a start at
                            // (100,100), a last position of (110,100) and a current one of
                            // (115,104), the matrix is translated by (15,4) and the listener
                            // receives (5,4).
                            this.currentMatrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                            handled |= this.listener.onScroll2(currentX - this.lastX, currentY - this.lastY);
                            this.lastX = currentX;
                            this.lastY = currentY;
                            handled |= this.listener.onMatrixChanged(this.currentMatrix);
                            // Moves within 30 ms of finger down count as handled even if no
                            // listener claimed them.
                            if (event.getEventTime() - this.downTime < 30L) {
                                handled |= true;
                            }
                        } else if (this.touchState == 2) {
                            float distance = this.getDistance(event);
                            this.scaleRatio = 1.0F;
                            long eventTime = event.getEventTime();
                            // A step is accepted only when the fingers are more than 10 px apart,
                            // the spacing changed by over 5 px, and more than 10 ms have passed
                            // since the last step; otherwise scaleRatio stays 1 and nothing is
                            // reported.
                            if (distance > 10.0F) {
                                if (Math.abs(distance - this.startDistance) > 5.0F && eventTime - this.lastScaleTime > 10L) {
                                    this.lastScaleTime = eventTime;
                                    // Incremental ratio: spacing going from 200 to 220 px gives
                                    // 1.1, and the next step is measured from 220.
                                    this.scaleRatio = distance / this.startDistance;
                                    MultiTouchGestureDetector.scale = 1.0F;
                                    this.startDistance = distance;
                                    this.getMidPoint(this.newMidPoint, event);
                                    handled |= this.listener.onScroll2(this.newMidPoint.x - this.lastMidX, this.newMidPoint.y - this.lastMidY);
                                    this.lastMidX = this.newMidPoint.x;
                                    this.lastMidY = this.newMidPoint.y;
                                    // The scale callback gets the midpoint recorded when the pinch
                                    // began, while the shift of the midpoint goes out through
                                    // onScroll2 above.
                                    handled |= this.listener.onScale(this.scaleRatio, this.midPoint);
                                    this.isScaling = true;
                                }
                            }
                        }
                        break;
                    case 3:
                        // Cancel runs the same steps as pointer up, then falls through to the
                        // break under the next labels.
                        --this.pointerCount;
                        if (this.pointerCount < 0) {
                            this.pointerCount = 0;
                        }

                        if (this.pointerCount == 1) {
                            this.isPointerDown = true;
                            this.touchState = 2;
                        }

                        if (this.pointerCount == 0) {
                            this.getMidPoint(this.midPoint, event);
                            this.isScaling = false;
                            this.isPointerDown = false;
                            if (this.isMoved) {
                                handled |= this.listener.onScaleEnd(this.scaleRatio, this.midPoint);
                                this.touchState = 0;
                            }
                        }
                    case 4:
                    default:
                        break;
                    case 5:
                        // Only the first extra pointer starts a pinch; a third finger raises the
                        // count but changes nothing else.
                        ++this.pointerCount;
                        if (this.pointerCount == 1) {
                            this.isPointerDown = true;
                            MultiTouchGestureDetector.scale = 1.0F;
                            this.startDistance = this.getDistance(event);
                            // When the fingers are 10 px apart or closer, the pinch is not started
                            // and touchState stays as it was.
                            if (this.startDistance <= 10.0F) {
                                return handled;
                            }

                            // Both matrices restart from identity, so the pinch does not carry
                            // over the drag translation.
                            this.currentMatrix.reset();
                            this.savedMatrix.reset();
                            this.savedMatrix.set(this.currentMatrix);
                            this.getMidPoint(this.midPoint, event);
                            this.touchState = 2;
                            this.isMoved = true;
                            handled |= this.listener.onScaleBegin(this.startPoint);
                            this.lastMidX = this.midPoint.x;
                            this.lastMidY = this.midPoint.y;
                        }
                        break;
                    case 6:
                        --this.pointerCount;
                        if (this.pointerCount < 0) {
                            this.pointerCount = 0;
                        }

                        // Lifting one of three fingers leaves the count at 1 and keeps the pinch
                        // going.
                        if (this.pointerCount == 1) {
                            this.isPointerDown = true;
                            this.touchState = 2;
                        }

                        // When the last extra pointer lifts, scaling ends; onScaleEnd fires only
                        // if a pinch actually began, and it reports the final step's ratio.
                        if (this.pointerCount == 0) {
                            this.getMidPoint(this.midPoint, event);
                            this.isScaling = false;
                            this.isPointerDown = false;
                            if (this.isMoved) {
                                handled |= this.listener.onScaleEnd(this.scaleRatio, this.midPoint);
                                this.touchState = 0;
                            }
                        }
                }

                return handled;
            }
        }

        /**
         * Writes half the sum of the pointer 0 and pointer 1 coordinates into point, so fingers at
         * (100,200) and (300,400) give (200,300). The y read catches any Throwable, unlike the x
         * read, and a failed read leaves that sum at 0.
         */
        private void getMidPoint(PointF point, MotionEvent event) {
            float sumX = 0.0F;
            float sumY = 0.0F;

            try {
                sumX = (Float) MultiTouchGestureDetector.xMethod.invoke(event, 0) + (Float)MultiTouchGestureDetector.xMethod.invoke(event, 1);
            } catch (IllegalArgumentException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "midPoint");
            } catch (IllegalAccessException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "midPoint");
            } catch (InvocationTargetException e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "midPoint");
            }

            try {
                sumY = (Float) MultiTouchGestureDetector.yMethod.invoke(event, 0) + (Float)MultiTouchGestureDetector.yMethod.invoke(event, 1);
            } catch (Throwable e) {
                ErrorLogger.logException(e, "MutiTouchGestureDetector", "midPoint");
            }

            // a fixed point, when given, replaces the measured touch coordinates
            if (this.fixedX != 0 && this.fixedY != 0) {
                sumX = (float)this.fixedX;
                sumY = (float)this.fixedY;
            }

            point.set(sumX / 2.0F, sumY / 2.0F);
        }
    }

}
