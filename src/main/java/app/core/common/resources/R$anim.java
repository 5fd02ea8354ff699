/*
 * Re-exports animation resource ids under one class, so callers can reach ids from two other R
 * classes through a single name. Each field copies the id of the same-named entry in one of those
 * classes. The value-returning methods return fixed constants that do not depend on their
 * arguments.
 */
package app.core.common.resources;

/** Animation resource ids taken over from the bundled SDK and the common library. */
public final class R$anim {

  /**
   * The abc_ ids are read from com.kwad.sdk.R.anim, so their values follow whatever that class
   * holds at build time.
   */
  public static final int abc_fade_in = com.kwad.sdk.R.anim.abc_fade_in;

  public static final int abc_fade_out = com.kwad.sdk.R.anim.abc_fade_out;

  public static final int abc_grow_fade_in_from_bottom = com.kwad.sdk.R.anim.abc_grow_fade_in_from_bottom;

  public static final int abc_popup_enter = com.kwad.sdk.R.anim.abc_popup_enter;

  public static final int abc_popup_exit = com.kwad.sdk.R.anim.abc_popup_exit;

  public static final int abc_shrink_fade_out_from_bottom = com.kwad.sdk.R.anim.abc_shrink_fade_out_from_bottom;

  public static final int abc_slide_in_bottom = com.kwad.sdk.R.anim.abc_slide_in_bottom;

  public static final int abc_slide_in_top = com.kwad.sdk.R.anim.abc_slide_in_top;

  public static final int abc_slide_out_bottom = com.kwad.sdk.R.anim.abc_slide_out_bottom;

  public static final int abc_slide_out_top = com.kwad.sdk.R.anim.abc_slide_out_top;

  public static final int abc_tooltip_enter = com.kwad.sdk.R.anim.abc_tooltip_enter;

  public static final int abc_tooltip_exit = com.kwad.sdk.R.anim.abc_tooltip_exit;

  /**
   * The btn_ ids from here to the last field come from vch.qqf.common.R.anim instead, each under
   * its own name.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;

  public static final int btn_checkbox_to_checked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;

  /**
   * Returns the same long on every call and takes no input.
   */
  public static long seedValue() {
	  return -8455482199993865357L;
  }

  /**
   * Private, so the class is used only through its static members and is never instantiated.
   */
  private R$anim() {
  }

  /**
   * Both arguments are ignored, so the result is the same double for any flag and count.
   */
  public static double ratio(boolean parseFlag, int count) {
	  return 0.8567714044977287;
  }

  public static void noOp() {
	  // intentionally empty
  }

  /**
   * All four arguments are ignored; the literal 60388446E-8F is 60388446 times ten to the minus
   * eight, about 0.60388446 as a float.
   */
  public static float scaleFactor(int x, String name, float value, double ratio) {
	  return 60388446E-8F;
  }

  /**
   * Takes no input, so every caller gets the same float.
   */
  public static float defaultAlpha() {
	  return .68497634F;
  }
}
