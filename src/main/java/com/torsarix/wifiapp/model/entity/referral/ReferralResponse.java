/*
 * Wraps a list of promo code strings, which stays null until set and is returned without copying.
 */
package com.torsarix.wifiapp.model.entity.referral;

import java.util.List;

public class ReferralResponse {
    private List<String> promocodes;

    public List<String> getPromocodes() {
        return promocodes;
    }

    public void setPromocodes(List<String> promocodes) {
        this.promocodes = promocodes;
    }

}
