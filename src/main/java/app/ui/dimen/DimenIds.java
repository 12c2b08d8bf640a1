/*
 * Holds a flat table of named int constants that other code uses as identifiers for dimension
 * entries. The class has no state and no methods beyond these constants. Each field is public
 * static final with a literal initializer, so it is a compile-time constant that Java copies into
 * every class that reads it; a changed value reaches those callers only once they are recompiled
 * too. All values in the table are distinct, so any of them can serve as a case label in one
 * switch or as a map key without collisions. After the first entry, names run alphabetically and
 * values rise with them.
 */
package app.ui.dimen;

/**
 * Declared final, so no subclass can add to or hide these constants. Callers reach each member
 * through the class name, for example DimenIds.mtrl_btn_z, and nothing here needs to be set up or
 * called before a constant is read.
 */
public final class DimenIds {
    /**
     * This entry sits outside both orders the rest of the table keeps: its name is first, and its
     * value 0x7f0700d5 (2131165397 in decimal) falls between
     * compat_notification_large_icon_max_width at 0x7f070062 and design_appbar_elevation at
     * 0x7f0700d9. Code that sorts these constants by value, or that assumes the first field holds
     * the smallest value, must allow for this.
     */
    public final static int default_dimension=0x7f0700d5;

    /**
     * Every constant in the table shares the upper sixteen bits 0x7f07, so only the low sixteen
     * bits tell them apart. Worked example: 0x7f070001 is 2131165185 in decimal, so a log that
     * prints these ids as plain ints shows numbers around 2131165xxx rather than the hex form
     * written here.
     */
    public final static int abc_action_bar_content_inset_material=0x7f070001;

    public final static int abc_action_bar_content_inset_with_nav=0x7f070002;

    public final static int abc_action_bar_default_height_material=0x7f070003;

    public final static int abc_action_bar_default_padding_end_material=0x7f070004;

    public final static int abc_action_bar_default_padding_start_material=0x7f070005;

    public final static int abc_action_bar_elevation_material=0x7f070006;

    public final static int abc_action_bar_icon_vertical_padding_material=0x7f070007;

    public final static int abc_action_bar_overflow_padding_end_material=0x7f070008;

    public final static int abc_action_bar_overflow_padding_start_material=0x7f070009;

    public final static int abc_action_bar_stacked_max_height=0x7f07000a;

    public final static int abc_action_bar_stacked_tab_max_width=0x7f07000b;

    public final static int abc_action_bar_subtitle_bottom_margin_material=0x7f07000c;

    public final static int abc_action_bar_subtitle_top_margin_material=0x7f07000d;

    public final static int abc_action_button_min_height_material=0x7f07000e;

    public final static int abc_action_button_min_width_material=0x7f07000f;

    public final static int abc_action_button_min_width_overflow_material=0x7f070010;

    public final static int abc_alert_dialog_button_bar_height=0x7f070011;

    public final static int abc_alert_dialog_button_dimen=0x7f070012;

    public final static int abc_button_inset_horizontal_material=0x7f070013;

    public final static int abc_button_inset_vertical_material=0x7f070014;

    public final static int abc_button_padding_horizontal_material=0x7f070015;

    public final static int abc_button_padding_vertical_material=0x7f070016;

    public final static int abc_cascading_menus_min_smallest_width=0x7f070017;

    /**
     * Some names mix underscores with camelCase, as prefDialogWidth does here. Java identifiers
     * are case-sensitive, so every reference has to match the spelling exactly, and renaming a
     * field breaks every place that names it.
     */
    public final static int abc_config_prefDialogWidth=0x7f070018;

    public final static int abc_control_corner_material=0x7f070019;

    public final static int abc_control_inset_material=0x7f07001a;

    public final static int abc_control_padding_material=0x7f07001b;

    public final static int abc_dialog_corner_radius_material=0x7f07001c;

    public final static int abc_dialog_fixed_height_major=0x7f07001d;

    public final static int abc_dialog_fixed_height_minor=0x7f07001e;

