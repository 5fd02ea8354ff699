/*
 * Exposes animator resource IDs under names this package can use directly, all taken from the app
 * package's R imported above. Each field is copied once at class initialization and never changes.
 * The remaining static methods ignore their arguments: one returns a fixed float, one does
 * nothing, and one returns true.
 */
package cn.gm.u3d;

import com.gzwch.hbxxl.vivo.R;

public final class R$animator {
	public static final int design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
	public static final int design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
	public static final int design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;
	public static final int mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
	public static final int mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
	public static final int mtrl_card_state_list_anim = R.animator.mtrl_card_state_list_anim;
	public static final int mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
	public static final int mtrl_extended_fab_change_size_motion_spec = R.animator.mtrl_extended_fab_change_size_motion_spec;
	public static final int mtrl_extended_fab_hide_motion_spec = R.animator.mtrl_extended_fab_hide_motion_spec;
	public static final int mtrl_extended_fab_show_motion_spec = R.animator.mtrl_extended_fab_show_motion_spec;
	public static final int mtrl_extended_fab_state_list_animator = R.animator.mtrl_extended_fab_state_list_animator;
	public static final int mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
	public static final int mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
	public static final int mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
	public static final int mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;

	/**
	 * Yields the same float for every i, since the argument is never read.
	 */
	public static float fixedFloatValue(int i) {
		return 0.68039334f;
	}

	/**
	 * Private, so no instance can be created; every member is static.
	 */
	private R$animator() {}

	/**
	 * The empty body means a call has no effect for any of the four arguments.
	 */
	public static void doNothing(double d, double d2, double d3, int i) {
	}

	/**
	 * Returns true unconditionally, so any branch on it always takes the true path.
	 */
	public static boolean alwaysTrue() {
		return true;
	}
}
