/*
 * Holds int constants that name animation resources by identifier, so code can pass a constant
 * such as abc_fade_in wherever an animation resource id is expected instead of a raw number. Every
 * value shares the high half 0x7f01, and the values rise in the alphabetical order of the names,
 * which keeps each constant distinct within this class. The class is final with a private
 * constructor, so it serves only as a namespace for these static fields.
 */
package cn.calvito.v4.commonres;

public final class R$anim {
  /**
   * As static final int fields set from literals, these are compile-time constants, so code that
   * reads them copies the number in when that code is compiled; changing a value here without
   * recompiling the callers leaves them holding the old number.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * Values are not contiguous: abc_tooltip_exit is 0x7f01000b and this one is 0x7f010016, so code
   * must not derive one id from another by adding an offset.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010016;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010017;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010018;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010019;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001a;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001b;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001c;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001d;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001e;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001f;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010020;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010021;

  /**
   * Another gap, from 0x7f010021 to 0x7f010035; the numbers follow the alphabetical order of the
   * names, not any grouping of the animations by use.
   */
  public static final int decelerate_cubic = 0x7f010035;

  public static final int design_bottom_sheet_slide_in = 0x7f010036;

  public static final int design_bottom_sheet_slide_out = 0x7f010037;

  public static final int design_snackbar_in = 0x7f010038;

  public static final int design_snackbar_out = 0x7f010039;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010048;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010049;

  public static final int mtrl_card_lowers_interpolator = 0x7f01004a;

  public static final int popup_enter = 0x7f010050;

  public static final int popup_exit = 0x7f010051;

  /**
   * The entries from public_dialog_enter to public_zoom_enter run without gaps, 0x7f010056 through
   * 0x7f01005e, nine consecutive ids.
   */
  public static final int public_dialog_enter = 0x7f010056;

  public static final int public_dialog_exit = 0x7f010057;

  public static final int public_slide_in_right = 0x7f010058;

  public static final int public_slide_out_right = 0x7f010059;

  public static final int public_translate_center_to_left = 0x7f01005a;

  public static final int public_translate_center_to_right = 0x7f01005b;

  public static final int public_translate_left_to_center = 0x7f01005c;

  public static final int public_translate_right_to_center = 0x7f01005d;

  public static final int public_zoom_enter = 0x7f01005e;

  /**
   * The private constructor stops outside code from creating instances with new, so the fields are
   * reached through the class name, for example R$anim.popup_enter.
   */
  private R$anim() {
  }
}
