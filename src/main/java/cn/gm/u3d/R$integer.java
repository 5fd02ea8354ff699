/*
 * Collects integer-resource IDs for this package under plain names, taking each one from a field
 * of another package's R class. Entries without a package prefix come from the imported R. The
 * rest name their source in full: most come from the app package, and min_screen_width_bucket
 * comes from com.qq.e. Every value is fixed once the class initializes, and the class has no
 * instances.
 */
package cn.gm.u3d;

import com.kwad.sdk.R;

public final class R$integer {
	/**
	 * These fields hold resource IDs, not the integers themselves. A caller needs
	 * Resources.getInteger with the ID to get the actual value, such as a duration.
	 */
	public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
	public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
	public static final int app_bar_elevation_anim_duration = com.gzwch.hbxxl.vivo.R.integer.app_bar_elevation_anim_duration;
	public static final int bottom_sheet_slide_duration = com.gzwch.hbxxl.vivo.R.integer.bottom_sheet_slide_duration;
	public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
	public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
	public static final int design_snackbar_text_max_lines = com.gzwch.hbxxl.vivo.R.integer.design_snackbar_text_max_lines;
	public static final int design_tab_indicator_anim_duration_ms = com.gzwch.hbxxl.vivo.R.integer.design_tab_indicator_anim_duration_ms;
	public static final int hide_password_duration = com.gzwch.hbxxl.vivo.R.integer.hide_password_duration;
	/**
	 * Only this entry is read from the com.qq.e R.
	 */
	public static final int min_screen_width_bucket = com.qq.e.R.integer.min_screen_width_bucket;
	public static final int mtrl_badge_max_character_count = com.gzwch.hbxxl.vivo.R.integer.mtrl_badge_max_character_count;
	public static final int mtrl_btn_anim_delay_ms = com.gzwch.hbxxl.vivo.R.integer.mtrl_btn_anim_delay_ms;
	public static final int mtrl_btn_anim_duration_ms = com.gzwch.hbxxl.vivo.R.integer.mtrl_btn_anim_duration_ms;
	public static final int mtrl_calendar_header_orientation = com.gzwch.hbxxl.vivo.R.integer.mtrl_calendar_header_orientation;
	public static final int mtrl_calendar_selection_text_lines = com.gzwch.hbxxl.vivo.R.integer.mtrl_calendar_selection_text_lines;
	public static final int mtrl_calendar_year_selector_span = com.gzwch.hbxxl.vivo.R.integer.mtrl_calendar_year_selector_span;
	public static final int mtrl_card_anim_delay_ms = com.gzwch.hbxxl.vivo.R.integer.mtrl_card_anim_delay_ms;
	public static final int mtrl_card_anim_duration_ms = com.gzwch.hbxxl.vivo.R.integer.mtrl_card_anim_duration_ms;
	public static final int mtrl_chip_anim_duration = com.gzwch.hbxxl.vivo.R.integer.mtrl_chip_anim_duration;
	public static final int mtrl_tab_indicator_anim_duration_ms = com.gzwch.hbxxl.vivo.R.integer.mtrl_tab_indicator_anim_duration_ms;
	public static final int show_password_duration = com.gzwch.hbxxl.vivo.R.integer.show_password_duration;
	public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;

	/**
	 * The private constructor stops callers from instantiating this static-only holder.
	 */
	private R$integer() {}

	/**
	 * Returns one constant float. d is not read, so NaN or infinity give the same result.
	 */
	public static float fixedFloatValue(double d) {
		return 0.7499447f;
	}
}
