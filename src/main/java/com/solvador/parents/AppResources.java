/*
 * Gathers the program's integer resource handles into twelve nested holder classes, one per kind:
 * animations, attributes, colors, dimensions, drawables, view ids, layouts, xml, raw files,
 * strings, styles and styleable tables. Every scalar field is a static final int set from a
 * literal, so javac copies its value into each class that reads it, and a changed number only
 * takes effect once those readers are recompiled. The eleven scalar groups each use their own
 * upper half, 0x7f01 through 0x7f0b, so no value appears in two groups. StyleableRes instead pairs
 * small indices with arrays of attribute numbers. Nothing here holds state or needs calls in any
 * order.
 */
package com.solvador.parents;

/**
 * Serves only as a namespace: all values live in its twelve nested classes, and it declares no
 * field or method of its own. It declares no constructor, so Java supplies a public no-argument
 * one; an instance can be created but reaches nothing beyond the static members.
 */
public final class AppResources {

	/**
	 * Ten animation handles numbered 0x7f040000 to 0x7f040009 without gaps. Unlike most groups
	 * here, the low part rises in declaration order, so alpha_in_anim is 0 and slide_out_to_top is
	 * 9. A further entry would continue the pattern at 0x7f04000a; reusing a taken number would
	 * make two names refer to the same animation.
	 */
	public static final class AnimRes{

		public static final int alpha_in_anim = 0x7f040000;
		public static final int alpha_out_anim = 0x7f040001;
		public static final int dialogrota = 0x7f040002;
		public static final int dianzan_anim = 0x7f040003;
		public static final int reverse_anim = 0x7f040004;
		public static final int rotating = 0x7f040005;
		/**
		 * The four slide entries fill low parts 6 through 9, ordered in before out and bottom
		 * before top, so each in/out pair sits two apart: slide_in_from_bottom is 6 and
		 * slide_out_to_bottom is 8.
		 */
		public static final int slide_in_from_bottom = 0x7f040006;
		public static final int slide_in_from_top = 0x7f040007;
		public static final int slide_out_to_bottom = 0x7f040008;
		public static final int slide_out_to_top = 0x7f040009;

	}
	/**
	 * Twenty-four attribute handles that fill 0x7f010000 through 0x7f010017 with no gap and no
	 * repeat. The ptr-prefixed names take low parts 0x00 to 0x12, then align takes 0x13,
	 * punctuationConvert 0x14, and the three border entries 0x15 to 0x17. Each of these numbers is
	 * copied by value into an array in StyleableRes, so changing one here without changing its
	 * array entry makes the two classes disagree.
	 */
	public static final class AttrRes{

		/**
		 * Same number as the single element of StyleableRes.AlignTextView, which is reached
		 * through StyleableRes.AlignTextView_align, equal to 0.
		 */
		public static final int align = 0x7f010013;
		/**
		 * The border entries are declared inside, outside, thickness, but their numbers run
		 * thickness 0x15, inside 0x16, outside 0x17. That numeric order, not the textual one,
		 * matches their positions 0, 1 and 2 in StyleableRes.roundedimageview.
		 */
		public static final int border_inside_color = 0x7f010016;
		public static final int border_outside_color = 0x7f010017;
		public static final int border_thickness = 0x7f010015;
		/**
		 * For every ptr-prefixed attribute, the low part of the number equals its index in
		 * StyleableRes.PullToRefresh. For example, ptrAdapterViewBackground is 0x7f010010, low
		 * part 16, and PullToRefresh_ptrAdapterViewBackground is 16.
		 */
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		/**
		 * Worked lookup: ptrMode is 0x7f010004, StyleableRes.PullToRefresh_ptrMode is 4, and
		 * StyleableRes.PullToRefresh[4] is 0x7f010004 again, so the index and the array agree on
		 * this attribute.
		 */
		public static final int ptrMode = 0x7f010004;
		public static final int ptrOverScroll = 0x7f010009;
		/**
		 * Holds the lowest number in the group, 0x7f010000, and so occupies the first slot of
		 * StyleableRes.PullToRefresh.
		 */
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
		/**
		 * Sole element of StyleableRes.CBAlignTextView, reached through index
		 * CBAlignTextView_punctuationConvert, which is 0.
		 */
		public static final int punctuationConvert = 0x7f010014;

	}
	/**
	 * Thirty-nine color handles spanning 0x7f090000 (app_color) to 0x7f090026
	 * (capture_text_cover_bg). Declaration order does not follow the numbers: white is 0x7f090001
	 * yet sits near the end. Look-alike names such as gray, grey, light_grey and grey_bg are four
	 * separate values, so swapping one for another selects a different color entry.
	 */
	public static final class ColorRes{

		public static final int app_color = 0x7f090000;
		public static final int backgroundclour = 0x7f090011;
		public static final int black = 0x7f090002;
		public static final int blue_bg = 0x7f090025;
		public static final int blue_top = 0x7f09001d;
		public static final int capture_text_cover_bg = 0x7f090026;
		/**
		 * de, jin, mei, qin, ti and zhun are scattered through this list but hold the consecutive
		 * low parts 0x13 to 0x18, in the order qin, zhun, jin, de, ti, mei.
		 */
		public static final int de = 0x7f090016;
		public static final int dialog_btn_color_hl = 0x7f09001b;
		public static final int dialog_btn_color_nomal = 0x7f09001c;
		public static final int edit_hint = 0x7f09001f;
		public static final int edit_text = 0x7f09001e;
		public static final int gray = 0x7f090004;
		public static final int green = 0x7f09000a;
		public static final int grey = 0x7f090012;
		public static final int grey_bg = 0x7f090005;
		public static final int grey_text = 0x7f090006;
		public static final int half_transparent = 0x7f09000f;
		public static final int jin = 0x7f090015;
		public static final int light_grey = 0x7f090007;
		public static final int linecolor = 0x7f09000e;
		public static final int mei = 0x7f090018;
		public static final int menu_line = 0x7f090008;
		public static final int possible_result_points = 0x7f090024;
		public static final int qin = 0x7f090013;
		public static final int red = 0x7f09000b;
		public static final int regestbtn_transparent = 0x7f090010;
		public static final int reportinfo_title = 0x7f090022;
		public static final int result_view = 0x7f090021;
		public static final int scan_line = 0x7f090019;
		public static final int setting_view_text = 0x7f09001a;
		public static final int text_break = 0x7f090020;
		public static final int thick_line = 0x7f090009;
		public static final int ti = 0x7f090017;
		public static final int titlebar_press = 0x7f09000c;
		public static final int trans_bantouming = 0x7f090003;
		public static final int whitesmoke = 0x7f09000d;
		public static final int viewfinder_mask = 0x7f090023;
		public static final int white = 0x7f090001;
		public static final int zhun = 0x7f090014;

	}
	/**
	 * Thirteen dimension handles from 0x7f070000 to 0x7f07000c. The lowest numbers go to the three
	 * indicator entries (right padding 0, corner radius 1, internal padding 2), followed by the
	 * two header_footer paddings at 3 and 4. The name order of the file hides this grouping.
	 */
	public static final class DimenRes{

