/*
 * The three outcomes a QoeAdvice can propose.
 */
package com.torsarix.apkb.qoe_api.model;

public enum Action {
    MAKE_NOTHING,
    CONNECT_TO_WIFI,
    CONNECT_TO_CELLULAR
}
