/*
 * Holds the intimacy data with getters only: the privilege texts as a list and four title strings.
 */
package app.data.model2;

/**
 * Intimacy level with another user and the privileges it opens.
 */
public class IntimacyVos {
    /**
     * May be null when no privileges were set; callers should check before iterating.
     */
    private java.util.List<String> privilege;
    private String title1;
    private String title2;
    private String title3;
    private String title4;

    public java.util.List<String> getPrivilege() {
        return privilege;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }
}
