/*
 * Declares a chained builder for DetectorOptions: each setter returns a ConfigBuilder3 so calls
 * can be chained, and build produces the options.
 */
package app.messages;

import app.common.ConfigOption;

public abstract class ConfigBuilder3 {
    public abstract DetectorOptions build();

    public abstract ConfigBuilder3 setCallback(ConfigOption configOption);

    public abstract ConfigBuilder3 setEnabled(boolean z);

    public abstract ConfigBuilder3 setLimit(int i);

    public abstract ConfigBuilder3 setVerbose(boolean z);
}
