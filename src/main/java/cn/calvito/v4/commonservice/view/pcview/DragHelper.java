/*
 * Starts a system drag for a view. The view's DraggableInfo tag, or a default one when the tag is
 * null, is packed into an Intent extra inside the ClipData so a drop target can read it back.
 */
package cn.calvito.v4.commonservice.view.pcview;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.View;

public class DragHelper {
    public static void startDragView(View v) {
        DraggableInfo tag = (DraggableInfo) v.getTag();
        DraggableInfo info;
        if (tag != null) {
            info = tag;
        } else {
            info = new DraggableInfo("Text", 0);
        }


        Intent intent = new Intent();
        intent.putExtra("data", info);
        ClipData data = ClipData.newIntent("value", intent);
        // 与android sdk版本有关
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        // startDragAndDrop exists from API 24 (N); older platforms fall back to the deprecated
        // startDrag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v.startDragAndDrop(data, shadowBuilder, null, 0);
        } else {
            v.startDrag(data, shadowBuilder, null, 0);
        }

    }
}
