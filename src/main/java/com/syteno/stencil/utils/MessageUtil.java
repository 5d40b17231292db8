package com.syteno.stencil.utils;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * Builds the handler messages that models send to their presenters.
 */
public class MessageUtil {

    public static Message getMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    public static Message getMessage(int what, Object obj) {
        Message message = getMessage(what);
        message.obj = obj;
        return message;
    }

    public static Message getMessage(int what, int arg1) {
        Message message = getMessage(what);
        message.arg1 = arg1;
        return message;
    }

    public static Message getMessage(int what, int arg1, Object obj) {
        Message message = getMessage(what, obj);
        message.arg1 = arg1;
        return message;
    }

    public static Message getCallFailMessage(int what, String errorCode, String error) {
        return getMessage(what, new Result<Object>(errorCode, error));
    }

    @SuppressWarnings("unchecked")
    public static Message getCallFailMessage(int what, String errorCode, String error, Object obj) {
        Message message = getCallFailMessage(what, errorCode, error);
        ((Result<Object>) message.obj).setObj(obj);
        return message;
    }
}
