// Stand-in for Firebase Performance (not served): the network-trace wrapper the Performance plugin
// puts around URL.openConnection(); no traces are sent, so the connection is handed back as it is.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
