/*
 * Lists interpolator resource IDs under plain names. The first seven come from the imported
 * vch.qqf.common R, and the last four, the mtrl_ ones, come from the app package's R. Values are
 * set once at class load. The two static methods return fixed values and read no state.
 */
package cn.gm.u3d;

import vch.qqf.common.R;

public final class R$interpolator {
	public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
	public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
	public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
	public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
	public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
	public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
	public static final int fast_out_slow_in = R.interpolator.fast_out_slow_in;
	public static final int mtrl_fast_out_linear_in = com.gzwch.hbxxl.vivo.R.interpolator.mtrl_fast_out_linear_in;
	public static final int mtrl_fast_out_slow_in = com.gzwch.hbxxl.vivo.R.interpolator.mtrl_fast_out_slow_in;
	public static final int mtrl_linear = com.gzwch.hbxxl.vivo.R.interpolator.mtrl_linear;
	public static final int mtrl_linear_out_slow_in = com.gzwch.hbxxl.vivo.R.interpolator.mtrl_linear_out_slow_in;

	private R$interpolator() {}

	/**
	 * Returns the same string for any z, j and j2.
	 */
	public static String fixedStringValue(boolean z, long j, long j2) {
		return "pscrkmksw";
	}

	/**
	 * Takes no input and returns the same fixed float on every call.
	 */
	public static float fixedFloatValue() {
		return 0.8462044f;
	}
}
