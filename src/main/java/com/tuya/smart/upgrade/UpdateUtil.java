package com.tuya.smart.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tuya.smart.upgrade.bean.UpdateBean;
import com.tuya.smart.upgrade.sqlite.model.UpdateDO;

/** The app update's dialogs: offering a newer release's download, and installing a downloaded one. */
public final class UpdateUtil {

    /** What the user answered to the download offer. */
    public interface UpdateDownloadDialogListener {
        void onCancel();

        void onSubmit(UpdateBean update);
    }

    private UpdateUtil() {
    }

    /** Offers the release: "update" opens its address (the download), "cancel" declines. */
    public static AlertDialog showDonwloadDialog(final Context context, final UpdateBean update, final UpdateDownloadDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(update.getTitle() != null ? update.getTitle() : update.getVersion())
                .setMessage(update.getMessage())
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    open(context, update.getUrl());
                    if (listener != null) listener.onSubmit(update);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** Offers to install a downloaded release (its file's address). */
    public static AlertDialog showInstallDialog(final Context context, final UpdateDO updateDO, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(updateDO.version)
                .setPositiveButton(android.R.string.ok, (d, which) -> open(context, updateDO.url))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }

    private static void open(Context context, String url) {
        if (url == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
