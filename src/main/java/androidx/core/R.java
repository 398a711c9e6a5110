package androidx.core;

public final class R {

    private R() {}

    public static final class id {
        private id() {}

        public static final int action_container = 0x7f07000f;
        public static final int action_divider = 0x7f070011;
        public static final int action_image = 0x7f070012;
        public static final int action_text = 0x7f070018;
        public static final int actions = 0x7f070019;
        public static final int async = 0x7f07002f;
        public static final int blocking = 0x7f070032;
        public static final int chronometer = 0x7f07003e;
        public static final int forever = 0x7f070060;
        public static final int icon = 0x7f070066;
        public static final int icon_group = 0x7f070067;
        public static final int info = 0x7f07006d;
        public static final int italic = 0x7f070076;
        public static final int line1 = 0x7f07007e;
        public static final int line3 = 0x7f07007f;
        public static final int normal = 0x7f07008d;
        public static final int notification_background = 0x7f07008e;
        public static final int notification_main_column = 0x7f07008f;
        public static final int notification_main_column_container = 0x7f070090;
        public static final int right_icon = 0x7f0700a0;
        public static final int right_side = 0x7f0700a1;
        public static final int tag_transition_group = 0x7f0700c3;
        public static final int tag_unhandled_key_event_manager = 0x7f0700c4;
        public static final int tag_unhandled_key_listeners = 0x7f0700c5;
        public static final int text = 0x7f0700c7;
        public static final int text2 = 0x7f0700c8;
        public static final int time = 0x7f0700cc;
        public static final int title = 0x7f0700cd;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f0c00f5;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c00f6;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c00f8;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c00fb;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c00fd;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c016b;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c016c;
    }

    public static final class styleable {
        private styleable() {}

        /**
         * Attributes for a ColorStateListItem.
         * @attr name android:color
         * @attr name android:alpha
         * @attr name alpha
         */
        public static final int[] ColorStateListItem = {
            0x010101a5,
            0x0101031f,
            0x7f020027
        };
        /**
         * The android:color value for ColorStateListItem.
         */
        public static final int ColorStateListItem_android_color = 0;
        /**
         * The android:alpha value for ColorStateListItem.
         */
        public static final int ColorStateListItem_android_alpha = 1;
        /**
         * The alpha value for ColorStateListItem.
         */
        public static final int ColorStateListItem_alpha = 2;

        /**
         * Attributes for a FontFamily.
         * @attr name fontProviderAuthority
         * @attr name fontProviderCerts
         * @attr name fontProviderFetchStrategy
         * @attr name fontProviderFetchTimeout
         * @attr name fontProviderPackage
         * @attr name fontProviderQuery
         */
        public static final int[] FontFamily = {
            0x7f020081,
            0x7f020082,
            0x7f020083,
            0x7f020084,
            0x7f020085,
            0x7f020086
        };
        /**
         * The fontProviderAuthority value for FontFamily.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * The fontProviderCerts value for FontFamily.
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * The fontProviderFetchStrategy value for FontFamily.
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * The fontProviderFetchTimeout value for FontFamily.
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * The fontProviderPackage value for FontFamily.
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * The fontProviderQuery value for FontFamily.
         */
        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * Attributes for a FontFamilyFont.
         * @attr name android:font
         * @attr name android:fontWeight
         * @attr name android:fontStyle
         * @attr name android:ttcIndex
         * @attr name android:fontVariationSettings
         * @attr name font
         * @attr name fontStyle
         * @attr name fontVariationSettings
         * @attr name fontWeight
         * @attr name ttcIndex
         */
        public static final int[] FontFamilyFont = {
            0x01010532,
            0x01010533,
            0x0101053f,
            0x0101056f,
            0x01010570,
            0x7f02007f,
            0x7f020087,
            0x7f020088,
            0x7f020089,
            0x7f020145
        };
        /**
         * The android:font value for FontFamilyFont.
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * The android:fontWeight value for FontFamilyFont.
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * The android:fontStyle value for FontFamilyFont.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * The android:ttcIndex value for FontFamilyFont.
         */
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * The android:fontVariationSettings value for FontFamilyFont.
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * The font value for FontFamilyFont.
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * The fontStyle value for FontFamilyFont.
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * The fontVariationSettings value for FontFamilyFont.
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * The fontWeight value for FontFamilyFont.
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * The ttcIndex value for FontFamilyFont.
         */
        public static final int FontFamilyFont_ttcIndex = 9;