		/**
		 * activity_horizontal_margin (0x7f07000a) and horizontal_margin (0x7f07000b) are distinct
		 * handles one apart, not aliases of each other; vertical_margin follows at 0x7f07000c.
		 */
		public static final int activity_horizontal_margin = 0x7f07000a;
		public static final int detail_title_height = 0x7f070007;
		public static final int detail_title_time_height = 0x7f070008;
		public static final int header_footer_left_right_padding = 0x7f070003;
		public static final int header_footer_top_bottom_padding = 0x7f070004;
		public static final int home_bottom_height = 0x7f070009;
		public static final int horizontal_margin = 0x7f07000b;
		public static final int indicator_corner_radius = 0x7f070001;
		public static final int indicator_internal_padding = 0x7f070002;
		public static final int indicator_right_padding = 0x7f070000;
		public static final int tab_font_size = 0x7f070005;
		public static final int title_bar_height = 0x7f070006;
		public static final int vertical_margin = 0x7f07000c;

	}
	/**
	 * One hundred thirteen drawable handles, from 0x7f020000 (arrows) to 0x7f020070 (xingx),
	 * numbered consecutively in declaration order. An entry's low part therefore equals its
	 * position in the list counting from zero: ic_launcher is the forty-second entry and holds
	 * 0x29, which is 41. Inserting a name mid-list without renumbering the rest breaks that
	 * correspondence.
	 */
	public static final class DrawableRes{

		public static final int arrows = 0x7f020000;
		public static final int back = 0x7f020001;
		public static final int bind_code = 0x7f020002;
		public static final int bingding_phone = 0x7f020003;
		public static final int blue_bt_bg = 0x7f020004;
		public static final int btn1 = 0x7f020005;
		public static final int btn2 = 0x7f020006;
		public static final int butter = 0x7f020007;
		public static final int button_rounded = 0x7f020008;
		public static final int chat_to_bg_normal = 0x7f020009;
		public static final int check_state = 0x7f02000a;
		public static final int checking_in = 0x7f02000b;
		public static final int circle = 0x7f02000c;
		public static final int circle_bg = 0x7f02000d;
		public static final int classroom = 0x7f02000e;
		public static final int clazz = 0x7f02000f;
		public static final int consume = 0x7f020010;
		public static final int default_avatar = 0x7f020011;
		public static final int default_chart = 0x7f020012;
		public static final int default_ptr_flip = 0x7f020013;
		public static final int default_ptr_rotate = 0x7f020014;
		public static final int detail_list_bg = 0x7f020015;
		public static final int dialog_btncolor_selector = 0x7f020016;
		public static final int dormitory = 0x7f020017;
		public static final int dotted_rounded = 0x7f020018;
		public static final int exam = 0x7f020019;
		public static final int exit = 0x7f02001a;
		public static final int eye = 0x7f02001b;
		public static final int eye1 = 0x7f02001c;
		public static final int eye_check_state = 0x7f02001d;
		/**
		 * femaleselected, femaleselector and femaleunselected are three separate handles at 0x1e,
		 * 0x1f and 0x20; the male set mirrors them at 0x3c to 0x3e.
		 */
		public static final int femaleselected = 0x7f02001e;
		public static final int femaleselector = 0x7f02001f;
		public static final int femaleunselected = 0x7f020020;
		public static final int firststudent = 0x7f020021;
		public static final int grade = 0x7f020022;
		public static final int growth_selector = 0x7f020023;
		public static final int honorholl_selector = 0x7f020024;
		/**
		 * hover_1 to hover_4 (0x25 to 0x28) and normal_1 to normal_4 (0x41 to 0x44) are each
		 * consecutive, so hover_1 + 3 equals hover_4 and normal_1 + 3 equals normal_4. Arithmetic
		 * like that stays correct only while the literals stay consecutive.
		 */
		public static final int hover_1 = 0x7f020025;
		public static final int hover_2 = 0x7f020026;
		public static final int hover_3 = 0x7f020027;
		public static final int hover_4 = 0x7f020028;
		public static final int ic_launcher = 0x7f020029;
		public static final int ic_richpush_actionbar_back = 0x7f02002a;
		public static final int ic_richpush_actionbar_divider = 0x7f02002b;
		public static final int indicator_arrow = 0x7f02002c;
		public static final int indicator_bg_bottom = 0x7f02002d;
		public static final int indicator_bg_top = 0x7f02002e;
		public static final int late = 0x7f02002f;
		/**
		 * link_page1 to link_page4 take 0x30 to 0x33, and link_start_bt follows at 0x34.
		 */
		public static final int link_page1 = 0x7f020030;
		public static final int link_page2 = 0x7f020031;
		public static final int link_page3 = 0x7f020032;
		public static final int link_page4 = 0x7f020033;
		public static final int link_start_bt = 0x7f020034;
		public static final int loading_progress_wait_icon = 0x7f020035;
		public static final int login_backg = 0x7f020036;
		public static final int login_btn_selector = 0x7f020037;
		public static final int login_logo = 0x7f020038;
		public static final int login_pwd = 0x7f020039;
		public static final int login_usename = 0x7f02003a;
		public static final int look = 0x7f02003b;
		public static final int maleselected = 0x7f02003c;
		public static final int maleselector = 0x7f02003d;
		public static final int maleunselected = 0x7f02003e;
		public static final int my_selector = 0x7f02003f;
		public static final int name_bg = 0x7f020040;
		public static final int normal_1 = 0x7f020041;
		public static final int normal_2 = 0x7f020042;
		public static final int normal_3 = 0x7f020043;
		public static final int normal_4 = 0x7f020044;
		public static final int noselect = 0x7f020045;
		public static final int notice_selector = 0x7f020046;
		public static final int picture_bg = 0x7f020047;
		public static final int picture_motified = 0x7f020048;
		public static final int publicloading = 0x7f020049;
		public static final int punctual = 0x7f02004a;
		public static final int qr_code = 0x7f02004b;
		public static final int read_force = 0x7f02004c;
		public static final int red_dot = 0x7f02004d;
		public static final int regestbtbg_shape = 0x7f02004e;
		public static final int richpush_btn_selector = 0x7f02004f;
		public static final int round_corner_bg = 0x7f020050;
		public static final int rounded_bluebg = 0x7f020051;
		public static final int rounded_btn = 0x7f020052;
		public static final int rounded_button_blue = 0x7f020053;
		public static final int rounded_dialog = 0x7f020054;
		/**
		 * s_1 to s_5 run from 0x55 to 0x59, so s_1 + n - 1 gives s_n for n from 1 to 5. For n = 3
		 * that is 0x7f020055 + 2 = 0x7f020057, which is s_3.
		 */
		public static final int s_1 = 0x7f020055;
		public static final int s_2 = 0x7f020056;
		public static final int s_3 = 0x7f020057;
		public static final int s_4 = 0x7f020058;
		public static final int s_5 = 0x7f020059;
		public static final int scan_flashlight_normal = 0x7f02005a;
		public static final int scan_flashlight_pressed = 0x7f02005b;
		public static final int scan_photo = 0x7f02005c;
		public static final int scan_photo_normal = 0x7f02005d;
		public static final int scan_photo_pressed = 0x7f02005e;
		public static final int school = 0x7f02005f;
		public static final int secondstudent = 0x7f020060;
		public static final int see = 0x7f020061;
		public static final int select = 0x7f020062;
		public static final int self_pwd = 0x7f020063;
		public static final int setting_phone = 0x7f020064;
		public static final int shape_toast_white_bg = 0x7f020065;
		public static final int thirdlystudent = 0x7f020066;
		public static final int title_time = 0x7f020067;
		public static final int titlebar_selector = 0x7f020068;
		public static final int toast_bg = 0x7f020069;
		public static final int top_phone = 0x7f02006a;
		public static final int unlook = 0x7f02006b;
		public static final int update_newtime = 0x7f02006c;
		public static final int update_picture = 0x7f02006d;
		public static final int version = 0x7f02006e;
		/**
		 * x (0x6f) and xingx (0x70) are the two highest drawable numbers. The IdRes entries
		 * iv_xing and iv_xing1 are separate view ids, not these drawables.
		 */
		public static final int x = 0x7f02006f;
		public static final int xingx = 0x7f020070;

	}
	/**
	 * View id handles spanning 0x7f060000 (disabled) to 0x7f060108 (action_settings), declared by
	 * name rather than by number. Several names recur in other groups with other numbers:
	 * action_settings is 0x7f08000c in StringRes, fragment_scrollview is 0x7f030013 in LayoutRes,
	 * and forget_pwd, student_name and verfyphonenum also exist in StringRes. The nested class
	 * written before a name decides which value is read.
	 */
	public static final class IdRes{

