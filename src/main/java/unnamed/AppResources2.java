/*
 * Holds five tables of int constants, one per nested class, that other code reads by qualified
 * name to refer to drawables, view ids, layouts, strings and styles. There are no methods and no
 * mutable state: every field is static final and keeps one value once its nested class is
 * initialized. Most fields get their value in the declaration and are compile-time constants that
 * javac copies into each class that reads them. A smaller set is declared blank and filled in by a
 * static block at the end of its nested class, so those values are read from the class at run
 * time. The only required order is the one Java enforces: a nested class's static block runs when
 * that class is first initialized, before code in any other class can read the blank fields.
 */
package unnamed;

/**
 * The outer class declares no fields of its own, and each nested class is static, so callers write
 * AppResources2.DrawableRes.bg_toast without creating any instance. The value ranges of the five
 * nested classes do not overlap. DrawableRes ends at 2131231027, below IdRes's lowest value,
 * 2131296257. IdRes ends at 2131296904, below LayoutRes's 2131427328. LayoutRes ends at
 * 2131427524, below StringRes2's 2131623936. StringRes2 ends at 2131624328, below StyleRes's
 * 2131689472. So no number in one table equals a number in another.
 */
public final class AppResources2 {
    /**
     * Drawable constants, ranging from 2131230720 to 2131231027. Fields are listed roughly by
     * name, and values mostly climb with that order, but neither the order nor the spacing is
     * something callers can rely on.
     */
    public static final class DrawableRes {
        /**
         * This field is assigned in its declaration, so it is a constant variable. javac writes
         * 2131230720 directly into every class that reads it. If the number here changes, those
         * callers keep the old number until they are recompiled as well.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
        public static final int abc_action_bar_item_background_material = 2131230721;
        public static final int abc_btn_borderless_material = 2131230722;
        public static final int abc_btn_check_material = 2131230723;
        /**
         * The two abc_btn_check_to_on_mtrl fields are 2131230724 and 2131230725, one apart. The
         * name suffixes 000 and 015 play no part in the values.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;
        public static final int abc_btn_colored_material = 2131230726;
        public static final int abc_btn_default_mtrl_shape = 2131230727;
        public static final int abc_btn_radio_material = 2131230728;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;
        /**
         * The suffixes 00001 and 00012 are only part of the names. The values are simply
         * 2131230731 and 2131230732.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230731;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230732;
        public static final int abc_cab_background_internal_bg = 2131230733;
        public static final int abc_cab_background_top_material = 2131230734;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230735;
        public static final int abc_control_background_material = 2131230736;
        public static final int abc_dialog_material_background = 2131230737;
        public static final int abc_edit_text_material = 2131230738;
        public static final int abc_ic_ab_back_material = 2131230739;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230740;
        public static final int abc_ic_clear_material = 2131230741;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230742;
        public static final int abc_ic_go_search_api_material = 2131230743;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230744;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230745;
        public static final int abc_ic_menu_overflow_material = 2131230746;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230747;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230748;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230749;
        public static final int abc_ic_search_api_material = 2131230750;
        /**
         * The six abc_ic_star fields run from 2131230751 to 2131230756: first the three plain
         * sizes, then the three half sizes. Each is a separate constant, not derived from a size.
         */
        public static final int abc_ic_star_black_16dp = 2131230751;
        public static final int abc_ic_star_black_36dp = 2131230752;
        public static final int abc_ic_star_black_48dp = 2131230753;
        public static final int abc_ic_star_half_black_16dp = 2131230754;
        public static final int abc_ic_star_half_black_36dp = 2131230755;
        public static final int abc_ic_star_half_black_48dp = 2131230756;
        public static final int abc_ic_voice_search_api_material = 2131230757;
        public static final int abc_item_background_holo_dark = 2131230758;
        public static final int abc_item_background_holo_light = 2131230759;
        public static final int abc_list_divider_mtrl_alpha = 2131230760;
        public static final int abc_list_focused_holo = 2131230761;
        public static final int abc_list_longpressed_holo = 2131230762;
        public static final int abc_list_pressed_holo_dark = 2131230763;
        public static final int abc_list_pressed_holo_light = 2131230764;
        /**
         * The transition, disabled and plain list selector fields come in dark and light pairs. In
         * each pair, dark is the lower of two consecutive values, for example 2131230765 and
         * 2131230766.
         */
        public static final int abc_list_selector_background_transition_holo_dark = 2131230765;
        public static final int abc_list_selector_background_transition_holo_light = 2131230766;
        public static final int abc_list_selector_disabled_holo_dark = 2131230767;
        public static final int abc_list_selector_disabled_holo_light = 2131230768;
        public static final int abc_list_selector_holo_dark = 2131230769;
        public static final int abc_list_selector_holo_light = 2131230770;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230771;
        public static final int abc_popup_background_mtrl_mult = 2131230772;
        public static final int abc_ratingbar_indicator_material = 2131230773;
        public static final int abc_ratingbar_material = 2131230774;
        public static final int abc_ratingbar_small_material = 2131230775;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230776;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230777;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230778;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230779;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230780;
        public static final int abc_seekbar_thumb_material = 2131230781;
        public static final int abc_seekbar_tick_mark_material = 2131230782;
        public static final int abc_seekbar_track_material = 2131230783;
        public static final int abc_spinner_mtrl_am_alpha = 2131230784;
        public static final int abc_spinner_textfield_background_material = 2131230785;
        public static final int abc_switch_thumb_material = 2131230786;
        public static final int abc_switch_track_mtrl_alpha = 2131230787;
        public static final int abc_tab_indicator_material = 2131230788;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230789;
        public static final int abc_text_cursor_material = 2131230790;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230791;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230792;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230793;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230794;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230795;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230796;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230797;
        public static final int abc_textfield_default_mtrl_alpha = 2131230798;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230799;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230800;
        public static final int abc_textfield_search_material = 2131230801;
        /**
         * abc_vector_test is 2131230802, and the next field, action_btn, is 2131230804. This gap
         * shows that a caller must never compute one constant by adding 1 to its neighbour.
         */
        public static final int abc_vector_test = 2131230802;
        public static final int action_btn = 2131230804;
        /**
         * The twelve actionsheet fields run from 2131230805 to 2131230816 in groups of three:
         * normal, pressed, selector. Each group takes three consecutive values.
         */
        public static final int actionsheet_bottom_normal = 2131230805;
        public static final int actionsheet_bottom_pressed = 2131230806;
        public static final int actionsheet_bottom_selector = 2131230807;
        public static final int actionsheet_middle_normal = 2131230808;
        public static final int actionsheet_middle_pressed = 2131230809;
        public static final int actionsheet_middle_selector = 2131230810;
        public static final int actionsheet_single_normal = 2131230811;
        public static final int actionsheet_single_pressed = 2131230812;
        public static final int actionsheet_single_selector = 2131230813;
        public static final int actionsheet_top_normal = 2131230814;
        public static final int actionsheet_top_pressed = 2131230815;
        public static final int actionsheet_top_selector = 2131230816;
        /**
         * Here the value jumps from 2131230816 on the line above to 2131230825. Declaration
         * position says nothing about the size of the next value.
         */
        public static final int bg_circle_red_right_bottom = 2131230825;
        public static final int bg_circle_white = 2131230826;
        /**
         * bg_h5_set_notification_dialog is 2131230843 and bg_photo_selector is 2131230845. The
         * blank bg_share_method fields declared next get their values, 2131230848 upward, from the
         * static block.
         */
        public static final int bg_h5_set_notification_dialog = 2131230843;
        public static final int bg_photo_selector = 2131230845;
        /**
         * This field is declared without a value and set to 2131230848 in the static block at the
         * end of DrawableRes. Because the value is not part of the declaration, it is not a
         * constant variable. Readers load it from the class at run time, which also triggers
         * initialization of DrawableRes. It also cannot be used as a switch case label or an
         * annotation element value, since both of those need a constant expression.
         */
        public static final int bg_share_method_password;
        /**
         * This field follows the same blank-final pattern as the line above and receives
         * 2131230849 from the static block.
         */
        public static final int bg_share_method_qq;
        public static final int bg_share_method_qq_zone;
        public static final int bg_share_method_sina;
        public static final int bg_share_method_url;
        public static final int bg_share_method_weixin;
        /**
         * The seven bg_share_method fields receive consecutive values, 2131230848 through
         * 2131230854, in the static block. bg_toast, declared next with its own value, is
         * 2131230867.
         */
        public static final int bg_share_method_wx_friends;
        /**
         * bg_toast is a plain constant (2131230867), so javac inlines it. It therefore does not
         * force DrawableRes to initialize the way reading a blank field would.
         */
        public static final int bg_toast = 2131230867;
        public static final int circle_item_top_nor = 2131230874;
        public static final int circle_item_top_sel = 2131230875;
        /**
         * This field is blank and set to 2131230892 in the static block. That number lies between
         * its declared neighbours: circle_item_top_sel at 2131230875 and edit_text_bg at
         * 2131230895.
         */
        public static final int dialog_prize_logo;
        public static final int edit_text_bg = 2131230895;
        /**
         * ic_password is 2131230917. The ic_share fields that follow start at 2131230922 with
         * ic_share_close_button.
         */
        public static final int ic_password = 2131230917;
        public static final int ic_share_close_button = 2131230922;
        public static final int ic_share_deal_price = 2131230923;
        /**
         * Each ic_share pair of _click and _normal takes two consecutive values, with _click the
         * lower. For example, password is 2131230924 and 2131230925. The two are separate
         * constants, so choosing the wrong one selects a different drawable.
         */
        public static final int ic_share_password_click = 2131230924;
        public static final int ic_share_password_normal = 2131230925;
        public static final int ic_share_qq_click = 2131230926;
        public static final int ic_share_qq_normal = 2131230927;
        public static final int ic_share_qq_zone_click = 2131230928;
        public static final int ic_share_qq_zone_normal = 2131230929;
        public static final int ic_share_sina_click = 2131230930;
        public static final int ic_share_sina_normal = 2131230931;
        /**
         * ic_share_tip_point, at 2131230932, sits between the sina pair (2131230930 and
         * 2131230931) and the url pair (2131230933 and 2131230934). Keep this in mind if you ever
         * treat the pairs as evenly spaced.
         */
        public static final int ic_share_tip_point = 2131230932;
        public static final int ic_share_url_click = 2131230933;
        public static final int ic_share_url_normal = 2131230934;
        public static final int ic_share_weixin_click = 2131230935;
        public static final int ic_share_weixin_normal = 2131230936;
        public static final int ic_share_wx_friends_click = 2131230937;
        public static final int ic_share_wx_friends_normal = 2131230938;
        /**
         * The field named item is 2131230951. The next field, load_refresh_progress_new, is
         * 2131230953.
         */
        public static final int item = 2131230951;
        public static final int load_refresh_progress_new = 2131230953;
        /**
         * The twelve notification fields run consecutively from 2131230956 to 2131230967. Distinct
         * names map to distinct values throughout this run.
         */
        public static final int notification_action_background = 2131230956;
        public static final int notification_bg = 2131230957;
        public static final int notification_bg_low = 2131230958;
        public static final int notification_bg_low_normal = 2131230959;
        public static final int notification_bg_low_pressed = 2131230960;
        public static final int notification_bg_normal = 2131230961;
        public static final int notification_bg_normal_pressed = 2131230962;
        public static final int notification_icon_background = 2131230963;
        public static final int notification_template_icon_bg = 2131230964;
        public static final int notification_template_icon_low_bg = 2131230965;
        public static final int notification_tile_bg = 2131230966;
        public static final int notify_panel_notification_icon_bg = 2131230967;
        public static final int password_dialog_close = 2131230968;
        public static final int password_dialog_tip_icon = 2131230969;
        /**
         * The five progress_loading fields run from 2131230971 to 2131230975 in name order. Each
         * is inlined into its callers, like every other field here that has a value in its
         * declaration.
         */
        public static final int progress_loading_grey = 2131230971;
        public static final int progress_loading_large_red = 2131230972;
        public static final int progress_loading_large_white = 2131230973;
        public static final int progress_loading_red = 2131230974;
        public static final int progress_loading_small_white = 2131230975;
        /**
         * sample_footer_loading is 2131230979, and its _progress variant, declared next, is
         * 2131230980.
         */
        public static final int sample_footer_loading = 2131230979;
        public static final int sample_footer_loading_progress = 2131230980;
        /**
         * share_close is 2131231005. It is declared ahead of shape_rect_loading even though its
         * value is larger.
         */
        public static final int share_close = 2131231005;
        /**
         * This field and StringRes2.share_download share the simple name share_download but differ
         * in value: 2131231006 here, 2131624271 there. Code must qualify the field with its nested
         * class. Static single-imports of both names into one file would not compile.
         */
        public static final int share_download = 2131231006;
        /**
         * This field is blank and set to 2131231007 in the static block. The next field,
         * shape_rect_loading, is 2131231000. Declaration order and value order disagree here.
         */
        public static final int share_qrcode;
        /**
         * This field is 2131231000, lower than the three share fields declared just above it. That
         * confirms the table is not sorted by value.
         */
        public static final int shape_rect_loading = 2131231000;
        /**
         * tooltip_frame_dark and tooltip_frame_light are 2131231025 and 2131231026, with dark the
         * lower.
         */
        public static final int tooltip_frame_dark = 2131231025;
        public static final int tooltip_frame_light = 2131231026;
        /**
         * white_radius, at 2131231027, is the largest value in DrawableRes.
         */
        public static final int white_radius = 2131231027;

