package com.welveno.android.moneysavehelper;

/**
 * View ids used by the generated bindings to look up child views. The fields are non-final, so a
 * switch on them will not compile.
 */
public final class R$id {

    public static int agree_text = 2131230792;

    public static int banner = 2131230809;

    public static int bottom_layout = 2131230823;

    public static int btn_agree = 2131230830;

    public static int btn_cancel = 2131230831;

    public static int btn_close = 2131230832;

    public static int btn_confirm = 2131230833;

    public static int btn_disagree = 2131230834;

    public static int btn_login = 2131230836;

    public static int btn_save = 2131230838;

    public static int btn_submit = 2131230840;

    public static int btn_verify = 2131230841;

    public static int center_layout = 2131230857;

    public static int checkbox = 2131230862;

    /**
     * Holds the same value as com.welveno.android.extrainfo.R$id.content, so either class finds the
     * same view.
     */
    public static int content = 2131230882;

    public static int content_layout = 2131230884;

    public static int desc = 2131230907;

    public static int dialog_btn_cancel = 2131230913;

    public static int dialog_btn_ok = 2131230914;

    public static int dialog_center_layout = 2131230916;

    public static int dialog_content = 2131230917;

    public static int dialog_title = 2131230918;

    public static int et_content = 2131230958;

    public static int et_phone = 2131230959;

    public static int et_verify = 2131230960;

    public static int extra_info_layout = 2131230964;

    public static int feature_flow = 2131230966;

    public static int feed_ad_container = 2131230967;

    public static int header_title = 2131231007;

    public static int id_content = 2131231018;

    public static int img_app = 2131231025;

    public static int img_check = 2131231026;

    public static int img_empty = 2131231027;

    public static int img_exit = 2131231028;

    public static int img_qr = 2131231029;

    public static int img_user = 2131231030;

    public static int iv_back = 2131231050;

    public static int iv_bg = 2131231051;

    public static int iv_bg2 = 2131231052;

    public static int iv_code = 2131231055;

    public static int iv_view = 2131231059;

    public static int layout_aboutus = 2131231667;

    public static int layout_area = 2131231668;

    public static int layout_back = 2131231669;

    public static int layout_dialog = 2131231671;

    public static int layout_dialog_content = 2131231672;

    public static int layout_exit = 2131231673;

    public static int layout_header = 2131231674;

    public static int layout_logout = 2131231675;

    public static int layout_privacy = 2131231676;

    public static int layout_protocol = 2131231677;

    public static int layout_report = 2131231678;

    /**
     * The name is spelled rght, and ActivityContactServiceBinding looks it up under that spelling.
     * Renaming it means changing the layout and the binding together.
     */
    public static int layout_rght = 2131231679;

    public static int layout_tab_1 = 2131231680;

    public static int layout_tab_2 = 2131231681;

    public static int layout_top = 2131231682;

    public static int layout_top_bar = 2131231683;

    public static int layout_user = 2131231684;

    public static int layout_userinfo = 2131231685;

    public static int listview = 2131231697;

    public static int llItem = 2131231700;

    public static int ll_link = 2131231703;

    public static int ll_product = 2131231704;

    public static int loadingView = 2131231705;

    public static int mainWebView = 2131231708;

    public static int must_tip_tv = 2131231772;

    public static int privacy_action_container = 2131231834;

    public static int privacy_container = 2131231835;

    public static int privacy_link = 2131231836;

    public static int progress_bar = 2131231839;

    public static int recyclerView = 2131231876;

    public static int splash_ad_container = 2131231934;

    public static int tabLayout = 2131231962;

    public static int tab_icon_1 = 2131231964;

    public static int tab_icon_2 = 2131231965;

    public static int tab_name1 = 2131231966;

    public static int tab_name2 = 2131231967;

    /**
     * Holds the same value as the extrainfo title id.
     */
    public static int title = 2131231998;

    public static int title_desc = 2131232002;

    public static int tvTitle = 2131232039;

    public static int tv_copy = 2131232046;

    public static int tv_endtime = 2131232048;

    public static int tv_link = 2131232050;

    public static int tv_more = 2131232051;

    public static int tv_num = 2131232052;

    public static int tv_open = 2131232053;

    public static int tv_page1 = 2131232055;

    public static int tv_page2 = 2131232056;

    public static int tv_page3 = 2131232057;

    public static int tv_page4 = 2131232058;

    public static int tv_product_time = 2131232061;

    public static int tv_product_title = 2131232062;

    public static int tv_protocol = 2131232063;

    public static int tv_share = 2131232066;

    public static int tv_tip = 2131232070;

    public static int tv_title = 2131232071;

    public static int tv_version = 2131232072;

    public static int user_nick = 2131232088;

    /**
     * viewPager, viewPager2 and view_pager are three different ids. ActivityListOrdersBinding uses
     * view_pager.
     */
    public static int viewPager = 2131232096;

    public static int viewPager2 = 2131232097;

    public static int view_pager = 2131232099;

    public static int vip_feature1 = 2131232107;

    public static int vip_feature3 = 2131232109;

    public static int web_view = 2131232112;

    public static int web_view_container = 2131232113;
}
