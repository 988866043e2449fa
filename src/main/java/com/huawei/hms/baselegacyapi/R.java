package com.huawei.hms.baselegacyapi;

public final class R {
    private R() {
    }

    public static final class color {
        public static int emui_color_gray_1 = 2131099871;
        public static int emui_color_gray_10 = 2131099872;
        public static int emui_color_gray_7 = 2131099873;

        private color() {
        }
    }

    public static final class id {
        public static int enable_service_text = 2131362250;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_endisable_service = 2131558466;

        private layout() {
        }
    }

    public static final class string {
        public static int hms_apk_not_installed_hints = 2131952267;
        public static int hms_bindfaildlg_message = 2131952268;
        public static int hms_bindfaildlg_title = 2131952269;
        public static int hms_confirm = 2131952270;
        public static int hms_is_spoof = 2131952271;
        public static int hms_spoof_hints = 2131952273;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Translucent = 2132017443;

        private style() {
        }
    }
}