        static {
            // This block runs once, when DrawableRes is first initialized. It supplies values to
            // the nine blank finals declared above. Java requires each blank static final to be
            // definitely assigned exactly once here. Deleting one of these lines, or assigning a
            // field twice, is therefore a compile error rather than a silent zero.
            bg_share_method_password = 2131230848;
            bg_share_method_qq = 2131230849;
            bg_share_method_qq_zone = 2131230850;
            bg_share_method_sina = 2131230851;
            bg_share_method_url = 2131230852;
            bg_share_method_weixin = 2131230853;
            bg_share_method_wx_friends = 2131230854;
            // dialog_prize_logo gets its value here, in among the bg_share_method and share_qrcode
            // assignments. Placement within the block does not matter, because nothing in the
            // block reads another field.
            dialog_prize_logo = 2131230892;
            // 2131231007 is one above share_download's 2131231006. This is the last assignment
            // DrawableRes makes before any other class can read share_qrcode.
            share_qrcode = 2131231007;
        }
    }

    /**
     * View id constants, ranging from 2131296257 to 2131296904. As in DrawableRes, most fields
     * have values in their declarations, and 22 blank ones are filled in by the static block at
     * the bottom.
     */
    public static final class IdRes {
        /**
         * The four BaseQuickAdapter fields are consecutive, 2131296257 to 2131296260, and are
         * listed first because their names sort before the lowercase ones.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131296257;
        public static final int BaseQuickAdapter_dragging_support = 2131296258;
        public static final int BaseQuickAdapter_swiping_support = 2131296259;
        public static final int BaseQuickAdapter_viewholder_support = 2131296260;
        /**
         * action0 is 2131296266. The action_ fields after it climb by one each, up to action_text
         * at 2131296283.
         */
        public static final int action0 = 2131296266;
        public static final int action_bar = 2131296267;
        public static final int action_bar_activity_content = 2131296268;
        public static final int action_bar_container = 2131296269;
        public static final int action_bar_root = 2131296270;
        public static final int action_bar_spinner = 2131296271;
        public static final int action_bar_subtitle = 2131296272;
        public static final int action_bar_title = 2131296273;
        public static final int action_container = 2131296274;
        public static final int action_context_bar = 2131296275;
        public static final int action_divider = 2131296276;
        public static final int action_image = 2131296277;
        public static final int action_menu_divider = 2131296278;
        public static final int action_menu_presenter = 2131296279;
        public static final int action_mode_bar = 2131296280;
        public static final int action_mode_bar_stub = 2131296281;
        public static final int action_mode_close_button = 2131296282;
        public static final int action_text = 2131296283;
        public static final int actions = 2131296284;
        public static final int activity_chooser_view_content = 2131296286;
        public static final int add = 2131296287;
        public static final int alertTitle = 2131296288;
        public static final int all = 2131296291;
        /**
         * antiAttack_webview (2131296297) and anti_attack_webview (2131296298) are separate
         * constants one apart. Swapping one name for the other changes which id the code uses.
         */
        public static final int antiAttack_webview = 2131296297;
        public static final int anti_attack_webview = 2131296298;
        public static final int async = 2131296300;
        public static final int basic = 2131296305;
        public static final int bevel = 2131296307;
        public static final int black_bg = 2131296309;
        public static final int blocking = 2131296310;
        public static final int bottom = 2131296311;
        public static final int bottom_line_layout = 2131296314;
        /**
         * btn_back is 2131296318 and btn_back_line is 2131296319. These are two ids, not one id
         * with a variant.
         */
        public static final int btn_back = 2131296318;
        public static final int btn_back_line = 2131296319;
        public static final int butt = 2131296333;
        public static final int buttonPanel = 2131296334;
        public static final int cancel_action = 2131296335;
        public static final int category_btn = 2131296336;
        public static final int center = 2131296342;
        public static final int center_horizontal = 2131296344;
        public static final int center_vertical = 2131296345;
        public static final int chains = 2131296346;
        /**
         * check_box (2131296347), check_box_layout (2131296348) and checkbox (2131296349) are
         * three distinct values, despite their similar names.
         */
        public static final int check_box = 2131296347;
        public static final int check_box_layout = 2131296348;
        public static final int checkbox = 2131296349;
        public static final int checkmark = 2131296350;
        public static final int chronometer = 2131296352;
        public static final int clip_horizontal = 2131296356;
        public static final int clip_vertical = 2131296357;
        public static final int commit = 2131296367;
        public static final int container = 2131296370;
        public static final int contentPanel = 2131296372;
        public static final int content_ll = 2131296377;
        public static final int cover = 2131296385;
        public static final int custom = 2131296386;
        public static final int customPanel = 2131296387;
        /**
         * This field is blank and set to 2131296390 in the static block. deal_price and deal_title
         * follow at 2131296391 and 2131296392. decor_content_parent, declared next with its own
         * value, is 2131296393.
         */
        public static final int deal_img;
        public static final int deal_price;
        public static final int deal_title;
        public static final int decor_content_parent = 2131296393;
        public static final int default_activity_button = 2131296394;
        public static final int edit_query = 2131296404;
        public static final int end = 2131296406;
        public static final int end_padder = 2131296407;
        public static final int expand_activities_button = 2131296421;
        public static final int expanded_menu = 2131296422;
        public static final int fill = 2131296425;
        public static final int fill_horizontal = 2131296426;
        public static final int fill_vertical = 2131296427;
        public static final int footer = 2131296431;
        public static final int forever = 2131296432;
        /**
         * gird is blank and set to 2131296433. The next field, grid, is a plain constant of
         * 2131296434. They are separate fields one apart, so replacing one name with the other
         * changes the id.
         */
        public static final int gird;
        public static final int grid = 2131296434;
        public static final int home = 2131296440;
        public static final int horizontal = 2131296442;
        public static final int icon = 2131296446;
        public static final int icon_group = 2131296447;
        public static final int image = 2131296455;
        public static final int image_grid = 2131296456;
        /**
         * img_big is set to 2131296466 and img_close to 2131296468, both in the static block.
         * img_share_close, declared with its value, is 2131296476.
         */
        public static final int img_big;
        public static final int img_close;
        public static final int img_share_close = 2131296476;
        public static final int indicator = 2131296482;
        public static final int info = 2131296484;
        public static final int italic = 2131296486;
        public static final int item_text = 2131296488;
        public static final int item_touch_helper_previous_elevation = 2131296489;
        /**
         * iv_cancel is set to 2131296494 in the static block. iv_category_up_down, declared next
         * with its own value, is 2131296495.
         */
        public static final int iv_cancel;
        public static final int iv_category_up_down = 2131296495;
        public static final int iv_pager = 2131296500;
        public static final int lLayout_content = 2131296507;
        public static final int left = 2131296519;
        /**
         * The three lin_ fields are filled in by the static block with 2131296524, 2131296526 and
         * 2131296527. line1, the next plain constant, is 2131296528.
         */
        public static final int lin_download;
        public static final int lin_share_wx;
        public static final int lin_share_wx_timeline;
        public static final int line1 = 2131296528;
        public static final int line3 = 2131296529;
        public static final int listMode = 2131296533;
        public static final int list_folder = 2131296535;
        public static final int list_folder_layout = 2131296536;
        public static final int list_folder_layout_mask = 2131296537;
        public static final int list_item = 2131296538;
        public static final int ll_err = 2131296542;
        public static final int ll_loading = 2131296543;
        public static final int ll_nomoredata = 2131296544;
        /**
         * The three load_more views are consecutive, 2131296546 to 2131296548. loading_progress
         * and loading_text continue the run at 2131296549 and 2131296550.
         */
        public static final int load_more_load_end_view = 2131296546;
        public static final int load_more_load_fail_view = 2131296547;
        public static final int load_more_loading_view = 2131296548;
        public static final int loading_progress = 2131296549;
        public static final int loading_text = 2131296550;
        public static final int mask = 2131296567;
        public static final int media_actions = 2131296569;
        public static final int message = 2131296570;
        public static final int miter = 2131296579;
        public static final int multiply = 2131296581;
        public static final int name = 2131296582;
        public static final int none = 2131296585;
        public static final int normal = 2131296586;
        public static final int notification_background = 2131296587;
        public static final int notification_main_column = 2131296588;
        public static final int notification_main_column_container = 2131296589;
        public static final int oval = 2131296597;
        public static final int packed = 2131296598;
        public static final int parent = 2131296602;
        public static final int parentPanel = 2131296603;
        public static final int path = 2131296604;
        /**
         * IdRes.preview (2131296607) and StringRes2.preview (2131624234) share a simple name. An
         * unqualified preview is ambiguous in a file that static-imports both classes on demand.
         */
        public static final int preview = 2131296607;
        public static final int progress_circular = 2131296613;
        public static final int progress_horizontal = 2131296614;
        public static final int radio = 2131296621;
        public static final int rect = 2131296624;
        public static final int right = 2131296630;
        public static final int right_icon = 2131296638;
        public static final int right_side = 2131296640;
        /**
         * root_rl is blank and set to 2131296650. round, declared next, is 2131296651.
         */
        public static final int root_rl;
        public static final int round = 2131296651;
        public static final int sLayout_content = 2131296653;
        public static final int screen = 2131296655;
        public static final int scrollIndicatorDown = 2131296656;
        public static final int scrollIndicatorUp = 2131296657;
        public static final int scrollView = 2131296658;
        public static final int search_badge = 2131296661;
        public static final int search_bar = 2131296662;
        public static final int search_button = 2131296663;
        /**
         * The search_ fields skip some values between them, for example search_edit_frame at
         * 2131296665 and search_go_btn at 2131296667. They are not a contiguous block.
         */
        public static final int search_close_btn = 2131296664;
        public static final int search_edit_frame = 2131296665;
        public static final int search_go_btn = 2131296667;
        public static final int search_mag_icon = 2131296669;
        public static final int search_plate = 2131296670;
        public static final int search_src_text = 2131296671;
        public static final int search_voice_btn = 2131296673;
        public static final int select_dialog_listview = 2131296674;
        public static final int shortcut = 2131296675;
        public static final int size = 2131296679;
        public static final int spacer = 2131296689;
        public static final int split_action_bar = 2131296691;
        public static final int spread = 2131296692;
        public static final int spread_inside = 2131296693;
        public static final int square = 2131296694;
        /**
         * src_atop, src_in and src_over are consecutive, 2131296695 to 2131296697.
         */
        public static final int src_atop = 2131296695;
        public static final int src_in = 2131296696;
        public static final int src_over = 2131296697;
        public static final int start = 2131296698;
        public static final int status_bar_latest_event_content = 2131296700;
        public static final int stroke = 2131296702;
        public static final int submenuarrow = 2131296703;
        public static final int submit_area = 2131296704;
        public static final int tabMode = 2131296707;
        public static final int tag_transition_group = 2131296715;
        public static final int text = 2131296716;
        public static final int text2 = 2131296717;
        public static final int textSpacerNoButtons = 2131296718;
        public static final int textSpacerNoTitle = 2131296719;
        public static final int third_line_layout = 2131296721;
        public static final int time = 2131296722;
        /**
         * title is blank and set to 2131296729. titleDividerNoCustom, title_template, tv_title and
         * txt_title are separate ids, at 2131296730, 2131296742, 2131296864 and 2131296872.
         */
        public static final int title;
        public static final int titleDividerNoCustom = 2131296730;
        public static final int title_template = 2131296742;
        public static final int top = 2131296745;
        public static final int topPanel = 2131296747;
        public static final int top_line_layout = 2131296750;
        public static final int tvMessage = 2131296762;
        /**
         * tv_cancel is set to 2131296790 in the static block. txt_cancel, declared further down,
         * is a different id: 2131296871.
         */
        public static final int tv_cancel;
        public static final int tv_imgs = 2131296814;
        /**
         * The three tv_jump_to fields are filled in by the static block with 2131296816,
         * 2131296817 and 2131296818, in declaration order.
         */
        public static final int tv_jump_to_dealdetail;
        public static final int tv_jump_to_qq;
        public static final int tv_jump_to_weixin;
        /**
         * tv_password_content is set to 2131296840. tv_prompt, the next plain constant, is
         * 2131296844.
         */
        public static final int tv_password_content;
        public static final int tv_prompt = 2131296844;
        /**
         * The three tv_share fields get consecutive values from the static block: subtitle
         * 2131296852, tip 2131296853, title 2131296854.
         */
        public static final int tv_share_subtitle;
        public static final int tv_share_tip;
        public static final int tv_share_title;
        public static final int tv_submit = 2131296858;
        public static final int tv_title = 2131296864;
        public static final int txt_cancel = 2131296871;
        public static final int txt_title = 2131296872;
        /**
         * type_img and type_tv are the last two blank fields in IdRes. The static block sets them
         * to 2131296873 and 2131296874.
         */
        public static final int type_img;
        public static final int type_tv;
        public static final int uniform = 2131296876;
        public static final int up = 2131296877;
        public static final int vertical = 2131296880;
        public static final int vp_photos = 2131296888;
        public static final int wrap = 2131296897;
        public static final int wrap_content = 2131296898;
        /**
         * The six z_depth fields happen to be consecutive, 2131296899 to 2131296904. z_depth5, at
         * 2131296904, is the largest id in the class.
         */
        public static final int z_depth0 = 2131296899;
        public static final int z_depth1 = 2131296900;
        public static final int z_depth2 = 2131296901;
        public static final int z_depth3 = 2131296902;
        public static final int z_depth4 = 2131296903;
        public static final int z_depth5 = 2131296904;

