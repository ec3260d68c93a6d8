// Plain stand-in for the channel reader library: no packager writes a channel into the package built here.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    /** Returns null: the package file holds no channel. */
    public static ChannelInfo getChannelInfo(Context context) {
        // Ignores the context; Walle reads the channel from the installed APK.
        return null;
    }
}
