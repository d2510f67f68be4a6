package com.torsarix.connectivity.android.listeners;

/**
 * Listener that can be registered on a NetworkInformationManager.
 */
public interface NetworkInformationManagerListener {
}
