/*
 * Tests AppPrefs against Robolectric's SharedPreferences: saving user info and the token, the
 * timed token expiry, the four capped search histories, the show-once guide flags, and a reset
 * that keeps only the settings keys. setUp empties everything through the shared editor, so no
 * test depends on keys written by another. Keys are written either through AppPrefs' own setters
 * or straight through its save helpers, to reach states the setters can't, such as an old token
 * time.
 */
package app.base.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.hongxinglin.ui.model.entity.UserInfoBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    private final AppPrefs prefs = AppPrefs.getInstance();

    @Before
    public void setUp() {
        // commit writes synchronously, so the clear is in place before the test's first read.
        prefs.editor.clear().commit();
    }

    /**
     * Gson fills only the fields named in the JSON, so each call sets just the fields a case needs
     * and leaves the rest null.
     */
    private static UserInfoBean user(String json) {
        return new Gson().fromJson(json, UserInfoBean.class);
    }

    @Test
    public void userInfoStoresTheTokenOnlyWhenAsked() {
        // With false, the token "tk" in the bean is not stored, and getToken gives "" when nothing
        // was saved; the phone is read from the nested bindPhoneInfo object.
        prefs.saveUserInfo(user("{\"token\":\"tk\",\"huid\":\"hu\",\"bindPhoneInfo\":{\"phone\":\"13800000000\"}}"), false);
        assertEquals("", prefs.getToken());
        assertEquals("hu", prefs.getHuid());
        // The huid is also copied into SessionManager.INSTANCE, not only into the preferences.
        assertEquals("hu", SessionManager.INSTANCE.getHuid());
        assertEquals("13800000000", prefs.getPhone());
        assertEquals("hu", prefs.getUserInfo().getHuid());

        // This bean carries only a token, yet the huid stays "hu" from the first save, while the
        // phone goes back to "" because the bean has no bindPhoneInfo.
        prefs.saveUserInfo(user("{\"token\":\"tk\"}"), true);
        assertEquals("tk", prefs.getToken());
        assertEquals("tk", SessionManager.INSTANCE.getToken());
        assertEquals("hu", prefs.getHuid());
        assertEquals("", prefs.getPhone());
    }

    @Test
    public void tokenExpiresFiveHoursAfterItWasSaved() {
        prefs.saveToken("live", "value");
        prefs.setTokenKey("live", "key");
        assertEquals("value", prefs.getTokenValue("live"));
        assertEquals("key", prefs.getTokenKey("live"));
        // The time key is the prefix plus "_tokenTime"; backdating it to 5 hours and 1 second ago
        // makes both the value and the key read back as "".
        prefs.saveLong("live_tokenTime", System.currentTimeMillis() - 5 * 3600_000L - 1000);
        assertEquals("", prefs.getTokenValue("live"));
        assertEquals("", prefs.getTokenKey("live"));
    }

    /**
     * Shared rules of every history: entries are joined by commas, saving an existing entry moves
     * it to the end ("a", "b", "a" gives "b,a"), at most 15 entries remain with the newest last
     * (22 distinct saves leave q5 to q19), and the text "delete" clears it.
     */
    private static void checkHistory(Consumer<String> save, Supplier<String> stored) {
        save.accept("a");
        assertEquals("a", stored.get());
        save.accept("b");
        save.accept("a");
        assertEquals("b,a", stored.get());
        for (int i = 0; i < 20; i++) {
            save.accept("q" + i);
        }
        assertEquals(15, stored.get().split(",").length);
        assertTrue(stored.get().endsWith(",q19"));
        save.accept("delete");
        assertEquals("", stored.get());
    }

    @Test
    public void searchHistoriesKeepTheLatestLastWithoutDuplicates() {
        // Each run ends by saving "delete", so every history it touched is empty again afterwards.
        checkHistory(prefs::saveQuery, prefs::getQuery);
        checkHistory(prefs::saveQueryAnatomy, prefs::getQueryAnatomy);
        checkHistory(text -> prefs.saveQuerySelect(text, 0), () -> prefs.getQuerySelect(0));
        checkHistory(text -> prefs.saveQuerySelect(text, 2), () -> prefs.getQuerySelect(2));
    }

    @Test
    public void guidesShowOnce() {
        // The first call reports true and records the guide as shown, so the second call gives
        // false.
        assertTrue(prefs.isShowHomeGuide());
        assertFalse(prefs.isShowHomeGuide());
        assertTrue(prefs.isShowStudyGuide());
        assertFalse(prefs.isShowStudyGuide());
    }

    @Test
    public void resetKeepsOnlyTheSettings() {
        // Eight settings keys follow: the base URL, live channel, agreeProtocol, deviceToken, file
        // path, app environment, the home guide flag and the study guide flag, which expects a
        // size of 8.
        prefs.setApiBaseUrl("http://127.0.0.1:1/");
        prefs.setLiveChannel(3);
        prefs.saveBoolean("agreeProtocol", true);
        prefs.saveString("deviceToken", "dev");
        prefs.setFilepath("http://127.0.0.1:1/files/");
        prefs.setAppEnv(2);
        prefs.saveBoolean("showHomeGuide", true);
        // Called only for its side effect of writing the study guide flag.
        prefs.isShowStudyGuide();
        // A copy is taken before the token and the query are added, since those two must not
        // survive the reset.
        Map<String, ?> settings = new HashMap<>(AppPrefs.prefs.getAll());
        prefs.setToken("tk");
        prefs.saveQuery("a");
        prefs.resetKeepingSettings();
        assertEquals(8, settings.size());
        assertEquals(settings, AppPrefs.prefs.getAll());
    }
}
