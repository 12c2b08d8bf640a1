/*
 * Holds one name/value pair as strings, both starting as "" rather than null.
 */
package app.data.model2;

/**
 * A name/value statistic row.
 */
public class ResponseParserBase {
    private String name = "";
    private String val = "";

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
