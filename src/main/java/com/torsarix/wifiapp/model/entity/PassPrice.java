package com.torsarix.wifiapp.model.entity;

import java.util.List;

/**
 * Price of one product and the networks it works on, kept per country to find the cheapest pass
 * for a hotspot.
 */
public class PassPrice {

    private Double passPrice;
    private String currency;
    private List<String> applicabilities;

    public Double getPassPrice() {
        return passPrice;
    }

    public void setPassPrice(Double passPrice) {
        this.passPrice = passPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<String> getApplicabilities() {
        return applicabilities;
    }

    public void setApplicabilities(List<String> applicabilities) {
        this.applicabilities = applicabilities;
    }
}
