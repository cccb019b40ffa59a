/*
 * Maps symbolic names to fixed int identifiers, grouped by kind into nested classes for drawables,
 * layouts, integers, arrays, strings and views, so other code can name an entry instead of writing
 * its number. Nothing here is computed or changed at run time: every member is a static final int
 * set from a literal, and neither the outer class nor the nested classes hold instance state. The
 * six groups use ranges that don't overlap, for example drawables run from 2130837504 to
 * 2130837660 and layouts from 2130968576 to 2130968610. Because of this, no number stands for
 * entries in two different groups.
 */
package com.symelin.ads;

public final class AppResources {
    /**
     * Drawable ids are listed alphabetically, and within each unbroken run their values rise by
     * one per entry, so for these entries name order and value order agree.
     */
    public static final class DrawableIds {
        /**
         * Each constant is a compile-time literal, so the compiler copies its value into every
         * class that reads it; a number changed here reaches those classes only once they are
         * recompiled as well.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_btn_borderless_material = 2130837505;
        public static final int abc_btn_check_material = 2130837506;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
        public static final int abc_btn_default_mtrl_shape = 2130837509;
        public static final int abc_btn_radio_material = 2130837510;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
        public static final int abc_cab_background_internal_bg = 2130837517;
        public static final int abc_cab_background_top_material = 2130837518;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
        public static final int abc_dialog_material_background_dark = 2130837520;
        public static final int abc_dialog_material_background_light = 2130837521;
        public static final int abc_edit_text_material = 2130837522;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
        public static final int abc_ic_clear_mtrl_alpha = 2130837524;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
        public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
        public static final int abc_item_background_holo_dark = 2130837535;
        public static final int abc_item_background_holo_light = 2130837536;
        public static final int abc_list_divider_mtrl_alpha = 2130837537;
        public static final int abc_list_focused_holo = 2130837538;
        public static final int abc_list_longpressed_holo = 2130837539;
        public static final int abc_list_pressed_holo_dark = 2130837540;
        public static final int abc_list_pressed_holo_light = 2130837541;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
        public static final int abc_list_selector_background_transition_holo_light = 2130837543;
        public static final int abc_list_selector_disabled_holo_dark = 2130837544;
        public static final int abc_list_selector_disabled_holo_light = 2130837545;
        public static final int abc_list_selector_holo_dark = 2130837546;
        public static final int abc_list_selector_holo_light = 2130837547;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
        public static final int abc_popup_background_mtrl_mult = 2130837549;
        public static final int abc_ratingbar_full_material = 2130837550;
        public static final int abc_spinner_mtrl_am_alpha = 2130837551;
        public static final int abc_spinner_textfield_background_material = 2130837552;
        public static final int abc_switch_thumb_material = 2130837553;
        public static final int abc_switch_track_mtrl_alpha = 2130837554;
        public static final int abc_tab_indicator_material = 2130837555;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
        public static final int abc_text_cursor_mtrl_alpha = 2130837557;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
        public static final int abc_textfield_default_mtrl_alpha = 2130837559;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
        public static final int abc_textfield_search_material = 2130837562;
        /**
         * Values jump here from 2130837562 to 2130837629, so the drawables form two consecutive
         * runs rather than one, and no entry's value can be worked out from its position or from
         * the first value.
         */
        public static final int common_full_open_on_phone = 2130837629;
        public static final int common_ic_googleplayservices = 2130837630;
        public static final int common_signin_btn_icon_dark = 2130837631;
        public static final int common_signin_btn_icon_disabled_dark = 2130837632;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837633;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837634;
        public static final int common_signin_btn_icon_disabled_light = 2130837635;
        public static final int common_signin_btn_icon_focus_dark = 2130837636;
        public static final int common_signin_btn_icon_focus_light = 2130837637;
        public static final int common_signin_btn_icon_light = 2130837638;
        public static final int common_signin_btn_icon_normal_dark = 2130837639;
        public static final int common_signin_btn_icon_normal_light = 2130837640;
        public static final int common_signin_btn_icon_pressed_dark = 2130837641;
        public static final int common_signin_btn_icon_pressed_light = 2130837642;
        public static final int common_signin_btn_text_dark = 2130837643;
        public static final int common_signin_btn_text_disabled_dark = 2130837644;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837645;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837646;
        public static final int common_signin_btn_text_disabled_light = 2130837647;
        public static final int common_signin_btn_text_focus_dark = 2130837648;
        public static final int common_signin_btn_text_focus_light = 2130837649;
        public static final int common_signin_btn_text_light = 2130837650;
        public static final int common_signin_btn_text_normal_dark = 2130837651;
        public static final int common_signin_btn_text_normal_light = 2130837652;
        public static final int common_signin_btn_text_pressed_dark = 2130837653;
        public static final int common_signin_btn_text_pressed_light = 2130837654;
        public static final int ic_0 = 2130837655;
        public static final int ic_launcher = 2130837656;
        public static final int ic_plusone_medium_off_client = 2130837657;
        public static final int ic_plusone_small_off_client = 2130837658;
        public static final int ic_plusone_standard_off_client = 2130837659;
        public static final int ic_plusone_tall_off_client = 2130837660;

