/*
 * Copies the members of R.layout, one field per member with the identical name, into public static
 * ints, so other code can read them through LayoutIds. Each value is copied once, when LayoutIds
 * is first initialized, by running the field initializers in textual order from top to bottom. No
 * initializer reads another LayoutIds field, so the order of lines never changes a value. Entries
 * are grouped by name prefix (activity, adapter, card, dialog, fragment, layer, tile and tiles,
 * widget), with blank lines between groups, and sorted by character code within each group. Most
 * names have a sibling ending in _dark, but not all.
 */
package app.resources;

/**
 * Declared abstract with no abstract members and no constructor of its own. It therefore cannot be
 * created with new, but it can still be subclassed through the implicit public constructor. Every
 * member is static and belongs to the class, so a subclass instance would add no state, and reads
 * go through the class name.
 */
public abstract class LayoutIds {

    /**
     * Every field in the class has this shape: public, static, not final, and initialized from the
     * member of R.layout with the same name. Because the field is not final, it is not a constant
     * variable, so a caller's read is not inlined at compile time. The first such read triggers
     * initialization of the whole class. Later reads return whatever the field holds at that
     * moment, including any value assigned after initialization.
     */
    public static int activity_activation = R.layout.activity_activation;
    /**
     * A _dark sibling is a separate field with its own copied value. Nothing in this class links
     * it to the plain name, so each one of a pair has to be added, renamed or removed on its own.
     */
    public static int activity_activation_dark = R.layout.activity_activation_dark;
    /**
     * The file has no imports and the class declares no nested R, so R resolves to a type in the
     * package app.resources. If R.layout has no member with the given name, this class stops
     * compiling, so a member removed from R.layout must also be removed here.
     */
    public static int activity_auto_recharge = R.layout.activity_auto_recharge;
    public static int activity_auto_recharge_dark = R.layout.activity_auto_recharge_dark;
    /**
     * activity_barcode_scanner has no _dark sibling in this class, unlike the entries around it.
     * Several later entries are the same, so the plain-plus-_dark pattern cannot be assumed for
     * every name.
     */
    public static int activity_barcode_scanner = R.layout.activity_barcode_scanner;
    public static int activity_cancel_service = R.layout.activity_cancel_service;
    public static int activity_cancel_service_dark = R.layout.activity_cancel_service_dark;
    /**
     * The change_ entries are ordered by the text after change_: esim, ownership_agreement,
     * password, plan, prepaid, sim. Because 'a' precedes 'l' and 'l' precedes 'r', change_plan
     * sits between change_password and change_prepaid.
     */
    public static int activity_change_esim = R.layout.activity_change_esim;
    public static int activity_change_esim_dark = R.layout.activity_change_esim_dark;
    public static int activity_change_ownership_agreement = R.layout.activity_change_ownership_agreement;
    public static int activity_change_ownership_agreement_dark = R.layout.activity_change_ownership_agreement_dark;
    public static int activity_change_password = R.layout.activity_change_password;
    public static int activity_change_password_dark = R.layout.activity_change_password_dark;
    public static int activity_change_plan = R.layout.activity_change_plan;
    public static int activity_change_plan_dark = R.layout.activity_change_plan_dark;
    public static int activity_change_prepaid = R.layout.activity_change_prepaid;
    public static int activity_change_prepaid_dark = R.layout.activity_change_prepaid_dark;
    public static int activity_change_sim = R.layout.activity_change_sim;
    public static int activity_change_sim_dark = R.layout.activity_change_sim_dark;
    /**
     * common_slider_popup follows the whole change_ block because "co" sorts after "ch". A new
     * entry keeps the list easy to search by eye only if it goes in by the same character
     * comparison.
     */
    public static int activity_common_slider_popup = R.layout.activity_common_slider_popup;
    public static int activity_common_slider_popup_dark = R.layout.activity_common_slider_popup_dark;
    /**
     * The contact_us pairs are not adjacent. activity_contact_us_child sorts before
     * activity_contact_us_dark because 'c' precedes 'd', so the order is contact_us,
     * contact_us_child, contact_us_child_dark, contact_us_dark. Looking for a _dark twin on the
     * line just below its plain name misses cases like this one.
     */
    public static int activity_contact_us = R.layout.activity_contact_us;
    public static int activity_contact_us_child = R.layout.activity_contact_us_child;
    public static int activity_contact_us_child_dark = R.layout.activity_contact_us_child_dark;
    public static int activity_contact_us_dark = R.layout.activity_contact_us_dark;
    /**
     * activity_coverage has no _dark counterpart here. It follows the contact_us family because
     * "con" sorts before "cov".
     */
    public static int activity_coverage = R.layout.activity_coverage;
    public static int activity_drivers_licence_example = R.layout.activity_drivers_licence_example;
    public static int activity_drivers_licence_example_dark = R.layout.activity_drivers_licence_example_dark;
    public static int activity_feedback = R.layout.activity_feedback;
    public static int activity_feedback_dark = R.layout.activity_feedback_dark;
    public static int activity_fingerprint = R.layout.activity_fingerprint;
    public static int activity_fingerprint_dark = R.layout.activity_fingerprint_dark;
    /**
     * The forgot_email screens sort by their next word, dob, home_address, input, and each is
     * followed by its _dark sibling. The forgot_password pair and its _validate pair come after,
     * because "e" of email precedes "p" of password.
     */
    public static int activity_forgot_email_dob = R.layout.activity_forgot_email_dob;
    public static int activity_forgot_email_dob_dark = R.layout.activity_forgot_email_dob_dark;
    public static int activity_forgot_email_home_address = R.layout.activity_forgot_email_home_address;
    public static int activity_forgot_email_home_address_dark = R.layout.activity_forgot_email_home_address_dark;
    public static int activity_forgot_email_input = R.layout.activity_forgot_email_input;
    public static int activity_forgot_email_input_dark = R.layout.activity_forgot_email_input_dark;
    public static int activity_forgot_password = R.layout.activity_forgot_password;
    public static int activity_forgot_password_dark = R.layout.activity_forgot_password_dark;
    public static int activity_forgot_password_validate = R.layout.activity_forgot_password_validate;
    public static int activity_forgot_password_validate_dark = R.layout.activity_forgot_password_validate_dark;
    public static int activity_gift_data = R.layout.activity_gift_data;
    public static int activity_gift_data_dark = R.layout.activity_gift_data_dark;
    public static int activity_holiday_bonus = R.layout.activity_holiday_bonus;
    public static int activity_holiday_bonus_dark = R.layout.activity_holiday_bonus_dark;
    public static int activity_id_verification_confirm = R.layout.activity_id_verification_confirm;
    public static int activity_id_verification_confirm_dark = R.layout.activity_id_verification_confirm_dark;
    public static int activity_id_verification_input = R.layout.activity_id_verification_input;
    public static int activity_id_verification_input_dark = R.layout.activity_id_verification_input_dark;
    public static int activity_id_verification_selection = R.layout.activity_id_verification_selection;
    public static int activity_id_verification_selection_dark = R.layout.activity_id_verification_selection_dark;
    public static int activity_incoming_customer_input = R.layout.activity_incoming_customer_input;
    public static int activity_incoming_customer_input_dark = R.layout.activity_incoming_customer_input_dark;
    public static int activity_incoming_customer_validate = R.layout.activity_incoming_customer_validate;
    public static int activity_incoming_customer_validate_dark = R.layout.activity_incoming_customer_validate_dark;
    /**
     * Class initialization runs once per class loader under the JVM's initialization lock. Any
     * thread that reads a field after initialization finishes sees the copied values of every
     * field, not only the one it asked for.
     */
    public static int activity_login = R.layout.activity_login;
    public static int activity_login_dark = R.layout.activity_login_dark;
    /**
     * activity_market_day_offer precedes activity_marketing_preference because the underscore
     * after "market" has code 95, which is lower than 'i' at 105.
     */
    public static int activity_market_day_offer = R.layout.activity_market_day_offer;
    public static int activity_market_day_offer_dark = R.layout.activity_market_day_offer_dark;
    public static int activity_marketing_preference = R.layout.activity_marketing_preference;
    public static int activity_marketing_preference_dark = R.layout.activity_marketing_preference_dark;
    public static int activity_myaccount_usage_popup = R.layout.activity_myaccount_usage_popup;
    public static int activity_myaccount_usage_popup_dark = R.layout.activity_myaccount_usage_popup_dark;
    public static int activity_notification_centre = R.layout.activity_notification_centre;
    public static int activity_notification_centre_dark = R.layout.activity_notification_centre_dark;
    public static int activity_options_menu_detail = R.layout.activity_options_menu_detail;
    public static int activity_options_menu_detail_dark = R.layout.activity_options_menu_detail_dark;
    public static int activity_order_sim = R.layout.activity_order_sim;
    public static int activity_order_sim_dark = R.layout.activity_order_sim_dark;
    /**
     * activity_order_sim_dark comes before activity_order_sim_faq since 'd' precedes 'f'. Here the
     * plain and _dark pair stays adjacent even though a longer name shares its prefix.
     */
    public static int activity_order_sim_faq = R.layout.activity_order_sim_faq;
    public static int activity_order_sim_faq_dark = R.layout.activity_order_sim_faq_dark;
    public static int activity_order_tracking = R.layout.activity_order_tracking;
    public static int activity_order_tracking_dark = R.layout.activity_order_tracking_dark;
    public static int activity_outgoing_customer_final = R.layout.activity_outgoing_customer_final;
    public static int activity_outgoing_customer_final_dark = R.layout.activity_outgoing_customer_final_dark;
    public static int activity_outgoing_customer_validate = R.layout.activity_outgoing_customer_validate;
    public static int activity_outgoing_customer_validate_dark = R.layout.activity_outgoing_customer_validate_dark;
    /**
     * The parental_control family is split the same way as contact_us. The _child pair sorts
     * before activity_parental_control_dark, so the plain name and its _dark twin are three lines
     * apart.
     */
    public static int activity_parental_control = R.layout.activity_parental_control;
    public static int activity_parental_control_child = R.layout.activity_parental_control_child;
    public static int activity_parental_control_child_dark = R.layout.activity_parental_control_child_dark;
    public static int activity_parental_control_dark = R.layout.activity_parental_control_dark;
    public static int activity_payment_centre = R.layout.activity_payment_centre;
    public static int activity_payment_centre_dark = R.layout.activity_payment_centre_dark;
    public static int activity_payment_extension = R.layout.activity_payment_extension;
    public static int activity_payment_extension_dark = R.layout.activity_payment_extension_dark;
    public static int activity_payment_history = R.layout.activity_payment_history;
    public static int activity_payment_history_dark = R.layout.activity_payment_history_dark;
    /**
     * activity_pdf_viewer has no _dark sibling in this class.
     */
    public static int activity_pdf_viewer = R.layout.activity_pdf_viewer;
    public static int activity_plan_details = R.layout.activity_plan_details;
    public static int activity_plan_details_dark = R.layout.activity_plan_details_dark;
    /**
     * The _v2 pair sits beside the unsuffixed plan_details pair as separate fields, so readers can
     * still reach both pairs. plan_details_dark sorts before plan_details_v2 because 'd' precedes
     * 'v'.
     */
    public static int activity_plan_details_v2 = R.layout.activity_plan_details_v2;
    public static int activity_plan_details_v2_dark = R.layout.activity_plan_details_v2_dark;
    /**
     * activity_porting itself has no _dark sibling, although each of the three porting_ entries
     * after it (assign, release, resubmit) does.
     */
    public static int activity_porting = R.layout.activity_porting;
    public static int activity_porting_assign = R.layout.activity_porting_assign;
    public static int activity_porting_assign_dark = R.layout.activity_porting_assign_dark;
    public static int activity_porting_release = R.layout.activity_porting_release;
    public static int activity_porting_release_dark = R.layout.activity_porting_release_dark;
    public static int activity_porting_resubmit = R.layout.activity_porting_resubmit;
    public static int activity_porting_resubmit_dark = R.layout.activity_porting_resubmit_dark;
    public static int activity_products = R.layout.activity_products;
    public static int activity_products_dark = R.layout.activity_products_dark;
    /**
     * activity_products precedes activity_profile because, after the shared "pro", the next
     * letters compare 'd' before 'f'.
     */
    public static int activity_profile = R.layout.activity_profile;
    public static int activity_profile_dark = R.layout.activity_profile_dark;
    public static int activity_quick_actions = R.layout.activity_quick_actions;
    public static int activity_quick_actions_dark = R.layout.activity_quick_actions_dark;
    public static int activity_recharge = R.layout.activity_recharge;
    public static int activity_recharge_dark = R.layout.activity_recharge_dark;
    public static int activity_recharge_history = R.layout.activity_recharge_history;
    public static int activity_recharge_history_dark = R.layout.activity_recharge_history_dark;
    public static int activity_recharge_payment = R.layout.activity_recharge_payment;
    public static int activity_recharge_payment_dark = R.layout.activity_recharge_payment_dark;
    public static int activity_recharge_savedcard = R.layout.activity_recharge_savedcard;
    public static int activity_recharge_savedcard_dark = R.layout.activity_recharge_savedcard_dark;
    public static int activity_recharge_webpay = R.layout.activity_recharge_webpay;
    public static int activity_recharge_webpay_dark = R.layout.activity_recharge_webpay_dark;
    public static int activity_recurring_addons = R.layout.activity_recurring_addons;
    public static int activity_recurring_addons_dark = R.layout.activity_recurring_addons_dark;
    public static int activity_redeem = R.layout.activity_redeem;
    public static int activity_redeem_dark = R.layout.activity_redeem_dark;
    public static int activity_referral_tnc = R.layout.activity_referral_tnc;
    public static int activity_referral_tnc_dark = R.layout.activity_referral_tnc_dark;
    public static int activity_retry = R.layout.activity_retry;
    public static int activity_retry_dark = R.layout.activity_retry_dark;
    public static int activity_rewards_auth = R.layout.activity_rewards_auth;
    public static int activity_rewards_auth_dark = R.layout.activity_rewards_auth_dark;
    public static int activity_scam_filter_status = R.layout.activity_scam_filter_status;
    public static int activity_scam_filter_status_dark = R.layout.activity_scam_filter_status_dark;
    public static int activity_service_list = R.layout.activity_service_list;
    public static int activity_service_list_dark = R.layout.activity_service_list_dark;
    public static int activity_set_pin = R.layout.activity_set_pin;
    public static int activity_set_pin_dark = R.layout.activity_set_pin_dark;
    /**
     * activity_settings is one of the few activity entries without a _dark sibling. set_pin sorts
     * just before it because '_' (code 95) is lower than 't'.
     */
    public static int activity_settings = R.layout.activity_settings;
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_splash_dark = R.layout.activity_splash_dark;
    public static int activity_support = R.layout.activity_support;
    public static int activity_support_dark = R.layout.activity_support_dark;
    public static int activity_terminated_user = R.layout.activity_terminated_user;
    public static int activity_terminated_user_dark = R.layout.activity_terminated_user_dark;
    public static int activity_two_steps_verification = R.layout.activity_two_steps_verification;
    public static int activity_two_steps_verification_dark = R.layout.activity_two_steps_verification_dark;
    public static int activity_usage_details = R.layout.activity_usage_details;
    public static int activity_usage_details_dark = R.layout.activity_usage_details_dark;
    public static int activity_usage_history = R.layout.activity_usage_history;
    public static int activity_usage_history_dark = R.layout.activity_usage_history_dark;
    /**
     * activity_usage_history_dark precedes activity_usage_history_download because, after the
     * shared "usage_history_d", 'a' sorts before 'o'.
     */
    public static int activity_usage_history_download = R.layout.activity_usage_history_download;
    public static int activity_usage_history_download_dark = R.layout.activity_usage_history_download_dark;
    public static int activity_usage_search = R.layout.activity_usage_search;
    public static int activity_usage_search_dark = R.layout.activity_usage_search_dark;
    public static int activity_verification_esim = R.layout.activity_verification_esim;
    public static int activity_verification_esim_dark = R.layout.activity_verification_esim_dark;
    /**
     * activity_voice_mail has no _dark sibling. The voucher pair follows it because "voi" sorts
     * before "vou".
     */
    public static int activity_voice_mail = R.layout.activity_voice_mail;
    public static int activity_voucher = R.layout.activity_voucher;
    public static int activity_voucher_dark = R.layout.activity_voucher_dark;
    public static int activity_widget_configuration = R.layout.activity_widget_configuration;
    public static int activity_widget_configuration_dark = R.layout.activity_widget_configuration_dark;
    /**
     * activity_widget_logs closes the activity group without a _dark sibling. Two blank lines
     * separate it from the adapter group, as they also do before the widget group; the other
     * groups are separated by one.
     */
    public static int activity_widget_logs = R.layout.activity_widget_logs;


