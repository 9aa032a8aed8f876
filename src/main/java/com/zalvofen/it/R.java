package com.zalvofen.it;

public final class R {
    public static final class attr {
        public static final int confirm_logout = 2130771980;
        public static final int done_button_background = 2130771974;
        public static final int done_button_text = 2130771972;
        public static final int extra_fields = 2130771969;
        public static final int fetch_user_info = 2130771981;
        public static final int is_cropped = 2130771985;
        public static final int login_text = 2130771982;
        public static final int logout_text = 2130771983;
        public static final int multi_select = 2130771975;
        public static final int preset_size = 2130771984;
        public static final int radius_in_meters = 2130771976;
        public static final int results_limit = 2130771977;
        public static final int search_text = 2130771978;
        public static final int show_pictures = 2130771968;
        public static final int show_search_box = 2130771979;
        public static final int show_title_bar = 2130771970;
        public static final int title_bar_background = 2130771973;
        public static final int title_text = 2130771971;
    }
    public static final class bool {
        public static final int use_activity = 2131099648;
        public static final int use_provider = 2131099649;
    }
    public static final class color {
        public static final int black = 2131361809;
        public static final int com_facebook_blue = 2131361794;
        public static final int com_facebook_loginview_text_color = 2131361798;
        public static final int com_facebook_picker_search_bar_background = 2131361792;
        public static final int com_facebook_picker_search_bar_text = 2131361793;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131361796;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 2131361795;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131361797;
        public static final int grayback = 2131361799;
        public static final int sitin_blue_dark = 2131361801;
        public static final int sitin_blue_light = 2131361802;
        public static final int sitin_blue_normal = 2131361800;
        public static final int stkr5_dark = 2131361803;
        public static final int stkr5_gray_dark = 2131361805;
        public static final int stkr5_gray_light = 2131361806;
        public static final int stkr5_gray_normal = 2131361804;
        public static final int stkr5_gray_superlight = 2131361807;
        public static final int stkr5_green = 2131361808;
        public static final int white = 2131361810;
    }
    public static final class dimen {
        public static final int Setting_Space = 2131165202;
        public static final int Setting_Txt_Left = 2131165201;
        public static final int Setting_Txt_Top = 2131165200;
        public static final int Setting_fontsize = 2131165203;
        public static final int button_height = 2131165209;
        public static final int button_size = 2131165208;
        public static final int com_facebook_loginview_compound_drawable_padding = 2131165194;
        public static final int com_facebook_loginview_padding_bottom = 2131165193;
        public static final int com_facebook_loginview_padding_left = 2131165190;
        public static final int com_facebook_loginview_padding_right = 2131165191;
        public static final int com_facebook_loginview_padding_top = 2131165192;
        public static final int com_facebook_loginview_text_size = 2131165195;
        public static final int com_facebook_picker_divider_width = 2131165187;
        public static final int com_facebook_picker_place_image_size = 2131165186;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131165198;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131165197;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131165196;
        public static final int com_facebook_tooltip_horizontal_padding = 2131165199;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131165189;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131165188;
        public static final int dynamicpart = 2131165217;
        public static final int half_padding = 2131165219;
        public static final int library_inv_top = 2131165216;
        public static final int library_notlogged_left = 2131165212;
        public static final int library_notlogged_mid = 2131165213;
        public static final int library_notlogged_top = 2131165211;
        public static final int list_item_padding = 2131165185;
        public static final int list_padding = 2131165184;
        public static final int recover_email_pad = 2131165214;
        public static final int recover_margintop = 2131165215;
        public static final int rerecord_gap = 2131165210;
        public static final int standard_padding = 2131165218;
        public static final int user_login_left = 2131165204;
        public static final int user_login_right = 2131165206;
        public static final int user_padding_top = 2131165205;
        public static final int user_password_left = 2131165207;
        public static final int userpaddingtop_2 = 2131165220;
    }
    public static final class drawable {
        public static final int a_blackborderedwhite = 2130837504;
        public static final int a_blueback = 2130837505;
        public static final int a_bluebutton = 2130837506;
        public static final int a_corneredback = 2130837507;
        public static final int a_exa_back = 2130837508;
        public static final int a_exa_button = 2130837509;
        public static final int a_graybutton = 2130837510;
        public static final int a_loggedoutback = 2130837511;
        public static final int a_outlinebutton = 2130837512;
        public static final int a_searchfield = 2130837513;
        public static final int a_wals_back = 2130837514;
        public static final int a_wals_button = 2130837515;
        public static final int a_wals_loggedoutback = 2130837516;
        public static final int btn_create_audiorecord = 2130837517;
        public static final int com_facebook_button_blue = 2130837518;
        public static final int com_facebook_button_blue_focused = 2130837519;
        public static final int com_facebook_button_blue_normal = 2130837520;
        public static final int com_facebook_button_blue_pressed = 2130837521;
        public static final int com_facebook_button_check = 2130837522;
        public static final int com_facebook_button_check_off = 2130837523;
        public static final int com_facebook_button_check_on = 2130837524;
        public static final int com_facebook_button_grey_focused = 2130837525;
        public static final int com_facebook_button_grey_normal = 2130837526;
        public static final int com_facebook_button_grey_pressed = 2130837527;
        public static final int com_facebook_close = 2130837528;
        public static final int com_facebook_inverse_icon = 2130837529;
        public static final int com_facebook_list_divider = 2130837530;
        public static final int com_facebook_list_section_header_background = 2130837531;
        public static final int com_facebook_loginbutton_silver = 2130837532;
        public static final int com_facebook_logo = 2130837533;
        public static final int com_facebook_picker_item_background = 2130837534;
        public static final int com_facebook_picker_list_focused = 2130837535;
        public static final int com_facebook_picker_list_longpressed = 2130837536;
        public static final int com_facebook_picker_list_pressed = 2130837537;
        public static final int com_facebook_picker_list_selector = 2130837538;
        public static final int com_facebook_picker_list_selector_background_transition = 2130837539;
        public static final int com_facebook_picker_list_selector_disabled = 2130837540;
        public static final int com_facebook_picker_magnifier = 2130837541;
        public static final int com_facebook_picker_top_button = 2130837542;
        public static final int com_facebook_place_default_icon = 2130837543;
        public static final int com_facebook_profile_default_icon = 2130837544;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837545;
        public static final int com_facebook_profile_picture_blank_square = 2130837546;
        public static final int com_facebook_tooltip_black_background = 2130837547;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837548;
        public static final int com_facebook_tooltip_black_topnub = 2130837549;
        public static final int com_facebook_tooltip_black_xout = 2130837550;
        public static final int com_facebook_tooltip_blue_background = 2130837551;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837552;
        public static final int com_facebook_tooltip_blue_topnub = 2130837553;
        public static final int com_facebook_tooltip_blue_xout = 2130837554;
        public static final int com_facebook_top_background = 2130837555;
        public static final int com_facebook_top_button = 2130837556;
        public static final int com_facebook_usersettingsfragment_background_gradient = 2130837557;
        public static final int hamicon = 2130837558;
        public static final int ic_ab_back_holo_dark = 2130837559;
        public static final int ic_chooser = 2130837560;
        public static final int ic_drawer = 2130837561;
        public static final int ic_file = 2130837562;
        public static final int ic_folder = 2130837563;
        public static final int ic_launcher = 2130837564;
        public static final int ic_provider = 2130837565;
        public static final int icn_audio_pause = 2130837566;
        public static final int icn_audio_play = 2130837567;
        public static final int icn_buybtn_loading = 2130837568;
        public static final int icn_create_audio = 2130837569;
        public static final int icn_create_document = 2130837570;
        public static final int icn_create_link = 2130837571;
        public static final int icn_create_photo = 2130837572;
        public static final int icn_create_text = 2130837573;
        public static final int icn_create_video = 2130837574;
        public static final int icn_dropdown = 2130837575;
        public static final int icn_edit = 2130837576;
        public static final int icn_exa = 2130837577;
        public static final int icn_exa_create_audio = 2130837578;
        public static final int icn_exa_create_document = 2130837579;
        public static final int icn_exa_create_link = 2130837580;
        public static final int icn_exa_create_photo = 2130837581;
        public static final int icn_exa_create_text = 2130837582;
        public static final int icn_exa_create_video = 2130837583;
        public static final int icn_lib_ind_doc_doc = 2130837584;
        public static final int icn_lib_ind_doc_gen = 2130837585;
        public static final int icn_lib_ind_doc_pdf = 2130837586;
        public static final int icn_lib_ind_doc_ppt = 2130837587;
        public static final int icn_lib_ind_doc_xls = 2130837588;
        public static final int icn_lib_ind_link = 2130837589;
        public static final int icn_lib_ind_music = 2130837590;
        public static final int icn_lib_ind_photo = 2130837591;
        public static final int icn_lib_ind_text = 2130837592;
        public static final int icn_lib_ind_video = 2130837593;
        public static final int icn_lib_info = 2130837594;
        public static final int icn_loggedout_scanbtn = 2130837595;
        public static final int icn_main_logo = 2130837596;
        public static final int icn_play_download = 2130837597;
        public static final int icn_scan = 2130837598;
        public static final int icn_sid_doc = 2130837599;
        public static final int icn_sid_faq = 2130837600;
        public static final int icn_sid_info = 2130837601;
        public static final int icn_sid_journal = 2130837602;
        public static final int icn_sid_library = 2130837603;
        public static final int icn_sid_link = 2130837604;
        public static final int icn_sid_logout = 2130837605;
        public static final int icn_sid_profile = 2130837606;
        public static final int icn_sid_shop = 2130837607;
        public static final int icn_social = 2130837608;
        public static final int icn_view_tab_copy = 2130837609;
        public static final int icn_view_tab_delete = 2130837610;
        public static final int icn_view_tab_down = 2130837611;
        public static final int icn_view_tab_print = 2130837612;
        public static final int icn_view_tab_rerecord = 2130837613;
        public static final int icn_wals_create_audio = 2130837614;
        public static final int icn_wals_create_document = 2130837615;
        public static final int icn_wals_create_link = 2130837616;
        public static final int icn_wals_create_photo = 2130837617;
        public static final int icn_wals_create_text = 2130837618;
        public static final int icn_wals_create_video = 2130837619;
        public static final int icn_wals_logo = 2130837620;
        public static final int icn_walsworth_loggedout_scanbtn = 2130837621;
        public static final int icon = 2130837622;
        public static final int icon_wals = 2130837623;
        public static final int intro_1080x1920_1 = 2130837624;
        public static final int intro_1080x1920_2 = 2130837625;
        public static final int intro_1080x1920_3 = 2130837626;
        public static final int intro_1080x1920_4 = 2130837627;
        public static final int intro_1080x1920_5 = 2130837628;
        public static final int intro_540x960_1 = 2130837629;
        public static final int intro_540x960_2 = 2130837630;
        public static final int intro_540x960_3 = 2130837631;
        public static final int intro_540x960_4 = 2130837632;
        public static final int intro_540x960_5 = 2130837633;
        public static final int intro_720x1280_1 = 2130837634;
        public static final int intro_720x1280_2 = 2130837635;
        public static final int intro_720x1280_3 = 2130837636;
        public static final int intro_720x1280_4 = 2130837637;
        public static final int intro_720x1280_5 = 2130837638;
        public static final int launcher_icon = 2130837639;
        public static final int roundtypeback = 2130837640;
        public static final int scn_audio_back = 2130837641;
        public static final int scn_back_txt = 2130837642;
        public static final int scn_create_audiositin = 2130837643;
        public static final int scn_create_docsitin = 2130837644;
        public static final int scn_create_docsitin_blue = 2130837645;
        public static final int scn_create_videositin = 2130837646;
        public static final int scn_exa_loggedout = 2130837647;
        public static final int scn_signup_userheader = 2130837648;
        public static final int shopper_icon = 2130837649;
        public static final int sortasc = 2130837650;
        public static final int sortdesc = 2130837651;
        public static final int video = 2130837652;
        public static final int com_facebook_picker_default_separator_color = 2130837653;
    }
    public static final class id {
        public static final int LinearLayout1 = 2131427359;
        public static final int TextView01 = 2131427406;
        public static final int TextView02 = 2131427408;
        public static final int TextView03 = 2131427410;
        public static final int TextView04 = 2131427456;
        public static final int all_openside = 2131427394;
        public static final int btnCancel = 2131427421;
        public static final int btnCanceltwit = 2131427416;
        public static final int btnShareTwitter = 2131427415;
        public static final int btnSocial = 2131427445;
        public static final int btnTwitter = 2131427413;
        public static final int buyBottomText = 2131427347;
        public static final int buy_mainView = 2131427344;
        public static final int buy_textview = 2131427345;
        public static final int buy_usebtn = 2131427346;
        public static final int chk_optin = 2131427432;
        public static final int clr_needs_bluenrml = 2131427393;
        public static final int colorblue = 2131427364;
        public static final int com_facebook_body_frame = 2131427482;
        public static final int com_facebook_button_xout = 2131427484;
        public static final int com_facebook_login_activity_progress_bar = 2131427466;
        public static final int com_facebook_picker_activity_circle = 2131427465;
        public static final int com_facebook_picker_checkbox = 2131427468;
        public static final int com_facebook_picker_checkbox_stub = 2131427472;
        public static final int com_facebook_picker_divider = 2131427476;
        public static final int com_facebook_picker_done_button = 2131427475;
        public static final int com_facebook_picker_image = 2131427469;
        public static final int com_facebook_picker_list_section_header = 2131427473;
        public static final int com_facebook_picker_list_view = 2131427464;
        public static final int com_facebook_picker_profile_pic_stub = 2131427470;
        public static final int com_facebook_picker_row_activity_circle = 2131427467;
        public static final int com_facebook_picker_search_text = 2131427481;
        public static final int com_facebook_picker_title = 2131427471;
        public static final int com_facebook_picker_title_bar = 2131427478;
        public static final int com_facebook_picker_title_bar_stub = 2131427477;
        public static final int com_facebook_picker_top_bar = 2131427474;
        public static final int com_facebook_search_bar_view = 2131427480;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427486;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131427485;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427483;
        public static final int com_facebook_usersettingsfragment_login_button = 2131427489;
        public static final int com_facebook_usersettingsfragment_logo_image = 2131427487;
        public static final int com_facebook_usersettingsfragment_profile_name = 2131427488;
        public static final int content_frame = 2131427397;
        public static final int create_sel_audio = 2131427352;
        public static final int create_sel_base = 2131427348;
        public static final int create_sel_codetext = 2131427349;
        public static final int create_sel_document = 2131427356;
        public static final int create_sel_link = 2131427355;
        public static final int create_sel_photo = 2131427353;
        public static final int create_sel_text = 2131427354;
        public static final int create_sel_video = 2131427351;
        public static final int create_viewcont = 2131427358;
        public static final int createjournalbtn = 2131427404;
        public static final int currentJournal = 2131427403;
        public static final int decode = 2131427328;
        public static final int decode_failed = 2131427329;
        public static final int decode_succeeded = 2131427330;
        public static final int deletejournal = 2131427401;
        public static final int doShare = 2131427420;
        public static final int drawer_layout = 2131427392;
        public static final int editjournal = 2131427402;
        public static final int forgot_done = 2131427363;
        public static final int forgot_email = 2131427361;
        public static final int imageView1 = 2131427494;
        public static final int imageviewer = 2131427492;
        public static final int journalNameTx = 2131427369;
        public static final int journalname = 2131427400;
        public static final int journalnamecnt = 2131427367;
        public static final int journals_listview = 2131427405;
        public static final int large = 2131427335;
        public static final int launch_product_query = 2131427331;
        public static final int lay_facebook = 2131427417;
        public static final int lay_twitter1 = 2131427422;
        public static final int lay_twitter2 = 2131427412;
        public static final int left_drawer = 2131427399;
        public static final int lib_scanbtn = 2131427371;
        public static final int lib_searchfield = 2131427365;
        public static final int library_listview = 2131427370;
        public static final int library_sortviewbtn = 2131427366;
        public static final int librow_bottomsection = 2131427379;
        public static final int librow_caption = 2131427377;
        public static final int librow_codetext = 2131427381;
        public static final int librow_datelabel = 2131427383;
        public static final int librow_datetext = 2131427384;
        public static final int librow_info = 2131427378;
        public static final int librow_mainlay = 2131427372;
        public static final int librow_top_background = 2131427373;
        public static final int librow_top_textbit = 2131427376;
        public static final int librow_typeback = 2131427374;
        public static final int librow_typeident = 2131427375;
        public static final int loggedOut_Scan = 2131427389;
        public static final int loggedOut_signin = 2131427391;
        public static final int loggedOut_signup = 2131427390;
        public static final int loggedText = 2131427419;
        public static final int login_button = 2131427418;
        public static final int main_topRightText = 2131427395;
        public static final int main_toptext = 2131427386;
        public static final int normal = 2131427336;
        public static final int path = 2131427490;
        public static final int picker_subtitle = 2131427479;
        public static final int preview_view = 2131427461;
        public static final int quit = 2131427332;
        public static final int restart_preview = 2131427333;
        public static final int return_scan_result = 2131427334;
        public static final int rowtext = 2131427491;
        public static final int signin_email = 2131427424;
        public static final int signin_forgotpassword = 2131427427;
        public static final int signin_password = 2131427425;
        public static final int signin_signin = 2131427426;
        public static final int signup1_email = 2131427429;
        public static final int signup1_image = 2131427428;
        public static final int signup1_next = 2131427434;
        public static final int signup1_password1 = 2131427430;
        public static final int signup1_password2 = 2131427431;
        public static final int signup2_city = 2131427437;
        public static final int signup2_country = 2131427439;
        public static final int signup2_done = 2131427440;
        public static final int signup2_firstname = 2131427435;
        public static final int signup2_lastname = 2131427436;
        public static final int signup2_state = 2131427438;
        public static final int small = 2131427337;
        public static final int spinner1 = 2131427398;
        public static final int status_view = 2131427463;
        public static final int surfaceview = 2131427493;
        public static final int tab_delete_img = 2131427460;
        public static final int tab_down_img = 2131427450;
        public static final int tab_reply_img = 2131427458;
        public static final int tab_rerecord_img = 2131427455;
        public static final int tap_print_img = 2131427453;
        public static final int textView1 = 2131427368;
        public static final int textView2 = 2131427380;
        public static final int textView4 = 2131427451;
        public static final int topscan = 2131427396;
        public static final int txt_email = 2131427409;
        public static final int txt_message = 2131427411;
        public static final int txt_name = 2131427407;
        public static final int txt_optin = 2131427433;
        public static final int txt_twitterlog = 2131427414;
        public static final int view1 = 2131427350;
        public static final int view2 = 2131427357;
        public static final int view3 = 2131427382;
        public static final int viewFlipper1 = 2131427360;
        public static final int view_aud_curtime = 2131427341;
        public static final int view_aud_endtime = 2131427343;
        public static final int view_aud_playpause = 2131427340;
        public static final int view_aud_seekbar = 2131427342;
        public static final int view_audioback = 2131427338;
        public static final int view_caption = 2131427444;
        public static final int view_codetext = 2131427446;
        public static final int view_datelabel = 2131427447;
        public static final int view_datetext = 2131427448;
        public static final int view_loggedout_frag = 2131427387;
        public static final int view_loggedout_fragcont = 2131427385;
        public static final int view_loggedout_mainview = 2131427388;
        public static final int view_tab_delete = 2131427459;
        public static final int view_tab_download = 2131427449;
        public static final int view_tab_print = 2131427452;
        public static final int view_tab_reply = 2131427457;
        public static final int view_tab_rerecord = 2131427454;
        public static final int view_top_background = 2131427339;
        public static final int view_top_downbit = 2131427442;
        public static final int view_top_textbit = 2131427443;
        public static final int view_typeback = 2131427362;
        public static final int view_typeident = 2131427441;
        public static final int viewfinder_view = 2131427462;
        public static final int webView1 = 2131427423;
    }
    public static final class layout {
        public static final int a_audback = 2130903040;
        public static final int a_buyscreen = 2130903041;
        public static final int a_createselector = 2130903042;
        public static final int a_firsttimehelp = 2130903043;
        public static final int a_forgotpassword = 2130903044;
        public static final int a_librarymain = 2130903045;
        public static final int a_libraryrow = 2130903046;
        public static final int a_loggedout = 2130903047;
        public static final int a_mainlayout = 2130903048;
        public static final int a_managejournalrow = 2130903049;
        public static final int a_managejournals = 2130903050;
        public static final int a_reply = 2130903051;
        public static final int a_share = 2130903052;
        public static final int a_signin = 2130903053;
        public static final int a_signup1 = 2130903054;
        public static final int a_signup2 = 2130903055;
        public static final int a_stkrview = 2130903056;
        public static final int capture = 2130903057;
        public static final int com_facebook_friendpickerfragment = 2130903058;
        public static final int com_facebook_login_activity_layout = 2130903059;
        public static final int com_facebook_picker_activity_circle_row = 2130903060;
        public static final int com_facebook_picker_checkbox = 2130903061;
        public static final int com_facebook_picker_image = 2130903062;
        public static final int com_facebook_picker_list_row = 2130903063;
        public static final int com_facebook_picker_list_section_header = 2130903064;
        public static final int com_facebook_picker_search_box = 2130903065;
        public static final int com_facebook_picker_title_bar = 2130903066;
        public static final int com_facebook_picker_title_bar_stub = 2130903067;
        public static final int com_facebook_placepickerfragment = 2130903068;
        public static final int com_facebook_placepickerfragment_list_row = 2130903069;
        public static final int com_facebook_search_bar_layout = 2130903070;
        public static final int com_facebook_tooltip_bubble = 2130903071;
        public static final int com_facebook_usersettingsfragment = 2130903072;
        public static final int file = 2130903073;
        public static final int fileselect = 2130903074;
        public static final int row = 2130903075;
        public static final int scanscreen = 2130903076;
    }
    public static final class raw {
        public static final int leadtoolscred = 2131034112;
    }
    public static final class string {
        public static final int app_name = 2131230751;
        public static final int choose_file = 2131230722;
        public static final int com_crashlytics_android_build_id = 2131230752;
        public static final int com_facebook_choose_friends = 2131230740;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131230725;
        public static final int com_facebook_internet_permission_error_message = 2131230744;
        public static final int com_facebook_internet_permission_error_title = 2131230743;
        public static final int com_facebook_loading = 2131230742;
        public static final int com_facebook_loginview_cancel_action = 2131230731;
        public static final int com_facebook_loginview_log_in_button = 2131230727;
        public static final int com_facebook_loginview_log_out_action = 2131230730;
        public static final int com_facebook_loginview_log_out_button = 2131230726;
        public static final int com_facebook_loginview_logged_in_as = 2131230728;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131230729;
        public static final int com_facebook_logo_content_description = 2131230732;
        public static final int com_facebook_nearby = 2131230741;
        public static final int com_facebook_picker_done_button_text = 2131230739;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131230737;
        public static final int com_facebook_placepicker_subtitle_format = 2131230736;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131230738;
        public static final int com_facebook_requesterror_password_changed = 2131230747;
        public static final int com_facebook_requesterror_permissions = 2131230749;
        public static final int com_facebook_requesterror_reconnect = 2131230748;
        public static final int com_facebook_requesterror_relogin = 2131230746;
        public static final int com_facebook_requesterror_web_login = 2131230745;
        public static final int com_facebook_tooltip_default = 2131230750;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131230733;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131230734;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131230735;
        public static final int empty_directory = 2131230720;
        public static final int error_selecting_file = 2131230723;
        public static final int facebookappid = 2131230757;
        public static final int internal_storage = 2131230724;
        public static final int no_scanner = 2131230756;
        public static final int not_stkr = 2131230754;
        public static final int recording_error = 2131230755;
        public static final int storage_removed = 2131230721;
        public static final int wrong_format = 2131230753;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131296260;
        public static final int AppTheme = 2131296261;
        public static final int Theme_Transparent = 2131296262;
        public static final int Theme_Transparent2 = 2131296263;
        public static final int com_facebook_loginview_default_style = 2131296257;
        public static final int com_facebook_loginview_silver_style = 2131296258;
        public static final int fileChooserName = 2131296256;
        public static final int tooltip_bubble_text = 2131296259;
    }
    public static final class styleable {
        public static final int[] ViewfinderView = {
        };

        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };

