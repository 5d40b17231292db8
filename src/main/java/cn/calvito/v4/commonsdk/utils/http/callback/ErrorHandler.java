package cn.calvito.v4.commonsdk.utils.http.callback;

import cn.calvito.v4.commonsdk.utils.oldhttp.entity.AppException;

/**
 * 错误处理器，可以重写某些错误的处理方式
 */
public interface ErrorHandler {
    /**
     * 接收到错误时回调的方法
     */

    boolean handleError(AppException exception);
}
