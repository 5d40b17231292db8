/*
 * Context-bound handler whose inherited mode starts at 0 on construction.
 */
package anetwork.channel.http;

import app.net.connect.ContextBaseHandler;

import android.content.Context;

public class HttpConfig extends ContextBaseHandler {
    public HttpConfig(Context context) {
        super(context);
        // reset the inherited mode
        mode = 0;
    }
}
