package com.tuya.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.hlzn.smart.life.R;

/**
 * The bundles' plain alert dialogs: confirm, known, input and the go-to-settings prompt.
 */
public final class DialogUtil {

    /** The input dialog's answer: the text typed on confirm, or a cancel. */
    public interface SimpleInputDialogInterface {
        void onPositive(DialogInterface dialog, String inputContent);

        void onNegative(DialogInterface dialog);
    }

    private DialogUtil() {
    }

    /**
     * A dialog with the given buttons (an empty or null text leaves that button out); the listener
     * gets DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. The caller shows it.
     */
    public static AlertDialog customDialog(Context context, String title, String message, String positive,
                                           String negative, String neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, listener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, listener);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, listener);
        }
        return builder.create();
    }

    public static AlertDialog simpleConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return simpleConfirmDialog(context, null, message, listener);
    }

    /** Shows an OK / Cancel dialog. */
    public static AlertDialog simpleConfirmDialog(Context context, String title, String message,
                                                  DialogInterface.OnClickListener listener) {
        AlertDialog dialog = customDialog(context, title, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), null, listener);
        dialog.show();
        return dialog;
    }

    /** Shows a message with one button that only closes it. */
    public static AlertDialog simpleKnownDialog(Context context, String title, String message) {
        AlertDialog dialog = customDialog(context, title, message, context.getString(android.R.string.ok), null, null, null);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a prompt whose Settings button reports 1 and whose Cancel reports 0, so that the caller
     * opens the app's settings on 1.
     */
    public static AlertDialog simpleSmartDialog(Activity activity, String message, final DialogInterface.OnClickListener listener) {
        AlertDialog dialog = customDialog(activity, null, message, activity.getString(R.string.bundles_go_settings),
                activity.getString(android.R.string.cancel), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onClick(d, which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /** Shows an edit box filled with text (hidden characters when isPassword). */
    public static AlertDialog simpleInputDialog(Context context, String title, String text, boolean isPassword,
                                                final SimpleInputDialogInterface listener) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        if (isPassword) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        input.setText(text);
        if (text != null) {
            input.setSelection(text.length());
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onPositive(d, input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onNegative(d);
                    }
                }).create();
        dialog.show();
        return dialog;
    }
}
