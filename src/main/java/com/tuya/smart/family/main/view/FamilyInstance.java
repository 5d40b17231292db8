/*
 * Holds one process-wide HomeInviteListener that logs each home invitation and shows an
 * InvitationDialog for that home on the current foreground activity. The singleton is created
 * lazily through a holder class, and its constructor builds the listener right away.
 */
package com.tuya.smart.family.main.view;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.family.listener.HomeInviteListener;
import com.tuya.smart.family.widget.InvitationDialog;
import com.syteno.stencil.app.Constant;

public final class FamilyInstance {

    private static final String TAG = "FamilyInstance";

    private HomeInviteListener mInviteListener;

    /**
     * The JVM initializes this holder class on the first getInstance call, which gives lazy,
     * thread-safe creation without explicit locking.
     */
    private static class FamilyInstanceHolder {
        private static final FamilyInstance INSTANCE = new FamilyInstance();
    }

    public static final FamilyInstance getInstance() {
        return FamilyInstanceHolder.INSTANCE;
    }

    public HomeInviteListener getInviteListener() {
        if (mInviteListener == null) {
            mInviteListener = new HomeInviteListener() {
                @Override
                public void onHomeInvite(long homeId, String homeName) {
                    L.d(TAG, "mInviteListener onHomeInvite=" + homeId + " homeName=" + homeName);
                    // The dialog attaches to whatever activity Constant.getForeActivity returns
                    // when the invitation arrives, not when the listener was built.
                    InvitationDialog.newBuilder()
                            .with(Constant.getForeActivity())
                            .homeId(homeId)
                            .homeName(homeName)
                            .show();
                }
            };
        }
        return mInviteListener;
    }

    private FamilyInstance() {
        mInviteListener = new HomeInviteListener() {
            @Override
            public void onHomeInvite(long homeId, String homeName) {
                L.d(TAG, "mInviteListener onHomeInvite=" + homeId + " homeName=" + homeName);
                InvitationDialog.newBuilder()
                        .with(Constant.getForeActivity())
                        .homeId(homeId)
                        .homeName(homeName)
                        .show();
            }
        };
    }

}
