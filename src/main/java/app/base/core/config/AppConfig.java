/*
 * Looks the base url up through AppPrefs on every call; nothing is cached here.
 */
package app.base.core.config;

import app.base.core.util.AppPrefs;

public class AppConfig {

    /** The API base url stored in the apiBaseUrl setting. */
    public static String getBaseUrl() {
        return AppPrefs.getInstance().getApiBaseUrl();
    }
}
