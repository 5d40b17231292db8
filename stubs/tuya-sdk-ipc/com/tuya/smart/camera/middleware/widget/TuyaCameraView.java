// Stand-in for the camera SDK (not served): the frame that holds a camera's video view. The video is a
// device's stream, which can't be had: the view made for it is a plain black surface.
package com.tuya.smart.camera.middleware.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TuyaCameraView extends FrameLayout {
    private AbsVideoViewCallback viewCallback;
    private View videoView;

    public TuyaCameraView(Context context) {
        this(context, null);
    }

    public TuyaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        viewCallback = callback;
    }

    /** Makes the video view for a camera of this P2P type, in place of the one before. */
    public void createVideoView(String p2pType) {
        removeAllViews();
        videoView = new View(getContext());
        videoView.setBackgroundColor(Color.BLACK);
        // a tap on the video goes to the screen's callback where it set one, else to the views that hold this one
        if (viewCallback != null) videoView.setOnClickListener(v -> viewCallback.videoViewClick());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (viewCallback != null) viewCallback.onCreated(videoView);
    }

    public Object createdView() {
        return videoView;
    }
}
