package app.signin.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 自定义 Handler 类，用于处理与 Looper 相关的消息。
 */
public final class LooperHandler extends Handler {

    /**
     * 构造函数，接收一个 Looper 对象，并将其传递给父类 Handler 的构造函数。
     * @param looper 与该 Handler 关联的 Looper 对象。
     */
    public LooperHandler(Looper looper) {
        // The Handler delivers messages on the given Looper's thread, not on the thread that
        // constructs it.
        super(looper);  // 调用父类 Handler 的构造函数，关联 Looper
    }
}
