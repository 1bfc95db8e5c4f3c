package com.huawei.android.hms.push;

/**
 * Push的资源定义类，开发者不需要关心
 *
 */
public final class R {
    private R() {
    }

    /**
     * 样式资源
     *
     */
    public static final class style {
        public static final int upsdkDlDialog = 2131821088;

        private style() {
        }
    }

    /**
     * 字符资源
     *
     */
    public static final class string {
        public static final int connect_server_fail_prompt_toast = 2131755054;
        public static final int getting_message_fail_prompt_toast = 2131755065;
        public static final int hms_abort = 2131755068;
        public static final int hms_abort_message = 2131755069;
        public static final int hms_bindfaildlg_message = 2131755070;
        public static final int hms_bindfaildlg_title = 2131755071;
        public static final int hms_cancel = 2131755072;
        public static final int hms_check_failure = 2131755073;
        public static final int hms_check_no_update = 2131755074;
        public static final int hms_checking = 2131755075;
        public static final int hms_confirm = 2131755076;
        public static final int hms_download_failure = 2131755077;
        public static final int hms_download_no_space = 2131755078;
        public static final int hms_download_retry = 2131755079;
        public static final int hms_downloading = 2131755080;
        public static final int hms_downloading_loading = 2131755081;
        public static final int hms_downloading_new = 2131755082;
        public static final int hms_gamebox_name = 2131755083;
        public static final int hms_install = 2131755084;
        public static final int hms_install_message = 2131755085;
        public static final int hms_push_channel = 2131755086;
        public static final int hms_retry = 2131755087;
        public static final int hms_update = 2131755088;
        public static final int hms_update_message = 2131755089;
        public static final int hms_update_message_new = 2131755090;
        public static final int hms_update_title = 2131755091;
        public static final int no_available_network_prompt_toast = 2131755107;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131755643;
        public static final int third_app_dl_install_failed = 2131755644;
        public static final int third_app_dl_sure_cancel_download = 2131755645;
        public static final int upsdk_app_dl_installing = 2131755651;
        public static final int upsdk_app_download_info_new = 2131755652;
        public static final int upsdk_app_size = 2131755653;
        public static final int upsdk_app_version = 2131755654;
        public static final int upsdk_cancel = 2131755655;
        public static final int upsdk_checking_update_prompt = 2131755656;
        public static final int upsdk_choice_update = 2131755657;
        public static final int upsdk_detail = 2131755658;
        public static final int upsdk_install = 2131755659;
        public static final int upsdk_ota_app_name = 2131755660;
        public static final int upsdk_ota_cancel = 2131755661;
        public static final int upsdk_ota_force_cancel_new = 2131755662;
        public static final int upsdk_ota_notify_updatebtn = 2131755663;
        public static final int upsdk_ota_title = 2131755664;
        public static final int upsdk_update_check_no_new_version = 2131755665;
        public static final int upsdk_updating = 2131755666;

        private string() {
        }
    }

    /**
     * 设置文件顶层资源
     *
     */
    public static final class layout {
        public static final int hms_download_progress = 2131492960;
        public static final int hwpush_buttons_layout = 2131492962;
        public static final int hwpush_icons_layout = 2131492963;
        public static final int hwpush_layout2 = 2131492964;
        public static final int hwpush_layout4 = 2131492965;
        public static final int hwpush_layout7 = 2131492966;
        public static final int hwpush_layout8 = 2131492967;
        public static final int upsdk_app_dl_progress_dialog = 2131493193;
        public static final int upsdk_ota_update_view = 2131493194;

        private layout() {
        }
    }

    /**
     * ID索引
     *
     */
    public static final class id {
        public static final int action = 2131296293;
        public static final int appsize_textview = 2131296329;
        public static final int big_pic = 2131296345;
        public static final int cancel_imageview = 2131296366;
        public static final int content_layout = 2131296401;
        public static final int content_textview = 2131296402;
        public static final int divider = 2131296426;
        public static final int download_info_progress = 2131296427;
        public static final int hms_message_text = 2131296500;
        public static final int hms_progress_bar = 2131296501;
        public static final int hms_progress_text = 2131296502;
        public static final int icon = 2131296506;
        public static final int line1 = 2131296574;
        public static final int line3 = 2131296575;
        public static final int linear_buttons = 2131296581;
        public static final int linear_icons = 2131296582;
        public static final int name = 2131296634;
        public static final int name_layout = 2131296638;
        public static final int name_textview = 2131296639;
        public static final int right_btn = 2131297001;
        public static final int size = 2131297060;
        public static final int size_layout = 2131297061;
        public static final int small_btn = 2131297063;
        public static final int smallicon = 2131297064;
        public static final int status_bar_latest_event_content = 2131297083;
        public static final int text = 2131297102;
        public static final int third_app_dl_progress_text = 2131297113;
        public static final int third_app_dl_progressbar = 2131297114;
        public static final int third_app_warn_text = 2131297115;
        public static final int title = 2131297118;
        public static final int version = 2131297189;
        public static final int version_layout = 2131297190;
        public static final int version_textview = 2131297191;

        private id() {
        }
    }

    /**
     * 图片索引
     *
     */
    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231451;
        public static final int upsdk_cancel_normal = 2131231452;
        public static final int upsdk_cancel_pressed = 2131231453;
        public static final int upsdk_third_download_bg = 2131231454;
        public static final int upsdk_update_all_button = 2131231455;

        private drawable() {
        }
    }

    /**
     * 尺寸索引
     *
     */
    public static final class dimen {
        public static final int upsdk_dialog_content_size = 2131165458;
        public static final int upsdk_dialog_subtitle_size = 2131165459;

        private dimen() {
        }
    }

    /**
     * 颜色索引
     *
     */
    public static final class color {
        public static final int upsdk_black = 2131099911;
        public static final int upsdk_blue_text_007dff = 2131099912;
        public static final int upsdk_category_button_select_pressed = 2131099913;
        public static final int upsdk_white = 2131099914;

        private color() {
        }
    }
}
