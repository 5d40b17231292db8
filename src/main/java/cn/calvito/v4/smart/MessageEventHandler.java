/*
 * Listens on the default EventBus for EventMessage events and opens the
 * "/app/MessageDialogActivity" route for those whose what equals 1. The event payload is passed to
 * that route as JSON. One lazily created instance is subscribed by register3 and removed by
 * unregister3, so the two calls must be paired.
 */
package cn.calvito.v4.smart;

import android.content.Context;

import cn.calvito.v4.common.iot.data.event.EventMessage;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息事件处理
 *
 */
public class MessageEventHandler {
    private static MessageEventHandler instance;

    private MessageEventHandler() {
    }

    public static MessageEventHandler getInstance() {
        if (instance == null) {
            instance = new MessageEventHandler();
        }
        return instance;
    }

    /**
     * 注册到消息接收器
     *
     * @param context context
     */
    public void register3(Context context) {
        // EventBus throws if the same subscriber is registered twice, so register3 must not be
        // called again before unregister3.
        EventBus.getDefault().register(this);
    }

    /**
     * 收到 what 为 1 的消息事件时打开消息弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage event) {
        // Events with any other what value are ignored, and delivery happens on the main thread as
        // the annotation requests.
        if (event.getWhat() == 1) {
            Postcard postcard = ARouter.getInstance().build("/app/MessageDialogActivity");

            // Gson turns a null payload into the string "null", so the dialog still receives a
            // value.
            postcard.withString("message", new Gson().toJson(event.getObj()));
            postcard.navigation();
        }
    }

    public void unregister3() {
        EventBus.getDefault().unregister(this);
    }

}