		public static final int about_version_code = 0x7f06001b;
		public static final int action_settings = 0x7f060108;
		public static final int actionbarLayoutId = 0x7f0600df;
		/**
		 * The twelve names from auto_focus through search_book_contents_succeeded hold the
		 * consecutive low parts 0x0f to 0x1a, even though they are spread across the file by name.
		 */
		public static final int auto_focus = 0x7f06000f;
		public static final int backimage = 0x7f0600f5;
		public static final int bind_bt = 0x7f060020;
		public static final int bind_code_bt = 0x7f06001e;
		/**
		 * disabled 0x00, pullFromStart 0x01, pullFromEnd 0x02, both 0x03, manualOnly 0x04,
		 * pullDownFromTop 0x05, pullUpFromBottom 0x06, rotate 0x07 and flip 0x08 take the lowest
		 * numbers in this group. They come before gridview, webview, scrollview, left, center and
		 * right at 0x09 to 0x0e.
		 */
		public static final int both = 0x7f060003;
		public static final int broseweb = 0x7f060022;
		public static final int bt = 0x7f0600ef;
		public static final int bt_change_pwd = 0x7f060026;
		public static final int bt_honor_spread = 0x7f0600b0;
		public static final int bt_show = 0x7f0600c4;
		public static final int cancle_bt = 0x7f060021;
		public static final int capture_flashlight = 0x7f06003d;
		public static final int capture_frame = 0x7f06003a;
		public static final int capture_preview_view = 0x7f06003b;
		public static final int capture_scan_photo = 0x7f06003f;
		public static final int capture_top_hint = 0x7f06003e;
		public static final int capture_viewfinder_view = 0x7f06003c;
		public static final int cb_read_force = 0x7f060061;
		public static final int center = 0x7f06000d;
		public static final int check_dot = 0x7f060077;
		public static final int classroom_dot = 0x7f06007f;
		public static final int clazz_dot = 0x7f060072;
		public static final int complte_regest = 0x7f060036;
		public static final int consume_dot = 0x7f060083;
		/**
		 * decode, decode_failed and decode_succeeded are 0x10, 0x11 and 0x12, and encode_failed
		 * and encode_succeeded follow at 0x13 and 0x14. Because they are compile-time int
		 * constants, they can serve directly as case labels in a switch over an int.
		 */
		public static final int decode = 0x7f060010;
		public static final int decode_failed = 0x7f060011;
		public static final int decode_succeeded = 0x7f060012;
		public static final int devidline = 0x7f060047;
		public static final int dialog_button_cancel = 0x7f060056;
		public static final int dialog_button_confirm = 0x7f060055;
		public static final int dialog_content = 0x7f060052;
		public static final int dialog_text = 0x7f060054;
		public static final int dialog_title = 0x7f060053;
		public static final int dialog_view = 0x7f0600e6;
		public static final int disabled = 0x7f060000;
		public static final int dormitory_dot = 0x7f060087;
		public static final int encode_failed = 0x7f060013;
		public static final int encode_succeeded = 0x7f060014;
		public static final int end_date_tv = 0x7f0600c6;
		public static final int exam_dot = 0x7f06007b;
		public static final int fl_inner = 0x7f0600f0;
		public static final int flip = 0x7f060008;
		public static final int forget_bt = 0x7f06002c;
		public static final int forget_phone_et = 0x7f060027;
		public static final int forget_pwd = 0x7f060046;
		public static final int forget_pwd_et = 0x7f06002a;
		public static final int forget_pwdagain_et = 0x7f06002b;
		public static final int forget_vertifycode_et = 0x7f060028;
		public static final int fragment_scrollview = 0x7f060068;
		public static final int fullWebView = 0x7f0600e4;
		public static final int grade_dot = 0x7f06006e;
		public static final int gridview = 0x7f060009;
		public static final int grow_title_tv = 0x7f0600c7;
		public static final int grow_type_tv = 0x7f0600c8;
		public static final int growth_chart = 0x7f0600c9;
		public static final int head_img = 0x7f060059;
		public static final int honor_scrollview = 0x7f060058;
		public static final int img = 0x7f0600e7;
		public static final int imgRichpushBtnBack = 0x7f0600e1;
		public static final int imgView = 0x7f0600e2;
		public static final int isbind_tx = 0x7f060060;
		public static final int iv_1first_student = 0x7f0600aa;
		public static final int iv_1second_student = 0x7f0600ac;
		public static final int iv_1thirdly_student = 0x7f0600ae;
		public static final int iv_ad = 0x7f060107;
		public static final int iv_exits = 0x7f060065;
		public static final int iv_first_class1 = 0x7f0600b8;
		public static final int iv_first_grade1 = 0x7f0600be;
		public static final int iv_first_student = 0x7f0600a4;
		public static final int iv_growth = 0x7f060103;
		public static final int iv_nochart = 0x7f0600ca;
		public static final int iv_nochart_kaoqin = 0x7f06008d;
		public static final int iv_nochart_lesson = 0x7f060097;
		public static final int iv_punctual = 0x7f0600dc;
		public static final int iv_pwd = 0x7f06005e;
		public static final int iv_second_class1 = 0x7f0600ba;
		public static final int iv_second_grade1 = 0x7f0600c0;
		public static final int iv_second_student = 0x7f0600a6;
		public static final int iv_thirdly_class1 = 0x7f0600bc;
		public static final int iv_thirdly_grade1 = 0x7f0600c2;
		public static final int iv_thirdly_student = 0x7f0600a8;
		public static final int iv_version = 0x7f060063;
		public static final int iv_xing = 0x7f06009f;
		public static final int iv_xing1 = 0x7f0600b3;
		/**
		 * Three parallel sets each put six text ids at consecutive numbers, in the order today_tr,
		 * today_hd, today_ld, last_tr, last_hd, last_ld. The sets are kaoqin_* (0x8e to 0x93),
		 * lesson_* (0x98 to 0x9d) and the unprefixed today_/last_ ids (0xce to 0xd3). For kaoqin
		 * and lesson, the start_date, end_date, growth_chart and iv_nochart ids fill the four
		 * numbers just before that run.
		 */
		public static final int kaoqin_end_date_tv = 0x7f06008b;
		public static final int kaoqin_growth_chart = 0x7f06008c;
		public static final int kaoqin_last_hd_tv = 0x7f060092;
		public static final int kaoqin_last_ld_tv = 0x7f060093;
		public static final int kaoqin_last_tr_tv = 0x7f060091;
		public static final int kaoqin_start_date_tv = 0x7f06008a;
		public static final int kaoqin_today_hd_tv = 0x7f06008f;
		public static final int kaoqin_today_ld_tv = 0x7f060090;
		public static final int kaoqin_today_tr_tv = 0x7f06008e;
		public static final int last_hd_tv = 0x7f0600d2;
		public static final int last_ld_tv = 0x7f0600d3;
		public static final int last_tr_tv = 0x7f0600d1;
		public static final int launch_product_query = 0x7f060015;
		public static final int left = 0x7f06000c;
		public static final int lesson_end_date_tv = 0x7f060095;
		public static final int lesson_growth_chart = 0x7f060096;
		public static final int lesson_last_hd_tv = 0x7f06009c;
		public static final int lesson_last_ld_tv = 0x7f06009d;
		public static final int lesson_last_tr_tv = 0x7f06009b;
		public static final int lesson_start_date_tv = 0x7f060094;
		public static final int lesson_today_hd_tv = 0x7f060099;
		public static final int lesson_today_ld_tv = 0x7f06009a;
		public static final int lesson_today_tr_tv = 0x7f060098;
		public static final int ll_bingding_phone = 0x7f06005f;
		public static final int ll_exit = 0x7f060064;
		public static final int ll_message_bottom = 0x7f060075;
		public static final int ll_message_check = 0x7f060076;
		public static final int ll_message_classroom = 0x7f06007e;
		public static final int ll_message_clazz = 0x7f060071;
		public static final int ll_message_consume = 0x7f060082;
		public static final int ll_message_dormitory = 0x7f060086;
		public static final int ll_message_exam = 0x7f06007a;
		public static final int ll_message_grade = 0x7f06006d;
		/**
		 * Eight message rows each use four consecutive ids in the order ll_message_X, X_dot,
		 * tv_X_msg, tv_X_time: school takes 0x69 to 0x6c, grade 0x6d to 0x70 and clazz 0x71 to
		 * 0x74. ll_message_bottom sits alone at 0x75, and check, exam, classroom, consume and
		 * dormitory continue from 0x76 to 0x89. The school and grade time ids are spelled
		 * tv_schoolmsg_time and tv_grademsg_time.
		 */
		public static final int ll_message_school = 0x7f060069;
		public static final int ll_pwd = 0x7f06005d;
		public static final int ll_version = 0x7f060062;
		public static final int login_again_pwd = 0x7f060025;
		public static final int login_btn = 0x7f060045;
		public static final int login_pwd_et = 0x7f060023;
		public static final int login_usrname_et = 0x7f060044;
		public static final int lv_growth = 0x7f060057;
		public static final int lv_ontime = 0x7f0600a1;
		/**
		 * main_bottom_layout (0xe9) and main_menu_layout (0xea) come first, then the four image
		 * ids main_massage_img, main_honorholl_img, main_growth_img and main_my_img at 0xeb to
		 * 0xee.
		 */
		public static final int main_bottom_layout = 0x7f0600e9;
		public static final int main_growth_img = 0x7f0600ed;
		public static final int main_honorholl_img = 0x7f0600ec;
		public static final int main_massage_img = 0x7f0600eb;
		public static final int main_menu_layout = 0x7f0600ea;
		public static final int main_my_img = 0x7f0600ee;
		public static final int manualOnly = 0x7f060004;
		public static final int message_refresh_view = 0x7f060066;
		/**
		 * The ids with a trailing 1 are separate views, not aliases. rl_time1, tv_cancel1,
		 * tv_confirm1 and minute_pv1 are 0x49 to 0x4c, v_time is 0x4d, and rl_time, tv_cancel,
		 * tv_confirm and minute_pv are 0x4e to 0x51, so each plain id is exactly five above its
		 * counterpart.
		 */
		public static final int minute_pv = 0x7f060051;
		public static final int minute_pv1 = 0x7f06004c;
		public static final int new_pwd = 0x7f060024;
		public static final int next_btn = 0x7f060039;
		public static final int nextstep_tx = 0x7f060037;
		public static final int notice_detail_list = 0x7f06002e;
		public static final int pager = 0x7f06002d;
		public static final int pager_splash_ad = 0x7f060040;
		public static final int popLayoutId = 0x7f0600dd;
		public static final int pullDownFromTop = 0x7f060005;
		public static final int pullFromEnd = 0x7f060002;
		public static final int pullFromStart = 0x7f060001;
		public static final int pullUpFromBottom = 0x7f060006;
		/**
		 * pull_to_refresh_image 0xf1, pull_to_refresh_progress 0xf2, pull_to_refresh_text 0xf3 and
		 * pull_to_refresh_sub_text 0xf4 follow fl_inner at 0xf0. Numerically, text comes before
		 * sub_text, although the name order shows the reverse.
		 */
		public static final int pull_to_refresh_image = 0x7f0600f1;
		public static final int pull_to_refresh_progress = 0x7f0600f2;
		public static final int pull_to_refresh_sub_text = 0x7f0600f4;
		public static final int pull_to_refresh_text = 0x7f0600f3;
		public static final int quit = 0x7f060016;
		public static final int re_checkbox = 0x7f060035;
		public static final int readagreement_layout = 0x7f060033;
		public static final int restart_preview = 0x7f060017;
		public static final int return_scan_result = 0x7f060018;
		public static final int right = 0x7f06000e;
		public static final int rlRichpushTitleBar = 0x7f0600e0;
		public static final int rl_time = 0x7f06004e;
		public static final int rl_time1 = 0x7f060049;
		public static final int rotate = 0x7f060007;
		public static final int school_cardcode_tx = 0x7f06001d;
		public static final int school_dot = 0x7f06006a;
		public static final int scrollview = 0x7f06000b;
		public static final int search_book_contents_failed = 0x7f060019;
		public static final int search_book_contents_succeeded = 0x7f06001a;
		public static final int sendagin_tx = 0x7f060032;
		public static final int setpwd_et = 0x7f060034;
		public static final int split = 0x7f06001c;
		public static final int start_date_tv = 0x7f0600c5;
		public static final int startbtn = 0x7f0600e5;
		public static final int student_class = 0x7f06005c;
		public static final int student_grade = 0x7f06005b;
		public static final int student_name = 0x7f06005a;
		public static final int student_name_tx = 0x7f06001f;
		public static final int telnum_tx = 0x7f060030;
		public static final int tipTextView = 0x7f0600e8;
		public static final int title_growth_text = 0x7f060101;
		public static final int title_left1 = 0x7f0600f9;
		public static final int title_left2 = 0x7f0600fa;
		public static final int title_lift_button = 0x7f0600f8;
		public static final int title_lift_growth = 0x7f0600fe;
		public static final int title_right_button = 0x7f0600fc;
		public static final int title_right_growth = 0x7f060102;
		public static final int title_view_text = 0x7f0600fb;
		public static final int toast_text = 0x7f060104;
		public static final int today_hd_tv = 0x7f0600cf;
		public static final int today_ld_tv = 0x7f0600d0;
		public static final int today_tr_tv = 0x7f0600ce;
		public static final int top_right_button = 0x7f060106;
		public static final int top_title_tx = 0x7f0600f6;
		public static final int top_view_back = 0x7f060105;
		public static final int top_view_more = 0x7f0600fd;
		public static final int top_view_text = 0x7f060067;
		public static final int tvRichpushTitle = 0x7f0600e3;
		public static final int tv_arrTime = 0x7f0600d6;
		public static final int tv_average_time = 0x7f0600a2;
		public static final int tv_cancel = 0x7f06004f;
		public static final int tv_cancel1 = 0x7f06004a;
		public static final int tv_canyu_percentage = 0x7f0600b4;
		public static final int tv_check_msg = 0x7f060078;
		public static final int tv_check_time = 0x7f060079;
		/**
		 * Ranked entries alternate text and image ids: tv_class1_student 0xa3, iv_first_student
		 * 0xa4, tv_class2_student 0xa5 and so on up to iv_1thirdly_student 0xae, with the grade
		 * rows paired with the iv_1-prefixed images. The copies ending in 1 repeat the same
		 * alternation from 0xb7 to 0xc2, using the iv_*_class1 and iv_*_grade1 images.
		 */
		public static final int tv_class1_student = 0x7f0600a3;
		public static final int tv_class1_student1 = 0x7f0600b7;
		public static final int tv_class2_student = 0x7f0600a5;
		public static final int tv_class2_student1 = 0x7f0600b9;
		public static final int tv_class3_student = 0x7f0600a7;
		public static final int tv_class3_student1 = 0x7f0600bb;
		public static final int tv_classesOrder = 0x7f0600d4;
		public static final int tv_classroom_msg = 0x7f060080;
		public static final int tv_classroom_time = 0x7f060081;
		public static final int tv_clazz_msg = 0x7f060073;
		public static final int tv_clazz_time = 0x7f060074;
		public static final int tv_confirm = 0x7f060050;
		public static final int tv_confirm1 = 0x7f06004b;
		public static final int tv_consume_msg = 0x7f060084;
		public static final int tv_consume_time = 0x7f060085;
		public static final int tv_diffculty_percentage = 0x7f0600b6;
		public static final int tv_dormitory_msg = 0x7f060088;
		public static final int tv_dormitory_time = 0x7f060089;
		public static final int tv_exam_msg = 0x7f06007c;
		public static final int tv_exam_time = 0x7f06007d;
		public static final int tv_go_classroom = 0x7f0600c3;
		public static final int tv_grade1_student = 0x7f0600a9;
		public static final int tv_grade1_student1 = 0x7f0600bd;
		public static final int tv_grade2_student = 0x7f0600ab;
		public static final int tv_grade2_student1 = 0x7f0600bf;
		public static final int tv_grade3_student = 0x7f0600ad;
		public static final int tv_grade3_student1 = 0x7f0600c1;
		public static final int tv_grade_msg = 0x7f06006f;
		public static final int tv_grademsg_time = 0x7f060070;
		public static final int tv_honor_tag = 0x7f0600b1;
		public static final int tv_left1 = 0x7f0600ff;
		public static final int tv_left2 = 0x7f060100;
		public static final int tv_left_tip1 = 0x7f0600cb;
		public static final int tv_left_tip2 = 0x7f0600cc;
		public static final int tv_left_tip3 = 0x7f0600cd;
		public static final int tv_ontime = 0x7f0600a0;
		public static final int tv_punch_time = 0x7f0600af;
		public static final int tv_school_msg = 0x7f06006b;
		public static final int tv_schoolmsg_time = 0x7f06006c;
		public static final int tv_sender_content = 0x7f0600da;
		public static final int tv_sender_dutyname = 0x7f0600d9;
		public static final int tv_sender_name = 0x7f0600d8;
		public static final int tv_sender_pic = 0x7f0600d7;
		public static final int tv_serder_time = 0x7f0600db;
		public static final int tv_subjectNamer = 0x7f0600d5;
		public static final int tv_thumb_number = 0x7f06009e;
		public static final int tv_thumb_number1 = 0x7f0600b2;
		public static final int tv_true_percentage = 0x7f0600b5;
		public static final int unbind_bt = 0x7f060043;
		public static final int unbind_code_tx = 0x7f060042;
		public static final int unbind_phone_tv = 0x7f060041;
		public static final int update_progress = 0x7f0600f7;
		public static final int user_regest = 0x7f060048;
		public static final int v_time = 0x7f06004d;
		public static final int verfycode_tx = 0x7f060031;
		public static final int verfyphonenum = 0x7f06002f;
		public static final int verfyphonenum_tx = 0x7f060038;
		public static final int vertify_code_tx = 0x7f060029;
		public static final int webview = 0x7f06000a;
		public static final int wvPopwin = 0x7f0600de;

	}
	/**
	 * Forty-two layout handles, from 0x7f030000 (activity_bind) to 0x7f030029 (view_splash_ad),
	 * numbered consecutively in declaration order; growth_kaoqin, the twenty-first entry, holds
	 * low part 0x14, which is 20. The name loading_dialog also appears in StyleRes as 0x7f0a0004,
	 * and fragment_scrollview appears in IdRes as 0x7f060068.
	 */
	public static final class LayoutRes{

