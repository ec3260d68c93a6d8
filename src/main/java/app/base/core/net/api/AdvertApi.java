/*
 * Sends GET and JSON POST requests and passes the "data" part of a successful JSON reply to an
 * AdCallback. get and postJson both turn a relative path into a full URL with baseUrl, give a
 * builder the URL, the query map or JSON body, and the CommonParams headers, and pass the built
 * request to enqueue. enqueue attaches a handler that parses the reply and calls onSuccess only
 * for code 200. Failures, empty replies and parse errors are only logged.
 */
package app.base.core.net.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import app.base.core.callback.AdCallback;
import app.base.core.config.AppConfig;
import app.base.core.config.params.CommonParams;
import app.common.lib.log.AppLogger;
import okhttp3.Call;
import okhttp3.MediaType;

public class AdvertApi{

    /**
     * Holds the value AppConfig.getBaseUrl() returned when this class was initialized. It is
     * public and not final, so other code can reassign it.
     */
    public static String baseUrl = AppConfig.getBaseUrl();


    public static void get(String url, Map<String, String> map, AdCallback callback) {
        // Any URL not starting with "http" is treated as relative; "https" also passes this check.
        // A relative path is appended as is, so "ad/list" becomes baseUrl + "ad/list". A null url
        // throws here.
        if(!url.startsWith("http")){
            url= baseUrl+url;
        }
        h.t.a.a.b.a getRequest = h.t.a.a.a.c();
        getRequest.d(url);
        getRequest.g(map);
        getRequest.b(CommonParams.getHeaders());
        enqueue(getRequest.f(), callback);

    }

    public static void enqueue(h.t.a.a.e.f_2 request, AdCallback callback) {
        if (request == null) {
            return;
        }
        request.b(new h.t.a.a.c.c() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception itself is logged: its cause is null for exceptions created without one.
                AppLogger.log("Hxl_Adver", "exception === > " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (response == null || response.trim().isEmpty()) {
                    AppLogger.log("Hxl_Adver", "Empty response received");
                    return;
                }

                try {
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    // A reply that is not a JSON object, or that has no code or data field, throws
                    // and ends in the generic catch. Codes other than 200 are dropped silently.
                    // data is passed on as JSON text: {"code":200,"data":{"id":1}} gives {"id":1}.
                    if (200 == jsonObject.get("code").getAsInt() && callback != null) {
                        callback.onSuccess(jsonObject.get("data").toString());
                    }
                } catch (JsonSyntaxException e) {
                    AppLogger.log("Hxl_Adver", "Malformed JSON response: " + response);
                    AppLogger.log("Hxl_Adver", "JSON parsing error: " + e.getMessage());
                } catch (Exception e) {
                    AppLogger.log("Hxl_Adver", "Unexpected error while parsing response: " + e.getMessage());
                }
            }
        });
    }

    public static void postJson(String url, String data, AdCallback callback) {
        if(!url.startsWith("http")){
            url= baseUrl+url;
        }

        h.t.a.a.b.d_2 postBuilder = h.t.a.a.a.i();
        postBuilder.d(url);
        postBuilder.b(CommonParams.getHeaders());
        postBuilder.f(data);
        postBuilder.g(MediaType.parse("application/json; charset=utf-8"));
        enqueue(postBuilder.e(), callback);

    }

}