        /**
         * Every member is static, so an instance carries no state, any two instances are
         * interchangeable, and reading a constant never needs one.
         */
        public DrawableIds() {
        }
    }

    /**
     * Layout ids form two ascending runs, 2130968576 to 2130968600 and then 2130968602 to
     * 2130968610, with 2130968601 absent between them.
     */
    public static final class LayoutIds {
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        public static final int abc_action_menu_item_layout = 2130968579;
        public static final int abc_action_menu_layout = 2130968580;
        public static final int abc_action_mode_bar = 2130968581;
        public static final int abc_action_mode_close_item_material = 2130968582;
        public static final int abc_activity_chooser_view = 2130968583;
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_dialog_title_material = 2130968586;
        public static final int abc_expanded_menu_layout = 2130968587;
        public static final int abc_list_menu_item_checkbox = 2130968588;
        public static final int abc_list_menu_item_icon = 2130968589;
        public static final int abc_list_menu_item_layout = 2130968590;
        public static final int abc_list_menu_item_radio = 2130968591;
        public static final int abc_popup_menu_item_layout = 2130968592;
        public static final int abc_screen_content_include = 2130968593;
        public static final int abc_screen_simple = 2130968594;
        public static final int abc_screen_simple_overlay_action_mode = 2130968595;
        public static final int abc_screen_toolbar = 2130968596;
        public static final int abc_search_dropdown_item_icons_2line = 2130968597;
        public static final int abc_search_view = 2130968598;
        public static final int abc_select_dialog_material = 2130968599;
        public static final int abc_simple_dropdown_hint = 2130968600;
        /**
         * Each value is fixed by its own literal, so adding, removing or reordering a line here
         * leaves every other entry's number unchanged.
         */
        public static final int play_store_rating_dialog_layout = 2130968602;
        public static final int play_store_redirect_layout = 2130968603;
        public static final int plus_one_dialog = 2130968604;
        public static final int rating_dialog_layout = 2130968605;
        public static final int select_dialog_item_material = 2130968606;
        public static final int select_dialog_multichoice_material = 2130968607;
        public static final int select_dialog_singlechoice_material = 2130968608;
        public static final int simple_actionbar = 2130968609;
        public static final int support_simple_spinner_dropdown_item = 2130968610;

        /**
         * Like the other constructors here, this creates an object with no state of its own, since
         * all the layout constants are static.
         */
        public LayoutIds() {
        }
    }

