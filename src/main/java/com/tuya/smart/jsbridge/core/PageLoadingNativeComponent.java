/*
 * Shows or removes the container's loading view for the display action, whose data is the Boolean
 * show flag. The container's isEnablePageLoading switch is checked first, so a container with page
 * loading disabled ignores the request. doAction always returns null.
 */
package com.tuya.smart.jsbridge.core;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class PageLoadingNativeComponent implements INativeComponent {

    @Override
    public int getId() {
        return R.id.pageloading_component;
    }

    @Override
    public Object doAction(HybridContext hybridContext, int actionId, Object data) {
        if (actionId == R.id.pageloading_display_action) {
            boolean isShow = (boolean) data;
            showOrHideLoading(hybridContext, isShow);
        }
        return null;
    }

    private void showOrHideLoading(HybridContext hybridContext, boolean isShowLoading) {
        boolean enable = hybridContext.getContainerInstance().isEnablePageLoading();
        if (enable) {
            // Exceptions from adding or removing the view are swallowed, and the call returns
            // normally.
            try {
                if (isShowLoading) {
                    hybridContext.getContainerInstance().showLoadingView();
                } else {
                    hybridContext.getContainerInstance().removeLoadingView();
                }
            } catch (Exception e) {
            }
        }
    }

}