    public final static int abc_dialog_fixed_width_major=0x7f07001f;

    public final static int abc_dialog_fixed_width_minor=0x7f070020;

    public final static int abc_dialog_list_padding_bottom_no_buttons=0x7f070021;

    public final static int abc_dialog_list_padding_top_no_title=0x7f070022;

    public final static int abc_dialog_min_width_major=0x7f070023;

    public final static int abc_dialog_min_width_minor=0x7f070024;

    public final static int abc_dialog_padding_material=0x7f070025;

    public final static int abc_dialog_padding_top_material=0x7f070026;

    public final static int abc_dialog_title_divider_material=0x7f070027;

    /**
     * The _dark and _light variants hold separate values, 0x7f070028 and 0x7f070029. The code sets
     * up no arithmetic link between such pairs, so a caller that picks one by theme has to name
     * the chosen constant directly.
     */
    public final static int abc_disabled_alpha_material_dark=0x7f070028;

    public final static int abc_disabled_alpha_material_light=0x7f070029;

    public final static int abc_dropdownitem_icon_width=0x7f07002a;

    public final static int abc_dropdownitem_text_padding_left=0x7f07002b;

    public final static int abc_dropdownitem_text_padding_right=0x7f07002c;

    public final static int abc_edit_text_inset_bottom_material=0x7f07002d;

    public final static int abc_edit_text_inset_horizontal_material=0x7f07002e;

    public final static int abc_edit_text_inset_top_material=0x7f07002f;

    public final static int abc_floating_window_z=0x7f070030;

    public final static int abc_list_item_height_large_material=0x7f070031;

    public final static int abc_list_item_height_material=0x7f070032;

    public final static int abc_list_item_height_small_material=0x7f070033;

    public final static int abc_list_item_padding_horizontal_material=0x7f070034;

    public final static int abc_panel_menu_list_width=0x7f070035;

    public final static int abc_progress_bar_height_material=0x7f070036;

    public final static int abc_search_view_preferred_height=0x7f070037;

    public final static int abc_search_view_preferred_width=0x7f070038;

    public final static int abc_seekbar_track_background_height_material=0x7f070039;

    public final static int abc_seekbar_track_progress_height_material=0x7f07003a;

    public final static int abc_select_dialog_padding_start_material=0x7f07003b;

    public final static int abc_switch_padding=0x7f07003c;

    public final static int abc_text_size_body_1_material=0x7f07003d;

    public final static int abc_text_size_body_2_material=0x7f07003e;

    public final static int abc_text_size_button_material=0x7f07003f;

    public final static int abc_text_size_caption_material=0x7f070040;

    public final static int abc_text_size_display_1_material=0x7f070041;

    public final static int abc_text_size_display_2_material=0x7f070042;

    public final static int abc_text_size_display_3_material=0x7f070043;

    public final static int abc_text_size_display_4_material=0x7f070044;

    public final static int abc_text_size_headline_material=0x7f070045;

    public final static int abc_text_size_large_material=0x7f070046;

    public final static int abc_text_size_medium_material=0x7f070047;

    public final static int abc_text_size_menu_header_material=0x7f070048;

    public final static int abc_text_size_menu_material=0x7f070049;

    public final static int abc_text_size_small_material=0x7f07004a;

    public final static int abc_text_size_subhead_material=0x7f07004b;

    public final static int abc_text_size_subtitle_material_toolbar=0x7f07004c;

    public final static int abc_text_size_title_material=0x7f07004d;

    /**
     * The last abc_ entry ends at 0x7f07004e. The next name, action_bar_size, takes 0x7f07004f,
     * but appcompat_dialog_background_inset then jumps to 0x7f070052. Because the sequence skips
     * numbers, no value can be worked out from a neighbour by adding one.
     */
    public final static int abc_text_size_title_material_toolbar=0x7f07004e;

    public final static int action_bar_size=0x7f07004f;

    public final static int appcompat_dialog_background_inset=0x7f070052;