    /**
     * The adapter_ group follows the same copy-at-initialization rule. Within it, hamburger_menu,
     * recharge_history_v2, recurring_addons and settings have no _dark siblings, while the other
     * entries do.
     */
    public static int adapter_auto_recharge = R.layout.adapter_auto_recharge;
    public static int adapter_auto_recharge_dark = R.layout.adapter_auto_recharge_dark;
    public static int adapter_hamburger_menu = R.layout.adapter_hamburger_menu;
    public static int adapter_mybills_v2 = R.layout.adapter_mybills_v2;
    public static int adapter_mybills_v2_dark = R.layout.adapter_mybills_v2_dark;
    public static int adapter_notification_centre = R.layout.adapter_notification_centre;
    public static int adapter_notification_centre_dark = R.layout.adapter_notification_centre_dark;
    /**
     * adapter_options_dark sits between adapter_options and adapter_options_menu_detail because
     * 'd' precedes 'm', which keeps the shorter pair together.
     */
    public static int adapter_options = R.layout.adapter_options;
    public static int adapter_options_dark = R.layout.adapter_options_dark;
    public static int adapter_options_menu_detail = R.layout.adapter_options_menu_detail;
    public static int adapter_options_menu_detail_dark = R.layout.adapter_options_menu_detail_dark;
    public static int adapter_order_sim = R.layout.adapter_order_sim;
    public static int adapter_order_sim_dark = R.layout.adapter_order_sim_dark;
    public static int adapter_order_tracking = R.layout.adapter_order_tracking;
    public static int adapter_order_tracking_dark = R.layout.adapter_order_tracking_dark;
    public static int adapter_payment_history_v2 = R.layout.adapter_payment_history_v2;
    public static int adapter_payment_history_v2_dark = R.layout.adapter_payment_history_v2_dark;
    public static int adapter_recharge_history_v2 = R.layout.adapter_recharge_history_v2;
    public static int adapter_recurring_addons = R.layout.adapter_recurring_addons;
    public static int adapter_settings = R.layout.adapter_settings;
    public static int adapter_usage_details = R.layout.adapter_usage_details;
    public static int adapter_usage_details_dark = R.layout.adapter_usage_details_dark;
    public static int adapter_usage_history = R.layout.adapter_usage_history;
    public static int adapter_usage_history_dark = R.layout.adapter_usage_history_dark;
    public static int adapter_voice_mail = R.layout.adapter_voice_mail;
    public static int adapter_voice_mail_dark = R.layout.adapter_voice_mail_dark;

