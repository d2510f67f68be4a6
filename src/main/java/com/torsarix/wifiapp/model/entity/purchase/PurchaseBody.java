/*
 * Holds a purchase request in three read-only parts. The first part holds order details: location,
 * sales channel, language and the two result URLs. The second holds billing: payment method and
 * voucher code. The third is a list of items. Each part is a nested static class filled only
 * through its constructor, and no member has a setter, so a body is fixed once built. Nothing
 * checks the values, so null or empty strings pass through as given.
 */
package com.torsarix.wifiapp.model.entity.purchase;

import java.util.List;

public class PurchaseBody {
    private OrderDetails details;
    private OrderBilling billing;
    /**
     * The list is kept as the caller passed it, not copied, so later changes to that list show
     * through getOrderItems.
     */
    private List<OrderItem> orderItems;

    public PurchaseBody(OrderDetails details, OrderBilling billing, List<OrderItem> orderItems) {
        this.details = details;
        this.billing = billing;
        this.orderItems = orderItems;
    }

    public OrderDetails getDetails() {
        return details;
    }

    public OrderBilling getBilling() {
        return billing;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }


    public static class OrderDetails {
        private String locationName;
        private String salesChannel;
        private String language;
        private String successUrl;
        private String errorUrl;

        public OrderDetails(String locationName, String salesChannel, String language, String successUrl, String errorUrl) {
            this.locationName = locationName;
            this.salesChannel = salesChannel;
            this.language = language;
            this.successUrl = successUrl;
            this.errorUrl = errorUrl;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getSalesChannel() {
            return salesChannel;
        }

        public String getLanguage() {
            return language;
        }

        public String getSuccessUrl() {
            return successUrl;
        }

        public String getErrorUrl() {
            return errorUrl;
        }
    }

    public static class OrderBilling {
        private String paymentMethod;
        private String voucherCode;

        public OrderBilling(String paymentMethod, String voucherCode) {
            this.paymentMethod = paymentMethod;
            this.voucherCode = voucherCode;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getVoucherCode() {
            return voucherCode;
        }
    }

    public static class OrderItem {
        private String productName;
        /**
         * Quantity is held as text, not a number, and nothing here parses it.
         */
        private String quantity;

        public OrderItem(String productName, String quantity) {
            this.productName = productName;
            this.quantity = quantity;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuantity() {
            return quantity;
        }
    }

}
