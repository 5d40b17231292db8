/*
 * Moves a GeoPoint from start to end in integer X and Y steps and reports each position to a
 * MoveStepListener. Each update measures the wall-clock time since the previous one as a fraction
 * of the duration and moves that fraction of the total distance, stopping exactly at the end.
 * Reaching both end coordinates stops the run, sets loop and notifies CallbackManager. The
 * AnimBase finish and restart hooks call onEnd and notify their own registries.
 */
package com.amap.api.mapcore2d;

class PointMoveAnimation extends AnimBase {
    private GeoPoint endPoint = null;
    private GeoPoint startPoint = null;

    private MoveStepListener callback = null;

    private int currentX = 0;
    private int currentY = 0;
    private int stepCount = 0;
    private int totalX = 0;
    private int totalY = 0;
    private int deltaX = 0;
    private int deltaY = 0;
    private long lastTime = 0;
    private int duration2 = 0;

    public PointMoveAnimation(int duration, int nsteps, GeoPoint startPoint, GeoPoint endPoint, int count, MoveStepListener callback) {
        super(duration, nsteps);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.currentX = (int) this.startPoint.getX();
        this.currentY = (int) this.startPoint.getY();
        this.callback = callback;
        // Distances are stored unsigned; stepToward applies the direction.
        this.totalX = (int) Math.abs(endPoint.getX() - this.startPoint.getX());
        this.totalY = (int) Math.abs(endPoint.getY() - this.startPoint.getY());
        this.lastTime = System.currentTimeMillis();
        this.duration2 = duration;
    }

    /**
     * Example: totalX 1000, duration 500, and 50 ms since the last update give a scale of 0.1 and
     * deltaX 100. Truncation can give 0, for example totalX 5, and then that axis does not move
     * during the update.
     */
    private void advance(int duration) {
        long endTime = System.currentTimeMillis();
        int delatTime = (int) (endTime - this.lastTime);
        this.lastTime = endTime;
        float nextScale = (float) delatTime / duration;
        this.deltaX = (int) (this.totalX * nextScale);
        this.deltaY = (int) (this.totalY * nextScale);
    }

    @Override // AnimBase
    protected void onFinish() {
        this.callback.onEnd();
        CallbackManager2.getInstance().notifyListeners();
    }

    @Override // AnimBase
    protected void onRestart() {
        this.callback.onEnd();
        CallbackRegistry2.getInstance().runAll();
    }

    protected void notifyDone() {
        CallbackManager.getInstance().notifyListeners();
    }

    @Override // AnimBase
    protected void onUpdate() {
        advance(this.duration2);

        int endX = (int) this.endPoint.getX();
        int endY = (int) this.endPoint.getY();

        // Once the base animation has stopped, the point snaps to the end and reports it.
        if (!isRunning()) {
            this.currentX = endX;
            this.currentY = endY;
            // This GeoPoint constructor takes Y before X.
            this.callback.onStep(new GeoPoint(this.currentY, this.currentX, false));
            return;
        }
        this.stepCount++;
        this.currentX = stepToward(this.currentX, endX, this.deltaX);
        this.currentY = stepToward(this.currentY, endY, this.deltaY);
        this.callback.onStep(new GeoPoint(this.currentY, this.currentX, false));
        if (this.currentX == endX && this.currentY == endY) {
            setRunning(false);
            setLoop(true);
            notifyDone();
        }
    }

    /**
     * Example: start 900, end 1000, step 150 gives 1050, which is clamped to 1000 and resets
     * stepCount. When end equals start, the else branch returns end.
     */
    private int stepToward(int start, int end, int step) {
        int next = start;
        if (end > start) {
            next += step;
            if (next >= end) {
                next = end;
                this.stepCount = 0;
            }
            return next;
        }
        next -= step;
        if (next <= end) {
            next = end;
            this.stepCount = 0;
        }
        return next;
    }
}
