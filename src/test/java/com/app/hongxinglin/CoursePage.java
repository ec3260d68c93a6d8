/*
 * JUnit rule that gives each test a fresh ApiServer seeded from a JSON file, points AdvertApi at
 * it, clears the cached channel, and shuts the server down afterwards. launch starts
 * CurriculumActivity through Robolectric and returns only once the discussion tab holds its course
 * info. request and body match recorded requests by path, keeping requests that arrived but were
 * not yet asked for, so tests need not know their order of arrival. await and settle pump the main
 * looper while other threads answer, and layOut, views, texts and find read what a view tree
 * shows.
 */
package com.app.hongxinglin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hongxinglin.ui.curriculum.CurriculumActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import apistub.ApiServer;
import app.base.core.net.api.AdvertApi;
import app.base.core.util.ChannelUtils;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the course page against the API stand-in, as the tests and the start command do. */
public final class CoursePage extends ExternalResource {

    /**
     * Public so tests can change the seed data and count the server's requests.
     */
    public ApiServer api;

    /**
     * Requests already taken off the server but not yet claimed by a request(path) call.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        api = new ApiServer("stubs/server/seed.json");
        AdvertApi.baseUrl = api.url();
        // Null makes getChannel look the channel up again instead of keeping a value a previous
        // test set.
        ChannelUtils.channel = null;
    }

    @Override
    protected void after() {
        try {
            api.server.shutdown();
        } catch (IOException e) {
            // after() may not throw a checked exception, so a failed shutdown is wrapped.
            throw new AssertionError(e);
        }
    }

    public CurriculumActivity launch(String currCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurriculumActivity.class)
                .putExtra("currCode", currCode);
        CurriculumActivity activity = Robolectric.buildActivity(CurriculumActivity.class, intent).setup().get();
        // The course info reaches the fragment through a reply handled on the main looper, so this
        // wait also proves /curriculum/info was answered.
        await(() -> activity.discussFragment.curriculumInfo != null);
        return activity;
    }

    /** Waits for a request to path that no earlier call returned, and returns it. */
    public RecordedRequest request(String path) throws InterruptedException {
        // Polls for up to 10 seconds, checking buffered requests first, then waiting 10 ms for a
        // new one.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (RecordedRequest request : requests) {
                if (request.getRequestUrl().encodedPath().equals(path)) {
                    // Removing inside the for-each is allowed only because the loop returns
                    // straight away, before the iterator is used again.
                    requests.remove(request);
                    return request;
                }
            }
            // A null result just means nothing arrived within 10 ms.
            RecordedRequest next = api.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (next != null) {
                requests.add(next);
            }
        }
        throw new AssertionError("no request to " + path);
    }

    public JSONObject body(String path) throws Exception {
        // The body is read from a clone, so the recorded request's buffer is left unread for any
        // later reader.
        return new JSONObject(request(path).getBody().clone().readUtf8());
    }

    /** Runs the main looper for a while, for replies that change nothing a test can wait for. */
    public static void settle() {
        // Waits 300 ms in all, still running the main looper so posted replies are handled.
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds: OkHttp and Glide work on their own threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is tested before the deadline, so one that already holds returns at once
        // without idling.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs everything queued on the main looper, which is where replies posted from
            // network threads are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void layOut(View view, int width, int height) {
        // EXACTLY specs force the given size; a RecyclerView binds rows only once it has a size,
        // so the texts of a list are readable only after this.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The shown views under view, depth first. */
    public static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped along with its whole subtree.
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    public static List<String> texts(View view) {
        // Texts come in depth-first order; Button and EditText extend TextView, so button labels
        // and typed text are included too.
        return views(view).stream().filter(TextView.class::isInstance)
                .map(shown -> ((TextView) shown).getText().toString()).collect(Collectors.toList());
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // Gives null when no shown view has the type.
        return views(view).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
