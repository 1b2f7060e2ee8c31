package androidx.coordinatorlayout;

public final class R {
  public static final class anim {
    public static final int fragment_fast_out_extra_slow_in = 0x7f010000;
  }

  public static final class animator {
    public static final int fragment_close_enter = 0x7f020000;

    public static final int fragment_close_exit = 0x7f020001;

    public static final int fragment_fade_enter = 0x7f020002;

    public static final int fragment_fade_exit = 0x7f020003;

    public static final int fragment_open_enter = 0x7f020004;

    public static final int fragment_open_exit = 0x7f020005;
  }

  public static final class array {
    public static final int exo_controls_playback_speeds = 0x7f030000;
  }

  public static final class attr {
    public static final int abstractWheelViewStyle = 0x7f040000;

    public static final int ad_marker_color = 0x7f040001;

    public static final int ad_marker_width = 0x7f040002;

    public static final int alpha = 0x7f040003;

    public static final int animation_enabled = 0x7f040004;

    public static final int artwork_display_mode = 0x7f040005;

    public static final int auto_show = 0x7f040006;

    public static final int backgroundTint = 0x7f040007;

    public static final int bar_gravity = 0x7f040008;

    public static final int bar_height = 0x7f040009;

    public static final int buffered_color = 0x7f04000a;

    public static final int buttonSize = 0x7f04000b;

    public static final int circleCrop = 0x7f04000c;

    public static final int colorScheme = 0x7f04000d;

    public static final int controller_layout_id = 0x7f04000e;

    public static final int coordinatorLayoutStyle = 0x7f04000f;

    public static final int default_artwork = 0x7f040010;

    public static final int drawerLayoutStyle = 0x7f040011;

    public static final int elevation = 0x7f040012;

    public static final int fastScrollEnabled = 0x7f040013;

    public static final int fastScrollHorizontalThumbDrawable = 0x7f040014;

    public static final int fastScrollHorizontalTrackDrawable = 0x7f040015;

    public static final int fastScrollVerticalThumbDrawable = 0x7f040016;

    public static final int fastScrollVerticalTrackDrawable = 0x7f040017;

    public static final int font = 0x7f040018;

    public static final int fontProviderAuthority = 0x7f040019;

    public static final int fontProviderCerts = 0x7f04001a;

    public static final int fontProviderFallbackQuery = 0x7f04001b;

    public static final int fontProviderFetchStrategy = 0x7f04001c;

    public static final int fontProviderFetchTimeout = 0x7f04001d;

    public static final int fontProviderPackage = 0x7f04001e;

    public static final int fontProviderQuery = 0x7f04001f;

    public static final int fontProviderSystemFontFamily = 0x7f040020;

    public static final int fontStyle = 0x7f040021;

    public static final int fontVariationSettings = 0x7f040022;

    public static final int fontWeight = 0x7f040023;

    public static final int hide_during_ads = 0x7f040024;

    public static final int hide_on_touch = 0x7f040025;

    public static final int imageAspectRatio = 0x7f040026;

    public static final int imageAspectRatioAdjust = 0x7f040027;

    public static final int isAllVisible = 0x7f040028;

    public static final int isCyclic = 0x7f040029;

    public static final int itemOffsetPercent = 0x7f04002a;

    public static final int itemsDimmedAlpha = 0x7f04002b;

    public static final int itemsPadding = 0x7f04002c;

    public static final int keep_content_on_player_reset = 0x7f04002d;

    public static final int keylines = 0x7f04002e;

    public static final int lStar = 0x7f04002f;

    public static final int layoutManager = 0x7f040030;

    public static final int layout_anchor = 0x7f040031;

    public static final int layout_anchorGravity = 0x7f040032;

    public static final int layout_behavior = 0x7f040033;

    public static final int layout_dodgeInsetEdges = 0x7f040034;

    public static final int layout_insetEdge = 0x7f040035;

    public static final int layout_keyline = 0x7f040036;

    public static final int nestedScrollViewStyle = 0x7f040037;

    public static final int played_ad_marker_color = 0x7f040038;

    public static final int played_color = 0x7f040039;

    public static final int player_layout_id = 0x7f04003a;

    public static final int queryPatterns = 0x7f04003b;

    public static final int recyclerViewStyle = 0x7f04003c;

    public static final int repeat_toggle_modes = 0x7f04003d;

    public static final int resize_mode = 0x7f04003e;

    public static final int reverseLayout = 0x7f04003f;

    public static final int scopeUris = 0x7f040040;

    public static final int scrubber_color = 0x7f040041;

    public static final int scrubber_disabled_size = 0x7f040042;

    public static final int scrubber_dragged_size = 0x7f040043;

    public static final int scrubber_drawable = 0x7f040044;

    public static final int scrubber_enabled_size = 0x7f040045;

    public static final int selectionDivider = 0x7f040046;

    public static final int selectionDividerActiveAlpha = 0x7f040047;

    public static final int selectionDividerDimmedAlpha = 0x7f040048;

    public static final int selectionDividerHeight = 0x7f040049;

    public static final int selectionDividerWidth = 0x7f04004a;

    public static final int shortcutMatchRequired = 0x7f04004b;

    public static final int show_buffering = 0x7f04004c;

    public static final int show_fastforward_button = 0x7f04004d;

    public static final int show_next_button = 0x7f04004e;

    public static final int show_previous_button = 0x7f04004f;

    public static final int show_rewind_button = 0x7f040050;

    public static final int show_shuffle_button = 0x7f040051;

    public static final int show_subtitle_button = 0x7f040052;

    public static final int show_timeout = 0x7f040053;

    public static final int show_vr_button = 0x7f040054;

    public static final int shutter_background_color = 0x7f040055;

    public static final int spanCount = 0x7f040056;

    public static final int stackFromEnd = 0x7f040057;

    public static final int statusBarBackground = 0x7f040058;

    public static final int surface_type = 0x7f040059;

    public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x7f04005a;

    public static final int time_bar_min_update_interval = 0x7f04005b;

    public static final int touch_target_height = 0x7f04005c;

    public static final int ttcIndex = 0x7f04005d;

    public static final int unplayed_color = 0x7f04005e;

    public static final int use_artwork = 0x7f04005f;

    public static final int use_controller = 0x7f040060;

    public static final int visibleItems = 0x7f040061;
  }

  public static final class color {
    public static final int androidx_core_ripple_material_light = 0x7f050000;

    public static final int androidx_core_secondary_text_default_material_light = 0x7f050001;

    public static final int background = 0x7f050002;

    public static final int call_notification_answer_color = 0x7f050003;

    public static final int call_notification_decline_color = 0x7f050004;

    public static final int common_google_signin_btn_text_dark = 0x7f050005;

    public static final int common_google_signin_btn_text_dark_default = 0x7f050006;

    public static final int common_google_signin_btn_text_dark_disabled = 0x7f050007;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f050008;

    public static final int common_google_signin_btn_text_dark_pressed = 0x7f050009;

    public static final int common_google_signin_btn_text_light = 0x7f05000a;

    public static final int common_google_signin_btn_text_light_default = 0x7f05000b;

    public static final int common_google_signin_btn_text_light_disabled = 0x7f05000c;

    public static final int common_google_signin_btn_text_light_focused = 0x7f05000d;

    public static final int common_google_signin_btn_text_light_pressed = 0x7f05000e;

    public static final int common_google_signin_btn_tint = 0x7f05000f;

    public static final int exo_black_opacity_60 = 0x7f050010;

    public static final int exo_black_opacity_70 = 0x7f050011;

    public static final int exo_bottom_bar_background = 0x7f050012;

    public static final int exo_edit_mode_background_color = 0x7f050013;

    public static final int exo_error_message_background_color = 0x7f050014;

    public static final int exo_styled_error_message_background = 0x7f050015;

    public static final int exo_white = 0x7f050016;

    public static final int exo_white_opacity_70 = 0x7f050017;

    public static final int notification_action_color_filter = 0x7f050018;

    public static final int notification_icon_bg_color = 0x7f050019;

    public static final int notification_material_background_media_default_color = 0x7f05001a;

    public static final int primary_text_default_material_dark = 0x7f05001b;

    public static final int secondary_text_default_material_dark = 0x7f05001c;
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060000;

    public static final int compat_button_inset_vertical_material = 0x7f060001;

    public static final int compat_button_padding_horizontal_material = 0x7f060002;

    public static final int compat_button_padding_vertical_material = 0x7f060003;

    public static final int compat_control_corner_material = 0x7f060004;

    public static final int compat_notification_large_icon_max_height = 0x7f060005;

    public static final int compat_notification_large_icon_max_width = 0x7f060006;

    public static final int def_drawer_elevation = 0x7f060007;

    public static final int exo_error_message_height = 0x7f060008;

    public static final int exo_error_message_margin_bottom = 0x7f060009;

    public static final int exo_error_message_text_padding_horizontal = 0x7f06000a;

    public static final int exo_error_message_text_padding_vertical = 0x7f06000b;

    public static final int exo_error_message_text_size = 0x7f06000c;

    public static final int exo_icon_horizontal_margin = 0x7f06000d;

    public static final int exo_icon_padding = 0x7f06000e;

    public static final int exo_icon_padding_bottom = 0x7f06000f;

    public static final int exo_icon_size = 0x7f060010;

    public static final int exo_icon_text_size = 0x7f060011;

    public static final int exo_media_button_height = 0x7f060012;

    public static final int exo_media_button_width = 0x7f060013;

    public static final int exo_setting_width = 0x7f060014;

    public static final int exo_settings_height = 0x7f060015;

    public static final int exo_settings_icon_size = 0x7f060016;

    public static final int exo_settings_main_text_size = 0x7f060017;

    public static final int exo_settings_offset = 0x7f060018;

    public static final int exo_settings_sub_text_size = 0x7f060019;

    public static final int exo_settings_text_height = 0x7f06001a;

    public static final int exo_small_icon_height = 0x7f06001b;

    public static final int exo_small_icon_horizontal_margin = 0x7f06001c;

    public static final int exo_small_icon_padding_horizontal = 0x7f06001d;

    public static final int exo_small_icon_padding_vertical = 0x7f06001e;

    public static final int exo_small_icon_width = 0x7f06001f;

    public static final int exo_styled_bottom_bar_height = 0x7f060020;

    public static final int exo_styled_bottom_bar_margin_top = 0x7f060021;

    public static final int exo_styled_bottom_bar_time_padding = 0x7f060022;

    public static final int exo_styled_controls_padding = 0x7f060023;

    public static final int exo_styled_minimal_controls_margin_bottom = 0x7f060024;

    public static final int exo_styled_progress_bar_height = 0x7f060025;

    public static final int exo_styled_progress_dragged_thumb_size = 0x7f060026;

    public static final int exo_styled_progress_enabled_thumb_size = 0x7f060027;

    public static final int exo_styled_progress_layout_height = 0x7f060028;

    public static final int exo_styled_progress_margin_bottom = 0x7f060029;

    public static final int exo_styled_progress_touch_target_height = 0x7f06002a;

    public static final int fastscroll_default_thickness = 0x7f06002b;

    public static final int fastscroll_margin = 0x7f06002c;

    public static final int fastscroll_minimum_range = 0x7f06002d;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06002e;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f06002f;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f060030;

    public static final int notification_action_icon_size = 0x7f060031;

    public static final int notification_action_text_size = 0x7f060032;

    public static final int notification_big_circle_margin = 0x7f060033;

