/*
 * Reads a connection's response and turns it into T. On status 200 the body is either streamed to
 * filePath with progress reports, or buffered in memory and decoded as a String. On 302 the
 * Location header is used instead of a body, and any other status becomes an AppException that
 * carries the code. The String goes to the subclass's parseString and then to postProcess. The
 * cancelled flag is checked before the request and after each buffer read, so a cancel ends the
 * read with a CANCEL error.
 */
package cn.calvito.v4.commonsdk.utils.http.callback;

import cn.calvito.v4.commonsdk.utils.oldhttp.entity.AppException;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;

/**
 * 默认响应处理器，转换http相应数据体为String，供子类继续处理的String
 */
public abstract class ResponseHandler<T> implements ResponseCallback<T> {
    /**
     * volatile so that a flag set on another thread is seen by the reading loop.
     */
    private volatile boolean cancelled;
    private String filePath;

    @Override
    public void onProgress(int currentSize, int totalSize) {
    }

    @Override
    public T handleResponse(HttpURLConnection con, ProgressListener progressListener) throws AppException {
        try {
            checkCancelled();
            // getResponseCode sends the request and connects if needed, so connect and read
            // timeouts surface here as InterruptedIOException.
            int resCode = con.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {
                String location = con.getHeaderField("Location");
                if (this.filePath != null) {
                    FileOutputStream fos = new FileOutputStream(this.filePath);
                    InputStream input = con.getInputStream();
                    // getContentLength is -1 when the server sends no length, and that value is
                    // passed on as the total.
                    int totalSize = con.getContentLength();
                    int currentSize = 0;
                    byte buffer[] = new byte[2048];
                    int s = -1;
                    // Each pass reads at most 2048 bytes; a 5000-byte body takes at least three
                    // reads, each followed by a progress call with the running sum, such as 2048,
                    // 4096, 5000.
                    while ((s = input.read(buffer)) != -1) {
                        checkCancelled();
                        fos.write(buffer, 0, s);
                        currentSize += s;
                        progressListener.onProgress(currentSize, totalSize);
                    }
                    input.close();
                    fos.flush();
                    fos.close();
                    String filePath2 = filePath;
                    parseString(filePath2);
                    postProcess((T) filePath2);
                    return (T) filePath2;

                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    InputStream input = con.getInputStream();
                    byte buffer[] = new byte[2048];
                    int s = -1;
                    while ((s = input.read(buffer)) != -1) {
                        checkCancelled();
                        baos.write(buffer, 0, s);
                    }
                    input.close();
                    baos.flush();
                    baos.close();

                    // Without a charset argument, the bytes are decoded with the platform default
                    // charset.
                    String result = new String(baos.toByteArray());
                    T parsed = parseString(result);
                    postProcess(parsed);
                    return parsed;
                }
            } else if (resCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = con.getHeaderField("Location");
                T parsed = parseString(location);
                postProcess(parsed);
                return parsed;
            } else {
                // Any other status is an error carrying the status code and message, including 2xx
                // codes other than 200 such as 204.
                throw new AppException(resCode, con.getResponseMessage());
            }
        } catch (AppException e) {
            // Rethrown as is, so errors already typed, such as CANCEL or an HTTP status, are not
            // re-wrapped as SERVER by the last catch.
            throw e;
        } catch (InterruptedIOException e) {//这个异常是SocketTimeoutException的基类
            // Typed TIMEOUT so that RequestTask retries it.
            throw new AppException(AppException.ErrorType.TIMEOUT, e.getMessage());
        } catch (Exception e) {
            throw new AppException(AppException.ErrorType.SERVER, e.getMessage());
        }
    }

    protected void checkCancelled() throws AppException {
        if (cancelled) {
            throw new AppException(AppException.ErrorType.CANCEL,
                    "the request has cancelled");
        }
    }

    @Override
    public T handleResponse(HttpURLConnection con) throws AppException {
        // The one-argument form passes no progress listener.
        return handleResponse(con, null);
    }

    /**
     * 解析Stirng，子类可以继承这个方法，然后自由转换
     */
    protected abstract T parseString(String result) throws AppException;

    public T postProcess(T t) {
        return t;
    }

    @Override
    public T getCachedResult() {
        // No cache by default, so every request goes to the network unless a subclass returns a
        // stored value.
        return null;
    }
}
