package com.ixravan.tablet;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int background = 2131034141;
        public static int black = 2131034146;
        public static int border_color = 2131034147;
        public static int card_background = 2131034158;
        public static int primary = 2131034864;
        public static int primary_dark = 2131034865;
        public static int primary_light = 2131034868;
        public static int ripple_color = 2131034875;
        public static int switch_thumb_tint = 2131034888;
        public static int switch_track_tint = 2131034889;
        public static int text_dark = 2131034890;
        public static int text_label = 2131034891;
        public static int text_muted = 2131034892;
        public static int white = 2131034895;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_default_ad = 2131165305;
        public static int bg_dialog_success = 2131165306;
        public static int bg_input_field = 2131165307;
        public static int ic_launcher = 2131165331;
        public static int logo = 2131165340;
    }

    public static final class id {
        private id() {}

        public static int btn_cancel = 2131230818;
        public static int btn_close = 2131230819;
        public static int btn_confirm = 2131230820;
        public static int btn_key_0 = 2131230821;
        public static int btn_key_1 = 2131230822;
        public static int btn_key_2 = 2131230823;
        public static int btn_key_3 = 2131230824;
        public static int btn_key_4 = 2131230825;
        public static int btn_key_5 = 2131230826;
        public static int btn_key_6 = 2131230827;
        public static int btn_key_7 = 2131230828;
        public static int btn_key_8 = 2131230829;
        public static int btn_key_9 = 2131230830;
        public static int btn_key_clear = 2131230831;
        public static int btn_key_delete = 2131230832;
        public static int btn_login = 2131230833;
        public static int btn_my_info_lookup = 2131230834;
        public static int btn_save = 2131230835;
        public static int btn_tab_coupon = 2131230836;
        public static int btn_tab_point = 2131230837;
        public static int btn_tab_prepaid = 2131230838;
        public static int btn_tab_stamp = 2131230839;
        public static int card_balances = 2131230844;
        public static int card_coupon_icon = 2131230845;
        public static int card_number_preview = 2131230846;
        public static int cb_agree_privacy = 2131230848;
        public static int cb_agree_terms = 2131230849;
        public static int cb_remember_me = 2131230850;
        public static int et_name = 2131230927;
        public static int et_shop_code = 2131230928;
        public static int et_shop_password = 2131230929;
        public static int guideline_vertical = 2131230958;
        public static int iv_coupon_icon = 2131230981;
        public static int iv_logo = 2131230982;
        public static int layout_ad_area = 2131230987;
        public static int layout_agreement = 2131230988;
        public static int layout_bottom_bar = 2131230989;
        public static int layout_coupon_metadata = 2131230990;
        public static int layout_coupon_status = 2131230991;
        public static int layout_history_info = 2131230992;
        public static int layout_left_panel = 2131230993;
        public static int layout_logo_info = 2131230994;
        public static int layout_remember_me = 2131230995;
        public static int layout_right_panel = 2131230996;
        public static int layout_switches = 2131230997;
        public static int layout_tabs = 2131230998;
        public static int layout_terms = 2131230999;
        public static int layout_top_bar = 2131231000;
        public static int rb_gender_f = 2131231127;
        public static int rb_gender_m = 2131231128;
        public static int rb_gender_n = 2131231129;
        public static int rg_gender = 2131231133;
        public static int rv_history = 2131231140;
        public static int sp_birth_day = 2131231179;
        public static int sp_birth_month = 2131231180;
        public static int sw_marketing_opt = 2131231204;
        public static int sw_msg_opt_out = 2131231205;
        public static int tv_ad_placeholder_text = 2131231252;
        public static int tv_balance_point = 2131231253;
        public static int tv_balance_prepaid = 2131231254;
        public static int tv_balance_stamp = 2131231255;
        public static int tv_coupon_benefit = 2131231256;
        public static int tv_coupon_expiry = 2131231257;
        public static int tv_coupon_name = 2131231258;
        public static int tv_coupon_status_badge = 2131231259;
        public static int tv_dialog_icon = 2131231260;
        public static int tv_dialog_message = 2131231261;
        public static int tv_empty_message = 2131231262;
        public static int tv_enroll_subtitle = 2131231263;
        public static int tv_enroll_title = 2131231264;
        public static int tv_history_amount = 2131231265;
        public static int tv_history_date_shop = 2131231266;
        public static int tv_history_desc = 2131231267;
        public static int tv_instruction = 2131231268;
        public static int tv_label_point = 2131231269;
        public static int tv_label_prepaid = 2131231270;
        public static int tv_label_stamp = 2131231271;
        public static int tv_marketing_opt_label = 2131231272;
        public static int tv_marketing_opt_status = 2131231273;
        public static int tv_marketing_opt_title = 2131231274;
        public static int tv_masked_phone = 2131231275;
        public static int tv_msg_opt_out_label = 2131231276;
        public static int tv_msg_opt_out_status = 2131231277;
        public static int tv_msg_opt_out_title = 2131231278;
        public static int tv_phone_number_preview = 2131231279;
        public static int tv_shop_name = 2131231280;
        public static int tv_term_privacy = 2131231281;
        public static int tv_term_service = 2131231282;
        public static int tv_timer_notice = 2131231283;
        public static int tv_welcome_name = 2131231284;
        public static int view_button_spacer = 2131231291;
        public static int view_divider = 2131231292;
        public static int vp_ad_slider = 2131231301;
    }

    public static final class layout {
        private layout() {}

        public static int activity_login = 2131427356;
        public static int activity_member_enroll = 2131427357;
        public static int activity_point_lookup = 2131427358;
        public static int activity_point_result = 2131427359;
        public static int activity_standby = 2131427360;
        public static int dialog_success_overlay = 2131427377;
        public static int item_coupon = 2131427380;
        public static int item_history = 2131427381;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131623964;
        public static int btn_check_info = 2131623972;
        public static int btn_login = 2131623973;
        public static int hint_shop_code = 2131623991;
        public static int hint_shop_password = 2131623992;
        public static int label_remember_me = 2131623995;
        public static int label_shop_code = 2131623996;
        public static int label_shop_password = 2131623997;
        public static int logo_placeholder = 2131623998;
        public static int title_login = 2131624111;
    }

    public static final class style {
        private style() {}

        public static int Theme_IxraVanTablet = 2131690097;
    }
}