    /**
     * The three cardview_ entries take 0x7f070059 to 0x7f07005b, and the compat_ entries that
     * follow continue from 0x7f07005c to 0x7f070062 with no gap.
     */
    public final static int cardview_compat_inset_shadow=0x7f070059;

    public final static int cardview_default_elevation=0x7f07005a;

    public final static int cardview_default_radius=0x7f07005b;

    public final static int compat_button_inset_horizontal_material=0x7f07005c;

    public final static int compat_button_inset_vertical_material=0x7f07005d;

    public final static int compat_button_padding_horizontal_material=0x7f07005e;

    public final static int compat_button_padding_vertical_material=0x7f07005f;

    public final static int compat_control_corner_material=0x7f070060;

    /**
     * These compat_notification_large_icon_ values, 0x7f070061 and 0x7f070062, differ from
     * notification_large_icon_height and notification_large_icon_width further down, at 0x7f07039c
     * and 0x7f07039d. Swapping one name for its near twin still compiles but yields a different
     * id.
     */
    public final static int compat_notification_large_icon_max_height=0x7f070061;

    public final static int compat_notification_large_icon_max_width=0x7f070062;

    /**
     * Values jump here from 0x7f070062 to 0x7f0700d9, a step of 0x77 (119). Only
     * default_dimension, at 0x7f0700d5, lies inside that span. The design_ entries then rise by
     * one through 0x7f070106.
     */
    public final static int design_appbar_elevation=0x7f0700d9;

    public final static int design_bottom_navigation_active_item_max_width=0x7f0700da;

    public final static int design_bottom_navigation_active_item_min_width=0x7f0700db;

    public final static int design_bottom_navigation_active_text_size=0x7f0700dc;

    public final static int design_bottom_navigation_elevation=0x7f0700dd;

    public final static int design_bottom_navigation_height=0x7f0700de;

    public final static int design_bottom_navigation_icon_size=0x7f0700df;

    public final static int design_bottom_navigation_item_max_width=0x7f0700e0;

    public final static int design_bottom_navigation_item_min_width=0x7f0700e1;

    public final static int design_bottom_navigation_margin=0x7f0700e2;

    public final static int design_bottom_navigation_shadow_height=0x7f0700e3;

    public final static int design_bottom_navigation_text_size=0x7f0700e4;

    public final static int design_bottom_sheet_elevation=0x7f0700e5;

    public final static int design_bottom_sheet_modal_elevation=0x7f0700e6;

    public final static int design_bottom_sheet_peek_height_min=0x7f0700e7;

    public final static int design_fab_border_width=0x7f0700e8;

    public final static int design_fab_elevation=0x7f0700e9;

    public final static int design_fab_image_size=0x7f0700ea;

    /**
     * The mini and normal sizes are separate ids, 0x7f0700eb and 0x7f0700ec. A caller choosing
     * between them has to pick the field itself.
     */
    public final static int design_fab_size_mini=0x7f0700eb;

    public final static int design_fab_size_normal=0x7f0700ec;

    public final static int design_fab_translation_z_hovered_focused=0x7f0700ed;

    public final static int design_fab_translation_z_pressed=0x7f0700ee;

    public final static int design_navigation_elevation=0x7f0700ef;

    public final static int design_navigation_icon_padding=0x7f0700f0;

    public final static int design_navigation_icon_size=0x7f0700f1;

    public final static int design_navigation_item_horizontal_padding=0x7f0700f2;

    public final static int design_navigation_item_icon_padding=0x7f0700f3;

    public final static int design_navigation_max_width=0x7f0700f4;

    public final static int design_navigation_padding_bottom=0x7f0700f5;

    public final static int design_navigation_separator_vertical_padding=0x7f0700f6;

    public final static int design_snackbar_action_inline_max_width=0x7f0700f7;

