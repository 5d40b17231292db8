/*
 * Reads colour values from the theme singleton by reflection, so callers name colours as strings.
 * initReflectParams loads the TyTheme class and its INSTANCE field and caches them in static
 * fields. getMethod then looks up a no-argument method on that class, and both entry points invoke
 * it on the cached instance. Reflection lookup and invocation failures yield 0 instead of
 * throwing.
 */
package com.tuya.smart.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ThemeColorMethodUtils {
    private static Class mThemeClazz;
    private static Object mThemeInstance;
    private static Class mBlenderClazz;

    /**
     * Expects exactly one dot, e.g. "foo.Bar": it calls foo() on the theme with no "get" prefix
     * added to obtain a blender, then calls getBar() on it through the ColorTextBlender class; any
     * other number of dots returns 0.
     */
    static int getColorWithAlpha(String methodName) {
        int color = 0;
        String[] methodArr = methodName.split("\\.");
        if (methodArr.length == 2) {
            Method fun = getMethod(methodArr[0]);
            if (fun != null && mThemeInstance != null) {
                Object blender = null;
                try {
                    blender = fun.invoke(mThemeInstance);
                    if (mBlenderClazz == null) {
                        // The blender class is loaded once and reused on later calls.
                        mBlenderClazz = Class.forName("com.tuya.smart.theme.core.color.ColorTextBlender");
                    }
                    String funName = "get" + methodArr[1];
                    // sring -> Method;
                    Method tempFunc = mBlenderClazz.getDeclaredMethod(funName);
                    color = (int) tempFunc.invoke(blender);
                } catch (IllegalAccessException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
                    color = 0;
                    e.printStackTrace();
                }
            }
        }
        return color;
    }

    private static Method getMethod(String methodName) {
        initReflectParams();
        if (mThemeClazz == null || mThemeInstance == null) {
            return null;
        }
        try {
            return mThemeClazz.getDeclaredMethod(methodName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    static int getThemeColor(String paramColor) {
        int importantColor = 0;
        try {
            initReflectParams();
            // Unlike getColorWithAlpha, the "get" prefix is added here, so "Foo" invokes getFoo().
            String funName = "get" + paramColor;
            Method fun1 = getMethod(funName);
            if (fun1 != null && mThemeInstance != null) {
                importantColor = (int) fun1.invoke(mThemeInstance);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return importantColor;
    }

    private static void initReflectParams() {
        if (mThemeClazz == null) {
            try {
                mThemeClazz = Class.forName("com.tuya.smart.theme.TyTheme");
                Field field = mThemeClazz.getDeclaredField("INSTANCE");
                if (mThemeInstance == null) {
                    // INSTANCE is read as a static field, so the object passed to get is ignored.
                    mThemeInstance = field.get(mThemeClazz);
                }
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }
}
