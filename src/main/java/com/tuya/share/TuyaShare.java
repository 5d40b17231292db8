/*
 * Shows a bottom-sheet share chooser offering WeChat chat, WeChat timeline and QQ, held as a
 * single enum instance. init forwards the app keys to ShareHelper. share then reads ShareHelper's
 * hasWecht and hasQQ flags to decide whether to show the sheet and which buttons are visible.
 * Tapping a platform button converts the ShareInfoWrapper into a platform-specific ShareInfo,
 * hands it to ShareHelper with the caller's callback, and then dismisses the sheet after a delay.
 */
package com.tuya.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tuya.share.core.ShareCallback;
import com.tuya.share.core.ShareHelper;
import com.tuya.share.core.model.QQShareInfo;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;
import com.tuya.share.core.model.WechatShareInfo;

import java.util.Map;

public enum TuyaShare {
    INSTANCE;

    /**
     * The dismiss is posted to the tapped view rather than run at once, so the sheet stays up for
     * duration milliseconds while the share starts.
     */
    private void dismissDialog(View view, BottomSheetDialog bottomSheetDialog, long duration) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomSheetDialog.dismiss();
            }
        }, duration);
    }

    private void shareQQ(@NonNull Activity activity,
                         @NonNull ShareInfoWrapper shareInfo,
                         @Nullable ShareCallback callback) {
        // QQ's page info takes appName and lists imgUrl before summary, unlike the WeChat
        // builders, which put imgUrl last.
        ShareInfo comShare = QQShareInfo.createPageInfo(shareInfo.appName, shareInfo.title, shareInfo.imgUrl, shareInfo.summary, shareInfo.targetUrl);
        ShareHelper.INSTANCE.shareQQ(activity, comShare, callback);
    }

    private void shareWeixin(@NonNull Activity activity,
                             @NonNull ShareInfoWrapper shareInfo,
                             @Nullable ShareCallback callback) {

        // This differs from shareWeixinTimeline only in the first argument: false here, true
        // there.
        ShareInfo comShare = WechatShareInfo.createPageInfo(false, shareInfo.title, shareInfo.summary, shareInfo.targetUrl, shareInfo.imgUrl);
        ShareHelper.INSTANCE.shareWechat(activity, comShare, callback);
    }

    private void shareWeixinTimeline(@NonNull Activity activity,
                                     @NonNull ShareInfoWrapper shareInfo,
                                     @Nullable ShareCallback callback) {
        ShareInfo comShare = WechatShareInfo.createPageInfo(true, shareInfo.title, shareInfo.summary, shareInfo.targetUrl, shareInfo.imgUrl);
        ShareHelper.INSTANCE.shareWechat(activity, comShare, callback);
    }


    /**
     * Forwards the per-platform keys to ShareHelper; share depends on ShareHelper's availability
     * flags, so call this before share.
     */
    public void init(@NonNull Context context, @NonNull Map<SharePlatform, String> appKeys) {
        ShareHelper.INSTANCE.init(context, appKeys);
    }


    public void share(@NonNull Activity activity, @NonNull ShareInfoWrapper shareInfo, @Nullable ShareCallback callback) {
        // A platform tap dismisses the sheet after 500 ms by default.
        share(activity, shareInfo, callback, 500);
    }

    public void share(@NonNull final Activity activity, @NonNull final ShareInfoWrapper shareInfo, @Nullable final ShareCallback callback, final long dismissDelay) {
        // When neither platform is available, no dialog appears and the callback is never invoked.
        if (!ShareHelper.INSTANCE.hasWecht && !ShareHelper.INSTANCE.hasQQ) {
            return;
        }

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        // The layout is inflated with a null parent because setContentView attaches it to the
        // sheet afterwards.
        View dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);

        View btnWeixin = dialog.findViewById(R.id.btnWeixin);
        // Both WeChat buttons use the same hasWecht flag, so they are always shown or hidden
        // together.
        btnWeixin.setVisibility(ShareHelper.INSTANCE.hasWecht ? View.VISIBLE : View.GONE);
        btnWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixin(activity, shareInfo, callback);
                dismissDialog(v, bottomSheetDialog, dismissDelay);
            }
        });

        View btnWeixinTimeline = dialog.findViewById(R.id.btnWeixinTimeline);
        btnWeixinTimeline.setVisibility(ShareHelper.INSTANCE.hasWecht ? View.VISIBLE : View.GONE);
        btnWeixinTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixinTimeline(activity, shareInfo, callback);
                dismissDialog(v, bottomSheetDialog, dismissDelay);
            }
        });

        View btnQQ = dialog.findViewById(R.id.btnQQ);
        btnQQ.setVisibility(ShareHelper.INSTANCE.hasQQ ? View.VISIBLE : View.GONE);
        btnQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQ(activity, shareInfo, callback);
                dismissDialog(v, bottomSheetDialog, dismissDelay);
            }
        });

        View separate = dialog.findViewById(R.id.separate);
        ConstraintLayout container = (ConstraintLayout) dialog.findViewById(R.id.container);
        // The separator is anchored below btnWeixin unless only QQ is available. For example, with
        // hasWecht false and hasQQ true, btnWeixin is GONE, so the separator is attached below
        // btnQQ instead.
        View topView = btnWeixin;
        if (!ShareHelper.INSTANCE.hasWecht && ShareHelper.INSTANCE.hasQQ) {
            topView = btnQQ;
        }
        ConstraintSet cs2 = new ConstraintSet();
        // Cloning copies the container's existing constraints, so applyTo changes only the
        // separator's top edge.
        cs2.clone(container);
        cs2.connect(separate.getId(), ConstraintSet.TOP, topView.getId(), ConstraintSet.BOTTOM);
        cs2.applyTo(container);

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel uses a fixed 200 ms delay that ignores dismissDelay, and it calls no
                // share method or callback.
                dismissDialog(v, bottomSheetDialog, 200);
            }
        });

        bottomSheetDialog.setContentView(dialog);
        bottomSheetDialog.show();
    }
}
