/*
 * Holds an app upgrade description: a download URL, a version name, and two int flags for whether
 * an upgrade is needed and whether it is forced. The fields are snake_case with no annotations, so
 * a mapper that binds by field name reads keys spelled exactly the same.
 */
package app.data.model2;

public class AppUpgradeInfo {
    private String download_url;
    /**
     * These two flags are ints, not booleans, and nothing here gives meaning to particular values.
     */
    private int    force_upgrade;
    private int    need_to_upgrade;
    private String version_name;

    public String getDownload_url() {
        return download_url;
    }

    public int getForce_upgrade() {
        return force_upgrade;
    }

    public int getNeed_to_upgrade() {
        return need_to_upgrade;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setForce_upgrade(int force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public void setNeed_to_upgrade(int need_to_upgrade) {
        this.need_to_upgrade = need_to_upgrade;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
