package com.tuya.smart.upgrade;

import android.content.Context;

import com.tuya.smart.utils.ToastUtil;
import com.hlzn.smart.life.R;

/**
 * Called when a panel needs a newer app (its React Native or gateway protocol version is newer
 * than this app knows): tells the user to update the app.
 */
public final class TYRCTUpdateUtil {
    private final Context mContext;

    private TYRCTUpdateUtil(Context context) {
        mContext = context;
    }

    public static TYRCTUpdateUtil getInstance(Context context) {
        return new TYRCTUpdateUtil(context);
    }

    public void check() {
        ToastUtil.showToast(mContext, R.string.panel_app_update_needed);
    }
}
