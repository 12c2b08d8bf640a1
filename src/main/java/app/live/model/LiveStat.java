/*
 * A label, an enabled flag and a count, with formatCount shortening large counts.
 */
package app.live.model;

import java.util.Locale;

public class LiveStat {
    public String label;
    public boolean enabled;
    public int count;

    public LiveStat(String label, boolean enabled, int count) {
        this.label = label;
        this.enabled = enabled;
        this.count = count;
    }

    public String formatCount() {
        // At 1000 and above the count is shown in thousands with one decimal under Locale.US, e.g.
        // 1234 gives "1.2k"; 999 stays "999".
        if (count >= 1000) {
            return String.format(Locale.US, "%.1fk", count * 1.0 / 1000);
        }
        return count + "";
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