    /**
     * design_snackbar_action_text_color_alpha, at 0x7f0700f8, and
     * mtrl_snackbar_action_text_color_alpha, at 0x7f070383, have nearly the same name but
     * far-apart values. Choosing the wrong prefix raises no compile error.
     */
    public final static int design_snackbar_action_text_color_alpha=0x7f0700f8;

    public final static int design_snackbar_background_corner_radius=0x7f0700f9;

    public final static int design_snackbar_elevation=0x7f0700fa;

    public final static int design_snackbar_extra_spacing_horizontal=0x7f0700fb;

    public final static int design_snackbar_max_width=0x7f0700fc;

    public final static int design_snackbar_min_width=0x7f0700fd;

    public final static int design_snackbar_padding_horizontal=0x7f0700fe;

    public final static int design_snackbar_padding_vertical=0x7f0700ff;

    public final static int design_snackbar_padding_vertical_2lines=0x7f070100;

    public final static int design_snackbar_text_size=0x7f070101;

    public final static int design_tab_max_width=0x7f070102;

    public final static int design_tab_scrollable_min_width=0x7f070103;

    public final static int design_tab_text_size=0x7f070104;

    public final static int design_tab_text_size_2line=0x7f070105;

    public final static int design_textinput_caption_translate_y=0x7f070106;

    /**
     * The sequence resumes at 0x7f07010c after design_textinput_caption_translate_y at 0x7f070106,
     * skipping five numbers.
     */
    public final static int disabled_alpha_material_dark=0x7f07010c;

    public final static int disabled_alpha_material_light=0x7f07010d;

    /**
     * A large jump, from 0x7f07010d to 0x7f0702c2. The fastscroll_ entries fill 0x7f0702c2 to
     * 0x7f0702c4 and are followed by another skip to 0x7f0702ce.
     */
    public final static int fastscroll_default_thickness=0x7f0702c2;

    public final static int fastscroll_margin=0x7f0702c3;

    public final static int fastscroll_minimum_range=0x7f0702c4;

    public final static int highlight_alpha_material_colored=0x7f0702ce;

    public final static int highlight_alpha_material_dark=0x7f0702cf;

    public final static int highlight_alpha_material_light=0x7f0702d0;

    public final static int hint_alpha_material_dark=0x7f0702d1;

    public final static int hint_alpha_material_light=0x7f0702d2;

    public final static int hint_pressed_alpha_material_dark=0x7f0702d3;

    public final static int hint_pressed_alpha_material_light=0x7f0702d4;

    /**
     * The item_touch_helper_ values start at 0x7f0702d7, two past
     * hint_pressed_alpha_material_light at 0x7f0702d4, and run to 0x7f0702d9.
     */
    public final static int item_touch_helper_max_drag_scroll_per_frame=0x7f0702d7;

    public final static int item_touch_helper_swipe_escape_max_velocity=0x7f0702d8;

    public final static int item_touch_helper_swipe_escape_velocity=0x7f0702d9;

    /**
     * From material_emphasis_disabled at 0x7f0702f0 down to notification_top_pad_large_text at
     * 0x7f0703a6, every entry is exactly one above the entry before it. Even in this run the
     * alphabetical and numeric orders only happen to line up, so a caller should name each
     * constant rather than offset from another.
     */
    public final static int material_emphasis_disabled=0x7f0702f0;

    public final static int material_emphasis_high_type=0x7f0702f1;

    public final static int material_emphasis_medium=0x7f0702f2;

    /**
     * The plain and _override names are separate ids, 0x7f0702f3 and 0x7f0702f4. A lookup keyed on
     * one never matches the other.
     */
    public final static int material_text_view_test_line_height=0x7f0702f3;

    public final static int material_text_view_test_line_height_override=0x7f0702f4;

    /**
     * The mtrl_ block begins at 0x7f0702f5, right after the material_ entries, and runs without a
     * break through mtrl_transition_shared_axis_slide_distance at 0x7f070397.
     */
    public final static int mtrl_alert_dialog_background_inset_bottom=0x7f0702f5;

    public final static int mtrl_alert_dialog_background_inset_end=0x7f0702f6;

