/*
 * Lazily created singleton that remembers whether the device last had a usable connection and
 * reports when that changes.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    /**
     * 1 means no available, connected network and 2 means connected; the kind of network is not
     * recorded.
     */
    private int lastNetworkType;

    private static NetworkState instance;
    private NetworkState(){
        lastNetworkType = getNetworkType(BaseApplication.getInstance());
    }

    public static NetworkState getInstance(){
        if(instance == null){
            instance = new NetworkState();
        }
        return instance;
    }

    /**
     * Stores the new value when it differs, so each change returns true once. Moving between two
     * connected networks, such as Wi-Fi to mobile, returns false.
     */
    public boolean hasNetworkChanged(){
        int newNetworkType = getNetworkType(BaseApplication.getInstance());
        if(newNetworkType != lastNetworkType){
            lastNetworkType = newNetworkType;
            return true;
        }else {
            return false;
        }
    }

    private int getNetworkType(Context context) {
        int netType = 1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
            netType = 1;
        } else {
            netType = 2;
        }
        return netType;
    }
}
