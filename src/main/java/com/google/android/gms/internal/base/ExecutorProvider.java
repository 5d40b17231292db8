package com.google.android.gms.internal.base;

/**
* This class has one field {#factory} which is the entry point for accessing a {#ExecutorFactory}
* interface.
*/
public final class ExecutorProvider {

    /*
    Default is {@link DefaultExecutorFactory}
     */
    private static volatile ExecutorFactory factory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    // default initialization
    static {
        // Runs once at class load, so getFactory never returns null unless something else sets the
        // field.
        factory = new DefaultExecutorFactory();
    }
}
