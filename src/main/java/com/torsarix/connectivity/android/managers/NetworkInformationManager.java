package com.torsarix.connectivity.android.managers;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import com.torsarix.connectivity.android.listeners.NetworkInformationManagerListener;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.model.AppWifiConfiguration;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.model.TypeNetworkInterface;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.WifiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps WifiManager and ConnectivityManager lookups for one Application; each call fetches the
 * system service again, and no state beyond the constructor arguments and the listener is kept.
 */
public class NetworkInformationManager {

	private final static String LOG_TAG = NetworkInformationManager.class.getCanonicalName();
	private final static Class LOG_CLASS = NetworkInformationManager.class;

	private String checkInternetUrl;
	private Application application;
	private NetworkInformationManagerListener networkInformationManagerListener;


	/**
	 * Class NetworkInformationManager
	 *
	 * @param checkInternetUrl Example -> "http://www.google.com"
	 */
	public NetworkInformationManager(String checkInternetUrl, Application application) {

		//Check parameters
		if ( checkInternetUrl == null ) {
			// Both arguments are required up front, so later calls can use checkInternetUrl and
			// application without null checks.
			throw new IllegalArgumentException("checkInternetUrl parameter cannot be null");
		}
		if ( application == null ) {
			throw new IllegalArgumentException(Application.class.getSimpleName() + " parameter cannot be null");
		}

		this.checkInternetUrl = checkInternetUrl;
		this.application = application;
	}


	/**
	 * Return an instance of WifiManager
	 */
	private WifiManager getWifiManager() {
		return (WifiManager) this.application.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Return an instance of ConnectivityManager
	 */
	private ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) this.application.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Return the networkId of the SSID
	 *
	 * @return the networkId, -1 if it is not configured
	 */
	private int getNetworkId(String ssid) {

		// Returns the first configured network whose stored SSID equals the input after conversion
		// to Android form; -1 when none matches or the configured list is null.
		List<WifiConfiguration> wifiConfigurations = this.getWifiManager().getConfiguredNetworks();

		int networkId = -1;

		if ( wifiConfigurations != null ) {
			for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
				if ( wifiConfiguration.SSID.equals(WifiUtils.convertSsidToAndroidSsid(ssid)) ) {
					networkId = wifiConfiguration.networkId;
					break;
				}
			}
		}

