/*
 * Holds one product as the API returns it, with Gson reading it into the nested Category and Price
 * objects; there are no setters. Objects absent from the JSON stay null, so category, price and
 * details need checks before use.
 */
package com.torsarix.wifiapp.model.entity.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torsarix.wifiapp.model.entity.passes.Details;

import java.util.List;

/**
 * One product of GET products: its id, duration unit (seconds), price, payment channels and the
 * networks it works on.
 */
public class GetProductResponse {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("category")
    private Category category;
    @Expose
    @SerializedName("price")
    private Price price;
    /**
     * Payment method names as plain strings, kept as sent.
     */
    @Expose
    @SerializedName("paymentMethods")
    private List<String> paymentMethods;
    @Expose
    @SerializedName("details")
    private Details details;

    public String getId() {
        return id;
    }

    public Category getCategory() {
        return category;
    }

    public Price getPrice() {
        return price;
    }

    public List<String> getPaymentMethods() {
        return paymentMethods;
    }

    public Details getDetails() {
        return details;
    }

    public static class Category {
        /**
         * Primitive, so a missing unit reads as 0.
         */
        @Expose
        @SerializedName("unit")
        private long unit;

        public long getUnit() {
            return unit;
        }
    }

    /**
     * Amounts come as text, e.g. "8.26".
     */
    public static class Price {
        /**
         * Net and tax are separate text amounts and nothing here parses them; a total needs both
         * parsed and added, and a null or malformed string must be handled by the reader.
         */
        @Expose
        @SerializedName("beforeDiscountNetAmount")
        private String beforeDiscountNetAmount;
        @Expose
        @SerializedName("beforeDiscountTaxAmount")
        private String beforeDiscountTaxAmount;
        @Expose
        @SerializedName("currency")
        private String currency;

        public String getBeforeDiscountNetAmount() {
            return beforeDiscountNetAmount;
        }

        public String getBeforeDiscountTaxAmount() {
            return beforeDiscountTaxAmount;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