    public static final int notification_content_margin_start = 0x7f060034;

    public static final int notification_large_icon_height = 0x7f060035;

    public static final int notification_large_icon_width = 0x7f060036;

    public static final int notification_main_column_padding_top = 0x7f060037;

    public static final int notification_media_narrow_margin = 0x7f060038;

    public static final int notification_right_icon_size = 0x7f060039;

    public static final int notification_right_side_padding_top = 0x7f06003a;

    public static final int notification_small_icon_background_padding = 0x7f06003b;

    public static final int notification_small_icon_size_as_large = 0x7f06003c;

    public static final int notification_subtext_size = 0x7f06003d;

    public static final int notification_top_pad = 0x7f06003e;

    public static final int notification_top_pad_large_text = 0x7f06003f;
  }

  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f070000;

    public static final int common_google_signin_btn_icon_dark = 0x7f070001;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f070002;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f070003;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070004;

    public static final int common_google_signin_btn_icon_disabled = 0x7f070005;

    public static final int common_google_signin_btn_icon_light = 0x7f070006;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f070007;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f070008;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070009;

    public static final int common_google_signin_btn_text_dark = 0x7f07000a;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f07000b;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f07000c;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f07000d;

    public static final int common_google_signin_btn_text_disabled = 0x7f07000e;

    public static final int common_google_signin_btn_text_light = 0x7f07000f;

    public static final int common_google_signin_btn_text_light_focused = 0x7f070010;

    public static final int common_google_signin_btn_text_light_normal = 0x7f070011;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f070012;

    public static final int divider_dark_gradient_horizontal = 0x7f070013;

    public static final int exo_edit_mode_logo = 0x7f070014;

    public static final int exo_ic_audiotrack = 0x7f070015;

    public static final int exo_ic_check = 0x7f070016;

    public static final int exo_ic_chevron_left = 0x7f070017;

    public static final int exo_ic_chevron_right = 0x7f070018;

    public static final int exo_ic_default_album_image = 0x7f070019;

    public static final int exo_ic_forward = 0x7f07001a;

    public static final int exo_ic_fullscreen_enter = 0x7f07001b;

    public static final int exo_ic_fullscreen_exit = 0x7f07001c;

    public static final int exo_ic_pause_circle_filled = 0x7f07001d;

    public static final int exo_ic_play_circle_filled = 0x7f07001e;

    public static final int exo_ic_rewind = 0x7f07001f;

    public static final int exo_ic_settings = 0x7f070020;

    public static final int exo_ic_skip_next = 0x7f070021;

    public static final int exo_ic_skip_previous = 0x7f070022;

    public static final int exo_ic_speed = 0x7f070023;

    public static final int exo_ic_subtitle_off = 0x7f070024;

    public static final int exo_ic_subtitle_on = 0x7f070025;

    public static final int exo_icon_circular_play = 0x7f070026;

    public static final int exo_icon_fastforward = 0x7f070027;

    public static final int exo_icon_fullscreen_enter = 0x7f070028;

    public static final int exo_icon_fullscreen_exit = 0x7f070029;

    public static final int exo_icon_next = 0x7f07002a;

    public static final int exo_icon_pause = 0x7f07002b;

    public static final int exo_icon_play = 0x7f07002c;

    public static final int exo_icon_previous = 0x7f07002d;

    public static final int exo_icon_repeat_all = 0x7f07002e;

    public static final int exo_icon_repeat_off = 0x7f07002f;

    public static final int exo_icon_repeat_one = 0x7f070030;

    public static final int exo_icon_rewind = 0x7f070031;

    public static final int exo_icon_shuffle_off = 0x7f070032;

    public static final int exo_icon_shuffle_on = 0x7f070033;

    public static final int exo_icon_stop = 0x7f070034;

    public static final int exo_icon_vr = 0x7f070035;

    public static final int exo_legacy_controls_fastforward = 0x7f070036;

    public static final int exo_legacy_controls_fullscreen_enter = 0x7f070037;

    public static final int exo_legacy_controls_fullscreen_exit = 0x7f070038;

    public static final int exo_legacy_controls_next = 0x7f070039;

    public static final int exo_legacy_controls_pause = 0x7f07003a;

    public static final int exo_legacy_controls_play = 0x7f07003b;

    public static final int exo_legacy_controls_previous = 0x7f07003c;

    public static final int exo_legacy_controls_repeat_all = 0x7f07003d;

    public static final int exo_legacy_controls_repeat_off = 0x7f07003e;

    public static final int exo_legacy_controls_repeat_one = 0x7f07003f;

    public static final int exo_legacy_controls_rewind = 0x7f070040;

    public static final int exo_legacy_controls_shuffle_off = 0x7f070041;

    public static final int exo_legacy_controls_shuffle_on = 0x7f070042;

    public static final int exo_legacy_controls_vr = 0x7f070043;

    public static final int exo_notification_fastforward = 0x7f070044;

    public static final int exo_notification_next = 0x7f070045;

    public static final int exo_notification_pause = 0x7f070046;

    public static final int exo_notification_play = 0x7f070047;

    public static final int exo_notification_previous = 0x7f070048;

    public static final int exo_notification_rewind = 0x7f070049;

    public static final int exo_notification_small_icon = 0x7f07004a;

    public static final int exo_notification_stop = 0x7f07004b;

    public static final int exo_rounded_rectangle = 0x7f07004c;

    public static final int exo_styled_controls_audiotrack = 0x7f07004d;

    public static final int exo_styled_controls_check = 0x7f07004e;

    public static final int exo_styled_controls_fastforward = 0x7f07004f;

    public static final int exo_styled_controls_fullscreen_enter = 0x7f070050;

    public static final int exo_styled_controls_fullscreen_exit = 0x7f070051;

    public static final int exo_styled_controls_next = 0x7f070052;

    public static final int exo_styled_controls_overflow_hide = 0x7f070053;

    public static final int exo_styled_controls_overflow_show = 0x7f070054;

    public static final int exo_styled_controls_pause = 0x7f070055;

    public static final int exo_styled_controls_play = 0x7f070056;

    public static final int exo_styled_controls_previous = 0x7f070057;

    public static final int exo_styled_controls_repeat_all = 0x7f070058;

    public static final int exo_styled_controls_repeat_off = 0x7f070059;

    public static final int exo_styled_controls_repeat_one = 0x7f07005a;

    public static final int exo_styled_controls_rewind = 0x7f07005b;

    public static final int exo_styled_controls_settings = 0x7f07005c;

    public static final int exo_styled_controls_shuffle_off = 0x7f07005d;

    public static final int exo_styled_controls_shuffle_on = 0x7f07005e;

    public static final int exo_styled_controls_speed = 0x7f07005f;

    public static final int exo_styled_controls_subtitle_off = 0x7f070060;

    public static final int exo_styled_controls_subtitle_on = 0x7f070061;

    public static final int exo_styled_controls_vr = 0x7f070062;

    public static final int googleg_disabled_color_18 = 0x7f070063;

    public static final int googleg_standard_color_18 = 0x7f070064;

    public static final int ic_call_answer = 0x7f070065;

    public static final int ic_call_answer_low = 0x7f070066;

    public static final int ic_call_answer_video = 0x7f070067;

    public static final int ic_call_answer_video_low = 0x7f070068;

    public static final int ic_call_decline = 0x7f070069;

    public static final int ic_call_decline_low = 0x7f07006a;

    public static final int icon = 0x7f07006b;

    public static final int notification_action_background = 0x7f07006c;

    public static final int notification_bg = 0x7f07006d;

    public static final int notification_bg_low = 0x7f07006e;

    public static final int notification_bg_low_normal = 0x7f07006f;

    public static final int notification_bg_low_pressed = 0x7f070070;

    public static final int notification_bg_normal = 0x7f070071;

    public static final int notification_bg_normal_pressed = 0x7f070072;

    public static final int notification_icon_background = 0x7f070073;

    public static final int notification_oversize_large_icon_bg = 0x7f070074;

    public static final int notification_template_icon_bg = 0x7f070075;

    public static final int notification_template_icon_low_bg = 0x7f070076;

    public static final int notification_tile_bg = 0x7f070077;

    public static final int notify_panel_notification_icon_bg = 0x7f070078;

    public static final int wheel_bg_hor = 0x7f070079;

    public static final int wheel_bg_ver = 0x7f07007a;

