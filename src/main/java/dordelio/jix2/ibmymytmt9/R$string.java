/*
 * Gathers string resource ids from several other modules' generated R classes into one holder of
 * static int constants, so code in this package can refer to them through a single type. Each
 * constant takes its value from the same-named field of its source class, and nothing here turns
 * an id into text. The class cannot be instantiated. Its static helper methods ignore their
 * arguments and share no state with the constants or with each other.
 */
package dordelio.jix2.ibmymytmt9;

import com.kwad.sdk.R;

/** String resource ids forwarded from the R classes of the bundled modules. */
public final class R$string {
    /**
     * The body is empty, so the argument is discarded and a call has no effect, even when null is
     * passed.
     */
    public static void trace(String data) {
    }

    /**
     * Private and empty, so the class only holds static members and cannot be created from
     * outside.
     */
    private R$string() {
    }

    /**
     * Neither the id nor the scale is read, so every call returns the same literal; for example,
     * getLabel(0, 1.0f) and getLabel(42, 2.5f) give equal strings.
     */
    public static String getLabel(long id, float scale) {
        return "dowidwn";
    }

    /**
     * All three arguments are ignored and the result is a fixed negative int, so the return value
     * never depends on the input.
     */
    public static int getCode(long offset, long size, long timeout) {
        return -1285371378;
    }

    /**
     * Returns at once without touching any field.
     */
    public static void noOp() {
    }

    /**
     * Unlike the entries that follow, this id is read from a different module's R class. It is
     * written with its full package because the imported R already names another class.
     */
    public static final int app_name = com.qq.e.R.string.app_name;
    /**
     * The ids from here through status_bar_notification_info_overflow come from the imported R
     * class. Each keeps its source field's name, so looking a resource up through this class or
     * through the source gives the same id.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    /**
     * From here on the ids come from two further modules' R classes, each spelled out with its
     * full package so it does not clash with the imported R.
     */
    public static final int androidx_startup = vch.qqf.common.R.string.androidx_startup;
    public static final int qfq_tag_gm_native_mainImage = com.gzwch.hbxxl.vivo.R.string.qfq_tag_gm_native_mainImage;
    public static final int tt_mediation_format_adapter_name = com.gzwch.hbxxl.vivo.R.string.tt_mediation_format_adapter_name;
    public static final int tt_mediation_format_error_msg = com.gzwch.hbxxl.vivo.R.string.tt_mediation_format_error_msg;
    public static final int tt_mediation_format_no_ad_error_msg = com.gzwch.hbxxl.vivo.R.string.tt_mediation_format_no_ad_error_msg;
    public static final int tt_mediation_format_setting_error_msg = com.gzwch.hbxxl.vivo.R.string.tt_mediation_format_setting_error_msg;
    public static final int tt_mediation_format_show_success_msg = com.gzwch.hbxxl.vivo.R.string.tt_mediation_format_show_success_msg;
    public static final int tt_mediation_format_success_msg = com.gzwch.hbxxl.vivo.R.string.tt_mediation_format_success_msg;
    public static final int tt_mediation_label_cancel = com.gzwch.hbxxl.vivo.R.string.tt_mediation_label_cancel;
    public static final int tt_mediation_label_ok = com.gzwch.hbxxl.vivo.R.string.tt_mediation_label_ok;
    public static final int tt_mediation_permission_denied = com.gzwch.hbxxl.vivo.R.string.tt_mediation_permission_denied;
    public static final int tt_mediation_request_permission_descript_external_storage = com.gzwch.hbxxl.vivo.R.string.tt_mediation_request_permission_descript_external_storage;
    public static final int tt_mediation_request_permission_descript_location = com.gzwch.hbxxl.vivo.R.string.tt_mediation_request_permission_descript_location;
    /**
     * To add a string, add a field that reads from the R class that declares it. If the source
     * field does not exist, this class will not compile.
     */
    public static final int tt_mediation_request_permission_descript_read_phone_state = com.gzwch.hbxxl.vivo.R.string.tt_mediation_request_permission_descript_read_phone_state;
}
