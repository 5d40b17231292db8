/*
 * Singleton that keeps the page context attached to each audit event. Lifecycle callbacks call
 * collectPageInfo, which clears and refills one shared EventBean from the activity. getBaseInfo
 * returns that same instance with the recent page trail filled in, so callers change shared state
 * rather than a copy. A separately stored web URL survives page changes and is copied into the
 * event when an H5 page is collected.
 */
package com.syteno.netaudit.event;

import android.app.Activity;
import android.os.Bundle;

import java.util.Stack;

public class EventInfoCollector {
    private EventInfoCollector() {
    }

    private EventBean baseEvent = new EventBean();
    private static final int FIXED_SIZE = 3;
    private static final String TAG = "EventInfoCollector";
    /**
     * Bounded stack of the last three activity names: pushing A, B, C, D leaves B, C, D, oldest
     * first.
     */
    private final Stack<String> mStack = new Stack<String>() {
        private static final long serialVersionUID = 1L;

        @Override
        public String push(String item) {
            if (size() == FIXED_SIZE) {
                removeElementAt(0);
            }
            return super.push(item);
        }
    };
    private String webUrl;

    private static class InstanceHolder {
        public static final EventInfoCollector INSTANCE = new EventInfoCollector();
    }

    public static EventInfoCollector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void resetPageInfo() {
        baseEvent.panelInfo = null;
        baseEvent.url = null;
        baseEvent.source = 0;
        baseEvent.pageStack = null;
        baseEvent.ipList = null;
        baseEvent.domain = null;
        baseEvent.type = 0;
        baseEvent.ip = null;
        baseEvent.currentPage = null;
    }

    /**
     * 页面切换时被调用
     */
    public void collectPageInfo(Activity activity) {
        resetPageInfo();
        String currentActivityName = activity.getClass().getSimpleName();
        mStack.push(currentActivityName);
        baseEvent.currentPage = currentActivityName;
        baseEvent.source = EventSourceUtil.getSource(currentActivityName);
        // RN pages take panel data from the intent extras. Panels listed by isH5panel record only
        // the Uri, the others uiid and uiVERSION; with no extras, panelInfo stays null.
        if (baseEvent.source == EventSourceUtil.SOURCE_RN) {
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null) {
                PanelBean panelInfo = new PanelBean();
                if (EventSourceUtil.isH5panel(currentActivityName)) {
                    panelInfo.Uri = bundle.getString("Uri");
                } else {
                    panelInfo.uiid = bundle.getString("uiid");
                    panelInfo.uiVERSION = bundle.getString("uiVERSION");
                }
                baseEvent.panelInfo = panelInfo;
            }
        } else if (baseEvent.source == EventSourceUtil.SOURCE_H5) {
            baseEvent.url = webUrl;
        }
    }

    /**
     * 页面事件被触发时调用
     */
    public EventBean getBaseInfo() {
        if (!mStack.isEmpty()) {
            // Joins the names oldest to newest with slashes, e.g. LoginActivity/HomeActivity. With
            // an empty stack, pageStack keeps its previous value.
            StringBuilder sb = new StringBuilder(mStack.get(0));
            for (int i = 1; i < mStack.size(); i++) {
                sb.append("/").append(mStack.get(i));
            }
            baseEvent.pageStack = sb.toString();
        } else {
            return baseEvent;
        }
        return baseEvent;
    }

    public void setWebUrl(String url) {
        this.webUrl = url;
        this.baseEvent.url = url;
    }
}
