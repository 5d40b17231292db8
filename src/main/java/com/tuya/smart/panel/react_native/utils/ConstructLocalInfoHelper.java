/*
 * Process-wide flag holder: getInstance lazily creates one instance, whose flag starts false and
 * becomes true after setupMemory, with no way shown to reset it.
 */
package com.tuya.smart.panel.react_native.utils;

public class ConstructLocalInfoHelper {

    private boolean mMemoryValidated;

    public static final String RESTORE_LOCAL_INFO_FLAG = "restore";

    private static ConstructLocalInfoHelper sInstance;

    private ConstructLocalInfoHelper() {
    }

    public static ConstructLocalInfoHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ConstructLocalInfoHelper();
        }
        return sInstance;
    }

    public boolean isMemoryValidated() {
        return mMemoryValidated;
    }

    public void setupMemory() {
        mMemoryValidated = true;
    }
}
