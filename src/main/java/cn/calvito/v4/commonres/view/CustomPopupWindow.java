/*
 * Builds a configured PopupWindow through a fluent builder: callers set a content view, an init
 * callback and a few flags, and build() checks the two required pieces before constructing the
 * window. The private constructor copies every builder field. It then calls applyConfig, which
 * runs the callback on the content view and pushes size, focus, outside-touch, background and
 * animation into the PopupWindow before attaching the content view. Windows cannot be created
 * without going through the builder.
 */
package cn.calvito.v4.commonres.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow的封装
 */
public class CustomPopupWindow extends PopupWindow {
    private View contentView;
    private View anchorView;

    private boolean wrapContent;
    private boolean outsideTouchable;
    private boolean focusable;

    private Drawable background;
    private int animationStyle;

    /**
     * Callback run once during construction, before the content view is attached, so callers can
     * bind listeners and data to the inflated view.
     */
    private PopupInitListener initializer;

    public interface PopupInitListener {
        void initPopupView(View contentView);
    }

    public static PopupBuilder builder() {
        return new PopupBuilder();
    }

    /**
     * Order matters: the callback sees the content view before setContentView. Width and height
     * share one flag, so a popup either wraps on both axes or fills both.
     */
    private void applyConfig() {
        this.initializer.initPopupView(contentView);

        setWidth(wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(background);
        // -1 is the builder default meaning no animation style was chosen, so the window keeps its
        // own default.
        if (animationStyle != -1) {
            setAnimationStyle(animationStyle);
        }
        setContentView(contentView);
    }

    @Override
    public View getContentView(){
        return contentView;
    }

    private CustomPopupWindow(PopupBuilder builder) {
        this.contentView = builder.contentView;
        this.anchorView = builder.anchorView;
        this.initializer = builder.initializer;
        this.outsideTouchable = builder.outsideTouchable;
        this.focusable = builder.focusable;
        this.background = builder.background;
        this.animationStyle = builder.animationStyle;
        this.wrapContent = builder.wrapContent  ;

        applyConfig();
    }

    /**
     * 构建器
     * 默认 ：outsideTouchable=true  focusable=true background=透明背景
     */
    public final static class PopupBuilder {
        private View contentView = null;
        private View anchorView = null;

        private boolean wrapContent= false;
        private boolean outsideTouchable = true;
        private boolean focusable = true;

        /**
         * Color int 0 has zero alpha, giving a fully transparent background unless replaced.
         */
        private Drawable background = new ColorDrawable(0);
        private int animationStyle = -1;

        private PopupInitListener initializer = null;

        private PopupBuilder() {

        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 锚点
         *
         * @param anchorView 锚点
         */
        public PopupBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupBuilder setWrapContent(boolean wrapContent) {
            this.wrapContent = wrapContent;
            return this;
        }

        public PopupBuilder setInitializer(PopupInitListener initializer) {
            this.initializer = initializer;
            return this;
        }


        public CustomPopupWindow build() {
            // Both checks run before construction because applyConfig calls the initializer
            // unconditionally and needs a non-null listener and view to work on.
            if (contentView == null) {
                throw new IllegalStateException("ContentView is required");
            }
            if (initializer == null) {
                throw new IllegalStateException("CustomPopupWindowListener is required");
            }
            return new CustomPopupWindow(this);
        }
    }

}