        static {
            // This block runs once, on first initialization of IdRes, and assigns all 22 blank
            // finals declared above. Each must be assigned exactly once, or the class does not
            // compile. Reading any of these fields from another class triggers the block, whereas
            // reading a plain constant such as grid does not.
            deal_img = 2131296390;
            deal_price = 2131296391;
            deal_title = 2131296392;
            // gird gets 2131296433 here, one below the inlined constant grid.
            gird = 2131296433;
            img_big = 2131296466;
            img_close = 2131296468;
            iv_cancel = 2131296494;
            lin_download = 2131296524;
            lin_share_wx = 2131296526;
            lin_share_wx_timeline = 2131296527;
            root_rl = 2131296650;
            // This assignment gives title 2131296729. Code that used title as a switch case would
            // not compile, since the value comes from this block rather than the declaration.
            title = 2131296729;
            tv_cancel = 2131296790;
            tv_jump_to_dealdetail = 2131296816;
            tv_jump_to_qq = 2131296817;
            tv_jump_to_weixin = 2131296818;
            tv_password_content = 2131296840;
            tv_share_subtitle = 2131296852;
            tv_share_tip = 2131296853;
            tv_share_title = 2131296854;
            type_img = 2131296873;
            // type_tv, at 2131296874, is the last value assigned in IdRes's static block.
            type_tv = 2131296874;
        }
    }

