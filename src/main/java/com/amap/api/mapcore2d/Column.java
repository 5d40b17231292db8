/*
 * Marks a field for SqliteDao mapping, giving its column name and a type code read at runtime.
 */
package com.amap.api.mapcore2d;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)   // runtime
@Target(ElementType.FIELD)   // field
public @interface Column {
    String columnName();
    int columnType();
}
