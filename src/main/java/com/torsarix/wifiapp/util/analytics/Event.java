/*
 * Lists the analytics events the app can report as enum constants, each holding a dotted event id
 * and three boolean flags named mixpanel, amazon and firebase. The ids follow the constant name in
 * lowercase: the leading word (screen, tap, alert, error, event, enable and others) comes first,
 * then the area and the action, joined by dots. NetworkAnalyticsManagerImpl passes the
 * STATUS_EASY_LIB constants to AnalyticsManager.track, and callers read the id and flags back
 * through the getters. All fields are final and set once per constant when the class loads, so the
 * table is fixed and shared by every thread.
 */
package com.torsarix.wifiapp.util.analytics;

import java.io.Serializable;

/**
 * Enum serialization writes only the constant's name, so renaming or removing a constant stops a
 * stored Event from being read back, while changing its id or flags does not; the fields
 * themselves are never serialized.
 */
public enum Event implements Serializable {

  // splash
  SCREEN_SPLASH("screen.splash", true, true, true),
  /**
   * dialog
   */
  ALERT_SPLASH_OUTDATED_VERSION("alert.splash.outdated_version", true, true, true),
  /**
   * Grouping comments and order have no effect on ids, but ordinal() shifts whenever a constant is
   * inserted or moved above another, so only the name or the id is stable.
   */
  ALERT_ONBOARDING_NO_INTERNET("alert.onboarding.no_internet", true, true, true),
  ERROR_SPLASH_NO_GEOIP("error.splash.no_geoip", true, true, true),
  EVENT_SPLASH_NEW_COUNTRY("event.splash.new_country", true, true, true),
  EVENT_SPLASH_NEW_REMOTE_CONFIGURATION("event.splash.new_remote_configuration", true, true, true),
  // completeOnboarding
  SCREEN_ONBOARDING_1("screen.onboarding.1", true, true, true),
  /**
   * Onboarding pages put their page number in the last id segment, so a new page needs its own
   * constant and id string.
   */
  SCREEN_ONBOARDING_2("screen.onboarding.2", true, true, true),
  SCREEN_ONBOARDING_3("screen.onboarding.3", true, true, true),
  SCREEN_ONBOARDING_B("screen.onboarding.b", true, true, true),
  SCREEN_ONBOARDING_MAP("screen.onboarding.map", true, true, true),
  // termsAndConditions
  /**
   * webview to terms and conditions
   */
  SCREEN_TERMS_AND_CONDITIONS("screen.terms_and_conditions", true, true, true),
  /**
   * Acceptance and the refusal below share the tail "terms_and_conditions.accept" and differ only
   * in the leading word, so the two outcomes stay separate ids.
   */
  TAP_TERMS_AND_CONDITIONS_ACCEPT("tap.terms_and_conditions.accept", true, true, true),
  /**
   * user does not accept TyC
   */
  ERROR_TERMS_AND_CONDITIONS_ACCEPT("error.terms_and_conditions.accept", true, true, true),
  /**
   * Notification ids have just two segments, with the topic joined by underscores rather than
   * split into area and action.
   */
  NOTIFICATION_LOCATION_PERMISSION("notification.location_permission", true, true, true),
  NOTIFICATION_PROMOTION_FREETRIAL("notification.promotion_freetrial", true, true, true),
  NOTIFICATION_ACTIVATE_PASS("notification.activate_pass", true, true, true),
  NOTIFICATION_BUY_PASS("notification.buy_pass", true, true, true),
  NOTIFICATION_INSTALL_PROFILE("notification.install_profile", true, true, true),
  NOTIFICATION_PASS_ALMOST_BURNT("notification.pass_almost_burnt", true, true, true),
  // register
  SCREEN_REGISTER("screen.register", true, true, true),
  TAP_REGISTER_SUBMIT("tap.register.submit", true, true, true),
  /**
   * The middle segment names the screen where the tap happens, which is why this id and
   * TAP_LOGIN_REGISTER below are different strings.
   */
  TAP_REGISTER_LOGIN("tap.register.login", true, true, true),
  ERROR_USER_REGISTER("error.user.register", true, true, true),
  ALERT_REGISTER_CONFIRM("alert.register.confirm", true, true, true),
  EVENT_USER_REGISTER("event.user.register", true, true, true),
  /**
   * login/create a Google account
   */
  TAP_REGISTER_GOOGLE("tap.register.google", true, true, true),
  // login
  SCREEN_LOGIN("screen.login", true, true, true),
  TAP_LOGIN_REGISTER("tap.login.register", true, true, true),
  TAP_LOGIN_BACK("tap.login.back", true, true, true),
  TAP_LOGIN_SUBMIT("tap.login.submit", true, true, true),
  ERROR_LOGIN("error.login", true, true, true),
  EVENT_LOGIN_SUCCESS("event.login.success", true, true, true),
  /**
   * The error screen and its retry tap share the prefix "login.error_start", so they can be
   * matched by id.
   */
  SCREEN_LOGIN_ERROR_START("screen.login.error_start", true, true, true),
  TAP_LOGIN_ERROR_START_RETRY("tap.login.error_start.retry", true, true, true),
  // Forgot password
  SCREEN_LOGIN_FORGOT_PASSWORD("screen.login.forgot_password", true, true, true),
  TAP_LOGIN_FORGOT_PASSWORD_SUBMIT("tap.login.forgot_password.submit", true, true, true),
  SCREEN_LOGIN_FORGOT_PASSWORD_SUCCESS("screen.login.forgot_password.success", true, true, true),
  // map
  SCREEN_MAP("screen.map", true, true, true),
  /**
   * The no-internet screen and its retry tap below share "map.no_internet" in the same way.
   */
  SCREEN_MAP_NO_INTERNET("screen.map.no_internet", true, true, true),
  TAP_MAP_NO_INTERNET_RETRY("tap.map.no_internet.retry", true, true, true),
  TAP_MAP_MY_LOCATION("tap.map.my_location", true, true, true),
  ALERT_MAP_SHARING_USER("alert.map.sharing_user", true, true, true),
  TAP_MAP_SEARCH("tap.map.search", true, true, true),
  ALERT_MAP_VISIT_CATALOG("alert.map.visit_catalog", true, true, true),
  /**
   * Actions on a point of interest nest one level deeper under "tap.map.poi.", giving four-segment
   * ids.
   */
  TAP_MAP_POI("tap.map.poi", true, true, true),
  TAP_MAP_POI_PURCHASE("tap.map.poi.purchase", true, true, true),
  TAP_MAP_POI_ACTIVATE("tap.map.poi.activate", true, true, true),
  TAP_MAP_INSTALL_PROFILE("tap.map.install_profile", true, true, true),
  TAP_MAP_ENABLE_AUTOCONNECT("tap.map.enable_autoconnect", true, true, true),
  TAP_MAP_POI_ROUTE("tap.map.poi.route", true, true, true),
  TAP_MAP_POI_NAVIGATE("tap.map.poi.navigate", true, true, true),
  // map welcome gift
  /**
   * welcome gift dialog in map screen
   */
  ALERT_MAP_WELCOME_GIFT("alert.map.welcome_gift", true, true, true),
  /**
   * The welcome gift alert, its tap, its close tap and its error all sit under the "map" area, one
   * id per outcome.
   */
  TAP_MAP_WELCOME_GIFT("tap.map.welcome_gift", true, true, true),
  /**
   * close welcome gift dialog
   */
  TAP_MAP_CLOSE_WELCOME_GIFT("tap.map.close_welcome_gift", true, true, true),
  ERROR_MAP_WELCOME_GIFT("error.map.welcome_gift", true, true, true),
  /**
   * push notification dialog
   */
  ALERT_MAP_PUSH_NOTIFICATION("alert.map.push_notification", true, true, true),
  /**
   * location permission dialog
   */
  ALERT_MAP_LOCATION_PERMISSION("alert.map.location_permission", true, true, true),
  // points of interest
  TAP_MAP_POI_SCAN_WIFI("tap.map.poi.scan_wifi", true, true, true),
  /**
   * Unlike the scan tap above it, the scan result id has no map segment.
   */
  EVENT_SCAN_WIFI_RESULT("event.scan_wifi.result", true, true, true),
  TAP_MAP_POI_MOVE_CLOSER("tap.map.poi.move_closer", true, true, true),
  TAP_MAP_POI_HOW_TO_CONNECT("tap.map.poi.how_to_connect", true, true, true),
  TAP_MAP_POI_WIFI_SETTINGS("tap.map.poi.wifi_settings", true, true, true),
  TAP_MAP_POI_FAQS("tap.map.poi.faqs", true, true, true),
  EVENT_MAP_POI_VISITED_PROCESSED("event.map.poi.visited_processed", true, true, true),
  // complete profile
  SCREEN_INSTALL_PROFILE("screen.install_profile", true, true, true),
  TAP_INSTALL_PROFILE_ACCEPT("tap.install_profile.accept", true, true, true),
  TAP_INSTALL_PROFILE_SKIP("tap.install_profile.skip", true, true, true),
  // Permission android 6
  ALERT_PERMISSION_ANDROID6("alert.permission.android6", true, true, true),
  /**
   * Alert, tap and result form one triple for the same permission prompt, each with its own
   * leading word.
   */
  TAP_PERMISSION_ANDROID6("tap.permission.android6", true, true, true),
  RESULT_PERMISSION_ANDROID6("result.permission.android6", true, true, true),
  // hamburger
  SCREEN_HAMBURGER("screen.hamburger", true, true, true),
  /**
   * The menu-open tap has two segments; the menu entries below add the target as a third.
   */
  TAP_HAMBURGER("tap.hamburger", true, true, true),
  TAP_HAMBURGER_MAP("tap.hamburger.map", true, true, true),
  TAP_HAMBURGER_ACCOUNT("tap.hamburger.account", true, true, true),
  TAP_HAMBURGER_SETTINGS("tap.hamburger.settings", true, true, true),
  TAP_HAMBURGER_HELP("tap.hamburger.help", true, true, true),
  TAP_HAMBURGER_HOW_IT_WORKS("tap.hamburger.how_it_works", true, true, true),
  TAP_HAMBURGER_SHARE("tap.hamburger.share", true, true, true),
  TAP_HAMBURGER_LOGOUT("tap.hamburger.logout", true, true, true),
  TAP_HAMBURGER_BUY_A_PASS("tap.hamburger.buy_a_pass", true, true, true),
  // how IT works screen
  SCREEN_HOW_IT_WORKS_1("screen.how_it_works.1", true, true, true),
  SCREEN_HOW_IT_WORKS_2("screen.how_it_works.2", true, true, true),
  SCREEN_HOW_IT_WORKS_3("screen.how_it_works.3", true, true, true),
  TAP_HOW_IT_WORKS_PARTNER("tap.how_it_works.partner", true, true, true),
  // Share screen
  SCREEN_SHARE("screen.share", true, true, true),
  TAP_SHARE_NEXT("tap.share.next", true, true, true),
  TAP_SHARE_OPTION("tap.share.option", true, true, true),
  TAP_SHARE_EXIT("tap.share.exit", true, true, true),
  /**
   * settings
   */
  SCREEN_SETTINGS("screen.settings", true, true, true),
  /**
   * user activates FON networks autoconnectivity
   */
  ENABLE_SETTINGS_AUTOCONNECT("enable.settings.autoconnect", true, true, true),
  /**
   * Settings toggles put the direction in the leading word, so each change yields one of two ids
   * instead of one id with an on or off value; the same holds for the pairs below.
   */
  DISABLE_SETTINGS_AUTOCONNECT("disable.settings.autoconnect", true, true, true),
  /**
   * user enables notifications
   */
  ENABLE_SETTINGS_NOTIFICATIONS("enable.settings.notifications", true, true, true),
  DISABLE_SETTINGS_NOTIFICATIONS("disable.settings.notifications", true, true, true),
  /**
   * user enables sound when connecting/disconnecting
   */
  ENABLE_SETTINGS_SOUND("enable.settings.sound", true, true, true),
  DISABLE_SETTINGS_SOUND("disable.settings.sound", true, true, true),
  /**
   * user enables vibration when connecting/disconnecting
   */
  ENABLE_SETTINGS_VIBRATION("enable.settings.vibration", true, true, true),
  DISABLE_SETTINGS_VIBRATION("disable.settings.vibration", true, true, true),
  TAP_SETTINGS_TERMS_AND_CONDITIONS("tap.settings.terms_and_conditions", true, true, true),
  TAP_SETTINGS_MOBILECONFIG_PROVISION("tap.settings.mobileconfig_provision", true, true, true),
  /**
   * help screen
   */
  SCREEN_HELP("screen.help", true, true, true),
  /**
   * show the onboarding tutorial seen in the first application open
   */
  TAP_HELP_ONBOARDING("tap.help.onboarding", true, true, true),
  TAP_HELP_SECTION("tap.help.section", true, true, true),
  TAP_HELP_ARTICLE("tap.help.article", true, true, true),
  TAP_HELP_CONTACT_US("tap.help.contact_us", true, true, true),
  EVENT_HELP_SEND_FORM("event.help.send_form", true, true, true),
  // account
  SCREEN_ACCOUNT("screen.account", true, true, true),
  /**
   * The only id with the "swipe" leading word.
   */
  SWIPE_ACCOUNT_CARROUSEL("swipe.account.carrousel", true, true, true),
  /**
   * click on one of the passes
   */
  TAP_ACCOUNT_PASS("tap.account.pass", true, true, true),
  TAP_ACCOUNT_ACTIVATE("tap.account.activate", true, true, true),
  TAP_ACCOUNT_PASSES("tap.account.passes", true, true, true),
  TAP_ACCOUNT_PROMOCODES("tap.account.promocodes", true, true, true),
  TAP_ACCOUNT_PURCHASES("tap.account.purchases", true, true, true),
  TAP_ACCOUNT_SHARE("tap.account.share", true, true, true),
  /**
   * number of times the rate modal has been shown
   */
  EVENT_ACCOUNT_RATE_SHOW("event.account.rate.show", true, true, true),
  /**
   * The rate flow branches into like and dislike taps, and the dislike side ends in either a
   * submitted form or a discard.
   */
  TAP_ACCOUNT_RATE_LIKE("tap.account.rate.like", true, true, true),
  /**
   * rate app in Google Play
   */
  TAP_ACCOUNT_RATE_MARKET("tap.account.rate.market", true, true, true),
  TAP_ACCOUNT_RATE_DISLIKE("tap.account.rate.dislike", true, true, true),
  SUBMIT_ACCOUNT_RATE_FORM("submit.account.rate.form", true, true, true),
  SUBMIT_ACCOUNT_RATE_DISCARD("submit.account.rate.discard", true, true, true),
  // global
  EVENT_ACCOUNT_AUTOACTIVATE_PASS("event.account.autoactivate_pass", true, true, true),
  /**
   * The activated screen and its disable action share the "activated_screen" tail.
   */
  SCREEN_ACTIVATED_SCREEN("screen.activated_screen", true, true, true),
  DISABLE_ACTIVATED_SCREEN("disable.activated_screen", true, true, true),
  // my passes
  SCREEN_PASSES("screen.passes", true, true, true),
  /**
   * The passes screen and its taps share the "passes" area segment.
   */
  TAP_PASSES_AVAILABLE("tap.passes.available", true, true, true),
  TAP_PASSES_USED("tap.passes.used", true, true, true),
  TAP_PASSES_ACTIVATE("tap.passes.activate", true, true, true),
  TAP_PASSES_PASS("tap.passes.pass", true, true, true),
  TAP_PASSES_COVERAGE("tap.passes.coverage", true, true, true),
  TAP_PASSES_INVOICE("tap.passes.invoice", true, true, true),
  // coverage
  SCREEN_COVERAGE("screen.coverage", true, true, true),
  TAP_COVERAGE_POI("tap.coverage.poi", true, true, true),
  TAP_COVERAGE_MY_LOCATION("tap.coverage.my_location", true, true, true),
  // promocode
  SCREEN_PROMOCODE("screen.promocode", true, true, true),
  /**
   * button for activating a promocode
   */
  SUBMIT_PROMOCODE("submit.promocode", true, true, true),
  /**
   * Success and error alerts for a promocode both hang off "alert.promocode".
   */
  ALERT_PROMOCODE_SUCCESS("alert.promocode.success", true, true, true),
  /**
   * dialog if server returns an error
   */
  ALERT_PROMOCODE_ERROR("alert.promocode.error", true, true, true),
  // buy
  /**
   * choose the payment method
   */
  SCREEN_PURCHASE("screen.purchase", true, true, true),
  /**
   * Purchase ids begin with a tap on the pass or coverage; each payment method below then has its
   * own tap plus payment, success and error screens, while EVENT_PURCHASE_SUCCESS does not name
   * the method.
   */
  TAP_PURCHASE_PASS("tap.purchase.pass", true, true, true),
  TAP_PURCHASE_COVERAGE("tap.purchase.coverage", true, true, true),
  SCREEN_PURCHASE_WHY_FON("screen.purchase.why_fon", true, true, true),
  /**
   * back from webview screen
   */
  TAP_PURCHASE_BACK("tap.purchase.back", true, true, true),
  /**
   * Notification dialogs
   */
  ALERT_PURCHASE_ERROR("alert.purchase.error", true, true, true),
  // buy google play
  /**
   * Selection payment
   */
  TAP_PURCHASE_GOOGLE_PLAY("tap.purchase.google_play", true, true, true),
  /**
   * Screen on payment Google Play
   */
  SCREEN_PURCHASE_GOOGLE_PLAY_PAYMENT("screen.purchase.google_play.payment", true, true, true),
  /**
   * Screen success payments GooglePlay
   */
  SCREEN_PURCHASE_GOOGLE_PLAY_SUCCESS("screen.purchase.google_play.success", true, true, true),
  /**
   * Screen error payments GooglePlay
   */
  SCREEN_PURCHASE_GOOGLE_PLAY_ERROR("screen.purchase.google_play.error", true, true, true),
  // buy by credit card
  /**
   * payment
   */
  TAP_PURCHASE_CREDIT_CARD("tap.purchase.credit_card", true, true, true),
  /**
   * Screen on payment credit card
   */
  SCREEN_PURCHASE_CREDIT_CARD_PAYMENT("screen.purchase.credit_card.payment", true, true, true),
  /**
   * Screen success payments credit card
   */
  SCREEN_PURCHASE_CREDIT_CARD_SUCCESS("screen.purchase.credit_card.success", true, true, true),
  /**
   * Screen on error payments credit card
   */
  SCREEN_PURCHASE_CREDIT_CARD_ERROR("screen.purchase.credit_card.error", true, true, true),
  // buy by Paypal
  /**
   * Select payment
   */
  TAP_PURCHASE_PAYPAL("tap.purchase.paypal", true, true, true),
  /**
   * Screen on payment Paypal
   */
  SCREEN_PURCHASE_PAYPAL_PAYMENT("screen.purchase.paypal.payment", true, true, true),
  /**
   * Screen success payments Paypal
   */
  SCREEN_PURCHASE_PAYPAL_SUCCESS("screen.purchase.paypal.success", true, true, true),
  /**
   * Screen on error payments Paypal
   */
  SCREEN_PURCHASE_PAYPAL_ERROR("screen.purchase.paypal.error", true, true, true),
  // purchase success
  EVENT_PURCHASE_SUCCESS("event.purchase.success", true, true, true),
  // errors
  ERROR_GET_COUNTRY_CODE("error.get_country_code", true, true, true),
  /**
   * sdk connection status
   */
  STATUS_EASY_LIB("status.easy.lib", false, true, true),
  /**
   * NetworkAnalyticsManagerImpl tracks this only on a CONNECTED status when no earlier connection
   * is stored; STATUS_EASY_LIB, whose mixpanel flag is false, is tracked there on every status
   * change.
   */
  STATUS_EASY_LIB_CONNECTED("status.easy.lib.connected", true, true, true),
  STATUS_EASY_LIB_DISCONNECTED("status.easy.lib.disconnected", true, true, true),
  /**
   * Tracked by NetworkAnalyticsManagerImpl on a DISCONNECTED status after a stored connection,
   * with the connection's length and traffic added as attributes.
   */
  STATUS_EASY_LIB_CONNECTION_END("status.easy.lib.connection.end", true, true, true),
  ENABLE_EASY_LIB("enable.easy.lib", true, true, true),
  DISABLE_EASY_LIB("disable.easy.lib", true, true, true),
  /**
   * WISPr connectivity has three outcome ids: success, error and exception.
   */
  CONNECTIVITY_WISPR_SUCCESS("connectivity.wispr.success", true, true, true),
  CONNECTIVITY_WISPR_ERROR("connectivity.wispr.error", true, true, true),
  CONNECTIVITY_WISPR_EXCEPTION("connectivity.wispr.exception", true, true, true),
  ERROR_CONNECTED_NO_ACTIVE_PASSES("error.connected.no_active_passes", true, true, true),
  ERROR_CONNECTED_NO_INTERNET("error.connected.no_internet", true, true, true),
  /**
   * The other constant with the mixpanel flag set to false; the amazon and firebase flags are true
   * for every constant.
   */
  EVENT_ACQUISITION_SOURCE("event.acquisition.source", false, true, true),
  EVENT_APPSFLYER_INSTALL("event.appsflyer.install", true, true, true),
  EVENT_APP_INSTALL("event.app.install", true, true, true),
  /**
   * token credentials
   */
  TOKEN_ERROR_LOGIN("token.error.login", true, true, true),
  /**
   * Token failures are split by the step that failed: login or refresh.
   */
  TOKEN_ERROR_REFRESH("token.error.refresh", true, true, true),
  SCREEN_LORSANO_START("screen.lorsano.start", true, true, true),
  EVENT_LORSANO_GAMEOVER("event.lorsano.gameover", true, true, true),
  EVENT_LORSANO_HIGHSCORE("event.lorsano.highscore", true, true, true),
  EVENT_LAUNCH_BACKGROUND("event.launch.background", true, true, true),
  /**
   * user has not enough credit to buy something
   */
  EVENT_NOT_ENOUGH_CREDIT("event.not_enough_credit", true, true, true),
  /**
   * user receive a new pass
   */
  EVENT_USER_PASS_ADDED("event.user.pass_added", true, true, true),
  /**
   * user clicks on notification
   */
  TAP_PUSH_NOTIFICATION("tap.push_notification", true, true, true),
  // promocode gift
  SCREEN_PROMOCODE_GIFT("screen.promocode.gift", true, true, true),
  /**
   * The gift screen's success and error ids add one segment to "screen.promocode.gift".
   */
  SCREEN_PROMOCODE_GIFT_SUCCESS("screen.promocode.gift.success", true, true, true),
  SCREEN_PROMOCODE_GIFT_ERROR("screen.promocode.gift.error", true, true, true),
  /**
   * clicks on support from error screen promocode gift
   */
  TAP_PROMOCODE_GIFT_SUPPORT("tap.promocode.gift.support", true, true, true);

  /**
   * The id string returned by getEventId; the constant name itself is never used as the id.
   */
  private final String eventId;
  /**
   * False only for STATUS_EASY_LIB and EVENT_ACQUISITION_SOURCE; callers read it through
   * isMixpanel.
   */
  private final boolean mixpanel;
  private final boolean amazon;
  private final boolean firebase;

  /**
   * Enum constructors are implicitly private and run once per constant while the class loads, so
   * the four values cannot change afterwards.
   */
  Event(String eventId, boolean mixpanel, boolean amazon, boolean firebase) {
    this.eventId = eventId;
    this.mixpanel = mixpanel;
    this.amazon = amazon;
    this.firebase = firebase;
  }

  public String getEventId() {
    return eventId;
  }

  public boolean isMixpanel() {
    return mixpanel;
  }

  public boolean isAmazon() {
    return amazon;
  }

  public boolean isFirebase() {
    return firebase;
  }
}