    /**
     * The card_ group starts here. It uses _dark siblings for most entries, and also numbered
     * series and version suffixes that each form their own fields.
     */
    public static int card_autorecharge_myaccount = R.layout.card_autorecharge_myaccount;
    public static int card_autorecharge_myaccount_dark = R.layout.card_autorecharge_myaccount_dark;
    public static int card_change_ownership_agreement = R.layout.card_change_ownership_agreement;
    public static int card_change_ownership_agreement_dark = R.layout.card_change_ownership_agreement_dark;
    /**
     * The card_forgot_email_input series runs _1, _2, _3, and each number is followed right away
     * by its _dark sibling: input_1 is a prefix of input_1_dark, and '1' precedes '2'. The digits
     * are only part of each name, so every step of the series is a distinct field that must be
     * added by itself.
     */
    public static int card_forgot_email_input_1 = R.layout.card_forgot_email_input_1;
    public static int card_forgot_email_input_1_dark = R.layout.card_forgot_email_input_1_dark;
    public static int card_forgot_email_input_2 = R.layout.card_forgot_email_input_2;
    public static int card_forgot_email_input_2_dark = R.layout.card_forgot_email_input_2_dark;
    public static int card_forgot_email_input_3 = R.layout.card_forgot_email_input_3;
    public static int card_forgot_email_input_3_dark = R.layout.card_forgot_email_input_3_dark;
    /**
     * The three card_id entries sort as aus_passport, drivers_licence, intl_passport by their
     * first differing letter (a, d, i), and each is followed by its _dark sibling.
     */
    public static int card_id_aus_passport = R.layout.card_id_aus_passport;
    public static int card_id_aus_passport_dark = R.layout.card_id_aus_passport_dark;
    public static int card_id_drivers_licence = R.layout.card_id_drivers_licence;
    public static int card_id_drivers_licence_dark = R.layout.card_id_drivers_licence_dark;
    public static int card_id_intl_passport = R.layout.card_id_intl_passport;
    public static int card_id_intl_passport_dark = R.layout.card_id_intl_passport_dark;
    public static int card_incoming_customer_input_1 = R.layout.card_incoming_customer_input_1;
    public static int card_incoming_customer_input_1_dark = R.layout.card_incoming_customer_input_1_dark;
    public static int card_incoming_customer_input_2 = R.layout.card_incoming_customer_input_2;
    public static int card_incoming_customer_input_2_dark = R.layout.card_incoming_customer_input_2_dark;
    public static int card_incoming_customer_input_3 = R.layout.card_incoming_customer_input_3;
    public static int card_incoming_customer_input_3_dark = R.layout.card_incoming_customer_input_3_dark;
    /**
     * The case series runs _1 to _4 and then case_reauth, because digits (codes 48 to 57) sort
     * before lowercase letters. The desc and tc pairs come after the whole case series, since the
     * 'c' of case precedes both 'd' and 't'.
     */
    public static int card_market_day_offer_case_1 = R.layout.card_market_day_offer_case_1;
    public static int card_market_day_offer_case_1_dark = R.layout.card_market_day_offer_case_1_dark;
    public static int card_market_day_offer_case_2 = R.layout.card_market_day_offer_case_2;
    public static int card_market_day_offer_case_2_dark = R.layout.card_market_day_offer_case_2_dark;
    public static int card_market_day_offer_case_3 = R.layout.card_market_day_offer_case_3;
    public static int card_market_day_offer_case_3_dark = R.layout.card_market_day_offer_case_3_dark;
    public static int card_market_day_offer_case_4 = R.layout.card_market_day_offer_case_4;
    public static int card_market_day_offer_case_4_dark = R.layout.card_market_day_offer_case_4_dark;
    public static int card_market_day_offer_case_reauth = R.layout.card_market_day_offer_case_reauth;
    public static int card_market_day_offer_case_reauth_dark = R.layout.card_market_day_offer_case_reauth_dark;
    public static int card_market_day_offer_desc = R.layout.card_market_day_offer_desc;
    public static int card_market_day_offer_desc_dark = R.layout.card_market_day_offer_desc_dark;
    public static int card_market_day_offer_tc = R.layout.card_market_day_offer_tc;
    public static int card_market_day_offer_tc_dark = R.layout.card_market_day_offer_tc_dark;
    /**
     * The space before the semicolon here and on the next line has no effect on the value.
     * card_myaccount_ackofcountry and card_myaccount_dashboardoffers have no _dark siblings.
     * dashboardoffers precedes datagifting because 's' precedes 't'.
     */
    public static int card_myaccount_ackofcountry = R.layout.card_myaccount_ackofcountry ;
    public static int card_myaccount_dashboardoffers = R.layout.card_myaccount_dashboardoffers ;
    public static int card_myaccount_datagifting = R.layout.card_myaccount_datagifting;
    public static int card_myaccount_datagifting_dark = R.layout.card_myaccount_datagifting_dark;
    public static int card_myaccount_datagifting_v2 = R.layout.card_myaccount_datagifting_v2;
    public static int card_myaccount_datagifting_v2_dark = R.layout.card_myaccount_datagifting_v2_dark;
    public static int card_myaccount_esimcompanion = R.layout.card_myaccount_esimcompanion;
    public static int card_myaccount_esimcompanion_dark = R.layout.card_myaccount_esimcompanion_dark;
    public static int card_myaccount_nodata = R.layout.card_myaccount_nodata;
    public static int card_myaccount_nodata_dark = R.layout.card_myaccount_nodata_dark;
    public static int card_myaccount_offersbanner = R.layout.card_myaccount_offersbanner;
    public static int card_myaccount_offersbanner_dark = R.layout.card_myaccount_offersbanner_dark;
    public static int card_myaccount_offersbanner_v2 = R.layout.card_myaccount_offersbanner_v2;
    public static int card_myaccount_offersbanner_v2_dark = R.layout.card_myaccount_offersbanner_v2_dark;
    /**
     * card_myaccount_plan, _plan_center and _plan_info form a run with no _dark siblings at all,
     * unlike most of the card_myaccount entries around them.
     */
    public static int card_myaccount_plan = R.layout.card_myaccount_plan;
    public static int card_myaccount_plan_center = R.layout.card_myaccount_plan_center;
    public static int card_myaccount_plan_info = R.layout.card_myaccount_plan_info;
    public static int card_myaccount_smartcard_v2 = R.layout.card_myaccount_smartcard_v2;
    public static int card_myaccount_smartcard_v2_dark = R.layout.card_myaccount_smartcard_v2_dark;
    public static int card_myaccount_usage = R.layout.card_myaccount_usage;
    public static int card_myaccount_usage_dark = R.layout.card_myaccount_usage_dark;
    /**
     * card_myaccount_usage_v2_dark is not adjacent to card_myaccount_usage_v2: the _circularbars
     * pair sorts in between because 'c' precedes 'd'. The later linearbars, planinfo and progress
     * entries are paired, but card_myaccount_usage_v2_values has no _dark sibling.
     */
    public static int card_myaccount_usage_v2 = R.layout.card_myaccount_usage_v2;
    public static int card_myaccount_usage_v2_circularbars = R.layout.card_myaccount_usage_v2_circularbars;
    public static int card_myaccount_usage_v2_circularbars_dark = R.layout.card_myaccount_usage_v2_circularbars_dark;
    public static int card_myaccount_usage_v2_dark = R.layout.card_myaccount_usage_v2_dark;
    public static int card_myaccount_usage_v2_linearbars = R.layout.card_myaccount_usage_v2_linearbars;
    public static int card_myaccount_usage_v2_linearbars_dark = R.layout.card_myaccount_usage_v2_linearbars_dark;
    public static int card_myaccount_usage_v2_planinfo = R.layout.card_myaccount_usage_v2_planinfo;
    public static int card_myaccount_usage_v2_planinfo_dark = R.layout.card_myaccount_usage_v2_planinfo_dark;
    public static int card_myaccount_usage_v2_progress = R.layout.card_myaccount_usage_v2_progress;
    public static int card_myaccount_usage_v2_progress_dark = R.layout.card_myaccount_usage_v2_progress_dark;
    public static int card_myaccount_usage_v2_values = R.layout.card_myaccount_usage_v2_values;
    /**
     * Both the _v2 and the _v3 forms of card_mybills are kept as separate pairs. All card_mybills
     * entries come after every card_myaccount entry because "myb" sorts after "mya".
     */
    public static int card_mybills_v2 = R.layout.card_mybills_v2;
    public static int card_mybills_v2_dark = R.layout.card_mybills_v2_dark;
    public static int card_mybills_v3 = R.layout.card_mybills_v3;
    public static int card_mybills_v3_dark = R.layout.card_mybills_v3_dark;
    /**
     * The plandetails cards are exclusions, extras and inclusions, the last two each in postpaid
     * and prepaid forms. postpaid sorts before prepaid because 'o' precedes 'r'. Each of these ten
     * fields has its plain or _dark partner.
     */
    public static int card_plandetails_exclusions = R.layout.card_plandetails_exclusions;
    public static int card_plandetails_exclusions_dark = R.layout.card_plandetails_exclusions_dark;
    public static int card_plandetails_extras_postpaid = R.layout.card_plandetails_extras_postpaid;
    public static int card_plandetails_extras_postpaid_dark = R.layout.card_plandetails_extras_postpaid_dark;
    public static int card_plandetails_extras_prepaid = R.layout.card_plandetails_extras_prepaid;
    public static int card_plandetails_extras_prepaid_dark = R.layout.card_plandetails_extras_prepaid_dark;
    public static int card_plandetails_inclusions_postpaid = R.layout.card_plandetails_inclusions_postpaid;
    public static int card_plandetails_inclusions_postpaid_dark = R.layout.card_plandetails_inclusions_postpaid_dark;
    public static int card_plandetails_inclusions_prepaid = R.layout.card_plandetails_inclusions_prepaid;
    public static int card_plandetails_inclusions_prepaid_dark = R.layout.card_plandetails_inclusions_prepaid_dark;
    public static int card_recharge_myaccount = R.layout.card_recharge_myaccount;
    public static int card_recharge_myaccount_dark = R.layout.card_recharge_myaccount_dark;
    public static int card_scroll_down_indicator = R.layout.card_scroll_down_indicator;
    public static int card_scroll_down_indicator_dark = R.layout.card_scroll_down_indicator_dark;
    /**
     * The two card_two_steps_verification_intro entries are separate from
     * layer_two_steps_verification_intro in the layer group. Each has its own value, and updating
     * one does not touch the others.
     */
    public static int card_two_steps_verification_intro_1 = R.layout.card_two_steps_verification_intro_1;
    public static int card_two_steps_verification_intro_1_dark = R.layout.card_two_steps_verification_intro_1_dark;
    public static int card_two_steps_verification_intro_2 = R.layout.card_two_steps_verification_intro_2;
    public static int card_two_steps_verification_intro_2_dark = R.layout.card_two_steps_verification_intro_2_dark;

