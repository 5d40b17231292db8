/*
 * Maps a numeric family role to its display text. Role 2 is owner, 1 is manager, 0 is ordinary
 * member and -1 is custom member; the text is returned either as a string resource id or as a
 * resolved string.
 */
package com.tuya.smart.family.base.utils;

import android.app.Application;

import androidx.annotation.StringRes;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.family.ui.kit.R;

public final class FamilyRightUtils {
    private FamilyRightUtils() {
    }

    @StringRes

    public static int getMemberTypeNameRes(int roles) {
        // Any role outside -1..2, for example 5, falls back to the ordinary-member resource.
        if (roles == 2) {
            return R.string.ty_owner;
        } else if (roles == 1) {
            return R.string.ty_manager;
        } else if (roles == 0) {
            return R.string.family_ordinary_member;
        } else if (roles == -1) {
            return R.string.family_custom_member;
        } else {
            return R.string.family_ordinary_member;
        }
    }

    public static String getMemberTypeName(int roles) {
        Application app = MicroContext.getApplication();
        // Unlike getMemberTypeNameRes, an unknown role here yields an empty string, and the text
        // comes from the application held by MicroContext.
        return roles == 2 ? app.getString(R.string.ty_owner) : (roles == 1 ? app.getString(R.string.ty_manager) : (roles == 0 ? app.getString(R.string.family_ordinary_member) : (roles == -1 ? app.getString(R.string.family_custom_member) : "")));
    }
}
