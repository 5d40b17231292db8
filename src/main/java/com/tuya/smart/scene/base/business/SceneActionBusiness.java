/*
 * Reports scene and automation events to the "panelAction" route through UrlRouter. Each method
 * builds a fresh Bundle with an "action" key plus event fields. The three "autoEvent" methods
 * differ only in the autoType constant, createZigbee sends a success flag under "createScene", and
 * sceneAction sends a general result under "ty_panel_scene_create".
 */
package com.tuya.smart.scene.base.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.router.UrlRouter;

public class SceneActionBusiness {
    /**
     * Values sent as "autoType" with the "autoEvent" action, so receivers can tell create, delete
     * and edit apart.
     */
    public static final int AUTO_TYPE_CREATE = 0;
    public static final int AUTO_TYPE_DELETE = 1;
    public static final int AUTO_TYPE_EDIT = 2;

    public void sceneDelete(Context context, String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "autoEvent");
        bundle.putString("sceneId", sceneId);
        bundle.putInt("autoType", AUTO_TYPE_DELETE);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    public void createZigbee(Context context, boolean isSuc) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "createScene");
        bundle.putBoolean("suc", isSuc);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    public void createAutoSuc(Context context, String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "autoEvent");
        bundle.putString("sceneId", sceneId);
        bundle.putInt("autoType", AUTO_TYPE_CREATE);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    public void editAuto(Context context, String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "autoEvent");
        bundle.putString("sceneId", sceneId);
        bundle.putInt("autoType", AUTO_TYPE_EDIT);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    public void sceneAction(Context context, String sceneAction, boolean isSuc, String sceneId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "ty_panel_scene_create");
        bundle.putString("sceneAction", sceneAction);
        bundle.putBoolean("result", isSuc);
        // A null or empty sceneId is sent as "", so this key never holds null; sceneType is put
        // exactly as given, null included.
        bundle.putString("sceneId", TextUtils.isEmpty(sceneId) ? "" : sceneId);
        bundle.putString("sceneType", type);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

}
