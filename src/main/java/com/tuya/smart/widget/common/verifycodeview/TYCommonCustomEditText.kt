/*
 * Wraps the input connection the keyboard talks to, so that a request to delete exactly one
 * character before the cursor is replayed as a DEL key press. Code that listens for key events
 * then sees that delete the same way as a hardware backspace. Every other delete request passes
 * through unchanged.
 */
package com.tuya.smart.widget.common.verifycodeview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import com.tuya.smart.widget.TYEditText

@SuppressLint("AppCompatCustomView")
/**
 * EditText whose input connection turns single-character deletes into DEL key events.
 */
class TYCommonCustomEditText : TYEditText {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Wraps whatever connection TYEditText creates, with mutable set to true.
        return ZanyInputConnection(super.onCreateInputConnection(outAttrs), true)
    }


    fun setRandomBackgroundColor() {
    }


    private inner class ZanyInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // For example, (1, 0) becomes a DEL down followed by a DEL up, and the result is true
            // only if both sends succeed. The && stops before the up event if the down event
            // fails. Requests such as (2, 0) or (1, 1) go straight to the wrapped connection.
            return if (beforeLength == 1 && afterLength == 0) {
                (sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)))
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }

        /**
         * Both replayed deletes and key events sent directly by the keyboard pass through here.
         * The hook therefore runs once per backspace, on the down event only.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                setRandomBackgroundColor()
            }
            return super.sendKeyEvent(event)
        }
    }
}
