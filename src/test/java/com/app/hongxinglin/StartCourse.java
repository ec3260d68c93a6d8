/*
 * Runs the course page as a program: it points the app's API base URL and AdvertApi at the
 * ApiServer, launches the course named by -DcurrCode or else the first course in the seed, waits
 * until both discussion list requests have been taken, lays the whole window out at 720x4000 and
 * prints every shown text in depth-first order.
 */
package com.app.hongxinglin;

import android.view.View;

import com.app.hongxinglin.ui.curriculum.CurriculumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.core.config.AppConfig;
import app.base.core.net.api.AdvertApi;
import app.base.core.util.AppPrefs;

/**
 * The start command (README): the course page of -DcurrCode (default the seed's first course)
 * against the API stand-in; prints what the screen shows. Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCourse {

    @Rule
    public final CoursePage page = new CoursePage();

    @Test
    public void start() throws Exception {
        AppPrefs.getInstance().setApiBaseUrl(page.api.url());
        AdvertApi.baseUrl = AppConfig.getBaseUrl();
        String currCode = System.getProperty("currCode",
                page.api.data.getAsJsonObject("courses").keySet().iterator().next());
        System.out.println("API stand-in at " + page.api.url() + ", course " + currCode);
        CurriculumActivity activity = page.launch(currCode);
        // The discussion tab requests the list twice, and both requests must have come before the
        // screen is read.
        page.request("/discuss/list");
        page.request("/discuss/list");
        CoursePage.settle();
        View screen = activity.getWindow().getDecorView();
        // A tall height lets the lists bind rows that a phone-sized screen would leave unbound and
        // so unprinted.
        CoursePage.layOut(screen, 720, 4000);
        CoursePage.texts(screen).forEach(System.out::println);
    }
}
