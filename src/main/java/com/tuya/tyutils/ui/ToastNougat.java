/*
 * Works only on API level 25 (N_MR1). It reflects once into the toast's mTN object and its
 * mHandler. Each hook call then replaces that handler with a wrapper that logs and swallows any
 * Throwable raised while dispatching messages, and passes handling to the original handler. On
 * other API levels, hook returns at once.
 */
package com.tuya.tyutils.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tuya.tyutils.logger.TYLogUtil;

import java.lang.reflect.Field;

public class ToastNougat {
    private static final String TAG = "ToastNougat";
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // Reflection failures are only logged, leaving the fields null. hook then throws inside
        // its own try and logs instead of wrapping.
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            }
        } catch (Throwable e) {
            TYLogUtil.w(TAG, "reflect error: " + e);
        }
    }

    private ToastNougat() {
    }

    public static void hook(Toast toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            if (preHandler != null) {
                sField_TN_Handler.set(tn, new SafeHandler(preHandler));
            } else {
                TYLogUtil.w(TAG, "preHandler is null");
            }
        } catch (Throwable e) {
            TYLogUtil.w(TAG, "hook error: " + e);
        }
    }

    private static class SafeHandler extends Handler {

        private Handler impl;

        /**
         * The no-argument Handler constructor binds to the calling thread's Looper, so hook must
         * run on a thread that has one. Otherwise construction throws and hook logs the error.
         */
        public SafeHandler(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Throwable e) {
                TYLogUtil.w(TAG, "dispatchMessage error" + e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            //需要委托给原Handler执行
            impl.handleMessage(msg);
            TYLogUtil.d(TAG, "handleMessage, transfer");
        }
    }
}
