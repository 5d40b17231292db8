package app.route.inject.api;

import android.content.Context;

/**
 * Fills a target's routed fields; init runs once before the first inject.
 */
public interface Injector {
    void init(Context context);

    void inject(Object target);
}
