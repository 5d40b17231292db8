// Stand-in for me.jessyan:rxerrorhandler, which is not served: the app's handler for failed requests.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
