/*
 * Tests AdvertApi against a local MockWebServer under Robolectric. A GET must carry its query
 * parameters and the session headers and hand the reply's data field to the callback on the main
 * thread. A POST must send its JSON body to a full url. A code other than 200, an unparsable body
 * or a connection failure must never reach the callback. Each test points AdvertApi.baseUrl at the
 * server first and shuts the server down afterwards.
 */
package app.base.core.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.app.hongxinglin.CoursePage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.core.util.AppPrefs;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertApiTest {

    private final MockWebServer server = new MockWebServer();

    /** The data handed to the callbacks, on the main thread. */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Relative paths such as curriculum/info resolve under /api/, as the first test's path
        // check shows.
        AdvertApi.baseUrl = server.url("/api/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(String data) {
        // Records a marker instead of the data when called off the main thread, so an equality
        // check on the data also proves the thread.
        replies.add(Looper.myLooper() == Looper.getMainLooper() ? data : "off the main thread");
    }

    @Test
    public void getSendsUrlParametersAndHeadersAndHandsOnTheData() throws Exception {
        // Set through AppPrefs; the header assertions below show these values reach the token and
        // huid headers.
        AppPrefs.getInstance().setToken("tk1");
        AppPrefs.getInstance().setHuid("hu1");
        // Only the data field is expected back, as its JSON text, with the code wrapper removed.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"name\":\"课程\"}}"));
        AdvertApi.get("curriculum/info", Collections.singletonMap("currCode", "C1"), this::reply);
        // The callback comes later, so the test waits for it before asserting.
        CoursePage.await(() -> !replies.isEmpty());
        assertEquals("{\"name\":\"课程\"}", replies.get(0));
        RecordedRequest request = server.takeRequest();
        // The query string carries the single parameter after the resolved path.
        assertEquals("/api/curriculum/info?currCode=C1", request.getPath());
        assertEquals("tk1", request.getHeader("token"));
        assertEquals("hu1", request.getHeader("huid"));
    }

    @Test
    public void postJsonSendsTheBodyToAnAbsoluteUrl() throws Exception {
        // Here data is an array, and it comes back as the text [1].
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[1]}"));
        // A full url is used as given: the request path is /other, not under /api/.
        AdvertApi.postJson(server.url("/other").toString(), "{\"id\":7}", this::reply);
        CoursePage.await(() -> !replies.isEmpty());
        assertEquals("[1]", replies.get(0));
        RecordedRequest request = server.takeRequest();
        assertEquals("/other", request.getPath());
        assertEquals("POST", request.getMethod());
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        assertEquals("{\"id\":7}", request.getBody().readUtf8());
    }

    @Test
    public void otherCodesBadBodiesAndNetworkErrorsReachNoCallback() throws Exception {
        // Two replies are queued, a code 500 and a non-JSON body; the server hands them to
        // requests a and b in arrival order.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"data\":\"x\"}"));
        server.enqueue(new MockResponse().setBody("<html>"));
        // Null parameters are accepted.
        AdvertApi.get("a", null, this::reply);
        // Waiting for request a first makes a and b arrive in order, so each gets the intended
        // reply.
        CoursePage.await(() -> server.getRequestCount() == 1);
        AdvertApi.get("b", null, this::reply);
        // A server started and then shut down leaves a url with nothing listening, so the third
        // request fails to connect.
        MockWebServer closed = new MockWebServer();
        closed.start();
        closed.shutdown();
        AdvertApi.get(closed.url("/").toString(), null, this::reply);
        // With no callback run, the failure only shows in the log under the Hxl_Adver tag.
        CoursePage.await(() -> ShadowLog.getLogsForTag("Hxl_Adver").stream()
                .anyMatch(log -> log.msg.contains("Failed to connect")));
        // Also waits until request b has been served.
        CoursePage.await(() -> server.getRequestCount() == 2);
        // Gives any pending main-thread callbacks a chance to run, so an empty reply list means
        // none arrived.
        CoursePage.settle();
        assertTrue(replies.isEmpty());
    }
}
