/*
 * Shows an accept/refuse confirmation for a family invitation and carries out the user's choice. A
 * Builder fills in the Activity, home id, name, listener and optional share code, and shows the
 * dialog only if the Activity is still usable. Button clicks go through action(), which either
 * joins by share code or asks FamilyInvitationModel to process the invitation for homeId. The
 * model answers through a SafeHandler whose messages reach handleMessage, which hides the loading
 * indicator, notifies the listener, shows error toasts and, on acceptance, switches to the joined
 * family.
 */
package com.tuya.smart.family.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.api.listener.InvitationResultListener;
import com.tuya.smart.family.model.IFamilyInvitationModel;
import com.tuya.smart.family.model.impl.FamilyInvitationModel;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.lang.ref.WeakReference;

public final class InvitationDialog implements Handler.Callback {

    private static final String TAG = InvitationDialog.class.getSimpleName();

    /**
     * A WeakReference does not stop the Activity from being collected, and dismissSelf may set the
     * field itself to null.
     */
    private WeakReference<Activity> context;
    private Dialog dialog;
    private IFamilyInvitationModel model;
    private long homeId;
    private String homeName;
    /**
     * Set only on the homeId path of action(); while it is false, dismissing the dialog reports
     * onDoNothing to the listener.
     */
    private boolean haveAction;

    private InvitationResultListener listener;

    private static final String IS_EXIST_ALREADY = "USER_IS_IN_FAMILY_GROUP";

    /**
     * for invitation confirm dialog
     */
    private String invitationCode;

    /**
     * accept invitation
     * <p>
     * send message to model for call business action
     *
     * @param accept whether reject invitation or accept
     */
    private void action(boolean accept) {
        /**
         * join family by new invitation
         */
        if (!TextUtils.isEmpty(invitationCode)) {
            // A non-empty share code takes precedence: the homeId path below, its loading
            // indicator and the haveAction flag are all skipped.
            joinFamilyByCode(accept);
            return;
        }

        haveAction = true;

        // The loading indicator stays up until handleMessage receives the model's reply.
        ProgressUtil.showLoading(context.get(), "");
        model.processInvitation(homeId, accept);
    }