    /**
     * dialog_account_selection opens the dialog_ group with no _dark sibling.
     * widget_dialog_account_selection near the end of the class is a different field, and that one
     * does have a _dark pair.
     */
    public static int dialog_account_selection = R.layout.dialog_account_selection;
    public static int dialog_addons_purchase = R.layout.dialog_addons_purchase;
    public static int dialog_addons_purchase_dark = R.layout.dialog_addons_purchase_dark;
    public static int dialog_alert = R.layout.dialog_alert;
    public static int dialog_alert_dark = R.layout.dialog_alert_dark;
    public static int dialog_alert_double = R.layout.dialog_alert_double;
    public static int dialog_alert_double_dark = R.layout.dialog_alert_double_dark;
    public static int dialog_alert_double_v2 = R.layout.dialog_alert_double_v2;
    public static int dialog_alert_double_v2_dark = R.layout.dialog_alert_double_v2_dark;
    /**
     * dialog_auto_recharge_dark is separated from dialog_auto_recharge by the _alert pair, since
     * 'a' precedes 'd'. The _neutral pair follows the _dark entry because 'd' precedes 'n'.
     */
    public static int dialog_auto_recharge = R.layout.dialog_auto_recharge;
    public static int dialog_auto_recharge_alert = R.layout.dialog_auto_recharge_alert;
    public static int dialog_auto_recharge_alert_dark = R.layout.dialog_auto_recharge_alert_dark;
    public static int dialog_auto_recharge_dark = R.layout.dialog_auto_recharge_dark;
    public static int dialog_auto_recharge_neutral = R.layout.dialog_auto_recharge_neutral;
    public static int dialog_auto_recharge_neutral_dark = R.layout.dialog_auto_recharge_neutral_dark;
    public static int dialog_bpay = R.layout.dialog_bpay;
    public static int dialog_bpay_dark = R.layout.dialog_bpay_dark;
    public static int dialog_change_plan_details = R.layout.dialog_change_plan_details;
    public static int dialog_change_plan_details_dark = R.layout.dialog_change_plan_details_dark;
    public static int dialog_checkbox = R.layout.dialog_checkbox;
    public static int dialog_checkbox_dark = R.layout.dialog_checkbox_dark;
    public static int dialog_coverage = R.layout.dialog_coverage;
    public static int dialog_coverage_dark = R.layout.dialog_coverage_dark;
    /**
     * dialog_custom_toast has no _dark sibling. layer_toast, further down, is an unrelated field
     * with its own value.
     */
    public static int dialog_custom_toast = R.layout.dialog_custom_toast;
    public static int dialog_gift_data_contacts = R.layout.dialog_gift_data_contacts;
    public static int dialog_gift_data_contacts_dark = R.layout.dialog_gift_data_contacts_dark;
    public static int dialog_hyperlinks = R.layout.dialog_hyperlinks;
    public static int dialog_hyperlinks_dark = R.layout.dialog_hyperlinks_dark;
    public static int dialog_hyperlinks_double = R.layout.dialog_hyperlinks_double;
    public static int dialog_hyperlinks_double_dark = R.layout.dialog_hyperlinks_double_dark;
    /**
     * dialog_loading and dialog_loading_v2 both lack _dark siblings. So do dialog_offer_detailed,
     * dialog_offer_image and dialog_offer_image_v2 below, while dialog_offer_banner keeps its
     * pair.
     */
    public static int dialog_loading = R.layout.dialog_loading;
    public static int dialog_loading_v2 = R.layout.dialog_loading_v2;
    public static int dialog_offer_banner = R.layout.dialog_offer_banner;
    public static int dialog_offer_banner_dark = R.layout.dialog_offer_banner_dark;
    public static int dialog_offer_detailed = R.layout.dialog_offer_detailed;
    public static int dialog_offer_image = R.layout.dialog_offer_image;
    public static int dialog_offer_image_v2 = R.layout.dialog_offer_image_v2;
    public static int dialog_order_esim = R.layout.dialog_order_esim;
    public static int dialog_order_esim_dark = R.layout.dialog_order_esim_dark;
    public static int dialog_ourotherservice = R.layout.dialog_ourotherservice;
    public static int dialog_ourotherservice_dark = R.layout.dialog_ourotherservice_dark;
    /**
     * dialog_pay_bill precedes dialog_payment_options because, after the shared "pay", '_' (code
     * 95) sorts before 'm'.
     */
    public static int dialog_pay_bill = R.layout.dialog_pay_bill;
    public static int dialog_pay_bill_dark = R.layout.dialog_pay_bill_dark;
    public static int dialog_payment_options = R.layout.dialog_payment_options;
    public static int dialog_payment_options_dark = R.layout.dialog_payment_options_dark;
    public static int dialog_payment_options_tertiary = R.layout.dialog_payment_options_tertiary;
    public static int dialog_payment_options_tertiary_dark = R.layout.dialog_payment_options_tertiary_dark;
    public static int dialog_porting_provider = R.layout.dialog_porting_provider;
    public static int dialog_porting_provider_dark = R.layout.dialog_porting_provider_dark;
    public static int dialog_postpaid_addons = R.layout.dialog_postpaid_addons;
    public static int dialog_postpaid_addons_dark = R.layout.dialog_postpaid_addons_dark;
    public static int dialog_qrcode = R.layout.dialog_qrcode;
    public static int dialog_qrcode_dark = R.layout.dialog_qrcode_dark;
    public static int dialog_recharge_promo_code = R.layout.dialog_recharge_promo_code;
    public static int dialog_recharge_promo_code_dark = R.layout.dialog_recharge_promo_code_dark;
    /**
     * dialog_recharge_voucher, dialog_referral_v2, dialog_usage_history and dialog_usage_summary
     * have no _dark siblings. recharge_voucher sorts after the recharge_promo_code pair because
     * 'p' precedes 'v'.
     */
    public static int dialog_recharge_voucher = R.layout.dialog_recharge_voucher;
    public static int dialog_referral_v2 = R.layout.dialog_referral_v2;
    public static int dialog_travel_insurance_promo = R.layout.dialog_travel_insurance_promo;
    public static int dialog_travel_insurance_promo_dark = R.layout.dialog_travel_insurance_promo_dark;
    public static int dialog_usage_history = R.layout.dialog_usage_history;
    public static int dialog_usage_summary = R.layout.dialog_usage_summary;
    public static int dialog_voice_mail_enable_disable = R.layout.dialog_voice_mail_enable_disable;
    public static int dialog_voice_mail_enable_disable_dark = R.layout.dialog_voice_mail_enable_disable_dark;
    public static int dialog_whatsnew = R.layout.dialog_whatsnew;
    public static int dialog_whatsnew_dark = R.layout.dialog_whatsnew_dark;

