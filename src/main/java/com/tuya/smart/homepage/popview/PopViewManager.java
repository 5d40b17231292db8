/*
 * Keeps pop-up views in a list and decides by priority which one is on screen. add installs show
 * and dismiss listeners that maintain each param's showing and prepare-show flags. A final dismiss
 * removes the entry and calls showNext, while a crowd-out dismiss only marks it to come back.
 * show(param) shows the param at once when nothing is queued. Otherwise it queues the param and
 * shows it only if it outranks the view already showing.
 */
package com.tuya.smart.homepage.popview;

import android.text.TextUtils;

import com.tuya.smart.homepage.popview.api.IPopView;
import com.tuya.smart.homepage.popview.api.OnPopViewDismissListener;
import com.tuya.smart.homepage.popview.api.OnPopViewShowListener;
import com.tuya.smart.homepage.popview.api.PopViewParam;

import java.util.ArrayList;
import java.util.List;

public class PopViewManager {

    /**
     * Lazily created; release nulls it, so the next getInstance builds a new manager with no list.
     */
    private static PopViewManager mDefaultInstance;

    /**
     * Created by add; null until then, and methods check for null before reading it.
     */
    private List<PopViewParam> mDialogs;

    private PopViewManager() {

    }

    public static PopViewManager getInstance() {
        if (null == mDefaultInstance) {
            synchronized (PopViewManager.class) {
                if (null == mDefaultInstance) {
                    mDefaultInstance = new PopViewManager();
                }
            }
        }
        return mDefaultInstance;
    }

    private synchronized PopViewParam getMaxPriorityDialog() {
        if (mDialogs != null) {
            // Seeding max from the first entry instead of -1 keeps negative priorities selectable.
            // Ties go to the later entry through >=, so priorities [3, 5, 5] pick index 2. An
            // empty list leaves index at -1 and returns null.
            int index = -1;
            int max = -1;
            int dialogCount = mDialogs.size();
            for (int i = 0; i < dialogCount; i++) {
                PopViewParam dialog = mDialogs.get(i);
                if (i == 0) {
                    max = dialog.getPriority();
                    index = i;
                } else {
                    //priority相同时，后面优于前面
                    if (dialog.getPriority() >= max) {
                        index = i;
                        max = dialog.getPriority();
                    }
                }
            }
            if (index != -1) {
                return mDialogs.get(index);
            }
        }
        return null;
    }

    private void maybeShow(PopViewParam popViewParam) {
        if (popViewParam == null || popViewParam.getPopView() == null) {
            return;
        }
        // With nothing showing, the param shows if its view allows it. Otherwise only a strictly
        // higher priority may show, and equal priority waits in the list.
        PopViewParam shown = getShowingDialog();
        if (shown == null) {
            if (popViewParam.getPopView().isCanShow()) {
                popViewParam.getPopView().show();
            }
        } else {
            if (popViewParam.getPriority() > shown.getPriority()) {
                if (popViewParam.getPopView().isCanShow()) {
                    popViewParam.getPopView().show();
                    // The pushed-aside entry is marked prepare-show, so showNext can bring it back
                    // once it is again the top entry.
                    if (popViewParam.isCrowdOutOtherView()) {
                        shown.getPopView().dismiss(true);
                        shown.setPrepareShow(true);
                    }
                }
            }
        }
    }

    private synchronized void showNext() {
        PopViewParam popViewParam = getMaxPriorityDialog();
        // Only the top entry is considered; if it is not flagged, nothing shows, even when lower
        // entries are flagged.
        if (null != popViewParam && popViewParam.isPrepareShow()
                && popViewParam.getPopView().isCanShow()) {
            popViewParam.getPopView().show();
        }
    }

    public synchronized void add(final PopViewParam popViewParam) {
        if (null != popViewParam && null != popViewParam.getPopView()) {
            if (null == mDialogs) {
                mDialogs = new ArrayList<>();
            }
            popViewParam.getPopView().setOnShowListener(new OnPopViewShowListener() {
                @Override
                public void onShow() {
                    // Clearing prepare-show here stops a view that came back from being treated as
                    // still waiting.
                    popViewParam.setShowing(true);
                    popViewParam.setPrepareShow(false);
                }
            });
            popViewParam.getPopView().setOnDismissListener(new OnPopViewDismissListener() {
                @Override
                public void onDismiss(boolean prepareForShow) {
                    popViewParam.setShowing(false);
                    // A final dismiss drops the entry and promotes the next one; a crowd-out
                    // dismiss only flags the entry to return.
                    if (!prepareForShow) {
                        mDialogs.remove(popViewParam);
                        showNext();
                    } else {
                        popViewParam.setPrepareShow(true);
                    }
                }
            });
            // Duplicates are not checked.
            mDialogs.add(popViewParam);
        }
    }

