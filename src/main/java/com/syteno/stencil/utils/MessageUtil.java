package com.syteno.stencil.utils;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * Builds the messages a model hands to its presenter's handler: what is the job, obj a Result with
 * the data, or with the error's code and text for a failed call.
 */
public class MessageUtil {

    public static Message getMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    public static Message getMessage(int what, Object obj) {
        Message message = getMessage(what);
        message.obj = new Result<>(obj);
        return message;
    }

    public static Message getMessage(int what, int arg1, Object obj) {
        Message message = getMessage(what, obj);
        message.arg1 = arg1;
        return message;
    }

    public static Message getCallFailMessage(int what, String errorCode, String error) {
        Message message = getMessage(what);
        message.obj = new Result<>(errorCode, error);
        return message;
    }

    public static Message getCallFailMessage(int what, String errorCode, String error, Object obj) {
        Message message = getCallFailMessage(what, errorCode, error);
        ((Result<Object>) message.obj).setObj(obj);
        return message;
    }
}
