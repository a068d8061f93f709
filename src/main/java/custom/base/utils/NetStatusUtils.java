/*
 * Reports whether the active network is a connected mobile-data link, using the context given at
 * construction.
 */
package custom.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetStatusUtils {

    private Context context;

    public NetStatusUtils(Context context) {
        this.context = context;
    }

    /**
     * 当前是否通过移动数据上网
     */
    public boolean isMobileConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, when it is not connected, or when it is
        // Wi-Fi or another non-mobile type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
