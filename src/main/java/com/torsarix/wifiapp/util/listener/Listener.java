/*
 * Generic callback that reports either a result value or an error value.
 */
package com.torsarix.wifiapp.util.listener;

public interface Listener<RESPONSE, ERROR> {

	void onSuccess(RESPONSE value);

	void onError(ERROR e);
}
