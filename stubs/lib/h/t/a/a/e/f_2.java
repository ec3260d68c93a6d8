// Stand-in for the HTTP request-builder library: a built request, sent with OkHttp.
package h.t.a.a.e;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import h.t.a.a.c.c;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class f_2 {

    private static final OkHttpClient client = new OkHttpClient();

    private final Callable<Request> request;

    public f_2(Callable<Request> request) {
        this.request = request;
    }

    /** A request that can't be built, a failed call and a non-2xx reply go to onError. */
    public void b(c callback) {
        Call call;
        try {
            call = client.newCall(request.call());
        } catch (Exception e) {
            onMain(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        throw new IOException("HTTP " + reply.code());
                    }
                    String body = reply.body().string();
                    onMain(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
