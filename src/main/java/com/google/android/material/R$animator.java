/*
 * Exposes animator resource IDs as int constants, each taken from the animator table of the
 * imported R class under the same name. A name missing there breaks compilation here. One static
 * helper ignores its input and returns a fixed value.
 */
package com.google.android.material;

import com.gzwch.hbxxl.vivo.R;

public final class R$animator {

  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static members.
   */
  private R$animator() {}

  /**
   * The scale argument is never read, so every call returns the same double.
   */
  public static double getDefaultScale(float scale) { return 0.3388174740213846; }

  /**
   * From here to the end, every field is resolved through the imported R class.
   */
  public static final int design_appbar_state_list_animator=R.animator.design_appbar_state_list_animator;

  public static final int design_fab_hide_motion_spec=R.animator.design_fab_hide_motion_spec;

  public static final int design_fab_show_motion_spec=R.animator.design_fab_show_motion_spec;

  public static final int mtrl_btn_state_list_anim=R.animator.mtrl_btn_state_list_anim;

  public static final int mtrl_btn_unelevated_state_list_anim=R.animator.mtrl_btn_unelevated_state_list_anim;

  public static final int mtrl_card_state_list_anim=R.animator.mtrl_card_state_list_anim;

  public static final int mtrl_chip_state_list_anim=R.animator.mtrl_chip_state_list_anim;

  public static final int mtrl_extended_fab_change_size_motion_spec=R.animator.mtrl_extended_fab_change_size_motion_spec;

  public static final int mtrl_extended_fab_hide_motion_spec=R.animator.mtrl_extended_fab_hide_motion_spec;

  public static final int mtrl_extended_fab_show_motion_spec=R.animator.mtrl_extended_fab_show_motion_spec;

  public static final int mtrl_extended_fab_state_list_animator=R.animator.mtrl_extended_fab_state_list_animator;

  public static final int mtrl_fab_hide_motion_spec=R.animator.mtrl_fab_hide_motion_spec;

  public static final int mtrl_fab_show_motion_spec=R.animator.mtrl_fab_show_motion_spec;

  public static final int mtrl_fab_transformation_sheet_collapse_spec=R.animator.mtrl_fab_transformation_sheet_collapse_spec;

  public static final int mtrl_fab_transformation_sheet_expand_spec=R.animator.mtrl_fab_transformation_sheet_expand_spec;
}
