/*
 * Serves as a base class loader that holds a dex file and a cache of classes taken from it, with
 * the context's class loader as parent. Releasing clears the cache first. If a lookup is flagged
 * as closing, it then blocks on the dex file's monitor until notified. Only after that does it
 * mark the file released and close it.
 */
package com.amap.api.mapcore2d;

import android.content.Context;

import dalvik.system.DexFile;

import java.util.HashMap;
import java.util.Map;

abstract class DexLoaderBase extends ClassLoader {

    protected AuthCallback callback;
    protected final Context context;
    protected String dexPath;
    /**
     * Guarded by its own monitor, and emptied on each release.
     */
    protected final Map<String, Class<?>> classCache = new HashMap<>();
    protected DexFile dexFile = null;
    volatile boolean running = true;
    protected volatile boolean dexReleased = false;
    protected volatile boolean closing = false;

    public DexLoaderBase(Context context, AuthCallback callback, boolean renew) {
        super(context.getClassLoader());
        this.context = context;
        this.callback = callback;
    }

    public boolean isDexLoaded() {
        return dexFile != null;
    }

    protected void releaseDexFile2() {
        try {
            synchronized (classCache) {
                classCache.clear();
            }
            if (dexFile != null) {
                // wait until a pending class lookup on the dex file is finished
                if (closing) {
                    synchronized (dexFile) {
                        dexFile.wait();
                    }
                }
                dexReleased = true;
                dexFile.close();
            }
        } catch (Throwable e) {
            // Any failure, including an interrupted wait, is logged rather than thrown.
            ExceptionLogger.log(e, "BaseLoader", "releaseDexFile()");
        }
    }

}
