/*
 * Checks that the three ImageLoader entry points request the right URL and show the served image:
 * loadAvatar resolves its path against the AppPrefs file path, loadPlaceholder uses an absolute
 * URL as given, and loadRelative resolves against ImageLoader.imageBaseUrl. A MockWebServer
 * answers each load with a generated PNG, and the Loader interface lets one helper drive all three
 * static methods through method references. An empty avatar URL must leave the view without a
 * drawable.
 */
package app.base.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.hongxinglin.CoursePage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    interface Loader {
        void load(Context context, String url, ImageView imageView);
    }

    /**
     * A new server per test instance; it is started inside the test because its URL must be known
     * before the base paths are set.
     */
    private final MockWebServer server = new MockWebServer();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The served 20x10 image, scaled to the 100px view, is shown: the 48px placeholder is not. */
    private void assertLoads(Loader loader, String url, String path) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20x10 PNG is built in memory and queued once per load, so each load is answered by
        // exactly one response.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        loader.load(context, url, imageView);
        // The image arrives on loader threads, so await pumps the main looper until the scaled
        // bitmap is set.
        CoursePage.await(() -> imageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth() == 100);
        // takeRequest gives null after 1 second without a request, which makes this line fail with
        // a NullPointerException rather than an assertion message.
        assertEquals(path, server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void loadersShowTheImageAtTheResolvedUrl() throws Exception {
        server.start();
        // The trailing slash matters: "head.png" resolved against ".../files/" gives the path
        // "/files/head.png" that the first assertion expects.
        AppPrefs.getInstance().setFilepath(server.url("/files/").toString());
        ImageLoader.imageBaseUrl = server.url("/images/").toString();
        assertLoads(ImageLoader::loadAvatar, "head.png", "/files/head.png");
        assertLoads(ImageLoader::loadPlaceholder, server.url("/pic.png").toString(), "/pic.png");
        assertLoads(ImageLoader::loadRelative, "rel.png", "/images/rel.png");

        ImageView empty = new ImageView(context);
        ImageLoader.loadAvatar(context, "", empty);
        assertNull(empty.getDrawable());
    }
}
