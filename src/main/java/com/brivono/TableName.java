package com.brivono;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TableName
{
  String name();

  // When true, the column fields are taken from the superclass.
  boolean isLocal() default false;
}
