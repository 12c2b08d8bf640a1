/*
 * Holds a binding target: a required action and package, bind flags and a lookup flag, with
 * componentName always null from this constructor. Equality and hashing cover all five fields, so
 * two separately built instances with the same values compare and hash equal. getServiceIntent
 * turns the target into an Intent for binding.
 */
package app.auth.parcel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * What to bind: an action within a package, with its bind flags. Equal options share one binding.
 */
public final class ConnectionOptions {
    public final String action;
    public final String packageName;
    public final ComponentName componentName;
    public final int bindFlags;
    public final boolean useDynamicLookup;

    /**
     * Construction fails with IllegalArgumentException when either string is null or empty.
     */
    public ConnectionOptions(String action, String packageName, int bindFlags, boolean useDynamicLookup) {
        Preconditions.checkNotEmpty(action);
        this.action = action;
        Preconditions.checkNotEmpty(packageName);
        this.packageName = packageName;
        this.componentName = null;
        this.bindFlags = bindFlags;
        this.useDynamicLookup = useDynamicLookup;
    }

    public final String getAction() {
        return action;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    public final int getBindFlags() {
        return bindFlags;
    }

    /**
     * Picks the addressing by which target is set: with an action the Intent carries it and is
     * limited to packageName, otherwise it names componentName directly.
     */
    public final Intent getServiceIntent(Context context) {
        if (action == null) {
            return new Intent().setComponent(componentName);
        }
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionOptions)) {
            return false;
        }
        ConnectionOptions other = (ConnectionOptions) obj;
        // Options that differ only in bindFlags or useDynamicLookup are unequal; hashCode hashes
        // the same five fields so equal instances hash alike.
        return ObjectUtils.equal(action, other.action) && ObjectUtils.equal(packageName, other.packageName)
                && ObjectUtils.equal(componentName, other.componentName) && bindFlags == other.bindFlags
                && useDynamicLookup == other.useDynamicLookup;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(action, packageName, componentName, bindFlags, useDynamicLookup);
    }

    @Override
    public final String toString() {
        // Prints the action when set, else the component; an option built with action "X" prints
        // X.
        return action == null ? String.valueOf(componentName) : action;
    }
}
