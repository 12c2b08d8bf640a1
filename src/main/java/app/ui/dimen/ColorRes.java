/*
 * Holds named int constants, one per colour name. Their values rise strictly in the order the
 * names sort as text, and every name ending in _dark that has a matching _light name sits exactly
 * one below it. Since each constant is a static final int set from a literal, Java inlines its
 * value into every class that uses it, so editing a number here reaches compiled callers only once
 * they are recompiled.
 */
package app.ui.dimen;

/**
 * The class is final and declares no instance members; it is only a holder for these constants.
 */
public final class ColorRes {
  /**
   * The _light constant that follows is this value plus one: 2131099654 becomes 2131099655.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099654;
  
  public static final int abc_background_cache_hint_selector_material_light = 2131099655;
  
  public static final int abc_btn_colored_borderless_text_material = 2131099656;
  
  public static final int abc_btn_colored_text_material = 2131099657;
  
  public static final int abc_color_highlight_material = 2131099658;
  
  /**
   * The values do not run on without gaps: 2131099658 is followed here by 2131099661, so no
   * constant can be assumed to equal the one before it plus one.
   */
  public static final int abc_hint_foreground_material_dark = 2131099661;
  
  public static final int abc_hint_foreground_material_light = 2131099662;
  
  public static final int abc_primary_text_disable_only_material_dark = 2131099663;
  
  public static final int abc_primary_text_disable_only_material_light = 2131099664;
  
  public static final int abc_primary_text_material_dark = 2131099665;
  
  public static final int abc_primary_text_material_light = 2131099666;
  
  public static final int abc_search_url_text = 2131099667;
  
  public static final int abc_search_url_text_normal = 2131099668;
  
  public static final int abc_search_url_text_pressed = 2131099669;
  
  public static final int abc_search_url_text_selected = 2131099670;
  
  public static final int abc_secondary_text_material_dark = 2131099671;
  
  public static final int abc_secondary_text_material_light = 2131099672;
  
  public static final int abc_tint_btn_checkable = 2131099673;
  
  public static final int abc_tint_default = 2131099674;
  
  public static final int abc_tint_edittext = 2131099675;
  
  public static final int abc_tint_seek_thumb = 2131099676;
  
  public static final int abc_tint_spinner = 2131099677;
  
  public static final int abc_tint_switch_track = 2131099678;
  
  /**
   * Same dark and light pattern: 2131099679 here, and 2131099680 for the light name below.
   */
  public static final int accent_material_dark = 2131099679;
  
  public static final int accent_material_light = 2131099680;
  
  public static final int background_floating_material_dark = 2131099685;
  
  public static final int background_floating_material_light = 2131099686;
  
  public static final int background_material_dark = 2131099687;
  
  public static final int background_material_light = 2131099688;
  
  public static final int bright_foreground_disabled_material_dark = 2131099700;
  
  public static final int bright_foreground_disabled_material_light = 2131099701;
  
  public static final int bright_foreground_inverse_material_dark = 2131099702;
  
  public static final int bright_foreground_inverse_material_light = 2131099703;
  
  public static final int bright_foreground_material_dark = 2131099704;
  
  public static final int bright_foreground_material_light = 2131099705;
  
  public static final int button_material_dark = 2131099706;
  
  public static final int button_material_light = 2131099707;
  
  /**
   * These names carry dark and light in the middle rather than as a suffix, yet the light value is
   * still the dark one plus one: 2131099793 and 2131099794.
   */
  public static final int cardview_dark_background = 2131099793;
  
  public static final int cardview_light_background = 2131099794;
  
  public static final int cardview_shadow_end_color = 2131099795;
  
  public static final int cardview_shadow_start_color = 2131099796;
  
  public static final int checkbox_themeable_attribute_color = 2131099797;
  
  public static final int design_bottom_navigation_shadow_color = 2131099824;
  
  public static final int design_box_stroke_color = 2131099825;
  
  /**
   * The thirteen design_dark_default_color names here are in the same order as the thirteen
   * design_default_color names below, and each default value is its dark counterpart plus 13. For
   * example, background goes from 2131099826 to 2131099839, and surface from 2131099838 to
   * 2131099851.
   */
  public static final int design_dark_default_color_background = 2131099826;
  
  public static final int design_dark_default_color_error = 2131099827;
  
  public static final int design_dark_default_color_on_background = 2131099828;
  
  public static final int design_dark_default_color_on_error = 2131099829;
  
  public static final int design_dark_default_color_on_primary = 2131099830;
  
  public static final int design_dark_default_color_on_secondary = 2131099831;
  
  public static final int design_dark_default_color_on_surface = 2131099832;
  
  public static final int design_dark_default_color_primary = 2131099833;
  
  public static final int design_dark_default_color_primary_dark = 2131099834;
  
  public static final int design_dark_default_color_primary_variant = 2131099835;
  
