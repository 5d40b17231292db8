/*
 * Runs a timed animation on the main thread: start() creates a main-looper Handler and posts
 * frameTask, which adds frameInterval to elapsed, calls onUpdate and reposts itself while running
 * stays true. Once stopped, the handler is dropped and either onRestart or onFinish is called
 * according to loop. A duration of -1 never expires, so such an animation ends only through
 * finishNow or setRunning(false).
 */
package com.amap.api.mapcore2d;

import android.os.Handler;
import android.os.Looper;

abstract class AnimBase {
    private Handler handler = null;
    protected int duration;
    protected int frameInterval;
    private int elapsed = 0;
    private boolean running = false;
    // Set when the duration runs out; picks onRestart over onFinish once stopped
    private boolean loop = true;
    /**
     * Each pass times onUpdate plus the repost and sleeps out the rest of frameInterval, so with a
     * 100 ms interval and 30 ms of work it sleeps 70 ms.
     */
    private Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            AnimBase.this.advanceTime();
            boolean isRunning = AnimBase.this.isRunning();
            if (!isRunning) {
                if (AnimBase.this.handler != null) {
                    AnimBase.this.handler.removeCallbacks(this);
                }
                AnimBase.this.handler = null;
                if (AnimBase.this.loop) {
                    AnimBase.this.onRestart();
                } else {
                    AnimBase.this.onFinish();
                }
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                AnimBase.this.onUpdate();
                AnimBase.this.scheduleFrame();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 < ((long) AnimBase.this.frameInterval)) {
                    try {
                        Thread.sleep(((long) AnimBase.this.frameInterval) - currentTimeMillis2);
                    } catch (InterruptedException e) {
                        ErrorLogger.logException(e, "AnimBase", "run");
                    }
                }
            }
        }
    };

    public AnimBase(int i, int i2) {
        this.duration = i;
        this.frameInterval = i2;
    }

    private void scheduleFrame() {
        if (this.handler != null) {
            this.handler.post(this.frameTask);
        }
    }

    private void stopRunning() {
        this.running = false;
    }

    /**
     * Expiry needs elapsed to pass duration strictly: with duration 500 and interval 100, the
     * frames at 100 through 500 call onUpdate, and the one at 600 stops and sets loop, so
     * onRestart follows five updates.
     */
    private void advanceTime() {
        this.elapsed += this.frameInterval;
        if (this.duration != -1 && this.elapsed > this.duration) {
            stopRunning();
            setLoop(true);
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Clears running and runs one frame step right away; if that step's advanceTime crosses
     * duration, onRestart is called instead of onFinish.
     */
    public void finishNow() {
        CallbackManager2.getInstance().notifyListeners();
        stopRunning();
        this.frameTask.run();
    }

    protected abstract void onFinish();

    protected abstract void onRestart();

    protected abstract void onUpdate();

    public void setLoop(boolean z) {
        this.loop = z;
    }

    public void setRunning(boolean z) {
        this.running = z;
    }

    public void start() {
        if (!isRunning()) {
            this.handler = new Handler(Looper.getMainLooper());
            this.running = true;
            this.loop = false;
            this.elapsed = 0;
        }
        scheduleFrame();
    }
}
