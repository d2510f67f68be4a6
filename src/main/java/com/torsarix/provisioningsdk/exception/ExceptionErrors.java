/*
 * Fixed error messages of the provisioning SDK; toString returns the message text instead of the
 * constant name.
 */
package com.torsarix.provisioningsdk.exception;

public enum ExceptionErrors {
    PRIVATE_CONSTRUCTOR_ERROR("Use getInstance() method to get the single instance of this class"),

    NEEDS_INSTANTIATION("ProvisioningApi needs instantiation"),

    OAUTH_EXPIRED("Oauth expired"),

    CONFIGURATION_ERROR("Configuration error"),

    HSP_CREDENTIAL_PROPERTIES_ERROR("Hsp credential properties not found"),

    PROVISION_ERROR("Provision error"),

    NETWORK_ERROR("Network error"),

    /**
     * The text holds a %s placeholder, so String.format with the response code fills it in.
     */
    SERVER_RESPONSE_CODE_WITHOUT_CAPTURE("Server response code without capture %s");

    private String message;

    ExceptionErrors(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        return message;
    }
}
