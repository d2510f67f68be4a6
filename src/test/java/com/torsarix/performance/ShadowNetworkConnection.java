package com.torsarix.performance;

import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Robolectric has no per-network sockets (Network.openConnection needs libcore's
 * InetAddress.getAllByNameOnNet): here a network's connections go over the default route.
 */
@Implements(Network.class)
public class ShadowNetworkConnection extends ShadowNetwork {

    @Implementation
    protected URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
