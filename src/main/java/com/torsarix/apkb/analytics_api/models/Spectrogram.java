package com.torsarix.apkb.analytics_api.models;

/**
 * Occupation of the Wi-Fi channels seen in one scan, used to assess each scan result against the
 * others.
 */
public interface Spectrogram {
}
