/*
 * Aliases four boolean-resource IDs, three from the imported R and one from the app package's R,
 * alongside static helpers that each return a fixed value regardless of their arguments.
 */
package cn.gm.u3d;

import com.kwad.sdk.R;

public final class R$bool {
	public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
	public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
	public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
	public static final int mtrl_btn_textappearance_all_caps = com.gzwch.hbxxl.vivo.R.bool.mtrl_btn_textappearance_all_caps;

	public static float fixedFloatValue(String text, long time, boolean flag) {
		return 0.7802874f;
	}

	private R$bool() {}

	public static String fixedStringValue() {
		return "rhjv";
	}

	public static int fixedIntValue(double d) {
		return 533107178;
	}

	/**
	 * Gives false for every j, f and f2.
	 */
	public static boolean alwaysFalse(long j, float f, float f2) {
		return false;
	}
}
