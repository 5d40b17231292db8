package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import java.util.List;

/**
 * The bundles' common dialogs: tips, confirm/cancel questions, text input and bottom choices.
 * Each shows at once and is returned. A button with an empty text is left out; with a
 * BooleanConfirmAndCancelListener the dialog closes only when the listener returns true.
 */
public class FamilyDialogUtils {

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface SaveListener {
        /** @return true to close the dialog */
        boolean onConfirm(String text);

        default void onCancel() {
        }
    }

    public interface InputDialogListener {
        /** @return true to close the dialog */
        boolean onConfirm(String text);

        default void onCancel() {
        }
    }

    public interface CancelListener {
        void onCancleClick();
    }

    /** The answer of a single-choice dialog: the chosen item on confirm, or cancel. */
    public interface SingleChoiceDialogListener {
        void onConfirmClick(int item);

        void onCancelClick();
    }

    /** Items to choose one of (the checked one marked), confirmed or cancelled. */
    public static Dialog singleChoiceDialog(android.app.Activity activity, String title, String msg, String[] items, int checked,
                                            final SingleChoiceDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final int[] chosen = {checked};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (d, which) -> chosen[0] = which)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.onConfirmClick(chosen[0]);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) listener.onCancelClick();
                })
                .create();
        dialog.show();
        return dialog;
    }

    public interface SingleChooseListener {
        void onChoose(int index);

        default void onCancelClick() {
        }
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String msg) {
        return showConfirmAndCancelDialog(context, title, msg, (ConfirmListener) null);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String msg, final ConfirmListener listener) {
        return show(builder(context, title, msg, true)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) {
                        listener.onConfirmClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String msg, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, msg, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String msg, String confirmText,
                                                    String cancelText, final ConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, msg, true);
        if (!TextUtils.isEmpty(confirmText)) {
            builder.setPositiveButton(confirmText, (d, w) -> {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            });
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (listener != null) {
                    listener.onCancelClick();
                }
            });
        }
        return show(builder);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String msg, String confirmText,
                                                    String cancelText, BooleanConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, msg, confirmText, cancelText, true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String msg, String confirmText,
                                                    String cancelText, boolean cancelable, BooleanConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialogWithCancleAble(context, title, msg, confirmText, cancelText, cancelable, cancelable, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                                    boolean backCancelable, boolean outsideCancelable, BooleanConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialogWithCancleAble(context, title, msg, confirmText, cancelText, backCancelable, outsideCancelable, listener);
    }

    /** A confirm dialog whose two buttons have the given text colours. */
    public static Dialog showBottomConfirmAndCancelDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                                          int confirmColor, int cancelColor, boolean cancelable,
                                                          BooleanConfirmAndCancelListener listener) {
        AlertDialog dialog = (AlertDialog) showConfirmAndCancelDialogWithCancleAble(context, title, msg, confirmText, cancelText, cancelable, cancelable, listener);
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmColor);
        if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        return dialog;
    }

    /**
     * @param backCancelable    the back key closes the dialog
     * @param outsideCancelable a touch outside closes it
     */
    public static Dialog showConfirmAndCancelDialogWithCancleAble(Context context, String title, String msg, String confirmText,
                                                                  String cancelText, boolean backCancelable, boolean outsideCancelable,
                                                                  final BooleanConfirmAndCancelListener listener) {
        return showCustomDialog(context, title, msg, confirmText, cancelText, backCancelable, outsideCancelable, null, listener);
    }

    /** A confirm dialog with the given view under its message. */
    public static Dialog showCustomDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                          View view, BooleanConfirmAndCancelListener listener) {
        return showCustomDialog(context, title, msg, confirmText, cancelText, true, true, view, listener);
    }

    /** A confirm dialog with the given view under its message (the title, message, view, then the buttons' texts). */
    public static Dialog showCustomConfirmAndCancleDialog(Context context, String title, String msg, View view, String confirmText,
                                                         String cancelText, BooleanConfirmAndCancelListener listener) {
        return showCustomDialog(context, title, msg, confirmText, cancelText, true, true, view, listener);
    }

    public static Dialog showCustomDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                          boolean cancelable, View view, BooleanConfirmAndCancelListener listener) {
        return showCustomDialog(context, title, msg, confirmText, cancelText, cancelable, cancelable, view, listener);
    }

    private static Dialog showCustomDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                           boolean backCancelable, boolean outsideCancelable, View view,
                                           final BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, msg, backCancelable);
        if (view != null) {
            builder.setView(view);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            builder.setPositiveButton(confirmText, null);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        bind(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), () -> listener == null || listener.onConfirm(null));
        bind(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), () -> listener == null || listener.onCancel(null));
        return dialog;
    }

    public static Dialog showConfirmDialog(Context context, String title, String msg, String confirmText, final ConfirmListener listener) {
        return show(builder(context, title, msg, true)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (listener != null) {
                        listener.onConfirmClick();
                    }
                }));
    }

    public static Dialog showDefaultConfirmAndCancelDialog(Context context, String title, String msg, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, msg, listener);
    }

    public static Dialog showDefaultConfirmAndCancelDialog(Context context, int titleRes, int msgRes, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, context.getString(titleRes), context.getString(msgRes), listener);
    }

    /**
     * A tip with one confirm button; the listener's confirm is called.
     */
    public static Dialog showDefaultConfirmDialog(Context context, String title, String msg, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, msg, context.getString(android.R.string.ok), "", listener);
    }

    public static Dialog simpleTipDialog(Context context, String msg, ConfirmAndCancelListener listener) {
        return showDefaultConfirmDialog(context, "", msg, listener);
    }

    public static Dialog simpleInputDialog(Context context, String title, String hint, String text, String confirmText,
                                           String cancelText, final InputDialogListener listener) {
        return input(context, title, hint, text, confirmText, cancelText, value -> listener == null || listener.onConfirm(value),
                listener == null ? null : listener::onCancel);
    }

    /**
     * An input dialog whose confirm does nothing while the text is empty.
     */
    public static Dialog showInputNotEmptyDialog(Context context, String title, String msg, String hint, String text,
                                                 String confirmText, String cancelText, final SaveListener listener) {
        return input(context, title, hint, text, confirmText, cancelText,
                value -> !TextUtils.isEmpty(value.trim()) && (listener == null || listener.onConfirm(value)),
                listener == null ? null : listener::onCancel);
    }

    /** An input dialog whose confirm takes any text, an empty one too. */
    public static Dialog showInputDialog(Context context, String title, String msg, String hint, String text, final SaveListener listener) {
        return input(context, title, hint, text, context.getString(android.R.string.ok), context.getString(android.R.string.cancel),
                value -> listener == null || listener.onConfirm(value), listener == null ? null : listener::onCancel);
    }

    /** A choice among items under a title and a message; cancelable: whether a tap outside closes it. */
    public static Dialog showChooseDialog(Context context, String title, String msg, String[] items, boolean cancelable, SingleChooseListener listener) {
        Dialog dialog = showBottomChooseDialog(context, title, msg, items, null, listener);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return dialog;
    }

    public static Dialog showBottomChooseDialog(Context context, String[] items, SingleChooseListener listener) {
        return showBottomChooseDialog(context, null, null, items, null, listener);
    }

    public static Dialog showBottomChooseDialog(Context context, List<String> items, SingleChooseListener listener) {
        return showBottomChooseDialog(context, items.toArray(new String[0]), listener);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String msg, List<String> items, SingleChooseListener listener) {
        return showBottomChooseDialog(context, title, msg, items.toArray(new String[0]), null, listener);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String msg, String[] items, String cancelText,
                                                final SingleChooseListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg)) {
            builder.setTitle(TextUtils.isEmpty(title) ? msg : title);
        }
        builder.setItems(items, (d, which) -> {
            if (listener != null) {
                listener.onChoose(which);
            }
        });
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.cancel) : cancelText,
                (d, w) -> {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                });
        return show(builder);
    }

    /** A dialog of the given view with a title and a cancel button under it. */
    public static Dialog showBottomCustomDialog(Context context, String title, String cancelText, boolean backCancelable,
                                                boolean outsideCancelable, View view, final CancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, null, backCancelable).setView(view);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (listener != null) {
                    listener.onCancleClick();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        return dialog;
    }

    private interface Check {
        boolean ok(String text);
    }

    private static Dialog input(Context context, String title, String hint, String text, String confirmText, String cancelText,
                                final Check onConfirm, final Runnable onCancel) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setText(text);
        editText.setSingleLine(true);
        AlertDialog.Builder builder = builder(context, title, null, true).setView(editText)
                .setPositiveButton(confirmText, null);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (onCancel != null) {
                    onCancel.run();
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        bind(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), () -> onConfirm.ok(editText.getText().toString()));
        return dialog;
    }

    private interface Close {
        boolean close();
    }

    private static void bind(final Dialog dialog, Button button, final Close close) {
        if (button != null) {
            button.setOnClickListener(v -> {
                if (close.close()) {
                    dialog.dismiss();
                }
            });
        }
    }

    private static AlertDialog.Builder builder(Context context, String title, String msg, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        return builder;
    }

    private static Dialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** A single-choice dialog's listener: a choice as it is made, then confirm or cancel. */
    public interface SingleChooseConfirmAndCancelListener extends com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener {
        void onChoose(Object chooseItem);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String msg, String[] items, SingleChooseListener listener) {
        return showBottomChooseDialog(context, title, msg, items, null, listener);
    }

    /** A list of items with one checked; confirm hands the checked item's index to the listener. */
    public static Dialog showSingleChooseDialog(Context context, String title, String msg, String[] items, int checkedIndex,
                                                String confirmText, String cancelText, boolean backCancelable, boolean outsideCancelable,
                                                final SingleChooseConfirmAndCancelListener listener) {
        final int[] checked = {checkedIndex};
        AlertDialog.Builder builder = builder(context, TextUtils.isEmpty(msg) ? title : msg, null, backCancelable);
        builder.setSingleChoiceItems(items, checkedIndex, (d, which) -> {
            checked[0] = which;
            listener.onChoose(which);
        });
        builder.setPositiveButton(confirmText, (d, w) -> listener.onConfirm(checked[0]));
        builder.setNegativeButton(cancelText, (d, w) -> listener.onCancel(checked[0]));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        return dialog;
    }
}
