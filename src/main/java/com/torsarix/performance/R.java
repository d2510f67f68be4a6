package com.torsarix.performance;

public final class R {
    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int[] SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class string {
        public static final int app_name = 2131296779;
        public static final int common_google_play_services_enable_button = 2131296275;
        public static final int common_google_play_services_enable_text = 2131296276;
        public static final int common_google_play_services_enable_title = 2131296277;
        public static final int common_google_play_services_install_button = 2131296278;
        public static final int common_google_play_services_install_text = 2131296279;
        public static final int common_google_play_services_install_title = 2131296280;
        public static final int common_google_play_services_notification_ticker = 2131296282;
        public static final int common_google_play_services_unknown_issue = 2131296283;
        public static final int common_google_play_services_unsupported_text = 2131296284;
        public static final int common_google_play_services_update_button = 2131296285;
        public static final int common_google_play_services_update_text = 2131296286;
        public static final int common_google_play_services_update_title = 2131296287;
        public static final int common_google_play_services_updating_text = 2131296288;
        public static final int common_google_play_services_wear_update_text = 2131296289;
        public static final int common_open_on_phone = 2131296290;
        public static final int common_signin_button_text = 2131296291;
        public static final int common_signin_button_text_long = 2131296292;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558412;
    }

    public static final class id {
        public static final int adjust_height = 2131755085;
        public static final int adjust_width = 2131755086;
        public static final int auto = 2131755060;
        public static final int dark = 2131755116;
        public static final int icon_only = 2131755113;
        public static final int light = 2131755117;
        public static final int none = 2131755042;
        public static final int standard = 2131755114;
        public static final int wide = 2131755115;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837690;
        public static final int common_google_signin_btn_icon_dark = 2130837691;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837692;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837693;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837694;
        public static final int common_google_signin_btn_icon_disabled = 2130837695;
        public static final int common_google_signin_btn_icon_light = 2130837696;
        public static final int common_google_signin_btn_icon_light_focused = 2130837697;
        public static final int common_google_signin_btn_icon_light_normal = 2130837698;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837699;
        public static final int common_google_signin_btn_text_dark = 2130837700;
        public static final int common_google_signin_btn_text_dark_focused = 2130837701;
        public static final int common_google_signin_btn_text_dark_normal = 2130837702;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837703;
        public static final int common_google_signin_btn_text_disabled = 2130837704;
        public static final int common_google_signin_btn_text_light = 2130837705;
        public static final int common_google_signin_btn_text_light_focused = 2130837706;
        public static final int common_google_signin_btn_text_light_normal = 2130837707;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837708;
        public static final int googleg_disabled_color_18 = 2130837736;
        public static final int googleg_standard_color_18 = 2130837737;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131624102;
        public static final int common_google_signin_btn_text_dark_default = 2131623971;
        public static final int common_google_signin_btn_text_dark_disabled = 2131623972;
        public static final int common_google_signin_btn_text_dark_focused = 2131623973;
        public static final int common_google_signin_btn_text_dark_pressed = 2131623974;
        public static final int common_google_signin_btn_text_light = 2131624103;
        public static final int common_google_signin_btn_text_light_default = 2131623975;
        public static final int common_google_signin_btn_text_light_disabled = 2131623976;
        public static final int common_google_signin_btn_text_light_focused = 2131623977;
        public static final int common_google_signin_btn_text_light_pressed = 2131623978;
        public static final int common_google_signin_btn_tint = 2131624104;
    }

    public static final class attr {
        public static final int buttonSize = 2130772333;
        public static final int circleCrop = 2130772238;
        public static final int colorScheme = 2130772334;
        public static final int imageAspectRatio = 2130772237;
        public static final int imageAspectRatioAdjust = 2130772236;
        public static final int scopeUris = 2130772335;
    }
}
