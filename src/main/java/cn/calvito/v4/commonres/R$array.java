/*
 * Gives int identifiers for array resources, with values in the 0x7f03 range that ascend in the
 * alphabetical order of the names; for example, lunar_str at 0x7f03000a comes just after
 * lunar_first_of_month at 0x7f030009. The class is final and cannot be instantiated from outside.
 */
package cn.calvito.v4.commonres;

public final class R$array {
  public static final int branch_integer_array = 0x7f030002;

  public static final int branch_string_array = 0x7f030003;

  public static final int lunar_first_of_month = 0x7f030009;

  public static final int lunar_str = 0x7f03000a;

  public static final int month_string_array = 0x7f03000b;

  public static final int solar_festival = 0x7f03000f;

  public static final int solar_term = 0x7f030010;

  public static final int special_festivals = 0x7f030011;

  public static final int tradition_festival = 0x7f030012;

  public static final int trunk_integer_array = 0x7f030013;

  public static final int trunk_string_array = 0x7f030014;

  public static final int week_string_array = 0x7f03001e;

  public static final int year_view_week_string_array = 0x7f030020;

  private R$array() {
  }
}
