/*
 * Native component that shows or hides the container's error page on request. doAction matches the
 * action id; for show it casts the data to the reload URL string. Unknown ids do nothing, and
 * every call returns null.
 */
package com.tuya.smart.jsbridge.core;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class ErrorPageNativeComponent implements INativeComponent {

    @Override
    public int getId() {
        return R.id.error_page_component;
    }

    @Override
    public Object doAction(HybridContext hybridContext, int actionId, Object data) {

        if (actionId == R.id.error_page_show_action) {
            String url = (String) data;
            showErrorPageWithReloadUrl(hybridContext, url);
        } else if (actionId == R.id.error_page_hide_action) {
            hideErrorPage(hybridContext);
        }

        return null;
    }


    public void showErrorPageWithReloadUrl(HybridContext hybridContext, String errorReloadUrl) {
        // A null context turns both show and hide into no-ops.
        if (hybridContext != null) {
            hybridContext.getContainerInstance().showErrorPageWithReloadUrl(errorReloadUrl,hybridContext);
        }
    }

    public void hideErrorPage(HybridContext hybridContext) {
        if (hybridContext != null) {
            hybridContext.getContainerInstance().hideErrorPage();
        }
    }

}
