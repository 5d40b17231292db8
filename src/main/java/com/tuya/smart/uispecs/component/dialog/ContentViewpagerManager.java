package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;

/**
 * A content area of pages (a pager's view): the dialogs that show it keep their own height instead of following
 * the content's layout.
 */
public class ContentViewpagerManager extends IContentManager {

    public ContentViewpagerManager(Context context, View pagerView) {
        super(context, pagerView);
    }
}