    /**
     * Integer ids are one unbroken run, from 2131492864 through 2131492878, giving fifteen entries
     * in name order.
     */
    public static final class IntegerIds {
        public static final int abc_config_activityDefaultDur = 2131492864;
        public static final int abc_config_activityShortDur = 2131492865;
        public static final int abc_max_action_buttons = 2131492866;
        public static final int adi = 2131492867;
        public static final int d = 2131492868;
        public static final int google_play_services_version = 2131492869;
        public static final int mc = 2131492870;
        public static final int ot = 2131492871;
        public static final int r = 2131492872;
        public static final int sb1 = 2131492873;
        public static final int sb2 = 2131492874;
        public static final int si1 = 2131492875;
        public static final int si2 = 2131492876;
        public static final int ss = 2131492877;
        public static final int ul = 2131492878;

        /**
         * Creates a stateless instance; the constants are read through the class, not through an
         * object.
         */
        public IntegerIds() {
        }
    }

    /**
     * Array ids run from 2131165184 to 2131165188, five entries in name order. The order of the
     * classes in this file doesn't follow value order: these sit below the integer, string and
     * view ids although they are declared after the integers.
     */
    public static final class ArrayIds {
        public static final int adcolony_zones = 2131165184;
        public static final int devices = 2131165185;
        public static final int dns = 2131165186;
        public static final int rating_notifications = 2131165187;
        public static final int unlock_rating_notifications = 2131165188;

        /**
         * Creates a stateless instance, since every array constant is static.
         */
        public ArrayIds() {
        }
    }