    /**
     * In the fragment_ group, every entry except fragment_payment_options has a _dark sibling.
     */
    public static int fragment_addons = R.layout.fragment_addons;
    public static int fragment_addons_dark = R.layout.fragment_addons_dark;
    public static int fragment_alert_failed = R.layout.fragment_alert_failed;
    public static int fragment_alert_failed_dark = R.layout.fragment_alert_failed_dark;
    public static int fragment_alert_succeed = R.layout.fragment_alert_succeed;
    public static int fragment_alert_succeed_dark = R.layout.fragment_alert_succeed_dark;
    public static int fragment_auto_recharge = R.layout.fragment_auto_recharge;
    public static int fragment_auto_recharge_dark = R.layout.fragment_auto_recharge_dark;
    public static int fragment_auto_recharge_payment = R.layout.fragment_auto_recharge_payment;
    public static int fragment_auto_recharge_payment_dark = R.layout.fragment_auto_recharge_payment_dark;
    /**
     * The postpaid and prepaid myaccount fragments exist only in _v2 form here. Each is its own
     * pair, ordered postpaid first because 'o' precedes 'r'.
     */
    public static int fragment_myaccount_postpaid_v2 = R.layout.fragment_myaccount_postpaid_v2;
    public static int fragment_myaccount_postpaid_v2_dark = R.layout.fragment_myaccount_postpaid_v2_dark;
    public static int fragment_myaccount_prepaid_v2 = R.layout.fragment_myaccount_prepaid_v2;
    public static int fragment_myaccount_prepaid_v2_dark = R.layout.fragment_myaccount_prepaid_v2_dark;
    public static int fragment_mybills = R.layout.fragment_mybills;
    public static int fragment_mybills_dark = R.layout.fragment_mybills_dark;
    public static int fragment_offers_v2 = R.layout.fragment_offers_v2;
    public static int fragment_offers_v2_dark = R.layout.fragment_offers_v2_dark;
    public static int fragment_options_v2 = R.layout.fragment_options_v2;
    public static int fragment_options_v2_dark = R.layout.fragment_options_v2_dark;
    /**
     * The fragment_paybill_ pairs precede fragment_payment_options because, after the shared
     * "pay", 'b' sorts before 'm'.
     */
    public static int fragment_paybill_savedcard = R.layout.fragment_paybill_savedcard;
    public static int fragment_paybill_savedcard_dark = R.layout.fragment_paybill_savedcard_dark;
    public static int fragment_paybill_webpay = R.layout.fragment_paybill_webpay;
    public static int fragment_paybill_webpay_dark = R.layout.fragment_paybill_webpay_dark;
    public static int fragment_payment_options = R.layout.fragment_payment_options;
    public static int fragment_postpaid_addons = R.layout.fragment_postpaid_addons;
    public static int fragment_postpaid_addons_dark = R.layout.fragment_postpaid_addons_dark;
    /**
     * The fragment_recharge entries share their suffixes (payment, savedcard, webpay) with the
     * activity_recharge entries but are separate fields with separately copied values.
     */
    public static int fragment_recharge = R.layout.fragment_recharge;
    public static int fragment_recharge_dark = R.layout.fragment_recharge_dark;
    public static int fragment_recharge_payment = R.layout.fragment_recharge_payment;
    public static int fragment_recharge_payment_dark = R.layout.fragment_recharge_payment_dark;
    public static int fragment_recharge_savedcard = R.layout.fragment_recharge_savedcard;
    public static int fragment_recharge_savedcard_dark = R.layout.fragment_recharge_savedcard_dark;
    public static int fragment_recharge_webpay = R.layout.fragment_recharge_webpay;
    public static int fragment_recharge_webpay_dark = R.layout.fragment_recharge_webpay_dark;
    public static int fragment_voucher = R.layout.fragment_voucher;
    public static int fragment_voucher_dark = R.layout.fragment_voucher_dark;