    public static final int wheel_val = 0x7f07007b;
  }

  public static final class font {
    public static final int roboto_medium_numbers = 0x7f080000;
  }

  public static final class id {
    public static final int accessibility_action_clickable_span = 0x7f090000;

    public static final int accessibility_custom_action_0 = 0x7f090001;

    public static final int accessibility_custom_action_1 = 0x7f090002;

    public static final int accessibility_custom_action_10 = 0x7f090003;

    public static final int accessibility_custom_action_11 = 0x7f090004;

    public static final int accessibility_custom_action_12 = 0x7f090005;

    public static final int accessibility_custom_action_13 = 0x7f090006;

    public static final int accessibility_custom_action_14 = 0x7f090007;

    public static final int accessibility_custom_action_15 = 0x7f090008;

    public static final int accessibility_custom_action_16 = 0x7f090009;

    public static final int accessibility_custom_action_17 = 0x7f09000a;

    public static final int accessibility_custom_action_18 = 0x7f09000b;

    public static final int accessibility_custom_action_19 = 0x7f09000c;

    public static final int accessibility_custom_action_2 = 0x7f09000d;

    public static final int accessibility_custom_action_20 = 0x7f09000e;

    public static final int accessibility_custom_action_21 = 0x7f09000f;

    public static final int accessibility_custom_action_22 = 0x7f090010;

    public static final int accessibility_custom_action_23 = 0x7f090011;

    public static final int accessibility_custom_action_24 = 0x7f090012;

    public static final int accessibility_custom_action_25 = 0x7f090013;

    public static final int accessibility_custom_action_26 = 0x7f090014;

    public static final int accessibility_custom_action_27 = 0x7f090015;

    public static final int accessibility_custom_action_28 = 0x7f090016;

    public static final int accessibility_custom_action_29 = 0x7f090017;

    public static final int accessibility_custom_action_3 = 0x7f090018;

    public static final int accessibility_custom_action_30 = 0x7f090019;

    public static final int accessibility_custom_action_31 = 0x7f09001a;

    public static final int accessibility_custom_action_4 = 0x7f09001b;

    public static final int accessibility_custom_action_5 = 0x7f09001c;

    public static final int accessibility_custom_action_6 = 0x7f09001d;

    public static final int accessibility_custom_action_7 = 0x7f09001e;

    public static final int accessibility_custom_action_8 = 0x7f09001f;

    public static final int accessibility_custom_action_9 = 0x7f090020;

    public static final int action0 = 0x7f090021;

    public static final int action_container = 0x7f090022;

    public static final int action_divider = 0x7f090023;

    public static final int action_image = 0x7f090024;

    public static final int action_text = 0x7f090025;

    public static final int actions = 0x7f090026;

    public static final int adjust_height = 0x7f090027;

    public static final int adjust_width = 0x7f090028;

    public static final int all = 0x7f090029;

    public static final int always = 0x7f09002a;

    public static final int async = 0x7f09002b;

    public static final int auto = 0x7f09002c;

    public static final int blocking = 0x7f09002d;

    public static final int bottom = 0x7f09002e;

    public static final int cancel_action = 0x7f09002f;

    public static final int center = 0x7f090030;

    public static final int center_horizontal = 0x7f090031;

    public static final int center_vertical = 0x7f090032;

    public static final int chronometer = 0x7f090033;

    public static final int clip_horizontal = 0x7f090034;

    public static final int clip_vertical = 0x7f090035;

    public static final int dark = 0x7f090036;

    public static final int dialog_button = 0x7f090037;

    public static final int edit_text_id = 0x7f090038;

    public static final int end = 0x7f090039;

    public static final int end_padder = 0x7f09003a;

    public static final int exo_ad_overlay = 0x7f09003b;

    public static final int exo_artwork = 0x7f09003c;

    public static final int exo_audio_track = 0x7f09003d;

    public static final int exo_basic_controls = 0x7f09003e;

    public static final int exo_bottom_bar = 0x7f09003f;

    public static final int exo_buffering = 0x7f090040;

    public static final int exo_center_controls = 0x7f090041;

    public static final int exo_check = 0x7f090042;

    public static final int exo_content_frame = 0x7f090043;

    public static final int exo_controller = 0x7f090044;

    public static final int exo_controller_placeholder = 0x7f090045;

    public static final int exo_controls_background = 0x7f090046;

    public static final int exo_duration = 0x7f090047;

    public static final int exo_error_message = 0x7f090048;

    public static final int exo_extra_controls = 0x7f090049;

    public static final int exo_extra_controls_scroll_view = 0x7f09004a;

    public static final int exo_ffwd = 0x7f09004b;

    public static final int exo_ffwd_with_amount = 0x7f09004c;

    public static final int exo_fullscreen = 0x7f09004d;

    public static final int exo_icon = 0x7f09004e;

    public static final int exo_main_text = 0x7f09004f;

    public static final int exo_minimal_controls = 0x7f090050;

    public static final int exo_minimal_fullscreen = 0x7f090051;

    public static final int exo_next = 0x7f090052;

    public static final int exo_overflow_hide = 0x7f090053;

    public static final int exo_overflow_show = 0x7f090054;

    public static final int exo_overlay = 0x7f090055;

    public static final int exo_pause = 0x7f090056;

    public static final int exo_play = 0x7f090057;

    public static final int exo_play_pause = 0x7f090058;

    public static final int exo_playback_speed = 0x7f090059;

    public static final int exo_position = 0x7f09005a;

    public static final int exo_prev = 0x7f09005b;

    public static final int exo_progress = 0x7f09005c;

    public static final int exo_progress_placeholder = 0x7f09005d;

    public static final int exo_repeat_toggle = 0x7f09005e;

    public static final int exo_rew = 0x7f09005f;

    public static final int exo_rew_with_amount = 0x7f090060;

    public static final int exo_settings = 0x7f090061;

    public static final int exo_settings_listview = 0x7f090062;

    public static final int exo_shuffle = 0x7f090063;

    public static final int exo_shutter = 0x7f090064;

    public static final int exo_sub_text = 0x7f090065;

    public static final int exo_subtitle = 0x7f090066;

    public static final int exo_subtitles = 0x7f090067;

    public static final int exo_text = 0x7f090068;

    public static final int exo_time = 0x7f090069;

    public static final int exo_track_selection_view = 0x7f09006a;

    public static final int exo_vr = 0x7f09006b;

    public static final int fill = 0x7f09006c;

    public static final int fill_horizontal = 0x7f09006d;

    public static final int fill_vertical = 0x7f09006e;

    public static final int fit = 0x7f09006f;

    public static final int fixed_height = 0x7f090070;

    public static final int fixed_width = 0x7f090071;

    public static final int flag = 0x7f090072;

    public static final int forever = 0x7f090073;

    public static final int fragment_container_view_tag = 0x7f090074;

    public static final int hide_ime_id = 0x7f090075;

    public static final int icon = 0x7f090076;

    public static final int icon_group = 0x7f090077;

    public static final int icon_only = 0x7f090078;

    public static final int info = 0x7f090079;

    public static final int is_pooling_container_tag = 0x7f09007a;

    public static final int italic = 0x7f09007b;

    public static final int item_name = 0x7f09007c;

    public static final int item_touch_helper_previous_elevation = 0x7f09007d;

    public static final int left = 0x7f09007e;

    public static final int light = 0x7f09007f;

    public static final int line1 = 0x7f090080;

    public static final int line3 = 0x7f090081;

    public static final int media_actions = 0x7f090082;

    public static final int media_controller_compat_view_tag = 0x7f090083;

    public static final int never = 0x7f090084;

    public static final int none = 0x7f090085;

    public static final int normal = 0x7f090086;

    public static final int notification_background = 0x7f090087;

    public static final int notification_main_column = 0x7f090088;

    public static final int notification_main_column_container = 0x7f090089;

    public static final int off = 0x7f09008a;

    public static final int one = 0x7f09008b;

    public static final int pooling_container_listener_holder_tag = 0x7f09008c;

    public static final int report_drawn = 0x7f09008d;

    public static final int right = 0x7f09008e;

    public static final int right_icon = 0x7f09008f;

    public static final int right_side = 0x7f090090;

    public static final int special_effects_controller_view_tag = 0x7f090091;

    public static final int spherical_gl_surface_view = 0x7f090092;

    public static final int standard = 0x7f090093;

    public static final int start = 0x7f090094;

    public static final int status_bar_latest_event_content = 0x7f090095;

    public static final int surface_view = 0x7f090096;

    public static final int tag_accessibility_actions = 0x7f090097;

    public static final int tag_accessibility_clickable_spans = 0x7f090098;

    public static final int tag_accessibility_heading = 0x7f090099;

    public static final int tag_accessibility_pane_title = 0x7f09009a;

    public static final int tag_compat_insets_dispatch = 0x7f09009b;

    public static final int tag_on_apply_window_listener = 0x7f09009c;

    public static final int tag_on_receive_content_listener = 0x7f09009d;

    public static final int tag_on_receive_content_mime_types = 0x7f09009e;

    public static final int tag_screen_reader_focusable = 0x7f09009f;

    public static final int tag_state_description = 0x7f0900a0;

    public static final int tag_system_bar_state_monitor = 0x7f0900a1;

    public static final int tag_transition_group = 0x7f0900a2;

    public static final int tag_unhandled_key_event_manager = 0x7f0900a3;

    public static final int tag_unhandled_key_listeners = 0x7f0900a4;

    public static final int tag_window_insets_animation_callback = 0x7f0900a5;

    public static final int text = 0x7f0900a6;

    public static final int text2 = 0x7f0900a7;

    public static final int texture_view = 0x7f0900a8;

    public static final int time = 0x7f0900a9;

    public static final int title = 0x7f0900aa;

    public static final int top = 0x7f0900ab;

    public static final int video_decoder_gl_surface_view = 0x7f0900ac;

    public static final int view_tree_disjoint_parent = 0x7f0900ad;

    public static final int view_tree_lifecycle_owner = 0x7f0900ae;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0900af;

    public static final int view_tree_saved_state_registry_owner = 0x7f0900b0;

    public static final int view_tree_view_model_store_owner = 0x7f0900b1;

    public static final int visible_removing_fragment_view_tag = 0x7f0900b2;

    public static final int when_playing = 0x7f0900b3;

    public static final int wide = 0x7f0900b4;

    public static final int zoom = 0x7f0900b5;
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f0a0000;

    public static final int exo_media_button_opacity_percentage_disabled = 0x7f0a0001;

    public static final int exo_media_button_opacity_percentage_enabled = 0x7f0a0002;

    public static final int google_play_services_version = 0x7f0a0003;

    public static final int status_bar_notification_info_maxnum = 0x7f0a0004;
  }

  public static final class layout {
    public static final int custom_dialog = 0x7f0b0000;

    public static final int exo_legacy_player_control_view = 0x7f0b0001;

    public static final int exo_list_divider = 0x7f0b0002;

    public static final int exo_player_control_ffwd_button = 0x7f0b0003;

    public static final int exo_player_control_rewind_button = 0x7f0b0004;

    public static final int exo_player_control_view = 0x7f0b0005;

    public static final int exo_player_view = 0x7f0b0006;

    public static final int exo_styled_settings_list = 0x7f0b0007;

    public static final int exo_styled_settings_list_item = 0x7f0b0008;

    public static final int exo_styled_sub_settings_list_item = 0x7f0b0009;

    public static final int exo_track_selection_dialog = 0x7f0b000a;

    public static final int ime_base_split_test_activity = 0x7f0b000b;

    public static final int ime_secondary_split_test_activity = 0x7f0b000c;

    public static final int notification_action = 0x7f0b000d;

    public static final int notification_action_tombstone = 0x7f0b000e;

    public static final int notification_media_action = 0x7f0b000f;

    public static final int notification_media_cancel_action = 0x7f0b0010;

    public static final int notification_template_big_media = 0x7f0b0011;

    public static final int notification_template_big_media_custom = 0x7f0b0012;

    public static final int notification_template_big_media_narrow = 0x7f0b0013;

    public static final int notification_template_big_media_narrow_custom = 0x7f0b0014;

    public static final int notification_template_custom_big = 0x7f0b0015;

    public static final int notification_template_icon_group = 0x7f0b0016;

    public static final int notification_template_lines_media = 0x7f0b0017;

    public static final int notification_template_media = 0x7f0b0018;

    public static final int notification_template_media_custom = 0x7f0b0019;

    public static final int notification_template_part_chronometer = 0x7f0b001a;

    public static final int notification_template_part_time = 0x7f0b001b;

    public static final int spinner_item = 0x7f0b001c;
  }

  public static final class mipmap {
    public static final int foreground = 0x7f0c0000;

    public static final int ic_launcher = 0x7f0c0001;

    public static final int ic_launcher_round = 0x7f0c0002;
  }

  public static final class plurals {
    public static final int exo_controls_fastforward_by_amount_description = 0x7f0d0000;

    public static final int exo_controls_rewind_by_amount_description = 0x7f0d0001;
  }

  public static final class string {
    public static final int An_image_still_to_be_marked = 0x7f0e0000;

    public static final int about = 0x7f0e0001;

    public static final int about_desc = 0x7f0e0002;

    public static final int acknowledgements = 0x7f0e0003;

    public static final int acknowledgements_text = 0x7f0e0004;

    public static final int add = 0x7f0e0005;

    public static final int add_image_warning = 0x7f0e0006;

    public static final int add_or_replace = 0x7f0e0007;

    public static final int add_start_end_pause = 0x7f0e0008;

    public static final int add_start_end_pause_desc = 0x7f0e0009;

    public static final int add_to_project = 0x7f0e000a;

    public static final int adding_audio_video = 0x7f0e000b;

    public static final int admin = 0x7f0e000c;

    public static final int advanced = 0x7f0e000d;

    public static final int advanced_settings_help = 0x7f0e000e;

    public static final int aligned = 0x7f0e000f;

    public static final int aligning_images = 0x7f0e0010;

    public static final int aligning_images_ios = 0x7f0e0011;

    public static final int aligning_images_of = 0x7f0e0012;

    public static final int aligning_images_of_ios = 0x7f0e0013;

    public static final int all = 0x7f0e0014;

    public static final int all_images_marked = 0x7f0e0015;

    public static final int all_n_images_marked = 0x7f0e0016;

    public static final int all_to_use_images_marked = 0x7f0e0017;

    public static final int almost_complete = 0x7f0e0018;

    public static final int animate = 0x7f0e0019;

    public static final int archiving_project = 0x7f0e001a;

    public static final int ascending_order = 0x7f0e001b;

    public static final int ascending_order_desc = 0x7f0e001c;

    public static final int ask_create_crop = 0x7f0e001d;

    public static final int ask_create_crop_poster = 0x7f0e001e;

    public static final int aspect = 0x7f0e001f;

    public static final int aspect_desc = 0x7f0e0020;

    public static final int attention = 0x7f0e0021;

    public static final int auto = 0x7f0e0022;

    public static final int auto_face_warning = 0x7f0e0023;

    public static final int auto_gallery = 0x7f0e0024;

    public static final int auto_gallery_desc = 0x7f0e0025;

    public static final int av_marks = 0x7f0e0026;

    public static final int av_marks_desc = 0x7f0e0027;

    public static final int background_image = 0x7f0e0028;

    public static final int background_image_deleted = 0x7f0e0029;

    public static final int background_image_not_set = 0x7f0e002a;

    public static final int background_image_set = 0x7f0e002b;

    public static final int backupphotos = 0x7f0e002c;

    public static final int backupphotos_desc = 0x7f0e002d;

    public static final int bad_image = 0x7f0e002e;

    public static final int bad_images = 0x7f0e002f;

    public static final int black = 0x7f0e0030;

    public static final int blank_frames = 0x7f0e0031;

    public static final int blank_frames_desc = 0x7f0e0032;

    public static final int blank_frames_start = 0x7f0e0033;

    public static final int blank_frames_start_desc = 0x7f0e0034;

    public static final int bleed_edges = 0x7f0e0035;

    public static final int blue = 0x7f0e0036;

    public static final int bottom = 0x7f0e0037;

    public static final int bps = 0x7f0e0038;

    public static final int bps_desc = 0x7f0e0039;

    public static final int brighten = 0x7f0e003a;

    public static final int brighten_desc = 0x7f0e003b;

    public static final int burn = 0x7f0e003c;

    public static final int button_below = 0x7f0e003d;

    public static final int call_notification_answer_action = 0x7f0e003e;

    public static final int call_notification_answer_video_action = 0x7f0e003f;

    public static final int call_notification_decline_action = 0x7f0e0040;

    public static final int call_notification_hang_up_action = 0x7f0e0041;

    public static final int call_notification_incoming_text = 0x7f0e0042;

    public static final int call_notification_ongoing_text = 0x7f0e0043;

    public static final int call_notification_screening_text = 0x7f0e0044;

    public static final int camera = 0x7f0e0045;

    public static final int camera_ad = 0x7f0e0046;

    public static final int camera_guidance = 0x7f0e0047;

    public static final int camera_permission_not_given = 0x7f0e0048;

    public static final int camera_preview_guidance = 0x7f0e0049;

    public static final int camera_res = 0x7f0e004a;

    public static final int camera_res_desc = 0x7f0e004b;

    public static final int camera_youtube_video = 0x7f0e004c;

    public static final int cancel = 0x7f0e004d;

    public static final int cancel_create_project = 0x7f0e004e;

    public static final int cancel_create_project_within = 0x7f0e004f;

    public static final int cancel_move = 0x7f0e0050;

    public static final int cancel_resume = 0x7f0e0051;

    public static final int cancelled = 0x7f0e0052;

    public static final int cancelling = 0x7f0e0053;

    public static final int cancelling_complete_first = 0x7f0e0054;

    public static final int cant_find_email = 0x7f0e0055;

    public static final int centre = 0x7f0e0056;

    public static final int change_mind = 0x7f0e0057;

    public static final int change_num_points = 0x7f0e0058;

    public static final int change_project_pts = 0x7f0e0059;

    public static final int changes = 0x7f0e005a;

    public static final int choose_project = 0x7f0e005b;

    public static final int choose_project_prompt = 0x7f0e005c;

    public static final int circle = 0x7f0e005d;

    public static final int clear_log = 0x7f0e005e;

    public static final int common_google_play_services_enable_button = 0x7f0e005f;

    public static final int common_google_play_services_enable_text = 0x7f0e0060;

    public static final int common_google_play_services_enable_title = 0x7f0e0061;

    public static final int common_google_play_services_install_button = 0x7f0e0062;

    public static final int common_google_play_services_install_text = 0x7f0e0063;

    public static final int common_google_play_services_install_title = 0x7f0e0064;

    public static final int common_google_play_services_notification_channel_name = 0x7f0e0065;

    public static final int common_google_play_services_notification_ticker = 0x7f0e0066;

    public static final int common_google_play_services_unknown_issue = 0x7f0e0067;

    public static final int common_google_play_services_unsupported_text = 0x7f0e0068;

    public static final int common_google_play_services_update_button = 0x7f0e0069;

    public static final int common_google_play_services_update_text = 0x7f0e006a;

    public static final int common_google_play_services_update_title = 0x7f0e006b;

    public static final int common_google_play_services_updating_text = 0x7f0e006c;

    public static final int common_google_play_services_wear_update_text = 0x7f0e006d;

    public static final int common_open_on_phone = 0x7f0e006e;

    public static final int common_signin_button_text = 0x7f0e006f;

    public static final int common_signin_button_text_long = 0x7f0e0070;

    public static final int complete = 0x7f0e0071;

    public static final int constant = 0x7f0e0072;

    public static final int copied = 0x7f0e0073;

    public static final int copy_video = 0x7f0e0074;

    public static final int could_not_open_app_store = 0x7f0e0075;

    public static final int could_not_open_play_store = 0x7f0e0076;

    public static final int could_not_resume = 0x7f0e0077;

    public static final int create_average = 0x7f0e0078;

    public static final int create_new_or_existing_project = 0x7f0e0079;

    public static final int create_poster = 0x7f0e007a;

    public static final int create_project_warning = 0x7f0e007b;

    public static final int create_video = 0x7f0e007c;

    public static final int created = 0x7f0e007d;

    public static final int creating_animate = 0x7f0e007e;

    public static final int creating_average = 0x7f0e007f;

    public static final int creating_poster = 0x7f0e0080;

    public static final int creating_throw = 0x7f0e0081;

    public static final int creating_video = 0x7f0e0082;

    public static final int crop = 0x7f0e0083;

    public static final int crop_fill = 0x7f0e0084;

    public static final int crop_fill_desc = 0x7f0e0085;

    public static final int crop_help = 0x7f0e0086;

    public static final int crop_help_ios = 0x7f0e0087;

    public static final int crop_not_set = 0x7f0e0088;

    public static final int crop_set = 0x7f0e0089;

    public static final int current = 0x7f0e008a;

    public static final int custom = 0x7f0e008b;

    public static final int defaults_set = 0x7f0e008c;

    public static final int delete = 0x7f0e008d;

    public static final int delete_project = 0x7f0e008e;

    public static final int delete_video = 0x7f0e008f;

    public static final int delunused = 0x7f0e0090;

    public static final int detecting_eyes = 0x7f0e0091;

    public static final int detection_complete = 0x7f0e0092;

    public static final int different = 0x7f0e0093;

    public static final int direct = 0x7f0e0094;

    public static final int do_nothing = 0x7f0e0095;

    public static final int dont_remind_again = 0x7f0e0096;

    public static final int drag = 0x7f0e0097;

    public static final int dragging = 0x7f0e0098;

    public static final int draw_outline = 0x7f0e0099;

    public static final int draw_outline_desc = 0x7f0e009a;

    public static final int duplicates = 0x7f0e009b;

    public static final int duplicates_desc = 0x7f0e009c;

    public static final int ellipse = 0x7f0e009d;

    public static final int ending_edge = 0x7f0e009e;

    public static final int ending_edge_desc = 0x7f0e009f;

    public static final int ending_pos = 0x7f0e00a0;

    public static final int ending_pos_desc = 0x7f0e00a1;

    public static final int ending_rot = 0x7f0e00a2;

    public static final int ending_rot_desc = 0x7f0e00a3;

    public static final int ending_sweep = 0x7f0e00a4;

    public static final int ending_sweep_desc = 0x7f0e00a5;

    public static final int enter_project_name = 0x7f0e00a6;

    public static final int exit_multiwindow_before_crop = 0x7f0e00a7;

    public static final int exit_multiwindow_before_mark = 0x7f0e00a8;

    public static final int exo_controls_cc_disabled_description = 0x7f0e00a9;

    public static final int exo_controls_cc_enabled_description = 0x7f0e00aa;

    public static final int exo_controls_custom_playback_speed = 0x7f0e00ab;

    public static final int exo_controls_fastforward_description = 0x7f0e00ac;

    public static final int exo_controls_fullscreen_enter_description = 0x7f0e00ad;

    public static final int exo_controls_fullscreen_exit_description = 0x7f0e00ae;

    public static final int exo_controls_hide = 0x7f0e00af;

    public static final int exo_controls_next_description = 0x7f0e00b0;

    public static final int exo_controls_overflow_hide_description = 0x7f0e00b1;

    public static final int exo_controls_overflow_show_description = 0x7f0e00b2;

    public static final int exo_controls_pause_description = 0x7f0e00b3;

    public static final int exo_controls_play_description = 0x7f0e00b4;

    public static final int exo_controls_playback_speed = 0x7f0e00b5;

    public static final int exo_controls_previous_description = 0x7f0e00b6;

    public static final int exo_controls_repeat_all_description = 0x7f0e00b7;

    public static final int exo_controls_repeat_off_description = 0x7f0e00b8;

    public static final int exo_controls_repeat_one_description = 0x7f0e00b9;

    public static final int exo_controls_rewind_description = 0x7f0e00ba;

    public static final int exo_controls_seek_bar_description = 0x7f0e00bb;

    public static final int exo_controls_settings_description = 0x7f0e00bc;

    public static final int exo_controls_show = 0x7f0e00bd;

    public static final int exo_controls_shuffle_off_description = 0x7f0e00be;

    public static final int exo_controls_shuffle_on_description = 0x7f0e00bf;

    public static final int exo_controls_stop_description = 0x7f0e00c0;

    public static final int exo_controls_time_placeholder = 0x7f0e00c1;

    public static final int exo_controls_vr_description = 0x7f0e00c2;

    public static final int exo_download_completed = 0x7f0e00c3;

    public static final int exo_download_description = 0x7f0e00c4;

    public static final int exo_download_downloading = 0x7f0e00c5;

    public static final int exo_download_failed = 0x7f0e00c6;

    public static final int exo_download_notification_channel_name = 0x7f0e00c7;

    public static final int exo_download_paused = 0x7f0e00c8;

    public static final int exo_download_paused_for_network = 0x7f0e00c9;

    public static final int exo_download_paused_for_wifi = 0x7f0e00ca;

    public static final int exo_download_removing = 0x7f0e00cb;

    public static final int exo_item_list = 0x7f0e00cc;

    public static final int exo_track_bitrate = 0x7f0e00cd;

    public static final int exo_track_mono = 0x7f0e00ce;

    public static final int exo_track_resolution = 0x7f0e00cf;

    public static final int exo_track_role_alternate = 0x7f0e00d0;

    public static final int exo_track_role_closed_captions = 0x7f0e00d1;

    public static final int exo_track_role_commentary = 0x7f0e00d2;

    public static final int exo_track_role_supplementary = 0x7f0e00d3;

    public static final int exo_track_selection_auto = 0x7f0e00d4;

    public static final int exo_track_selection_none = 0x7f0e00d5;

    public static final int exo_track_selection_title_audio = 0x7f0e00d6;

    public static final int exo_track_selection_title_text = 0x7f0e00d7;

    public static final int exo_track_selection_title_video = 0x7f0e00d8;

    public static final int exo_track_stereo = 0x7f0e00d9;

    public static final int exo_track_surround = 0x7f0e00da;

    public static final int exo_track_surround_5_point_1 = 0x7f0e00db;

    public static final int exo_track_surround_7_point_1 = 0x7f0e00dc;

    public static final int exo_track_unknown = 0x7f0e00dd;

    public static final int export = 0x7f0e00de;

    public static final int exported = 0x7f0e00df;

    public static final int exporting = 0x7f0e00e0;

    public static final int exporting_aligned_images = 0x7f0e00e1;

    public static final int exporting_services = 0x7f0e00e2;

    public static final int ext_logging = 0x7f0e00e3;

    public static final int ext_logging_desc = 0x7f0e00e4;

    public static final int extensive_logging_warning = 0x7f0e00e5;

    public static final int external = 0x7f0e00e6;

    public static final int extra_video_info = 0x7f0e00e7;

    public static final int extra_videos = 0x7f0e00e8;

    public static final int failed_add_audio_video = 0x7f0e00e9;

    public static final int failed_change = 0x7f0e00ea;

    public static final int failed_file_download = 0x7f0e00eb;

    public static final int failed_to_save_poster = 0x7f0e00ec;

    public static final int failed_to_save_video = 0x7f0e00ed;

    public static final int fast_slow = 0x7f0e00ee;

    public static final int field_shape = 0x7f0e00ef;

    public static final int field_shape_desc = 0x7f0e00f0;

    public static final int file_ignored = 0x7f0e00f1;

    public static final int file_of_unknown_type = 0x7f0e00f2;

    public static final int files_ignored = 0x7f0e00f3;

    public static final int files_of_unknown_type = 0x7f0e00f4;

    public static final int filter = 0x7f0e00f5;

    public static final int filter_desc = 0x7f0e00f6;

    public static final int filter_warning = 0x7f0e00f7;

    public static final int first_change_settings = 0x7f0e00f8;

    public static final int first_create_video = 0x7f0e00f9;

    public static final int flow_outline_turned_off = 0x7f0e00fa;

    public static final int folder_to_save_video = 0x7f0e00fb;

    public static final int folder_to_save_video_desc = 0x7f0e00fc;

    public static final int fps = 0x7f0e00fd;

    public static final int fps_desc = 0x7f0e00fe;

    public static final int frames_reduced_pro = 0x7f0e00ff;

    public static final int frames_reduced_standard = 0x7f0e0100;

    public static final int fullscreen = 0x7f0e0101;

    public static final int fullscreen_desc = 0x7f0e0102;

    public static final int function_not_available = 0x7f0e0103;

    public static final int function_wont_work = 0x7f0e0104;

    public static final int gallery = 0x7f0e0105;

    public static final int gap_diff = 0x7f0e0106;

    public static final int gap_same = 0x7f0e0107;

    public static final int gaps_set_to_none = 0x7f0e0108;

    public static final int get_project = 0x7f0e0109;

    public static final int global = 0x7f0e010a;

    public static final int gray = 0x7f0e010b;

    public static final int green = 0x7f0e010c;

    public static final int help = 0x7f0e010d;

    public static final int hide = 0x7f0e010e;

    public static final int hide_face_detect = 0x7f0e010f;

    public static final int hide_face_detect_desc = 0x7f0e0110;

    public static final int hide_help_btns = 0x7f0e0111;

    public static final int hide_help_btns_desc = 0x7f0e0112;

    public static final int ignored = 0x7f0e0113;

    public static final int illegal_name = 0x7f0e0114;

    public static final int image_already_present = 0x7f0e0115;

    public static final int image_background_colour = 0x7f0e0116;

    public static final int image_background_colour_desc = 0x7f0e0117;

    public static final int image_imported = 0x7f0e0118;

    public static final int image_input_warning = 0x7f0e0119;

    public static final int image_input_warning_desc = 0x7f0e011a;

    public static final int image_is_still = 0x7f0e011b;

    public static final int image_loading_cancelled = 0x7f0e011c;

    public static final int image_movement_end = 0x7f0e011d;

    public static final int image_movement_start = 0x7f0e011e;

    public static final int image_received_no_project = 0x7f0e011f;

    public static final int image_received_project = 0x7f0e0120;

    public static final int image_size = 0x7f0e0121;

    public static final int image_size_desc = 0x7f0e0122;

    public static final int images = 0x7f0e0123;

    public static final int images_already_present = 0x7f0e0124;

    public static final int images_are_still = 0x7f0e0125;

    public static final int images_before_crop = 0x7f0e0126;

    public static final int images_imported = 0x7f0e0127;

    public static final int images_not_being_used = 0x7f0e0128;

    public static final int images_received_no_project = 0x7f0e0129;

    public static final int images_received_project = 0x7f0e012a;

    public static final int images_still_to_be_marked = 0x7f0e012b;

    public static final int import_cancelled = 0x7f0e012c;

    public static final int import_project_clash = 0x7f0e012d;

    public static final int imported = 0x7f0e012e;

    public static final int imported_and_renamed = 0x7f0e012f;

    public static final int importing = 0x7f0e0130;

    public static final int information = 0x7f0e0131;

    public static final int input_image_res_reduced_pro = 0x7f0e0132;

    public static final int input_image_res_reduced_pro_ios = 0x7f0e0133;

    public static final int input_image_res_reduced_standard = 0x7f0e0134;

    public static final int input_res_changed = 0x7f0e0135;

    public static final int input_res_changed_memory = 0x7f0e0136;

    public static final int input_res_changed_upgrade = 0x7f0e0137;

    public static final int insufficient_images = 0x7f0e0138;

    public static final int invert = 0x7f0e0139;

    public static final int ios_youtube = 0x7f0e013a;

    public static final int keep = 0x7f0e013b;

    public static final int landscape = 0x7f0e013c;

    public static final int large_image = 0x7f0e013d;

    public static final int latest_changes = 0x7f0e013e;

    public static final int latest_changes_ios = 0x7f0e013f;

    public static final int latest_changes_new = 0x7f0e0140;

    public static final int left = 0x7f0e0141;

    public static final int left_right = 0x7f0e0142;

    public static final int like_to_rate = 0x7f0e0143;

    public static final int line = 0x7f0e0144;

    public static final int linear = 0x7f0e0145;

    public static final int load_or_create_project = 0x7f0e0146;

    public static final int load_project_first = 0x7f0e0147;

    public static final int loading_project = 0x7f0e0148;

    public static final int log = 0x7f0e0149;

    public static final int long_press_slide = 0x7f0e014a;

    public static final int mark = 0x7f0e014b;

    public static final int mark_mode_active = 0x7f0e014c;

    public static final int mark_mode_active_nomarking = 0x7f0e014d;

    public static final int mark_points = 0x7f0e014e;

    public static final int marker_help1 = 0x7f0e014f;

    public static final int marker_help2 = 0x7f0e0150;

    public static final int marker_help2_ios = 0x7f0e0151;

    public static final int marker_help3 = 0x7f0e0152;

    public static final int marker_help_palette = 0x7f0e0153;

    public static final int marker_help_palette_ios = 0x7f0e0154;

    public static final int marking = 0x7f0e0155;

    public static final int max_input_res = 0x7f0e0156;

    public static final int max_input_res_desc = 0x7f0e0157;

    public static final int max_input_res_desc_lite = 0x7f0e0158;

    public static final int max_number_reached = 0x7f0e0159;

    public static final int max_number_reached_ios = 0x7f0e015a;

    public static final int max_out_res = 0x7f0e015b;

    public static final int max_out_res_desc = 0x7f0e015c;

    public static final int max_out_res_desc_lite = 0x7f0e015d;

    public static final int messages = 0x7f0e015e;

    public static final int messages_and_log_help = 0x7f0e015f;

    public static final int messy = 0x7f0e0160;

    public static final int migrate_projects = 0x7f0e0161;

    public static final int migrate_standard_projects = 0x7f0e0162;

    public static final int migrate_standard_projects_fail = 0x7f0e0163;

    public static final int migrate_standard_projects_ios = 0x7f0e0164;

    public static final int mismatch_point_num = 0x7f0e0165;

    public static final int missing_value_using_default = 0x7f0e0166;

    public static final int mnu_add_images = 0x7f0e0167;

    public static final int mnu_delete_temp_files = 0x7f0e0168;

    public static final int mnu_detect_eyes = 0x7f0e0169;

    public static final int mnu_exit = 0x7f0e016a;

    public static final int mnu_export_aligned_images = 0x7f0e016b;

    public static final int mnu_export_project = 0x7f0e016c;

    public static final int mnu_help_and_faq = 0x7f0e016d;

    public static final int mnu_import_project = 0x7f0e016e;

    public static final int mnu_mediamanager = 0x7f0e016f;

    public static final int mnu_messages_and_log = 0x7f0e0170;

    public static final int mnu_reset_warnings = 0x7f0e0171;

    public static final int mnu_settings = 0x7f0e0172;

    public static final int mnu_share_average_image = 0x7f0e0173;

    public static final int mnu_share_logs = 0x7f0e0174;

    public static final int mnu_videomanager = 0x7f0e0175;

    public static final int mnu_view_log = 0x7f0e0176;

    public static final int more_info = 0x7f0e0177;

    public static final int move_from_here = 0x7f0e0178;

    public static final int move_to_here = 0x7f0e0179;

    public static final int movement_filter = 0x7f0e017a;

    public static final int movement_filter_desc = 0x7f0e017b;

    public static final int multi_project = 0x7f0e017c;

    public static final int multi_project_desc = 0x7f0e017d;

    public static final int music_sync = 0x7f0e017e;

    public static final int music_sync_desc = 0x7f0e017f;

    public static final int music_sync_guidance = 0x7f0e0180;

    public static final int music_sync_help = 0x7f0e0181;

    public static final int music_sync_info = 0x7f0e0182;

    public static final int music_sync_warning = 0x7f0e0183;

    public static final int musicsync_beats = 0x7f0e0184;

    public static final int musicsync_maxfall = 0x7f0e0185;

    public static final int musicsync_noise = 0x7f0e0186;

    public static final int musicsync_on = 0x7f0e0187;

    public static final int musicsync_peak = 0x7f0e0188;

    public static final int musicsync_time = 0x7f0e0189;

    public static final int name_already_exists = 0x7f0e018a;

    public static final int name_too_long = 0x7f0e018b;

    public static final int new_feature = 0x7f0e018c;

    public static final int new_feature_addproject = 0x7f0e018d;

    public static final int new_feature_swipe = 0x7f0e018e;

    public static final int new_feature_swipe_ios = 0x7f0e018f;

    public static final int new_project_name = 0x7f0e0190;

    public static final int new_project_name_for = 0x7f0e0191;

    public static final int new_project_name_limit = 0x7f0e0192;

    public static final int new_project_name_title = 0x7f0e0193;

    public static final int no = 0x7f0e0194;

    public static final int no_camera_multiwindow = 0x7f0e0195;

    public static final int no_date = 0x7f0e0196;

    public static final int no_eye_four_points = 0x7f0e0197;

    public static final int no_faces_found = 0x7f0e0198;

    public static final int no_images_marked = 0x7f0e0199;

    public static final int no_images_marked_and_selected = 0x7f0e019a;

    public static final int no_images_selected = 0x7f0e019b;

    public static final int no_images_set = 0x7f0e019c;

    public static final int no_mark_mode = 0x7f0e019d;

    public static final int no_mark_mode_desc = 0x7f0e019e;

    public static final int no_messages = 0x7f0e019f;

    public static final int no_videos = 0x7f0e01a0;

    public static final int none = 0x7f0e01a1;

    public static final int not_import_archive = 0x7f0e01a2;

    public static final int not_now = 0x7f0e01a3;

    public static final int not_yet_created = 0x7f0e01a4;

    public static final int not_yet_ready = 0x7f0e01a5;

    public static final int num_inter_steps = 0x7f0e01a6;

    public static final int num_inter_steps_desc = 0x7f0e01a7;

    public static final int num_inter_steps_desc_lite = 0x7f0e01a8;

    public static final int num_invisible = 0x7f0e01a9;

    public static final int num_invisible_desc = 0x7f0e01aa;

    public static final int num_piles = 0x7f0e01ab;

    public static final int num_piles_desc = 0x7f0e01ac;

    public static final int num_points = 0x7f0e01ad;

    public static final int num_points_desc = 0x7f0e01ae;

    public static final int num_simul = 0x7f0e01af;

    public static final int num_simul_desc = 0x7f0e01b0;

    public static final int num_steps_end = 0x7f0e01b1;

    public static final int num_steps_end_desc = 0x7f0e01b2;

    public static final int number_frames_seq = 0x7f0e01b3;

    public static final int number_frames_seq_desc = 0x7f0e01b4;

    public static final int number_of_frames = 0x7f0e01b5;

    public static final int number_of_frames_desc = 0x7f0e01b6;

    public static final int offset = 0x7f0e01b7;

    public static final int offset_desc = 0x7f0e01b8;

    public static final int ok = 0x7f0e01b9;

    public static final int old_new_same = 0x7f0e01ba;

    public static final int one_image_before_crop = 0x7f0e01bb;

    public static final int online_help = 0x7f0e01bc;

    public static final int only_proc_crop = 0x7f0e01bd;

    public static final int only_proc_crop_desc = 0x7f0e01be;

    public static final int opacity = 0x7f0e01bf;

    public static final int opacity_desc = 0x7f0e01c0;

    public static final int order_by_date = 0x7f0e01c1;

    public static final int order_by_date_desc = 0x7f0e01c2;

    public static final int os_too_old = 0x7f0e01c3;

    public static final int output_res_changed = 0x7f0e01c4;

    public static final int output_res_changed_memory = 0x7f0e01c5;

    public static final int output_res_changed_upgrade = 0x7f0e01c6;

    public static final int output_resolution = 0x7f0e01c7;

    public static final int overwrite = 0x7f0e01c8;

    public static final int pause_end = 0x7f0e01c9;

    public static final int pause_end_desc = 0x7f0e01ca;

    public static final int pause_start = 0x7f0e01cb;

    public static final int pause_start_desc = 0x7f0e01cc;

    public static final int permission_not_given = 0x7f0e01cd;

    public static final int permissions_changed = 0x7f0e01ce;

    public static final int photo_permission_declined = 0x7f0e01cf;

    public static final int placement = 0x7f0e01d0;

    public static final int placement_desc = 0x7f0e01d1;

    public static final int play_video = 0x7f0e01d2;

    public static final int please_rate = 0x7f0e01d3;

    public static final int plus_minus = 0x7f0e01d4;

    public static final int portrait = 0x7f0e01d5;

    public static final int poster = 0x7f0e01d6;

    public static final int poster_border_width = 0x7f0e01d7;

    public static final int poster_border_width_desc = 0x7f0e01d8;

    public static final int poster_canvas_height = 0x7f0e01d9;

    public static final int poster_canvas_height_desc = 0x7f0e01da;

    public static final int poster_canvas_size = 0x7f0e01db;

    public static final int poster_canvas_size_desc = 0x7f0e01dc;

    public static final int poster_canvas_width = 0x7f0e01dd;

    public static final int poster_canvas_width_desc = 0x7f0e01de;

    public static final int poster_created = 0x7f0e01df;

    public static final int poster_flow_border = 0x7f0e01e0;

    public static final int poster_flow_border_desc = 0x7f0e01e1;

    public static final int poster_flow_colour = 0x7f0e01e2;

    public static final int poster_flow_colour_desc = 0x7f0e01e3;

    public static final int poster_image_gaps = 0x7f0e01e4;

    public static final int poster_image_gaps_desc = 0x7f0e01e5;

    public static final int poster_num_images = 0x7f0e01e6;

    public static final int poster_num_images_desc = 0x7f0e01e7;

    public static final int poster_preview = 0x7f0e01e8;

    public static final int poster_settings_help = 0x7f0e01e9;

    public static final int poster_settings_online = 0x7f0e01ea;

    public static final int poster_settings_online_ios = 0x7f0e01eb;

    public static final int poster_too_large = 0x7f0e01ec;

    public static final int poster_type = 0x7f0e01ed;

    public static final int poster_type_desc = 0x7f0e01ee;

    public static final int prev_image = 0x7f0e01ef;

    public static final int preview_off = 0x7f0e01f0;

    public static final int preview_on = 0x7f0e01f1;

    public static final int privacy_policy = 0x7f0e01f2;

    public static final int privacy_policy_desc = 0x7f0e01f3;

    public static final int pro_steps_advert = 0x7f0e01f4;

    public static final int proadvert_more_info_link = 0x7f0e01f5;

    public static final int proadvert_text = 0x7f0e01f6;

    public static final int proadvert_title = 0x7f0e01f7;

    public static final int proc_not_crop = 0x7f0e01f8;

    public static final int proc_not_crop_plural = 0x7f0e01f9;

    public static final int proc_not_marked = 0x7f0e01fa;

    public static final int proc_not_use = 0x7f0e01fb;

    public static final int process_all_or_unmarked = 0x7f0e01fc;

    public static final int profile = 0x7f0e01fd;

    public static final int project_help = 0x7f0e01fe;

    public static final int project_help_ios = 0x7f0e01ff;

    public static final int project_not_loaded = 0x7f0e0200;

    public static final int project_renamed = 0x7f0e0201;

    public static final int query_del_marks = 0x7f0e0202;

    public static final int randomise_order = 0x7f0e0203;

    public static final int randomise_order_desc = 0x7f0e0204;

    public static final int rate_zoetic = 0x7f0e0205;

    public static final int ready = 0x7f0e0206;

    public static final int really_quit = 0x7f0e0207;

    public static final int received_image = 0x7f0e0208;

    public static final int received_images = 0x7f0e0209;

    public static final int recent_messages = 0x7f0e020a;

    public static final int rect = 0x7f0e020b;

    public static final int red = 0x7f0e020c;

    public static final int relative_steps = 0x7f0e020d;

    public static final int relative_steps_desc = 0x7f0e020e;

    public static final int remember_view = 0x7f0e020f;

    public static final int remember_view_desc = 0x7f0e0210;

    public static final int remind_again = 0x7f0e0211;

    public static final int rename_and_import_again = 0x7f0e0212;

    public static final int rename_project = 0x7f0e0213;

    public static final int renamed_video = 0x7f0e0214;

    public static final int replace = 0x7f0e0215;

    public static final int replace_project = 0x7f0e0216;

    public static final int request_more = 0x7f0e0217;

    public static final int resize_to_display = 0x7f0e0218;

    public static final int resuming = 0x7f0e0219;

    public static final int resuming_video = 0x7f0e021a;

    public static final int retrieving_images = 0x7f0e021b;

    public static final int right = 0x7f0e021c;

    public static final int save_icloud = 0x7f0e021d;

    public static final int save_icloud_desc = 0x7f0e021e;

    public static final int saved = 0x7f0e021f;

    public static final int saved_fail = 0x7f0e0220;

    public static final int select_all = 0x7f0e0221;

    public static final int select_colour = 0x7f0e0222;

    public static final int select_none = 0x7f0e0223;

    public static final int set_date = 0x7f0e0224;

    public static final int set_default_values = 0x7f0e0225;

    public static final int set_defaults = 0x7f0e0226;

    public static final int set_target = 0x7f0e0227;

    public static final int setsimplemode = 0x7f0e0228;

    public static final int several_need_marking = 0x7f0e0229;

    public static final int share = 0x7f0e022a;

    public static final int short_period_warning = 0x7f0e022b;

    public static final int short_period_warning2 = 0x7f0e022c;

    public static final int show_pile = 0x7f0e022e;

    public static final int show_pile_desc = 0x7f0e022f;

    public static final int show_pos = 0x7f0e0230;

    public static final int show_pos_desc = 0x7f0e0231;

    public static final int sides = 0x7f0e0232;

    public static final int sigmoid = 0x7f0e0233;

    public static final int sigmoid2 = 0x7f0e0234;

    public static final int simple_mode = 0x7f0e0235;

    public static final int simple_mode_desc = 0x7f0e0236;

    public static final int slide_in = 0x7f0e0237;

    public static final int slide_in_desc = 0x7f0e0238;

    public static final int snake = 0x7f0e0239;

    public static final int something_wrong = 0x7f0e023a;

    public static final int sort = 0x7f0e023b;

    public static final int sorter_help = 0x7f0e023c;

    public static final int sorter_help_ios = 0x7f0e023d;

    public static final int sorter_help_ios_liteextra = 0x7f0e023e;

    public static final int sorter_help_pro = 0x7f0e023f;

    public static final int spiral = 0x7f0e0240;

    public static final int square = 0x7f0e0241;

    public static final int start_rot = 0x7f0e0242;

    public static final int start_rot_desc = 0x7f0e0243;

    public static final int status_bar_notification_info_overflow = 0x7f0e0244;

    public static final int steps_to_alpha = 0x7f0e0245;

    public static final int steps_to_alpha_desc = 0x7f0e0246;

    public static final int sub_only_year = 0x7f0e0247;

    public static final int sub_project_loaded = 0x7f0e0248;

    public static final int sub_projects_loaded = 0x7f0e0249;

    public static final int sub_projects_will_be_processed = 0x7f0e024a;

    public static final int subs = 0x7f0e024b;

    public static final int subs_desc = 0x7f0e024c;

    public static final int subs_only_year_desc = 0x7f0e024d;

    public static final int suggest_upgrade = 0x7f0e024e;

    public static final int sure_del_image = 0x7f0e024f;

    public static final int sure_del_last_image = 0x7f0e0250;

    public static final int sure_del_x_images = 0x7f0e0251;

    public static final int take_photo = 0x7f0e0252;

    public static final int taking_longer_than_expected = 0x7f0e0253;

    public static final int taking_longer_than_expected_options = 0x7f0e0254;

    public static final int tap_bilibili_channel = 0x7f0e0255;

    public static final int tap_share = 0x7f0e0256;

    public static final int tap_to_rate = 0x7f0e0257;

    public static final int tap_to_rate_desc = 0x7f0e0258;

    public static final int tap_to_reset = 0x7f0e0259;

    public static final int tap_to_upgrade = 0x7f0e025a;

    public static final int tap_to_upgrade_desc = 0x7f0e025b;

    public static final int tap_to_upgrade_desc_ios = 0x7f0e025c;

    public static final int tap_view = 0x7f0e025d;

    public static final int tap_youtube_channel = 0x7f0e025e;

    public static final int target_image_deleted = 0x7f0e025f;

    public static final int target_image_not_marked = 0x7f0e0260;

    public static final int target_image_not_to_use = 0x7f0e0261;

    public static final int target_not_covered_by_crop = 0x7f0e0262;

    public static final int thanks = 0x7f0e0263;

    public static final int the_sequence = 0x7f0e0264;

    public static final int thrower = 0x7f0e0265;

    public static final int tidiness = 0x7f0e0266;

    public static final int tidiness_desc = 0x7f0e0267;

    public static final int tidy = 0x7f0e0268;

    public static final int time_rising = 0x7f0e0269;

    public static final int time_rising_desc = 0x7f0e026a;

    public static final int to_icloud = 0x7f0e026b;

    public static final int top = 0x7f0e026c;

    public static final int unmarked = 0x7f0e026d;

    public static final int unsorted_error = 0x7f0e026e;

    public static final int unused_hidden = 0x7f0e026f;

    public static final int upgrade = 0x7f0e0270;

    public static final int upgrade_for_more = 0x7f0e0271;

    public static final int upgrade_for_more_ios = 0x7f0e0272;

    public static final int upgrade_reminder = 0x7f0e0273;

    public static final int upgrade_samsung = 0x7f0e0274;

    public static final int use_external_player = 0x7f0e0275;

    public static final int use_external_player_desc = 0x7f0e0276;

    public static final int use_std_res = 0x7f0e0277;

    public static final int use_std_res_desc = 0x7f0e0278;

    public static final int use_youtube = 0x7f0e0279;

    public static final int version_check = 0x7f0e027a;

    public static final int video_channel_choice = 0x7f0e027b;

    public static final int video_channel_choice_desc = 0x7f0e027c;

    public static final int video_created = 0x7f0e027d;

    public static final int video_creation = 0x7f0e027e;

    public static final int video_end = 0x7f0e027f;

    public static final int video_exists = 0x7f0e0280;

    public static final int video_type = 0x7f0e0281;

    public static final int videomanager_help = 0x7f0e0282;

    public static final int videomanager_help_ios = 0x7f0e0283;

    public static final int view_image = 0x7f0e0284;

    public static final int view_poster = 0x7f0e0285;

    public static final int view_video = 0x7f0e0286;

    public static final int warning = 0x7f0e0287;

    public static final int warnings_reset = 0x7f0e0288;

    public static final int welcome0 = 0x7f0e0289;

    public static final int welcome1 = 0x7f0e028a;

    public static final int welcome1a = 0x7f0e028b;

    public static final int welcome2 = 0x7f0e028c;

    public static final int welcome2a = 0x7f0e028d;

    public static final int white = 0x7f0e028e;

    public static final int whole = 0x7f0e028f;

    public static final int yes = 0x7f0e0290;

    public static final int youtube_intro = 0x7f0e0291;

    public static final int youtube_intro_ios = 0x7f0e0292;

    public static final int zoetic_pro_run_instead = 0x7f0e0293;

    public static final int zoetic_pro_run_instead_ios = 0x7f0e0294;

    public static final int zoetic_standard_run_uninstall = 0x7f0e0295;

    public static final int zoetic_standard_run_uninstall2 = 0x7f0e0296;

    public static final int zoom = 0x7f0e0297;
  }

  public static final class style {
    public static final int DarkTheme = 0x7f0f0000;

    public static final int ExoMediaButton = 0x7f0f0001;

    public static final int ExoMediaButton_FastForward = 0x7f0f0002;

    public static final int ExoMediaButton_Next = 0x7f0f0003;

    public static final int ExoMediaButton_Pause = 0x7f0f0004;

    public static final int ExoMediaButton_Play = 0x7f0f0005;

    public static final int ExoMediaButton_Previous = 0x7f0f0006;

    public static final int ExoMediaButton_Rewind = 0x7f0f0007;

    public static final int ExoMediaButton_VR = 0x7f0f0008;

    public static final int ExoStyledControls = 0x7f0f0009;

    public static final int ExoStyledControls_Button = 0x7f0f000a;

    public static final int ExoStyledControls_Button_Bottom = 0x7f0f000b;

    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 0x7f0f000c;

    public static final int ExoStyledControls_Button_Bottom_CC = 0x7f0f000d;

    public static final int ExoStyledControls_Button_Bottom_FullScreen = 0x7f0f000e;

    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 0x7f0f000f;

    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 0x7f0f0010;

    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f0f0011;

    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f0f0012;

    public static final int ExoStyledControls_Button_Bottom_Settings = 0x7f0f0013;

    public static final int ExoStyledControls_Button_Bottom_Shuffle = 0x7f0f0014;

    public static final int ExoStyledControls_Button_Bottom_VR = 0x7f0f0015;

    public static final int ExoStyledControls_Button_Center = 0x7f0f0016;

    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f0f0017;

    public static final int ExoStyledControls_Button_Center_Next = 0x7f0f0018;

    public static final int ExoStyledControls_Button_Center_PlayPause = 0x7f0f0019;

    public static final int ExoStyledControls_Button_Center_Previous = 0x7f0f001a;

    public static final int ExoStyledControls_Button_Center_RewWithAmount = 0x7f0f001b;

    public static final int ExoStyledControls_TimeBar = 0x7f0f001c;

    public static final int ExoStyledControls_TimeText = 0x7f0f001d;

    public static final int ExoStyledControls_TimeText_Duration = 0x7f0f001e;

    public static final int ExoStyledControls_TimeText_Position = 0x7f0f001f;

    public static final int ExoStyledControls_TimeText_Separator = 0x7f0f0020;

    public static final int LightTheme = 0x7f0f0021;

    public static final int LowerCaseMenu = 0x7f0f0022;

    public static final int TextAppearance_Compat_Notification = 0x7f0f0023;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0024;

    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f0025;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0026;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f0027;

    public static final int TextAppearance_Compat_Notification_Media = 0x7f0f0028;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0029;

    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f002a;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f002b;

    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f002c;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f002d;

    public static final int Widget_Compat_NotificationActionText = 0x7f0f002e;

    public static final int Widget_Support_CoordinatorLayout = 0x7f0f002f;
  }

  public static final class styleable {
    public static final int[] AbstractWheelView = {
      0x7f040028,
      0x7f040029,
      0x7f04002a,
      0x7f04002b,
      0x7f04002c,
      0x7f040046,
      0x7f040047,
      0x7f040048,
      0x7f040061
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#isAllVisible}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_isAllVisible = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#isCyclic}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_isCyclic = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#itemOffsetPercent}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_itemOffsetPercent = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#itemsDimmedAlpha}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_itemsDimmedAlpha = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#itemsPadding}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_itemsPadding = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#selectionDivider}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_selectionDivider = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#selectionDividerActiveAlpha}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_selectionDividerActiveAlpha = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#selectionDividerDimmedAlpha}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_selectionDividerDimmedAlpha = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#visibleItems}</code>
     * attribute's value can be found in the {@link #AbstractWheelView} array.
     */
    public static final int AbstractWheelView_visibleItems = 8;

    public static final int[] AspectRatioFrameLayout = {
      0x7f04003e
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#resize_mode}</code>
     * attribute's value can be found in the {@link #AspectRatioFrameLayout} array.
     */
    public static final int AspectRatioFrameLayout_resize_mode = 0;

    public static final int[] Capability = {
      0x7f04003b,
      0x7f04004b
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#queryPatterns}</code>
     * attribute's value can be found in the {@link #Capability} array.
     */
    public static final int Capability_queryPatterns = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#shortcutMatchRequired}</code>
     * attribute's value can be found in the {@link #Capability} array.
     */
    public static final int Capability_shortcutMatchRequired = 1;

    public static final int[] ColorStateListItem = {
      0x010101a5,
      0x0101031f,
      0x01010647,
      0x7f040003,
      0x7f04002f
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#color}</code>
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     */
    public static final int ColorStateListItem_android_color = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#alpha}</code>
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     */
    public static final int ColorStateListItem_android_alpha = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#lStar}</code>
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     */
    public static final int ColorStateListItem_android_lStar = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#alpha}</code>
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     */
    public static final int ColorStateListItem_alpha = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#lStar}</code>
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     */
    public static final int ColorStateListItem_lStar = 4;

    public static final int[] CoordinatorLayout = {
      0x7f04002e,
      0x7f040058
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#keylines}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout} array.
     */
    public static final int CoordinatorLayout_keylines = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#statusBarBackground}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout} array.
     */
    public static final int CoordinatorLayout_statusBarBackground = 1;

    public static final int[] CoordinatorLayout_Layout = {
      0x010100b3,
      0x7f040031,
      0x7f040032,
      0x7f040033,
      0x7f040034,
      0x7f040035,
      0x7f040036
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layout_gravity}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layout_anchor}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
     */
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layout_anchorGravity}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
     */
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layout_behavior}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
     */
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layout_dodgeInsetEdges}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
     */
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layout_insetEdge}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
     */
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layout_keyline}</code>
     * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
     */
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;

    public static final int[] DefaultTimeBar = {
      0x7f040001,
      0x7f040002,
      0x7f040008,
      0x7f040009,
      0x7f04000a,
      0x7f040038,
      0x7f040039,
      0x7f040041,
      0x7f040042,
      0x7f040043,
      0x7f040044,
      0x7f040045,
      0x7f04005c,
      0x7f04005e
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_color}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_ad_marker_color = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_width}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_ad_marker_width = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_gravity}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_bar_gravity = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_height}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_bar_height = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#buffered_color}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_buffered_color = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_ad_marker_color}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_played_ad_marker_color = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_color}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_played_color = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_color}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_scrubber_color = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_disabled_size}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_scrubber_disabled_size = 8;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_dragged_size}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_scrubber_dragged_size = 9;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_drawable}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_scrubber_drawable = 10;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_enabled_size}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_scrubber_enabled_size = 11;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#touch_target_height}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_touch_target_height = 12;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#unplayed_color}</code>
     * attribute's value can be found in the {@link #DefaultTimeBar} array.
     */
    public static final int DefaultTimeBar_unplayed_color = 13;

    public static final int[] DrawerLayout = {
      0x7f040012
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#elevation}</code>
     * attribute's value can be found in the {@link #DrawerLayout} array.
     */
    public static final int DrawerLayout_elevation = 0;

    public static final int[] FontFamily = {
      0x7f040019,
      0x7f04001a,
      0x7f04001b,
      0x7f04001c,
      0x7f04001d,
      0x7f04001e,
      0x7f04001f,
      0x7f040020
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderAuthority}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderAuthority = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderCerts}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderCerts = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderFallbackQuery}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderFallbackQuery = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderFetchStrategy}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderFetchStrategy = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderFetchTimeout}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderFetchTimeout = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderPackage}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderPackage = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderQuery}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderQuery = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontProviderSystemFontFamily}</code>
     * attribute's value can be found in the {@link #FontFamily} array.
     */
    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] FontFamilyFont = {
      0x01010532,
      0x01010533,
      0x0101053f,
      0x0101056f,
      0x01010570,
      0x7f040018,
      0x7f040021,
      0x7f040022,
      0x7f040023,
      0x7f04005d
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#font}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_font = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontWeight}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_fontWeight = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontStyle}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_fontStyle = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ttcIndex}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontVariationSettings}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#font}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_font = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontStyle}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_fontStyle = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontVariationSettings}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fontWeight}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_fontWeight = 8;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ttcIndex}</code>
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] Fragment = {
      0x01010003,
      0x010100d0,
      0x010100d1
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#name}</code>
     * attribute's value can be found in the {@link #Fragment} array.
     */
    public static final int Fragment_android_name = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#id}</code>
     * attribute's value can be found in the {@link #Fragment} array.
     */
    public static final int Fragment_android_id = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#tag}</code>
     * attribute's value can be found in the {@link #Fragment} array.
     */
    public static final int Fragment_android_tag = 2;

    public static final int[] FragmentContainerView = {
      0x01010003,
      0x010100d1
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#name}</code>
     * attribute's value can be found in the {@link #FragmentContainerView} array.
     */
    public static final int FragmentContainerView_android_name = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#tag}</code>
     * attribute's value can be found in the {@link #FragmentContainerView} array.
     */
    public static final int FragmentContainerView_android_tag = 1;

    public static final int[] GradientColor = {
      0x0101019d,
      0x0101019e,
      0x010101a1,
      0x010101a2,
      0x010101a3,
      0x010101a4,
      0x01010201,
      0x0101020b,
      0x01010510,
      0x01010511,
      0x01010512,
      0x01010513
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#startColor}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_startColor = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#endColor}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_endColor = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#type}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_type = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#centerX}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_centerX = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#centerY}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_centerY = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#gradientRadius}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_gradientRadius = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#tileMode}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_tileMode = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#centerColor}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_centerColor = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#startX}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_startX = 8;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#startY}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_startY = 9;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#endX}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_endX = 10;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#endY}</code>
     * attribute's value can be found in the {@link #GradientColor} array.
     */
    public static final int GradientColor_android_endY = 11;

    public static final int[] GradientColorItem = {
      0x010101a5,
      0x01010514
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#color}</code>
     * attribute's value can be found in the {@link #GradientColorItem} array.
     */
    public static final int GradientColorItem_android_color = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#offset}</code>
     * attribute's value can be found in the {@link #GradientColorItem} array.
     */
    public static final int GradientColorItem_android_offset = 1;

    public static final int[] LegacyPlayerControlView = {
      0x7f040001,
      0x7f040002,
      0x7f040008,
      0x7f040009,
      0x7f04000a,
      0x7f04000e,
      0x7f040038,
      0x7f040039,
      0x7f04003d,
      0x7f040041,
      0x7f040042,
      0x7f040043,
      0x7f040044,
      0x7f040045,
      0x7f04004d,
      0x7f04004e,
      0x7f04004f,
      0x7f040050,
      0x7f040051,
      0x7f040053,
      0x7f04005b,
      0x7f04005c,
      0x7f04005e
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_color}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_ad_marker_color = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_width}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_ad_marker_width = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_gravity}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_bar_gravity = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_height}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_bar_height = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#buffered_color}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_buffered_color = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#controller_layout_id}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_controller_layout_id = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_ad_marker_color}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_played_ad_marker_color = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_color}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_played_color = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#repeat_toggle_modes}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_repeat_toggle_modes = 8;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_color}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_scrubber_color = 9;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_disabled_size}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_scrubber_disabled_size = 10;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_dragged_size}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_scrubber_dragged_size = 11;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_drawable}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_scrubber_drawable = 12;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_enabled_size}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_scrubber_enabled_size = 13;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_fastforward_button}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_show_fastforward_button = 14;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_next_button}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_show_next_button = 15;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_previous_button}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_show_previous_button = 16;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_rewind_button}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_show_rewind_button = 17;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_shuffle_button}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_show_shuffle_button = 18;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_timeout}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_show_timeout = 19;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#time_bar_min_update_interval}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_time_bar_min_update_interval = 20;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#touch_target_height}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_touch_target_height = 21;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#unplayed_color}</code>
     * attribute's value can be found in the {@link #LegacyPlayerControlView} array.
     */
    public static final int LegacyPlayerControlView_unplayed_color = 22;

    public static final int[] LoadingImageView = {
      0x7f04000c,
      0x7f040026,
      0x7f040027
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#circleCrop}</code>
     * attribute's value can be found in the {@link #LoadingImageView} array.
     */
    public static final int LoadingImageView_circleCrop = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#imageAspectRatio}</code>
     * attribute's value can be found in the {@link #LoadingImageView} array.
     */
    public static final int LoadingImageView_imageAspectRatio = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#imageAspectRatioAdjust}</code>
     * attribute's value can be found in the {@link #LoadingImageView} array.
     */
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

    public static final int[] PlayerControlView = {
      0x7f040001,
      0x7f040002,
      0x7f040004,
      0x7f040008,
      0x7f040009,
      0x7f04000a,
      0x7f04000e,
      0x7f040038,
      0x7f040039,
      0x7f04003d,
      0x7f040041,
      0x7f040042,
      0x7f040043,
      0x7f040044,
      0x7f040045,
      0x7f04004d,
      0x7f04004e,
      0x7f04004f,
      0x7f040050,
      0x7f040051,
      0x7f040052,
      0x7f040053,
      0x7f040054,
      0x7f04005b,
      0x7f04005c,
      0x7f04005e
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_color}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_ad_marker_color = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_width}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_ad_marker_width = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#animation_enabled}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_animation_enabled = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_gravity}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_bar_gravity = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_height}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_bar_height = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#buffered_color}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_buffered_color = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#controller_layout_id}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_controller_layout_id = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_ad_marker_color}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_played_ad_marker_color = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_color}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_played_color = 8;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#repeat_toggle_modes}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_repeat_toggle_modes = 9;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_color}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_scrubber_color = 10;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_disabled_size}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_scrubber_disabled_size = 11;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_dragged_size}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_scrubber_dragged_size = 12;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_drawable}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_scrubber_drawable = 13;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_enabled_size}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_scrubber_enabled_size = 14;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_fastforward_button}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_fastforward_button = 15;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_next_button}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_next_button = 16;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_previous_button}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_previous_button = 17;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_rewind_button}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_rewind_button = 18;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_shuffle_button}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_shuffle_button = 19;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_subtitle_button}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_subtitle_button = 20;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_timeout}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_timeout = 21;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_vr_button}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_show_vr_button = 22;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#time_bar_min_update_interval}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_time_bar_min_update_interval = 23;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#touch_target_height}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_touch_target_height = 24;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#unplayed_color}</code>
     * attribute's value can be found in the {@link #PlayerControlView} array.
     */
    public static final int PlayerControlView_unplayed_color = 25;

    public static final int[] PlayerView = {
      0x7f040001,
      0x7f040002,
      0x7f040004,
      0x7f040005,
      0x7f040006,
      0x7f040008,
      0x7f040009,
      0x7f04000a,
      0x7f04000e,
      0x7f040010,
      0x7f040024,
      0x7f040025,
      0x7f04002d,
      0x7f040038,
      0x7f040039,
      0x7f04003a,
      0x7f04003d,
      0x7f04003e,
      0x7f040041,
      0x7f040042,
      0x7f040043,
      0x7f040044,
      0x7f040045,
      0x7f04004c,
      0x7f040051,
      0x7f040052,
      0x7f040053,
      0x7f040054,
      0x7f040055,
      0x7f040059,
      0x7f04005b,
      0x7f04005c,
      0x7f04005e,
      0x7f04005f,
      0x7f040060
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_color}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_ad_marker_color = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#ad_marker_width}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_ad_marker_width = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#animation_enabled}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_animation_enabled = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#artwork_display_mode}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_artwork_display_mode = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#auto_show}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_auto_show = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_gravity}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_bar_gravity = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#bar_height}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_bar_height = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#buffered_color}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_buffered_color = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#controller_layout_id}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_controller_layout_id = 8;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#default_artwork}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_default_artwork = 9;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#hide_during_ads}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_hide_during_ads = 10;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#hide_on_touch}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_hide_on_touch = 11;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#keep_content_on_player_reset}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_keep_content_on_player_reset = 12;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_ad_marker_color}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_played_ad_marker_color = 13;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#played_color}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_played_color = 14;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#player_layout_id}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_player_layout_id = 15;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#repeat_toggle_modes}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_repeat_toggle_modes = 16;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#resize_mode}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_resize_mode = 17;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_color}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_scrubber_color = 18;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_disabled_size}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_scrubber_disabled_size = 19;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_dragged_size}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_scrubber_dragged_size = 20;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_drawable}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_scrubber_drawable = 21;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scrubber_enabled_size}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_scrubber_enabled_size = 22;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_buffering}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_show_buffering = 23;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_shuffle_button}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_show_shuffle_button = 24;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_subtitle_button}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_show_subtitle_button = 25;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_timeout}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_show_timeout = 26;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#show_vr_button}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_show_vr_button = 27;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#shutter_background_color}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_shutter_background_color = 28;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#surface_type}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_surface_type = 29;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#time_bar_min_update_interval}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_time_bar_min_update_interval = 30;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#touch_target_height}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_touch_target_height = 31;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#unplayed_color}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_unplayed_color = 32;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#use_artwork}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_use_artwork = 33;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#use_controller}</code>
     * attribute's value can be found in the {@link #PlayerView} array.
     */
    public static final int PlayerView_use_controller = 34;

    public static final int[] RecyclerView = {
      0x010100c4,
      0x010100eb,
      0x010100f1,
      0x7f040013,
      0x7f040014,
      0x7f040015,
      0x7f040016,
      0x7f040017,
      0x7f040030,
      0x7f04003f,
      0x7f040056,
      0x7f040057
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#orientation}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_android_orientation = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#clipToPadding}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_android_clipToPadding = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#descendantFocusability}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_android_descendantFocusability = 2;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fastScrollEnabled}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_fastScrollEnabled = 3;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fastScrollHorizontalThumbDrawable}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fastScrollHorizontalTrackDrawable}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fastScrollVerticalThumbDrawable}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#fastScrollVerticalTrackDrawable}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#layoutManager}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_layoutManager = 8;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#reverseLayout}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_reverseLayout = 9;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#spanCount}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_spanCount = 10;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#stackFromEnd}</code>
     * attribute's value can be found in the {@link #RecyclerView} array.
     */
    public static final int RecyclerView_stackFromEnd = 11;

    public static final int[] SignInButton = {
      0x7f04000b,
      0x7f04000d,
      0x7f040040
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#buttonSize}</code>
     * attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_buttonSize = 0;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#colorScheme}</code>
     * attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_colorScheme = 1;

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#scopeUris}</code>
     * attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_scopeUris = 2;

    public static final int[] SwipeRefreshLayout = {
      0x7f04005a
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#swipeRefreshLayoutProgressSpinnerBackgroundColor}</code>
     * attribute's value can be found in the {@link #SwipeRefreshLayout} array.
     */
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;

    public static final int[] WheelHorizontalView = {
      0x7f04004a
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#selectionDividerWidth}</code>
     * attribute's value can be found in the {@link #WheelHorizontalView} array.
     */
    public static final int WheelHorizontalView_selectionDividerWidth = 0;

    public static final int[] WheelVerticalView = {
      0x7f040049
    };

    /**
     * <p>This symbol is the offset where the <code>{@link androidx.coordinatorlayout.R.attr#selectionDividerHeight}</code>
     * attribute's value can be found in the {@link #WheelVerticalView} array.
     */
    public static final int WheelVerticalView_selectionDividerHeight = 0;
  }

  public static final class xml {
    public static final int provider_paths = 0x7f110000;
  }
}
