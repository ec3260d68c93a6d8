// Stand-in for the HTTP request-builder library: a GET request with query parameters.
package h.t.a.a.b;

import java.util.Map;

import h.t.a.a.e.f_2;
import okhttp3.HttpUrl;

public class a extends b {

    private Map<String, String> params;

    public a g(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public f_2 f() {
        return new f_2(() -> {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            if (params != null) {
                params.forEach(httpUrl::addQueryParameter);
            }
            return request().url(httpUrl.build()).build();
        });
    }
}
