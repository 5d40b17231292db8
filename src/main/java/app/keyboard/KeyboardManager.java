/*
 * Moves an activity's root content view up so the soft keyboard does not cover a chosen anchor
 * view. getInstance reuses one shared manager and sets the activity to adjust nothing for the
 * keyboard. It also builds a fresh zero-width popup that reports keyboard heights. register puts a
 * height listener on that popup, then records the anchor's screen Y once the anchor is laid out
 * and shows the popup. Each height becomes a margin that is posted to the handler, which animates
 * translationY. setAnchorView has to run before register, because register dereferences the
 * anchor; unregister sends margin 0 and hides the popup.
 */
package app.keyboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import cn.calvito.v4.commonsdk.utils.KeyboardUtils;
import cn.calvito.v4.commonsdk.utils.ScreenUtils2;
import logging.core.Logger2;

import java.util.HashMap;

public class KeyboardManager implements View.OnFocusChangeListener {
    static KeyboardManager instance;
    static Activity activity;
    /**
     * Reset to false for each new activity and set once a nonzero margin has been sent, so that a
     * later zero height moves the content back.
     */
    static boolean marginApplied;
    static KeyboardPopupWindow popupWindow;
    static ViewGroup contentParent;
    static View anchorView;
    /**
     * The last height the listener acted on, used to drop repeated values; unregister resets it to
     * 0.
     */
    int keyboardHeight = 0;
    /**
     * Top of the anchor in screen pixels, filled in later by the Runnable that register posts; it
     * stays 0 until that runs.
     */
    int anchorY = 0;
    boolean registered = false;
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Keyed by activity class name, so a position measured the first time a class registers is
     * reused by later instances of that class.
     */
    private HashMap<String, Integer> anchorYCache = new HashMap<>();
    private EditText[] editTexts;
    /**
     * View id to focus flag, written by onFocusChange; two EditTexts with the same id share one
     * entry.
     */
    private HashMap<Integer, Boolean> focusStates;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger2.debug(v.getId() + "_" + hasFocus);
        // The map is null until bindEditTexts runs.
        if (focusStates != null) {
            focusStates.put(v.getId(), hasFocus);
        }
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * manager; message 200 carries the target margin in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 reads the visible frame and re-sends itself every 100 ms, so once
            // started it keeps repeating.
            if (msg.what == 100) {
                Rect rect = new Rect();
                contentParent.getWindowVisibleDisplayFrame(rect);
                Logger2.debug("底部Y:" + rect.bottom);
                sendEmptyMessageDelayed(100, 100);
            } else if (msg.what == 200) {
                translateContent(msg.arg1);
            }
        }
    };

    private static void setupActivity(Activity activity) {
        KeyboardManager.activity = activity;
        // ADJUST_NOTHING stops the window from resizing or panning for the keyboard, so the
        // content moves only through translateContent.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ViewGroup parent = KeyboardManager.activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's own root layout, and it is the
        // view that gets translated.
        contentParent = (ViewGroup) parent.getChildAt(0);
        marginApplied = false;
        // The old popup is released before it is replaced, which dismisses it and removes its
        // layout listener, so the previous activity stops reporting heights.
        if (popupWindow != null) {
            popupWindow.release();
            popupWindow = null;
        }
        popupWindow = new KeyboardPopupWindow(KeyboardManager.activity);
    }

    /**
     * Creates the manager lazily and without locking; setupActivity runs on every call, even for
     * the same activity, so each call builds a new popup.
     */
    public static KeyboardManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new KeyboardManager();
        }
        setupActivity(activity);
        return instance;
    }

    public KeyboardManager setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return instance;
    }

    public void unregister() {
        Logger2.debug("unRegister:" + activity.getClass().getName());
        // Once this is false, the height listener ignores every callback.
        registered = false;
        KeyboardUtils.hideSoftInput(activity);
        keyboardHeight = 0;
        // Sending margin 0 animates the content back to translationY 0.
        sendHeightMessage(0);
        if (popupWindow != null) {
            popupWindow.setKeyboardListener(null);
            popupWindow.hidePopup();
        }
    }

    /**
     * The animation starts from the current translationY, so an interrupted slide continues from
     * where it stopped; cancelling the previous set first keeps two animations from driving the
     * same property.
     */
    void translateContent(int margin) {
        float top = contentParent.getTranslationY();
        ObjectAnimator trans1 = ObjectAnimator.ofFloat(contentParent, "translationY", top, margin);
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(trans1);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public void register() {
        String name = activity.getClass().getName();
        Logger2.debug("register:" + name);
        registered = true;
        popupWindow.setKeyboardListener(new KeyboardHeightListener() {
            @Override
            public void onHeightChanged(int height, int orientation) {
                Logger2.debug("onKeyboardHeightChanged:" + height);
                // Landscape heights are ignored without updating keyboardHeight.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }
                if (!registered) {
                    return;
                }
                if (keyboardHeight == height) {
                    return;
                }
                keyboardHeight = height;
                if (height == 0) {
                    if (marginApplied) {
                        sendHeightMessage(0);
                        marginApplied = true;
                    }
                } else {
                    // h is the keyboard's top edge in screen pixels. For example, with a 2000
                    // screen, an 800 keyboard and an anchor at Y 1100 that is 150 high, h is 1200
                    // and the anchor bottom is 1250, so the margin is -50 and the content slides
                    // up 50 px.
                    int h = ScreenUtils2.getScreenHeight() - keyboardHeight;
                    // If the anchor's bottom is above the keyboard's top, nothing moves; when they
                    // are equal, a margin of 0 is sent.
                    if (h > anchorY + anchorView.getHeight()) {
                        //键盘未遮挡 anchorView，不需要移动
                        return;
                    }
                    int margin = h - (anchorY + anchorView.getHeight());
                    String marginStr = "margin:" + margin;
                    sendHeightMessage(margin);
                    marginApplied = true;
                }
            }
        });
        // Posting waits until the anchor is laid out, so getLocationOnScreen returns its real
        // position, and the popup that produces height callbacks is shown only after anchorY is
        // set.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                if (anchorYCache.containsKey(name)) {
                    anchorY = anchorYCache.get(name);
                } else {
                    anchorY = getLocationY(anchorView);
                    anchorYCache.put(name, anchorY);
                }
                Logger2.debug("btnViewY:" + anchorY);
                popupWindow.showPopup();
            }
        });

    }

    /**
     * The margin goes through the handler, so the animation runs on the handler's looper after the
     * current callback has returned.
     */
    private void sendHeightMessage(int height) {
        Message msg = new Message();
        msg.what = 200;
        msg.arg1 = height;
        handler.sendMessage(msg);
    }


    /**
     * Seeds each id with its current focus and installs this manager as the focus listener, which
     * replaces any listener the EditText already had.
     */
    public KeyboardManager bindEditTexts(EditText... editTexts) {
        this.editTexts = editTexts;
        focusStates = new HashMap<>();
        for (EditText editText : this.editTexts) {
            focusStates.put(editText.getId(), editText.isFocused());
            editText.setOnFocusChangeListener(this);
        }
        return instance;
    }

    /**
     * Returns the top edge in screen coordinates, the same space as the screen-height arithmetic
     * in register.
     */
    private int getLocationY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
