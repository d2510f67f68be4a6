/*
 * Declares an empty interface, so implementing it requires defining no methods.
 */
package com.torsarix.wifiapp.presenter.help;

public interface HelpListener {
}
