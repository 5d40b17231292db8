package cn.calvito.v4.commonsdk.utils;

import android.os.Message;

/**
 * Builds the handler messages that carry a result code (what) and a status (arg1: 0 success).
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static Message obtain(int what, int arg1) {
        return obtain(what, arg1, null);
    }

    public static Message obtain(int what, int arg1, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        return message;
    }
}
