/*
 * Gathers animation resource IDs under one class, so code in this package can refer to them by
 * name without knowing which package defines each one. Each field copies the int ID from the
 * matching field of an R.anim class in another package. The source is either the imported R,
 * androidx.fragment, or one of several packages written out in full. The values are set once when
 * the class initializes, and reading them needs no call order. The two static helpers return fixed
 * numbers and read neither fields nor arguments.
 */
package cn.gm.u3d;

import com.kwad.sdk.R;

public final class R$anim {
	/**
	 * A bare R here resolves to the imported class, so all the abc_ entries come from that
	 * package. Later entries spell out their package in full, because a second import of a class
	 * named R would clash with this one.
	 */
	public static final int abc_fade_in = R.anim.abc_fade_in;
	public static final int abc_fade_out = R.anim.abc_fade_out;
	public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
	public static final int abc_popup_enter = R.anim.abc_popup_enter;
	public static final int abc_popup_exit = R.anim.abc_popup_exit;
	public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
	public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
	public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
	public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
	public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
	public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
	public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
	/**
	 * The qualified name on the right chooses the source package for each field, so moving an
	 * entry to another source means changing that prefix, not just the name.
	 */
	public static final int activity_scale_in = com.gzwch.hbxxl.vivo.R.anim.activity_scale_in;
	public static final int anim_scale = com.gzwch.hbxxl.vivo.R.anim.anim_scale;
	public static final int anythink_reward_activity_close = com.gzwch.hbxxl.vivo.R.anim.anythink_reward_activity_close;
	public static final int anythink_reward_activity_open = com.gzwch.hbxxl.vivo.R.anim.anythink_reward_activity_open;
	public static final int anythink_reward_activity_stay = com.gzwch.hbxxl.vivo.R.anim.anythink_reward_activity_stay;
	/**
	 * The btn_checkbox and btn_radio transition entries through the radio block are read from the
	 * vch.qqf.common R, unlike their neighbours.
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
	public static final int design_bottom_sheet_slide_in = com.gzwch.hbxxl.vivo.R.anim.design_bottom_sheet_slide_in;
	public static final int design_bottom_sheet_slide_out = com.gzwch.hbxxl.vivo.R.anim.design_bottom_sheet_slide_out;
	public static final int design_snackbar_in = com.gzwch.hbxxl.vivo.R.anim.design_snackbar_in;
	public static final int design_snackbar_out = com.gzwch.hbxxl.vivo.R.anim.design_snackbar_out;
	public static final int fragment_close_enter = com.gzwch.hbxxl.vivo.R.anim.fragment_close_enter;
	public static final int fragment_close_exit = com.gzwch.hbxxl.vivo.R.anim.fragment_close_exit;
	public static final int fragment_fade_enter = com.gzwch.hbxxl.vivo.R.anim.fragment_fade_enter;
	public static final int fragment_fade_exit = com.gzwch.hbxxl.vivo.R.anim.fragment_fade_exit;
	/**
	 * Only this fragment entry comes from androidx.fragment; the other fragment_ transitions
	 * around it come from the app package's R.
	 */
	public static final int fragment_fast_out_extra_slow_in = androidx.fragment.R.anim.fragment_fast_out_extra_slow_in;
	public static final int fragment_open_enter = com.gzwch.hbxxl.vivo.R.anim.fragment_open_enter;
	public static final int fragment_open_exit = com.gzwch.hbxxl.vivo.R.anim.fragment_open_exit;
	/**
	 * These two bottom-dialog entries use the com.mbridge.msdk R, while the mbridge_reward entries
	 * just below come from the app package.
	 */
	public static final int mbridge_anim_bottom_dialog_in = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_in;
	public static final int mbridge_anim_bottom_dialog_out = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_out;
	public static final int mbridge_reward_activity_open = com.gzwch.hbxxl.vivo.R.anim.mbridge_reward_activity_open;
	public static final int mbridge_reward_activity_stay = com.gzwch.hbxxl.vivo.R.anim.mbridge_reward_activity_stay;
	public static final int mtrl_bottom_sheet_slide_in = com.gzwch.hbxxl.vivo.R.anim.mtrl_bottom_sheet_slide_in;
	public static final int mtrl_bottom_sheet_slide_out = com.gzwch.hbxxl.vivo.R.anim.mtrl_bottom_sheet_slide_out;
	public static final int mtrl_card_lowers_interpolator = com.gzwch.hbxxl.vivo.R.anim.mtrl_card_lowers_interpolator;
	public static final int qfq_360_anim_rotate = com.gzwch.hbxxl.vivo.R.anim.qfq_360_anim_rotate;
	public static final int qfq_alpha_in = com.gzwch.hbxxl.vivo.R.anim.qfq_alpha_in;
	public static final int qfq_alpha_out = com.gzwch.hbxxl.vivo.R.anim.qfq_alpha_out;
	public static final int qfq_bottom_anim_exit = com.gzwch.hbxxl.vivo.R.anim.qfq_bottom_anim_exit;
	public static final int qfq_breathe_anim = com.gzwch.hbxxl.vivo.R.anim.qfq_breathe_anim;
	public static final int qfq_right_anim_enter = com.gzwch.hbxxl.vivo.R.anim.qfq_right_anim_enter;
	public static final int scale_zoom_out = com.gzwch.hbxxl.vivo.R.anim.scale_zoom_out;
	/**
	 * Both slide entries are taken from the com.qq.e R.
	 */
	public static final int slide_right_in = com.qq.e.R.anim.slide_right_in;
	public static final int slide_up = com.qq.e.R.anim.slide_up;
	public static final int translate_out = com.gzwch.hbxxl.vivo.R.anim.translate_out;

	/**
	 * Returns the same long for any arguments. None of the three parameters is read, so passing
	 * null for text or str causes no exception.
	 */
	public static long fixedLongValue(String text, String str, int i) {
		return 5669969357698454913L;
	}

	/**
	 * Together with final, the private constructor keeps this a holder of static members that is
	 * never instantiated from outside.
	 */
	private R$anim() {}

	/**
	 * Returns one fixed int whatever i, d and z are, and nothing in this class changes it.
	 */
	public static int fixedIntValue(int i, double d, boolean z) {
		return 1114438236;
	}
}
