/*
 * Reflection helpers that find classes by name, read static fields and call methods by name,
 * including private ones. The int variants cast the Object result. invokeMethod uses the object's
 * runtime class, calls invokeMethodWithClass and swallows every failure, so it returns null when
 * anything goes wrong.
 */
package com.amap.api.mapcore2d;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil {
    public static int getStaticIntField(String clazz, String name) throws Exception {
        return (int) getStaticField(clazz, name);
    }

    public static Object getStaticField(String clazz, String name) throws Exception {
        Class<?> cls = Class.forName(clazz);
        // getField finds only public fields, though inherited ones are included.
        Field field = cls.getField(name);
        field.setAccessible(true);
        // For a static field the argument to get is ignored, so passing the class works.
        return field.get(cls);
    }

    public static int invokeMethodForInt(Object obj, String method, Object... args) throws Exception {
            // A null result, for example from a failed call, makes this unboxing cast throw
            // NullPointerException.
            return (int) invokeMethod(obj, method, args);
    }

    public static Object invokeStaticMethodByName(String clazz, String method, Object[] args, Class<?>[] paramType) throws Exception {
        return invokeStaticMethod(Class.forName(clazz), method, args, paramType);
    }

    public static Object invokeStaticMethod(Class<?> cls, String method, Object[] args, Class<?>[] paramType) throws Exception {
            // getDeclaredMethod searches only methods declared on cls itself, and paramType must
            // match the declared parameter types exactly.
            Method m = cls.getDeclaredMethod(method, paramType);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            return m.invoke(null, args);
    }

    public static Object invokeMethod(Object obj, String method, Object... args) {
        Object object = null;
        try {
            // Since obj.getClass() is used, a method declared only on a superclass is not found,
            // and the lookup failure is swallowed.
            object = invokeMethodWithClass(obj, obj.getClass(), method, args);
        } catch (Throwable th) {
        }
        return object;
    }

    public static Object invokeMethodWithClass(Object obj, Class<?> cls, String method, Object... args) throws Exception {
        int i;
        Object object = null;
            // Boxed argument types are mapped to their primitive counterparts for the lookup
            Class<?>[] parames = new Class[args.length];
            for (i = 0; i < args.length; i++) {
                // A null argument throws NullPointerException here. Only Integer, Boolean and
                // Double are unboxed for the lookup, so arguments (5, true) look up (int,
                // boolean), while a Long still looks up Long.
                parames[i] = args[i].getClass();
                if (parames[i] == Integer.class) {
                    parames[i] = Integer.TYPE;
                }
                if (parames[i] == Boolean.class) {
                    parames[i] = Boolean.TYPE;
                }
                if (parames[i] == Double.class) {
                    parames[i] = Double.TYPE;
                }
            }
            Method m = cls.getDeclaredMethod(method, parames);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            try {
                object = m.invoke(obj, args);
            } catch (Throwable th) {
                try {
                    if (th instanceof InvocationTargetException) {
                        InvocationTargetException e = (InvocationTargetException) th;
                        // Only exceptions thrown inside the target method are reported. Other
                        // invocation failures are dropped, and null is returned.
                        ErrorLogger2.report(e.getTargetException(), "Reflect", "invokeMethod " + method);
                    }
                } catch (Throwable th2) {
                }
            }
        return object;
    }
}
