package com.torsarix.wifiapp.interactor.purchase;

import com.torsarix.wifiapp.util.listener.Listener;

public interface PurchaseInteractor {
    /**
     * Success payload of a purchase. It holds the purchase id, URL and body exactly as given.
     */
    class SUCCESS {
        private String purchaseId;
        private String url;
        private byte[] body;

        public SUCCESS(String purchaseId, String url, byte[] body) {
            this.purchaseId = purchaseId;
            this.url = url;
            this.body = body;
        }


        public String getPurchaseId() {
            return purchaseId;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The array is returned as stored, not copied, so changes to it are seen by every holder.
         */
        public byte[] getBody() {
            return body;
        }
    }

    /**
     * Failure payload that carries the reason text as given.
     */
    class ERROR {
        private String reason;

        public ERROR(String reason) {
            this.reason = reason;
        }


        public String getReason() {
            return reason;
        }
    }

    /**
     * Sends a purchase with the specified properties.
     *
     * @param product       the product identifier
     * @param paymentMethod the payment method
     * @param paymentData   the payment data
     * @param currency      the currency code
     * @param result the listener which receives callbacks
     */
    void purchase(String product, String paymentMethod, String paymentData, String currency,
                  Listener<SUCCESS, ERROR> result);

    /**
     * Checks if the specified url is a success url.
     *
     * @return true if it is and false if it isn't
     */
    boolean isSuccessUrl(String url);

    /**
     * Checks if the specified url is an error url.
     *
     * @return true if it is and false if it isn't
     */
    boolean isErrorUrl(String url);

    /**
     * Validates the pass with the specified passId as billed.
     *
     * @param passId the pass identifier
     * @param result the listener which receives callbacks
     */
    void validatePassBilled(String passId, Listener<Void, ERROR> result);
}
