/*
 * Dialog subclass that keeps the content manager and the centered flag passed in by
 * IconStyleDialog.show. It also offers two static checks: one asks the key map whether a back key
 * exists, the other compares the device brand with a constant, ignoring case.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SceneCustomDialog extends Dialog {
    public SceneCustomDialog(@NonNull Context context) {
        super(context);
    }

    protected ISceneContentManager mContentManager;

    private boolean isCenter;
    /**
     * Field initializers run after the super constructor, which creates the dialog's window, so
     * this holds that window.
     */
    private Window window = getWindow();

    private final static String BRAND_VIVO = "vivo";

    /**
     * The result equals KeyCharacterMap.deviceHasKey for the back key code.
     */
    public static boolean checkDeviceHasNavigationBar2(Context context) {
        boolean hasNavigationBar = false;
        boolean haveNav = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        //存在的话，手机就应该有导航栏
        if (haveNav) {
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }

    public static boolean isVivo() {
        // Both sides are lowercased, so a brand that differs only in letter case still matches.
        return TextUtils.equals(BRAND_VIVO.toLowerCase(), Build.BRAND.toLowerCase());
    }

    public void setContentViewPagerManager(ISceneContentManager iContentViewPagerManager) {
        mContentManager = iContentViewPagerManager;
    }


    public void setIsCenter(boolean isCenter) {
        this.isCenter = isCenter;
    }

    /**
     * This is the constructor IconStyleDialog.show uses, passing its dialog theme style.
     */
    public SceneCustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SceneCustomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
