/*
 * Hides or toggles the on-screen keyboard through the InputMethodManager taken from
 * Utils2.getApp(). hideSoftInput first finds a view whose window token can be passed to
 * hideSoftInputFromView, and creates one if nothing has focus.
 */
package cn.calvito.v4.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

public final class KeyboardUtils {

  ///////////////////////////////////////////////////////////////////////////
  // 显示或隐藏输入键盘
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Hide the soft input.
   */
  public static void hideSoftInput(@NonNull final Activity activity) {
    View focusView = activity.getCurrentFocus();
    // With no focused view, a hidden EditText tagged keyboardTagView is reused, or added to the
    // decor view at width and height 0 on first use. It is then given focus so its window token
    // names this window.
    if (focusView == null) {
      focusView = activity.getWindow().getDecorView();
      View tempFocusView = focusView.findViewWithTag("keyboardTagView");
      if (tempFocusView == null) {
        tempFocusView = new EditText(activity);
        tempFocusView.setTag("keyboardTagView");
        final ViewGroup decorView = (ViewGroup) focusView;
        decorView.addView(tempFocusView, 0, 0);
        focusView = tempFocusView;
      } else {
        focusView = tempFocusView;
      }
      focusView.requestFocus();
    }
    hideSoftInputFromView(focusView);
  }

  /**
   * Hide the soft input.
   */
  public static void hideSoftInputFromView(@NonNull final View view) {
    final InputMethodManager imm =
        (InputMethodManager) Utils2.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    // With no input method service there is nothing to hide, so the call returns quietly.
    if (imm == null) return;
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Toggle the soft input display or not.
   */
  public static void toggleSoftInput() {
    InputMethodManager imm =
        (InputMethodManager) Utils2.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) return;
    // With flags 0 this shows the keyboard when it is hidden and hides it when it is shown.
    imm.toggleSoftInput(0, 0);
  }
}
