/*
 * Five named states a purchase can be in, BILLED through CANCELLED.
 */
package com.torsarix.wifiapp.model.entity.purchase;

public enum PurchaseStatus {
    BILLED, WAITING_RESPONSE, PAYMENT_PENDING, PAID, CANCELLED
}
