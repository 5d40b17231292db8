/*
 * Static setup fixes BASE_ID and leaves the private counter at 900000004, which is four past the
 * base.
 */
package com.amap.api.mapcore2d;

class IdCounter {
  public static final int BASE_ID;
  private static int counter;

  static {
    BASE_ID = 900000000;
    // BASE_ID advanced four times
    counter = (counter = (counter = (counter = 900000000 + 1) + 1) + 1) + 1;
  }
}
