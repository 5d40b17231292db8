package com.brivono;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnName
{
  String name();

  // 1 short, 2 int, 3 float, 4 double, 5 long, 6 String, 7 byte[]
  int type();
}