		public static final int activity_bind = 0x7f030000;
		public static final int activity_brose = 0x7f030001;
		public static final int activity_changepwd = 0x7f030002;
		public static final int activity_forgetpwd = 0x7f030003;
		public static final int activity_main = 0x7f030004;
		public static final int activity_noticedetail = 0x7f030005;
		public static final int activity_regestpwd = 0x7f030006;
		public static final int activity_register_verfyphnum = 0x7f030007;
		public static final int activity_scan = 0x7f030008;
		public static final int activity_splash_ad = 0x7f030009;
		public static final int activity_start = 0x7f03000a;
		public static final int activity_unbind = 0x7f03000b;
		public static final int activity_update_login = 0x7f03000c;
		public static final int activity_watchtimegrow = 0x7f03000d;
		public static final int activity_watchtimetoday = 0x7f03000e;
		public static final int dialog_show_result = 0x7f03000f;
		public static final int fragment_growth = 0x7f030010;
		public static final int fragment_honorholl = 0x7f030011;
		public static final int fragment_my = 0x7f030012;
		public static final int fragment_scrollview = 0x7f030013;
		public static final int growth_kaoqin = 0x7f030014;
		public static final int growth_lesson = 0x7f030015;
		public static final int honorholl_kaoqin = 0x7f030016;
		public static final int honorholl_lesson = 0x7f030017;
		public static final int item_grow = 0x7f030018;
		public static final int item_list_classsigninfo = 0x7f030019;
		public static final int item_notice = 0x7f03001a;
		public static final int item_ontime = 0x7f03001b;
		public static final int jpush_popwin_layout = 0x7f03001c;
		public static final int jpush_webview_layout = 0x7f03001d;
		public static final int lastpage_layout = 0x7f03001e;
		public static final int loading_dialog = 0x7f03001f;
		public static final int main_menu = 0x7f030020;
		public static final int pull_to_refresh_header_horizontal = 0x7f030021;
		public static final int pull_to_refresh_header_vertical = 0x7f030022;
		public static final int regesttoplayout = 0x7f030023;
		public static final int softupdate_progress = 0x7f030024;
		public static final int title2_view = 0x7f030025;
		public static final int title3_view = 0x7f030026;
		public static final int toast_view = 0x7f030027;
		public static final int top_view = 0x7f030028;
		public static final int view_splash_ad = 0x7f030029;

	}
	/**
	 * A single handle, 0x7f0b0000, the only value with upper half 0x7f0b and the highest group
	 * prefix in this file.
	 */
	public static final class XmlRes{

