package cn.calvito.v4.commonsdk.utils.http.callback;

import cn.calvito.v4.commonsdk.utils.oldhttp.entity.AppException;

import java.net.HttpURLConnection;

/**
 * 处理异步请求的响应
 *
 * @param <T> 表示该请求所需要返回的类型
 */
public interface ResponseCallback<T> {
    /**
     * 请求成功处理
     *
     * @param t 交给子类去实现
     */
    void onSuccess(T t);

    /**
     * 传输进度回调
     *
     * @param currentSize 当前传输数据大小
     * @param totalSize   总共传输数据大小
     */
    void onProgress(int currentSize, int totalSize);

    /**
     * 请求失败处理，将具体处理交给子类去实现
     *
     * @param e 异常信息
     */
    void onFailure(AppException e);

    /**
     * 实现类处理返回数据的主要方法，ResponseHandler将会先将HttpURLConnection解析成String
     *
     * @param con HttpURLConnection
     * @return 交给子类去实现
     */
    T handleResponse(HttpURLConnection con) throws AppException;

    /**
     * 实现类处理返回数据的主要方法，ResponseHandler将会先将HttpURLConnection解析成String，并设置了进度
     *
     * @param con HttpURLConnection
     * @return 交给子类去实现
     */
    T handleResponse(HttpURLConnection con, ProgressListener progresslListener) throws AppException;

    /**
     * 执行请求前查找是否有缓存，如果返回非null则直接接受返回数据
     *
     * @return 从缓存中查找出的返回数据
     */
    T getCachedResult();
}
