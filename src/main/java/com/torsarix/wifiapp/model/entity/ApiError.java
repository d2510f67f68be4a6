package com.torsarix.wifiapp.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the JSON array the API answers with on a failed promocode or promotion request.
 */
public class ApiError {

    public enum ApiErrorCode {
        FAILURE,
        ERROR,
        REDEEM_PROMOCODE_ERROR,
        INVALID_PROMOCODEID_ERROR,
        EXPIRED_PROMOCODEID_ERROR,
        USER_REGISTERED_TOO_LONG_AGO,
        USER_REGISTERED_BEFORE_PROMOCODE,
        PROMOTION_NOT_FOUND,
        PROMOTION_USED_TOO_RECENTLY,
        PROMOTION_USED_AND_NOT_REPEATABLE,
        PROMOTION_PASS_ACTIVE,
        PROMOTION_PASS_AVAILABLE,
        IP_COUNTRY_NOT_FOUND
    }

    /**
     * Gson leaves a code it does not know null.
     */
    @Expose
    @SerializedName("code")
    private ApiErrorCode code;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * A code the app does not know is a FAILURE.
     */
    public ApiErrorCode getCode() {
        return code != null ? code : ApiErrorCode.FAILURE;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message='" + message + "'}";
    }
}
