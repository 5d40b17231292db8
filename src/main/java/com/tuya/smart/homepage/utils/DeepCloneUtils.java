/*
 * Deep-copies a list by serializing it to an in-memory byte array and reading it back, so the list
 * and every object it reaches must be Serializable.
 */
package com.tuya.smart.homepage.utils;

import com.tuya.smart.android.common.utils.L;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class DeepCloneUtils {
    private static final String TAG = "DeepCloneUtils";

    private DeepCloneUtils() {
    }

    /**
     * An IOException, including NotSerializableException, or a ClassNotFoundException is logged
     * and yields null instead of a copy.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);

            return (List<T>) in.readObject();
        } catch (IOException e) {
            L.e(TAG, e.getMessage());
        } catch (ClassNotFoundException e) {
            L.e(TAG, e.getMessage());
        }
        return null;
    }
}
