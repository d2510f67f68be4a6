package com.torsarix.wifiapp.model.repository.device;

/**
 * What the app tells about the device: its id (a hex string), language and versions.
 */
public interface DeviceRepository {

    String getDeviceId();

    String getDeviceLanguageLocale();

    String getOS();

    String getOSVersion();

    String getDeviceManufacturer();

    String getAppVersion();
}
