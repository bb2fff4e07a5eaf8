/*
 * Holds fixed int ids in two nested holder classes, one keyed by drawable names and one by string
 * names, with no methods and no state beyond static final fields. Most fields get their value in
 * the declaration, which makes them compile-time constants that javac copies into every class that
 * reads them. Two fields in each holder are blank finals set in a static block, so readers fetch
 * those from the holder at run time, and the first such read runs that holder's initializer.
 * Callers only read these fields, and nothing here changes after initialization.
 */
package androidx.mediarouter;

/**
 * Resource ids for the resources this component defines.
 */
public final class ResourceIds {

    /** Constants for drawable resource ids */
    public static final class DrawableIds {
        /**
         * Dark and light variants come in adjacent pairs with the dark one first, here 2131230884
         * and 2131230885. Because this field is a compile-time constant, a class that reads it
         * holds a copy of the number, so changing the value here only reaches classes that are
         * compiled again.
         */
        public final static int ic_audiotrack_dark = 2131230884;
        public final static int ic_audiotrack_light = 2131230885;
        /**
         * Same dark-then-light pairing as the audio track pair above, one value apart: 2131230892
         * and 2131230893.
         */
        public final static int ic_dialog_close_dark = 2131230892;
        public final static int ic_dialog_close_light = 2131230893;
        /**
         * The sixteen collapse frames 00 through 15 hold consecutive values starting at
         * 2131230904, so frame n equals 2131230904 + n. For example, frame 07 is 2131230904 + 7 =
         * 2131230911 and frame 15 is 2131230919.
         */
        public final static int ic_group_collapse_00 = 2131230904;
        public final static int ic_group_collapse_01 = 2131230905;
        public final static int ic_group_collapse_02 = 2131230906;
        public final static int ic_group_collapse_03 = 2131230907;
        public final static int ic_group_collapse_04 = 2131230908;
        public final static int ic_group_collapse_05 = 2131230909;
        public final static int ic_group_collapse_06 = 2131230910;
        public final static int ic_group_collapse_07 = 2131230911;
        public final static int ic_group_collapse_08 = 2131230912;
        public final static int ic_group_collapse_09 = 2131230913;
        public final static int ic_group_collapse_10 = 2131230914;
        public final static int ic_group_collapse_11 = 2131230915;
        public final static int ic_group_collapse_12 = 2131230916;
        public final static int ic_group_collapse_13 = 2131230917;
        public final static int ic_group_collapse_14 = 2131230918;
        public final static int ic_group_collapse_15 = 2131230919;
        /**
         * The expand frames continue straight on from the last collapse frame (2131230919), so
         * expand frame n equals 2131230920 + n. For example, frame 10 is 2131230930, and the run
         * ends at 2131230935 for frame 15.
         */
        public final static int ic_group_expand_00 = 2131230920;
        public final static int ic_group_expand_01 = 2131230921;
        public final static int ic_group_expand_02 = 2131230922;
        public final static int ic_group_expand_03 = 2131230923;
        public final static int ic_group_expand_04 = 2131230924;
        public final static int ic_group_expand_05 = 2131230925;
        public final static int ic_group_expand_06 = 2131230926;
        public final static int ic_group_expand_07 = 2131230927;
        public final static int ic_group_expand_08 = 2131230928;
        public final static int ic_group_expand_09 = 2131230929;
        public final static int ic_group_expand_10 = 2131230930;
        public final static int ic_group_expand_11 = 2131230931;
        public final static int ic_group_expand_12 = 2131230932;
        public final static int ic_group_expand_13 = 2131230933;
        public final static int ic_group_expand_14 = 2131230934;
        public final static int ic_group_expand_15 = 2131230935;
        /**
         * Pause, play and stop each have a dark and light pair, and the six values run without a
         * break from 2131230943 to 2131230948 in that order.
         */
        public final static int ic_media_pause_dark = 2131230943;
        public final static int ic_media_pause_light = 2131230944;
        public final static int ic_media_play_dark = 2131230945;
        public final static int ic_media_play_light = 2131230946;
        public final static int ic_media_stop_dark = 2131230947;
        public final static int ic_media_stop_light = 2131230948;
        /**
         * Frames 00 through 30 each have a dark and light id, so there are 62 fields. Frame n has
         * dark = 2131230961 + 2n and light = dark + 1. For example, frame 12 gives 2131230961 + 24
         * = 2131230985 dark and 2131230986 light, matching the declarations below.
         */
        public final static int ic_mr_button_connected_00_dark = 2131230961;
        public final static int ic_mr_button_connected_00_light = 2131230962;
        public final static int ic_mr_button_connected_01_dark = 2131230963;
        public final static int ic_mr_button_connected_01_light = 2131230964;
        public final static int ic_mr_button_connected_02_dark = 2131230965;
        public final static int ic_mr_button_connected_02_light = 2131230966;
        public final static int ic_mr_button_connected_03_dark = 2131230967;
        public final static int ic_mr_button_connected_03_light = 2131230968;
        public final static int ic_mr_button_connected_04_dark = 2131230969;
        public final static int ic_mr_button_connected_04_light = 2131230970;
        public final static int ic_mr_button_connected_05_dark = 2131230971;
        public final static int ic_mr_button_connected_05_light = 2131230972;
        public final static int ic_mr_button_connected_06_dark = 2131230973;
        public final static int ic_mr_button_connected_06_light = 2131230974;
        public final static int ic_mr_button_connected_07_dark = 2131230975;
        public final static int ic_mr_button_connected_07_light = 2131230976;
        public final static int ic_mr_button_connected_08_dark = 2131230977;
        public final static int ic_mr_button_connected_08_light = 2131230978;
        public final static int ic_mr_button_connected_09_dark = 2131230979;
        public final static int ic_mr_button_connected_09_light = 2131230980;
        public final static int ic_mr_button_connected_10_dark = 2131230981;
        public final static int ic_mr_button_connected_10_light = 2131230982;
        public final static int ic_mr_button_connected_11_dark = 2131230983;
        public final static int ic_mr_button_connected_11_light = 2131230984;
        public final static int ic_mr_button_connected_12_dark = 2131230985;
        public final static int ic_mr_button_connected_12_light = 2131230986;
        public final static int ic_mr_button_connected_13_dark = 2131230987;
        public final static int ic_mr_button_connected_13_light = 2131230988;
        public final static int ic_mr_button_connected_14_dark = 2131230989;
        public final static int ic_mr_button_connected_14_light = 2131230990;
        public final static int ic_mr_button_connected_15_dark = 2131230991;
        public final static int ic_mr_button_connected_15_light = 2131230992;
        public final static int ic_mr_button_connected_16_dark = 2131230993;
        public final static int ic_mr_button_connected_16_light = 2131230994;
        public final static int ic_mr_button_connected_17_dark = 2131230995;
        public final static int ic_mr_button_connected_17_light = 2131230996;
        public final static int ic_mr_button_connected_18_dark = 2131230997;
        public final static int ic_mr_button_connected_18_light = 2131230998;
        public final static int ic_mr_button_connected_19_dark = 2131230999;
        public final static int ic_mr_button_connected_19_light = 2131231000;
        public final static int ic_mr_button_connected_20_dark = 2131231001;
        public final static int ic_mr_button_connected_20_light = 2131231002;
        public final static int ic_mr_button_connected_21_dark = 2131231003;
        public final static int ic_mr_button_connected_21_light = 2131231004;
        public final static int ic_mr_button_connected_22_dark = 2131231005;
        public final static int ic_mr_button_connected_22_light = 2131231006;
        public final static int ic_mr_button_connected_23_dark = 2131231007;
        public final static int ic_mr_button_connected_23_light = 2131231008;
        public final static int ic_mr_button_connected_24_dark = 2131231009;
        public final static int ic_mr_button_connected_24_light = 2131231010;
        public final static int ic_mr_button_connected_25_dark = 2131231011;
        public final static int ic_mr_button_connected_25_light = 2131231012;
        public final static int ic_mr_button_connected_26_dark = 2131231013;
        public final static int ic_mr_button_connected_26_light = 2131231014;
        public final static int ic_mr_button_connected_27_dark = 2131231015;
        public final static int ic_mr_button_connected_27_light = 2131231016;
        public final static int ic_mr_button_connected_28_dark = 2131231017;
        public final static int ic_mr_button_connected_28_light = 2131231018;
        public final static int ic_mr_button_connected_29_dark = 2131231019;
        public final static int ic_mr_button_connected_29_light = 2131231020;
        public final static int ic_mr_button_connected_30_dark = 2131231021;
        public final static int ic_mr_button_connected_30_light = 2131231022;
        /**
         * The connecting frames pick up right after the last connected light id (2131231022) and
         * use the same pattern as the connected frames: dark = 2131231023 + 2n, light = dark + 1.
         * For example, frame 30 gives 2131231023 + 60 = 2131231083 dark and 2131231084 light.
         */
        public final static int ic_mr_button_connecting_00_dark = 2131231023;
        public final static int ic_mr_button_connecting_00_light = 2131231024;
        public final static int ic_mr_button_connecting_01_dark = 2131231025;
        public final static int ic_mr_button_connecting_01_light = 2131231026;
        public final static int ic_mr_button_connecting_02_dark = 2131231027;
        public final static int ic_mr_button_connecting_02_light = 2131231028;
        public final static int ic_mr_button_connecting_03_dark = 2131231029;
        public final static int ic_mr_button_connecting_03_light = 2131231030;
        public final static int ic_mr_button_connecting_04_dark = 2131231031;
        public final static int ic_mr_button_connecting_04_light = 2131231032;
        public final static int ic_mr_button_connecting_05_dark = 2131231033;
        public final static int ic_mr_button_connecting_05_light = 2131231034;
        public final static int ic_mr_button_connecting_06_dark = 2131231035;
        public final static int ic_mr_button_connecting_06_light = 2131231036;
        public final static int ic_mr_button_connecting_07_dark = 2131231037;
        public final static int ic_mr_button_connecting_07_light = 2131231038;
        public final static int ic_mr_button_connecting_08_dark = 2131231039;
        public final static int ic_mr_button_connecting_08_light = 2131231040;
        public final static int ic_mr_button_connecting_09_dark = 2131231041;
        public final static int ic_mr_button_connecting_09_light = 2131231042;
        public final static int ic_mr_button_connecting_10_dark = 2131231043;
        public final static int ic_mr_button_connecting_10_light = 2131231044;
        public final static int ic_mr_button_connecting_11_dark = 2131231045;
        public final static int ic_mr_button_connecting_11_light = 2131231046;
        public final static int ic_mr_button_connecting_12_dark = 2131231047;
        public final static int ic_mr_button_connecting_12_light = 2131231048;
        public final static int ic_mr_button_connecting_13_dark = 2131231049;
        public final static int ic_mr_button_connecting_13_light = 2131231050;
        public final static int ic_mr_button_connecting_14_dark = 2131231051;
        public final static int ic_mr_button_connecting_14_light = 2131231052;
        public final static int ic_mr_button_connecting_15_dark = 2131231053;
        public final static int ic_mr_button_connecting_15_light = 2131231054;
        public final static int ic_mr_button_connecting_16_dark = 2131231055;
        public final static int ic_mr_button_connecting_16_light = 2131231056;
        public final static int ic_mr_button_connecting_17_dark = 2131231057;
        public final static int ic_mr_button_connecting_17_light = 2131231058;
        public final static int ic_mr_button_connecting_18_dark = 2131231059;
        public final static int ic_mr_button_connecting_18_light = 2131231060;
        public final static int ic_mr_button_connecting_19_dark = 2131231061;
        public final static int ic_mr_button_connecting_19_light = 2131231062;
        public final static int ic_mr_button_connecting_20_dark = 2131231063;
        public final static int ic_mr_button_connecting_20_light = 2131231064;
        public final static int ic_mr_button_connecting_21_dark = 2131231065;
        public final static int ic_mr_button_connecting_21_light = 2131231066;
        public final static int ic_mr_button_connecting_22_dark = 2131231067;
        public final static int ic_mr_button_connecting_22_light = 2131231068;
        public final static int ic_mr_button_connecting_23_dark = 2131231069;
        public final static int ic_mr_button_connecting_23_light = 2131231070;
        public final static int ic_mr_button_connecting_24_dark = 2131231071;
        public final static int ic_mr_button_connecting_24_light = 2131231072;
        public final static int ic_mr_button_connecting_25_dark = 2131231073;
        public final static int ic_mr_button_connecting_25_light = 2131231074;
        public final static int ic_mr_button_connecting_26_dark = 2131231075;
        public final static int ic_mr_button_connecting_26_light = 2131231076;
        public final static int ic_mr_button_connecting_27_dark = 2131231077;
        public final static int ic_mr_button_connecting_27_light = 2131231078;
        public final static int ic_mr_button_connecting_28_dark = 2131231079;
        public final static int ic_mr_button_connecting_28_light = 2131231080;
        public final static int ic_mr_button_connecting_29_dark = 2131231081;
        public final static int ic_mr_button_connecting_29_light = 2131231082;
        public final static int ic_mr_button_connecting_30_dark = 2131231083;
        public final static int ic_mr_button_connecting_30_light = 2131231084;
        /**
         * After the frame runs come the disabled pair (2131231085/86), the disconnected pair
         * (2131231087/88) and a single grey id with no dark or light variant (2131231089).
         */
        public final static int ic_mr_button_disabled_dark = 2131231085;
        public final static int ic_mr_button_disabled_light = 2131231086;
        public final static int ic_mr_button_disconnected_dark = 2131231087;
        public final static int ic_mr_button_disconnected_light = 2131231088;
        public final static int ic_mr_button_grey = 2131231089;
        /**
         * Unlike the other pairs, the plain speaker dark (2131231104) and light (2131231107)
         * values are not adjacent, because the speaker group pair (2131231105/06) sits between
         * them in value. The tv pair that follows returns to adjacent values.
         */
        public final static int ic_vol_type_speaker_dark = 2131231104;
        public final static int ic_vol_type_speaker_group_dark = 2131231105;
        public final static int ic_vol_type_speaker_group_light = 2131231106;
        public final static int ic_vol_type_speaker_light = 2131231107;
        public final static int ic_vol_type_tv_dark = 2131231108;
        public final static int ic_vol_type_tv_light = 2131231109;
        /**
         * The mr_ drawables form one block from 2131231116 to 2131231135 and keep the
         * dark-then-light pairing, one value apart. The two group fields further down are the
         * exception because they have no value in their declarations.
         */
        public final static int mr_button_connected_dark = 2131231116;
        public final static int mr_button_connected_light = 2131231117;
        public final static int mr_button_connecting_dark = 2131231118;
        public final static int mr_button_connecting_light = 2131231119;
        public final static int mr_button_dark = 2131231120;
        public final static int mr_button_light = 2131231121;
        public final static int mr_dialog_close_dark = 2131231122;
        public final static int mr_dialog_close_light = 2131231123;
        public final static int mr_dialog_material_background_dark = 2131231124;
        public final static int mr_dialog_material_background_light = 2131231125;
        /**
         * A blank final with no initializer here: Java requires it to be assigned exactly once, in
         * this holder's static block. If that assignment is removed, the class no longer compiles.
         * Because it is not a constant, it cannot be used as a switch case label or an annotation
         * value.
         */
        public final static int mr_group_collapse;
        /**
         * Like the collapse field above, this must be set exactly once in the static block and is
         * read from the class at run time rather than copied into callers.
         */
        public final static int mr_group_expand;
        /**
         * Play, pause and stop again come in dark-then-light pairs, continuing from the block of
         * 2131231128 to 2131231133. The value just before them, 2131231127, is the expand field
         * set in the static block.
         */
        public final static int mr_media_pause_dark = 2131231128;
        public final static int mr_media_pause_light = 2131231129;
        public final static int mr_media_play_dark = 2131231130;
        public final static int mr_media_play_light = 2131231131;
        public final static int mr_media_stop_dark = 2131231132;
        public final static int mr_media_stop_light = 2131231133;
        /**
         * This pair, 2131231134 and 2131231135, closes the mr_ block.
         */
        public final static int mr_vol_type_audiotrack_dark = 2131231134;
        public final static int mr_vol_type_audiotrack_light = 2131231135;
        /**
         * The abc_ ids are declared after the mr_ ids but have lower values, from 2131230728 to
         * 2131230813. Declaration order does not matter here, since each field is read by name and
         * nothing in the class walks the fields in order.
         */
        public final static int abc_ab_share_pack_mtrl_alpha = 2131230728;
        public final static int abc_action_bar_item_background_material = 2131230729;
        public final static int abc_btn_borderless_material = 2131230730;
        public final static int abc_btn_check_material = 2131230731;
        /**
         * Only two check-animation frame ids are listed, 000 and 015, with values 2131230733 and
         * 2131230734. The frame numbers in the names do not track the ids, which are simply
         * consecutive.
         */
        public final static int abc_btn_check_to_on_mtrl_000 = 2131230733;
        public final static int abc_btn_check_to_on_mtrl_015 = 2131230734;
        public final static int abc_btn_colored_material = 2131230735;
        public final static int abc_btn_default_mtrl_shape = 2131230736;
        public final static int abc_btn_radio_material = 2131230737;
        /**
         * The radio frames follow the same two-entry pattern as the check frames above: 000 at
         * 2131230739 and 015 at 2131230740.
         */
        public final static int abc_btn_radio_to_on_mtrl_000 = 2131230739;
        public final static int abc_btn_radio_to_on_mtrl_015 = 2131230740;
        /**
         * The two switch frame ids, 00001 and 00012, are consecutive values: 2131230741 and
         * 2131230742.
         */
        public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
        public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
        public final static int abc_cab_background_internal_bg = 2131230743;
        public final static int abc_cab_background_top_material = 2131230744;
        public final static int abc_cab_background_top_mtrl_alpha = 2131230745;
        public final static int abc_control_background_material = 2131230746;
        public final static int abc_dialog_material_background = 2131230747;
        public final static int abc_edit_text_material = 2131230748;
        public final static int abc_ic_ab_back_material = 2131230749;
        public final static int abc_ic_arrow_drop_right_black_24dp = 2131230750;
        public final static int abc_ic_clear_material = 2131230751;
        public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
        public final static int abc_ic_go_search_api_material = 2131230753;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
        public final static int abc_ic_menu_cut_mtrl_alpha = 2131230755;
        public final static int abc_ic_menu_overflow_material = 2131230756;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
        public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
        public final static int abc_ic_menu_share_mtrl_alpha = 2131230759;
        public final static int abc_ic_search_api_material = 2131230760;
        /**
         * The star icons come in three sizes each, full first (2131230761 to 2131230763) and then
         * half (2131230764 to 2131230766), in the same 16, 36, 48 order.
         */
        public final static int abc_ic_star_black_16dp = 2131230761;
        public final static int abc_ic_star_black_36dp = 2131230762;
        public final static int abc_ic_star_black_48dp = 2131230763;
        public final static int abc_ic_star_half_black_16dp = 2131230764;
        public final static int abc_ic_star_half_black_36dp = 2131230765;
        public final static int abc_ic_star_half_black_48dp = 2131230766;
        public final static int abc_ic_voice_search_api_material = 2131230767;
        /**
         * The holo list and item backgrounds use the suffix pairs _dark then _light, one value
         * apart, as in the mr_ pairs. For example, the disabled selector is 2131230778 dark and
         * 2131230779 light.
         */
        public final static int abc_item_background_holo_dark = 2131230768;
        public final static int abc_item_background_holo_light = 2131230769;
        public final static int abc_list_divider_material = 2131230770;
        public final static int abc_list_divider_mtrl_alpha = 2131230771;
        public final static int abc_list_focused_holo = 2131230772;
        public final static int abc_list_longpressed_holo = 2131230773;
        public final static int abc_list_pressed_holo_dark = 2131230774;
        public final static int abc_list_pressed_holo_light = 2131230775;
        public final static int abc_list_selector_background_transition_holo_dark = 2131230776;
        public final static int abc_list_selector_background_transition_holo_light = 2131230777;
        public final static int abc_list_selector_disabled_holo_dark = 2131230778;
        public final static int abc_list_selector_disabled_holo_light = 2131230779;
        public final static int abc_list_selector_holo_dark = 2131230780;
        public final static int abc_list_selector_holo_light = 2131230781;
        public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
        public final static int abc_popup_background_mtrl_mult = 2131230783;
        public final static int abc_ratingbar_indicator_material = 2131230784;
        public final static int abc_ratingbar_material = 2131230785;
        public final static int abc_ratingbar_small_material = 2131230786;
        public final static int abc_scrubber_control_off_mtrl_alpha = 2131230787;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
        public final static int abc_scrubber_primary_mtrl_alpha = 2131230790;
        public final static int abc_scrubber_track_mtrl_alpha = 2131230791;
        public final static int abc_seekbar_thumb_material = 2131230792;
        public final static int abc_seekbar_tick_mark_material = 2131230793;
        public final static int abc_seekbar_track_material = 2131230794;
        public final static int abc_spinner_mtrl_am_alpha = 2131230795;
        public final static int abc_spinner_textfield_background_material = 2131230796;
        public final static int abc_switch_thumb_material = 2131230797;
        public final static int abc_switch_track_mtrl_alpha = 2131230798;
        public final static int abc_tab_indicator_material = 2131230799;
        public final static int abc_tab_indicator_mtrl_alpha = 2131230800;
        public final static int abc_text_cursor_material = 2131230801;
        /**
         * The left, middle and right selection handles each have a dark and light id. The six
         * values run from 2131230802 to 2131230807 in that order.
         */
        public final static int abc_text_select_handle_left_mtrl_dark = 2131230802;
        public final static int abc_text_select_handle_left_mtrl_light = 2131230803;
        public final static int abc_text_select_handle_middle_mtrl_dark = 2131230804;
        public final static int abc_text_select_handle_middle_mtrl_light = 2131230805;
        public final static int abc_text_select_handle_right_mtrl_dark = 2131230806;
        public final static int abc_text_select_handle_right_mtrl_light = 2131230807;
        /**
         * The four textfield alpha ids run consecutively from 2131230808 to 2131230811. The search
         * material id right after them ends the run at 2131230812.
         */
        public final static int abc_textfield_activated_mtrl_alpha = 2131230808;
        public final static int abc_textfield_default_mtrl_alpha = 2131230809;
        public final static int abc_textfield_search_activated_mtrl_alpha = 2131230810;
        public final static int abc_textfield_search_default_mtrl_alpha = 2131230811;
        public final static int abc_textfield_search_material = 2131230812;
        /**
         * At 2131230813, this is the highest of the abc_ drawable values.
         */
        public final static int abc_vector_test = 2131230813;
        /**
         * The notification ids form one consecutive block from 2131231147 to 2131231158, ending
         * with the panel icon background.
         */
        public final static int notification_action_background = 2131231147;
        public final static int notification_bg = 2131231148;
        public final static int notification_bg_low = 2131231149;
        public final static int notification_bg_low_normal = 2131231150;
        public final static int notification_bg_low_pressed = 2131231151;
        public final static int notification_bg_normal = 2131231152;
        public final static int notification_bg_normal_pressed = 2131231153;
        public final static int notification_icon_background = 2131231154;
        public final static int notification_template_icon_bg = 2131231155;
        public final static int notification_template_icon_low_bg = 2131231156;
        public final static int notification_tile_bg = 2131231157;
        public final static int notify_panel_notification_icon_bg = 2131231158;
        /**
         * The tooltip pair, 2131231176 dark and 2131231177 light, holds the highest drawable
         * values in this holder.
         */
        public final static int tooltip_frame_dark = 2131231176;
        public final static int tooltip_frame_light = 2131231177;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // The value 2131231126 fills the spot between the mr_dialog_material_background_light
            // value (2131231125) and mr_media_pause_dark (2131231128). The assignment runs once,
            // the first time DrawableIds is initialized.
            mr_group_collapse = 2131231126;
            // The value 2131231127 is one above the collapse value, so the two group ids stay
            // adjacent like the animation frames. Reading this field or the collapse field is what
            // triggers this block.
            mr_group_expand = 2131231127;
        }
    }

    /** Constants for string resource ids */
    public static final class StringIds {
        /**
         * String ids lie in their own range, from 2131755009 to 2131755243, well above every
         * drawable value, so no string id equals a drawable id here. Like the drawables, the
         * fields with a value in their declaration are compile-time constants that readers copy.
         */
        public final static int mr_button_content_description = 2131755141;
        /**
         * Connected, connecting and disconnected take three consecutive values, 2131755142 to
         * 2131755144, in that order.
         */
        public final static int mr_cast_button_connected = 2131755142;
        public final static int mr_cast_button_connecting = 2131755143;
        public final static int mr_cast_button_disconnected = 2131755144;
        public final static int mr_cast_dialog_title_view_placeholder = 2131755145;
        /**
         * The chooser ids, searching at 2131755146 and title at 2131755147, follow the placeholder
         * at 2131755145 without a gap.
         */
        public final static int mr_chooser_searching = 2131755146;
        public final static int mr_chooser_title = 2131755147;
        public final static int mr_controller_album_art = 2131755148;
        public final static int mr_controller_casting_screen = 2131755149;
        public final static int mr_controller_close_description = 2131755150;
        /**
         * A blank final that StringIds' static block must assign exactly once. Because it is not a
         * compile-time constant, switch case labels and annotation values cannot use it, and every
         * read goes through the class at run time.
         */
        public final static int mr_controller_collapse_group;
        public final static int mr_controller_disconnect = 2131755152;
        /**
         * Set in the static block like the collapse field. Its value falls between
         * mr_controller_disconnect (2131755152) and mr_controller_no_info_available (2131755154).
         */
        public final static int mr_controller_expand_group;
        public final static int mr_controller_no_info_available = 2131755154;
        public final static int mr_controller_no_media_selected = 2131755155;
        /**
         * The pause, play and stop ids run from 2131755156 to 2131755158, in the same order as the
         * matching drawable pairs.
         */
        public final static int mr_controller_pause = 2131755156;
        public final static int mr_controller_play = 2131755157;
        public final static int mr_controller_stop = 2131755158;
        public final static int mr_controller_stop_casting = 2131755159;
        public final static int mr_controller_volume_slider = 2131755160;
        /**
         * The two dialog headers, 2131755161 and 2131755162, and the system and user route names,
         * 2131755163 and 2131755164, continue the mr_ run. The run ends at 2131755164 for the user
         * route category name.
         */
        public final static int mr_dialog_device_header = 2131755161;
        public final static int mr_dialog_route_header = 2131755162;
        public final static int mr_system_route_name = 2131755163;
        public final static int mr_user_route_category_name = 2131755164;
        /**
         * At 2131755243 this is the highest string value, though it is declared before the lower
         * abc_ ids.
         */
        public final static int status_bar_notification_info_overflow = 2131755243;
        /**
         * The abc_ strings run consecutively from 2131755009 to 2131755035, below every mr_ string
         * value.
         */
        public final static int abc_action_bar_home_description = 2131755009;
        public final static int abc_action_bar_up_description = 2131755010;
        public final static int abc_action_menu_overflow_description = 2131755011;
        public final static int abc_action_mode_done = 2131755012;
        public final static int abc_activity_chooser_view_see_all = 2131755013;
        public final static int abc_activitychooserview_choose_application = 2131755014;
        public final static int abc_capital_off = 2131755015;
        public final static int abc_capital_on = 2131755016;
        /**
         * The nine shortcut label ids, alt through sym, take consecutive values from 2131755017 to
         * 2131755025. The prepend label follows at 2131755026.
         */
        public final static int abc_menu_alt_shortcut_label = 2131755017;
        public final static int abc_menu_ctrl_shortcut_label = 2131755018;
        public final static int abc_menu_delete_shortcut_label = 2131755019;
        public final static int abc_menu_enter_shortcut_label = 2131755020;
        public final static int abc_menu_function_shortcut_label = 2131755021;
        public final static int abc_menu_meta_shortcut_label = 2131755022;
        public final static int abc_menu_shift_shortcut_label = 2131755023;
        public final static int abc_menu_space_shortcut_label = 2131755024;
        public final static int abc_menu_sym_shortcut_label = 2131755025;
        public final static int abc_prepend_shortcut_label = 2131755026;
        public final static int abc_search_hint = 2131755027;
        /**
         * The five search view description ids run from 2131755028 to 2131755032, in the order
         * clear, query, search, submit, voice.
         */
        public final static int abc_searchview_description_clear = 2131755028;
        public final static int abc_searchview_description_query = 2131755029;
        public final static int abc_searchview_description_search = 2131755030;
        public final static int abc_searchview_description_submit = 2131755031;
        public final static int abc_searchview_description_voice = 2131755032;
        public final static int abc_shareactionprovider_share_with = 2131755033;
        public final static int abc_shareactionprovider_share_with_application = 2131755034;
        public final static int abc_toolbar_collapse_description = 2131755035;
        /**
         * At 2131755229, this value falls between the mr_ strings and the status bar overflow
         * string.
         */
        public final static int search_menu_title = 2131755229;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // The value 2131755151 falls between mr_controller_close_description (2131755150) and
            // mr_controller_disconnect (2131755152). The assignment runs once, on the first read
            // of this field or of the expand field.
            mr_controller_collapse_group = 2131755151;
            // The value 2131755153 is two above the collapse value, with disconnect (2131755152)
            // between them. This mirrors the declaration order of the three fields above.
            mr_controller_expand_group = 2131755153;
        }
    }
}
