// Stand-in for the HTTP request-builder library: the builder part that GET and POST share.
package h.t.a.a.b;

import java.util.Map;

import okhttp3.Request;

public abstract class b {

    protected String url;

    protected Map<String, String> headers;

    public b d(String url) {
        this.url = url;
        return this;
    }

    public b b(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    protected Request.Builder request() {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            headers.forEach(builder::header);
        }
        return builder;
    }
}