		public static final int main = 0x7f0b0000;

	}
	/**
	 * Two raw-file handles at consecutive numbers, beep at 0x7f050000 and keep at 0x7f050001.
	 */
	public static final class RawRes{

		public static final int beep = 0x7f050000;
		public static final int keep = 0x7f050001;

	}
	/**
	 * String handles spanning 0x7f080000 (pull_to_refresh_pull_label) to 0x7f0800a0
	 * (stuname_isnot_empty). They are declared by name, not number, so an entry's neighbours in
	 * the file say nothing about its numeric neighbours.
	 */
	public static final class StringRes{

		public static final int aboutcomp = 0x7f080043;
		public static final int action_settings = 0x7f08000c;
		public static final int active_string = 0x7f080046;
		public static final int againpwd = 0x7f080036;
		public static final int agreement = 0x7f08003b;
		public static final int app_name = 0x7f08000b;
		public static final int attendance_detail_title = 0x7f080022;
		public static final int bind = 0x7f080062;
		public static final int bind_phone = 0x7f080052;
		public static final int bind_success = 0x7f080053;
		public static final int bind_tip1 = 0x7f080050;
		public static final int bind_tip2 = 0x7f080051;
		public static final int bind_tip_title = 0x7f08004f;
		public static final int bind_title = 0x7f080064;
		public static final int button_denglu = 0x7f08004d;
		public static final int button_ok = 0x7f08005c;
		public static final int cancel = 0x7f08004a;
		public static final int cardcode_isnot_empty = 0x7f08009f;
		public static final int chang_pwd_bt = 0x7f080014;
		public static final int chemistry = 0x7f080059;
		public static final int chinese = 0x7f080055;
		public static final int classroom_detail_title = 0x7f080024;
		/**
		 * clazz and grade also name drawables (0x7f02000f and 0x7f020022); the string versions sit
		 * next to each other at 0x93 and 0x94.
		 */
		public static final int clazz = 0x7f080093;
		public static final int clazz_detail_title = 0x7f080021;
		public static final int clazz_msg = 0x7f08001d;
		public static final int compliteregest = 0x7f08003f;
		public static final int confirm = 0x7f080049;
		public static final int controycode = 0x7f080039;
		public static final int correct_rate = 0x7f08008e;
		public static final int difficult_rate = 0x7f08008f;
		public static final int dont_come = 0x7f08008a;
		public static final int dormitory_detail_title = 0x7f080026;
		public static final int english = 0x7f080057;
		public static final int exam_detail_title = 0x7f080023;
		/**
		 * exit also exists in DrawableRes as 0x7f02001a, and late likewise appears in both
		 * DrawableRes (0x7f02002f) and StringRes (0x7f080089), so the enclosing class must be
		 * named to get the intended one.
		 */
		public static final int exit = 0x7f08006e;
		public static final int exit_app = 0x7f080099;
		public static final int exit_success = 0x7f080048;
		public static final int first3 = 0x7f080095;
		public static final int force_read_bt = 0x7f08006d;
		public static final int forget_pwd = 0x7f080016;
		public static final int forgetpwd = 0x7f08002e;
		public static final int grade = 0x7f080094;
		public static final int grade_detail_title = 0x7f080020;
		public static final int grade_msg = 0x7f08001c;
		public static final int growth_jilu = 0x7f080096;
		public static final int has_registed = 0x7f08005d;
		public static final int http_error1 = 0x7f080097;
		public static final int http_error2 = 0x7f080098;
		public static final int kaoqin = 0x7f080075;
		public static final int kaoqin_benzhou = 0x7f080077;
		/**
		 * kaoqin_zhunshi, kaoqin_qingjia and kaoqin_chidao are 0x79, 0x7a and 0x7b, and their
		 * 1-suffixed versions are 0x7c, 0x7d and 0x7e, each three higher. lesson_canyu,
		 * lesson_zhengda and lesson_nanti repeat the pattern at 0x82 to 0x84, with their
		 * 1-suffixed versions at 0x85 to 0x87.
		 */
		public static final int kaoqin_chidao = 0x7f08007b;
		public static final int kaoqin_chidao1 = 0x7f08007e;
		public static final int kaoqin_jilu = 0x7f080076;
		public static final int kaoqin_qingjia = 0x7f08007a;
		public static final int kaoqin_qingjia1 = 0x7f08007d;
		public static final int kaoqin_shangzhou = 0x7f080078;
		public static final int kaoqin_zhunshi = 0x7f080079;
		public static final int kaoqin_zhunshi1 = 0x7f08007c;
		public static final int late = 0x7f080089;
		public static final int latest_5_day = 0x7f080091;
		public static final int lesson = 0x7f080080;
		public static final int lesson_canyu = 0x7f080082;
		public static final int lesson_canyu1 = 0x7f080085;
		public static final int lesson_jilu = 0x7f080081;
		public static final int lesson_nanti = 0x7f080084;
		public static final int lesson_nanti1 = 0x7f080087;
		public static final int lesson_zhengda = 0x7f080083;
		public static final int lesson_zhengda1 = 0x7f080086;
		public static final int load_fail = 0x7f08002d;
		public static final int load_none = 0x7f08002c;
		public static final int load_succeed = 0x7f08000a;
		public static final int loading = 0x7f080009;
		public static final int login_success = 0x7f080047;
		public static final int main_growth = 0x7f080018;
		public static final int main_honorholl = 0x7f080017;
		public static final int main_message = 0x7f080013;
		public static final int main_my = 0x7f080019;
		public static final int main_pwd = 0x7f080015;
		public static final int math = 0x7f080056;
		public static final int meiyoushuju = 0x7f08007f;
		public static final int message_notice = 0x7f08001a;
		public static final int modifypwd_success = 0x7f08009c;
		public static final int msg_camera_framework_bug = 0x7f08005b;
		public static final int my_clazz = 0x7f080070;
		public static final int my_clazz1 = 0x7f080073;
		public static final int my_duty = 0x7f080071;
		public static final int my_grade = 0x7f08006f;
		public static final int my_grade1 = 0x7f080072;
		public static final int my_hengxian = 0x7f080074;
		public static final int name_pwd_hint = 0x7f08009e;
		public static final int newpwd = 0x7f080034;
		public static final int nextstep = 0x7f080038;
		public static final int no = 0x7f08004c;
		public static final int not_registed = 0x7f08005e;
		public static final int notice_detail_title = 0x7f08001e;
		public static final int oldpwd = 0x7f080033;
		public static final int ontime = 0x7f080088;
		public static final int part_rate = 0x7f08008d;
		public static final int phone_formot_error = 0x7f08009d;
		public static final int phone_hint = 0x7f08004e;
		public static final int phonenum = 0x7f08003a;
		public static final int physics = 0x7f080058;
		/**
		 * A separate family from the *_label entries: pull_to_refresh 0x28, release_to_refresh
		 * 0x29, refreshing 0x2a, refresh_fail 0x2b, load_none 0x2c and load_fail 0x2d run
		 * consecutively. Meanwhile refresh_succeed 0x06, pullup_to_load 0x07, release_to_load
		 * 0x08, loading 0x09 and load_succeed 0x0a sit near the start.
		 */
		public static final int pull_to_refresh = 0x7f080028;
		/**
		 * The six pull_to_refresh_*_label entries hold the lowest numbers: pull 0x00, release 0x01
		 * and refreshing 0x02 for the plain set, then pull 0x03, release 0x04 and refreshing 0x05
		 * for the from_bottom set. This is the same three-step order repeated at an offset of
		 * three.
		 */
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080005;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f080004;
		public static final int pull_to_refresh_pull_label = 0x7f080000;
		public static final int pull_to_refresh_refreshing_label = 0x7f080002;
		public static final int pull_to_refresh_release_label = 0x7f080001;
		public static final int pullup_to_load = 0x7f080007;
		public static final int pwd = 0x7f080031;
		public static final int pwd_again_hint = 0x7f080035;
		public static final int pwd_dont_same = 0x7f08009b;
		public static final int pwd_hint = 0x7f080032;
		public static final int refresh_fail = 0x7f08002b;
		public static final int refresh_succeed = 0x7f080006;
		public static final int refreshing = 0x7f08002a;
		public static final int regestsetpwd = 0x7f080041;
		public static final int regist_success = 0x7f080040;
		public static final int release_to_load = 0x7f080008;
		public static final int release_to_refresh = 0x7f080029;
		public static final int s_loading = 0x7f08000f;
		public static final int s_loading_no_data = 0x7f080011;
		public static final int s_loading_no_result = 0x7f080012;
		public static final int s_loading_show_empty = 0x7f08000e;
		public static final int s_loading_show_start = 0x7f08000d;
		public static final int s_loading_xiala = 0x7f080010;
		public static final int scan_title = 0x7f080027;
		public static final int school_cardcode = 0x7f08005f;
		public static final int school_detail_title = 0x7f08001f;
		public static final int school_msg = 0x7f08001b;
		public static final int send_verfycode = 0x7f080044;
		public static final int send_verfycode_again = 0x7f080045;
		public static final int sendagain = 0x7f08003e;
		public static final int setpwd = 0x7f080042;
		public static final int shortmessagesend = 0x7f08003c;
		/**
		 * The seven update strings run from 0x66 to 0x6c in the order soft_update_no, title, info,
		 * updatebtn, later, soft_updating, cancel.
		 */
		public static final int soft_update_cancel = 0x7f08006c;
		public static final int soft_update_info = 0x7f080068;
		public static final int soft_update_later = 0x7f08006a;
		public static final int soft_update_no = 0x7f080066;
		public static final int soft_update_title = 0x7f080067;
		public static final int soft_update_updatebtn = 0x7f080069;
		public static final int soft_updating = 0x7f08006b;
		public static final int spending_detail_title = 0x7f080025;
		public static final int student_name = 0x7f080060;
		public static final int stuname_isnot_empty = 0x7f0800a0;
		public static final int this_week_argtime = 0x7f080092;
		public static final int toclass_detail = 0x7f08008c;
		public static final int top_hint = 0x7f08005a;
		public static final int toschool = 0x7f080090;
		public static final int toschool_detail = 0x7f08008b;
		public static final int unbind = 0x7f080063;
		public static final int unbind_success = 0x7f080054;
		public static final int unbind_title = 0x7f080065;
		public static final int unbinding_tip = 0x7f08009a;
		public static final int username = 0x7f080030;
		public static final int userregest = 0x7f08002f;
		public static final int verfycode = 0x7f08003d;
		public static final int verfyphonenum = 0x7f080037;
		public static final int vertify_code = 0x7f080061;
		public static final int yes = 0x7f08004b;

	}
	/**
	 * Five style handles, 0x7f0a0000 to 0x7f0a0004. MyDialogStyle has the lowest value although it
	 * is declared fourth, and AppBaseTheme, AppTheme, CustomDialog and loading_dialog follow at 1
	 * to 4.
	 */
	public static final class StyleRes{

