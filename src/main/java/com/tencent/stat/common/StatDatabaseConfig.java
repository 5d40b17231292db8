/*
 * Exposes the database file name in a public static field set by the static initializer.
 */
package com.tencent.stat.common;

import java.io.File;

public class StatDatabaseConfig
{
  public static String databaseName = null;

  static
  {
    String str = "tencent.mta" + File.separator + "data";
    databaseName = "tencent_analysis.db";
  }
}