    /**
     * The layer_ group is the largest. layer_addons_description and layer_addons_information open
     * it without _dark siblings.
     */
    public static int layer_addons_description = R.layout.layer_addons_description;
    public static int layer_addons_information = R.layout.layer_addons_information;
    public static int layer_content_action = R.layout.layer_content_action;
    public static int layer_content_action_dark = R.layout.layer_content_action_dark;
    public static int layer_content_header = R.layout.layer_content_header;
    public static int layer_content_header_dark = R.layout.layer_content_header_dark;
    /**
     * The two layer_content_spinner_item pairs are distinct from layer_spinner_item further down,
     * which has no _dark sibling.
     */
    public static int layer_content_spinner_item = R.layout.layer_content_spinner_item;
    public static int layer_content_spinner_item_dark = R.layout.layer_content_spinner_item_dark;
    public static int layer_content_spinner_item_v2 = R.layout.layer_content_spinner_item_v2;
    public static int layer_content_spinner_item_v2_dark = R.layout.layer_content_spinner_item_v2_dark;
    public static int layer_creditcard = R.layout.layer_creditcard;
    public static int layer_creditcard_dark = R.layout.layer_creditcard_dark;
    /**
     * layer_footer_2fa sorts first among the footers because the digit '2' precedes every
     * lowercase letter, and it has a _dark sibling. The three layer_footer_chatus versions and
     * layer_footer_support_faq do not.
     */
    public static int layer_footer_2fa = R.layout.layer_footer_2fa;
    public static int layer_footer_2fa_dark = R.layout.layer_footer_2fa_dark;
    public static int layer_footer_chatus = R.layout.layer_footer_chatus;
    public static int layer_footer_chatus_v2 = R.layout.layer_footer_chatus_v2;
    public static int layer_footer_chatus_v3 = R.layout.layer_footer_chatus_v3;
    public static int layer_footer_support_faq = R.layout.layer_footer_support_faq;
    public static int layer_gift_data_contacts = R.layout.layer_gift_data_contacts;
    public static int layer_gift_data_contacts_dark = R.layout.layer_gift_data_contacts_dark;
    public static int layer_gift_data_targeted = R.layout.layer_gift_data_targeted;
    public static int layer_gift_data_targeted_dark = R.layout.layer_gift_data_targeted_dark;
    public static int layer_giftdata_service_list = R.layout.layer_giftdata_service_list;
    public static int layer_giftdata_service_list_dark = R.layout.layer_giftdata_service_list_dark;
    /**
     * layer_hamburger_menu has no _dark sibling, and neither does adapter_hamburger_menu in the
     * adapter group.
     */
    public static int layer_hamburger_menu = R.layout.layer_hamburger_menu;
    public static int layer_header_actionbar = R.layout.layer_header_actionbar;
    public static int layer_header_actionbar_dark = R.layout.layer_header_actionbar_dark;
    public static int layer_header_actionbar_v2 = R.layout.layer_header_actionbar_v2;
    public static int layer_header_actionbar_v2_dark = R.layout.layer_header_actionbar_v2_dark;
    /**
     * There are six layer_header_actionmenu entries (plain, _download, _v2 to _v5), and only _v4
     * has a _dark sibling. _download comes before the _v entries because 'd' precedes 'v'.
     */
    public static int layer_header_actionmenu = R.layout.layer_header_actionmenu;
    public static int layer_header_actionmenu_download = R.layout.layer_header_actionmenu_download;
    public static int layer_header_actionmenu_v2 = R.layout.layer_header_actionmenu_v2;
    public static int layer_header_actionmenu_v3 = R.layout.layer_header_actionmenu_v3;
    public static int layer_header_actionmenu_v4 = R.layout.layer_header_actionmenu_v4;
    public static int layer_header_actionmenu_v4_dark = R.layout.layer_header_actionmenu_v4_dark;
    public static int layer_header_actionmenu_v5 = R.layout.layer_header_actionmenu_v5;
    /**
     * layer_header_details, layer_header_drawer and layer_header_happyfamily have no _dark
     * siblings, while layer_header_information does.
     */
    public static int layer_header_details = R.layout.layer_header_details;
    public static int layer_header_drawer = R.layout.layer_header_drawer;
    public static int layer_header_happyfamily = R.layout.layer_header_happyfamily;
    public static int layer_header_information = R.layout.layer_header_information;
    public static int layer_header_information_dark = R.layout.layer_header_information_dark;
    /**
     * layer_holiday_bonus_dark is placed after the _bank pair because 'b' precedes 'd'. It sorts
     * before _desc because 'a' precedes 'e'. _desc has no _dark sibling, and the _earn and _redeem
     * pairs follow.
     */
    public static int layer_holiday_bonus = R.layout.layer_holiday_bonus;
    public static int layer_holiday_bonus_bank = R.layout.layer_holiday_bonus_bank;
    public static int layer_holiday_bonus_bank_dark = R.layout.layer_holiday_bonus_bank_dark;
    public static int layer_holiday_bonus_dark = R.layout.layer_holiday_bonus_dark;
    public static int layer_holiday_bonus_desc = R.layout.layer_holiday_bonus_desc;
    public static int layer_holiday_bonus_earn = R.layout.layer_holiday_bonus_earn;
    public static int layer_holiday_bonus_earn_dark = R.layout.layer_holiday_bonus_earn_dark;
    public static int layer_holiday_bonus_redeem = R.layout.layer_holiday_bonus_redeem;
    public static int layer_holiday_bonus_redeem_dark = R.layout.layer_holiday_bonus_redeem_dark;
    /**
     * The layer_item_addons_purchase family goes addon, child, child_familyplan, child_row, each
     * paired with _dark, then parent without one. child_dark precedes child_familyplan because 'd'
     * precedes 'f'. layer_item_addons_voucher_parent does have a _dark sibling.
     */
    public static int layer_item_addons_purchase_addon = R.layout.layer_item_addons_purchase_addon;
    public static int layer_item_addons_purchase_addon_dark = R.layout.layer_item_addons_purchase_addon_dark;
    public static int layer_item_addons_purchase_child = R.layout.layer_item_addons_purchase_child;
    public static int layer_item_addons_purchase_child_dark = R.layout.layer_item_addons_purchase_child_dark;
    public static int layer_item_addons_purchase_child_familyplan = R.layout.layer_item_addons_purchase_child_familyplan;
    public static int layer_item_addons_purchase_child_familyplan_dark = R.layout.layer_item_addons_purchase_child_familyplan_dark;
    public static int layer_item_addons_purchase_child_row = R.layout.layer_item_addons_purchase_child_row;
    public static int layer_item_addons_purchase_child_row_dark = R.layout.layer_item_addons_purchase_child_row_dark;
    public static int layer_item_addons_purchase_parent = R.layout.layer_item_addons_purchase_parent;
    public static int layer_item_addons_voucher_parent = R.layout.layer_item_addons_voucher_parent;
    public static int layer_item_addons_voucher_parent_dark = R.layout.layer_item_addons_voucher_parent_dark;
    public static int layer_item_myaccount_values = R.layout.layer_item_myaccount_values;
    public static int layer_item_myaccount_values_dark = R.layout.layer_item_myaccount_values_dark;
    public static int layer_item_options_menu_child = R.layout.layer_item_options_menu_child;
    public static int layer_item_options_menu_child_dark = R.layout.layer_item_options_menu_child_dark;
    public static int layer_item_options_menu_parent = R.layout.layer_item_options_menu_parent;
    public static int layer_item_options_menu_parent_dark = R.layout.layer_item_options_menu_parent_dark;
    public static int layer_item_porting_provider = R.layout.layer_item_porting_provider;
    public static int layer_item_porting_provider_dark = R.layout.layer_item_porting_provider_dark;
    /**
     * layer_item_service_list_dark is last in its family because the _2fa pair sorts in between:
     * the digit '2' is lower than 'd'.
     */
    public static int layer_item_service_list = R.layout.layer_item_service_list;
    public static int layer_item_service_list_2fa = R.layout.layer_item_service_list_2fa;
    public static int layer_item_service_list_2fa_dark = R.layout.layer_item_service_list_2fa_dark;
    public static int layer_item_service_list_dark = R.layout.layer_item_service_list_dark;
    public static int layer_options_search = R.layout.layer_options_search;
    public static int layer_options_search_dark = R.layout.layer_options_search_dark;
    public static int layer_options_search_v2 = R.layout.layer_options_search_v2;
    public static int layer_options_search_v2_dark = R.layout.layer_options_search_v2_dark;
    /**
     * layer_parentalcontrol_service_list is a separate pair from layer_giftdata_service_list and
     * layer_item_service_list, with its own values.
     */
    public static int layer_parentalcontrol_service_list = R.layout.layer_parentalcontrol_service_list;
    public static int layer_parentalcontrol_service_list_dark = R.layout.layer_parentalcontrol_service_list_dark;
    /**
     * All seven layer_porting_ names have _dark siblings. content_dark sorts before content_dob
     * because 'a' precedes 'o'.
     */
    public static int layer_porting_action = R.layout.layer_porting_action;
    public static int layer_porting_action_dark = R.layout.layer_porting_action_dark;
    public static int layer_porting_content = R.layout.layer_porting_content;
    public static int layer_porting_content_dark = R.layout.layer_porting_content_dark;
    public static int layer_porting_content_dob = R.layout.layer_porting_content_dob;
    public static int layer_porting_content_dob_dark = R.layout.layer_porting_content_dob_dark;
    public static int layer_porting_content_mobilenumber = R.layout.layer_porting_content_mobilenumber;
    public static int layer_porting_content_mobilenumber_dark = R.layout.layer_porting_content_mobilenumber_dark;
    public static int layer_porting_content_provider = R.layout.layer_porting_content_provider;
    public static int layer_porting_content_provider_dark = R.layout.layer_porting_content_provider_dark;
    public static int layer_porting_header = R.layout.layer_porting_header;
    public static int layer_porting_header_dark = R.layout.layer_porting_header_dark;
    public static int layer_porting_sub_content = R.layout.layer_porting_sub_content;
    public static int layer_porting_sub_content_dark = R.layout.layer_porting_sub_content_dark;
    /**
     * The layer_product pair, the four layer_profile_ pairs and the four layer_quick_actions_
     * pairs below are all complete. layer_product precedes layer_profile_action because 'd'
     * precedes 'f'.
     */
    public static int layer_product = R.layout.layer_product;
    public static int layer_product_dark = R.layout.layer_product_dark;
    public static int layer_profile_action = R.layout.layer_profile_action;
    public static int layer_profile_action_dark = R.layout.layer_profile_action_dark;
    public static int layer_profile_address_autocomplete = R.layout.layer_profile_address_autocomplete;
    public static int layer_profile_address_autocomplete_dark = R.layout.layer_profile_address_autocomplete_dark;
    public static int layer_profile_content = R.layout.layer_profile_content;
    public static int layer_profile_content_dark = R.layout.layer_profile_content_dark;
    public static int layer_profile_content_multiline = R.layout.layer_profile_content_multiline;
    public static int layer_profile_content_multiline_dark = R.layout.layer_profile_content_multiline_dark;
    public static int layer_quick_actions_2fa_send_code = R.layout.layer_quick_actions_2fa_send_code;
    public static int layer_quick_actions_2fa_send_code_dark = R.layout.layer_quick_actions_2fa_send_code_dark;
    public static int layer_quick_actions_2fa_validate_code = R.layout.layer_quick_actions_2fa_validate_code;
    public static int layer_quick_actions_2fa_validate_code_dark = R.layout.layer_quick_actions_2fa_validate_code_dark;
    public static int layer_quick_actions_home = R.layout.layer_quick_actions_home;
    public static int layer_quick_actions_home_dark = R.layout.layer_quick_actions_home_dark;
    public static int layer_quick_actions_subscriptions = R.layout.layer_quick_actions_subscriptions;
    public static int layer_quick_actions_subscriptions_dark = R.layout.layer_quick_actions_subscriptions_dark;
    /**
     * layer_reward_transactions precedes layer_rewards_content because '_' (95) sorts before 's'
     * (115). Neither it nor the two layer_rewards_ entries has a _dark sibling.
     */
    public static int layer_reward_transactions = R.layout.layer_reward_transactions;
    public static int layer_rewards_content = R.layout.layer_rewards_content;
    public static int layer_rewards_header = R.layout.layer_rewards_header;
    public static int layer_set_pin_number_pad = R.layout.layer_set_pin_number_pad;
    public static int layer_set_pin_number_pad_dark = R.layout.layer_set_pin_number_pad_dark;
    /**
     * layer_spinner_item, layer_tabs_product and layer_toast form a run without _dark siblings,
     * between the paired set_pin and two_steps_verification entries.
     */
    public static int layer_spinner_item = R.layout.layer_spinner_item;
    public static int layer_tabs_product = R.layout.layer_tabs_product;
    public static int layer_toast = R.layout.layer_toast;
    public static int layer_two_steps_verification_intro = R.layout.layer_two_steps_verification_intro;
    public static int layer_two_steps_verification_intro_dark = R.layout.layer_two_steps_verification_intro_dark;
    public static int layer_two_steps_verification_send = R.layout.layer_two_steps_verification_send;
    public static int layer_two_steps_verification_send_dark = R.layout.layer_two_steps_verification_send_dark;
    public static int layer_two_steps_verification_validate = R.layout.layer_two_steps_verification_validate;
    public static int layer_two_steps_verification_validate_dark = R.layout.layer_two_steps_verification_validate_dark;
    /**
     * layer_usage_history_download_checkbox has no _dark sibling, while
     * layer_usage_history_dynamic, the last of the layer group, has one.
     */
    public static int layer_usage_history_download_checkbox = R.layout.layer_usage_history_download_checkbox;
    public static int layer_usage_history_dynamic = R.layout.layer_usage_history_dynamic;
    public static int layer_usage_history_dynamic_dark = R.layout.layer_usage_history_dynamic_dark;

