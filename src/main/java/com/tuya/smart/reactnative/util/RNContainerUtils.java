/*
 * Turns a throwable's full stack trace into a string by printing it into an in-memory writer. If
 * that fails, the failure's own message is returned instead, and that message may be null.
 */
package com.tuya.smart.reactnative.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class RNContainerUtils {

    public static String getExceptionStack(Throwable throwable) {
        String stack;
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            stack = writer.toString();
            printWriter.close();
            writer.close();
        } catch (Exception e) {
            stack = e.getMessage();
        }
        return stack;
    }
}
