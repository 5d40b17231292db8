/*
 * Small string helpers: formatting Android string resources, taking the text after the last dot,
 * and a reversible per-character shift used to scramble and unscramble strings.
 */
package com.tuya.smart.utils;

import android.content.Context;

public class StrUtil {

    public static final  String format(Context context,int resource, Object... vars){
        try {
            String fomat = context.getString(resource);
            // If String.format rejects the arguments for the resource's pattern, the catch returns
            // the unformatted resource text instead.
            return String.format(fomat,vars);
        } catch (Exception e) {
            return context.getString(resource);
        }
    }

    public static final String getLastStringWithOutDot(String s) {
        int length = s.length();
        int i;
        // Scans from the end for the last '.'; if there is none, i ends at -1 and the whole string
        // is returned, e.g. "a.b.c" gives "c" and "abc" gives "abc".
        for (i = (length - 1); i >= 0; i--) {
            if (s.charAt(i) == '.') {
                break;
            }
        }
        return s.substring(i + 1, length);
    }

    /**
     * Shifts each character forward by its index modulo 5, wrapping values from '{' upward back by 90.
     */
    public static String secString(String str) {
        String out = "";
        int i = 0;
        int lengthS = str.length();

        while (i < lengthS) {
            char tempChar = str.charAt(i);
            // Example: 'z' (122) at index 3 becomes 125, which reaches '{' and wraps to 35.
            tempChar += i % 5;
            if (tempChar >= '{') {
                tempChar -= 'Z';
            }
            out += tempChar;
            i += 1;
        }
        return out;
    }

    public static String secString2(String secKey) {
        String obj = "1ha4@6";
        obj += secString(secKey);
        obj += "!+A|";
        return secString(obj);
    }

    /**
     * Reverses {@link #secString(String)}.
     */
    public static String unSecString(String str) {
        String out = "";
        int i = 0;
        int lenS = str.length();
        while (i < lenS) {
            int tmpC = str.charAt(i);

            if (tmpC <= '$') {
                tmpC += 'Z';
            }
            tmpC -= i % 5;
            out += (char) tmpC;
            i += 1;
        }
        return out;
    }
}
