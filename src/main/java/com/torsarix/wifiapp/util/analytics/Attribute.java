/*
 * Maps each analytics attribute to the string key that is sent with events to Mixpanel, Amazon,
 * Firebase and AppsFlyer. The services receive the key, not the constant name, so renaming a
 * constant leaves sent data unchanged, but changing its string sends the data under a new key.
 * Keys with dots, such as section.label and device.id, reach Firebase with underscores instead.
 */
package com.torsarix.wifiapp.util.analytics;

public enum Attribute {

    VERSION("version"),
    REASON("reason"),
    POI_INFO("poi_info"),
    PASS_NAME("pass_name"),
    PASS_ID("pass_id"),
    PROMOCODE("promocode"),
    LOCATION("location"),
    APPLICATION("application"),
    LANGUAGE("language"),
    DURATION("duration"),
    PRICE("proce"),
    MINPRICE("MinPrice"),
    OPTION("option"),
    COUNTRY("country"),
    SOURCE("source"),
    STATUS("status"),
    ENABLED("enabled"),
    SECTION_LABEL("section.label"),
    DEVICE_ID("device.id"),
    QUESTION("question"),
    ANSWER("answer"),
    USERNAME("username"),
    SSID("ssid"),
    VNP_ID("vnp_id"),
    BSSID("bssid"),
    WISPR_RESULT_CODE("wispr_result_code"),
    WISPR_ERROR_CODE("wispr_error_code"),
    WISPR_RESULT("wispr_result"),
    VNP("vnp"),
    ACCURACY("accuracy"),
    TICKET_ID("ticket_id"),
    ERROR_DESCRIPTION("error_description"),
    HTTP("http"),
    ACCESS_TOKEN_STATUS("access_token_status"),
    REFRESH_TOKEN_STATUS("refresh_token_status"),
    SCORE("score"),
    TIMESTAMP("timestamp"),
    PAYMENT_METHOD("payment_method"),
    TITLE("title"),
    BODY("body"),
    URL("url"),
    CONFIG_VERSION("config_version"),
    APP_VERSION("app_version"),
    QOE_LEVEL("qoe_level"),
    DISLIKE_REASON("dislike_reason"),
    DISTANCE("distance"),
    LAT("lat"),
    LON("lon"),
    LAST_POI_CONNECTION("last_poi_connection"),
    VERSION_SDK("version_sdk"),
    VERSION_QOE("version_qoe"),
    PARTNER("partner"),
    CONNECTION_END_LENGTH("connection_end_length"),
    CONNECTION_END_TRAFFIC("connection_end_traffic"),
    CONNECTION_END_STATE("connection_end_state");


    /**
     * Set once per constant and read through getValue; it may differ in case and spelling from the
     * constant name, e.g. MINPRICE maps to MinPrice.
     */
    private final String attributeId;
    Attribute(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getValue() {
        return attributeId;
    }


}
