package com.torsarix.connectivity.android.managers;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.util.log.FonLog;

/**
 * This class:
 * <ul>
 * <li> Takes care of the verification of internet using a given URL.
 * </ul>
 */
public class CheckInternetManager {

	private static Class LOG_CLASS = CheckInternetManager.class;
	/**
	 * Unlike the fixed tags in the httprequest classes, this tag is the full class name.
	 */
	private static String LOG_TAG = CheckInternetManager.class.getName();
	/* URL to check internet */
	private final String checkInternetUrl;
	
	/**
	 * 
	 * 		Constructor.
	 * 
	 * @param checkUrl URL to check internet.
	 */
	public CheckInternetManager(String checkUrl) {
		this.checkInternetUrl = checkUrl;
	}
	
	/**
	 * Gets the URL that is used to verify if there is Internet connection.
	 * 
	 * @return URL that is used to verify if there is Internet connection.
	 */
	public String getCheckUrl() {
		return checkInternetUrl;
	}

	/**
	 * Returns if there is an Internet connection or not, using the URL returned by getCheckUrl()
	 * to check it.
	 * Verification is done calling AndroidConnectivityAPI.performRequest(getCheckUrl)).
	 * 
	 * @return If there is an Internet connection or not, using the URL to check.
	 */
	public boolean isInternetAvailable() {
		// Same check as in HttpRequestManagerImpl: only a 204 from the check URL means internet is
		// available.
		try {
			HttpResponse response = AndroidConnectivityAPI.performRequest(checkInternetUrl);
			
			// A 200, a redirect or any other code counts as no internet.
			if ((response != null) && (response.getStatusCode() == 204)) {
				return true;
			}
			
			FonLog.printDebug(LOG_CLASS, LOG_TAG, "HttpResponseCode is not 204 --> "
					+((response != null)? response.toString(): "null"));
			
		} catch (Exception exception) {
			// A failed request is logged and reported as false rather than thrown, so callers
			// cannot tell an error from a non-204 reply.
			FonLog.printError(
					LOG_CLASS,
					LOG_TAG,
					"Exception in method: isInternetAvailable(): "
							+ exception.getMessage(),
					exception);
		}

		return false;
	}
}