  public static final int design_dark_default_color_secondary = 2131099836;
  
  public static final int design_dark_default_color_secondary_variant = 2131099837;
  
  public static final int design_dark_default_color_surface = 2131099838;
  
  public static final int design_default_color_background = 2131099839;
  
  public static final int design_default_color_error = 2131099840;
  
  public static final int design_default_color_on_background = 2131099841;
  
  public static final int design_default_color_on_error = 2131099842;
  
  public static final int design_default_color_on_primary = 2131099843;
  
  public static final int design_default_color_on_secondary = 2131099844;
  
  public static final int design_default_color_on_surface = 2131099845;
  
  public static final int design_default_color_primary = 2131099846;
  
  public static final int design_default_color_primary_dark = 2131099847;
  
  public static final int design_default_color_primary_variant = 2131099848;
  
  public static final int design_default_color_secondary = 2131099849;
  
  public static final int design_default_color_secondary_variant = 2131099850;
  
  public static final int design_default_color_surface = 2131099851;
  
  public static final int design_error = 2131099852;
  
  public static final int design_fab_shadow_end_color = 2131099853;
  
  public static final int design_fab_shadow_mid_color = 2131099854;
  
  public static final int design_fab_shadow_start_color = 2131099855;
  
  public static final int design_fab_stroke_end_inner_color = 2131099856;
  
  public static final int design_fab_stroke_end_outer_color = 2131099857;
  
  public static final int design_fab_stroke_top_inner_color = 2131099858;
  
  public static final int design_fab_stroke_top_outer_color = 2131099859;
  
  public static final int design_icon_tint = 2131099860;
  
  public static final int design_snackbar_background_color = 2131099861;
  
  public static final int dim_foreground_disabled_material_dark = 2131099862;
  
  public static final int dim_foreground_disabled_material_light = 2131099863;
  
  public static final int dim_foreground_material_dark = 2131099864;
  
  public static final int dim_foreground_material_light = 2131099865;
  
  public static final int error_color_material_dark = 2131099869;
  
  public static final int error_color_material_light = 2131099870;
  
  public static final int foreground_material_dark = 2131099881;
  
  public static final int foreground_material_light = 2131099882;
  
  public static final int highlighted_text_material_dark = 2131099924;
  
  public static final int highlighted_text_material_light = 2131099925;
  
  public static final int material_blue_grey_800 = 2131099936;
  
  public static final int material_blue_grey_900 = 2131099937;
  
  public static final int material_blue_grey_950 = 2131099938;
  
  public static final int material_deep_teal_200 = 2131099939;
  
  public static final int material_deep_teal_500 = 2131099940;
  
  public static final int material_grey_100 = 2131099941;
  
  public static final int material_grey_300 = 2131099942;
  
  /**
   * The order is by text, not by number: grey_50 (2131099943) comes after grey_300 (2131099942)
   * because the character 5 sorts after 3.
   */
  public static final int material_grey_50 = 2131099943;
  
  public static final int material_grey_600 = 2131099944;
  
  public static final int material_grey_800 = 2131099945;
  
  public static final int material_grey_850 = 2131099946;
  
  public static final int material_grey_900 = 2131099947;
  
  public static final int material_on_background_disabled = 2131099948;
  
  public static final int material_on_background_emphasis_high_type = 2131099949;
  
  public static final int material_on_background_emphasis_medium = 2131099950;
  
  public static final int material_on_primary_disabled = 2131099951;
  
  public static final int material_on_primary_emphasis_high_type = 2131099952;
  
  public static final int material_on_primary_emphasis_medium = 2131099953;
  
  public static final int material_on_surface_disabled = 2131099954;
  
  public static final int material_on_surface_emphasis_high_type = 2131099955;
  
  public static final int material_on_surface_emphasis_medium = 2131099956;
  
  public static final int material_on_surface_stroke = 2131099957;
  
  public static final int material_slider_active_tick_marks_color = 2131099958;
  
  public static final int material_slider_active_track_color = 2131099959;
  
  public static final int material_slider_halo_color = 2131099960;
  
  public static final int material_slider_inactive_tick_marks_color = 2131099961;
  
  public static final int material_slider_inactive_track_color = 2131099962;
  
  public static final int material_slider_thumb_color = 2131099963;
  
  public static final int mtrl_bottom_nav_colored_item_tint = 2131099964;
  
  public static final int mtrl_bottom_nav_colored_ripple_color = 2131099965;
  
  public static final int mtrl_bottom_nav_item_tint = 2131099966;
  
  public static final int mtrl_bottom_nav_ripple_color = 2131099967;
  
  public static final int mtrl_btn_bg_color_selector = 2131099968;
  
  public static final int mtrl_btn_ripple_color = 2131099969;
  
  public static final int mtrl_btn_stroke_color_selector = 2131099970;
  
  public static final int mtrl_btn_text_btn_bg_color_selector = 2131099971;
  