    /**
     * clear clipboard content so the invitation is not triggered again when returning to the dialog
     */
    private void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) MicroContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // The clip is replaced with a single space rather than removed, and any exception
                // from the clipboard service is ignored so showing the dialog continues.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, " "));
            } catch (Exception e) {
            }
        }
    }

    private void goToNewFamily() {
        // Navigation starts from whichever Activity is in the foreground, not from the dialog's
        // own; if there is none, neither the route nor the family switch happens.
        Activity activity = ActivityStackUtil.getForeActivity();
        if (activity == null) {
            return;
        }
        UrlRouter.execute(activity, "syteno://home?tab=ty_device");
        // If no family service is registered, only the route runs.
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.shiftCurrentFamily(homeId, homeName);
        }
    }

    /**
     * join family use invitation code
     *
     * @param accept whether reject invitation or accept
     */
    private void joinFamilyByCode(boolean accept) {
        // Refusing a share-code invitation sends no request; the dialog is only dismissed.
        if (!accept) {
            dismissSelf();
            return;
        }
        model.processInvitationByShareCode(invitationCode);
    }

    private void show() {
        L.i(TAG, "InvitationDialog show is called hom");
        // Calling show again while the dialog is visible does nothing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        String content = String.format(context.get().getString(R.string.invitation_confirm_detail), homeName);

        String title = context.get().getString(R.string.invitation_confirm);

        String cancelText = context.get().getString(R.string.invitation_refuse);
        String commonText = context.get().getString(R.string.invitation_accept);

        dialog = FamilyDialogUtils.showConfirmAndCancelDialog(context.get(), title, content, commonText, cancelText,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        action(true);
                    }

                    @Override
                    public void onCancelClick() {
                        action(false);
                    }
                });
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog without a homeId-path action tells the listener that
                    // nothing was done.
                    if (!haveAction && listener != null) {
                        listener.onDoNothing();
                    }
                }
            });
        }
        // The clipboard is cleared only for share-code invitations.
        if (!TextUtils.isEmpty(invitationCode)) {
            clearClipboard();
        }
    }

    /**
     * Private, so instances come only from Builder.with. The model reports to this object's
     * handleMessage through a SafeHandler tied to the Activity.
     */
    private InvitationDialog(Activity context) {
        /**
         * data init
         */
        this.context = new WeakReference<>(context);
        model = new FamilyInvitationModel(context, new SafeHandler(context, this));
    }

    /**
     * Drops both the dialog and the Activity reference; if no dialog exists, nothing changes,
     * including context.
     */
    public void dismissSelf() {
        L.i(TAG, "dismissSelf is called --");
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            context = null;
        }

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply ends the loading state, including codes not handled below.
        ProgressUtil.hideLoading();
        // msg.obj may be null, so each toast below checks result first.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // invitation accepted
            case 100:
                if (listener != null) {
                    listener.onAcceptSuccess(homeId);
                }
                // The listener is told before navigation; goToNewFamily uses the homeId and
                // homeName given to the builder.
                goToNewFamily();
                break;
            // accepting failed
            case -100:
                if (listener != null) {
                    listener.onAcceptFailed(homeId);
                }

                // The Activity may be gone or dismissSelf may have nulled context; both are checked
                // before the toast.
                if (result != null && context != null && context.get() != null) {
                    // result.obj is cast to String for the toast text, while case -111 uses
                    // result.getError() instead.
                    ToastUtil.showToast(context.get(), (String) result.obj);
                }
                break;
            // rejecting failed
            case 102:
                if (listener != null) {
                    listener.onRejectFailed(homeId);
                }
                if (result != null && context != null && context.get() != null) {
                    ToastUtil.showToast(context.get(), (String) result.obj);
                }
                break;
            // invitation rejected
            case -102:
                if (listener != null) {
                    listener.onRejectSuccess(homeId);
                }
                break;

            // no invitation info
            case -111:
                if (result != null && context != null && context.get() != null) {
                    ToastUtil.showToast(context.get(), result.getError());
                }
                break;
            default:
        }
        // Returning false leaves the message unconsumed, so the Handler's own handling may still
        // run.
        return false;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static final class Builder {
        /**
         * to build dialog instance
         */
        private InvitationDialog invitationDialog;

        private Builder() {
        }

        private boolean checkParams() {
            // homeId defaults to 0 and so passes unless it is set negative. For example,
            // homeId(-1) or a finishing Activity makes show() return null without showing
            // anything.
            return invitationDialog.homeId >= 0 && invitationDialog.context != null && invitationDialog.context.get() != null && !invitationDialog.context.get().isFinishing();
        }

        public Builder with(@NonNull Activity context) {
            // Must be called first, because every other setter and checkParams dereference the
            // instance created here and throw NullPointerException without it.
            invitationDialog = new InvitationDialog(context);
            return this;
        }

        public Builder homeId(long homeId) {
            invitationDialog.homeId = homeId;
            return this;
        }

        public Builder homeName(String homeName) {
            invitationDialog.homeName = homeName;
            return this;
        }

        public Builder listener(InvitationResultListener listener) {
            invitationDialog.listener = listener;
            return this;
        }

        /**
         * Returns null when checkParams fails, so callers must check the result before using it.
         */
        public InvitationDialog show() {
            if (checkParams()) {
                invitationDialog.show();
                return invitationDialog;
            } else {
                return null;
            }
        }

        public Builder shareCode(String shareCode) {
            // A non-empty code moves both buttons onto the share-code path and makes show() clear
            // the clipboard.
            invitationDialog.invitationCode = shareCode;
            return this;
        }
    }
}
