/*
 * Declares an empty interface with no methods for the check-location package.
 */
package com.torsarix.wifiapp.presenter.checklocation;

public interface CheckLocationListener {
}
