package com.torsarix.wifiapp.util.analytics;

/**
 * How a new pass was obtained
 */
public enum NewPassType {
  /**
   * Plan purchase.
   */
  PURCHASE,
  /**
   * Pass obtained with a promocode.
   */
  PROMOCODE,
  /**
   * Welcome plan.
   */
  WELCOME,
  /**
   * Freetrial plan.
   */
  FREETRIAL
}
