/*
 * Writes a message at debug priority to the Android log under the given tag.
 */
package app.common.lib.log;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