		return networkId;
	}

	private boolean checkPermissionGranted(Context context, String permission) {
		FonLog.printInform(LOG_CLASS, LOG_TAG,"checkPermissionGranted: " + permission);
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * Convert AppNetworkInfo to NetworkInfo
	 * @param appNetworkInfo AppNetworkInfo (this class contains all android.net.NetworkInfo information)
	 * @return NetworkInfo (this class is showed to the clients)
	 */
	private NetworkInfo convertAppNetworkInfoToNetworkInfo(AppNetworkInfo appNetworkInfo) {

		// Type strings written here must stay identical to those compared in getNetworkInterface,
		// or that mapping falls through to NONE.
		NetworkInfo networkInfo;

		// A null input gives a null result, which getNetworkInterface reports as NONE.
		if ( appNetworkInfo == null ) {
			networkInfo = null;

		} else if(appNetworkInfo.getNetworkType().equals(AppNetworkInfo.NETWORK_TYPE.WIFI) && appNetworkInfo.getExtraInfo() != null) {
			//WIFI
			String SSID = WifiUtils.convertAndroidSsidToSsid(appNetworkInfo.getExtraInfo());
			networkInfo = new NetworkInfo(SSID ,null);
			networkInfo.setType("WIFI");

		} else if(appNetworkInfo.getNetworkType().equals(AppNetworkInfo.NETWORK_TYPE.MOBILE) && appNetworkInfo.getExtraInfo() != null) {
			//MOBILE
			String SSID = WifiUtils.convertAndroidSsidToSsid(appNetworkInfo.getExtraInfo());
			networkInfo = new NetworkInfo(SSID,null);
			networkInfo.setType("MOBILE");

		} else {
			//UNKNOWN
			networkInfo = new NetworkInfo(null,null);
			// Also reached by WIFI or MOBILE networks whose extra info is null, so those report as
			// UNKNOWN with no SSID.
			networkInfo.setType("UNKNOWN");
		}

		return networkInfo;
	}



	//////////////////////////////////////////NETWORK INFORMATION



	/**
	 * Return {@link NetworkInfo} of the current router that is connected
	 */
	public NetworkInfo getAvailableNetwork() {

		android.net.NetworkInfo networkInfo = this.getConnectivityManager().getActiveNetworkInfo();
		FonLog.printInform(LOG_CLASS, LOG_TAG, "getActiveNetworkInfo: " + networkInfo);

		return this.convertAppNetworkInfoToNetworkInfo(AppNetworkInfo.from(networkInfo));
	}

	/**
	 * Check if WiFi is connected
	 *
	 * @return true - if Wifi is connected
	 */
	public boolean isWifiConnected() {

		// Reads only the radio state, not whether a network is joined: ENABLED, ENABLING and any
		// value outside the listed constants all give true.
		boolean connected = false;

		switch(this.getWifiManager().getWifiState()) {
			case WifiManager.WIFI_STATE_ENABLED: {
				connected = true;
				break;
			}
			case WifiManager.WIFI_STATE_DISABLED: {
				connected = false;
				break;
			}
			case WifiManager.WIFI_STATE_DISABLING: {
				connected = false;
				break;
			}
			case WifiManager.WIFI_STATE_ENABLING: {
				connected = true;
				break;
			}
			case WifiManager.WIFI_STATE_UNKNOWN: {
				connected = false;
				break;
			}
			default: {
				connected = true;
				break;
			}
		}

		return connected;
	}

	/**
	 * Check if there is internet
	 *
	 * @return true - if we have internet
	 */
	public boolean isInternetAvailable() {
		// A new CheckInternetManager is built on every call with the URL given to the constructor.
		CheckInternetManager checkInternetManager = new CheckInternetManager(this.checkInternetUrl);
		return checkInternetManager.isInternetAvailable();
	}

	/**
	 * Return the network interface
	 */
	public TypeNetworkInterface getNetworkInterface() {

		TypeNetworkInterface typeNetworkInterface;

		NetworkInfo networkInfo = this.getAvailableNetwork();

		// Null here means no active network.
		if ( networkInfo == null ) {
			typeNetworkInterface = TypeNetworkInterface.NONE;

		} else if ( networkInfo.getType() == null ) {
			typeNetworkInterface = TypeNetworkInterface.UNKNOWN;

		} else if ( networkInfo.getType().equals("WIFI") ) {
			typeNetworkInterface = TypeNetworkInterface.WIFI;

		} else if ( networkInfo.getType().equals("MOBILE") ) {
			typeNetworkInterface = TypeNetworkInterface.MOBILE;

		} else if ( networkInfo.getType().equals("UNKNOWN") ) {
			typeNetworkInterface = TypeNetworkInterface.UNKNOWN;

		} else {
			typeNetworkInterface = TypeNetworkInterface.NONE;
		}

		return typeNetworkInterface;
	}

	/**
	 * Check if MOBILE network is connected
	 * @return True -> Mobile is connected, False -> Mobile is not connected
	 */
	public boolean isMobileConnected() {
		// Looks only at the active network, so this is false while mobile data is up but another
		// network is active.
		android.net.NetworkInfo activeNetwork = this.getConnectivityManager().getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
	}


////////////////////////////////////////////// LISTENER


	/**
	 * Register NetworkInformationListener to view events
	 */
	public void setListener(NetworkInformationManagerListener networkInformationListener) {
		this.networkInformationManagerListener = networkInformationListener;
	}

	//////////////////////////////////////////SCAN NETWORKS

	/**
	 * Check if the Wifi is ON or OFF
	 *
	 * @return true if it is ON, false otherwise
	 */
	public boolean isWifiEnabled() {
		return this.getWifiManager().isWifiEnabled();
	}

	/**
	 * Turn On/Off Wifi
	 *
	 * @return true if it is a success, false otherwise
	 */
	public boolean setWifiEnabled(boolean enabled) {
		return this.getWifiManager().setWifiEnabled(enabled);
	}

	/**
	 * Start the scan, to check available networks
	 *
	 * @return true if it is a success, false otherwise
	 */
	public boolean startScanNetworks() {
		return this.getWifiManager().startScan();
	}

	/**
	 * Get the latest scan results
	 *
	 * @return list of available networks, null if the location permissions are not granted
	 */
	public List<NetworkInfo> getLatestScanNetworks() {

		//Check if we have the permissions granted
		boolean areLocationsPermissionsGranted = this.checkPermissionGranted(this.application,Manifest.permission.ACCESS_COARSE_LOCATION)
							|| this.checkPermissionGranted(this.application,Manifest.permission.ACCESS_FINE_LOCATION);

		List<NetworkInfo> list;

		// Either coarse or fine location is enough. Null when neither is granted, so callers can
		// tell a missing permission from an empty scan.
		if ( areLocationsPermissionsGranted ) {
			List<ScanResult> scanResults = this.getWifiManager().getScanResults();

			// A null result from WifiManager becomes an empty list, so a granted permission never
			// yields null.
			if ( scanResults == null ) {
				scanResults = new ArrayList<>();
			}

			List<AppScanResult> appScanResults = AppScanResult.newAppScanResults(scanResults);

			list = new ArrayList<>();
			for ( AppScanResult appScanResult : appScanResults ) {
				NetworkInfo networkInfo = new NetworkInfo(appScanResult.SSID, appScanResult.BSSID, appScanResult.RSSI, appScanResult.capabilities, appScanResult.frequency);
				list.add(networkInfo);
			}

		} else {
			list = null;
			FonLog.printInform(LOG_CLASS, LOG_TAG, "getScanNetworks() return null -> Locations permissions are disabled [ACCESS_COARSE_LOCATION && ACCESS_FINE_LOCATION]");
		}

		return list;
	}


	/**
	 * Connect to FON router
	 *
	 * @return true to indicate success or false if the operation failed.
	 */
	public boolean connectToRouter(NetworkInfo networkInfo) {

		boolean resultConnected;

		if ( networkInfo == null ) {
			resultConnected = false;
			FonLog.printInform(LOG_CLASS, LOG_TAG, "Cannot connect to router. Network is null");

		} else {
			//Connection to FON router
			FonLog.printInform(LOG_CLASS, LOG_TAG, "connectToRouter - ssid: " +  networkInfo.getSSID() + ", bssid: " + networkInfo.getBSSID());

			WifiManager wifiManager = this.getWifiManager();

			// Builds an open network entry (KeyMgmt.NONE); the BSSID is set only when known, so
			// the entry is tied to that access point.
			WifiConfiguration wifiConfig = new WifiConfiguration();
			wifiConfig.SSID = WifiUtils.convertSsidToAndroidSsid(networkInfo.getSSID());

			if ( networkInfo.getBSSID() != null ) {
				wifiConfig.BSSID = networkInfo.getBSSID();
			}

			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfig.status = WifiConfiguration.Status.ENABLED;
			// addNetwork gives -1 on failure, and that id is still passed to enableNetwork below.
			// The result of saveConfiguration is not checked.
			wifiConfig.networkId = wifiManager.addNetwork(wifiConfig);
			wifiManager.saveConfiguration();

			// Passing true to enableNetwork asks the system to disable the other configured
			// networks, so it steers the device to this one.
			resultConnected = wifiManager.enableNetwork(wifiConfig.networkId, true);
		}

		return resultConnected;
	}

	/**
	 * Disconnect from the CURRENT router
	 *
	 * @return true to indicate it is a success, else false
	 */
	public boolean disconnectRouter() {
		WifiManager wifiManager = this.getWifiManager();
		return wifiManager.disconnect();
	}

	/**
	 * Save {@link android.net.NetworkInfo}
	 *
	 * @see android.net.NetworkInfo
	 *
	 * @param networkInfoList List of NetworkInfo only with SSID and SECURITY TYPE
	 *
	 * @return the number of networks added if successful, -1 otherwise
	 */
	public int saveWifiNetworks(List<NetworkInfo> networkInfoList) {
		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start saveWifiOpenNetworks");
		// -1 for a null list. An empty list gives 0 when saving succeeds.
		int saved = -1;

		if ( networkInfoList != null ) {
			saved = 0;
			WifiManager wifiManager = this.getWifiManager();

			for ( int i = 0; i < networkInfoList.size(); i++ ) {
				String ssid = networkInfoList.get(i).getSSID();

				WifiConfiguration wifiConfig = new WifiConfiguration();
				wifiConfig.SSID = WifiUtils.convertSsidToAndroidSsid(ssid);
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				wifiConfig.status = WifiConfiguration.Status.ENABLED;
				int netId = wifiManager.addNetwork(wifiConfig);

				// Entries whose addNetwork call fails are skipped and not counted. Example: three
				// entries with one failure and a successful save return 2.
				if ( netId != -1 ) {
					wifiConfig.networkId = netId;
					saved++;
					FonLog.printInform(LOG_CLASS, LOG_TAG,"Network added - SSID: " + wifiConfig.SSID + ", NetworkId: " + wifiConfig.networkId);
				}
			}

			FonLog.printInform(LOG_CLASS, LOG_TAG,"End saveWifiOpenNetworks");
			// A failed save makes the whole result -1, even if some networks were already added.
			if ( !wifiManager.saveConfiguration() ) {
				saved = -1;
			}
		}

		return saved;
	}

	/**
	 * Remove the networks of the list
	 *
	 * @return -1 if operation was failed or 0 (zero) if there were no networks removed, otherwise, the number of networks removed
	 */
	public int removeWifiNetworks(List<NetworkInfo> networkInfoList) {

		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start removeWifiNetworks");

		// -1 for a null list or when the configured networks cannot be read.
		int resultRemoveNetworks = -1;

		if ( networkInfoList != null ) {

			resultRemoveNetworks = 0;

			WifiManager wifiManager = this.getWifiManager();

			//Get configured networks
			List<AppWifiConfiguration> wifiConfigurations = this.getConfiguredNetworksFullInformation();

			//If the operation was failed
			if ( wifiConfigurations == null ) {
				resultRemoveNetworks = -1;

			} else {
				//Operation was success
				//Remove networks that the user wants to remove
				for ( int i = 0; i < networkInfoList.size(); i++ ) {
					// The input SSID is turned from Android form to plain form and then compared
					// with AppWifiConfiguration.SSID as it stands, so both must be in the same
					// form for any match.
					String ssidConvert = WifiUtils.convertAndroidSsidToSsid(networkInfoList.get(i).getSSID());

					//Try to remove this network
					for ( AppWifiConfiguration appWifiConfiguration : wifiConfigurations ) {

						// Matches only by SSID, and every configured entry with that SSID is
						// removed, so the count can be larger than the list size.
						if ( ssidConvert == null || appWifiConfiguration == null || appWifiConfiguration.SSID == null ) {
							continue;
						}

						//Networks are matched by SSID only
						if ( ssidConvert.equals(appWifiConfiguration.SSID)) {
							boolean remove = wifiManager.removeNetwork(appWifiConfiguration.networkId);

							if ( remove ) {
								resultRemoveNetworks++;
								FonLog.printInform(LOG_CLASS, LOG_TAG, "Network removed - SSID: " + ssidConvert + ", BSSID: "+ appWifiConfiguration.BSSID + ", NetworkId: " + appWifiConfiguration.networkId);
							}
						}
					}
				}

				//Try to save modifications
				FonLog.printInform(LOG_CLASS, LOG_TAG,"End removeWifiNetworks");
				// A failed save overrides any count with -1.
				if ( !wifiManager.saveConfiguration() ) {
					resultRemoveNetworks = -1;
				}
			}
		}

		return resultRemoveNetworks;
	}


	/**
	 * Save {@link android.net.NetworkInfo}
	 *
	 * @see  android.net.NetworkInfo
	 *
	 * @param networkInfo with SSID, BSSID and NETWORKTYPE
	 *
	 * @return true if the network was saved, false otherwise
	 */
	public boolean saveWifiNetwork(NetworkInfo networkInfo) {

		boolean networkIsSaved = false;
		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start saveWifiOpenNetworks");

		// Null network or SSID returns false without touching WifiManager.
		if ( networkInfo == null || networkInfo.getSSID() == null ) {
			FonLog.printInform(LOG_CLASS, LOG_TAG,"End saveWifiOpenNetworks");

		} else {
			List<NetworkInfo> networkInfoList = new ArrayList<>();
			networkInfoList.add(networkInfo);

			FonLog.printInform(LOG_CLASS, LOG_TAG,"End saveWifiOpenNetworks");
			int networkIsAdded = this.saveWifiNetworks(networkInfoList);

			// Only a positive count is success; both 0 and -1 give false.
			if ( networkIsAdded > 0 ) {
				networkIsSaved = true;
			}
		}

		return networkIsSaved;
	}

	/**
	 * Remove the network
	 *
	 * @return true if at least one network was removed, false otherwise
	 */
	public boolean removeWifiNetwork(NetworkInfo networkInfo) {

		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start removeWifiNetwork");
		boolean resultRemoveNetwork = false;

		if ( networkInfo == null || networkInfo.getSSID() == null ) {
			FonLog.printInform(LOG_CLASS, LOG_TAG,"End removeWifiNetwork");

		} else {
			List<NetworkInfo> networkInfoList = new ArrayList<>();
			networkInfoList.add(networkInfo);

			FonLog.printInform(LOG_CLASS, LOG_TAG,"End removeWifiNetwork");
			int removeIsSuccess = this.removeWifiNetworks(networkInfoList);

			// True when at least one entry was removed; several entries sharing the SSID may all
			// go.
			if ( removeIsSuccess > 0 ) {
				resultRemoveNetwork = true;
			}
		}

		return resultRemoveNetwork;
	}



	/**
	 * Enable the network SSID
	 *
	 * @return true if all is configured correctly, false otherwise
	 */
	public boolean enableWifiNetwork(NetworkInfo networkInfo) {
		boolean modifyConnection = false;
		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start enableWifiNetwork");

		WifiManager wifiManager = this.getWifiManager();

		// networkInfo must be non-null; it is dereferenced without a check.
		int netId = getNetworkId(networkInfo.getSSID());

		if ( netId != -1 ) {
			// Passing false leaves other networks enabled, and the result of this call is ignored;
			// the return value comes only from saveConfiguration.
			wifiManager.enableNetwork(netId, false);
			FonLog.printInform(LOG_CLASS, LOG_TAG,"End enableWifiNetwork");
			modifyConnection = wifiManager.saveConfiguration();
		} else {
			FonLog.printInform(LOG_CLASS, LOG_TAG,"End enableWifiNetwork");
		}

		return modifyConnection;
	}

	/**
	 * Disable the network <b>SSID</b>
	 *
	 * @return true -> network is disabled, false otherwise
	 */
	public boolean disableWifiNetwork(NetworkInfo networkInfo) {
		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start disableWifiNetwork");

		boolean result;

		WifiManager wifiManager = this.getWifiManager();

		// networkInfo must be non-null. False when the SSID is not configured.
		int netId = getNetworkId(networkInfo.getSSID());

		if ( netId != -1 ) {
			// The result of disableNetwork is ignored; success depends only on saveConfiguration.
			wifiManager.disableNetwork(netId);
			FonLog.printInform(LOG_CLASS, LOG_TAG,"End disableWifiNetwork");
			result = wifiManager.saveConfiguration();

		} else {
			FonLog.printInform(LOG_CLASS, LOG_TAG,"End disableWifiNetwork");
			result = false;
		}

		return result;
	}


	/**
	 * Get all SAVED networks
	 *
	 * @return List of SAVED networks, NULL if operation is failed
	 */
	public List<NetworkInfo> getConfiguredNetworks() {

		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start getConfiguredNetworks");

		List<NetworkInfo> networkInfoList = new ArrayList<>();
		List<WifiConfiguration> wifiConfigurations = this.getWifiManager().getConfiguredNetworks();

		// Null signals that WifiManager could not supply the list, as distinct from an empty list.
		if ( wifiConfigurations == null ) {
			networkInfoList = null;
			FonLog.printInform(LOG_CLASS, LOG_TAG,"End getConfiguredNetworks");

		} else {
			//Operation was ok
			for ( WifiConfiguration wc : wifiConfigurations ) {
				// SSIDs are passed on as WifiManager stores them, without the conversion used
				// elsewhere in this class.
				NetworkInfo networkInfo = new NetworkInfo(wc.SSID, wc.BSSID);
				networkInfoList.add(networkInfo);
			}

			FonLog.printInform(LOG_CLASS, LOG_TAG,"End getConfiguredNetworks");
		}

		return networkInfoList;
	}

	/**
	 * Return the SAVED networks <b>FULL INFORMATION (ONLY FOR INTERNAL MANAGER)</b>
	 *
	 * {@link android.net.wifi.WifiConfiguration}
	 */
	private List<AppWifiConfiguration> getConfiguredNetworksFullInformation() {

		FonLog.printInform(LOG_CLASS, LOG_TAG,"Start getConfiguredNetworksFullInformation");

		WifiManager wifiManager = this.getWifiManager();
		List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();

		FonLog.printInform(LOG_CLASS, LOG_TAG,"End getConfiguredNetworksFullInformation");

		// A null list from WifiManager is handed to AppWifiConfiguration.from as is;
		// removeWifiNetworks treats a null result as failure.
		return AppWifiConfiguration.from(wifiConfigurations);
	}

}
