package com.tuya.smart.homepage.popview.api;

/** A pop-up of the home page that PopViewManager queues by priority: it shows, is dismissed, tells when. */
public interface IPopView {

    void setOnShowListener(OnPopViewShowListener listener);

    void setOnDismissListener(OnPopViewDismissListener listener);

    void show();

    /** isCrowdOut: dismissed to make room for a pop-up of a higher priority, to show again after it. */
    void dismiss(boolean isCrowdOut);

    boolean isCanShow();
}
