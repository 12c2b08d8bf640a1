/*
 * Holds a service's package name, intent action, bind flags and a highest-priority flag, all set
 * once in the constructor and exposed through getters. Every field is final, so these values do
 * not change after construction.
 */
package app.auth.parcel;

public final class ServiceDescriptor {

    public final String packageName;
    public final String action;
    public final int bindFlags;
    public final boolean highestPriority;

    public ServiceDescriptor(String packageName, String action, boolean implicit, int bindFlags, boolean highestPriority) {
        this.packageName = packageName;
        this.action = action;
        this.bindFlags = bindFlags;
        this.highestPriority = highestPriority;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getBindFlags() {
        return this.bindFlags;
    }

    public final boolean isHighestPriority() {
        return this.highestPriority;
    }
}