    /**
     * String ids rise with their alphabetical names but skip 2131558418, 2131558421, 2131558463,
     * 2131558488 and 2131558489. As a result, the 91 entries cover a span of 96 numbers, and an
     * entry's value can't be found from its index.
     */
    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_home_description_format = 2131558401;
        public static final int abc_action_bar_home_subtitle_description_format = 2131558402;
        public static final int abc_action_bar_up_description = 2131558403;
        public static final int abc_action_menu_overflow_description = 2131558404;
        public static final int abc_action_mode_done = 2131558405;
        public static final int abc_activity_chooser_view_see_all = 2131558406;
        public static final int abc_activitychooserview_choose_application = 2131558407;
        public static final int abc_search_hint = 2131558408;
        public static final int abc_searchview_description_clear = 2131558409;
        public static final int abc_searchview_description_query = 2131558410;
        public static final int abc_searchview_description_search = 2131558411;
        public static final int abc_searchview_description_submit = 2131558412;
        public static final int abc_searchview_description_voice = 2131558413;
        public static final int abc_shareactionprovider_share_with = 2131558414;
        public static final int abc_shareactionprovider_share_with_application = 2131558415;
        public static final int abc_toolbar_collapse_description = 2131558416;
        public static final int accept = 2131558417;
        public static final int adbuddiz = 2131558419;
        public static final int adcolony = 2131558420;
        public static final int analyticsURL = 2131558422;
        public static final int app_name = 2131558423;
        public static final int appnext = 2131558424;
        public static final int appodeal = 2131558425;
        public static final int b1 = 2131558426;
        public static final int b2 = 2131558427;
        public static final int cf = 2131558428;
        public static final int common_android_wear_notification_needs_update_text = 2131558429;
        public static final int common_android_wear_update_text = 2131558430;
        public static final int common_android_wear_update_title = 2131558431;
        public static final int common_google_play_services_enable_button = 2131558432;
        public static final int common_google_play_services_enable_text = 2131558433;
        public static final int common_google_play_services_enable_title = 2131558434;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131558435;
        public static final int common_google_play_services_install_button = 2131558436;
        public static final int common_google_play_services_install_text_phone = 2131558437;
        public static final int common_google_play_services_install_text_tablet = 2131558438;
        public static final int common_google_play_services_install_title = 2131558439;
        public static final int common_google_play_services_invalid_account_text = 2131558440;
        public static final int common_google_play_services_invalid_account_title = 2131558441;
        public static final int common_google_play_services_needs_enabling_title = 2131558442;
        public static final int common_google_play_services_network_error_text = 2131558443;
        public static final int common_google_play_services_network_error_title = 2131558444;
        public static final int common_google_play_services_notification_needs_installation_title = 2131558445;
        public static final int common_google_play_services_notification_needs_update_title = 2131558446;
        public static final int common_google_play_services_notification_ticker = 2131558447;
        public static final int common_google_play_services_sign_in_failed_text = 2131558448;
        public static final int common_google_play_services_sign_in_failed_title = 2131558449;
        public static final int common_google_play_services_unknown_issue = 2131558450;
        public static final int common_google_play_services_unsupported_text = 2131558451;
        public static final int common_google_play_services_unsupported_title = 2131558452;
        public static final int common_google_play_services_update_button = 2131558453;
        public static final int common_google_play_services_update_text = 2131558454;
        public static final int common_google_play_services_update_title = 2131558455;
        public static final int common_open_on_phone = 2131558456;
        public static final int common_signin_button_text = 2131558457;
        public static final int common_signin_button_text_long = 2131558458;
        public static final int commono_google_play_services_api_unavailable_text = 2131558459;
        public static final int create_calendar_message = 2131558460;
        public static final int create_calendar_title = 2131558461;
        public static final int decline = 2131558462;
        /**
         * The short and single-letter names in this group stand as declared; only the number next
         * to each one is fixed here.
         */
        public static final int e = 2131558464;
        public static final int flurry = 2131558465;
        public static final int i1 = 2131558466;
        public static final int i2 = 2131558467;
        public static final int millenial = 2131558468;
        public static final int mobileCoreDevID = 2131558469;
        public static final int play_store_dialog_text = 2131558470;
        public static final int play_store_dialog_title = 2131558471;
        public static final int plus_hint = 2131558472;
        public static final int pollfish = 2131558473;
        public static final int rate_title = 2131558474;
        public static final int rate_unlock_title = 2131558475;
        public static final int rating_dialog_text = 2131558476;
        public static final int rating_dialog_title = 2131558477;
        public static final int rating_notification_text = 2131558478;
        public static final int rating_notification_title = 2131558479;
        public static final int rt = 2131558480;
        public static final int serviceType = 2131558481;
        public static final int share_dialog_text = 2131558482;
        public static final int share_dialog_title = 2131558483;
        public static final int share_or_rate_dialog_text = 2131558484;
        public static final int share_or_rate_dialog_title = 2131558485;
        public static final int startAppDeveloperID = 2131558486;
        public static final int startAppID = 2131558487;
        /**
         * After startAppID at 2131558487 the next value is 2131558490, one of the places where the
         * string run has a hole.
         */
        public static final int store_picture_message = 2131558490;
        public static final int store_picture_title = 2131558491;
        public static final int supersonic = 2131558492;
        public static final int survey_dialog_text = 2131558493;
        public static final int survey_dialog_title = 2131558494;
        public static final int update_available = 2131558495;

