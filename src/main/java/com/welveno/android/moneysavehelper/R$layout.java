package com.welveno.android.moneysavehelper;

/**
 * Layout resource ids that are passed to LayoutInflater.inflate by the generated bindings.
 */
public final class R$layout {

    public static int activity_about_us = 2131427356;

    public static int activity_contact_service = 2131427357;

    public static int activity_home_container = 2131427358;

    public static int activity_launcher = 2131427359;

    public static int activity_list_orders = 2131427360;

    public static int activity_main_webview = 2131427364;

    public static int activity_product = 2131427365;

    public static int activity_product_msg = 2131427366;

    public static int activity_product_types = 2131427367;

    public static int activity_protocols = 2131427368;

    public static int activity_simple_browser = 2131427369;

    public static int activity_user_login = 2131427370;

    public static int activity_user_report = 2131427371;

    public static int adapter_product_item = 2131427372;

    public static int adapter_product_types_item = 2131427373;

    public static int dialog_privacy = 2131427395;

    public static int dialog_reward_video_tip = 2131427396;

    public static int fragment_product = 2131427398;

    public static int fragment_tab_one = 2131427399;

    public static int fragment_tab_two = 2131427400;

    public static int layout_privacy_action_default = 2131427559;

    public static int layout_privacy_action_strict = 2131427560;

    public static int layout_vip_dialog = 2131427561;

    public static int list_order_item = 2131427564;

    public static int main_act = 2131427571;

    public static int page_order_1 = 2131427634;

    public static int page_order_2 = 2131427635;

    public static int page_order_3 = 2131427636;

    public static int page_order_4 = 2131427637;

    public static int popup_alert_dialog = 2131427638;
}