    /**
     * The tile_payment_centre pair comes before tiles_dashboardoffers because the '_' after "tile"
     * sorts before 's'. The two tiles_ entries have no _dark siblings.
     */
    public static int tile_payment_centre = R.layout.tile_payment_centre;
    public static int tile_payment_centre_dark = R.layout.tile_payment_centre_dark;
    public static int tiles_dashboardoffers = R.layout.tiles_dashboardoffers;
    public static int tiles_offers_v2 = R.layout.tiles_offers_v2;


    /**
     * widget_dialog_account_selection is the only widget entry with a _dark sibling. Every later
     * widget entry stands alone.
     */
    public static int widget_dialog_account_selection = R.layout.widget_dialog_account_selection;
    public static int widget_dialog_account_selection_dark = R.layout.widget_dialog_account_selection_dark;
    /**
     * The widget_layer_item_myaccount_values variants sort as 1circle, 2circles, then six grid
     * forms ordered center, left, right, each with large before small. They are separate from
     * layer_item_myaccount_values in the layer group.
     */
    public static int widget_layer_item_myaccount_values_1circle = R.layout.widget_layer_item_myaccount_values_1circle;
    public static int widget_layer_item_myaccount_values_2circles = R.layout.widget_layer_item_myaccount_values_2circles;
    public static int widget_layer_item_myaccount_values_grid_center_large = R.layout.widget_layer_item_myaccount_values_grid_center_large;
    public static int widget_layer_item_myaccount_values_grid_center_small = R.layout.widget_layer_item_myaccount_values_grid_center_small;
    public static int widget_layer_item_myaccount_values_grid_left_large = R.layout.widget_layer_item_myaccount_values_grid_left_large;
    public static int widget_layer_item_myaccount_values_grid_left_small = R.layout.widget_layer_item_myaccount_values_grid_left_small;
    public static int widget_layer_item_myaccount_values_grid_right_large = R.layout.widget_layer_item_myaccount_values_grid_right_large;
    public static int widget_layer_item_myaccount_values_grid_right_small = R.layout.widget_layer_item_myaccount_values_grid_right_small;
    /**
     * The two widget_layer_style entries come after all widget_layer_item entries because 's'
     * follows 'i'. background precedes fontsize because 'b' precedes 'f'.
     */
    public static int widget_layer_style_background = R.layout.widget_layer_style_background;
    public static int widget_layer_style_fontsize = R.layout.widget_layer_style_fontsize;
    /**
     * The widget_loading, widget_myaccountvalues and widget_preview families each carry the same
     * four suffixes, 1x1 through 4x1, as four separate fields. Every suffix found in one family is
     * present in the other two.
     */
    public static int widget_loading_1x1 = R.layout.widget_loading_1x1;
    public static int widget_loading_2x1 = R.layout.widget_loading_2x1;
    public static int widget_loading_3x1 = R.layout.widget_loading_3x1;
    public static int widget_loading_4x1 = R.layout.widget_loading_4x1;
    /**
     * widget_myaccountvalues sorts after widget_loading because 'm' follows 'l', and before
     * widget_preview because 'm' precedes 'p'.
     */
    public static int widget_myaccountvalues_1x1 = R.layout.widget_myaccountvalues_1x1;
    public static int widget_myaccountvalues_2x1 = R.layout.widget_myaccountvalues_2x1;
    public static int widget_myaccountvalues_3x1 = R.layout.widget_myaccountvalues_3x1;
    public static int widget_myaccountvalues_4x1 = R.layout.widget_myaccountvalues_4x1;
    /**
     * The preview fields close the class, so widget_preview_4x1 is the last initializer run when
     * LayoutIds initializes. Its value is ready only once every earlier line has run.
     */
    public static int widget_preview_1x1 = R.layout.widget_preview_1x1;
    public static int widget_preview_2x1 = R.layout.widget_preview_2x1;
    public static int widget_preview_3x1 = R.layout.widget_preview_3x1;
    public static int widget_preview_4x1 = R.layout.widget_preview_4x1;
}
