/*
 * A condition that holds once the directory at path contains at least limit entries.
 */
package com.amap.api.mapcore2d;

import java.io.File;

public class FileCountLimiter extends ChainedCondition {

    private int limit;
    private String path;

    public FileCountLimiter(int i, String str, ChainedCondition chainedCondition) {
        super(chainedCondition);
        this.limit = i;
        this.path = str;
    }

    @Override
    protected boolean check() {
        // With limit 5, a directory holding five entries returns true; a missing directory counts
        // as 0.
        return countFiles(this.path) >= this.limit;
    }

    public int countFiles(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return 0;
            }
            // Counts files and subdirectories alike; for a path that is not a directory, list
            // returns null and the resulting exception is caught, giving 0.
            return file.list().length;
        } catch (Throwable th) {
            ErrorReporter.reportException(th, "fus", "gfn");
            return 0;
        }
    }

}
