/*
 * User payload written out as JSON: identifiers, a consent flag for communication and a locale.
 * @SerializedName fixes each JSON key, and @Expose keeps the field when Gson is set to write only
 * exposed fields.
 */
package com.torsarix.wifiapp.model.entity.swagger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUser {
    @SerializedName("identifiers")
    @Expose
    private Identifiers identifiers;
    @SerializedName("acceptCommunication")
    @Expose
    private Boolean acceptCommunication;
    @SerializedName("locale")
    @Expose
    private String locale;

    public RequestUser(Identifiers identifiers, Boolean acceptCommunication, String locale) {
        this.identifiers = identifiers;
        this.acceptCommunication = acceptCommunication;
        this.locale = locale;
    }

    public Identifiers getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(Identifiers identifiers) {
        this.identifiers = identifiers;
    }

    public Boolean getAcceptCommunication() {
        return acceptCommunication;
    }

    public void setAcceptCommunication(Boolean acceptCommunication) {
        this.acceptCommunication = acceptCommunication;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