    /**
     * Layout constants, ranging from 2131427328 to 2131427524. Five of them are blank and assigned
     * in the static block below.
     */
    public static final class LayoutRes {
        /**
         * The abc_ layouts occupy the consecutive values 2131427328 to 2131427353. The first
         * layout after them, activity_image_selector_photo_grid, jumps to 2131427369.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;
        public static final int abc_action_mode_close_item_material = 2131427333;
        public static final int abc_activity_chooser_view = 2131427334;
        public static final int abc_activity_chooser_view_list_item = 2131427335;
        public static final int abc_alert_dialog_button_bar_material = 2131427336;
        public static final int abc_alert_dialog_material = 2131427337;
        public static final int abc_alert_dialog_title_material = 2131427338;
        public static final int abc_dialog_title_material = 2131427339;
        public static final int abc_expanded_menu_layout = 2131427340;
        public static final int abc_list_menu_item_checkbox = 2131427341;
        public static final int abc_list_menu_item_icon = 2131427342;
        public static final int abc_list_menu_item_layout = 2131427343;
        public static final int abc_list_menu_item_radio = 2131427344;
        public static final int abc_popup_menu_header_item_layout = 2131427345;
        public static final int abc_popup_menu_item_layout = 2131427346;
        public static final int abc_screen_content_include = 2131427347;
        public static final int abc_screen_simple = 2131427348;
        public static final int abc_screen_simple_overlay_action_mode = 2131427349;
        public static final int abc_screen_toolbar = 2131427350;
        public static final int abc_search_dropdown_item_icons_2line = 2131427351;
        public static final int abc_search_view = 2131427352;
        public static final int abc_select_dialog_material = 2131427353;
        public static final int activity_image_selector_photo_grid = 2131427369;
        public static final int anti_attack_dialog = 2131427377;
        public static final int cmp_customer_actionbar = 2131427383;
        /**
         * custom_toast_autofit_layout is 2131427390 and custom_toast_layout is 2131427391.
         */
        public static final int custom_toast_autofit_layout = 2131427390;
        public static final int custom_toast_layout = 2131427391;
        /**
         * The two dialog_address_choose_item fields are 2131427394 and 2131427395. The second
         * carries the longer name.
         */
        public static final int dialog_address_choose_item_default = 2131427394;
        public static final int dialog_address_choose_item_for_user_setheader = 2131427395;
        /**
         * dialog_share_big is blank and set to 2131427403. dialog_share_big_sub gets 2131427404
         * from the same block. dialog_size_activity, declared with its value, is 2131427406.
         */
        public static final int dialog_share_big;
        public static final int dialog_share_big_sub;
        public static final int dialog_size_activity = 2131427406;
        /**
         * fragment_dialog_loading is 2131427423 and its _v2 variant is 2131427424. The suffix is
         * only part of the name.
         */
        public static final int fragment_dialog_loading = 2131427423;
        public static final int fragment_dialog_loading_v2 = 2131427424;
        public static final int fragment_photo_grid = 2131427425;
        public static final int layer_action_password_dialog = 2131427466;
        /**
         * layer_create_password_dialog is set to 2131427467 in the static block. That falls
         * between its declared neighbours, layer_action_password_dialog at 2131427466 and
         * layer_deal_password_dialog at 2131427468.
         */
        public static final int layer_create_password_dialog;
        public static final int layer_deal_password_dialog = 2131427468;
        public static final int layer_exceed_max_num_dialog = 2131427469;
        public static final int layer_new_share_dialog = 2131427471;
        public static final int layer_password_error = 2131427472;
        public static final int layer_photo_pager_dialog = 2131427473;
        /**
         * layer_share_item is set to 2131427474, just after layer_photo_pager_dialog at
         * 2131427473. layer_v4110_share_dialog, on the next line, is set to 2131427476.
         */
        public static final int layer_share_item;
        public static final int layer_v4110_share_dialog;
        /**
         * The three list_item fields are consecutive, 2131427482 to 2131427484, in name order.
         */
        public static final int list_item_camera = 2131427482;
        public static final int list_item_folder = 2131427483;
        public static final int list_item_image = 2131427484;
        /**
         * The fifteen notification layouts run consecutively from 2131427496 to 2131427510.
         * picker_item_pager continues the run at 2131427511.
         */
        public static final int notification_action = 2131427496;
        public static final int notification_action_tombstone = 2131427497;
        public static final int notification_media_action = 2131427498;
        public static final int notification_media_cancel_action = 2131427499;
        public static final int notification_template_big_media = 2131427500;
        public static final int notification_template_big_media_custom = 2131427501;
        public static final int notification_template_big_media_narrow = 2131427502;
        public static final int notification_template_big_media_narrow_custom = 2131427503;
        public static final int notification_template_custom_big = 2131427504;
        public static final int notification_template_icon_group = 2131427505;
        public static final int notification_template_lines_media = 2131427506;
        public static final int notification_template_media = 2131427507;
        public static final int notification_template_media_custom = 2131427508;
        public static final int notification_template_part_chronometer = 2131427509;
        public static final int notification_template_part_time = 2131427510;
        public static final int picker_item_pager = 2131427511;
        public static final int quick_view_load_more = 2131427512;
        public static final int select_dialog_item_material = 2131427516;
        public static final int select_dialog_multichoice_material = 2131427517;
        public static final int select_dialog_singlechoice_material = 2131427518;
        public static final int support_simple_spinner_dropdown_item = 2131427519;
        public static final int tooltip = 2131427523;
        /**
         * view_actionsheet, at 2131427524, is the largest layout value.
         */
        public static final int view_actionsheet = 2131427524;

