/*
 * Lists int identifiers for animator resources, covering state-list animators, motion specs and
 * interpolators, each a constant in the 0x7f02 range that ascends in the alphabetical order of the
 * names. Callers refer to the constant rather than the number, and the final class with a private
 * constructor acts only as a holder for the fields.
 */
package cn.calvito.v4.commonres;

public final class R$animator {
  public static final int design_appbar_state_list_animator = 0x7f020002;

  public static final int design_fab_hide_motion_spec = 0x7f020003;

  public static final int design_fab_show_motion_spec = 0x7f020004;

  /**
   * Values skip from 0x7f020004 to 0x7f02000b here, so ids are not dense and cannot be computed
   * from a neighbouring field.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f02000b;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f02000c;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f02000d;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f02000e;

  public static final int mtrl_btn_state_list_anim = 0x7f02000f;

  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020010;

  public static final int mtrl_card_state_list_anim = 0x7f020011;

  public static final int mtrl_chip_state_list_anim = 0x7f020012;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020013;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020014;

  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020015;

  public static final int mtrl_extended_fab_show_motion_spec = 0x7f020016;

  public static final int mtrl_extended_fab_state_list_animator = 0x7f020017;

  public static final int mtrl_fab_hide_motion_spec = 0x7f020018;

  public static final int mtrl_fab_show_motion_spec = 0x7f020019;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02001a;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001b;

  private R$animator() {
  }
}