        /**
         * Attributes for a GradientColor.
         * @attr name android:startColor
         * @attr name android:endColor
         * @attr name android:type
         * @attr name android:centerX
         * @attr name android:centerY
         * @attr name android:gradientRadius
         * @attr name android:tileMode
         * @attr name android:centerColor
         * @attr name android:startX
         * @attr name android:startY
         * @attr name android:endX
         * @attr name android:endY
         */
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
         * The android:startColor value for GradientColor.
         */
        public static final int GradientColor_android_startColor = 0;
        /**
         * The android:endColor value for GradientColor.
         */
        public static final int GradientColor_android_endColor = 1;
        /**
         * The android:type value for GradientColor.
         */
        public static final int GradientColor_android_type = 2;
        /**
         * The android:centerX value for GradientColor.
         */
        public static final int GradientColor_android_centerX = 3;
        /**
         * The android:centerY value for GradientColor.
         */
        public static final int GradientColor_android_centerY = 4;
        /**
         * The android:gradientRadius value for GradientColor.
         */
        public static final int GradientColor_android_gradientRadius = 5;
        /**
         * The android:tileMode value for GradientColor.
         */
        public static final int GradientColor_android_tileMode = 6;
        /**
         * The android:centerColor value for GradientColor.
         */
        public static final int GradientColor_android_centerColor = 7;
        /**
         * The android:startX value for GradientColor.
         */
        public static final int GradientColor_android_startX = 8;
        /**
         * The android:startY value for GradientColor.
         */
        public static final int GradientColor_android_startY = 9;
        /**
         * The android:endX value for GradientColor.
         */
        public static final int GradientColor_android_endX = 10;
        /**
         * The android:endY value for GradientColor.
         */
        public static final int GradientColor_android_endY = 11;

        /**
         * Attributes for a GradientColorItem.
         * @attr name android:color
         * @attr name android:offset
         */
        public static final int[] GradientColorItem = {
            0x010101a5,
            0x01010514
        };
        /**
         * The android:color value for GradientColorItem.
         */
        public static final int GradientColorItem_android_color = 0;
        /**
         * The android:offset value for GradientColorItem.
         */
        public static final int GradientColorItem_android_offset = 1;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 0x7f090026;
        public static final int notification_action_tombstone = 0x7f090027;
        public static final int notification_template_custom_big = 0x7f09002e;
        public static final int notification_template_icon_group = 0x7f09002f;
        public static final int notification_template_part_chronometer = 0x7f090033;
        public static final int notification_template_part_time = 0x7f090034;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f05004b;
        public static final int compat_button_inset_vertical_material = 0x7f05004c;
        public static final int compat_button_padding_horizontal_material = 0x7f05004d;
        public static final int compat_button_padding_vertical_material = 0x7f05004e;
        public static final int compat_control_corner_material = 0x7f05004f;
        public static final int compat_notification_large_icon_max_height = 0x7f050050;
        public static final int compat_notification_large_icon_max_width = 0x7f050051;
        public static final int notification_action_icon_size = 0x7f050061;
        public static final int notification_action_text_size = 0x7f050062;
        public static final int notification_big_circle_margin = 0x7f050063;
        public static final int notification_content_margin_start = 0x7f050064;
        public static final int notification_large_icon_height = 0x7f050065;
        public static final int notification_large_icon_width = 0x7f050066;
        public static final int notification_main_column_padding_top = 0x7f050067;
        public static final int notification_media_narrow_margin = 0x7f050068;
        public static final int notification_right_icon_size = 0x7f050069;
        public static final int notification_right_side_padding_top = 0x7f05006a;
        public static final int notification_small_icon_background_padding = 0x7f05006b;
        public static final int notification_small_icon_size_as_large = 0x7f05006c;
        public static final int notification_subtext_size = 0x7f05006d;
        public static final int notification_top_pad = 0x7f05006e;
        public static final int notification_top_pad_large_text = 0x7f05006f;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 0x7f06007e;
        public static final int notification_bg = 0x7f06007f;
        public static final int notification_bg_low = 0x7f060080;
        public static final int notification_bg_low_normal = 0x7f060081;
        public static final int notification_bg_low_pressed = 0x7f060082;
        public static final int notification_bg_normal = 0x7f060083;
        public static final int notification_bg_normal_pressed = 0x7f060084;
        public static final int notification_icon_background = 0x7f060085;
        public static final int notification_template_icon_bg = 0x7f060086;
        public static final int notification_template_icon_low_bg = 0x7f060087;
        public static final int notification_tile_bg = 0x7f060088;
        public static final int notify_panel_notification_icon_bg = 0x7f060089;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 0x7f04004e;
        public static final int notification_icon_bg_color = 0x7f04004f;
        public static final int ripple_material_light = 0x7f04005b;
        public static final int secondary_text_default_material_light = 0x7f04005d;
    }

    public static final class attr {
        private attr() {}

        public static final int alpha = 0x7f020027;
        public static final int font = 0x7f02007f;
        public static final int fontProviderAuthority = 0x7f020081;
        public static final int fontProviderCerts = 0x7f020082;
        public static final int fontProviderFetchStrategy = 0x7f020083;
        public static final int fontProviderFetchTimeout = 0x7f020084;
        public static final int fontProviderPackage = 0x7f020085;
        public static final int fontProviderQuery = 0x7f020086;
        public static final int fontStyle = 0x7f020087;
        public static final int fontVariationSettings = 0x7f020088;
        public static final int fontWeight = 0x7f020089;
        public static final int ttcIndex = 0x7f020145;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f0b0072;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 0x7f080004;
    }
}
