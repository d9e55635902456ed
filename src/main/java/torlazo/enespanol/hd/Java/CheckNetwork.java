/*
 * Asks the connectivity service afresh on each call and keeps no state. A null active network
 * counts as offline, the same as a disconnected one.
 */
package torlazo.enespanol.hd.Java;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    /** True when the ConnectivityManager has a connected network. */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
