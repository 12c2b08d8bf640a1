/*
 * Holds an application key and assembles an app identifier string from a project number and a
 * suffix; as constructed, only the key carries caller data.
 */
package app.messages;

public final class AppKey {
    public final String projectNumber;
    public final String key;
    public final String appSuffix;

    // Only the second argument is kept; the other two parts are always empty.
    public AppKey(String str, String str2, String str3) {
        this.projectNumber = "";
        this.key = str2;
        this.appSuffix = "";
    }

    public final String getProjectNumber() {
        return this.projectNumber;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getAppId() {
        String str = this.projectNumber;
        String str2 = this.appSuffix;
        int length = str2.length() + str.length();
        // Capacity 11 covers the fixed text, two characters of "1:" plus nine of ":android:", so
        // the builder never has to grow.
        StringBuilder sb = new StringBuilder(length + 11);
        sb.append("1:");
        sb.append(str);
        sb.append(":android:");
        sb.append(str2);
        return sb.toString();
    }
}