    public final static int mtrl_alert_dialog_background_inset_start=0x7f0702f7;

    public final static int mtrl_alert_dialog_background_inset_top=0x7f0702f8;

    public final static int mtrl_alert_dialog_picker_background_inset=0x7f0702f9;

    public final static int mtrl_badge_horizontal_edge_offset=0x7f0702fa;

    public final static int mtrl_badge_long_text_horizontal_padding=0x7f0702fb;

    public final static int mtrl_badge_radius=0x7f0702fc;

    public final static int mtrl_badge_text_horizontal_edge_offset=0x7f0702fd;

    public final static int mtrl_badge_text_size=0x7f0702fe;

    public final static int mtrl_badge_with_text_radius=0x7f0702ff;

    public final static int mtrl_bottomappbar_fabOffsetEndMode=0x7f070300;

    public final static int mtrl_bottomappbar_fab_bottom_margin=0x7f070301;

    public final static int mtrl_bottomappbar_fab_cradle_margin=0x7f070302;

    public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=0x7f070303;

    public final static int mtrl_bottomappbar_fab_cradle_vertical_offset=0x7f070304;

    public final static int mtrl_bottomappbar_height=0x7f070305;

    /**
     * The mtrl_btn_ group takes 0x7f070306 through 0x7f07031b. The _z, _elevation and padding
     * names each hold their own id, so reading one never yields another.
     */
    public final static int mtrl_btn_corner_radius=0x7f070306;

    public final static int mtrl_btn_dialog_btn_min_width=0x7f070307;

    public final static int mtrl_btn_disabled_elevation=0x7f070308;

    public final static int mtrl_btn_disabled_z=0x7f070309;

    public final static int mtrl_btn_elevation=0x7f07030a;

    public final static int mtrl_btn_focused_z=0x7f07030b;

    public final static int mtrl_btn_hovered_z=0x7f07030c;

    public final static int mtrl_btn_icon_btn_padding_left=0x7f07030d;

    public final static int mtrl_btn_icon_padding=0x7f07030e;

    public final static int mtrl_btn_inset=0x7f07030f;

    public final static int mtrl_btn_letter_spacing=0x7f070310;

    public final static int mtrl_btn_padding_bottom=0x7f070311;

    public final static int mtrl_btn_padding_left=0x7f070312;

    public final static int mtrl_btn_padding_right=0x7f070313;

    public final static int mtrl_btn_padding_top=0x7f070314;

    public final static int mtrl_btn_pressed_z=0x7f070315;

    public final static int mtrl_btn_stroke_size=0x7f070316;

    public final static int mtrl_btn_text_btn_icon_padding=0x7f070317;

    public final static int mtrl_btn_text_btn_padding_left=0x7f070318;

    public final static int mtrl_btn_text_btn_padding_right=0x7f070319;

    public final static int mtrl_btn_text_size=0x7f07031a;

    public final static int mtrl_btn_z=0x7f07031b;

    /**
     * The mtrl_calendar_ group is the longest unbroken run of one prefix in the table, from
     * 0x7f07031c to 0x7f070344, which makes 0x29 (41) consecutive values. Fullscreen and
     * non-fullscreen variants, such as header_height at 0x7f07032b and header_height_fullscreen at
     * 0x7f07032c, are separate entries.
     */
    public final static int mtrl_calendar_action_height=0x7f07031c;

    public final static int mtrl_calendar_action_padding=0x7f07031d;

    public final static int mtrl_calendar_bottom_padding=0x7f07031e;

    public final static int mtrl_calendar_content_padding=0x7f07031f;

    public final static int mtrl_calendar_day_corner=0x7f070320;

    public final static int mtrl_calendar_day_height=0x7f070321;

    public final static int mtrl_calendar_day_horizontal_padding=0x7f070322;

    public final static int mtrl_calendar_day_today_stroke=0x7f070323;

    public final static int mtrl_calendar_day_vertical_padding=0x7f070324;

