// Stand-in for the HTTP request-builder library: the callback of a sent request, run on the main thread.
package h.t.a.a.c;

import okhttp3.Call;

public abstract class c {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
