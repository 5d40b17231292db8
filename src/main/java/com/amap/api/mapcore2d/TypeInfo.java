/*
 * Runtime-retained type annotation carrying a required name and an optional lazy flag, readable by
 * reflection.
 */
package com.amap.api.mapcore2d;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 一个用于类型上的运行时注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeInfo {

    String name();

    boolean isLazy() default false;
}