        static {
            // This block runs once, when LayoutRes is first initialized, and assigns its five
            // blank finals. The other layouts are inlined constants, so reading them does not
            // trigger initialization.
            dialog_share_big = 2131427403;
            dialog_share_big_sub = 2131427404;
            layer_create_password_dialog = 2131427467;
            layer_share_item = 2131427474;
            layer_v4110_share_dialog = 2131427476;
        }
    }

    /**
     * String constants, ranging from 2131623936 to 2131624328. Ten of them are blank and assigned
     * in the static block at the end.
     */
    public static final class StringRes2 {
        /**
         * The abc_ strings run consecutively from 2131623936 to 2131623964. action_done, the next
         * field, is 2131623966.
         */
        public static final int abc_action_bar_home_description = 2131623936;
        public static final int abc_action_bar_up_description = 2131623937;
        public static final int abc_action_menu_overflow_description = 2131623938;
        public static final int abc_action_mode_done = 2131623939;
        public static final int abc_activity_chooser_view_see_all = 2131623940;
        public static final int abc_activitychooserview_choose_application = 2131623941;
        public static final int abc_capital_off = 2131623942;
        public static final int abc_capital_on = 2131623943;
        /**
         * The twelve abc_font_family fields run from 2131623944 to 2131623955 in name order.
         */
        public static final int abc_font_family_body_1_material = 2131623944;
        public static final int abc_font_family_body_2_material = 2131623945;
        public static final int abc_font_family_button_material = 2131623946;
        public static final int abc_font_family_caption_material = 2131623947;
        public static final int abc_font_family_display_1_material = 2131623948;
        public static final int abc_font_family_display_2_material = 2131623949;
        public static final int abc_font_family_display_3_material = 2131623950;
        public static final int abc_font_family_display_4_material = 2131623951;
        public static final int abc_font_family_headline_material = 2131623952;
        public static final int abc_font_family_menu_material = 2131623953;
        public static final int abc_font_family_subhead_material = 2131623954;
        public static final int abc_font_family_title_material = 2131623955;
        public static final int abc_search_hint = 2131623956;
        public static final int abc_searchview_description_clear = 2131623957;
        public static final int abc_searchview_description_query = 2131623958;
        public static final int abc_searchview_description_search = 2131623959;
        public static final int abc_searchview_description_submit = 2131623960;
        public static final int abc_searchview_description_voice = 2131623961;
        public static final int abc_shareactionprovider_share_with = 2131623962;
        public static final int abc_shareactionprovider_share_with_application = 2131623963;
        public static final int abc_toolbar_collapse_description = 2131623964;
        public static final int action_done = 2131623966;
        /**
         * The app_ strings start at 2131624015. The two blank app_share_common fields in the
         * middle get 2131624019 and 2131624020 from the static block, which keeps the run
         * unbroken.
         */
        public static final int app_footer_err = 2131624015;
        public static final int app_loading_more = 2131624016;
        public static final int app_name = 2131624017;
        public static final int app_no_more_data = 2131624018;
        /**
         * app_share_common_content is set to 2131624019, one below app_share_common_title. Both
         * sit between app_no_more_data (2131624018) and app_share_deal_title_new (2131624021).
         */
        public static final int app_share_common_content;
        public static final int app_share_common_title;
        public static final int app_share_deal_title_new = 2131624021;
        public static final int check_in_title = 2131624072;
        public static final int download_fail = 2131624122;
        public static final int favorite_add_success_firsttime = 2131624133;
        public static final int folder_all = 2131624156;
        public static final int go_setting = 2131624160;
        public static final int grant_permission = 2131624161;
        public static final int label_loading2 = 2131624178;
        /**
         * label_net_error is blank and set to 2131624179, one above label_loading2 at 2131624178.
         */
        public static final int label_net_error;
        public static final int load_end = 2131624191;
        public static final int load_failed = 2131624192;
        /**
         * StringRes2.loading (2131624193) and StyleRes.loading (2131689868) are different
         * constants with the same simple name. Always qualify them.
         */
        public static final int loading = 2131624193;
        public static final int msg_no_camera = 2131624217;
        public static final int my_score = 2131624224;
        public static final int no_camera_permission = 2131624225;
        public static final int no_storage = 2131624227;
        public static final int no_storage_permission = 2131624228;
        public static final int not_enough_space = 2131624229;
        /**
         * permission_requested and permissions_tips differ by one letter and by value: 2131624230
         * and 2131624231.
         */
        public static final int permission_requested = 2131624230;
        public static final int permissions_tips = 2131624231;
        public static final int picker_picture_empty = 2131624233;
        /**
         * This string field is unrelated to IdRes.preview. Only the simple name matches.
         */
        public static final int preview = 2131624234;
        public static final int search_menu_title = 2131624246;
        public static final int search_title = 2131624250;
        public static final int share_btn_cancel = 2131624269;
        /**
         * This is the string value 2131624271. The drawable of the same name is
         * DrawableRes.share_download, 2131231006.
         */
        public static final int share_download = 2131624271;
        /**
         * The four blank share fields from here through share_fetch_big_image_fail get 2131624272
         * to 2131624275 from the static block. share_revive_subtitle, the next plain constant,
         * continues at 2131624276.
         */
        public static final int share_download_fail;
        public static final int share_download_success;
        public static final int share_fail;
        public static final int share_fetch_big_image_fail;
        public static final int share_revive_subtitle = 2131624276;
        public static final int share_revive_tip = 2131624277;
        /**
         * share_revive_title is set to 2131624278 in the static block. It sits between
         * share_revive_tip (2131624277) and share_this_image (2131624279), which both have values
         * in their declarations.
         */
        public static final int share_revive_title;
        public static final int share_this_image = 2131624279;
        public static final int share_this_pic = 2131624280;
        /**
         * The three share_type fields are consecutive, 2131624282 to 2131624284. The blank fields
         * after them continue at 2131624285.
         */
        public static final int share_type_qr_code = 2131624282;
        public static final int share_type_wx = 2131624283;
        public static final int share_type_wx_timeline = 2131624284;
        /**
         * share_weibo_apk_not_install and share_wx_send_fail are set to 2131624285 and 2131624286.
         * They are the last blank strings.
         */
        public static final int share_weibo_apk_not_install;
        public static final int share_wx_send_fail;
        public static final int status_bar_notification_info_overflow = 2131624291;
        public static final int tip_take_photo = 2131624309;
        /**
         * The update_ strings are not contiguous. update_already_newest_version is 2131624319, the
         * next is 2131624321, and update_now at 2131624328 is the largest string value.
         */
        public static final int update_already_newest_version = 2131624319;
        public static final int update_checking_now = 2131624321;
        public static final int update_current_version = 2131624322;
        public static final int update_dialog_title = 2131624323;
        public static final int update_found_new = 2131624324;
        public static final int update_now = 2131624328;