  public static final int mtrl_btn_text_btn_ripple_color = 2131099972;
  
  public static final int mtrl_btn_text_color_disabled = 2131099973;
  
  public static final int mtrl_btn_text_color_selector = 2131099974;
  
  public static final int mtrl_btn_transparent_bg_color = 2131099975;
  
  public static final int mtrl_calendar_item_stroke_color = 2131099976;
  
  public static final int mtrl_calendar_selected_range = 2131099977;
  
  public static final int mtrl_card_view_foreground = 2131099978;
  
  public static final int mtrl_card_view_ripple = 2131099979;
  
  public static final int mtrl_chip_background_color = 2131099980;
  
  public static final int mtrl_chip_close_icon_tint = 2131099981;
  
  public static final int mtrl_chip_ripple_color = 2131099982;
  
  public static final int mtrl_chip_surface_color = 2131099983;
  
  public static final int mtrl_chip_text_color = 2131099984;
  
  public static final int mtrl_choice_chip_background_color = 2131099985;
  
  public static final int mtrl_choice_chip_ripple_color = 2131099986;
  
  public static final int mtrl_choice_chip_text_color = 2131099987;
  
  public static final int mtrl_error = 2131099988;
  
  public static final int mtrl_fab_bg_color_selector = 2131099989;
  
  public static final int mtrl_fab_icon_text_color_selector = 2131099990;
  
  public static final int mtrl_fab_ripple_color = 2131099991;
  
  public static final int mtrl_filled_background_color = 2131099992;
  
  public static final int mtrl_filled_icon_tint = 2131099993;
  
  public static final int mtrl_filled_stroke_color = 2131099994;
  
  public static final int mtrl_indicator_text_color = 2131099995;
  
  public static final int mtrl_navigation_item_background_color = 2131099996;
  
  public static final int mtrl_navigation_item_icon_tint = 2131099997;
  
  public static final int mtrl_navigation_item_text_color = 2131099998;
  
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099999;
  
  public static final int mtrl_outlined_icon_tint = 2131100000;
  
  public static final int mtrl_outlined_stroke_color = 2131100001;
  
  public static final int mtrl_popupmenu_overlay_color = 2131100002;
  
  public static final int mtrl_scrim_color = 2131100003;
  
  public static final int mtrl_tabs_colored_ripple_color = 2131100004;
  
  public static final int mtrl_tabs_icon_color_selector = 2131100005;
  
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100006;
  
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100007;
  
  public static final int mtrl_tabs_ripple_color = 2131100008;
  
  public static final int mtrl_text_btn_text_color_selector = 2131100009;
  
  public static final int mtrl_textinput_default_box_stroke_color = 2131100010;
  
  public static final int mtrl_textinput_disabled_color = 2131100011;
  
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100012;
  
  public static final int mtrl_textinput_focused_box_stroke_color = 2131100013;
  
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100014;
  
  /**
   * Another gap: 2131100014 is followed by 2131100016.
   */
  public static final int notification_action_color_filter = 2131100016;
  
  public static final int notification_icon_bg_color = 2131100017;
  
  public static final int primary_dark_material_dark = 2131100061;
  
  public static final int primary_dark_material_light = 2131100062;
  
  public static final int primary_material_dark = 2131100063;
  
  public static final int primary_material_light = 2131100064;
  
  public static final int primary_text_default_material_dark = 2131100065;
  
  public static final int primary_text_default_material_light = 2131100066;
  
  public static final int primary_text_disabled_material_dark = 2131100067;
  
  public static final int primary_text_disabled_material_light = 2131100068;
  
  public static final int radiobutton_themeable_attribute_color = 2131100070;
  
  public static final int ripple_material_dark = 2131100077;
  
  public static final int ripple_material_light = 2131100078;
  
  public static final int secondary_text_default_material_dark = 2131100079;
  
  public static final int secondary_text_default_material_light = 2131100080;
  
  public static final int secondary_text_disabled_material_dark = 2131100081;
  
  public static final int secondary_text_disabled_material_light = 2131100082;
  
  public static final int switch_thumb_disabled_material_dark = 2131100086;
  
  public static final int switch_thumb_disabled_material_light = 2131100087;
  
  public static final int switch_thumb_material_dark = 2131100088;
  
  public static final int switch_thumb_material_light = 2131100089;
  
  public static final int switch_thumb_normal_material_dark = 2131100090;
  
  public static final int switch_thumb_normal_material_light = 2131100091;
  
  public static final int test_mtrl_calendar_day = 2131100092;
  
  public static final int test_mtrl_calendar_day_selected = 2131100093;
  
  public static final int tooltip_background_dark = 2131100095;
  
  /**
   * The last and highest value in the class; it also follows the dark plus one rule, 2131100095 to
   * 2131100096.
   */
  public static final int tooltip_background_light = 2131100096;
}