    public void release() {
        clear();
        mDefaultInstance = null;
    }

    public synchronized void clear() {
        if (mDialogs != null) {
            // Flags are cleared before any view is dismissed, so a showNext reached through a
            // dismiss listener finds no entry flagged to come back.
            int dialogCount = mDialogs.size();
            for (int i = 0; i < dialogCount; i++) {
                if (null != mDialogs.get(i)) {
                    mDialogs.get(i).setPrepareShow(false);
                }
            }
            dialogCount = mDialogs.size();
            for (int i = 0; i < dialogCount; i++) {
                if (null != mDialogs.get(i)) {
                    IPopView baseDialog = mDialogs.get(i).getPopView();
                    if (baseDialog != null) {
                        baseDialog.dismiss(false);
                    }
                }
            }
            mDialogs.clear();
        }
    }

    /**
     * Same as clear() when dismissViews is true. With false, entries are dropped and flags
     * cleared, but views already on screen stay.
     */
    public synchronized void clear(boolean dismissViews) {
        if (mDialogs != null) {
            int dialogCount = mDialogs.size();
            for (int i = 0; i < dialogCount; i++) {
                if (null != mDialogs.get(i)) {
                    mDialogs.get(i)
                            .setPrepareShow(false);
                }
            }
            if (dismissViews) {
                dialogCount = mDialogs.size();
                for (int i = 0; i < dialogCount; i++) {
                    if (null != mDialogs.get(i)) {
                        IPopView baseDialog = mDialogs.get(i)
                                .getPopView();
                        if (baseDialog != null) {
                            baseDialog.dismiss(false);
                        }
                    }
                }
            }
            mDialogs.clear();
        }
    }

    /**
     * Linear search returning the first matching uid; returns null for an empty uid or no list.
     */
    public synchronized PopViewParam find(String uid) {
        if (!TextUtils.isEmpty(uid) && mDialogs != null) {
            for (PopViewParam dialog : mDialogs) {
                if (uid.equals(dialog.getUid())) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry flagged showing, skipping entries without a view.
     */
    public synchronized PopViewParam getShowingDialog() {
        if (mDialogs != null) {
            int dialogCount = mDialogs.size();
            for (int i = 0; i < dialogCount; i++) {
                if (null != mDialogs.get(i) && mDialogs.get(i)
                        .getPopView() != null && mDialogs.get(i)
                        .isShowing()) {
                    return mDialogs.get(i);
                }
            }
        }
        return null;
    }

    public synchronized void remove(String uId) {
        PopViewParam popViewParam = find(uId);
        // Entries whose view is null stay in the list.
        if (null != popViewParam && null != popViewParam.getPopView()) {
            mDialogs.remove(popViewParam);
        }
    }

    public synchronized void remove(final PopViewParam popViewParam) {
        if (null != popViewParam && null != popViewParam.getPopView() && null != mDialogs) {
            mDialogs.remove(popViewParam);
        }
    }

    public synchronized void show(PopViewParam popViewParam) {
        if (null != popViewParam && null != popViewParam.getPopView()) {
            // This direct path does not add the param, so the manager sets no listeners on it and
            // never tracks it as showing.
            if (null == mDialogs || mDialogs.isEmpty()) {
                //当前弹框已经为空时，直接弹
                if (popViewParam.getPopView().isCanShow()) {
                    popViewParam.getPopView().show();
                }
            } else {
                add(popViewParam);
                maybeShow(popViewParam);
            }
        }
    }

    public synchronized void show() {
        // Shows the top entry whatever its prepare-show flag and whatever is already showing.
        PopViewParam popViewParam = getMaxPriorityDialog();
        if (popViewParam != null) {
            IPopView popView = popViewParam.getPopView();
            if (popView != null && popView.isCanShow()) {
                popView.show();
            }
        }
    }
}
