/*
 * Shows a prepared content view in a focusable popup just below an anchor view, and dims what lies
 * behind it until it is dismissed. The first show() styles the content view once, adds a divider
 * decoration to its list and creates the PopupWindow; later calls reuse that window. Each show()
 * also adds a pre-draw listener that keeps the content padding equal to its background's padding.
 * The popup is positioned from the anchor's location in its window and a theme dimension.
 */
package com.tuya.smart.familylist.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.familylist.ui.R;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.util.Utils;

public class PadFamilyPopup implements HomeFamilyPopup {

    private PopupWindow mPopWindow;

    private Activity mActivity;

    public PadFamilyPopup(Activity activity){
        mActivity = activity;
    }

    /**
     * Sets the dim flag on the popup's own window, so everything behind it darkens by 0.3. Passing
     * true clears the flag; this is called on dismiss. It needs the popup to be attached, since
     * the decor view is found through the window's layout params.
     */
    private void animateWindowAlpha(boolean appear){
        View decorView = findDecorView();
        if (decorView == null) {
            return;
        }

        WindowManager windowManager = (WindowManager)mPopWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        if (appear) {
            layoutParams.flags &= ~ WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.3f;
        }
        windowManager.updateViewLayout(decorView, layoutParams);
    }

    /**
     * Left margin becomes 4 dp and right margin 0. The divider's layout params must be
     * MarginLayoutParams.
     */
    private void clearDividerPadding(View divider){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        lp.leftMargin = Utils.convertDpToPixel(divider.getContext(), 4.0f);
        lp.rightMargin = 0;
        divider.setLayoutParams(lp);
    }
    /**
     * Walks up from the content's root to the first view that has WindowManager.LayoutParams,
     * which is the view attached to the popup window. It returns null if the popup is not
     * attached.
     */
    private View findDecorView(){
        View view = mPopWindow.getContentView().getRootView();
        while (view != null) {
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams) {
                return view;
            }

            view = (View) view.getParent();
        }

        return null;
    }
    private void addRecyclerDivider(RecyclerView recyclerView){
        recyclerView.addItemDecoration(new ItemDivider());
    }

    @Override
    public void dismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public void show( @NonNull View contentView,  @Nullable View anchorView) {
        // The background swap, the divider and the PopupWindow are set up only on the first call;
        // later calls reuse the window with its first content view.
        if (mPopWindow == null) {
            contentView.findViewById(R.id.rl_family_manager).setBackground(null);
            contentView.setBackgroundResource(R.drawable.familylist_pad_popup_bg);
            RecyclerView recyclerView = contentView.findViewById(R.id.rv_func);
            addRecyclerDivider(recyclerView);
            clearDividerPadding(contentView.findViewById(R.id.divider));
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        mPopWindow.getContentView().getViewTreeObserver().addOnPreDrawListener(new PaddingObserver(mPopWindow.getContentView()));
        // With no anchor, or an anchor not yet laid out, nothing is shown and an error is logged.
        if (anchorView == null || anchorView.getWidth() <= 0 || anchorView.getHeight() <= 0) {
            L.e("HomeFuncManager", "can not find anchor view");
            return;
        }
        // The background's padding is subtracted from x so that the visible edge of the
        // background, not its padded bounds, lands at the theme offset. For example, with an
        // offset of 16 and a left padding of 8, x is 8. y is the anchor's bottom edge in window
        // coordinates.
        Rect rect = new Rect();
        Drawable background = contentView.getBackground();
        if (background != null) {
            background.getPadding(rect);
        }

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int xPos = mActivity.getResources().getDimensionPixelSize(R.dimen.ty_theme_dimen_p4);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animateWindowAlpha(true);
            }
        });
        mPopWindow.showAtLocation(mActivity.<View>findViewById(android.R.id.content), Gravity.START|Gravity.TOP,  xPos - rect.left, location[1] + anchorView.getHeight());
        // The dim is applied after showAtLocation, because only then does the popup have a window
        // for findDecorView to find.
        animateWindowAlpha(false);
    }

    /**
     * Draws a 1 px line at the bottom of every visible item except the last. The line runs from
     * the item's title text to the list's right edge. Each item must contain R.id.tv_title.
     */
    private static final class ItemDivider extends RecyclerView.ItemDecoration {

        private final int color = TyTheme.INSTANCE.B4().getN7();

        private Paint mPaint;

        public ItemDivider() {
        }

        private void drawLine(View itemView, RecyclerView parent, Canvas canvas) {
            if (mPaint == null) {
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setStrokeWidth(1);
                mPaint.setColor(color);
            }

            final View titleView = itemView.findViewById(R.id.tv_title);

            canvas.drawLine(itemView.getLeft() + titleView.getLeft(), itemView.getBottom() - 1, parent.getWidth() , itemView.getBottom() - 1, mPaint);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                View itemView = parent.getChildAt(i);
                drawLine(itemView, parent, c);
            }
        }
    }

    /**
     * While the view's padding differs from its background's padding, each pre-draw copies the
     * background padding onto the view. It then returns false to cancel that frame, so the view is
     * laid out again with the new padding. It needs a non-null background.
     */
    private static class PaddingObserver implements ViewTreeObserver.OnPreDrawListener {

        private View mView;

        private Rect mRect;

        public PaddingObserver(View view) {
            this.mView = view;
            this.mRect = new Rect();
        }

        @Override
        public boolean onPreDraw() {
            L.d("PaddingObserver", "onPreDraw -> " + hashCode());
            mView.getBackground().getPadding(mRect);
            if (mRect.left != mView.getPaddingLeft() ||
                    mRect.top != mView.getPaddingTop() ||
                    mRect.right != mView.getPaddingRight() ||
                    mView.getPaddingBottom() != mRect.bottom) {
                L.d("PaddingObserver", "adjust padding to -> " + mRect.toShortString());
                mView.setPadding(mRect.left, mRect.top, mRect.right, mRect.bottom);
                return false;
            }

            return true;
        }
    }


}
