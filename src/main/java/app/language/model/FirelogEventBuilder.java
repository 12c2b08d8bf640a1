/*
 * Collects three required settings, a library name, a Firelog enable flag and an event type,
 * through chained setters and turns them into a LoggingOptionsImpl. The boxed fields start null,
 * so build can tell which setters were never called.
 */
package app.language.model;

public final class FirelogEventBuilder extends LoggingOptionsBuilder {
    public String libraryName;
    public Boolean enableFirelog;
    public Integer firelogEventType;

    public final LoggingOptionsBuilder setLibraryName(String str) {
        this.libraryName = str;
        return this;
    }

    @Override
    public final LoggingOptionsBuilder setEnableFirelog(boolean z) {
        this.enableFirelog = Boolean.valueOf(z);
        return this;
    }

    @Override
    public final LoggingOptionsBuilder setFirelogEventType(int i) {
        this.firelogEventType = Integer.valueOf(i);
        return this;
    }

    @Override
    public final LoggingOptions build() {
        String str = this.libraryName;
        if (str != null && this.enableFirelog != null && this.firelogEventType != null) {
            return new LoggingOptionsImpl(str, this.enableFirelog.booleanValue(), this.firelogEventType.intValue(), null);
        }
        // Each missing property is appended with a leading space, so if only the flag is unset the
        // message reads "Missing required properties: enableFirelog".
        StringBuilder sb = new StringBuilder();
        if (this.libraryName == null) {
            sb.append(" libraryName");
        }
        if (this.enableFirelog == null) {
            sb.append(" enableFirelog");
        }
        if (this.firelogEventType == null) {
            sb.append(" firelogEventType");
        }
        String obj = String.valueOf(sb);
        // The capacity is the length of the missing list plus 28, which is the length of the fixed
        // prefix appended next.
        StringBuilder sb2 = new StringBuilder(String.valueOf(obj).length() + 28);
        sb2.append("Missing required properties:");
        sb2.append(obj);
        throw new IllegalStateException(sb2.toString());
    }
}
