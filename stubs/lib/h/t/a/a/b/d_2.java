// Stand-in for the HTTP request-builder library: a POST request with a string body.
package h.t.a.a.b;

import h.t.a.a.e.f_2;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class d_2 extends b {

    private String content;

    private MediaType mediaType;

    public d_2 f(String content) {
        this.content = content;
        return this;
    }

    public d_2 g(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public f_2 e() {
        return new f_2(() -> request().url(url).post(RequestBody.create(mediaType, content)).build());
    }
}