    public final static int mtrl_calendar_day_width=0x7f070325;

    public final static int mtrl_calendar_days_of_week_height=0x7f070326;

    public final static int mtrl_calendar_dialog_background_inset=0x7f070327;

    public final static int mtrl_calendar_header_content_padding=0x7f070328;

    public final static int mtrl_calendar_header_content_padding_fullscreen=0x7f070329;

    public final static int mtrl_calendar_header_divider_thickness=0x7f07032a;

    public final static int mtrl_calendar_header_height=0x7f07032b;

    public final static int mtrl_calendar_header_height_fullscreen=0x7f07032c;

    public final static int mtrl_calendar_header_selection_line_height=0x7f07032d;

    public final static int mtrl_calendar_header_text_padding=0x7f07032e;

    public final static int mtrl_calendar_header_toggle_margin_bottom=0x7f07032f;

    public final static int mtrl_calendar_header_toggle_margin_top=0x7f070330;

    public final static int mtrl_calendar_landscape_header_width=0x7f070331;

    public final static int mtrl_calendar_maximum_default_fullscreen_minor_axis=0x7f070332;

    public final static int mtrl_calendar_month_horizontal_padding=0x7f070333;

    public final static int mtrl_calendar_month_vertical_padding=0x7f070334;

    public final static int mtrl_calendar_navigation_bottom_padding=0x7f070335;

    public final static int mtrl_calendar_navigation_height=0x7f070336;

    public final static int mtrl_calendar_navigation_top_padding=0x7f070337;

    public final static int mtrl_calendar_pre_l_text_clip_padding=0x7f070338;

    public final static int mtrl_calendar_selection_baseline_to_top_fullscreen=0x7f070339;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom=0x7f07033a;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=0x7f07033b;

    public final static int mtrl_calendar_selection_text_baseline_to_top=0x7f07033c;

    public final static int mtrl_calendar_text_input_padding_top=0x7f07033d;

    public final static int mtrl_calendar_title_baseline_to_top=0x7f07033e;

    public final static int mtrl_calendar_title_baseline_to_top_fullscreen=0x7f07033f;

    public final static int mtrl_calendar_year_corner=0x7f070340;

    public final static int mtrl_calendar_year_height=0x7f070341;

    public final static int mtrl_calendar_year_horizontal_padding=0x7f070342;

    public final static int mtrl_calendar_year_vertical_padding=0x7f070343;

    public final static int mtrl_calendar_year_width=0x7f070344;

    public final static int mtrl_card_checked_icon_margin=0x7f070345;

    public final static int mtrl_card_checked_icon_size=0x7f070346;

    public final static int mtrl_card_corner_radius=0x7f070347;

    public final static int mtrl_card_dragged_z=0x7f070348;

    public final static int mtrl_card_elevation=0x7f070349;

    public final static int mtrl_card_spacing=0x7f07034a;

    public final static int mtrl_chip_pressed_translation_z=0x7f07034b;

    public final static int mtrl_chip_text_size=0x7f07034c;

    public final static int mtrl_edittext_rectangle_top_offset=0x7f07034d;

    public final static int mtrl_exposed_dropdown_menu_popup_elevation=0x7f07034e;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_offset=0x7f07034f;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_padding=0x7f070350;

    /**
     * The mtrl_extended_fab_ entries span 0x7f070351 to 0x7f070361. The unprefixed mtrl_fab_
     * entries that follow start at 0x7f070362, so they are not the same ids as their extended
     * counterparts.
     */
    public final static int mtrl_extended_fab_bottom_padding=0x7f070351;

    public final static int mtrl_extended_fab_corner_radius=0x7f070352;

    public final static int mtrl_extended_fab_disabled_elevation=0x7f070353;

    public final static int mtrl_extended_fab_disabled_translation_z=0x7f070354;

    public final static int mtrl_extended_fab_elevation=0x7f070355;

    public final static int mtrl_extended_fab_end_padding=0x7f070356;

    public final static int mtrl_extended_fab_end_padding_icon=0x7f070357;