        static {
            // This block runs once, when StringRes2 is first initialized, and assigns its ten
            // blank finals. Dropping any line fails compilation, because every blank static final
            // must be definitely assigned.
            app_share_common_content = 2131624019;
            app_share_common_title = 2131624020;
            label_net_error = 2131624179;
            share_download_fail = 2131624272;
            share_download_success = 2131624273;
            share_fail = 2131624274;
            share_fetch_big_image_fail = 2131624275;
            share_revive_title = 2131624278;
            share_weibo_apk_not_install = 2131624285;
            share_wx_send_fail = 2131624286;
        }
    }

    /**
     * Style constants, ranging from 2131689472 to 2131689877. Unlike the other tables, several
     * runs here are listed in an order that disagrees with their values. Look values up by field
     * name, never by position.
     */
    public static final class StyleRes {
        /**
         * ActionSheetDialogAnimation and ActionSheetDialogStyle take the first two values,
         * 2131689472 and 2131689473.
         */
        public static final int ActionSheetDialogAnimation = 2131689472;
        public static final int ActionSheetDialogStyle = 2131689473;
        public static final int AlertDialog_AppCompat = 2131689474;
        public static final int AlertDialog_AppCompat_Light = 2131689475;
        public static final int Animation_AppCompat_Dialog = 2131689476;
        public static final int Animation_AppCompat_DropDownUp = 2131689477;
        public static final int Animation_AppCompat_Tooltip = 2131689478;
        /**
         * Between Animation_AppCompat_Tooltip (2131689478) and Base_AlertDialog_AppCompat
         * (2131689480), the value 2131689479 is not used by any field here.
         */
        public static final int Base_AlertDialog_AppCompat = 2131689480;
        public static final int Base_AlertDialog_AppCompat_Light = 2131689481;
        public static final int Base_Animation_AppCompat_Dialog = 2131689482;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131689483;
        public static final int Base_Animation_AppCompat_Tooltip = 2131689484;
        public static final int Base_CardView = 2131689485;
        /**
         * This field is listed before Base_DialogWindowTitle_AppCompat but holds the higher value:
         * 2131689487 against 2131689486. Here, name order and value order disagree.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131689487;
        public static final int Base_DialogWindowTitle_AppCompat = 2131689486;
        public static final int Base_TextAppearance_AppCompat = 2131689488;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131689489;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131689490;
        public static final int Base_TextAppearance_AppCompat_Button = 2131689491;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131689492;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131689493;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131689494;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131689495;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131689496;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131689497;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131689498;
        public static final int Base_TextAppearance_AppCompat_Large = 2131689499;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131689500;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689501;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689502;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131689503;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131689504;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131689505;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131689506;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131689507;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131689508;
        public static final int Base_TextAppearance_AppCompat_Small = 2131689509;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131689510;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131689511;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131689512;
        public static final int Base_TextAppearance_AppCompat_Title = 2131689513;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131689514;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131689515;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131689516;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689517;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689518;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131689519;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689520;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689521;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689522;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131689523;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131689524;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131689525;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131689526;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131689527;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131689528;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689529;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689530;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131689531;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689532;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689533;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689534;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131689535;
        /**
         * The seven Base_ThemeOverlay fields (2131689550 to 2131689556) are listed before the
         * Base_Theme fields, which hold the lower values 2131689536 to 2131689549.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2131689550;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131689551;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131689552;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131689553;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131689554;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131689555;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131689556;
        public static final int Base_Theme_AppCompat = 2131689536;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131689537;
        /**
         * Inside the Base_Theme_AppCompat run, DialogWhenLarge (2131689542) is listed before
         * Dialog_Alert (2131689539), so values jump back and forth line by line.
         */
        public static final int Base_Theme_AppCompat_Dialog = 2131689538;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131689542;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131689539;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131689540;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131689541;
        public static final int Base_Theme_AppCompat_Light = 2131689543;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131689544;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131689545;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131689549;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131689546;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131689547;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131689548;
        /**
         * The Base_V fields list ThemeOverlay before Theme within each group. For example,
         * Base_V11_ThemeOverlay_AppCompat_Dialog is 2131689559, while the two Base_V11_Theme
         * fields below it are 2131689557 and 2131689558.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131689559;
        public static final int Base_V11_Theme_AppCompat_Dialog = 2131689557;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131689558;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131689560;
        public static final int Base_V12_Widget_AppCompat_EditText = 2131689561;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131689566;
        public static final int Base_V21_Theme_AppCompat = 2131689562;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131689563;
        public static final int Base_V21_Theme_AppCompat_Light = 2131689564;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131689565;
        public static final int Base_V22_Theme_AppCompat = 2131689567;
        public static final int Base_V22_Theme_AppCompat_Light = 2131689568;
        public static final int Base_V23_Theme_AppCompat = 2131689569;
        public static final int Base_V23_Theme_AppCompat_Light = 2131689570;
        public static final int Base_V26_Theme_AppCompat = 2131689571;
        public static final int Base_V26_Theme_AppCompat_Light = 2131689572;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131689573;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131689578;
        public static final int Base_V7_Theme_AppCompat = 2131689574;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131689575;
        public static final int Base_V7_Theme_AppCompat_Light = 2131689576;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131689577;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131689579;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131689580;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131689581;
        public static final int Base_Widget_AppCompat_ActionBar = 2131689582;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131689583;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131689584;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131689585;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131689586;
        public static final int Base_Widget_AppCompat_ActionButton = 2131689587;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131689588;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131689589;
        public static final int Base_Widget_AppCompat_ActionMode = 2131689590;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131689591;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131689592;
        public static final int Base_Widget_AppCompat_Button = 2131689593;
        /**
         * Base_Widget_AppCompat_ButtonBar, at 2131689599, is listed before the
         * Base_Widget_AppCompat_Button_ variants, which hold 2131689594 to 2131689598.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 2131689599;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131689600;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131689594;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131689595;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689596;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131689597;
        public static final int Base_Widget_AppCompat_Button_Small = 2131689598;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131689601;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131689602;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131689603;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131689604;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131689605;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131689606;
        public static final int Base_Widget_AppCompat_EditText = 2131689607;
        public static final int Base_Widget_AppCompat_ImageButton = 2131689608;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131689609;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131689610;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131689611;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131689612;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689613;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131689614;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131689615;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131689616;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131689617;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131689618;
        public static final int Base_Widget_AppCompat_ListView = 2131689619;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131689620;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131689621;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131689622;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131689623;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131689624;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131689625;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131689626;
        public static final int Base_Widget_AppCompat_RatingBar = 2131689627;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131689628;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131689629;
        public static final int Base_Widget_AppCompat_SearchView = 2131689630;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131689631;
        public static final int Base_Widget_AppCompat_SeekBar = 2131689632;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131689633;
        public static final int Base_Widget_AppCompat_Spinner = 2131689634;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131689635;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131689636;
        public static final int Base_Widget_AppCompat_Toolbar = 2131689637;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131689638;
        /**
         * CardView, CardView_Dark and CardView_Light are consecutive, 2131689641 to 2131689643.
         * Base_CardView, at 2131689485, is separate.
         */
        public static final int CardView = 2131689641;
        public static final int CardView_Dark = 2131689642;
        public static final int CardView_Light = 2131689643;
        public static final int MyDialog = 2131689646;
        public static final int Platform_AppCompat = 2131689647;
        public static final int Platform_AppCompat_Light = 2131689648;
        public static final int Platform_ThemeOverlay_AppCompat = 2131689649;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131689650;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131689651;
        /**
         * The Platform_V fields come in plain and Light pairs, with the plain style one below its
         * Light partner. For example, V11 is 2131689652 and 2131689653.
         */
        public static final int Platform_V11_AppCompat = 2131689652;
        public static final int Platform_V11_AppCompat_Light = 2131689653;
        public static final int Platform_V14_AppCompat = 2131689654;
        public static final int Platform_V14_AppCompat_Light = 2131689655;
        public static final int Platform_V21_AppCompat = 2131689656;
        public static final int Platform_V21_AppCompat_Light = 2131689657;
        public static final int Platform_V25_AppCompat = 2131689658;
        public static final int Platform_V25_AppCompat_Light = 2131689659;
        public static final int Platform_Widget_AppCompat_Spinner = 2131689660;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131689661;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131689662;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131689663;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131689664;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131689665;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131689666;
        /**
         * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is 2131689672 but is listed before the
         * Search_DropDown fields, 2131689667 to 2131689671.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131689672;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131689667;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131689668;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131689669;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131689670;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131689671;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131689673;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131689674;
        public static final int SimpleDialog = 2131689675;
        public static final int TextAppearance_AppCompat = 2131689677;
        public static final int TextAppearance_AppCompat_Body1 = 2131689678;
        public static final int TextAppearance_AppCompat_Body2 = 2131689679;
        public static final int TextAppearance_AppCompat_Button = 2131689680;
        public static final int TextAppearance_AppCompat_Caption = 2131689681;
        public static final int TextAppearance_AppCompat_Display1 = 2131689682;
        public static final int TextAppearance_AppCompat_Display2 = 2131689683;
        public static final int TextAppearance_AppCompat_Display3 = 2131689684;
        public static final int TextAppearance_AppCompat_Display4 = 2131689685;
        public static final int TextAppearance_AppCompat_Headline = 2131689686;
        public static final int TextAppearance_AppCompat_Inverse = 2131689687;
        public static final int TextAppearance_AppCompat_Large = 2131689688;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131689689;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131689690;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131689691;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689692;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689693;
        public static final int TextAppearance_AppCompat_Medium = 2131689694;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131689695;
        public static final int TextAppearance_AppCompat_Menu = 2131689696;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131689697;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131689698;
        public static final int TextAppearance_AppCompat_Small = 2131689699;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131689700;
        public static final int TextAppearance_AppCompat_Subhead = 2131689701;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131689702;
        public static final int TextAppearance_AppCompat_Title = 2131689703;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131689704;
        public static final int TextAppearance_AppCompat_Tooltip = 2131689705;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131689706;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689707;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689708;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131689709;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689710;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689711;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131689712;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689713;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131689714;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131689715;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131689716;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131689717;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131689718;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131689719;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131689720;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689721;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689722;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131689723;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689724;
        /**
         * The ten TextAppearance_Compat_Notification fields are consecutive, 2131689725 to
         * 2131689734.
         */
        public static final int TextAppearance_Compat_Notification = 2131689725;
        public static final int TextAppearance_Compat_Notification_Info = 2131689726;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689727;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689728;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689729;
        public static final int TextAppearance_Compat_Notification_Media = 2131689730;
        public static final int TextAppearance_Compat_Notification_Time = 2131689731;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689732;
        public static final int TextAppearance_Compat_Notification_Title = 2131689733;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689734;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689735;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689736;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131689737;
        /**
         * The seven ThemeOverlay_AppCompat fields (2131689760 to 2131689766) are listed before the
         * Theme_AppCompat fields, which hold the lower values 2131689738 to 2131689758.
         */
        public static final int ThemeOverlay_AppCompat = 2131689760;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131689761;
        public static final int ThemeOverlay_AppCompat_Dark = 2131689762;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131689763;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131689764;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131689765;
        public static final int ThemeOverlay_AppCompat_Light = 2131689766;
        public static final int Theme_AppCompat = 2131689738;
        public static final int Theme_AppCompat_CompactMenu = 2131689739;
        public static final int Theme_AppCompat_DayNight = 2131689740;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131689741;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131689742;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131689745;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131689743;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131689744;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131689746;
        public static final int Theme_AppCompat_Dialog = 2131689747;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131689750;
        public static final int Theme_AppCompat_Dialog_Alert = 2131689748;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131689749;
        public static final int Theme_AppCompat_Light = 2131689751;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131689752;
        public static final int Theme_AppCompat_Light_Dialog = 2131689753;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131689756;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131689754;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131689755;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131689757;
        public static final int Theme_AppCompat_NoActionBar = 2131689758;
        /**
         * Theme_Transparent (2131689759) and Transparent (2131689768) are different styles with
         * different values.
         */
        public static final int Theme_Transparent = 2131689759;
        public static final int Transparent = 2131689768;
        public static final int Widget_AppCompat_ActionBar = 2131689770;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131689771;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131689772;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131689773;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131689774;
        public static final int Widget_AppCompat_ActionButton = 2131689775;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131689776;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131689777;
        public static final int Widget_AppCompat_ActionMode = 2131689778;
        public static final int Widget_AppCompat_ActivityChooserView = 2131689779;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131689780;
        public static final int Widget_AppCompat_Button = 2131689781;
        /**
         * Widget_AppCompat_ButtonBar is 2131689787 but is listed before the Button_ variants,
         * 2131689782 to 2131689786. This repeats the pattern of the Base_ run.
         */
        public static final int Widget_AppCompat_ButtonBar = 2131689787;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131689788;
        public static final int Widget_AppCompat_Button_Borderless = 2131689782;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131689783;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689784;
        public static final int Widget_AppCompat_Button_Colored = 2131689785;
        public static final int Widget_AppCompat_Button_Small = 2131689786;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131689789;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131689790;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131689791;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131689792;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131689793;
        public static final int Widget_AppCompat_EditText = 2131689794;
        public static final int Widget_AppCompat_ImageButton = 2131689795;
        public static final int Widget_AppCompat_Light_ActionBar = 2131689796;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131689797;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131689798;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131689799;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131689800;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131689801;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689802;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131689803;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131689804;
        public static final int Widget_AppCompat_Light_ActionButton = 2131689805;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131689806;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131689807;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131689808;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131689809;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131689810;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131689811;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131689812;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131689813;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131689814;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131689815;
        public static final int Widget_AppCompat_Light_SearchView = 2131689816;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131689817;
        public static final int Widget_AppCompat_ListMenuView = 2131689818;
        public static final int Widget_AppCompat_ListPopupWindow = 2131689819;
        public static final int Widget_AppCompat_ListView = 2131689820;
        public static final int Widget_AppCompat_ListView_DropDown = 2131689821;
        public static final int Widget_AppCompat_ListView_Menu = 2131689822;
        public static final int Widget_AppCompat_PopupMenu = 2131689823;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131689824;
        public static final int Widget_AppCompat_PopupWindow = 2131689825;
        public static final int Widget_AppCompat_ProgressBar = 2131689826;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131689827;
        public static final int Widget_AppCompat_RatingBar = 2131689828;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131689829;
        public static final int Widget_AppCompat_RatingBar_Small = 2131689830;
        public static final int Widget_AppCompat_SearchView = 2131689831;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131689832;
        public static final int Widget_AppCompat_SeekBar = 2131689833;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131689834;
        public static final int Widget_AppCompat_Spinner = 2131689835;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131689836;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131689837;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131689838;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131689839;
        public static final int Widget_AppCompat_Toolbar = 2131689840;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131689841;
        public static final int Widget_Compat_NotificationActionContainer = 2131689843;
        public static final int Widget_Compat_NotificationActionText = 2131689844;
        /**
         * dialog_style is blank and set to 2131689855 in the static block. Being a blank final, it
         * cannot be used where Java demands a constant expression, such as a case label.
         */
        public static final int dialog_style;
        /**
         * The four loading styles are consecutive, 2131689868 to 2131689871. They are unrelated to
         * StringRes2.loading, despite the shared name.
         */
        public static final int loading = 2131689868;
        public static final int loading_large = 2131689869;
        public static final int loading_large_white = 2131689870;
        public static final int loading_small_grey = 2131689871;
        /**
         * share_dialog_style is set to 2131689876 in the static block. That is one below
         * toastStyle, declared next with its own value.
         */
        public static final int share_dialog_style;
        /**
         * toastStyle, at 2131689877, is the largest value in StyleRes and in the whole file.
         */
        public static final int toastStyle = 2131689877;

        static {
            // This block runs once, on first initialization of StyleRes, and assigns the two blank
            // style fields. Both must stay assigned here exactly once for the class to compile.
            dialog_style = 2131689855;
            share_dialog_style = 2131689876;
        }
    }
}
