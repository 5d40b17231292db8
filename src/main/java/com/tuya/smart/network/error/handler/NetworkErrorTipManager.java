/*
 * Turns an error code into a typed tip (UI, text and button labels) and shows it as a singleton
 * manager. It refuses a second tip of the same category while one is still open. showErrorTip
 * builds the bean through createErrorTipBean, checks canShow against mShowingTips, asks the bean's
 * UI to show and then records it; the bean's dismiss listener removes it again.
 * removeCurrentErrorTip dismisses the most recently recorded tip, and onDestroy forgets them all.
 * Types come from BusinessErrorHelper: 1, 2 and 3 get fixed strings, and any other type gets a
 * generic tip carrying the caller's message.
 */
package com.tuya.smart.network.error.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.network.util.BusinessErrorHelper;
import com.tuya.smart.network.error.handler.bean.ErrorTipBean;
import com.tuya.smart.network.error.handler.listener.OnErrorTipDismissListener;
import com.tuya.smart.network.error.handler.view.impl.CertificateErrorTip;
import com.tuya.smart.network.error.handler.view.impl.CloudErrorTip;
import com.tuya.smart.network.error.handler.view.impl.NetworkUnavailableTip;
import com.tuya.smart.network.error.handler.view.impl.UnusualErrorTip;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkErrorTipManager {

    /**
     * Holds only the typed tips currently shown, in show order, so the last element is the current
     * one.
     */
    private List<ErrorTipBean> mShowingTips = new CopyOnWriteArrayList<>();
    private static final String TAG = "NetworkErrorHandler";

    private NetworkErrorTipManager() {
    }

    private boolean canShow(ErrorTipBean tipBean) {
        // Type -1 tips skip the duplicate check and are never added to the list, so several of
        // them can be open at once.
        if (mShowingTips.isEmpty() || tipBean.getType() == -1) {
            return true;
        }

        // For example, with a type 2 tip open, another type 2 tip is refused, but a type 1 tip may
        // still be shown.
        for (int i = 0; i < mShowingTips.size(); i++) {
            if (tipBean.getType() == mShowingTips.get(i).getType())
                return false;
        }
        return true;
    }

    private ErrorTipBean createErrorTipBean(Context context, String errorCode, String msg) {
        ErrorTipBean bean = new ErrorTipBean();
        int type = getErrorTypeByCode(errorCode);
        bean.setType(type);
        // Case 2 sets no cancel label, so its tip has only a confirm button; the default branch
        // takes its text from msg.
        switch (type) {
            case 1:
                bean.setErrorUI(new NetworkUnavailableTip());
                bean.setTip(context.getString(R.string.ty_network_unavailable_dialog_tip));
                bean.setConfirmContent(context.getString(R.string.Help));
                bean.setCancelContent(context.getString(R.string.ty_alert_confirm));
                break;
            case 2:
                bean.setErrorUI(new CloudErrorTip());
                bean.setTip(context.getString(R.string.ty_network_request_fail_dialog_tip));
                bean.setConfirmContent(context.getString(R.string.got_it));
                break;
            case 3:
                bean.setErrorUI(new CertificateErrorTip());
                bean.setTip(context.getString(R.string.ty_network_certificate_dialog_tip));
                bean.setConfirmContent(context.getString(R.string.Help));
                bean.setCancelContent(context.getString(R.string.got_it));
                break;
            default:
                bean.setErrorUI(new UnusualErrorTip());
                bean.setTip(msg);
                bean.setConfirmContent(context.getString(R.string.got_it));
                break;
        }
        return bean;
    }

    private ErrorTipBean getCurrentErrorTip() {
        return !mShowingTips.isEmpty() ? mShowingTips.get(mShowingTips.size() - 1) : null;
    }

    private int getErrorTypeByCode(String errorCode) {
        return BusinessErrorHelper.getErrorTypeByCode(errorCode);
    }

    public static NetworkErrorTipManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean removeErrorTip(ErrorTipBean tipBean) {
        // Returns false for a bean that is already gone, which happens when removeCurrentErrorTip
        // removed it before dismissing it.
        if (mShowingTips.isEmpty() || !mShowingTips.contains(tipBean)) {
            return false;
        }

        return mShowingTips.remove(tipBean);
    }

    /**
     * Unlike createErrorTipBean, codes of any other type yield an empty string rather than a
     * generic message.
     */
    public String getErrorMessage(Context context, String errorCode) {
        int type = getErrorTypeByCode(errorCode);
        String msg = "";
        if (type == 3) {
            msg = context.getString(R.string.ty_network_certificate_dialog_tip);
        } else if (type == 1) {
            msg = context.getString(R.string.ty_network_unavailable_dialog_tip);
        } else if (type == 2) {
            msg = context.getString(R.string.ty_network_request_fail_dialog_tip);
        }
        return msg;
    }

    public boolean isGeneralErrorType(String errorCode) {
        // True for any code that BusinessErrorHelper maps to a type other than -1.
        return getErrorTypeByCode(errorCode) != -1;
    }

    /**
     * After this the list is empty, and later calls on the singleton keep working.
     */
    public void onDestroy() {
        mShowingTips.clear();
        mShowingTips = new CopyOnWriteArrayList<>();
    }

    public boolean removeCurrentErrorTip() {
        if (mShowingTips.isEmpty()) {
            return false;
        }

        ErrorTipBean errorTipBean = getCurrentErrorTip();
        if (errorTipBean == null) {
            return false;
        }
        // Removed before dismissing, so the dismiss listener's later removeErrorTip call finds
        // nothing and returns false.
        if (mShowingTips.remove(errorTipBean)) {
            errorTipBean.getErrorUI().dismiss();
            return true;
        } else {
            return false;
        }
    }

    public boolean showErrorTip(Context context, String errorCode) {
        return showErrorTip(context, errorCode, "");
    }

    public boolean showErrorTip(Context context, String errorCode, String msg) {
        final ErrorTipBean tipBean = createErrorTipBean(context, errorCode, msg);
        int type = getErrorTypeByCode(errorCode);

        if (canShow(tipBean)) {
            // A generic error with no message has nothing to display, so it is refused even though
            // canShow passed.
            if (type == -1 && TextUtils.isEmpty(msg)) {
                return false;
            }

            // Set before show because BaseDialogErrorUI reads the listener from the bean while
            // showing.
            tipBean.setOnDismissListener(new OnErrorTipDismissListener() {
                @Override
                public void onDismiss() {
                    String str = "----dismiss tip -- " + removeErrorTip(tipBean) + ", " + mShowingTips.size()
                            + ", --- " + tipBean.getType();
                }
            });

            // If the UI declines, for example because the context is not a running Activity,
            // nothing is recorded.
            if (!tipBean.getErrorUI().show(context, tipBean)) {
                return false;
            }

            tipBean.setShowing(true);
            // Only typed tips are tracked, matching canShow, which lets -1 tips through
            // unconditionally.
            if (type != -1) {
                mShowingTips.add(tipBean);
            }

            String str = "----add tip -- " + mShowingTips.size() + ", --- " + tipBean.getType();
            return true;
        } else {
            String str = "----Same category can not show -- " + tipBean.getType();
            return false;
        }
    }

    private static class InstanceHolder {
        static final NetworkErrorTipManager INSTANCE = new NetworkErrorTipManager();
    }
}
