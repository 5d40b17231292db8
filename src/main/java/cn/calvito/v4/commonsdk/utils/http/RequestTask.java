/*
 * Runs one Request off the main thread. doInBackground returns the listener's cached result if it
 * is non-null; otherwise it opens a connection through ConnectionBuilder and lets the listener
 * parse the response, retrying on timeouts. The result, either a parsed value or an AppException,
 * reaches the main thread in onPostExecute, which sends it to the error path or to onSuccess.
 * Progress reported while parsing goes through publishProgress to the listener's onProgress.
 */
package cn.calvito.v4.commonsdk.utils.http;

import android.os.AsyncTask;

import cn.calvito.v4.commonsdk.utils.http.callback.ProgressListener;
import cn.calvito.v4.commonsdk.utils.oldhttp.entity.AppException;
import cn.calvito.v4.commonsdk.utils.oldhttp.entity.Request;

import java.net.HttpURLConnection;

/**
 * 请求的异步任务
 */
public class RequestTask extends AsyncTask<Void, Integer, Object> {
    private Request request;

    public RequestTask(Request request) {
        this.request = request;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Failure arrives as a returned object, not a thrown one; performRequest only ever returns
        // AppException as its error value, which the casts below rely on.
        if (o instanceof Exception) {
            if (request.responseHandler != null) {
                // A true result from handleError means the error was handled there and onFailure
                // is skipped; false falls through to the listener.
                if (!request.responseHandler.handleError((AppException) o)) {
                    request.listener.onFailure((AppException) o);
                }
            } else {
                request.listener.onFailure((AppException) o);
            }
        } else {
            // An exception thrown by onSuccess is printed and swallowed, so it cannot escape onto
            // the main thread.
            try {
                request.listener.onSuccess(o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        // A non-null cached result skips the network entirely and goes straight to onSuccess.
        if (request.listener != null) {
            Object cachedResult = request.listener.getCachedResult();
            if (cachedResult != null) {
                return cachedResult;
            }
        }
        int retry = 0;
        return performRequest(retry);
    }

    /**
     * 执行请求，如果timeoutException，则重试
     */
    public Object performRequest(int retry) {
        try {
            HttpURLConnection con = ConnectionBuilder.openConnection2(request);
            // Only with cacheEnabled does the handler get a progress listener; otherwise
            // handleResponse(con) gives it none.
            if (request.cacheEnabled) {
                return request.listener.handleResponse(con, new ProgressListener() {
                    @Override
                    public void onProgress(int readSize, int total) {
                        publishProgress(readSize, total);
                    }
                });
            } else {
                return request.listener.handleResponse(con);
            }
        } catch (AppException e) {
            // Only timeouts are retried, by recursion, while retry is below retryCount; with
            // retryCount 2 the request runs at most three times, with retry 0, 1 and 2.
            if ((e.type == AppException.ErrorType.TIMEOUT) && (retry < request.retryCount)) {
                retry++;
                return performRequest(retry);
            }
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the bytes read so far and values[1] the total, in the order passed to
        // publishProgress above.
        request.listener.onProgress(values[0], values[1]);
    }
}
