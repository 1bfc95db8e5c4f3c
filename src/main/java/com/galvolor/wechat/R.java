package com.galvolor.wechat;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755048;

        private string() {
        }
    }

    public static final class layout {
        public static final int dialog_default_loading = 2131492947;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int default_loading = 2131230832;
        public static final int loading_progress = 2131230874;
        public static final int shape_default_loading = 2131231279;

        private drawable() {
        }
    }
}
