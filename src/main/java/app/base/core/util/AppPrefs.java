/*
 * Stores app settings, session values and search histories in one private SharedPreferences file,
 * opened at class initialization from the application context. A lazily created singleton shares
 * one Editor, and every save method commits immediately. Some setters also copy their value into
 * SessionManager.INSTANCE. Per-client tokens carry a saved timestamp that makes them expire. The
 * three search histories are comma-joined strings of at most 15 distinct entries, oldest first.
 */
package app.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.hongxinglin.app.tinker.HxlApplicationDelegate;
import com.app.hongxinglin.ui.model.entity.BindPhoneInfo;
import com.app.hongxinglin.ui.model.entity.UserInfoBean;
import com.google.gson.Gson;

import app.support.lib.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class AppPrefs {
    public static AppPrefs instance;
    /**
     * Opened when the class loads, so the application delegate must already have a context the
     * first time AppPrefs is used.
     */
    public static final SharedPreferences prefs = HxlApplicationDelegate.get().getAppContext().getSharedPreferences("com.app.hongxinglin", Context.MODE_PRIVATE);
    /**
     * One editor per instance, shared by every write. A commit call also writes any puts still
     * pending on it.
     */
    public final SharedPreferences.Editor editor = prefs.edit();

    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }


    public int getAppEnv() {
        return getInt("app_env", 1);
    }

    public String getApiBaseUrl() {
        return getString("apiBaseUrl", "");
    }

    public boolean getBoolean(String str, boolean defValue) {
        return prefs.getBoolean(str, defValue);
    }

    public String getDictCode() {
        return getString("dictCode", "");
    }

    public String getFilepath() {
        return getString("filepath", "https://images.example/");
    }

    public String getH5Url() {
        return getString("h5Url", "");
    }

    public String getHuid() {
        return getString("huid", "");
    }

    public int getInt(String str, int defValue) {
        return prefs.getInt(str, defValue);
    }

    public int getLiveChannel() {
        return getInt("live_channel", 1);
    }

    public String getPhone() {
        return getString("phone", "");
    }

    public String getQuery() {
        return getString("query", "");
    }

    public String getQueryAnatomy() {
        return getString("query_anatomy", "");
    }

    public String getQuerySelect(int type) {
        // type 0 selects the "queryselect" history and any other value selects "zgfw", matching
        // saveQuerySelect.
        return getString(type == 0 ? "queryselect" : "zgfw", "");
    }

    public int getShowLiveTab() {
        return getInt("showLiveTab", 0);
    }

    public String getString(String str, String defValue) {
        return prefs.getString(str, defValue);
    }

    public String getToken() {
        return getString("token", "");
    }

    // a stored token counts as expired five hours after it was saved
    public String getTokenKey(String clientName) {
        // 300000 * 60 is 18,000,000 ms. A client with no saved time reads 0, so its key and value
        // come back as "".
        if (System.currentTimeMillis() - getTokenTime(clientName) > 300000 * 60) {
            return "";
        }
        // setTokenKey does not update the timestamp. The key therefore expires relative to the
        // time last set by saveToken or saveTokenTime.
        return prefs.getString(clientName + "_tokenKey", "");
    }

    public String getTokenValue(String clientName) {
        if (System.currentTimeMillis() - getTokenTime(clientName) > 300000 * 60) {
            return "";
        }
        return prefs.getString(clientName + "_tokenValue", "");
    }

    public String getUpdateDesc() {
        return prefs.getString("updateDesc", "");
    }

    public UserInfoBean getUserInfo() {
        // A missing or empty stored value is parsed as "{}", which gives an empty bean. A parse
        // failure is logged, and a null result becomes a new UserInfoBean, so callers never
        // receive null.
        String userinfo = "{}";
        UserInfoBean obj = null;
        try {
            String user = getString("userinfo", userinfo);
            if (!TextUtils.isEmpty(user)) {
                userinfo = user;
            }
            obj = new Gson().fromJson(userinfo, UserInfoBean.class);
        } catch (Exception e) {
            LogUtil.log("SharedPres", "获取用户信息失败" + e);
        }
        if (obj == null) {
            return new UserInfoBean();
        }
        return obj;
    }

    public String getXiaoetAppId() {
        return getString("xiaoetAppId", "");
    }

    public final long getTokenTime(String clientName) {
        return prefs.getLong(clientName + "_tokenTime", 0);
    }

    public boolean isDistHighLine() {
        return getBoolean("distHighLine", true);
    }

    public boolean isShowHomeGuide() {
        // Returns the stored flag, which is true before the first call, and then writes false.
        // Only the first call returns true unless the flag is saved again.
        boolean value = getBoolean("showHomeGuide", true);
        saveBoolean("showHomeGuide", false);
        return value;
    }

    public boolean isShowStudyGuide() {
        boolean value = getBoolean("showStudyGuide", true);
        saveBoolean("showStudyGuide", false);
        return value;
    }

    /**
     * Wipes the whole file but keeps the base URL, live channel, protocol consent, device token,
     * both guide flags, filepath and app env. Every other key is removed, including token, huid
     * and userinfo.
     */
    public void resetKeepingSettings() {
        String apiBaseUrl = getApiBaseUrl();
        int liveChannel = getLiveChannel();
        boolean agreeProtocol = getBoolean("agreeProtocol", false);
        String token = getString("deviceToken", "");
        // Reading through isShowHomeGuide and isShowStudyGuide also commits false for each flag.
        // The values read here are put back after the clear.
        boolean showHomeGuide = isShowHomeGuide();
        boolean showStudyGuide = isShowStudyGuide();
        String filepath = getFilepath();
        this.editor.clear();
        this.editor.putString("filepath", filepath);
        this.editor.putBoolean("showStudyGuide", showStudyGuide);
        this.editor.putBoolean("showHomeGuide", showHomeGuide);
        this.editor.putBoolean("agreeProtocol", agreeProtocol);
        this.editor.putString("apiBaseUrl", apiBaseUrl);
        this.editor.putString("deviceToken", token);
        this.editor.putInt("live_channel", liveChannel);
        // getAppEnv still returns the old value here, because the clear stays pending on the
        // editor until commit.
        this.editor.putInt("app_env", getAppEnv());
        this.editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public void saveInt(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public void saveLong(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    /**
     * "delete" empties the history. Otherwise the text moves to the end of a comma-joined list and
     * only the last 15 entries are kept. Example: stored "a,b", text "a" gives "b,a".
     */
    public void saveQuery(String text) {
        if (text.equals("delete")) {
            saveString("query", "");
            return;
        }
        String query = getString("query", "");
        // An empty stored string gives an empty list rather than a list holding one "". Text that
        // contains a comma is stored whole but reads back as several entries.
        List<String> arrayString = query.isEmpty() ? new ArrayList<>() : Arrays.asList(query.split(","));
        LinkedHashSet<String> stringSet = new LinkedHashSet<>();
        // Removing existing text before the add moves it to the end, because a LinkedHashSet keeps
        // first-insertion order.
        if (arrayString.contains(text)) {
            stringSet.addAll(arrayString);
            stringSet.remove(text);
        } else {
            stringSet.addAll(arrayString);
        }
        stringSet.add(text);
        while (stringSet.size() > 15) stringSet.remove(stringSet.iterator().next());
        StringBuilder builder = new StringBuilder();
        int nums = 0;
        Iterator<String> iterator = stringSet.iterator();
        while (iterator.hasNext() && nums < 15) {
            if (nums > 0) {
                builder.append(",");
            }
            builder.append(iterator.next());
            nums++;
        }
        saveString("query", builder.toString());
    }

    public void saveQueryAnatomy(String text) {
        if (text.equals("delete")) {
            saveString("query_anatomy", "");
            return;
        }
        String query = getString("query_anatomy", "");
        List<String> arrayString = query.isEmpty() ? new ArrayList<>() : Arrays.asList(query.split(","));
        LinkedHashSet<String> stringSet = new LinkedHashSet<>();
        if (arrayString.contains(text)) {
            stringSet.addAll(arrayString);
            stringSet.remove(text);
        } else {
            stringSet.addAll(arrayString);
        }
        stringSet.add(text);
        // Follows the same rules as saveQuery, but keeps the last 15 by taking the tail of a list.
        // With 16 entries, indices 1 to 15 are kept.
        List<String> limitedSet = new ArrayList<>(stringSet);
        if (limitedSet.size() > 15) {
            limitedSet = limitedSet.subList(limitedSet.size() - 15, limitedSet.size());
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < limitedSet.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(limitedSet.get(i));
        }
        saveString("query_anatomy", builder.toString());
    }

    public void saveQuerySelect(String text, int type) {
        if (text.equals("delete")) {
            saveString(type != 0 ? "zgfw" : "queryselect", "");
            return;
        }
        // type 0 uses "queryselect" and any other type uses "zgfw", for reading, writing and
        // deleting alike.
        String query = getString(type != 0 ? "zgfw" : "queryselect", "");
        List<String> arrayString = query.isEmpty() ? new ArrayList<>() : Arrays.asList(query.split(","));
        LinkedHashSet<String> stringSet = new LinkedHashSet<>();
        if (arrayString.contains(text)) {
            stringSet.addAll(arrayString);
            stringSet.remove(text);
        } else {
            stringSet.addAll(arrayString);
        }
        stringSet.add(text);
        while (stringSet.size() > 15) stringSet.remove(stringSet.iterator().next());
        StringBuilder builder = new StringBuilder();
        int nums = 0;
        Iterator<String> iterator = stringSet.iterator();
        while (iterator.hasNext() && nums < 15) {
            if (nums > 0) {
                builder.append(",");
            }
            builder.append(iterator.next());
            nums++;
        }
        saveString(type != 0 ? "zgfw" : "queryselect", builder.toString());
    }

    public void saveString(String key, String value) {
        this.editor.putString(key, value).commit();
    }

    /**
     * Stores the value and stamps the time together, which restarts the five-hour lifetime for
     * both the key and the value of this client.
     */
    public void saveToken(String clientName, String token) {
        saveString(clientName + "_tokenValue", token);
        saveTokenTime(clientName);
    }

    public final void saveTokenTime(String clientName) {
        saveLong(clientName + "_tokenTime", System.currentTimeMillis());
    }

    public void setApiBaseUrl(String str) {
        saveString("apiBaseUrl", str);
    }

    public void setAppEnv(int env) {
        saveInt("app_env", env);
    }

    public void setDictCode(String str) {
        saveString("dictCode", str);
    }

    public void setDistHighLine(boolean isHighLine) {
        saveBoolean("distHighLine", isHighLine);
    }

    /**
     * Also pushes the value into SessionManager. ImageLoader reads this stored value through
     * getFilepath to complete relative image paths.
     */
    public void setFilepath(String filepath) {
        saveString("filepath", filepath);
        SessionManager.INSTANCE.setFilePath(filepath);
    }

    public void setH5Url(String h5Url) {
        saveString("h5Url", h5Url);
    }

    public void setHuid(String huid) {
        saveString("huid", huid);
        SessionManager.INSTANCE.setHuid(huid);
    }

    public void setLiveChannel(int selectedChannel) {
        saveInt("live_channel", selectedChannel);
    }

    public void setPhone(String phone) {
        saveString("phone", phone);
    }

    public void setShowLiveTab(int value) {
        saveInt("showLiveTab", value);
    }

    public void setToken(String token) {
        saveString("token", token);
        SessionManager.INSTANCE.setToken(token);
    }

    public void setTokenKey(String clientName, String tokenKey) {
        saveString(clientName + "_tokenKey", tokenKey);
    }

    public void setUpdateDesc(String updateDesc) {
        this.editor.putString("updateDesc", updateDesc).commit();
    }

    public void setXiaoetAppId(String str) {
        saveString("xiaoetAppId", str);
    }

    /**
     * All exceptions are swallowed. The token is stored only when saveToken is true and the token
     * is non-empty, and huid only when it is non-empty. Phone is always written, as "" when there
     * is no bound phone.
     */
    public void saveUserInfo(UserInfoBean t, boolean saveToken) {
        try {
            saveString("userinfo", new Gson().toJson(t));
            if (!TextUtils.isEmpty(t.getToken()) && saveToken) {
                setToken(t.getToken());
            }
            if (!TextUtils.isEmpty(t.getHuid())) {
                setHuid(t.getHuid());
            }
            BindPhoneInfo bindPhoneInfo = t.getBindPhoneInfo();
            setPhone((bindPhoneInfo == null || TextUtils.isEmpty(bindPhoneInfo.getPhone())) ? "" : bindPhoneInfo.getPhone());
        } catch (Exception e) {

        }
    }

}
