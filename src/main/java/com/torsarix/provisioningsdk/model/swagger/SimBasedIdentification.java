package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user identified by the phone number of a SIM. The id is the phone number (E.164); the server
 * sends a validation code to it, and answers the validation with the user's username and secret.
 */
public class SimBasedIdentification {

    @SerializedName("id")
    private String id;

    @SerializedName("operators")
    private List<OperatorInfo> operators;

    @SerializedName("validation_code")
    private String validationCode;

    @SerializedName("username")
    private String username;

    @SerializedName("secret")
    private String secret;

    public SimBasedIdentification(String id, List<OperatorInfo> operators) {
        this.id = id;
        this.operators = operators;
    }

    public SimBasedIdentification(String id, List<OperatorInfo> operators, String validationCode) {
        this.id = id;
        this.operators = operators;
        this.validationCode = validationCode;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getSecret() {
        return secret;
    }
}