        public static final int com_facebook_friend_picker_fragment_multi_select = 0;

        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };

        public static final int com_facebook_login_view_confirm_logout = 0;

        public static final int com_facebook_login_view_fetch_user_info = 1;

        public static final int com_facebook_login_view_login_text = 2;

        public static final int com_facebook_login_view_logout_text = 3;

        public static final int[] com_facebook_picker_fragment = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };

        public static final int com_facebook_picker_fragment_done_button_background = 6;

        public static final int com_facebook_picker_fragment_done_button_text = 4;

        public static final int com_facebook_picker_fragment_extra_fields = 1;

        public static final int com_facebook_picker_fragment_show_pictures = 0;

        public static final int com_facebook_picker_fragment_show_title_bar = 2;

        public static final int com_facebook_picker_fragment_title_bar_background = 5;

        public static final int com_facebook_picker_fragment_title_text = 3;

        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };

        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;

        public static final int com_facebook_place_picker_fragment_results_limit = 1;

        public static final int com_facebook_place_picker_fragment_search_text = 2;

        public static final int com_facebook_place_picker_fragment_show_search_box = 3;

        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };

        public static final int com_facebook_profile_picture_view_is_cropped = 1;

        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
    public static final class xml {
        public static final int mimetypes = 2130968576;
        public static final int preferences = 2130968577;
    }
}
