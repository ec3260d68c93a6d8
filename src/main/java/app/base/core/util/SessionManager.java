/*
 * Keeps the session values in a single enum constant, so every caller shares one instance. The
 * fields start as empty strings rather than null, so headers built before sign-in carry empty
 * values.
 */
package app.base.core.util;

/** The signed-in session in memory: AppPrefs hands it what it stores. */
public enum SessionManager {
    INSTANCE;

    private String filePath = "";

    private String huid = "";

    private String token = "";

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
