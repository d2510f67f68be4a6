/*
 * Bundles an int, a product name, a pass id, a Pass.TYPE and a sponsor image string for one pass.
 * The constructor fixes the first four, since they have no setters. Only the sponsor image can be
 * replaced afterwards.
 */
package com.torsarix.wifiapp.model.entity.passes;

import com.torsarix.wifiapp.model.entity.Pass;

public class AccessPassPromocodeView {

    private int resourceString;
    private String productName;
    private String passId;
    private Pass.TYPE type;
    private String sponsorSuccessImage;

    public AccessPassPromocodeView(int resourceString, String productName, String passId, Pass.TYPE type, String sponsorSuccessImage) {
        this.resourceString = resourceString;
        this.productName = productName;
        this.passId = passId;
        this.type = type;
        this.sponsorSuccessImage = sponsorSuccessImage;
    }

    public int getResourceString() {
        return resourceString;
    }

    public String getProductName() {
        return productName;
    }

    public String getPassId() {
        return passId;
    }

    public Pass.TYPE getType() {
        return type;
    }

    public String getSponsorSuccessImage() {
        return sponsorSuccessImage;
    }

    public void setSponsorSuccessImage(String sponsorSuccessImage) {
        this.sponsorSuccessImage = sponsorSuccessImage;
    }
}
