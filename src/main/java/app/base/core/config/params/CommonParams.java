/*
 * Builds the headers that identify the current session. Each call makes a new map with token and
 * huid read from SessionManager at that moment.
 */
package app.base.core.config.params;

import java.util.HashMap;
import java.util.Map;

import app.base.core.util.SessionManager;

public class CommonParams {

    public static Map<String, String> getHeaders() {
        // A fresh map per call, so a caller can add its own entries without touching another
        // request's headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SessionManager.INSTANCE.getToken());
        headers.put("huid", SessionManager.INSTANCE.getHuid());
        return headers;
    }
}
