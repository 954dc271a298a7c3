/*
 * Maps each string resource name used by this photo picker library to a fixed int identifier,
 * following the Android R class convention, where code passes such an int to a resource lookup
 * instead of the text itself. The class holds only static final int constants and a private
 * constructor, so it keeps no state and every value is a compile-time constant.
 */
package com.huantansheng.easyphotos;

/**
 * Because each field is a compile-time constant, Java copies its value into any class that reads
 * it, so a changed value here only reaches callers once they are compiled again.
 */
public final class R$string {
    /**
     * Identifiers in this first block run consecutively, one per field; for example
     * abc_capital_off is 2131820550 and abc_capital_on right after it is 2131820551. Each value
     * must stay distinct from every other field so that a lookup resolves to a single string.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * From here the values keep rising in the alphabetical order of the names but are no longer
     * consecutive; app_name at 2131820606 follows 2131820570. Nothing in this class depends on the
     * values being contiguous.
     */
    public static final int app_name = 2131820606;
    public static final int appbar_scrolling_view_behavior = 2131820608;
    public static final int bottom_sheet_behavior = 2131820619;
    /**
     * Names ending in _easy_photos cover the picker's own texts, such as camera, permission and
     * selection messages; the other names are used as they stand.
     */
    public static final int camera_temp_file_error_easy_photos = 2131820657;
    public static final int cancel_easy_photos = 2131820659;
    public static final int character_counter_content_description = 2131820660;
    public static final int character_counter_pattern = 2131820662;
    public static final int done_easy_photos = 2131820725;
    public static final int edit_easy_photos = 2131820731;
    public static final int empty_easy_photos = 2131820733;
    public static final int fab_transformation_scrim_behavior = 2131820749;
    public static final int fab_transformation_sheet_behavior = 2131820750;
    public static final int gif_easy_photos = 2131820768;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820771;
    public static final int msg_no_camera_easy_photos = 2131820857;
    public static final int mtrl_chip_close_icon_content_description = 2131820871;
    public static final int no_photos_easy_photos = 2131820911;
    public static final int original_easy_photos = 2131820917;
    public static final int password_toggle_content_description = 2131820925;
    /**
     * The four path_password names take the consecutive ids 2131820926 to 2131820929, between
     * password_toggle_content_description and permissions_again_easy_photos in both name order and
     * value order.
     */
    public static final int path_password_eye = 2131820926;
    public static final int path_password_eye_mask_strike_through = 2131820927;
    public static final int path_password_eye_mask_visible = 2131820928;
    public static final int path_password_strike_through = 2131820929;
    public static final int permissions_again_easy_photos = 2131820930;
    public static final int permissions_die_easy_photos = 2131820931;
    public static final int picture_selection_easy_photos = 2131820934;
    public static final int preview_current_number_easy_photos = 2131820984;
    public static final int puzzle_easy_photos = 2131821003;
    public static final int search_menu_title = 2131821045;
    public static final int select_puzzle_photos = 2131821048;
    public static final int selector_action_done_easy_photos = 2131821050;
    public static final int selector_easy_photos = 2131821051;
    public static final int selector_folder_all_easy_photos = 2131821052;
    public static final int selector_folder_all_video_photo_easy_photos = 2131821053;
    public static final int selector_folder_video_easy_photos = 2131821054;
    public static final int selector_image_size_error_easy_photos = 2131821055;
    public static final int selector_image_type_error_easy_photos = 2131821056;
    public static final int selector_permission_error_easy_photos = 2131821057;
    public static final int selector_preview_easy_photos = 2131821058;
    /**
     * The three reach_max hints differ only by suffix, giving a general hint, one for images and
     * one for videos, with ids 2131821059 to 2131821061.
     */
    public static final int selector_reach_max_hint_easy_photos = 2131821059;
    public static final int selector_reach_max_image_hint_easy_photos = 2131821060;
    public static final int selector_reach_max_video_hint_easy_photos = 2131821061;
    public static final int status_bar_notification_info_overflow = 2131821075;
    public static final int template_easy_photos = 2131821079;
    public static final int text_sticker_date_easy_photos = 2131821081;
    public static final int text_sticker_easy_photos = 2131821082;
    public static final int text_sticker_hint_easy_photos = 2131821083;
    public static final int text_sticker_hint_name_easy_photos = 2131821084;
    public static final int video_easy_photos = 2131821126;
    public static final int video_selection_easy_photos = 2131821127;
    
    /**
     * Private so the table cannot be instantiated from outside; all access goes through the static
     * fields.
     */
    private R$string() {
    }
}
