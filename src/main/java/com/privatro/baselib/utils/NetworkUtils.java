/*
 * Answers whether the phone's current default network claims internet access. It falls back to
 * false whenever the system service, the active network or its capabilities are missing.
 */
package com.privatro.baselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the active network can reach the internet, as the system reports it.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean hasInternetCapability(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // This checks the capability only, not a verified connection, so a captive portal can
        // still report it.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
