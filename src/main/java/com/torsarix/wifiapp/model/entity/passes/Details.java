/*
 * Holds the descriptive part of a pass as Gson reads it: an id, a product name and description, a
 * ProductCategory and an Applicability. The constructor stores its five arguments as given, and
 * every field also has a setter, so instances stay mutable after construction.
 */
package com.torsarix.wifiapp.model.entity.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Details implements Serializable {
    @Expose
    @SerializedName(value = "passId")
    private String passId;
    @Expose
    @SerializedName(value = "productName")
    private String productName;
    @Expose
    @SerializedName(value = "productDescription")
    private String productDescription;
    /**
     * Gson reads productCategory and applicability as nested JSON under those keys; either one is
     * null when its key is absent.
     */
    @Expose
    @SerializedName(value = "productCategory")
    private ProductCategory productCategory;
    @Expose
    @SerializedName(value = "applicability")
    private Applicability applicability;

    /**
     * Arguments are stored without checks, so a null passed for any of them is kept and later
     * comes back from its getter.
     */
    public Details(
            String passId,
            String productName,
            String productDescription,
            ProductCategory productCategory,
            Applicability applicability
    ) {
        this.passId = passId;
        this.productName = productName;
        this.productDescription = productDescription;
        this.productCategory = productCategory;
        this.applicability = applicability;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public ProductCategory getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(ProductCategory productCategory) {
        this.productCategory = productCategory;
    }

    public Applicability getApplicability() {
        return applicability;
    }

    public void setApplicability(Applicability applicability) {
        this.applicability = applicability;
    }
}