    public final static int mtrl_extended_fab_icon_size=0x7f070358;

    public final static int mtrl_extended_fab_icon_text_spacing=0x7f070359;

    public final static int mtrl_extended_fab_min_height=0x7f07035a;

    public final static int mtrl_extended_fab_min_width=0x7f07035b;

    public final static int mtrl_extended_fab_start_padding=0x7f07035c;

    public final static int mtrl_extended_fab_start_padding_icon=0x7f07035d;

    public final static int mtrl_extended_fab_top_padding=0x7f07035e;

    public final static int mtrl_extended_fab_translation_z_base=0x7f07035f;

    public final static int mtrl_extended_fab_translation_z_hovered_focused=0x7f070360;

    public final static int mtrl_extended_fab_translation_z_pressed=0x7f070361;

    public final static int mtrl_fab_elevation=0x7f070362;

    public final static int mtrl_fab_min_touch_target=0x7f070363;

    public final static int mtrl_fab_translation_z_hovered_focused=0x7f070364;

    public final static int mtrl_fab_translation_z_pressed=0x7f070365;

    /**
     * The high and low ripple sets mirror each other in name but use separate ranges, 0x7f070366
     * to 0x7f070369 and 0x7f07036b to 0x7f07036e. mtrl_large_touch_target sits between them at
     * 0x7f07036a.
     */
    public final static int mtrl_high_ripple_default_alpha=0x7f070366;

    public final static int mtrl_high_ripple_focused_alpha=0x7f070367;

    public final static int mtrl_high_ripple_hovered_alpha=0x7f070368;

    public final static int mtrl_high_ripple_pressed_alpha=0x7f070369;

    public final static int mtrl_large_touch_target=0x7f07036a;

    public final static int mtrl_low_ripple_default_alpha=0x7f07036b;

    public final static int mtrl_low_ripple_focused_alpha=0x7f07036c;

    public final static int mtrl_low_ripple_hovered_alpha=0x7f07036d;

    public final static int mtrl_low_ripple_pressed_alpha=0x7f07036e;

    public final static int mtrl_min_touch_target_size=0x7f07036f;

    public final static int mtrl_navigation_elevation=0x7f070370;

    public final static int mtrl_navigation_item_horizontal_padding=0x7f070371;

    public final static int mtrl_navigation_item_icon_padding=0x7f070372;

    public final static int mtrl_navigation_item_icon_size=0x7f070373;

    public final static int mtrl_navigation_item_shape_horizontal_margin=0x7f070374;

    public final static int mtrl_navigation_item_shape_vertical_margin=0x7f070375;

    public final static int mtrl_shape_corner_size_large_component=0x7f070376;

    public final static int mtrl_shape_corner_size_medium_component=0x7f070377;

    public final static int mtrl_shape_corner_size_small_component=0x7f070378;

    /**
     * The mtrl_slider_ entries occupy 0x7f070379 to 0x7f070382, one id each, in the same
     * alphabetical order as their names.
     */
    public final static int mtrl_slider_halo_radius=0x7f070379;

    public final static int mtrl_slider_label_padding=0x7f07037a;

    public final static int mtrl_slider_label_radius=0x7f07037b;

    public final static int mtrl_slider_label_square_side=0x7f07037c;

    public final static int mtrl_slider_thumb_elevation=0x7f07037d;

    public final static int mtrl_slider_thumb_radius=0x7f07037e;

    public final static int mtrl_slider_track_height=0x7f07037f;

    public final static int mtrl_slider_track_side_padding=0x7f070380;

    public final static int mtrl_slider_track_top=0x7f070381;

    public final static int mtrl_slider_widget_height=0x7f070382;

    public final static int mtrl_snackbar_action_text_color_alpha=0x7f070383;

    public final static int mtrl_snackbar_background_corner_radius=0x7f070384;

    public final static int mtrl_snackbar_background_overlay_color_alpha=0x7f070385;

