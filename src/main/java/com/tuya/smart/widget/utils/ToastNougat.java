package com.tuya.smart.widget.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1 (API 25) throws BadTokenException from a toast whose window token went away before it
 * showed: hook wraps the toast's handler there so that the toast is dropped instead.
 */
public class ToastNougat {

    public static void hook(Toast toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (ReflectiveOperationException | RuntimeException ignore) {
        }
    }

    private static class SafeHandler extends Handler {

        private final Handler real;

        SafeHandler(Handler real) {
            this.real = real;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignore) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            real.handleMessage(msg);
        }
    }
}
