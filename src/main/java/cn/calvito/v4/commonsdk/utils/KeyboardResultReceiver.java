/*
 * Listens for the result of a keyboard request and, when the input method reports the keyboard
 * hidden, toggles it so that it shows.
 */
package cn.calvito.v4.commonsdk.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

class KeyboardResultReceiver extends ResultReceiver {
  KeyboardResultReceiver(Handler handler) {
    super(handler);
  }

  @Override protected void onReceiveResult(int resultCode, Bundle resultData) {
    if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
        || resultCode == InputMethodManager.RESULT_HIDDEN) {
      KeyboardUtils.toggleSoftInput();
    }
  }
}
