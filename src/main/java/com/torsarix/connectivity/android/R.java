package com.torsarix.connectivity.android;

public final class R {
    public static final class attr {
        public static final int font = 2130772228;
        public static final int fontProviderAuthority = 2130772221;
        public static final int fontProviderCerts = 2130772224;
        public static final int fontProviderFetchStrategy = 2130772225;
        public static final int fontProviderFetchTimeout = 2130772226;
        public static final int fontProviderPackage = 2130772222;
        public static final int fontProviderQuery = 2130772223;
        public static final int fontStyle = 2130772227;
        public static final int fontWeight = 2130772229;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131492864;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624037;
        public static final int ripple_material_light = 2131624057;
        public static final int secondary_text_default_material_light = 2131624059;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131361907;
        public static final int compat_button_inset_vertical_material = 2131361908;
        public static final int compat_button_padding_horizontal_material = 2131361909;
        public static final int compat_button_padding_vertical_material = 2131361910;
        public static final int compat_control_corner_material = 2131361911;
        public static final int notification_action_icon_size = 2131361975;
        public static final int notification_action_text_size = 2131361976;
        public static final int notification_big_circle_margin = 2131361977;
        public static final int notification_content_margin_start = 2131361835;
        public static final int notification_large_icon_height = 2131361978;
        public static final int notification_large_icon_width = 2131361979;
        public static final int notification_main_column_padding_top = 2131361836;
        public static final int notification_media_narrow_margin = 2131361837;
        public static final int notification_right_icon_size = 2131361980;
        public static final int notification_right_side_padding_top = 2131361833;
        public static final int notification_small_icon_background_padding = 2131361981;
        public static final int notification_small_icon_size_as_large = 2131361982;
        public static final int notification_subtext_size = 2131361983;
        public static final int notification_top_pad = 2131361984;
        public static final int notification_top_pad_large_text = 2131361985;
    }
    public static final class drawable {
        public static final int notification_action_background = 2130837962;
        public static final int notification_bg = 2130837963;
        public static final int notification_bg_low = 2130837964;
        public static final int notification_bg_low_normal = 2130837965;
        public static final int notification_bg_low_pressed = 2130837966;
        public static final int notification_bg_normal = 2130837967;
        public static final int notification_bg_normal_pressed = 2130837968;
        public static final int notification_icon_background = 2130837969;
        public static final int notification_template_icon_bg = 2130838159;
        public static final int notification_template_icon_low_bg = 2130838160;
        public static final int notification_tile_bg = 2130837970;
        public static final int notify_panel_notification_icon_bg = 2130837971;
    }
    public static final class id {
        public static final int action_container = 2131755553;
        public static final int action_divider = 2131755560;
        public static final int action_image = 2131755554;
        public static final int action_text = 2131755555;
        public static final int actions = 2131755569;
        public static final int async = 2131755079;
        public static final int blocking = 2131755080;
        public static final int chronometer = 2131755565;
        public static final int forever = 2131755081;
        public static final int icon = 2131755130;
        public static final int icon_group = 2131755570;
        public static final int info = 2131755566;
        public static final int italic = 2131755082;
        public static final int line1 = 2131755016;
        public static final int line3 = 2131755017;
        public static final int normal = 2131755038;
        public static final int notification_background = 2131755567;
        public static final int notification_main_column = 2131755562;
        public static final int notification_main_column_container = 2131755561;
        public static final int right_icon = 2131755568;
        public static final int right_side = 2131755563;
        public static final int text = 2131755025;
        public static final int text2 = 2131755026;
        public static final int time = 2131755564;
        public static final int title = 2131755029;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131558415;
    }
    public static final class layout {
        public static final int notification_action = 2130968711;
        public static final int notification_action_tombstone = 2130968712;
        public static final int notification_template_custom_big = 2130968719;
        public static final int notification_template_icon_group = 2130968720;
        public static final int notification_template_part_chronometer = 2130968724;
        public static final int notification_template_part_time = 2130968725;
    }
    public static final class string {
        public static final int app_name = 2131296779;
        public static final int status_bar_notification_info_overflow = 2131296298;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427478;
        public static final int TextAppearance_Compat_Notification_Info = 2131427479;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427668;
        public static final int TextAppearance_Compat_Notification_Time = 2131427482;
        public static final int TextAppearance_Compat_Notification_Title = 2131427484;
        public static final int Widget_Compat_NotificationActionContainer = 2131427486;
        public static final int Widget_Compat_NotificationActionText = 2131427487;
    }
    public static final class styleable {
        public static final int[] FontFamily = { 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226 };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = { 2130772227, 2130772228, 2130772229 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }
}
