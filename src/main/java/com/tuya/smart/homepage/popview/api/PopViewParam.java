package com.tuya.smart.homepage.popview.api;

/** A queued pop-up of the home page (PopViewManager): the view, its priority, whether it pushes others out, its state. */
public class PopViewParam {
    private IPopView popView;
    private int priority;
    private String uid;
    private boolean crowdOutOtherView;
    private boolean showing;
    private boolean prepareShow;

    public IPopView getPopView() { return popView; }
    public int getPriority() { return priority; }
    public String getUid() { return uid; }
    public boolean isCrowdOutOtherView() { return crowdOutOtherView; }
    public boolean isShowing() { return showing; }
    public void setShowing(boolean showing) { this.showing = showing; }
    public boolean isPrepareShow() { return prepareShow; }
    public void setPrepareShow(boolean prepareShow) { this.prepareShow = prepareShow; }

    public static class Builder {
        private final PopViewParam param = new PopViewParam();

        public Builder dialog(IPopView popView) {
            param.popView = popView;
            return this;
        }

        public Builder priority(int priority) {
            param.priority = priority;
            return this;
        }

        public PopViewParam build() {
            return param;
        }
    }
}