    public final static int mtrl_snackbar_margin=0x7f070386;

    public final static int mtrl_switch_thumb_elevation=0x7f070387;

    public final static int mtrl_textinput_box_corner_radius_medium=0x7f070388;

    public final static int mtrl_textinput_box_corner_radius_small=0x7f070389;

    public final static int mtrl_textinput_box_label_cutout_padding=0x7f07038a;

    public final static int mtrl_textinput_box_stroke_width_default=0x7f07038b;

    public final static int mtrl_textinput_box_stroke_width_focused=0x7f07038c;

    public final static int mtrl_textinput_counter_margin_start=0x7f07038d;

    public final static int mtrl_textinput_end_icon_margin_start=0x7f07038e;

    public final static int mtrl_textinput_outline_box_expanded_padding=0x7f07038f;

    public final static int mtrl_textinput_start_icon_margin_end=0x7f070390;

    public final static int mtrl_toolbar_default_height=0x7f070391;

    /**
     * The tooltip names under mtrl_ (0x7f070392 to 0x7f070396) and the plain tooltip_ names near
     * the end (0x7f0703f1 to 0x7f0703f8) are distinct ids, even where the words overlap, such as
     * corner size and padding.
     */
    public final static int mtrl_tooltip_arrowSize=0x7f070392;

    public final static int mtrl_tooltip_cornerSize=0x7f070393;

    public final static int mtrl_tooltip_minHeight=0x7f070394;

    public final static int mtrl_tooltip_minWidth=0x7f070395;

    public final static int mtrl_tooltip_padding=0x7f070396;

    public final static int mtrl_transition_shared_axis_slide_distance=0x7f070397;

    /**
     * The notification_ entries continue straight on from the mtrl_ block, at 0x7f070398 through
     * 0x7f0703a6.
     */
    public final static int notification_action_icon_size=0x7f070398;

    public final static int notification_action_text_size=0x7f070399;

    public final static int notification_big_circle_margin=0x7f07039a;

    public final static int notification_content_margin_start=0x7f07039b;

    public final static int notification_large_icon_height=0x7f07039c;

    public final static int notification_large_icon_width=0x7f07039d;

    public final static int notification_main_column_padding_top=0x7f07039e;

    public final static int notification_media_narrow_margin=0x7f07039f;

    public final static int notification_right_icon_size=0x7f0703a0;

    public final static int notification_right_side_padding_top=0x7f0703a1;

    public final static int notification_small_icon_background_padding=0x7f0703a2;

    public final static int notification_small_icon_size_as_large=0x7f0703a3;

    public final static int notification_subtext_size=0x7f0703a4;

    public final static int notification_top_pad=0x7f0703a5;

    public final static int notification_top_pad_large_text=0x7f0703a6;

    /**
     * Values skip from 0x7f0703a6 to 0x7f0703d3 for this single test_ entry, and then skip again
     * to 0x7f0703f1.
     */
    public final static int test_mtrl_calendar_day_cornerSize=0x7f0703d3;

    /**
     * The tooltip_ entries close the table as one unbroken run from 0x7f0703f1 to 0x7f0703f8.
     */
    public final static int tooltip_corner_radius=0x7f0703f1;

    public final static int tooltip_horizontal_padding=0x7f0703f2;

    public final static int tooltip_margin=0x7f0703f3;

    public final static int tooltip_precise_anchor_extra_offset=0x7f0703f4;

    public final static int tooltip_precise_anchor_threshold=0x7f0703f5;

    public final static int tooltip_vertical_padding=0x7f0703f6;

    public final static int tooltip_y_offset_non_touch=0x7f0703f7;

    /**
     * This is the largest value in the table. Worked example: 0x7f0703f8 is 2131166200 in decimal,
     * and it lies 0x3f7 (1015) above the smallest value, 0x7f070001. Every constant therefore
     * falls within a span of 1016 numbers, and its low half never goes past 0x03f8.
     */
    public final static int tooltip_y_offset_touch=0x7f0703f8;

}
