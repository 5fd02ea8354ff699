/*
 * Exposes bool resource IDs as int constants copied from two other R classes. Three static helpers
 * ignore their arguments and return fixed values.
 */
package com.google.android.material;

import com.kwad.sdk.R;

public final class R$bool {

  private R$bool() {}

  public static long getDefaultLong(float scale) { return -1799790951624835758L; }
  /**
   * Returns true regardless of the value or the two strings, including null.
   */
  public static boolean alwaysTrue(double value, String left, String right) { return true; }
  public static String getPlaceholderString(long first, long second, long third) { return "lmjuiumqsi"; }

  public static final int abc_action_bar_embed_tabs=R.bool.abc_action_bar_embed_tabs;

  public static final int abc_allow_stacked_button_bar=R.bool.abc_allow_stacked_button_bar;

  public static final int abc_config_actionMenuItemAllCaps=R.bool.abc_config_actionMenuItemAllCaps;

  /**
   * This entry uses a fully qualified R class, not the imported one.
   */
  public static final int mtrl_btn_textappearance_all_caps=com.gzwch.hbxxl.vivo.R.bool.mtrl_btn_textappearance_all_caps;
}
