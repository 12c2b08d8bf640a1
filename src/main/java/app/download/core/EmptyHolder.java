/*
 * Declares no state; the factory passes a fresh instance to each DownloadTask it builds.
 */
package app.download.core;

public final class EmptyHolder {
    
    public EmptyHolder() {
    }
}
