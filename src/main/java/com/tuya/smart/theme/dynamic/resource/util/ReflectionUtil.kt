/*
 * Finds, reads, writes and calls members by name through reflection, searching from an object's
 * runtime class up its superclass chain and stopping before Any. Members declared only on
 * java.lang.Object are therefore never found. The two lookup helpers return null when no class in
 * the chain declares the name. The get, set and invoke helpers build on those lookups, make the
 * member accessible, and print and swallow reflective exceptions, so a failure ends as null or as
 * no change.
 */
package com.tuya.smart.theme.dynamic.resource.util

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtil {

    fun getDeclaredField(any: Any, fieldName: String): Field? {
        var clazz: Class<*> = any.javaClass
        while (clazz != Any::class.java) {
            // A miss throws NoSuchFieldException, and the catch moves one level up so the loop
            // retries on the superclass.
            try {
                return clazz.getDeclaredField(fieldName)
            } catch (e: Exception) {
                clazz = clazz.superclass as Class<*>
            }

        }
        return null
    }

    /**
     * getDeclaredMethod matches parameter types exactly as declared, so a subtype or a boxed type
     * in parameterTypes will not find the method.
     */
    fun getDeclaredMethod(any: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var clazz: Class<*> = any.javaClass
        while (clazz != Any::class.java) {
            try {
                return clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: Exception) {
                clazz = clazz.superclass as Class<*>
            }

        }
        return null
    }

    /**
     * Null comes back both when the field does not exist and when it holds null.
     */
    fun getFieldValue(any: Any, fieldName: String): Any? {
        val field = getDeclaredField(any, fieldName)
        field?.isAccessible = true
        var ret: Any? = null
        if (field != null) {
            try {
                ret = field.get(any)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return ret
    }

    fun invokeMethod(any: Any, methodName: String, parameterTypes: Array<Class<*>>, parameters: Array<Any?>): Any? {
        val method = getDeclaredMethod(any, methodName, *parameterTypes)
        method?.isAccessible = true
        if (method != null) {
            try {
                // An exception thrown inside the target method arrives wrapped in
                // InvocationTargetException and ends as a null return.
                return method.invoke(any, *parameters)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

        return null
    }

    fun setFieldValue(any: Any, fieldName: String, value: Any?) {
        val field = getDeclaredField(any, fieldName)
        field?.isAccessible = true
        if (field != null) {
            try {
                field.set(any, value)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

    }
}
