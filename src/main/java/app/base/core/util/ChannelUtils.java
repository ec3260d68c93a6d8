/*
 * Finds the app's distribution channel once and caches it in a static field. When the Walle reader
 * class can be loaded, the channel comes from the package's Walle channel info. Otherwise it comes
 * from the "um_channel" manifest meta-data. An empty result becomes "Umeng".
 */
package app.base.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {


    public static String TAG ="ChannelUtils";

    /**
     * Cached result. Once it is set, including to the "Umeng" fallback, getChannel returns it
     * without reading again.
     */
    public static String channel;

    public static String huaweiChannel="huawei";

    public static String storeChannel="store";

    public static boolean isClassAvailable(String className) {
        boolean result;
        try {
            // Only ClassNotFoundException is caught; other errors raised while loading the class
            // propagate.
            Class.forName(className);
            result = true;
        } catch (ClassNotFoundException e) {
            result = false;
        }

        return result;
    }

    public static String getChannel(@NonNull Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // Checks at runtime whether the Walle reader class is present. When it is present but
        // gives no channel, the "Umeng" default below is used.
        if (isClassAvailable("com.meituan.android.walle.WalleChannelReader")) {
            Log.d(TAG,"has walle");
            ChannelInfo channelInfo =
                    WalleChannelReader.getChannelInfo(context.getApplicationContext());
            if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel())) {
                channel = channelInfo.getChannel();
                return channel;
            }
        } else {
            Log.d(TAG,"no walle ===>");
            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context
                        .getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            channel = appInfo.metaData.getString("um_channel");
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "Umeng";
        }
        return channel;
    }
}
