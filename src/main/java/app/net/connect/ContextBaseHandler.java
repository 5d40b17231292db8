package app.net.connect;

import android.content.Context;

/**
 * A network handler bound to the application context; mode selects how it connects (0 plain HTTP,
 * 1 through the session pool).
 */
public class ContextBaseHandler {
    protected final Context context;
    protected int mode = 1;

    public ContextBaseHandler(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
