/*
 * Read-only record of one user muting another, with mute_until kept as an int; there are no
 * setters.
 */
package app.data.model2;

public class MuteRecord {
    private String from_user;
    private int mute_until;
    private String to_user;

    public String getFrom_user() {
        return from_user;
    }

    public int getMute_until() {
        return mute_until;
    }

    public String getTo_user() {
        return to_user;
    }
}
