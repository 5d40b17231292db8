/*
 * Receives the bytes read so far and the expected total while a response body is downloaded.
 */
package cn.calvito.v4.commonsdk.utils.http.callback;

/**
 * 进度监听器
 */
public interface ProgressListener {
    public void onProgress(int readSize,int total);
}