		public static final int AppBaseTheme = 0x7f0a0001;
		public static final int AppTheme = 0x7f0a0002;
		public static final int CustomDialog = 0x7f0a0003;
		public static final int MyDialogStyle = 0x7f0a0000;
		public static final int loading_dialog = 0x7f0a0004;

	}
	/**
	 * Holds lookup tables rather than handles: each int[] lists attribute numbers from AttrRes,
	 * and each Table_attribute int is a position in that table. Every pair shown obeys
	 * Table[Table_attribute] == AttrRes.attribute. For example,
	 * roundedimageview[roundedimageview_border_outside_color] is roundedimageview[2], which is
	 * 0x7f010017, equal to AttrRes.border_outside_color.
	 */
	public static final class StyleableRes{

		/**
		 * The value is 0 because AlignTextView holds one element; the same reasoning gives
		 * CBAlignTextView_punctuationConvert its 0.
		 */
		public static final int AlignTextView_align = 0;
		public static final int CBAlignTextView_punctuationConvert = 0;
		/**
		 * These PullToRefresh indices equal the low part of the matching AttrRes number because
		 * the PullToRefresh array lists 0x7f010000 to 0x7f010012 in ascending order. If the array
		 * were reordered, every index here would have to move with it.
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		/**
		 * 18 is the largest valid index, since PullToRefresh has 19 elements; reading index 19 or
		 * above throws ArrayIndexOutOfBoundsException.
		 */
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		/**
		 * Positions in roundedimageview follow numeric attribute order: thickness 0, inside color
		 * 1, outside color 2.
		 */
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
		public static final int roundedimageview_border_thickness = 0;
		/**
		 * Unlike the scalar ints, array fields are not compile-time constants. Each array is built
		 * once when StyleableRes is initialized, and every reader gets that same array object.
		 */
		public static final int[] AlignTextView = { 0x7f010013 };
		public static final int[] CBAlignTextView = { 0x7f010014 };
		/**
		 * Nineteen elements, sorted ascending with no gaps from 0x7f010000 to 0x7f010012. Element
		 * i is 0x7f010000 + i, which is why the PullToRefresh_ indices above equal the attribute
		 * low parts.
		 */
		public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002,
				0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
				0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
				0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
				0x7f010012 };
		/**
		 * Three elements in ascending order, 0x7f010015 to 0x7f010017, matching the indices 0 to 2
		 * declared above for thickness, inside color and outside color.
		 */
		public static final int[] roundedimageview = { 0x7f010015, 0x7f010016, 0x7f010017 };
	}
}