        /**
         * Creates a stateless instance; string constants are read through the class.
         */
        public StringIds() {
        }
    }

    /**
     * View ids are listed by name, but unlike the other groups their values are not ascending. For
     * example, action_bar is 2131427394 while the next name, action_bar_activity_content, is
     * 2131427328. The values span 2131427328 to 2131427423, so any search over them must not
     * assume sorted order, as a binary search would.
     */
    public static final class ViewIds {
        public static final int action_bar = 2131427394;
        public static final int action_bar_activity_content = 2131427328;
        public static final int action_bar_container = 2131427393;
        public static final int action_bar_root = 2131427389;
        public static final int action_bar_spinner = 2131427329;
        public static final int action_bar_subtitle = 2131427366;
        public static final int action_bar_title = 2131427365;
        public static final int action_context_bar = 2131427395;
        public static final int action_menu_divider = 2131427330;
        public static final int action_menu_presenter = 2131427331;
        public static final int action_mode_bar = 2131427391;
        public static final int action_mode_bar_stub = 2131427390;
        public static final int action_mode_close_button = 2131427367;
        /**
         * The actionbar_ names sort after the action_ names, yet their values, 2131427421 to
         * 2131427423, are the highest in this group, which shows that position here says nothing
         * about magnitude.
         */
        public static final int actionbar_image_view = 2131427422;
        public static final int actionbar_share_button = 2131427423;
        public static final int actionbar_title = 2131427421;
        public static final int activity_chooser_view_content = 2131427368;
        public static final int adjust_height = 2131427350;
        public static final int adjust_width = 2131427351;
        public static final int alertTitle = 2131427378;
        public static final int always = 2131427352;
        public static final int beginning = 2131427347;
        public static final int button = 2131427417;
        public static final int buttonPanel = 2131427384;
        public static final int checkbox = 2131427386;
        public static final int collapseActionView = 2131427353;
        public static final int contentPanel = 2131427379;
        public static final int custom = 2131427383;
        public static final int customPanel = 2131427382;
        public static final int decor_content_parent = 2131427392;
        public static final int default_activity_button = 2131427371;
        public static final int dialog = 2131427357;
        public static final int disableHome = 2131427340;
        public static final int dropdown = 2131427358;
        public static final int edit_query = 2131427396;
        public static final int end = 2131427348;
        public static final int expand_activities_button = 2131427369;
        public static final int expanded_menu = 2131427385;
        public static final int home = 2131427332;
        public static final int homeAsUp = 2131427341;
        public static final int icon = 2131427373;
        public static final int ifRoom = 2131427354;
        public static final int image = 2131427370;
        public static final int listMode = 2131427337;
        public static final int list_item = 2131427372;
        public static final int middle = 2131427349;
        public static final int multiply = 2131427360;
        public static final int never = 2131427355;
        public static final int none = 2131427342;
        public static final int normal = 2131427338;
        public static final int parentPanel = 2131427375;
        public static final int plusButtonContainer = 2131427419;
        public static final int plusOneLayout = 2131427418;
        public static final int progress_circular = 2131427333;
        public static final int progress_horizontal = 2131427334;
        public static final int radio = 2131427388;
        public static final int ratingBar = 2131427420;
        public static final int screen = 2131427361;
        public static final int scrollView = 2131427380;
        public static final int search_badge = 2131427398;
        public static final int search_bar = 2131427397;
        public static final int search_button = 2131427399;
        public static final int search_close_btn = 2131427404;
        public static final int search_edit_frame = 2131427400;
        public static final int search_go_btn = 2131427406;
        public static final int search_mag_icon = 2131427401;
        public static final int search_plate = 2131427402;
        public static final int search_src_text = 2131427403;
        public static final int search_voice_btn = 2131427407;
        public static final int select_dialog_listview = 2131427408;
        public static final int shortcut = 2131427387;
        public static final int showCustom = 2131427343;
        public static final int showHome = 2131427344;
        public static final int showTitle = 2131427345;
        public static final int split_action_bar = 2131427335;
        public static final int src_atop = 2131427362;
        public static final int src_in = 2131427363;
        public static final int src_over = 2131427364;
        public static final int submit_area = 2131427405;
        public static final int tabMode = 2131427339;
        public static final int textSpacerNoButtons = 2131427381;
        public static final int textView = 2131427416;
        public static final int textView2 = 2131427415;
        public static final int title = 2131427374;
        public static final int title_template = 2131427377;
        public static final int topPanel = 2131427376;
        public static final int up = 2131427336;
        public static final int useLogo = 2131427346;
        public static final int withText = 2131427356;
        public static final int wrap_content = 2131427359;

        /**
         * Creates a stateless instance, since all view constants are static.
         */
        public ViewIds() {
        }
    }

    /**
     * The outer class also holds nothing but nested classes, so an instance of it has no use
     * beyond existing.
     */
    public AppResources() {
    }
}
