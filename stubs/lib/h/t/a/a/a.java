// Stand-in for an HTTP request-builder library (outside code): its builders hand on to OkHttp.
package h.t.a.a;

import h.t.a.a.b.d_2;

public class a {

    public static h.t.a.a.b.a c() {
        return new h.t.a.a.b.a();
    }

    public static d_2 i() {
        return new d_2();
    }
}
