/*
 * Exposes animation resource IDs as int constants, each copied from the anim table of one of three
 * other R classes under the same name. The abc_ entries come from the imported class, the checkbox
 * and radio entries from a second class, and the design and mtrl entries from a third. Both of the
 * later classes are named in full. A rename in any of those tables makes this class fail to
 * compile. A few static helpers ignore their arguments and return fixed values.
 */
package com.google.android.material;

import com.kwad.sdk.R;

public final class R$anim {

  /**
   * The private constructor stops instantiation, so callers use only the static members.
   */
  private R$anim() {}

  /**
   * Returns at once with no side effect.
   */
  public static void doNothing() { return; }
  /**
   * Returns the same int on every call, with no state read.
   */
  public static int getSentinelInt() { return -284190166; }
  /**
   * The seed is never read, so every input yields the same float.
   */
  public static float getDefaultFraction(long seed) { return 0.41135865F; }
  /**
   * The ratio is not read, so the result is the same for any input.
   */
  public static float getSmallFraction(double ratio) { return 0.0026678443F; }

  /**
   * The seed is ignored and the same double comes back on every call.
   */
  public static double getDefaultDouble(long seed) { return 0.28288292856155317; }

  /**
   * The abc_ block, through abc_tooltip_exit, reads from the imported R class, so these names must
   * exist in its anim table.
   */
  public static final int abc_fade_in=R.anim.abc_fade_in;

  public static final int abc_fade_out=R.anim.abc_fade_out;

  public static final int abc_grow_fade_in_from_bottom=R.anim.abc_grow_fade_in_from_bottom;

  public static final int abc_popup_enter=R.anim.abc_popup_enter;

  public static final int abc_popup_exit=R.anim.abc_popup_exit;

  public static final int abc_shrink_fade_out_from_bottom=R.anim.abc_shrink_fade_out_from_bottom;

  public static final int abc_slide_in_bottom=R.anim.abc_slide_in_bottom;

  public static final int abc_slide_in_top=R.anim.abc_slide_in_top;

  public static final int abc_slide_out_bottom=R.anim.abc_slide_out_bottom;

  public static final int abc_slide_out_top=R.anim.abc_slide_out_top;

  public static final int abc_tooltip_enter=R.anim.abc_tooltip_enter;

  public static final int abc_tooltip_exit=R.anim.abc_tooltip_exit;

  /**
   * From here the checkbox and radio IDs come from a fully qualified R class rather than the
   * imported one. These two-state pairs, checked and unchecked or on and off, must stay aligned
   * with that class's names.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation=vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation=vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;

  public static final int btn_checkbox_to_checked_icon_null_animation=vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation=vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;

  public static final int btn_checkbox_to_unchecked_icon_null_animation=vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation;

  public static final int btn_radio_to_off_mtrl_dot_group_animation=vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation=vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;

  public static final int btn_radio_to_on_mtrl_dot_group_animation=vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation=vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;

  /**
   * The design_ and mtrl_ entries read from a third R class, named in full because the import
   * already binds the simple name R.
   */
  public static final int design_bottom_sheet_slide_in=com.gzwch.hbxxl.vivo.R.anim.design_bottom_sheet_slide_in;

  public static final int design_bottom_sheet_slide_out=com.gzwch.hbxxl.vivo.R.anim.design_bottom_sheet_slide_out;

  public static final int design_snackbar_in=com.gzwch.hbxxl.vivo.R.anim.design_snackbar_in;

  public static final int design_snackbar_out=com.gzwch.hbxxl.vivo.R.anim.design_snackbar_out;

  public static final int mtrl_bottom_sheet_slide_in=com.gzwch.hbxxl.vivo.R.anim.mtrl_bottom_sheet_slide_in;

  public static final int mtrl_bottom_sheet_slide_out=com.gzwch.hbxxl.vivo.R.anim.mtrl_bottom_sheet_slide_out;

  /**
   * This interpolator ID still lives in the same anim table as the animations above, so it follows
   * the same lookup.
   */
  public static final int mtrl_card_lowers_interpolator=com.gzwch.hbxxl.vivo.R.anim.mtrl_card_lowers_interpolator;
}
