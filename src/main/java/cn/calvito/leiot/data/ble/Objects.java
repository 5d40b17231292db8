package cn.calvito.leiot.data.ble;

import java.util.Arrays;

/**
 * Additional utilities for working with {@link Object}.
 */
class Objects {

    /**
     * Hashes the argument array element by element, so the same values in the same order give the
     * same hash.
     */
    static int hash(Object... values) {
        return java.util.Arrays.hashCode(values);
    }

    /**
     * Returns {@code true} if the arguments are equal to each other and
     * {@code false} otherwise. Consequently, if both arguments are {@code null},
     * {@code true} is returned and if exactly one argument is {@code null},
     * {@code false} is returned. Otherwise, equality is determined by using the
     * {@link Object#equals equals} method of the first argument.
     */
    static boolean equals(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * Returns a deep equality comparison of the two objects. If both objects are
     * arrays of the same kind, they are compared using {@link Arrays#deepEquals}
     * or {@code Arrays.equals}. Otherwise, the {@code equals()} method of the
     * first argument is used.
     */
    static boolean deepEquals(Object a, Object b) {
        // If either is null, they are equal only if both are null.
        if (a == null || b == null) {
            // Reached when at least one argument is null; returns true only when both are.
            return a == b;
        } else if ((a instanceof Object[]) && (b instanceof Object[])) {
            // Both are Object[] arrays, do a deep equality on their elements.
            return java.util.Arrays.deepEquals((Object[]) a, (Object[]) b);
        } else if ((a instanceof boolean[]) && (b instanceof boolean[])) {
            // Both are boolean[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((boolean[]) a, (boolean[]) b);
        } else if ((a instanceof byte[]) && (b instanceof byte[])) {
            // Both are byte[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        } else if ((a instanceof char[]) && (b instanceof char[])) {
            // Both are char[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((char[]) a, (char[]) b);
        } else if ((a instanceof double[]) && (b instanceof double[])) {
            // Both are double[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((double[]) a, (double[]) b);
        } else if ((a instanceof float[]) && (b instanceof float[])) {
            // Both are float[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((float[]) a, (float[]) b);
        } else if ((a instanceof int[]) && (b instanceof int[])) {
            // Both are int[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((int[]) a, (int[]) b);
        } else if ((a instanceof long[]) && (b instanceof long[])) {
            // Both are long[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((long[]) a, (long[]) b);
        } else if ((a instanceof short[]) && (b instanceof short[])) {
            // Both are short[] arrays, do a deep equality on their elements.
            return java.util.Arrays.equals((short[]) a, (short[]) b);
        } else {
            // Not arrays of one matching kind, so the first argument's own equals decides; mixed
            // array kinds compare by reference.
            return a.equals(b);
        }
    }

    /**
     * Returns the text "null" instead of throwing for a null argument.
     */
    public static String toString(Object o) {
        return (o == null) ? "null" : o.toString();
    }
}
