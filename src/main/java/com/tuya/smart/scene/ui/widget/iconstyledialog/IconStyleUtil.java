/*
 * Opens the tabbed bottom sheet. It builds a view pager content manager from the beans, builds a
 * tab title bound to that pager, and shows both as a flush bottom dialog that closes on an outside
 * touch or the back key. When the listener is a SceneSceneDialogChooseReturnListener, dismissing
 * the dialog reports each tab's current selection, keyed by position.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneAbsContentTypeViewBean;
import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneContentViewPagerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconStyleUtil {
    public static Dialog showDialog(final Context context, final List<SceneContentViewPagerBean> beans, ISceneDialogListener listener) {
        // Only Activity or Service contexts are accepted; null or any other context returns null
        // without showing anything. An empty list also returns null.
        if (context == null || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }
        if (beans.size() == 0) {
            return null;
        }
        SceneSceneContentViewpagerManager sceneContentViewpagerManager = new SceneSceneContentViewpagerManager(context, beans, listener);
        // The title tabs need the pager that the content manager owns, so the content manager is
        // built first.
        SceneTitleTabManager sceneTitleTabManager = new SceneTitleTabManager(context, sceneContentViewpagerManager.getViewpager());
        Dialog show = IconStyleDialog.Builder.create()
                .TitleBuild(sceneTitleTabManager)
                .ContentBuild(sceneContentViewpagerManager)
                .isFromBottom(true)
                .CancelBuild(true)
                .BackCancelBuild(true)
                .hasSpace(false)
                .build()
                .show(context);
        // show returns null when the Activity is finishing, so the listener is only attached to a
        // dialog that actually exists.
        if (show != null) {
            show.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener instanceof SceneSceneDialogChooseReturnListener) {
                        Map<Integer, String> map = new HashMap<>();
                        for (SceneContentViewPagerBean bean : beans) {
                            SceneAbsContentTypeViewBean contentTypeViewBean = bean.getContentTypeViewBean();
                            Object currentObject = contentTypeViewBean.getCurrentObject();
                            // A null selection is stored as an empty string. Beans sharing a
                            // position overwrite each other, so the last one wins. For example,
                            // positions 0 and 1 with selections 3 and null give {0:"3", 1:""}.
                            map.put(contentTypeViewBean.getPosition(), currentObject == null ? "" : String.valueOf(contentTypeViewBean.getCurrentObject()));
                        }
                        ((SceneSceneDialogChooseReturnListener) listener).onChange(map);
                    }
                }
            });
        }
        return show;
    }
}
